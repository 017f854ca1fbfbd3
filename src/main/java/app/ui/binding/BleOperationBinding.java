/*
 * Gives callers of the activity_ble_operation layout typed access to its root and thirty-six child
 * views. Both inflate overloads inflate the layout and pass the root to bind. Bind finds each
 * child by ID one after another and reports the first missing one with a NullPointerException.
 * Only when all are present does it build the binding through the constructor, which copies its
 * arguments into final fields, so a binding stays fixed once built.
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
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * View binding for activity_ble_operation
 */
public final class BleOperationBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout only after all thirty-six children have been
   * found.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView batteryPercentage;

  /**
   * Looked up by ID ble_disconnect.
   */
  @NonNull
  public final TextView bleDisconnect;

  /**
   * A CardView, unlike the other children, which are each a TextView, LinearLayout or ImageView.
   */
  @NonNull
  public final CardView btnCardView;

  /**
   * Looked up by ID charging_details_LL.
   */
  @NonNull
  public final LinearLayout chargingDetailsLl;

  /**
   * Looked up by ID charging_duration, which has no Ll suffix.
   */
  @NonNull
  public final LinearLayout chargingDurationLl;

  @NonNull
  public final ImageView chargingProgress;

  @NonNull
  public final TextView chargingTimeTxt;

  /**
   * Looked up by ID diag_btn_txtx, so a layout entry named diag_btn_txt would not match and bind
   * would throw.
   */
  @NonNull
  public final TextView diagBtnTxt;

  @NonNull
  public final LinearLayout diagnosticLl;

  @NonNull
  public final LinearLayout disconnectLl;

  @NonNull
  public final LinearLayout endTimeLl;

  @NonNull
  public final TextView endTimeTxt;

  /**
   * Found by ID energyConsumeLL, while the field ends in Ll.
   */
  @NonNull
  public final LinearLayout energyConsumeLl;

  @NonNull
  public final LinearLayout errorLl;

  /**
   * Looked up by ID fullchargeingimg.
   */
  @NonNull
  public final ImageView fullChargingImg;

  @NonNull
  public final TextView kwhConsumedTxt;

  @NonNull
  public final ImageView notConnected;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView reasonType;

  @NonNull
  public final TextView sessionLog;

  @NonNull
  public final TextView startChargeBtnTxt;

  @NonNull
  public final LinearLayout startChargeLl;

  /**
   * A separate view from startMeterReadingTxt below; this one uses ID startMeter, that one
   * startmeterreadingtxt.
   */
  @NonNull
  public final TextView startMeter;

  @NonNull
  public final LinearLayout startMeterLl;

  @NonNull
  public final LinearLayout startTimeLl;

  @NonNull
  public final TextView startTimeTxt;

  @NonNull
  public final TextView startMeterReadingTxt;

  /**
   * Distinct from statusTxt, which is found by ID status_txt.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final TextView stopBleCharge;

  @NonNull
  public final TextView stopChargeBtnTxt;

  @NonNull
  public final LinearLayout stopChargeLl;

  @NonNull
  public final ImageView stopChargeImg;

  /**
   * Looked up by ID thresold_config, so searching the layout for the field's spelling will not
   * find it.
   */
  @NonNull
  public final TextView thresholdConfig;

  @NonNull
  public final LinearLayout totalAmountLL;

  /**
   * Parameter order must match the argument order in bind; most parameters share the type TextView
   * or LinearLayout, so swapping two of them still compiles but binds each field to the other's
   * view.
   */
  public BleOperationBinding(@NonNull ConstraintLayout root, @NonNull TextView amount,
      @NonNull TextView batteryPercentage, @NonNull TextView bleDisconnect,
      @NonNull CardView btnCardView, @NonNull LinearLayout chargingDetailsLl,
      @NonNull LinearLayout chargingDurationLl, @NonNull ImageView chargingProgress,
      @NonNull TextView chargingTimeTxt, @NonNull TextView diagBtnTxt,
      @NonNull LinearLayout diagnosticLl, @NonNull LinearLayout disconnectLl,
      @NonNull LinearLayout endTimeLl, @NonNull TextView endTimeTxt,
      @NonNull LinearLayout energyConsumeLl, @NonNull LinearLayout errorLl,
      @NonNull ImageView fullChargingImg, @NonNull TextView kwhConsumedTxt,
      @NonNull ImageView notConnected, @NonNull TextView reason, @NonNull TextView reasonType,
      @NonNull TextView sessionLog, @NonNull TextView startChargeBtnTxt,
      @NonNull LinearLayout startChargeLl, @NonNull TextView startMeter,
      @NonNull LinearLayout startMeterLl, @NonNull LinearLayout startTimeLl,
      @NonNull TextView startTimeTxt, @NonNull TextView startMeterReadingTxt,
      @NonNull TextView status, @NonNull TextView statusTxt, @NonNull TextView stopBleCharge,
      @NonNull TextView stopChargeBtnTxt, @NonNull LinearLayout stopChargeLl,
      @NonNull ImageView stopChargeImg, @NonNull TextView thresholdConfig,
      @NonNull LinearLayout totalAmountLL) {
    // Copies each argument as given; nothing here checks for null, so the non-null fields are
    // guaranteed only when the views come from bind.
    this.root = root;
    this.amount = amount;
    this.batteryPercentage = batteryPercentage;
    this.bleDisconnect = bleDisconnect;
    this.btnCardView = btnCardView;
    this.chargingDetailsLl = chargingDetailsLl;
    this.chargingDurationLl = chargingDurationLl;
    this.chargingProgress = chargingProgress;
    this.chargingTimeTxt = chargingTimeTxt;
    this.diagBtnTxt = diagBtnTxt;
    this.diagnosticLl = diagnosticLl;
    this.disconnectLl = disconnectLl;
    this.endTimeLl = endTimeLl;
    this.endTimeTxt = endTimeTxt;
    this.energyConsumeLl = energyConsumeLl;
    this.errorLl = errorLl;
    this.fullChargingImg = fullChargingImg;
    this.kwhConsumedTxt = kwhConsumedTxt;
    this.notConnected = notConnected;
    this.reason = reason;
    this.reasonType = reasonType;
    this.sessionLog = sessionLog;
    this.startChargeBtnTxt = startChargeBtnTxt;
    this.startChargeLl = startChargeLl;
    this.startMeter = startMeter;
    this.startMeterLl = startMeterLl;
    this.startTimeLl = startTimeLl;
    this.startTimeTxt = startTimeTxt;
    this.startMeterReadingTxt = startMeterReadingTxt;
    this.status = status;
    this.statusTxt = statusTxt;
    this.stopBleCharge = stopBleCharge;
    this.stopChargeBtnTxt = stopChargeBtnTxt;
    this.stopChargeLl = stopChargeLl;
    this.stopChargeImg = stopChargeImg;
    this.thresholdConfig = thresholdConfig;
    this.totalAmountLL = totalAmountLL;
  }

  /**
   * Returns the same ConstraintLayout that bind received, the top of the inflated tree.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BleOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BleOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned rather than the parent because attachToRoot is false; parent,
    // when non-null, still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_ble_operation, parent, false);
    // Attaching by hand after inflating keeps bind working on the layout's root; this branch calls
    // addView on parent, so it needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BleOperationBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when the ID is absent; the result is assigned to the declared type, so a view of a
      // different class fails here with ClassCastException.
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.batteryPercentage;
      TextView batteryPercentage = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentage == null) {
        break missingId;
      }

      id = R.id.ble_disconnect;
      TextView bleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (bleDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_card_view;
      CardView btnCardView = ViewBindings.findChildViewById(rootView, id);
      if (btnCardView == null) {
        break missingId;
      }

      id = R.id.charging_details_LL;
      LinearLayout chargingDetailsLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingDetailsLl == null) {
        break missingId;
      }

      id = R.id.charging_duration;
      LinearLayout chargingDurationLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingDurationLl == null) {
        break missingId;
      }

      id = R.id.chargingprogress;
      ImageView chargingProgress = ViewBindings.findChildViewById(rootView, id);
      if (chargingProgress == null) {
        break missingId;
      }

      id = R.id.chargingtimetxt;
      TextView chargingTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeTxt == null) {
        break missingId;
      }

      id = R.id.diag_btn_txtx;
      TextView diagBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (diagBtnTxt == null) {
        break missingId;
      }

      id = R.id.diagnostic_ll;
      LinearLayout diagnosticLl = ViewBindings.findChildViewById(rootView, id);
      if (diagnosticLl == null) {
        break missingId;
      }

      id = R.id.disconnect_ll;
      LinearLayout disconnectLl = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLl == null) {
        break missingId;
      }

      id = R.id.end_time_ll;
      LinearLayout endTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLl == null) {
        break missingId;
      }

      id = R.id.end_time_txt;
      TextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.energyConsumeLL;
      LinearLayout energyConsumeLl = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeLl == null) {
        break missingId;
      }

      id = R.id.error_ll;
      LinearLayout errorLl = ViewBindings.findChildViewById(rootView, id);
      if (errorLl == null) {
        break missingId;
      }

      id = R.id.fullchargeingimg;
      ImageView fullChargingImg = ViewBindings.findChildViewById(rootView, id);
      if (fullChargingImg == null) {
        break missingId;
      }

      id = R.id.kwhconsumedtxt;
      TextView kwhConsumedTxt = ViewBindings.findChildViewById(rootView, id);
      if (kwhConsumedTxt == null) {
        break missingId;
      }

      id = R.id.notConnected;
      ImageView notConnected = ViewBindings.findChildViewById(rootView, id);
      if (notConnected == null) {
        break missingId;
      }

      // reason is checked before status, so a layout lacking both reports only reason.
      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.reason_type;
      TextView reasonType = ViewBindings.findChildViewById(rootView, id);
      if (reasonType == null) {
        break missingId;
      }

      id = R.id.session_log;
      TextView sessionLog = ViewBindings.findChildViewById(rootView, id);
      if (sessionLog == null) {
        break missingId;
      }

      id = R.id.start_charge_btn_txt;
      TextView startChargeBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (startChargeBtnTxt == null) {
        break missingId;
      }

      id = R.id.start_charge_ll;
      LinearLayout startChargeLl = ViewBindings.findChildViewById(rootView, id);
      if (startChargeLl == null) {
        break missingId;
      }

      id = R.id.startMeter;
      TextView startMeter = ViewBindings.findChildViewById(rootView, id);
      if (startMeter == null) {
        break missingId;
      }

      id = R.id.startMeterLL;
      LinearLayout startMeterLl = ViewBindings.findChildViewById(rootView, id);
      if (startMeterLl == null) {
        break missingId;
      }

      id = R.id.start_time_ll;
      LinearLayout startTimeLl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLl == null) {
        break missingId;
      }

      id = R.id.start_time_txt;
      TextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      id = R.id.startmeterreadingtxt;
      TextView startMeterReadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingTxt == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.stop_ble_charge;
      TextView stopBleCharge = ViewBindings.findChildViewById(rootView, id);
      if (stopBleCharge == null) {
        break missingId;
      }

      id = R.id.stop_charge_btn_txt;
      TextView stopChargeBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (stopChargeBtnTxt == null) {
        break missingId;
      }

      id = R.id.stop_charge_ll;
      LinearLayout stopChargeLl = ViewBindings.findChildViewById(rootView, id);
      if (stopChargeLl == null) {
        break missingId;
      }

      id = R.id.stopchargeimg;
      ImageView stopChargeImg = ViewBindings.findChildViewById(rootView, id);
      if (stopChargeImg == null) {
        break missingId;
      }

      id = R.id.thresold_config;
      TextView thresholdConfig = ViewBindings.findChildViewById(rootView, id);
      if (thresholdConfig == null) {
        break missingId;
      }

      id = R.id.totalAmountLL;
      LinearLayout totalAmountLL = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLL == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups returned a view; the cast of rootView happens
      // here, after the lookups, so a missing child is reported before a wrong root type.
      return new BleOperationBinding((ConstraintLayout) rootView, amount, batteryPercentage,
          bleDisconnect, btnCardView, chargingDetailsLl, chargingDurationLl, chargingProgress,
          chargingTimeTxt, diagBtnTxt, diagnosticLl, disconnectLl, endTimeLl, endTimeTxt,
          energyConsumeLl, errorLl, fullChargingImg, kwhConsumedTxt, notConnected, reason,
          reasonType, sessionLog, startChargeBtnTxt, startChargeLl, startMeter, startMeterLl,
          startTimeLl, startTimeTxt, startMeterReadingTxt, status, statusTxt, stopBleCharge,
          stopChargeBtnTxt, stopChargeLl, stopChargeImg, thresholdConfig, totalAmountLL);
    }
    // Turns the numeric ID into its full resource name, for example one ending in
    // id/thresold_config when that view is absent, so the message points to the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a caller never holds a binding with some fields unset; the message
    // carries only the first missing ID even if others are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
