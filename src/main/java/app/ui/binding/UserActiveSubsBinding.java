/*
 * Inflates the active-subscription list item and binds its FrameLayout root and twenty-three child
 * views to final fields for an adapter or screen to fill in. inflate creates the view tree and
 * passes its root to bind. bind searches below that root for each child id in a fixed order and
 * calls the constructor only after every lookup succeeds. The first id that is not found is turned
 * into a resource name and thrown in a NullPointerException. The binding holds no mutable state
 * and does nothing but keep references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class UserActiveSubsBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Typed as plain View, so any kind of view with this id meets the lookup.
   */
  @NonNull
  public final View blanckView;

  /**
   * Also a plain View, so no widget-specific cast is applied when it is looked up.
   */
  @NonNull
  public final View fotterDivider;

  @NonNull
  public final TextView kwConsumeTxt;

  @NonNull
  public final TextView kwConsumeVal;

  @NonNull
  public final TextView kwRemaingTxt;

  @NonNull
  public final TextView kwRemaingVal;

  @NonNull
  public final TextView rupeeSymbol;

  @NonNull
  public final TextView sessionDoneTxt;

  @NonNull
  public final TextView sessionDoneVal;

  @NonNull
  public final TextView sessionRemaingTxt;

  @NonNull
  public final TextView sessionRemaingVal;

  /**
   * Holds the ConstraintLayout with this id, which is looked up like every other child and not
   * assumed to be the root.
   */
  @NonNull
  public final ConstraintLayout subsDetaConstraint;

  @NonNull
  public final ImageView subsInfoImg;

  @NonNull
  public final TextView subsNameTxt;

  @NonNull
  public final TextView subsPriceTxt;

  /**
   * The LinearLayout with this id. It and subsPurchaseDateVal are bound as separate fields, so a
   * caller can act on either one alone.
   */
  @NonNull
  public final LinearLayout subsPurchaseDateLl;

  @NonNull
  public final TextView subsPurchaseDateVal;

  /**
   * Declared as AppCompatTextView rather than TextView, so the view in the layout must be that
   * class or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView subsStatus;

  @NonNull
  public final TextView subsTypeTxt;

  @NonNull
  public final LinearLayout subsValidTillLl;

  @NonNull
  public final TextView subsValidTillVal;

  @NonNull
  public final ImageView subsWarningImg;

  @NonNull
  public final TextView subsWarningTxt;

  /**
   * Assigns every field in parameter order without validation; a caller that skips bind must
   * supply non-null views itself.
   */
  public UserActiveSubsBinding(@NonNull FrameLayout rootView, @NonNull View blanckView,
      @NonNull View fotterDivider, @NonNull TextView kwConsumeTxt, @NonNull TextView kwConsumeVal,
      @NonNull TextView kwRemaingTxt, @NonNull TextView kwRemaingVal,
      @NonNull TextView rupeeSymbol, @NonNull TextView sessionDoneTxt,
      @NonNull TextView sessionDoneVal, @NonNull TextView sessionRemaingTxt,
      @NonNull TextView sessionRemaingVal, @NonNull ConstraintLayout subsDetaConstraint,
      @NonNull ImageView subsInfoImg, @NonNull TextView subsNameTxt, @NonNull TextView subsPriceTxt,
      @NonNull LinearLayout subsPurchaseDateLl, @NonNull TextView subsPurchaseDateVal,
      @NonNull AppCompatTextView subsStatus, @NonNull TextView subsTypeTxt,
      @NonNull LinearLayout subsValidTillLl, @NonNull TextView subsValidTillVal,
      @NonNull ImageView subsWarningImg, @NonNull TextView subsWarningTxt) {
    this.rootView = rootView;
    this.blanckView = blanckView;
    this.fotterDivider = fotterDivider;
    this.kwConsumeTxt = kwConsumeTxt;
    this.kwConsumeVal = kwConsumeVal;
    this.kwRemaingTxt = kwRemaingTxt;
    this.kwRemaingVal = kwRemaingVal;
    this.rupeeSymbol = rupeeSymbol;
    this.sessionDoneTxt = sessionDoneTxt;
    this.sessionDoneVal = sessionDoneVal;
    this.sessionRemaingTxt = sessionRemaingTxt;
    this.sessionRemaingVal = sessionRemaingVal;
    this.subsDetaConstraint = subsDetaConstraint;
    this.subsInfoImg = subsInfoImg;
    this.subsNameTxt = subsNameTxt;
    this.subsPriceTxt = subsPriceTxt;
    this.subsPurchaseDateLl = subsPurchaseDateLl;
    this.subsPurchaseDateVal = subsPurchaseDateVal;
    this.subsStatus = subsStatus;
    this.subsTypeTxt = subsTypeTxt;
    this.subsValidTillLl = subsValidTillLl;
    this.subsValidTillVal = subsValidTillVal;
    this.subsWarningImg = subsWarningImg;
    this.subsWarningTxt = subsWarningTxt;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate, so callers must always state the parent and
   * whether to attach.
   */
  @NonNull
  public static UserActiveSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the new root gets the parent's layout
    // params but is returned in place of the parent.
    View root = inflater.inflate(R.layout.user_active_subs_list_res, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflated tree goes through bind, so both entry points enforce the same checks.
    return bind(root);
  }

  /**
   * Works on any view, not only one from inflate, such as a row view that already exists; it still
   * requires the full set of ids below it.
   */
  @NonNull
  public static UserActiveSubsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, skipping
    // the constructor call at the end.
    missingId: {
      // Lookups run in the order written here, so when several views are missing only the first in
      // this order is reported.
      id = R.id.blanck_view;
      // findChildViewById is generic, so its result is cast to the declared type at each
      // assignment; a view of another class with this id throws ClassCastException here rather
      // than at use.
      View blanckView = ViewBindings.findChildViewById(rootView, id);
      if (blanckView == null) {
        break missingId;
      }

      id = R.id.fotter_divider;
      View fotterDivider = ViewBindings.findChildViewById(rootView, id);
      if (fotterDivider == null) {
        break missingId;
      }

      id = R.id.kw_consume_txt;
      TextView kwConsumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (kwConsumeTxt == null) {
        break missingId;
      }

      id = R.id.kw_consume_val;
      TextView kwConsumeVal = ViewBindings.findChildViewById(rootView, id);
      if (kwConsumeVal == null) {
        break missingId;
      }

      id = R.id.kw_remaing_txt;
      TextView kwRemaingTxt = ViewBindings.findChildViewById(rootView, id);
      if (kwRemaingTxt == null) {
        break missingId;
      }

      id = R.id.kw_remaing_val;
      TextView kwRemaingVal = ViewBindings.findChildViewById(rootView, id);
      if (kwRemaingVal == null) {
        break missingId;
      }

      id = R.id.rupee_symbol;
      TextView rupeeSymbol = ViewBindings.findChildViewById(rootView, id);
      if (rupeeSymbol == null) {
        break missingId;
      }

      id = R.id.session_done_txt;
      TextView sessionDoneTxt = ViewBindings.findChildViewById(rootView, id);
      if (sessionDoneTxt == null) {
        break missingId;
      }

      id = R.id.session_done_val;
      TextView sessionDoneVal = ViewBindings.findChildViewById(rootView, id);
      if (sessionDoneVal == null) {
        break missingId;
      }

      id = R.id.session_remaing_txt;
      TextView sessionRemaingTxt = ViewBindings.findChildViewById(rootView, id);
      if (sessionRemaingTxt == null) {
        break missingId;
      }

      id = R.id.session_remaing_val;
      TextView sessionRemaingVal = ViewBindings.findChildViewById(rootView, id);
      if (sessionRemaingVal == null) {
        break missingId;
      }

      id = R.id.subs_deta_constraint;
      ConstraintLayout subsDetaConstraint = ViewBindings.findChildViewById(rootView, id);
      if (subsDetaConstraint == null) {
        break missingId;
      }

      id = R.id.subs_info_img;
      ImageView subsInfoImg = ViewBindings.findChildViewById(rootView, id);
      if (subsInfoImg == null) {
        break missingId;
      }

      id = R.id.subs_name_txt;
      TextView subsNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (subsNameTxt == null) {
        break missingId;
      }

      id = R.id.subs_price_txt;
      TextView subsPriceTxt = ViewBindings.findChildViewById(rootView, id);
      if (subsPriceTxt == null) {
        break missingId;
      }

      id = R.id.subs_purchase_date_ll;
      LinearLayout subsPurchaseDateLl = ViewBindings.findChildViewById(rootView, id);
      if (subsPurchaseDateLl == null) {
        break missingId;
      }

      id = R.id.subs_purchase_date_val;
      TextView subsPurchaseDateVal = ViewBindings.findChildViewById(rootView, id);
      if (subsPurchaseDateVal == null) {
        break missingId;
      }

      id = R.id.subs_status;
      // Since subsStatus is declared as AppCompatTextView, a plain TextView under this id fails
      // the implicit cast on this line even though the lookup found it.
      AppCompatTextView subsStatus = ViewBindings.findChildViewById(rootView, id);
      if (subsStatus == null) {
        break missingId;
      }

      id = R.id.subs_type_txt;
      TextView subsTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (subsTypeTxt == null) {
        break missingId;
      }

      id = R.id.subs_valid_till_ll;
      LinearLayout subsValidTillLl = ViewBindings.findChildViewById(rootView, id);
      if (subsValidTillLl == null) {
        break missingId;
      }

      id = R.id.subs_valid_till_val;
      TextView subsValidTillVal = ViewBindings.findChildViewById(rootView, id);
      if (subsValidTillVal == null) {
        break missingId;
      }

      id = R.id.subs_warning_img;
      ImageView subsWarningImg = ViewBindings.findChildViewById(rootView, id);
      if (subsWarningImg == null) {
        break missingId;
      }

      id = R.id.subs_warning_txt;
      TextView subsWarningTxt = ViewBindings.findChildViewById(rootView, id);
      if (subsWarningTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups are non-null; the root itself must be a
      // FrameLayout or this cast throws.
      return new UserActiveSubsBinding((FrameLayout) rootView, blanckView, fotterDivider,
          kwConsumeTxt, kwConsumeVal, kwRemaingTxt, kwRemaingVal, rupeeSymbol, sessionDoneTxt,
          sessionDoneVal, sessionRemaingTxt, sessionRemaingVal, subsDetaConstraint, subsInfoImg,
          subsNameTxt, subsPriceTxt, subsPurchaseDateLl, subsPurchaseDateVal, subsStatus,
          subsTypeTxt, subsValidTillLl, subsValidTillVal, subsWarningImg, subsWarningTxt);
    }
    // id holds the last value set before the break. For example, if only subs_warning_txt is
    // missing, every earlier lookup succeeds and the message names subs_warning_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
