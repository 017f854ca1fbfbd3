/*
 * Gives typed access to the views inside the layout that ForgetPinBinding includes under id
 * custome_otp: four LinearLayout containers, each matched by name to one of four EditText boxes.
 * It is created through bind on a view that is already in a tree, as ForgetPinBinding does for
 * that include. bind checks the containers first and then the boxes, each group in four, one,
 * three, two order. It throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class OtpLayoutBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout otpFourLl;

  @NonNull
  public final LinearLayout otpOneLl;

  @NonNull
  public final LinearLayout otpThreeLl;

  @NonNull
  public final LinearLayout otpTwoLl;

  /**
   * Declared four, one, three, two, following the id names rather than box position, so pick a box
   * by its name, not by field order.
   */
  @NonNull
  public final EditText otpTxtFour;

  @NonNull
  public final EditText otpTxtOne;

  @NonNull
  public final EditText otpTxtThree;

  @NonNull
  public final EditText otpTxtTwo;

  public OtpLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout otpFourLl,
      @NonNull LinearLayout otpOneLl, @NonNull LinearLayout otpThreeLl,
      @NonNull LinearLayout otpTwoLl, @NonNull EditText otpTxtFour, @NonNull EditText otpTxtOne,
      @NonNull EditText otpTxtThree, @NonNull EditText otpTxtTwo) {
    this.root = rootView;
    this.otpFourLl = otpFourLl;
    this.otpOneLl = otpOneLl;
    this.otpThreeLl = otpThreeLl;
    this.otpTwoLl = otpTwoLl;
    this.otpTxtFour = otpTxtFour;
    this.otpTxtOne = otpTxtOne;
    this.otpTxtThree = otpTxtThree;
    this.otpTxtTwo = otpTxtTwo;
  }

  /**
   * rootView is the include's root; lookups search only below it, so these ids need to be unique
   * within the included layout alone.
   */
  @NonNull
  public static OtpLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.otp_four_ll;
      LinearLayout otpFourLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpFourLl == null) {
        break missingId;
      }

      // For example, if otp_three_ll is missing, the two container lookups before it pass and the
      // message names otp_three_ll, even when otp_txt_three is also gone, because that box is
      // checked later.
      id = R.id.otp_one_ll;
      LinearLayout otpOneLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpOneLl == null) {
        break missingId;
      }

      id = R.id.otp_three_ll;
      LinearLayout otpThreeLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpThreeLl == null) {
        break missingId;
      }

      id = R.id.otp_two_ll;
      LinearLayout otpTwoLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otpTwoLl == null) {
        break missingId;
      }

      id = R.id.otp_txt_four;
      EditText otpTxtFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpTxtFour == null) {
        break missingId;
      }

      id = R.id.otp_txt_one;
      EditText otpTxtOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpTxtOne == null) {
        break missingId;
      }

      id = R.id.otp_txt_three;
      EditText otpTxtThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpTxtThree == null) {
        break missingId;
      }

      id = R.id.otp_txt_two;
      EditText otpTxtTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (otpTxtTwo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the include's root must be a ConstraintLayout
      // for this cast.
      return new OtpLayoutBinding((ConstraintLayout) rootView, otpFourLl, otpOneLl, otpThreeLl,
          otpTwoLl, otpTxtFour, otpTxtOne, otpTxtThree, otpTxtTwo);
    }
    // An exception from here propagates out through ForgetPinBinding.bind, whose own message is
    // then never built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
