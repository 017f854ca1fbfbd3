package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of an included layout with four boxes, bound from the re_enter_new_pin view in
 * ForgetPinBinding. It offers no inflate, so the caller always supplies a view that is already
 * inflated.
 */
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

  @NonNull
  public final EditText reEnterPinTxtFour;

  @NonNull
  public final EditText reEnterPinTxtOne;

  @NonNull
  public final EditText reEnterPinTxtThree;

  @NonNull
  public final EditText reEnterPinTxtTwo;

  /**
   * Boxes arrive as four, one, three, two. Keep this order when calling by position, since all
   * parameters are EditText or LinearLayout and a swap still compiles.
   */
  public ReEnterPinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout reEnterPinFourLl, @NonNull LinearLayout reEnterPinOneLl,
      @NonNull LinearLayout reEnterPinThreeLl, @NonNull LinearLayout reEnterPinTwoLl,
      @NonNull EditText reEnterPinTxtFour, @NonNull EditText reEnterPinTxtOne,
      @NonNull EditText reEnterPinTxtThree, @NonNull EditText reEnterPinTxtTwo) {
    this.root = rootView;
    this.reEnterPinFourLl = reEnterPinFourLl;
    this.reEnterPinOneLl = reEnterPinOneLl;
    this.reEnterPinThreeLl = reEnterPinThreeLl;
    this.reEnterPinTwoLl = reEnterPinTwoLl;
    this.reEnterPinTxtFour = reEnterPinTxtFour;
    this.reEnterPinTxtOne = reEnterPinTxtOne;
    this.reEnterPinTxtThree = reEnterPinTxtThree;
    this.reEnterPinTxtTwo = reEnterPinTxtTwo;
  }

  @NonNull
  public static ReEnterPinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Any missing child makes bind throw, so a returned binding never has a null field.
    missingId: {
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

      id = R.id.re_enter_pin_txt_four;
      EditText reEnterPinTxtFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTxtFour == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_one;
      EditText reEnterPinTxtOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTxtOne == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_three;
      EditText reEnterPinTxtThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTxtThree == null) {
        break missingId;
      }

      id = R.id.re_enter_pin_txt_two;
      EditText reEnterPinTxtTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinTxtTwo == null) {
        break missingId;
      }

      // The included root must be a ConstraintLayout. Otherwise this cast throws after all eight
      // children were found.
      return new ReEnterPinBinding((ConstraintLayout) rootView, reEnterPinFourLl, reEnterPinOneLl,
          reEnterPinThreeLl, reEnterPinTwoLl, reEnterPinTxtFour, reEnterPinTxtOne,
          reEnterPinTxtThree, reEnterPinTxtTwo);
    }
    // The message uses the resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
