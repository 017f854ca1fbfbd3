/*
 * Turns the activity_ble_list layout into one object holding typed references to its root and
 * eleven child views, so callers read fields instead of looking views up by ID. Both inflate
 * overloads build the view tree and pass its root to bind. Bind finds each child by ID in a fixed
 * order and throws at the first one that is absent; otherwise it hands all of them to the
 * constructor. Every field is final and set once, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * View binding for activity_ble_list
 */
public final class BleListBinding {
  /**
   * Comes from the view passed to bind, which casts it to ConstraintLayout once all child lookups
   * succeed, so a layout whose top view is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView chargerAction;

  @NonNull
  public final TextView chargerStatusProgress;

  @NonNull
  public final TextView chargingPointStatus;

  @NonNull
  public final TextView chargingStationName;

  @NonNull
  public final TextView finishingState;

  @NonNull
  public final LinearLayout initializingLayout;

  @NonNull
  public final ProgressBar listProgressbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Looked up by the ID refresh, not by a name matching this field.
   */
  @NonNull
  public final Button refreshButton;

  @NonNull
  public final Button scanButton;

  @NonNull
  public final RecyclerView scanResultsRecyclerView;

  /**
   * Stores the arguments without checking them; the non-null promise on the fields rests on bind
   * having checked every view first.
   */
  public BleListBinding(@NonNull ConstraintLayout root, @NonNull TextView chargerAction,
      @NonNull TextView chargerStatusProgress, @NonNull TextView chargingPointStatus,
      @NonNull TextView chargingStationName, @NonNull TextView finishingState,
      @NonNull LinearLayout initializingLayout, @NonNull ProgressBar listProgressbar,
      @NonNull ProgressBar progressBar, @NonNull Button refreshButton, @NonNull Button scanButton,
      @NonNull RecyclerView scanResultsRecyclerView) {
    this.root = root;
    this.chargerAction = chargerAction;
    this.chargerStatusProgress = chargerStatusProgress;
    this.chargingPointStatus = chargingPointStatus;
    this.chargingStationName = chargingStationName;
    this.finishingState = finishingState;
    this.initializingLayout = initializingLayout;
    this.listProgressbar = listProgressbar;
    this.progressBar = progressBar;
    this.refreshButton = refreshButton;
    this.scanButton = scanButton;
    this.scanResultsRecyclerView = scanResultsRecyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root, while
    // a non-null parent still supplies layout parameters; attaching happens below by hand.
    View root = inflater.inflate(R.layout.activity_ble_list, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleListBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the constructor call and lands at the error path, with id
    // still set to the view that was not found.
    missingId: {
      id = R.id.charger_action;
      // findChildViewById searches below rootView, excluding rootView itself, and gives null when
      // no such child exists.
      TextView chargerAction = ViewBindings.findChildViewById(rootView, id);
      if (chargerAction == null) {
        break missingId;
      }

      id = R.id.charger_status_progress;
      TextView chargerStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (chargerStatusProgress == null) {
        break missingId;
      }

      id = R.id.chargingPointStatus;
      TextView chargingPointStatus = ViewBindings.findChildViewById(rootView, id);
      if (chargingPointStatus == null) {
        break missingId;
      }

      id = R.id.chargingStationName;
      TextView chargingStationName = ViewBindings.findChildViewById(rootView, id);
      if (chargingStationName == null) {
        break missingId;
      }

      id = R.id.finishingState;
      TextView finishingState = ViewBindings.findChildViewById(rootView, id);
      if (finishingState == null) {
        break missingId;
      }

      id = R.id.initializingLayout;
      LinearLayout initializingLayout = ViewBindings.findChildViewById(rootView, id);
      if (initializingLayout == null) {
        break missingId;
      }

      id = R.id.list_progressbar;
      ProgressBar listProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (listProgressbar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refresh;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.scan_button;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.scan_results_recycler_view;
      RecyclerView scanResultsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (scanResultsRecyclerView == null) {
        break missingId;
      }

      return new BleListBinding((ConstraintLayout) rootView, chargerAction, chargerStatusProgress,
          chargingPointStatus, chargingStationName, finishingState, initializingLayout,
          listProgressbar, progressBar, refreshButton, scanButton, scanResultsRecyclerView);
    }
    // getResourceName yields the full name of the form package:id/refresh, so with no refresh
    // button the message ends in id/refresh; only the first missing view in lookup order is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
