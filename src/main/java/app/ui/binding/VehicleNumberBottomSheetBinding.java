/*
 * Binds the vehicle_number_layoyt_bottom_sheet layout, a ConstraintLayout root with a TextView and
 * a LinearLayout found by id. Only the three-argument inflate exists, so callers always state a
 * parent, which may be null, and whether to attach. inflate then calls bind, which throws
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class VehicleNumberBottomSheetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView regNumber;

  @NonNull
  public final LinearLayout regNumberLayout;

  public VehicleNumberBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView regNumber, @NonNull LinearLayout regNumberLayout) {
    this.rootView = rootView;
    this.regNumber = regNumber;
    this.regNumberLayout = regNumberLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it; with false,
   * parent only shapes the root's LayoutParams.
   */
  @NonNull
  public static VehicleNumberBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_number_layoyt_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleNumberBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.regNumber;
      TextView regNumber = ViewBindings.findChildViewById(rootView, id);
      if (regNumber == null) {
        break missingId;
      }

      id = R.id.regNumberLL;
      LinearLayout regNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (regNumberLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up; a top view that is not a ConstraintLayout throws
      // ClassCastException here, after both lookups have passed.
      return new VehicleNumberBottomSheetBinding((ConstraintLayout) rootView, regNumber,
          regNumberLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
