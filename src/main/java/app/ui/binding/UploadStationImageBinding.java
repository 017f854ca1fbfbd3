/*
 * Gives typed access to the root of the activity_upload_station_image layout and thirteen child
 * views. Among them are three groups, each made of a heading TextView, a ConstraintLayout and a
 * RecyclerView, plus a Spinner. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves every child by ID in turn and throws on the first one that is absent. Only
 * a complete set reaches the constructor, which stores the views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * View binding for activity_upload_station_image
 */
public final class UploadStationImageBinding {
  /**
   * Cast from the view given to bind; the three HeadingConst fields are separate ConstraintLayout
   * children, not this root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView nblCertificateImgBtn;

  @NonNull
  public final TextView stationImgUpload;

  /**
   * The only Spinner in the binding; the view with ID station_spinner must be a Spinner or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final Spinner stationSpinner;

  @NonNull
  public final TextView uploadElectricImageHeading;

  @NonNull
  public final ConstraintLayout uploadElectricImageHeadingConst;

  @NonNull
  public final TextView uploadElectricImgBtn;

  @NonNull
  public final RecyclerView uploadElectricImgRecyclerView;

  @NonNull
  public final TextView uploadNblImageHeading;

  @NonNull
  public final ConstraintLayout uploadNblImageHeadingConst;

  @NonNull
  public final RecyclerView uploadNblImgRecyclerView;

  @NonNull
  public final TextView uploadStationImageHeading;

  @NonNull
  public final ConstraintLayout uploadStationImageHeadingConst;

  @NonNull
  public final RecyclerView uploadStationImgRecyclerView;

  /**
   * Arguments are stored as passed; the three ConstraintLayout and three RecyclerView parameters
   * are interchangeable for the compiler, so their order must match the call in bind.
   */
  public UploadStationImageBinding(@NonNull ConstraintLayout root,
      @NonNull TextView nblCertificateImgBtn, @NonNull TextView stationImgUpload,
      @NonNull Spinner stationSpinner, @NonNull TextView uploadElectricImageHeading,
      @NonNull ConstraintLayout uploadElectricImageHeadingConst,
      @NonNull TextView uploadElectricImgBtn,
      @NonNull RecyclerView uploadElectricImgRecyclerView, @NonNull TextView uploadNblImageHeading,
      @NonNull ConstraintLayout uploadNblImageHeadingConst,
      @NonNull RecyclerView uploadNblImgRecyclerView,
      @NonNull TextView uploadStationImageHeading,
      @NonNull ConstraintLayout uploadStationImageHeadingConst,
      @NonNull RecyclerView uploadStationImgRecyclerView) {
    this.root = root;
    this.nblCertificateImgBtn = nblCertificateImgBtn;
    this.stationImgUpload = stationImgUpload;
    this.stationSpinner = stationSpinner;
    this.uploadElectricImageHeading = uploadElectricImageHeading;
    this.uploadElectricImageHeadingConst = uploadElectricImageHeadingConst;
    this.uploadElectricImgBtn = uploadElectricImgBtn;
    this.uploadElectricImgRecyclerView = uploadElectricImgRecyclerView;
    this.uploadNblImageHeading = uploadNblImageHeading;
    this.uploadNblImageHeadingConst = uploadNblImageHeadingConst;
    this.uploadNblImgRecyclerView = uploadNblImgRecyclerView;
    this.uploadStationImageHeading = uploadStationImageHeading;
    this.uploadStationImageHeadingConst = uploadStationImageHeadingConst;
    this.uploadStationImgRecyclerView = uploadStationImgRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static UploadStationImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadStationImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout root itself; a non-null parent only
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.activity_upload_station_image, parent, false);
    // Attaching requires a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadStationImageBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below jumps past the constructor call to the error path, with id left
    // at the ID that failed.
    missingId: {
      id = R.id.nbl_certificate_img_btn;
      // findChildViewById looks only beneath rootView and returns null for an ID not found there.
      TextView nblCertificateImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (nblCertificateImgBtn == null) {
        break missingId;
      }

      id = R.id.station_img_upload;
      TextView stationImgUpload = ViewBindings.findChildViewById(rootView, id);
      if (stationImgUpload == null) {
        break missingId;
      }

      id = R.id.station_spinner;
      Spinner stationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (stationSpinner == null) {
        break missingId;
      }

      id = R.id.upload_electric_image_heading;
      TextView uploadElectricImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (uploadElectricImageHeading == null) {
        break missingId;
      }

      id = R.id.upload_electric_image_heading_const;
      ConstraintLayout uploadElectricImageHeadingConst = ViewBindings.findChildViewById(rootView, id);
      if (uploadElectricImageHeadingConst == null) {
        break missingId;
      }

      id = R.id.upload_electric_img_btn;
      TextView uploadElectricImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadElectricImgBtn == null) {
        break missingId;
      }

      id = R.id.upload_electric_img_recycler_view;
      RecyclerView uploadElectricImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadElectricImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.upload_nbl_image_heading;
      TextView uploadNblImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (uploadNblImageHeading == null) {
        break missingId;
      }

      id = R.id.upload_nbl_image_heading_const;
      ConstraintLayout uploadNblImageHeadingConst = ViewBindings.findChildViewById(rootView, id);
      if (uploadNblImageHeadingConst == null) {
        break missingId;
      }

      id = R.id.upload_nbl_img_recycler_view;
      RecyclerView uploadNblImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadNblImgRecyclerView == null) {
        break missingId;
      }

      id = R.id.upload_station_image_heading;
      TextView uploadStationImageHeading = ViewBindings.findChildViewById(rootView, id);
      if (uploadStationImageHeading == null) {
        break missingId;
      }

      id = R.id.upload_station_image_heading_const;
      ConstraintLayout uploadStationImageHeadingConst = ViewBindings.findChildViewById(rootView, id);
      if (uploadStationImageHeadingConst == null) {
        break missingId;
      }

      id = R.id.upload_station_img_recycler_view;
      RecyclerView uploadStationImgRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (uploadStationImgRecyclerView == null) {
        break missingId;
      }

      // Reached only once all thirteen lookups succeeded.
      return new UploadStationImageBinding((ConstraintLayout) rootView, nblCertificateImgBtn,
          stationImgUpload, stationSpinner, uploadElectricImageHeading,
          uploadElectricImageHeadingConst, uploadElectricImgBtn, uploadElectricImgRecyclerView,
          uploadNblImageHeading, uploadNblImageHeadingConst, uploadNblImgRecyclerView,
          uploadStationImageHeading, uploadStationImageHeadingConst, uploadStationImgRecyclerView);
    }
    // getResourceName gives the full name, for example one ending in id/station_spinner when the
    // spinner is absent; the lookups stop at that point, so later views such as the recycler views
    // are not checked in that run.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partly filled binding; callers get either every view or this error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
