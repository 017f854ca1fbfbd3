/*
 * Gives typed access to the views inside the layout that ForgetPinBinding includes under id
 * re_enter_new_pin: four LinearLayout containers and four EditText boxes, all with re_enter_ ids.
 * bind finds all eight in a fixed order on an existing view. It throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class ReEnterPinBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout reEnterPinFourLl;

  @NonNull
  public final LinearLayout reEnterPinOneLl;

  @NonNull
  public final LinearLayout reEnterPinThreeLl;

  @NonNull
  public final LinearLayout reEnterPinTwoLl;

  /**
   * These fields reuse the names pinEditOne to pinEditFour from PinEntryBinding2 while their ids
   * carry the re_enter_pin_txt prefix; inside ForgetPinBinding, reach them through reEnterNewPin
   * rather than newPin to get the re-entry boxes.
   */
  @NonNull
  public final EditText pinEditFour;

  @NonNull
  public final EditText pinEditOne;

  @NonNull
  public final EditText pinEditThree;

  @NonNull
  public final EditText pinEditTwo;

  public ReEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reEnterPinFourLl, @NonNull LinearLayout reEnterPinOneLl,
      @NonNull LinearLayout reEnterPinThreeLl, @NonNull LinearLayout reEnterPinTwoLl,
      @NonNull EditText pinEditFour, @NonNull EditText pinEditOne,
      @NonNull EditText pinEditThree, @NonNull EditText pinEditTwo) {
    this.root = rootView;
    this.reEnterPinFourLl = reEnterPinFourLl;
    this.reEnterPinOneLl = reEnterPinOneLl;
    this.reEnterPinThreeLl = reEnterPinThreeLl;
    this.reEnterPinTwoLl = reEnterPinTwoLl;
    this.pinEditFour = pinEditFour;
    this.pinEditOne = pinEditOne;
    this.pinEditThree = pinEditThree;
    this.pinEditTwo = pinEditTwo;
  }

  /**
   * Called from ForgetPinBinding.bind right after re_enter_new_pin is found, so an exception here
   * stops that bind before re_enter_pin_txt is looked up.
   */
  @NonNull
  public static ReEnterPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Containers are checked before boxes, so a layout missing both re_enter_pin_one_ll and
      // re_enter_pin_txt_one reports only the container.
      id = R.id.re_enter_pin_four_ll;
      LinearLayout reEnterPinFourLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinFourLl == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_one_ll;
      LinearLayout reEnterPinOneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinOneLl == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_three_ll;
      LinearLayout reEnterPinThreeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinThreeLl == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_two_ll;
      LinearLayout reEnterPinTwoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTwoLl == null) {
        break missingId;
      }

      // For example, if re_enter_pin_txt_four is missing, the four containers pass, id stays at
      // re_enter_pin_txt_four after the break, and the message names it.
      id = R.id.re_enter_pin_txt_four;
      EditText pinEditFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditFour == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_one;
      EditText pinEditOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditOne == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_three;
      EditText pinEditThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditThree == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_two;
      EditText pinEditTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinEditTwo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the include's root must be a ConstraintLayout
      // for this cast.
      return new ReEnterPinBinding((ConstraintLayout) rootView, reEnterPinFourLl, reEnterPinOneLl,
          reEnterPinThreeLl, reEnterPinTwoLl, pinEditFour, pinEditOne,
          pinEditThree, pinEditTwo);
    }
    // The message carries the resource name of the id set just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
