/*
 * Gives typed access to the views inside the layout that ForgetPinBinding includes under id
 * new_pin: four LinearLayout containers and four EditText boxes. It is built only by bind on an
 * existing view. bind finds the containers first and then the boxes, and throws naming the first
 * id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class PinEntryBinding2 {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout pinFourLl;

  @NonNull
  public final LinearLayout pinOneLl;

  @NonNull
  public final LinearLayout pinThreeLl;

  @NonNull
  public final LinearLayout pinTwoLl;

  /**
   * Field names use pinEdit while the ids use pin_txt, so pinEditFour is pin_txt_four; search the
   * layout by the id.
   */
  @NonNull
  public final EditText pinEditFour;

  @NonNull
  public final EditText pinEditOne;

  @NonNull
  public final EditText pinEditThree;

  @NonNull
  public final EditText pinEditTwo;

  public PinEntryBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout pinFourLl,
      @NonNull LinearLayout pinOneLl, @NonNull LinearLayout pinThreeLl,
      @NonNull LinearLayout pinTwoLl, @NonNull EditText pinEditFour, @NonNull EditText pinEditOne,
      @NonNull EditText pinEditThree, @NonNull EditText pinEditTwo) {
    this.root = rootView;
    this.pinFourLl = pinFourLl;
    this.pinOneLl = pinOneLl;
    this.pinThreeLl = pinThreeLl;
    this.pinTwoLl = pinTwoLl;
    this.pinEditFour = pinEditFour;
    this.pinEditOne = pinEditOne;
    this.pinEditThree = pinEditThree;
    this.pinEditTwo = pinEditTwo;
  }

  /**
   * rootView must be the include's own root, since lookups search only below it, and it must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static PinEntryBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.pin_four_ll;
      LinearLayout pinFourLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinFourLl == null) {
        break missingId;
      }

      id = R.id.pin_one_ll;
      LinearLayout pinOneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinOneLl == null) {
        break missingId;
      }

      id = R.id.pin_three_ll;
      LinearLayout pinThreeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinThreeLl == null) {
        break missingId;
      }

      id = R.id.pin_two_ll;
      LinearLayout pinTwoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pinTwoLl == null) {
        break missingId;
      }

      // For example, if pin_txt_one is missing, the four containers and pin_txt_four pass, the
      // break leaves id at pin_txt_one, and that name goes into the message.
      id = R.id.pin_txt_four;
      EditText pinEditFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditFour == null) {
        break missingId;
      }

      id = R.id.pin_txt_one;
      EditText pinEditOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditOne == null) {
        break missingId;
      }

      id = R.id.pin_txt_three;
      EditText pinEditThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditThree == null) {
        break missingId;
      }

      id = R.id.pin_txt_two;
      EditText pinEditTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditTwo == null) {
        break missingId;
      }

      // Runs only after all eight lookups pass, so no instance is ever made with a missing view.
      return new PinEntryBinding2((ConstraintLayout) rootView, pinFourLl, pinOneLl, pinThreeLl,
          pinTwoLl, pinEditFour, pinEditOne, pinEditThree, pinEditTwo);
    }
    // Thrown from inside ForgetPinBinding.bind when the new_pin include is incomplete, which stops
    // that bind before new_pin_txt is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
