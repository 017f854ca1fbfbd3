/*
 * Wraps the activity_roaming_charging_status layout in an object holding a typed, final reference
 * to each of its named views, so callers reach them by field instead of by repeated ID lookups.
 * Control runs one way: either inflate overload builds the view tree from the layout resource,
 * then bind looks up every child by its R.id constant in a fixed order. Only when all lookups
 * succeed does bind call the constructor, which just stores the references. A lookup that finds
 * nothing aborts bind with a NullPointerException naming the missing resource, so bind never
 * returns a half-filled instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * Final, with only final public fields, so an instance is a fixed set of references to one
 * inflated tree; binding another tree means calling bind or inflate again to get a new instance.
 */
public final class RoamingChargingStatusBinding {
  /**
   * Top-level view of the bound tree, returned by getRoot; when built by bind it is the same
   * object as the root field, since both come from casting the View passed in.
   */
  public final ConstraintLayout rootView;

  /**
   * Each field from here on holds one child found by ID in bind. The declared type is what the
   * generic lookup result is assigned to, so a layout that puts an unrelated view class under an
   * ID fails in bind with a ClassCastException, not later when the field is used.
   */
  public final ConstraintLayout actionBarConstraint;

  /**
   * An ImageView rather than a Button, so it carries an image but no text of its own.
   */
  public final ImageView backBtn;

  public final ConstraintLayout batteryChargeStartMeterConstLay;

  public final ConstraintLayout batteryChargedConsLayout;

  public final ImageView batteryChargedImg;

  public final TextView batteryChargedTxt;

  public final TextView batteryChargedValue;

  public final TextView batteryPercentageStatus;

  public final ConstraintLayout buttonConsLayout;

  public final TextView chargerCapacityVal;

  public final TextView chargerIdVal;

  /**
   * Declared as plain View, so any view class under this ID passes the lookup; the other fields
   * typed View (the remaining dividers) accept any class in the same way.
   */
  public final View chargingChargerCapacityDivider;

  public final LinearLayout chargingChargerCapacityLl;

  public final View chargingChargerIdDivider;

  public final LinearLayout chargingChargerIdLl;

  public final ImageView chargingCompleteTimeImg;

  public final TextView chargingCompleteTimeTxt;

  public final TextView chargingCompleteTimeValue;

  public final View chargingConnectorDivider;

  public final LinearLayout chargingConnectorLl;

  public final View chargingConnectorTypeDivider;

  public final LinearLayout chargingConnectorTypeLl;

  public final ConstraintLayout chargingDataSection;

  public final ConstraintLayout chargingStartTimeConsLayout;

  public final ImageView chargingStartTimeImg;

  public final TextView chargingStartTimeTxt;

  public final TextView chargingStartTimeValue;

  public final View chargingStationNameDivider;

  public final LinearLayout chargingStationNameLl;

  /**
   * An androidx CardView, which is why that import is needed; bind casts the lookup result to this
   * class, so a different card class under this ID fails there.
   */
  public final CardView chargingStatusCardView;

  public final FrameLayout chargingStatusFrameLayout;

  public final ImageView chargingStatusImg;

  public final ConstraintLayout chargingTimeConsLayout;

  public final ConstraintLayout chargingTimeEnergyConsumeConstLay;

  public final ImageView chargingTimeImg;

  /**
   * The only ProgressBar in the binding; progress and range are left to the caller, as bind only
   * finds the view.
   */
  public final ProgressBar chargingTimeProgress;

  public final TextView chargingTimeTxt;

  public final TextView chargingTimeValue;

  /**
   * Bound to R.id.chargingstopbtn, a separate ID from the one behind stopChargingBtn, so bind
   * requires both views to exist in the layout.
   */
  public final TextView chargingStopBtn;

  public final TextView connectorTypeVal;

  public final TextView connectorVal;

  public final TextView emergencyNote;

  public final ConstraintLayout energyConsumeConsLayout;

  public final ImageView energyConsumeImg;

