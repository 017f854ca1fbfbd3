/*
 * Holds references to four PIN EditTexts and four LinearLayouts in a layout whose root is a
 * ConstraintLayout. It offers only bind, with no inflate, so the caller must already have the
 * inflated view. bind checks all eight views in ID order, throws on the first missing one and only
 * then calls the constructor, which just stores what it is given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class PinEntryBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The otpEdit fields come from the current_pin_txt_one to current_pin_txt_four IDs, not from IDs
   * named otp.
   */
  @NonNull
  public final EditText otpEditFour;

  @NonNull
  public final EditText otpEditOne;

  @NonNull
  public final EditText otpEditThree;

  @NonNull
  public final EditText otpEditTwo;

  @NonNull
  public final LinearLayout pinFourLl;

  @NonNull
  public final LinearLayout pinOneLl;

  @NonNull
  public final LinearLayout pinThreeLl;

  @NonNull
  public final LinearLayout pinTwoLl;

  /**
   * Parameters of each type are ordered four, one, three, two, matching the lookup order in bind.
   * A call written as one, two, three, four would compile and swap the fields.
   */
  public PinEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText otpEditFour, @NonNull EditText otpEditOne,
      @NonNull EditText otpEditThree, @NonNull EditText otpEditTwo,
      @NonNull LinearLayout pinFourLl, @NonNull LinearLayout pinOneLl,
      @NonNull LinearLayout pinThreeLl, @NonNull LinearLayout pinTwoLl) {
    this.rootView = rootView;
    this.otpEditFour = otpEditFour;
    this.otpEditOne = otpEditOne;
    this.otpEditThree = otpEditThree;
    this.otpEditTwo = otpEditTwo;
    this.pinFourLl = pinFourLl;
    this.pinOneLl = pinOneLl;
    this.pinThreeLl = pinThreeLl;
    this.pinTwoLl = pinTwoLl;
  }

  /**
   * rootView must be a ConstraintLayout with all eight IDs below it. If it is not a ViewGroup, the
   * first lookup yields null and the error names current_pin_txt_four.
   */
  @NonNull
  public static PinEntryBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.current_pin_txt_four;
      EditText otpEditFour = ViewBindings.findChildViewById(rootView, id);
      if (otpEditFour == null) {
        break missingId;
      }

      id = R.id.current_pin_txt_one;
      EditText otpEditOne = ViewBindings.findChildViewById(rootView, id);
      if (otpEditOne == null) {
        break missingId;
      }

      id = R.id.current_pin_txt_three;
      EditText otpEditThree = ViewBindings.findChildViewById(rootView, id);
      if (otpEditThree == null) {
        break missingId;
      }

      id = R.id.current_pin_txt_two;
      EditText otpEditTwo = ViewBindings.findChildViewById(rootView, id);
      if (otpEditTwo == null) {
        break missingId;
      }

      id = R.id.pin_four_ll;
      LinearLayout pinFourLl = ViewBindings.findChildViewById(rootView, id);
      if (pinFourLl == null) {
        break missingId;
      }

      id = R.id.pin_one_ll;
      LinearLayout pinOneLl = ViewBindings.findChildViewById(rootView, id);
      if (pinOneLl == null) {
        break missingId;
      }

      id = R.id.pin_three_ll;
      LinearLayout pinThreeLl = ViewBindings.findChildViewById(rootView, id);
      if (pinThreeLl == null) {
        break missingId;
      }

      id = R.id.pin_two_ll;
      LinearLayout pinTwoLl = ViewBindings.findChildViewById(rootView, id);
      if (pinTwoLl == null) {
        break missingId;
      }

      return new PinEntryBinding((ConstraintLayout) rootView, otpEditFour, otpEditOne,
          otpEditThree, otpEditTwo, pinFourLl, pinOneLl, pinThreeLl, pinTwoLl);
    }
    // A break leaves id at the failed lookup, for example current_pin_txt_three when only that
    // EditText is absent. getResourceName expands it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
