/*
 * Inflates the vehicle details card and binds its CardView root and seventeen named child views to
 * final fields. inflate builds the view tree and passes its root to bind. bind resolves each child
 * id in a fixed order and builds the binding only after every one is found. If any is absent, its
 * resource name goes into a thrown NullPointerException, so a layout missing a view fails at bind
 * time and not when a field is later used. The binding only keeps references and changes no view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class UserVehicleDetailsBinding {
  /**
   * Root of the inflated card; the layout's top-level element must be a CardView for bind's cast
   * to pass.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView allocatedUser;

  @NonNull
  public final LinearLayout manufactureNameLl;

  @NonNull
  public final LinearLayout markPreferedLl;

  @NonNull
  public final TextView markPreferedVal;

  @NonNull
  public final LinearLayout modelNameLl;

  @NonNull
  public final LinearLayout vehicleCapicityLl;

  @NonNull
  public final TextView vehicleCapicityVal;

  /**
   * Kept as a RecyclerView reference; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView vehicleConnectorRecyclerview;

  @NonNull
  public final LinearLayout vehicleConnectorTypeLl;

  @NonNull
  public final ConstraintLayout vehicleHeaderConstraint;

  @NonNull
  public final TextView vehicleManufactureNameVal;

  /**
   * An ImageView with this id; any ImageView subclass in the layout also passes the lookup.
   */
  @NonNull
  public final ImageView vehicleMenuImg;

  @NonNull
  public final TextView vehicleModelNameVal;

  @NonNull
  public final LinearLayout vehicleNumberLl;

  @NonNull
  public final TextView vehicleNumberVal;

  @NonNull
  public final LinearLayout vehicleVinNumLl;

  @NonNull
  public final TextView vehicleVinNumberVal;

  /**
   * Sets the fields from the arguments with no checks; bind is where each view is confirmed to
   * exist.
   */
  public UserVehicleDetailsBinding(@NonNull CardView rootView, @NonNull TextView allocatedUser,
      @NonNull LinearLayout manufactureNameLl, @NonNull LinearLayout markPreferedLl,
      @NonNull TextView markPreferedVal, @NonNull LinearLayout modelNameLl,
      @NonNull LinearLayout vehicleCapicityLl, @NonNull TextView vehicleCapicityVal,
      @NonNull RecyclerView vehicleConnectorRecyclerview,
      @NonNull LinearLayout vehicleConnectorTypeLl,
      @NonNull ConstraintLayout vehicleHeaderConstraint,
      @NonNull TextView vehicleManufactureNameVal, @NonNull ImageView vehicleMenuImg,
      @NonNull TextView vehicleModelNameVal, @NonNull LinearLayout vehicleNumberLl,
      @NonNull TextView vehicleNumberVal, @NonNull LinearLayout vehicleVinNumLl,
      @NonNull TextView vehicleVinNumberVal) {
    this.rootView = rootView;
    this.allocatedUser = allocatedUser;
    this.manufactureNameLl = manufactureNameLl;
    this.markPreferedLl = markPreferedLl;
    this.markPreferedVal = markPreferedVal;
    this.modelNameLl = modelNameLl;
    this.vehicleCapicityLl = vehicleCapicityLl;
    this.vehicleCapicityVal = vehicleCapicityVal;
    this.vehicleConnectorRecyclerview = vehicleConnectorRecyclerview;
    this.vehicleConnectorTypeLl = vehicleConnectorTypeLl;
    this.vehicleHeaderConstraint = vehicleHeaderConstraint;
    this.vehicleManufactureNameVal = vehicleManufactureNameVal;
    this.vehicleMenuImg = vehicleMenuImg;
    this.vehicleModelNameVal = vehicleModelNameVal;
    this.vehicleNumberLl = vehicleNumberLl;
    this.vehicleNumberVal = vehicleNumberVal;
    this.vehicleVinNumLl = vehicleVinNumLl;
    this.vehicleVinNumberVal = vehicleVinNumberVal;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so every caller passes a parent, or null, and an
   * attach flag.
   */
  @NonNull
  public static UserVehicleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching the view itself, so it returns the new root for bind
    // instead of the parent.
    View root = inflater.inflate(R.layout.user_vehicle_details_layout_res, parent, false);
    // A true flag needs a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains every required id, so a view built earlier can be
   * bound without inflating again.
   */
  @NonNull
  public static UserVehicleDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Any null lookup breaks out of this block and skips the return, leaving id set to the view
    // that was not found.
    missingId: {
      // Each lookup searches the views below rootView, and its result is cast to the declared type
      // on assignment, so a view of the wrong class throws ClassCastException here.
      id = R.id.allocated_user;
      TextView allocatedUser = ViewBindings.findChildViewById(rootView, id);
      if (allocatedUser == null) {
        break missingId;
      }

      id = R.id.manufacture_name_ll;
      LinearLayout manufactureNameLl = ViewBindings.findChildViewById(rootView, id);
      if (manufactureNameLl == null) {
        break missingId;
      }

      id = R.id.mark_prefered_ll;
      LinearLayout markPreferedLl = ViewBindings.findChildViewById(rootView, id);
      if (markPreferedLl == null) {
        break missingId;
      }

      id = R.id.mark_prefered_val;
      TextView markPreferedVal = ViewBindings.findChildViewById(rootView, id);
      if (markPreferedVal == null) {
        break missingId;
      }

      id = R.id.model_name_ll;
      LinearLayout modelNameLl = ViewBindings.findChildViewById(rootView, id);
      if (modelNameLl == null) {
        break missingId;
      }

      id = R.id.vehicle_capicity_ll;
      LinearLayout vehicleCapicityLl = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCapicityLl == null) {
        break missingId;
      }

      id = R.id.vehicle_capicity_val;
      TextView vehicleCapicityVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCapicityVal == null) {
        break missingId;
      }

      // The view found under this id must be a RecyclerView or a subclass, or the assignment fails
      // its cast.
      id = R.id.vehicle_connector_recyclerview;
      RecyclerView vehicleConnectorRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (vehicleConnectorRecyclerview == null) {
        break missingId;
      }

      id = R.id.vehicle_connector_type_ll;
      LinearLayout vehicleConnectorTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (vehicleConnectorTypeLl == null) {
        break missingId;
      }

      id = R.id.vehicle_header_constraint;
      ConstraintLayout vehicleHeaderConstraint = ViewBindings.findChildViewById(rootView, id);
      if (vehicleHeaderConstraint == null) {
        break missingId;
      }

      id = R.id.vehicle_manufacture_name_val;
      TextView vehicleManufactureNameVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleManufactureNameVal == null) {
        break missingId;
      }

      id = R.id.vehicle_menu_img;
      ImageView vehicleMenuImg = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMenuImg == null) {
        break missingId;
      }

      id = R.id.vehicle_model_name_val;
      TextView vehicleModelNameVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelNameVal == null) {
        break missingId;
      }

      id = R.id.vehicle_number_ll;
      LinearLayout vehicleNumberLl = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberLl == null) {
        break missingId;
      }

      id = R.id.vehicle_number_val;
      TextView vehicleNumberVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberVal == null) {
        break missingId;
      }

      id = R.id.vehicle_vin_num_ll;
      LinearLayout vehicleVinNumLl = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVinNumLl == null) {
        break missingId;
      }

      id = R.id.vehicle_vin_number_val;
      TextView vehicleVinNumberVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVinNumberVal == null) {
        break missingId;
      }

      // Runs only when all seventeen lookups found a view; the cast to CardView throws if the root
      // is some other view class.
      return new UserVehicleDetailsBinding((CardView) rootView, allocatedUser, manufactureNameLl,
          markPreferedLl, markPreferedVal, modelNameLl, vehicleCapicityLl, vehicleCapicityVal,
          vehicleConnectorRecyclerview, vehicleConnectorTypeLl, vehicleHeaderConstraint,
          vehicleManufactureNameVal, vehicleMenuImg, vehicleModelNameVal, vehicleNumberLl,
          vehicleNumberVal, vehicleVinNumLl, vehicleVinNumberVal);
    }
    // Turns the failed id into its full resource name. For example, if vehicle_menu_img is the
    // first absent view, the message names that id and no lookups after it are tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