  public final TextView energyConsumeTxt;

  public final TextView energyConsumeValue;

  public final ConstraintLayout expectedCompleteTimeConsLayout;

  /**
   * The fields named as buttons (goToDetailsBtn, goToHomeBtn, chargingStopBtn, stopChargingBtn,
   * unlockChargingBtn) are all typed TextView; a Button in the layout still passes the cast,
   * because Button extends TextView.
   */
  public final TextView goToDetailsBtn;

  public final TextView goToHomeBtn;

  public final ImageView homeIconBtn;

  public final TextView reamingTime;

  public final ImageView remaingTimeImg;

  /**
   * Not a child lookup: bind fills it by casting the View it was given, so it is the same object
   * as rootView and is never null when the instance comes from bind.
   */
  public final ConstraintLayout root;

  public final TextView screenTitle;

  public final ConstraintLayout startCompleteTimeCons;

  public final ConstraintLayout startMeterReadingConsLayout;

  public final ImageView startMeterReadingImg;

  public final TextView startMeterReadingTxt;

  public final TextView startMeterReadingValue;

  public final ConstraintLayout stationDetailsConstraintLayout;

  public final TextView stationDetailsHeading;

  public final View stationDetailsHeadingDivider;

  public final TextView stationNameVal;

  public final TextView statusTxt;

  public final TextView stopChargingBtn;

  public final ConstraintLayout stopMeterConsLayout;

  public final ImageView stopMeterImg;

  public final ConstraintLayout stopMeterTotalAmtConstLay;

  public final TextView stopMeterTxt;

  public final TextView stopMeterValue;

  public final TextView stopReason;

  /**
   * A LinearLayout bound on its own ID, independently of the stopReason TextView; bind checks each
   * of them separately.
   */
  public final LinearLayout stopReasonLl;

  public final LinearLayout timeRemaingLl;

  public final ConstraintLayout totalAmountConsLayout;

  public final ImageView totalAmountReadingImg;

  public final TextView totalAmountReadingTxt;

  public final TextView totalAmountReadingValue;

  public final TextView unlockChargingBtn;

