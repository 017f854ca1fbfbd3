/*
 * Gives typed access to the views of the vehicle-list layout: a RecyclerView, a
 * FloatingActionButton, two RadioButtons and a warning TextView, plus containers, a back ImageView
 * and a title TextView. inflate inflates the layout and passes its root to bind, which looks up
 * each child by ID and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, as rootView and as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityUserVehicleListBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionBarConstraint;

  @NonNull
  public final FloatingActionButton addVehicleBtn;

  @NonNull
  public final RadioButton assignVehicle;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final RadioButton myVehicle;

  @NonNull
  public final TextView notVehicleWarning;

  @NonNull
  public final LinearLayout radioGroupLayout;

  /**
   * Same object as rootView: bind assigns both from its one argument, so changes through either
   * field affect the same view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView screenTitle;

  @NonNull
  public final LinearLayout toggleButton;

  @NonNull
  public final RecyclerView userVehicleRecyclerview;

  /**
   * Stores the references as passed. Only bind ensures that rootView and rootLayout are the same
   * view.
   */
  public ActivityUserVehicleListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraint, @NonNull FloatingActionButton addVehicleBtn,
      @NonNull RadioButton assignVehicle, @NonNull ImageView backBtn,
      @NonNull RadioButton myVehicle, @NonNull TextView notVehicleWarning,
      @NonNull LinearLayout radioGroupLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView screenTitle, @NonNull LinearLayout toggleButton,
      @NonNull RecyclerView userVehicleRecyclerview) {
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.addVehicleBtn = addVehicleBtn;
    this.assignVehicle = assignVehicle;
    this.backBtn = backBtn;
    this.myVehicle = myVehicle;
    this.notVehicleWarning = notVehicleWarning;
    this.radioGroupLayout = radioGroupLayout;
    this.rootLayout = rootLayout;
    this.screenTitle = screenTitle;
    this.toggleButton = toggleButton;
    this.userVehicleRecyclerview = userVehicleRecyclerview;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserVehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied until the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserVehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_user_vehicle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserVehicleListBinding bind(@NonNull View rootView) {
    // id keeps the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup that comes back null breaks out of this block, leaving id at the failed ID for
    // the error message.
    missingId: {
      id = R.id.action_bar_constraint;
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.add_vehicle_btn;
      FloatingActionButton addVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleBtn == null) {
        break missingId;
      }

      id = R.id.assign_vehicle;
      // Like the other lookups, this one uses an inferred cast. An element with this ID that is
      // not a RadioButton throws ClassCastException rather than the missing-ID error.
      RadioButton assignVehicle = ViewBindings.findChildViewById(rootView, id);
      if (assignVehicle == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.my_vehicle;
      RadioButton myVehicle = ViewBindings.findChildViewById(rootView, id);
      if (myVehicle == null) {
        break missingId;
      }

      id = R.id.not_vehicle_warning;
      TextView notVehicleWarning = ViewBindings.findChildViewById(rootView, id);
      if (notVehicleWarning == null) {
        break missingId;
      }

      id = R.id.radio_group_layout;
      LinearLayout radioGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupLayout == null) {
        break missingId;
      }

      // The root is used as rootLayout directly instead of being looked up, since
      // findChildViewById searches only below the root. This cast runs mid-sequence, so a root
      // that is not a ConstraintLayout throws ClassCastException before the remaining lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.toggle_button;
      LinearLayout toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      id = R.id.user_vehicle_recyclerview;
      RecyclerView userVehicleRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (userVehicleRecyclerview == null) {
        break missingId;
      }

      // rootView is cast a second time here, and both casts yield the same object.
      return new ActivityUserVehicleListBinding((ConstraintLayout) rootView, actionBarConstraint,
          addVehicleBtn, assignVehicle, backBtn, myVehicle, notVehicleWarning, radioGroupLayout,
          rootLayout, screenTitle, toggleButton, userVehicleRecyclerview);
    }
    // Names the first missing view, for example a message ending in :id/add_vehicle_btn when that
    // button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
