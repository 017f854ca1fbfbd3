package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of an included layout with four digit boxes, each in its own LinearLayout. It is
 * built only through bind on an already inflated view, as ForgetPinBinding does for new_pin.
 */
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

  @NonNull
  public final EditText pinTxtFour;

  @NonNull
  public final EditText pinTxtOne;

  @NonNull
  public final EditText pinTxtThree;

  @NonNull
  public final EditText pinTxtTwo;

  /**
   * Boxes arrive as four, one, three, two. Every parameter is a LinearLayout or EditText, so
   * passing them in digit order still compiles but mixes up the fields.
   */
  public PinEntryBinding2(@NonNull ConstraintLayout rootView, @NonNull LinearLayout pinFourLl,
      @NonNull LinearLayout pinOneLl, @NonNull LinearLayout pinThreeLl,
      @NonNull LinearLayout pinTwoLl, @NonNull EditText pinTxtFour, @NonNull EditText pinTxtOne,
      @NonNull EditText pinTxtThree, @NonNull EditText pinTxtTwo) {
    this.root = rootView;
    this.pinFourLl = pinFourLl;
    this.pinOneLl = pinOneLl;
    this.pinThreeLl = pinThreeLl;
    this.pinTwoLl = pinTwoLl;
    this.pinTxtFour = pinTxtFour;
    this.pinTxtOne = pinTxtOne;
    this.pinTxtThree = pinTxtThree;
    this.pinTxtTwo = pinTxtTwo;
  }

  @NonNull
  public static PinEntryBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in parameter order, and the first missing id in that order is the one named in
    // the error.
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

      id = R.id.pin_txt_four;
      EditText pinTxtFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinTxtFour == null) {
        break missingId;
      }

      id = R.id.pin_txt_one;
      EditText pinTxtOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinTxtOne == null) {
        break missingId;
      }

      id = R.id.pin_txt_three;
      EditText pinTxtThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinTxtThree == null) {
        break missingId;
      }

      id = R.id.pin_txt_two;
      EditText pinTxtTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (pinTxtTwo == null) {
        break missingId;
      }

      // Fails with ClassCastException if the included root is not a ConstraintLayout.
      return new PinEntryBinding2((ConstraintLayout) rootView, pinFourLl, pinOneLl, pinThreeLl,
          pinTwoLl, pinTxtFour, pinTxtOne, pinTxtThree, pinTxtTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