  /**
   * Stores each argument in the matching field without checking it, so non-null values are
   * guaranteed only when the instance comes from bind, which passes its arguments in this same
   * order. Many adjacent parameters share a type, so a swapped pair would still compile; a direct
   * caller must keep the order exactly.
   */
  public RoamingChargingStatusBinding(ConstraintLayout rootView,
      ConstraintLayout actionBarConstraint, ImageView backBtn,
      ConstraintLayout batteryChargeStartMeterConstLay,
      ConstraintLayout batteryChargedConsLayout, ImageView batteryChargedImg,
      TextView batteryChargedTxt, TextView batteryChargedValue,
      TextView batteryPercentageStatus, ConstraintLayout buttonConsLayout,
      TextView chargerCapacityVal, TextView chargerIdVal,
      View chargingChargerCapacityDivider, LinearLayout chargingChargerCapacityLl,
      View chargingChargerIdDivider, LinearLayout chargingChargerIdLl,
      ImageView chargingCompleteTimeImg, TextView chargingCompleteTimeTxt,
      TextView chargingCompleteTimeValue, View chargingConnectorDivider,
      LinearLayout chargingConnectorLl, View chargingConnectorTypeDivider,
      LinearLayout chargingConnectorTypeLl, ConstraintLayout chargingDataSection,
      ConstraintLayout chargingStartTimeConsLayout, ImageView chargingStartTimeImg,
      TextView chargingStartTimeTxt, TextView chargingStartTimeValue,
      View chargingStationNameDivider, LinearLayout chargingStationNameLl,
      CardView chargingStatusCardView, FrameLayout chargingStatusFrameLayout,
      ImageView chargingStatusImg, ConstraintLayout chargingTimeConsLayout,
      ConstraintLayout chargingTimeEnergyConsumeConstLay, ImageView chargingTimeImg,
      ProgressBar chargingTimeProgress, TextView chargingTimeTxt,
      TextView chargingTimeValue, TextView chargingStopBtn, TextView connectorTypeVal,
      TextView connectorVal, TextView emergencyNote,
      ConstraintLayout energyConsumeConsLayout, ImageView energyConsumeImg,
      TextView energyConsumeTxt, TextView energyConsumeValue,
      ConstraintLayout expectedCompleteTimeConsLayout, TextView goToDetailsBtn,
      TextView goToHomeBtn, ImageView homeIconBtn, TextView reamingTime,
      ImageView remaingTimeImg, ConstraintLayout root, TextView screenTitle,
      ConstraintLayout startCompleteTimeCons,
      ConstraintLayout startMeterReadingConsLayout, ImageView startMeterReadingImg,
      TextView startMeterReadingTxt, TextView startMeterReadingValue,
      ConstraintLayout stationDetailsConstraintLayout, TextView stationDetailsHeading,
      View stationDetailsHeadingDivider, TextView stationNameVal, TextView statusTxt,
      TextView stopChargingBtn, ConstraintLayout stopMeterConsLayout,
      ImageView stopMeterImg, ConstraintLayout stopMeterTotalAmtConstLay,
      TextView stopMeterTxt, TextView stopMeterValue, TextView stopReason,
      LinearLayout stopReasonLl, LinearLayout timeRemaingLl,
      ConstraintLayout totalAmountConsLayout, ImageView totalAmountReadingImg,
      TextView totalAmountReadingTxt, TextView totalAmountReadingValue,
      TextView unlockChargingBtn) {
    // Assignments mirror the parameter list one to one. Adding a view means adding a field, a
    // parameter, an assignment here, and a lookup plus an argument in bind, all in matching
    // positions.
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.backBtn = backBtn;
    this.batteryChargeStartMeterConstLay = batteryChargeStartMeterConstLay;
    this.batteryChargedConsLayout = batteryChargedConsLayout;
    this.batteryChargedImg = batteryChargedImg;
    this.batteryChargedTxt = batteryChargedTxt;
    this.batteryChargedValue = batteryChargedValue;
    this.batteryPercentageStatus = batteryPercentageStatus;
    this.buttonConsLayout = buttonConsLayout;
    this.chargerCapacityVal = chargerCapacityVal;
    this.chargerIdVal = chargerIdVal;
    this.chargingChargerCapacityDivider = chargingChargerCapacityDivider;
    this.chargingChargerCapacityLl = chargingChargerCapacityLl;
    this.chargingChargerIdDivider = chargingChargerIdDivider;
    this.chargingChargerIdLl = chargingChargerIdLl;
    this.chargingCompleteTimeImg = chargingCompleteTimeImg;
    this.chargingCompleteTimeTxt = chargingCompleteTimeTxt;
    this.chargingCompleteTimeValue = chargingCompleteTimeValue;
    this.chargingConnectorDivider = chargingConnectorDivider;
    this.chargingConnectorLl = chargingConnectorLl;
    this.chargingConnectorTypeDivider = chargingConnectorTypeDivider;
    this.chargingConnectorTypeLl = chargingConnectorTypeLl;
    this.chargingDataSection = chargingDataSection;
    this.chargingStartTimeConsLayout = chargingStartTimeConsLayout;
    this.chargingStartTimeImg = chargingStartTimeImg;
    this.chargingStartTimeTxt = chargingStartTimeTxt;
    this.chargingStartTimeValue = chargingStartTimeValue;
    this.chargingStationNameDivider = chargingStationNameDivider;
    this.chargingStationNameLl = chargingStationNameLl;
    this.chargingStatusCardView = chargingStatusCardView;
    this.chargingStatusFrameLayout = chargingStatusFrameLayout;
    this.chargingStatusImg = chargingStatusImg;
    this.chargingTimeConsLayout = chargingTimeConsLayout;
    this.chargingTimeEnergyConsumeConstLay = chargingTimeEnergyConsumeConstLay;
    this.chargingTimeImg = chargingTimeImg;
    this.chargingTimeProgress = chargingTimeProgress;
    this.chargingTimeTxt = chargingTimeTxt;
    this.chargingTimeValue = chargingTimeValue;
    this.chargingStopBtn = chargingStopBtn;
    this.connectorTypeVal = connectorTypeVal;
    this.connectorVal = connectorVal;
    this.emergencyNote = emergencyNote;
    this.energyConsumeConsLayout = energyConsumeConsLayout;
    this.energyConsumeImg = energyConsumeImg;
    this.energyConsumeTxt = energyConsumeTxt;
    this.energyConsumeValue = energyConsumeValue;
    this.expectedCompleteTimeConsLayout = expectedCompleteTimeConsLayout;
    this.goToDetailsBtn = goToDetailsBtn;
    this.goToHomeBtn = goToHomeBtn;
    this.homeIconBtn = homeIconBtn;
    this.reamingTime = reamingTime;
    this.remaingTimeImg = remaingTimeImg;
    this.root = root;
    this.screenTitle = screenTitle;
    this.startCompleteTimeCons = startCompleteTimeCons;
    this.startMeterReadingConsLayout = startMeterReadingConsLayout;
    this.startMeterReadingImg = startMeterReadingImg;
    this.startMeterReadingTxt = startMeterReadingTxt;
    this.startMeterReadingValue = startMeterReadingValue;
    this.stationDetailsConstraintLayout = stationDetailsConstraintLayout;
    this.stationDetailsHeading = stationDetailsHeading;
    this.stationDetailsHeadingDivider = stationDetailsHeadingDivider;
    this.stationNameVal = stationNameVal;
    this.statusTxt = statusTxt;
    this.stopChargingBtn = stopChargingBtn;
    this.stopMeterConsLayout = stopMeterConsLayout;
    this.stopMeterImg = stopMeterImg;
    this.stopMeterTotalAmtConstLay = stopMeterTotalAmtConstLay;
    this.stopMeterTxt = stopMeterTxt;
    this.stopMeterValue = stopMeterValue;
    this.stopReason = stopReason;
    this.stopReasonLl = stopReasonLl;
    this.timeRemaingLl = timeRemaingLl;
    this.totalAmountConsLayout = totalAmountConsLayout;
    this.totalAmountReadingImg = totalAmountReadingImg;
    this.totalAmountReadingTxt = totalAmountReadingTxt;
    this.totalAmountReadingValue = totalAmountReadingValue;
    this.unlockChargingBtn = unlockChargingBtn;
  }

