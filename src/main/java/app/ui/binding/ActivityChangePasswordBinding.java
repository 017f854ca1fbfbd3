/*
 * Gives typed access to the fifteen child views of the change-password layout: three
 * ConstraintLayout containers, a back ImageView, two TextView controls, three TextInputLayout and
 * three EditText fields, two LinearLayout sections and a Button. Callers get an instance from
 * inflate, which inflates the layout and passes its root to bind, or they call bind on a root they
 * already hold. bind resolves every ID before building the object. A layout lacking any of them
 * yields no binding, only a NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityChangePasswordBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraint;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView clearUserPasswordBtn;

  /**
   * The TextInputLayout fields are looked up by their own IDs, separately from the EditText
   * fields. bind does not check which EditText sits inside which TextInputLayout.
   */
  @NonNull
  public final TextInputLayout confirmedPasswordHint;

  @NonNull
  public final TextInputLayout currentPasswordHint;

  /**
   * bind requires both forGuestUser and forNormalUser, so the layout must contain both sections
   * for binding to succeed.
   */
  @NonNull
  public final LinearLayout forGuestUser;

  @NonNull
  public final LinearLayout forNormalUser;

  @NonNull
  public final ConstraintLayout headerConstrantLayout;

  @NonNull
  public final TextInputLayout newPasswordHint;

  @NonNull
  public final ConstraintLayout screenBodyConstr;

  @NonNull
  public final TextView submitUserPasswordBtn;

  @NonNull
  public final Button upgradeToNormalButton;

  @NonNull
  public final EditText userConfirmPassword;

  @NonNull
  public final EditText userCurrentPassword;

  @NonNull
  public final EditText userNewPassword;

  public ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraint, @NonNull ImageView backBtn,
      @NonNull TextView clearUserPasswordBtn, @NonNull TextInputLayout confirmedPasswordHint,
      @NonNull TextInputLayout currentPasswordHint, @NonNull LinearLayout forGuestUser,
      @NonNull LinearLayout forNormalUser, @NonNull ConstraintLayout headerConstrantLayout,
      @NonNull TextInputLayout newPasswordHint, @NonNull ConstraintLayout screenBodyConstr,
      @NonNull TextView submitUserPasswordBtn, @NonNull Button upgradeToNormalButton,
      @NonNull EditText userConfirmPassword, @NonNull EditText userCurrentPassword,
      @NonNull EditText userNewPassword) {
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.backBtn = backBtn;
    this.clearUserPasswordBtn = clearUserPasswordBtn;
    this.confirmedPasswordHint = confirmedPasswordHint;
    this.currentPasswordHint = currentPasswordHint;
    this.forGuestUser = forGuestUser;
    this.forNormalUser = forNormalUser;
    this.headerConstrantLayout = headerConstrantLayout;
    this.newPasswordHint = newPasswordHint;
    this.screenBodyConstr = screenBodyConstr;
    this.submitUserPasswordBtn = submitUserPasswordBtn;
    this.upgradeToNormalButton = upgradeToNormalButton;
    this.userConfirmPassword = userConfirmPassword;
    this.userCurrentPassword = userCurrentPassword;
    this.userNewPassword = userNewPassword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the error path, with id still set to
    // the failing ID. The block can only end by returning or breaking.
    missingId: {
      id = R.id.action_bar_constraint;
      // findChildViewById searches the root's children and their descendants, and returns null,
      // not an exception, when nothing matches. The result type is inferred from the variable, so
      // a view of the wrong class throws ClassCastException here.
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first miss. With both clearuserpaswordbtn
      // and usernewpassword absent, only clearuserpaswordbtn is reported.
      id = R.id.clearuserpaswordbtn;
      TextView clearUserPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearUserPasswordBtn == null) {
        break missingId;
      }

      id = R.id.confirmedpasswordhint;
      TextInputLayout confirmedPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (confirmedPasswordHint == null) {
        break missingId;
      }

      id = R.id.currentpasswordhint;
      TextInputLayout currentPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordHint == null) {
        break missingId;
      }

      id = R.id.forGuestUser;
      LinearLayout forGuestUser = ViewBindings.findChildViewById(rootView, id);
      if (forGuestUser == null) {
        break missingId;
      }

      id = R.id.forNormalUser;
      LinearLayout forNormalUser = ViewBindings.findChildViewById(rootView, id);
      if (forNormalUser == null) {
        break missingId;
      }

      id = R.id.header_constrant_layout;
      ConstraintLayout headerConstrantLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerConstrantLayout == null) {
        break missingId;
      }

      id = R.id.newpasswordhint;
      TextInputLayout newPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordHint == null) {
        break missingId;
      }

      id = R.id.screen_body_constr;
      ConstraintLayout screenBodyConstr = ViewBindings.findChildViewById(rootView, id);
      if (screenBodyConstr == null) {
        break missingId;
      }

      id = R.id.submituserpasswordbtn;
      TextView submitUserPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitUserPasswordBtn == null) {
        break missingId;
      }

      id = R.id.upgradeToNormalButton;
      Button upgradeToNormalButton = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToNormalButton == null) {
        break missingId;
      }

      id = R.id.userconfirmpassword;
      EditText userConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (userConfirmPassword == null) {
        break missingId;
      }

      id = R.id.usercurrentpassword;
      EditText userCurrentPassword = ViewBindings.findChildViewById(rootView, id);
      if (userCurrentPassword == null) {
        break missingId;
      }

      id = R.id.usernewpassword;
      EditText userNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (userNewPassword == null) {
        break missingId;
      }

      // The root is cast only after all fifteen lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than the missing-ID message.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, actionBarConstraint,
          backBtn, clearUserPasswordBtn, confirmedPasswordHint, currentPasswordHint, forGuestUser,
          forNormalUser, headerConstrantLayout, newPasswordHint, screenBodyConstr,
          submitUserPasswordBtn, upgradeToNormalButton, userConfirmPassword, userCurrentPassword,
          userNewPassword);
    }
    // getResourceName returns the full package:type/entry name, so a missing back_btn gives a
    // message ending in :id/back_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
