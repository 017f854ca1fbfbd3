/*
 * Gives screen code typed references to every view that the change-PIN layout must contain, so it
 * needs no lookups of its own. inflate builds the view tree from R.layout.activity_change_pin and
 * hands its root to bind. bind resolves each id under that root, wraps three sub-views in their
 * own binding classes, and passes everything to the constructor. The constructor only stores its
 * arguments, so only bind and inflate ensure that no field is null. A single missing id makes bind
 * throw rather than return a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.calrano.techperspect.R;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * of the one tree it was built from.
 */
public final class ChangePinBinding {
  /**
   * When built by bind, this is the same object as containerLayout, since both come from the one
   * root.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout actionBarConstraint;

  public final ImageView backBtn;

  public final TextView clearUserPinBtn;

  public final LinearLayout currentOptLl;

  public final PinView currentPinEntry;

  public final LinearLayout currentPinHeaderLl;

  public final TextView currentPinTxt;

  /**
   * Wraps the sub-view with id current_pin_view, while newPinViewBinding wraps pin_view, so the
   * field names do not match the ids.
   */
  public final PinEntryBinding pinViewBinding;

  public final LinearLayout forGuestUser;

  public final ConstraintLayout headerConstraintLayout;

  /**
   * Holds no separate child view; bind fills it with the root itself.
   */
  public final ConstraintLayout containerLayout;

  public final LinearLayout newOptLl;

  public final PinView newPinEntry;

  public final TextView newPinTxt;

  public final TextView pinScreenHeader;

  public final ImageView pinScreenImg;

  public final PinEntryBinding2 newPinViewBinding;

  public final ReEnterPinBinding reEnterPinViewBinding;

  public final LinearLayout reNewOptLl;

  public final PinView reNewPinEntry;

  public final TextView reNewPinTxt;

  public final ConstraintLayout screenBodyConstr;

  public final LinearLayout setPinLl;

  public final TextView submitUserPinBtn;

  public final Button upgradeToNormalButton;

  /**
   * Stores its arguments without checking them, so a binding made here directly can hold nulls
   * that bind would have rejected.
   */
  public ChangePinBinding(ConstraintLayout rootView, ConstraintLayout actionBarConstraint,
      ImageView backBtn, TextView clearUserPinBtn, LinearLayout currentOptLl,
      PinView currentPinEntry, LinearLayout currentPinHeaderLl, TextView currentPinTxt,
      PinEntryBinding pinViewBinding, LinearLayout forGuestUser,
      ConstraintLayout headerConstraintLayout, ConstraintLayout containerLayout,
      LinearLayout newOptLl, PinView newPinEntry, TextView newPinTxt, TextView pinScreenHeader,
      ImageView pinScreenImg, PinEntryBinding2 newPinViewBinding, ReEnterPinBinding reEnterPinViewBinding,
      LinearLayout reNewOptLl, PinView reNewPinEntry, TextView reNewPinTxt,
      ConstraintLayout screenBodyConstr, LinearLayout setPinLl, TextView submitUserPinBtn,
      Button upgradeToNormalButton) {
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.backBtn = backBtn;
    this.clearUserPinBtn = clearUserPinBtn;
    this.currentOptLl = currentOptLl;
    this.currentPinEntry = currentPinEntry;
    this.currentPinHeaderLl = currentPinHeaderLl;
    this.currentPinTxt = currentPinTxt;
    this.pinViewBinding = pinViewBinding;
    this.forGuestUser = forGuestUser;
    this.headerConstraintLayout = headerConstraintLayout;
    this.containerLayout = containerLayout;
    this.newOptLl = newOptLl;
    this.newPinEntry = newPinEntry;
    this.newPinTxt = newPinTxt;
    this.pinScreenHeader = pinScreenHeader;
    this.pinScreenImg = pinScreenImg;
    this.newPinViewBinding = newPinViewBinding;
    this.reEnterPinViewBinding = reEnterPinViewBinding;
    this.reNewOptLl = reNewOptLl;
    this.reNewPinEntry = reNewPinEntry;
    this.reNewPinTxt = reNewPinTxt;
    this.screenBodyConstr = screenBodyConstr;
    this.setPinLl = setPinLl;
    this.submitUserPinBtn = submitUserPinBtn;
    this.upgradeToNormalButton = upgradeToNormalButton;
  }

  /**
   * Returns the same object as the public rootView field.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached until the caller adds it to a
   * hierarchy.
   */
  public static ChangePinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced through
   * parent.addView when attachToParent is true.
   */
  public static ChangePinBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than parent, which is
    // what bind must receive. parent is still given so that the root's layout params can be
    // created from it.
    View root = inflater.inflate(R.layout.activity_change_pin, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, leaves root pointing at the layout root used below.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout that has every required id among its descendants.
   * Otherwise this throws ClassCastException or NullPointerException.
   */
  public static ChangePinBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup. A break therefore leaves id naming that view: if
      // back_btn is absent, id still holds R.id.back_btn and later lookups never run.
      id = R.id.action_bar_constraint;
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clearuserpinbtn;
      TextView clearUserPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearUserPinBtn == null) {
        break missingId;
      }

