/*
 * Turns an inflated pin_view root into typed references. bind looks up the four row layouts and
 * then the four digit fields under the root, in a fixed order, and hands them to the constructor,
 * which only stores them. Every field is final, so the object keeps the views found at bind time.
 * The first id that cannot be found stops the lookup and becomes a NullPointerException carrying
 * that id's resource name.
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
 * Holds the views of the included pin_view layout: four digit boxes, each in its own LinearLayout.
 * It is built only through bind on an already inflated view, as PinOtpActivityBinding does for
 * pin_view.
 */
public final class PinViewBinding {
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
  public final EditText digitFour;

  @NonNull
  public final EditText digitOne;

  @NonNull
  public final EditText digitThree;

  @NonNull
  public final EditText digitTwo;

  public PinViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout pinFourLl,
      @NonNull LinearLayout pinOneLl, @NonNull LinearLayout pinThreeLl,
      @NonNull LinearLayout pinTwoLl, @NonNull EditText digitFour, @NonNull EditText digitOne,
      @NonNull EditText digitThree, @NonNull EditText digitTwo) {
    this.root = rootView;
    this.pinFourLl = pinFourLl;
    this.pinOneLl = pinOneLl;
    this.pinThreeLl = pinThreeLl;
    this.pinTwoLl = pinTwoLl;
    this.digitFour = digitFour;
    this.digitOne = digitOne;
    this.digitThree = digitThree;
    this.digitTwo = digitTwo;
  }

  @NonNull
  public static PinViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A break jumps over the return straight to the throw below, and id still holds the id that
    // was being looked up. For example, if pin_four_ll is found but pin_one_ll is not, id is
    // R.id.pin_one_ll and the message names it.
    missingId: {
      id = R.id.pin_four_ll;
      // The cast fails with ClassCastException if a view with this id exists but is not a
      // LinearLayout; the null check covers only a view that is absent.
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

      // The digit fields are checked only after all four rows have been found, so a layout missing
      // both a row and a field reports the row.
      id = R.id.pin_txt_four;
      EditText digitFour = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitFour == null) {
        break missingId;
      }

      id = R.id.pin_txt_one;
      EditText digitOne = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitOne == null) {
        break missingId;
      }

      id = R.id.pin_txt_three;
      EditText digitThree = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitThree == null) {
        break missingId;
      }

      id = R.id.pin_txt_two;
      EditText digitTwo = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (digitTwo == null) {
        break missingId;
      }

      // The root is cast without any check, so bind also requires the layout's top view to be a
      // ConstraintLayout.
      return new PinViewBinding((ConstraintLayout) rootView, pinFourLl, pinOneLl, pinThreeLl,
          pinTwoLl, digitFour, digitOne, digitThree, digitTwo);
    }
    // getResourceName returns the package:type/entry form of the id, which makes the message
    // readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