  /**
   * Returns the outermost ConstraintLayout, the view to place into a window or parent when the
   * tree was inflated without attaching; after bind it is the same reference as the root field.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, as LayoutInflater.inflate does with a null root, so the
   * root's layout_ attributes have no parent to resolve against. The result is in no view
   * hierarchy until getRoot() is added to one.
   */
  public static RoamingChargingStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and attaches afterwards, because with true the
   * inflater returns the parent rather than the layout's own root, and bind would then search and
   * cast the wrong view.
   */
  public static RoamingChargingStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout params for the root from the parent's
    // type, although nothing is attached yet; parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.activity_roaming_charging_status, parent, false);
    // With attachToParent true, parent must be non-null; otherwise addView throws a
    // NullPointerException before any lookup runs.
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing ID, the inflated
      // tree stays attached to parent.
      parent.addView(root);
    }
    // Both inflate overloads funnel through bind, so the missing-view check applies to every
    // instance these factories create.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, not only one from inflate, as long as its root is a
   * ConstraintLayout with every required ID below it. ViewBindings.findChildViewById searches
   * inside the children of rootView, not rootView itself, which is why the root is taken by cast
   * rather than by lookup.
   */
  public static RoamingChargingStatusBinding bind(View rootView) {
    // Every child view is required; the first missing one ends in an exception naming its ID.
    int id;
    // Breaking out of this labeled block is the single failure exit: the return at its end is
    // reached only if no check breaks, and the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup, not after, so at a break it still holds the ID that just
      // failed, and the exception message depends on that. Example: if action_bar_constraint is
      // found but back_btn is not, id equals R.id.back_btn at the break and the message names
      // back_btn.
      id = R.id.action_bar_constraint;
      // If rootView is not a ViewGroup, findChildViewById returns null, so this first lookup fails
      // and the message names action_bar_constraint even though the real cause is the root's type.
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.battery_charge_start_meter_const_lay;
      ConstraintLayout batteryChargeStartMeterConstLay = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargeStartMeterConstLay == null) {
        break missingId;
      }

      id = R.id.battery_charged_cons_layout;
      ConstraintLayout batteryChargedConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargedConsLayout == null) {
        break missingId;
      }

      id = R.id.battery_charged_img;
      ImageView batteryChargedImg = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargedImg == null) {
        break missingId;
      }

      id = R.id.battery_charged_txt;
      TextView batteryChargedTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargedTxt == null) {
        break missingId;
      }

      // Lookups are independent of one another; their order matters only for which ID is reported
      // when several are absent, since the first missing one in this sequence breaks out.
      id = R.id.battery_charged_value;
      TextView batteryChargedValue = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargedValue == null) {
        break missingId;
      }

      id = R.id.battery_percentage_status;
      TextView batteryPercentageStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercentageStatus == null) {
        break missingId;
      }

      id = R.id.button_cons_layout;
      ConstraintLayout buttonConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsLayout == null) {
        break missingId;
      }

      id = R.id.charger_capacity_val;
      TextView chargerCapacityVal = ViewBindings.findChildViewById(rootView, id);
      if (chargerCapacityVal == null) {
        break missingId;
      }

      id = R.id.charger_id_val;
      TextView chargerIdVal = ViewBindings.findChildViewById(rootView, id);
      if (chargerIdVal == null) {
        break missingId;
      }

      // Assigned to a View variable, so no class check beyond View applies to this ID.
      id = R.id.charging_charger_capacity_divider;
      View chargingChargerCapacityDivider = ViewBindings.findChildViewById(rootView, id);
      if (chargingChargerCapacityDivider == null) {
        break missingId;
      }

      id = R.id.charging_charger_capacity_ll;
      LinearLayout chargingChargerCapacityLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingChargerCapacityLl == null) {
        break missingId;
      }

      id = R.id.charging_charger_id_divider;
      View chargingChargerIdDivider = ViewBindings.findChildViewById(rootView, id);
      if (chargingChargerIdDivider == null) {
        break missingId;
      }

      id = R.id.charging_charger_id_ll;
      LinearLayout chargingChargerIdLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingChargerIdLl == null) {
        break missingId;
      }

      id = R.id.charging_complete_time_img;
      ImageView chargingCompleteTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (chargingCompleteTimeImg == null) {
        break missingId;
      }

      id = R.id.charging_complete_time_txt;
      TextView chargingCompleteTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargingCompleteTimeTxt == null) {
        break missingId;
      }

      id = R.id.charging_complete_time_value;
      TextView chargingCompleteTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingCompleteTimeValue == null) {
        break missingId;
      }

      id = R.id.charging_connector_divider;
      View chargingConnectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (chargingConnectorDivider == null) {
        break missingId;
      }

      id = R.id.charging_connector_ll;
      LinearLayout chargingConnectorLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingConnectorLl == null) {
        break missingId;
      }

      id = R.id.charging_connector_type_divider;
      View chargingConnectorTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (chargingConnectorTypeDivider == null) {
        break missingId;
      }

      id = R.id.charging_connector_type_ll;
      LinearLayout chargingConnectorTypeLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingConnectorTypeLl == null) {
        break missingId;
      }

      // A container, but checked like any leaf: finding it proves nothing about its children,
      // which each have their own lookup.
      id = R.id.charging_data_section;
      ConstraintLayout chargingDataSection = ViewBindings.findChildViewById(rootView, id);
      if (chargingDataSection == null) {
        break missingId;
      }

      id = R.id.charging_start_time_cons_layout;
      ConstraintLayout chargingStartTimeConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingStartTimeConsLayout == null) {
        break missingId;
      }

      id = R.id.charging_start_time_img;
      ImageView chargingStartTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (chargingStartTimeImg == null) {
        break missingId;
      }

      id = R.id.charging_start_time_txt;
      TextView chargingStartTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargingStartTimeTxt == null) {
        break missingId;
      }

      id = R.id.charging_start_time_value;
      TextView chargingStartTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingStartTimeValue == null) {
        break missingId;
      }

      id = R.id.charging_station_name_divider;
      View chargingStationNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (chargingStationNameDivider == null) {
        break missingId;
      }

      id = R.id.charging_station_name_ll;
      LinearLayout chargingStationNameLl = ViewBindings.findChildViewById(rootView, id);
      if (chargingStationNameLl == null) {
        break missingId;
      }

      // The cast to CardView happens at this assignment, so a view of another class under this ID
      // throws ClassCastException here instead of taking the missing-view path.
      id = R.id.charging_status_card_view;
      CardView chargingStatusCardView = ViewBindings.findChildViewById(rootView, id);
      if (chargingStatusCardView == null) {
        break missingId;
      }

      id = R.id.charging_status_frame_layout;
      FrameLayout chargingStatusFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingStatusFrameLayout == null) {
        break missingId;
      }

      id = R.id.charging_status_img;
      ImageView chargingStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (chargingStatusImg == null) {
        break missingId;
      }

      id = R.id.charging_time_cons_layout;
      ConstraintLayout chargingTimeConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeConsLayout == null) {
        break missingId;
      }

      id = R.id.charging_time_energy_consume_const_lay;
      ConstraintLayout chargingTimeEnergyConsumeConstLay = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeEnergyConsumeConstLay == null) {
        break missingId;
      }

      id = R.id.charging_time_img;
      ImageView chargingTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeImg == null) {
        break missingId;
      }

      // A view under this ID that is not a ProgressBar fails the cast at this assignment, before
      // any later lookup runs.
      id = R.id.charging_time_progress;
      ProgressBar chargingTimeProgress = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeProgress == null) {
        break missingId;
      }

      id = R.id.charging_time_txt;
      TextView chargingTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeTxt == null) {
        break missingId;
      }

      id = R.id.charging_time_value;
      TextView chargingTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (chargingTimeValue == null) {
        break missingId;
      }

      // This ID and stop_charging_btn further down are distinct lookups, and either one missing
      // aborts bind.
      id = R.id.chargingstopbtn;
      TextView chargingStopBtn = ViewBindings.findChildViewById(rootView, id);
      if (chargingStopBtn == null) {
        break missingId;
      }

      id = R.id.connector_type_val;
      TextView connectorTypeVal = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeVal == null) {
        break missingId;
      }

      id = R.id.connector_val;
      TextView connectorVal = ViewBindings.findChildViewById(rootView, id);
      if (connectorVal == null) {
        break missingId;
      }

      // Visibility plays no part in findViewById, so a view set to GONE or INVISIBLE still
      // satisfies this check; only its absence from the tree fails it.
      id = R.id.emergency_note;
      TextView emergencyNote = ViewBindings.findChildViewById(rootView, id);
      if (emergencyNote == null) {
        break missingId;
      }

      id = R.id.energy_consume_cons_layout;
      ConstraintLayout energyConsumeConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeConsLayout == null) {
        break missingId;
      }

      id = R.id.energy_consume_img;
      ImageView energyConsumeImg = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeImg == null) {
        break missingId;
      }

      id = R.id.energy_consume_txt;
      TextView energyConsumeTxt = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeTxt == null) {
        break missingId;
      }

      id = R.id.energy_consume_value;
      TextView energyConsumeValue = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumeValue == null) {
        break missingId;
      }

      id = R.id.expected_complete_time_cons_layout;
      ConstraintLayout expectedCompleteTimeConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (expectedCompleteTimeConsLayout == null) {
        break missingId;
      }

      id = R.id.go_to_details_btn;
      TextView goToDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToDetailsBtn == null) {
        break missingId;
      }

      id = R.id.go_to_home_btn;
      TextView goToHomeBtn = ViewBindings.findChildViewById(rootView, id);
      if (goToHomeBtn == null) {
        break missingId;
      }

      id = R.id.home_icon_btn;
      ImageView homeIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeIconBtn == null) {
        break missingId;
      }

      // With duplicate IDs, the first child subtree of rootView that contains the ID supplies the
      // view, and later matches are never seen.
      id = R.id.reaming_time;
      TextView reamingTime = ViewBindings.findChildViewById(rootView, id);
      if (reamingTime == null) {
        break missingId;
      }

      id = R.id.remaing_time_img;
      ImageView remaingTimeImg = ViewBindings.findChildViewById(rootView, id);
      if (remaingTimeImg == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, so a ViewGroup root of another class
      // throws ClassCastException here. That happens only after every lookup above has succeeded;
      // a non-ViewGroup root has already failed at the first lookup.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups resume after the cast with the same pattern: set id, search from rootView, break
      // out on null.
      id = R.id.screen_title;
      TextView screenTitle = ViewBindings.findChildViewById(rootView, id);
      if (screenTitle == null) {
        break missingId;
      }

      id = R.id.start_complete_time_cons;
      ConstraintLayout startCompleteTimeCons = ViewBindings.findChildViewById(rootView, id);
      if (startCompleteTimeCons == null) {
        break missingId;
      }

      id = R.id.start_meter_reading_cons_layout;
      ConstraintLayout startMeterReadingConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingConsLayout == null) {
        break missingId;
      }

      id = R.id.start_meter_reading_img;
      ImageView startMeterReadingImg = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingImg == null) {
        break missingId;
      }

      id = R.id.start_meter_reading_txt;
      TextView startMeterReadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingTxt == null) {
        break missingId;
      }

      id = R.id.start_meter_reading_value;
      TextView startMeterReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingValue == null) {
        break missingId;
      }

      // Each container lookup here is separate from the lookups of the views it holds, so its
      // presence is checked whether or not its children are present.
      id = R.id.station_details_constraint_layout;
      ConstraintLayout stationDetailsConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsConstraintLayout == null) {
        break missingId;
      }

      id = R.id.station_details_heading;
      TextView stationDetailsHeading = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsHeading == null) {
        break missingId;
      }

      id = R.id.station_details_heading_divider;
      View stationDetailsHeadingDivider = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsHeadingDivider == null) {
        break missingId;
      }

      id = R.id.station_name_val;
      TextView stationNameVal = ViewBindings.findChildViewById(rootView, id);
      if (stationNameVal == null) {
        break missingId;
      }

      id = R.id.status_txt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      // Bound to its own ID, separate from chargingstopbtn above, so the two fields always refer
      // to two different lookups.
      id = R.id.stop_charging_btn;
      TextView stopChargingBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopChargingBtn == null) {
        break missingId;
      }

      id = R.id.stop_meter_cons_layout;
      ConstraintLayout stopMeterConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterConsLayout == null) {
        break missingId;
      }

      id = R.id.stop_meter_img;
      ImageView stopMeterImg = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterImg == null) {
        break missingId;
      }

      id = R.id.stop_meter_total_amt_const_lay;
      ConstraintLayout stopMeterTotalAmtConstLay = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterTotalAmtConstLay == null) {
        break missingId;
      }

      id = R.id.stop_meter_txt;
      TextView stopMeterTxt = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterTxt == null) {
        break missingId;
      }

      id = R.id.stop_meter_value;
      TextView stopMeterValue = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterValue == null) {
        break missingId;
      }

      id = R.id.stop_reason;
      TextView stopReason = ViewBindings.findChildViewById(rootView, id);
      if (stopReason == null) {
        break missingId;
      }

      // stop_reason_ll and stop_reason are each searched from rootView, not one inside the other,
      // so this check passes whatever their nesting.
      id = R.id.stop_reason_ll;
      LinearLayout stopReasonLl = ViewBindings.findChildViewById(rootView, id);
      if (stopReasonLl == null) {
        break missingId;
      }

      id = R.id.time_remaing_ll;
      LinearLayout timeRemaingLl = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaingLl == null) {
        break missingId;
      }

      id = R.id.total_amount_cons_layout;
      ConstraintLayout totalAmountConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountConsLayout == null) {
        break missingId;
      }

      // A view under this ID that is not an ImageView fails the cast at this assignment rather
      // than breaking out.
      id = R.id.total_amount_reading_img;
      ImageView totalAmountReadingImg = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountReadingImg == null) {
        break missingId;
      }

      id = R.id.total_amount_reading_txt;
      TextView totalAmountReadingTxt = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountReadingTxt == null) {
        break missingId;
      }

      id = R.id.total_amount_reading_value;
      TextView totalAmountReadingValue = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountReadingValue == null) {
        break missingId;
      }

      // Last required lookup; once it succeeds, no path leads to the exception below.
      id = R.id.unlock_charging_btn;
      TextView unlockChargingBtn = ViewBindings.findChildViewById(rootView, id);
      if (unlockChargingBtn == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. rootView is cast again here and root holds that
      // same cast object, so the first argument and root are the same object; the arguments follow
      // the constructor's parameter order exactly.
      return new RoamingChargingStatusBinding((ConstraintLayout) rootView, actionBarConstraint,
          backBtn, batteryChargeStartMeterConstLay, batteryChargedConsLayout, batteryChargedImg,
          batteryChargedTxt, batteryChargedValue, batteryPercentageStatus, buttonConsLayout,
          chargerCapacityVal, chargerIdVal, chargingChargerCapacityDivider,
          chargingChargerCapacityLl, chargingChargerIdDivider, chargingChargerIdLl,
          chargingCompleteTimeImg, chargingCompleteTimeTxt, chargingCompleteTimeValue,
          chargingConnectorDivider, chargingConnectorLl, chargingConnectorTypeDivider,
          chargingConnectorTypeLl, chargingDataSection, chargingStartTimeConsLayout,
          chargingStartTimeImg, chargingStartTimeTxt, chargingStartTimeValue,
          chargingStationNameDivider, chargingStationNameLl, chargingStatusCardView,
          chargingStatusFrameLayout, chargingStatusImg, chargingTimeConsLayout,
          chargingTimeEnergyConsumeConstLay, chargingTimeImg, chargingTimeProgress, chargingTimeTxt,
          chargingTimeValue, chargingStopBtn, connectorTypeVal, connectorVal, emergencyNote,
          energyConsumeConsLayout, energyConsumeImg, energyConsumeTxt, energyConsumeValue,
          expectedCompleteTimeConsLayout, goToDetailsBtn, goToHomeBtn, homeIconBtn, reamingTime,
          remaingTimeImg, root, screenTitle, startCompleteTimeCons, startMeterReadingConsLayout,
          startMeterReadingImg, startMeterReadingTxt, startMeterReadingValue,
          stationDetailsConstraintLayout, stationDetailsHeading, stationDetailsHeadingDivider,
          stationNameVal, statusTxt, stopChargingBtn, stopMeterConsLayout, stopMeterImg,
          stopMeterTotalAmtConstLay, stopMeterTxt, stopMeterValue, stopReason, stopReasonLl,
          timeRemaingLl, totalAmountConsLayout, totalAmountReadingImg, totalAmountReadingTxt,
          totalAmountReadingValue, unlockChargingBtn);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full name of the form
    // package:id/entry, so the message shows an entry such as back_btn rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps callers from ever receiving a binding with
    // a missing field; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