      id = R.id.current_opt_ll;
      LinearLayout currentOptLl = ViewBindings.findChildViewById(rootView, id);
      if (currentOptLl == null) {
        break missingId;
      }

      id = R.id.current_pin_entry;
      PinView currentPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (currentPinEntry == null) {
        break missingId;
      }

      id = R.id.current_pin_header_ll;
      LinearLayout currentPinHeaderLl = ViewBindings.findChildViewById(rootView, id);
      if (currentPinHeaderLl == null) {
        break missingId;
      }

      id = R.id.current_pin_txt;
      TextView currentPinTxt = ViewBindings.findChildViewById(rootView, id);
      if (currentPinTxt == null) {
        break missingId;
      }

      // This sub-view is fetched as a plain View and checked by PinEntryBinding.bind. Nothing here
      // catches what that call throws, so such a failure leaves the method directly instead of
      // reaching the throw below.
      id = R.id.current_pin_view;
      View currentPinView = ViewBindings.findChildViewById(rootView, id);
      if (currentPinView == null) {
        break missingId;
      }
      PinEntryBinding pinViewBinding = PinEntryBinding.bind(currentPinView);

      id = R.id.forGuestUser;
      LinearLayout forGuestUser = ViewBindings.findChildViewById(rootView, id);
      if (forGuestUser == null) {
        break missingId;
      }

      id = R.id.header_constrant_layout;
      ConstraintLayout headerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstraintLayout == null) {
        break missingId;
      }

      // Needs no lookup, so id is left unchanged. If the root is not a ConstraintLayout, this
      // throws ClassCastException at this point, after the earlier lookups have already run.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.new_opt_ll;
      LinearLayout newOptLl = ViewBindings.findChildViewById(rootView, id);
      if (newOptLl == null) {
        break missingId;
      }

      id = R.id.new_pin_entry;
      PinView newPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (newPinEntry == null) {
        break missingId;
      }

      id = R.id.new_pin_txt;
      TextView newPinTxt = ViewBindings.findChildViewById(rootView, id);
      if (newPinTxt == null) {
        break missingId;
      }

      id = R.id.pin_screen_header;
      TextView pinScreenHeader = ViewBindings.findChildViewById(rootView, id);
      if (pinScreenHeader == null) {
        break missingId;
      }

      id = R.id.pin_screen_img;
      ImageView pinScreenImg = ViewBindings.findChildViewById(rootView, id);
      if (pinScreenImg == null) {
        break missingId;
      }

      // The view with id pin_view becomes newPinViewBinding through PinEntryBinding2, which is a
      // different class from the one used for current_pin_view.
      id = R.id.pin_view;
      View pinView = ViewBindings.findChildViewById(rootView, id);
      if (pinView == null) {
        break missingId;
      }
      PinEntryBinding2 newPinViewBinding = PinEntryBinding2.bind(pinView);

      // Bound through ReEnterPinBinding; as with the other sub-views, its own failures propagate
      // uncaught.
      id = R.id.re_enter_pin_view;
      View reEnterPinView = ViewBindings.findChildViewById(rootView, id);
      if (reEnterPinView == null) {
        break missingId;
      }
      ReEnterPinBinding reEnterPinViewBinding = ReEnterPinBinding.bind(reEnterPinView);

      id = R.id.re_new_opt_ll;
      LinearLayout reNewOptLl = ViewBindings.findChildViewById(rootView, id);
      if (reNewOptLl == null) {
        break missingId;
      }

      id = R.id.re_new_pin_entry;
      PinView reNewPinEntry = ViewBindings.findChildViewById(rootView, id);
      if (reNewPinEntry == null) {
        break missingId;
      }

      id = R.id.re_new_pin_txt;
      TextView reNewPinTxt = ViewBindings.findChildViewById(rootView, id);
      if (reNewPinTxt == null) {
        break missingId;
      }

      id = R.id.screen_body_constr;
      ConstraintLayout screenBodyConstr = ViewBindings.findChildViewById(rootView, id);
      if (screenBodyConstr == null) {
        break missingId;
      }

      id = R.id.setPinLl;
      LinearLayout setPinLl = ViewBindings.findChildViewById(rootView, id);
      if (setPinLl == null) {
        break missingId;
      }

      id = R.id.submituserpinbtn;
      TextView submitUserPinBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitUserPinBtn == null) {
        break missingId;
      }

      id = R.id.upgradeToNormalButton;
      Button upgradeToNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToNormalButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again, so rootView and
      // containerLayout refer to the same object.
      return new ChangePinBinding((ConstraintLayout) rootView, actionBarConstraint, backBtn,
          clearUserPinBtn, currentOptLl, currentPinEntry, currentPinHeaderLl, currentPinTxt,
          pinViewBinding, forGuestUser, headerConstraintLayout, containerLayout, newOptLl,
          newPinEntry, newPinTxt, pinScreenHeader, pinScreenImg, newPinViewBinding,
          reEnterPinViewBinding, reNewOptLl, reNewPinEntry, reNewPinTxt, screenBodyConstr,
          setPinLl, submitUserPinBtn, upgradeToNormalButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws an unchecked exception, so callers get either a complete binding or no binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
