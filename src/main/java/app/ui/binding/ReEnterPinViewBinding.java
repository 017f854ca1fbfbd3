/*
 * Wraps an inflated re_enter_pin_view root in typed references. The lookup order is the four row
 * layouts (four, one, three, two) followed by the four text fields in the same order, and that
 * order decides which id is reported when more than one is missing. The digitOne to digitFour
 * fields hold the re_enter_pin_txt_* views, not the pin_view ones, so code that compares the two
 * entries needs both bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the included re_enter_pin_view layout with four boxes, bound from the
 * re_enter_pin_view view in PinOtpActivityBinding. It offers no inflate, so the caller always
 * supplies a view that is already inflated.
 */
public final class ReEnterPinViewBinding {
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

  @NonNull
  public final EditText digitFour;

  @NonNull
  public final EditText digitOne;

  @NonNull
  public final EditText digitThree;

  @NonNull
  public final EditText digitTwo;

  /**
   * Stores the views exactly as given and checks nothing. Only bind guarantees that none of them
   * is null.
   */
  public ReEnterPinViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reEnterPinFourLl, @NonNull LinearLayout reEnterPinOneLl,
      @NonNull LinearLayout reEnterPinThreeLl, @NonNull LinearLayout reEnterPinTwoLl,
      @NonNull EditText digitFour, @NonNull EditText digitOne,
      @NonNull EditText digitThree, @NonNull EditText digitTwo) {
    this.root = rootView;
    this.reEnterPinFourLl = reEnterPinFourLl;
    this.reEnterPinOneLl = reEnterPinOneLl;
    this.reEnterPinThreeLl = reEnterPinThreeLl;
    this.reEnterPinTwoLl = reEnterPinTwoLl;
    this.digitFour = digitFour;
    this.digitOne = digitOne;
    this.digitThree = digitThree;
    this.digitTwo = digitTwo;
  }

  @NonNull
  public static ReEnterPinViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each failed lookup breaks out with id set to the view that was missing. For example, if
    // re_enter_pin_one_ll and re_enter_pin_txt_two are both absent, the one_ll check runs first,
    // so the message names re_enter_pin_one_ll.
    missingId: {
      id = R.id.re_enter_pin_four_ll;
      // A view that has this id but the wrong type throws ClassCastException here rather than
      // reaching the missing-view message.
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

      // Field lookups start only once all four row layouts exist.
      id = R.id.re_enter_pin_txt_four;
      EditText digitFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitFour == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_one;
      EditText digitOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitOne == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_three;
      EditText digitThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitThree == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_two;
      EditText digitTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout: this unchecked cast throws for any other root type,
      // even when all eight children are present.
      return new ReEnterPinViewBinding((ConstraintLayout) rootView, reEnterPinFourLl, reEnterPinOneLl,
          reEnterPinThreeLl, reEnterPinTwoLl, digitFour, digitOne,
          digitThree, digitTwo);
    }
    // Converts the numeric id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
