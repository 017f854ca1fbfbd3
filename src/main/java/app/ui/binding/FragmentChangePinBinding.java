/*
 * Gives typed access to the twelve views of the fragment_change_pin layout, whose root is a
 * FrameLayout: three PinView entries, five TextViews and four LinearLayouts, with no nested
 * bindings. inflate builds the tree and passes its root to bind. bind finds each view by id in a
 * fixed order and hands them to the constructor, which only stores them. The first id bind cannot
 * find makes it throw, so every returned instance has all fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chaos.view.PinView;
import com.calrano.techperspect.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentChangePinBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Bound to id clearuserpinbtn, and submitUserPinBtn to submituserpinbtn; typed as TextView
   * because bind casts to TextView, and a Button in the layout still passes that cast since Button
   * extends TextView.
   */
  @NonNull
  public final TextView clearUserPinBtn;

  /**
   * The three entries pair up by prefix: currentOptLl, currentPinEntry and currentPinTxt;
   * newOptLl, newPinEntry and newPinTxt; reNewOptLl, reNewPinEntry and reNewPinTxt.
   */
  @NonNull
  public final LinearLayout currentOptLl;

  @NonNull
  public final PinView currentPinEntry;

  @NonNull
  public final TextView currentPinTxt;

  @NonNull
  public final LinearLayout newOptLl;

  @NonNull
  public final PinView newPinEntry;

  @NonNull
  public final TextView newPinTxt;

  @NonNull
  public final LinearLayout reNewOptLl;

  @NonNull
  public final PinView reNewPinEntry;

  @NonNull
  public final TextView reNewPinTxt;

  @NonNull
  public final LinearLayout setPinLl;

  @NonNull
  public final TextView submitUserPinBtn;

  /**
   * Stores references only; the field-to-id match is guaranteed by bind, not here.
   */
  public FragmentChangePinBinding(@NonNull FrameLayout rootView, @NonNull TextView clearUserPinBtn,
      @NonNull LinearLayout currentOptLl, @NonNull PinView currentPinEntry,
      @NonNull TextView currentPinTxt, @NonNull LinearLayout newOptLl, @NonNull PinView newPinEntry,
      @NonNull TextView newPinTxt, @NonNull LinearLayout reNewOptLl,
      @NonNull PinView reNewPinEntry, @NonNull TextView reNewPinTxt, @NonNull LinearLayout setPinLl,
      @NonNull TextView submitUserPinBtn) {
    this.root = rootView;
    this.clearUserPinBtn = clearUserPinBtn;
    this.currentOptLl = currentOptLl;
    this.currentPinEntry = currentPinEntry;
    this.currentPinTxt = currentPinTxt;
    this.newOptLl = newOptLl;
    this.newPinEntry = newPinEntry;
    this.newPinTxt = newPinTxt;
    this.reNewOptLl = reNewOptLl;
    this.reNewPinEntry = reNewPinEntry;
    this.reNewPinTxt = reNewPinTxt;
    this.setPinLl = setPinLl;
    this.submitUserPinBtn = submitUserPinBtn;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * For a detached view pass a null parent and false; passing true requires a non-null parent
   * because addView is called on it.
   */
  @NonNull
  public static FragmentChangePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when a parent is given, so the parent only shapes layout parameters
    // and bind receives the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_change_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePinBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // For example, if current_pin_entry is missing, clearuserpinbtn and current_opt_ll pass, the
      // break leaves id at current_pin_entry, and the message names it.
      id = R.id.clearuserpinbtn;
      TextView clearUserPinBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearUserPinBtn == null) {
        break missingId;
      }

      id = R.id.current_opt_ll;
      LinearLayout currentOptLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (currentOptLl == null) {
        break missingId;
      }

      id = R.id.current_pin_entry;
      PinView currentPinEntry = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (currentPinEntry == null) {
        break missingId;
      }

      id = R.id.current_pin_txt;
      TextView currentPinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentPinTxt == null) {
        break missingId;
      }

      id = R.id.new_opt_ll;
      LinearLayout newOptLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (newOptLl == null) {
        break missingId;
      }

      id = R.id.new_pin_entry;
      PinView newPinEntry = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (newPinEntry == null) {
        break missingId;
      }

      id = R.id.new_pin_txt;
      TextView newPinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newPinTxt == null) {
        break missingId;
      }

      id = R.id.re_new_opt_ll;
      LinearLayout reNewOptLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (reNewOptLl == null) {
        break missingId;
      }

      id = R.id.re_new_pin_entry;
      PinView reNewPinEntry = (PinView) ViewBindings.findChildViewById(rootView, id);
      if (reNewPinEntry == null) {
        break missingId;
      }

      id = R.id.re_new_pin_txt;
      TextView reNewPinTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (reNewPinTxt == null) {
        break missingId;
      }

      // Bound to id setPinLl, the container that comes last before the submit control in lookup
      // order.
      id = R.id.setPinLl;
      LinearLayout setPinLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (setPinLl == null) {
        break missingId;
      }

      id = R.id.submituserpinbtn;
      TextView submitUserPinBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitUserPinBtn == null) {
        break missingId;
      }

      // Runs only when all twelve lookups succeed; rootView must be a FrameLayout or this cast
      // fails.
      return new FragmentChangePinBinding((FrameLayout) rootView, clearUserPinBtn, currentOptLl,
          currentPinEntry, currentPinTxt, newOptLl, newPinEntry, newPinTxt, reNewOptLl,
          reNewPinEntry, reNewPinTxt, setPinLl, submitUserPinBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Always thrown after a break, carrying the resource name of the first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
