/*
 * Turns the charging-status screen layout into one object of typed view references. inflate builds
 * the view tree from R.layout.activity_charging_status and passes its root to bind. bind looks up
 * each required child by id and hands the results to the constructor, which only stores them in
 * final fields. bind stops at the first id with no matching child and throws NullPointerException
 * naming that id, so it never returns a partly filled binding. Field names often differ from their
 * ids, and the lookup in bind is the one place where each field is paired with its id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class ChargingStatusBinding {
  /**
   * The layout root given to bind. getRoot returns it, and for a binding made by bind,
   * contentLayout refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled by the first lookup in bind, so when this view is missing, its id is the one reported,
   * even if later ids are missing too.
   */
  @NonNull
  public final ConstraintLayout actionBarConstraint;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ConstraintLayout batteryChargeStartMeterConstLay;

  /**
   * Bound from R.id.battery_charged_cons_layout. To find this view in the layout, search for that
   * id, not for a name containing soc.
   */
  @NonNull
  public final ConstraintLayout socLayout;

  @NonNull
  public final ImageView batteryChargedImg;

  @NonNull
  public final TextView batteryChargedTxt;

  /**
   * Bound from R.id.battery_charged_value.
   */
  @NonNull
  public final TextView socGained;

  /**
   * Bound from R.id.battery_percentage_status.
   */
  @NonNull
  public final TextView currentSoc;

  @NonNull
  public final ConstraintLayout buttonConsLayout;

  /**
   * Bound from R.id.charger_capacity_val.
   */
  @NonNull
  public final TextView chargerCapacity;

  /**
   * Bound from R.id.charger_id_val.
   */
  @NonNull
  public final TextView chargerCode;

  /**
   * Declared as plain View, so the layout may use any view class under this id. Fields with a
   * narrower type, such as TextView, need the layout widget to be that class.
   */
  @NonNull
  public final View chargingChargerCapacityDivider;

  @NonNull
  public final LinearLayout chargingChargerCapacityLl;

  @NonNull
  public final View chargingChargerIdDivider;

  @NonNull
  public final LinearLayout chargingChargerIdLl;

  @NonNull
  public final ImageView chargingCompleteTimeImg;

  @NonNull
  public final TextView chargingCompleteTimeTxt;

  /**
   * Bound from R.id.charging_complete_time_value, not from R.id.charging_time_value, which fills
   * bookingEndTime.
   */
  @NonNull
  public final TextView chargingTime;

  @NonNull
  public final View chargingConnectorDivider;

  @NonNull
  public final LinearLayout chargingConnectorLl;

  @NonNull
  public final View chargingConnectorTypeDivider;

  @NonNull
  public final LinearLayout chargingConnectorTypeLl;

  @NonNull
  public final ConstraintLayout chargingDataSection;

  @NonNull
  public final ConstraintLayout chargingStartTimeConsLayout;

  @NonNull
  public final ImageView chargingStartTimeImg;

  @NonNull
  public final TextView chargingStartTimeTxt;

  /**
   * Bound from R.id.charging_start_time_value.
   */
  @NonNull
  public final TextView chargingStartTime;

  @NonNull
  public final View stationNameDivider;

  @NonNull
  public final LinearLayout stationNameLl;

  /**
   * Bound from R.id.charging_status_card_view. The layout widget must be an androidx CardView for
   * the lookup's cast to succeed.
   */
  @NonNull
  public final CardView statusCardView;

  @NonNull
  public final FrameLayout statusFrameLayout;

  /**
   * Bound from R.id.charging_status_img.
   */
  @NonNull
  public final ImageView chargingImage;

  /**
   * Not looked up by id. bind stores the cast root view here.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Bound from R.id.charging_time_cons_layout. The "2" suffix keeps it apart from contentLayout,
   * which holds the root.
   */
  @NonNull
  public final ConstraintLayout timeConsLayout2;

  /**
   * Bound from R.id.charging_time_energy_consume_const_lay.
   */
  @NonNull
  public final ConstraintLayout timeEnergyConsumeLayout;

  @NonNull
  public final ImageView timeImg;

  /**
   * Bound from R.id.charging_time_progress. It is the only ProgressBar in the binding.
   */
  @NonNull
  public final ProgressBar chargingProgress;

  @NonNull
  public final TextView timeTxt;

  /**
   * Bound from R.id.charging_time_value, despite the field name. Compare chargingTime, which takes
   * charging_complete_time_value.
   */
  @NonNull
  public final TextView bookingEndTime;

  /**
   * Bound from R.id.connector_type_val.
   */
  @NonNull
  public final TextView connectorTypeCapacity;

  /**
   * Bound from R.id.connector_val.
   */
  @NonNull
  public final TextView connectorNumber;

  @NonNull
  public final TextView emergencyNote;

  @NonNull
  public final ConstraintLayout energyConsumeConsLayout;

  @NonNull
  public final ImageView energyConsumeImg;

  @NonNull
  public final TextView energyConsumeTxt;

  /**
   * Bound from R.id.energy_consume_value.
   */
  @NonNull
  public final TextView energyConsumed;

  /**
   * Bound from R.id.expected_complete_time_cons_layout.
   */
  @NonNull
  public final ConstraintLayout expectedCompleteTimeLayout;

  /**
   * Typed as TextView, like backToMapButton, stopChargingButton, payBalanceButton, unlockButton
   * and viewBookingDetailsButton. Of the fields named as buttons, only backButton and homeButton
   * are ImageView. Changing a widget's class in the layout means changing the field type here and
   * in bind.
   */
  @NonNull
  public final TextView extendBookingButton;

  /**
   * Bound from R.id.go_to_home_btn. homeButton takes home_icon_btn instead.
   */
  @NonNull
  public final TextView backToMapButton;

  /**
   * Bound from R.id.home_icon_btn.
   */
  @NonNull
  public final ImageView homeButton;

  @NonNull
  public final TextView remainingTime;

  /**
   * Bound from R.id.remaing_time_img, even though the field is named statusIcon.
   */
  @NonNull
  public final ImageView statusIcon;

  /**
   * Bound from R.id.screen_title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Bound from R.id.start_complete_time_cons.
   */
  @NonNull
  public final ConstraintLayout startCompleteTimeLayout;

  /**
   * Bound from R.id.start_meter_reading_cons_layout.
   */
  @NonNull
  public final ConstraintLayout startMeterReadingLayout;

  @NonNull
  public final ImageView startMeterReadingImg;

  @NonNull
  public final TextView startMeterReadingTxt;

  /**
   * Bound from R.id.start_meter_reading_value.
   */
  @NonNull
  public final TextView startMeterReading;

  /**
   * Bound from R.id.station_details_constraint_layout.
   */
  @NonNull
  public final ConstraintLayout stationDetailsLayout;

  /**
   * Bound from R.id.station_details_heading.
   */
  @NonNull
  public final TextView chargingLabel;

  @NonNull
  public final View stationDetailsHeadingDivider;

  /**
   * Bound from R.id.station_name_val.
   */
  @NonNull
  public final TextView chargingStationName;

  /**
   * Bound from R.id.status_txt.
   */
  @NonNull
  public final TextView connectorStatus;

  @NonNull
  public final TextView stopChargingButton;

  /**
   * Bound from R.id.stop_meter_cons_layout.
   */
  @NonNull
  public final ConstraintLayout stopMeterLayout;

  @NonNull
  public final ImageView stopMeterImg;

  /**
   * Bound from R.id.stop_meter_total_amt_const_lay.
   */
  @NonNull
  public final ConstraintLayout stopMeterTotalAmtLayout;

  @NonNull
  public final TextView stopMeterTxt;

  /**
   * Bound from R.id.stop_meter_value.
   */
  @NonNull
  public final TextView stopMeterReading;

  @NonNull
  public final TextView stopReason;

  /**
   * Bound from R.id.stop_reason_ll.
   */
  @NonNull
  public final LinearLayout stopReasonLayout;

  /**
   * Bound from R.id.time_remaing_ll. The field keeps the id's spelling.
   */
  @NonNull
  public final LinearLayout timeRemaingLl;

  /**
   * Bound from R.id.total_amount_cons_layout.
   */
  @NonNull
  public final ConstraintLayout totalAmountLayout;

  @NonNull
  public final ImageView totalAmountReadingImg;

  @NonNull
  public final TextView totalAmountReadingTxt;

  /**
   * Bound from R.id.total_amount_reading_value.
   */
  @NonNull
  public final TextView totalAmount;

  @NonNull
  public final TextView payBalanceButton;

  /**
   * Bound from R.id.unlock_charging_btn.
   */
  @NonNull
  public final TextView unlockButton;

  /**
   * Bound from R.id.view_detail_btn.
   */
  @NonNull
  public final TextView viewBookingDetailsButton;

  /**
   * Looked up second to last in bind. When this id and an earlier one are both missing, the
   * earlier one is reported.
   */
  @NonNull
  public final ConstraintLayout meterReadingLayout;

  /**
   * Filled by the last lookup in bind. It is reported only when every other required view is
   * present.
   */
  @NonNull
  public final ConstraintLayout balanceSection;

  /**
   * Stores each argument as given, without checking it. The null checks happen in bind, which is
   * the only shown caller. Parameters are positional and many share a type, so swapping two
   * TextView arguments in bind's call still compiles but puts views in the wrong fields.
   */
  public ChargingStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionBarConstraint, @NonNull ImageView backButton,
      @NonNull ConstraintLayout batteryChargeStartMeterConstLay,
      @NonNull ConstraintLayout socLayout, @NonNull ImageView batteryChargedImg,
      @NonNull TextView batteryChargedTxt, @NonNull TextView socGained,
      @NonNull TextView currentSoc, @NonNull ConstraintLayout buttonConsLayout,
      @NonNull TextView chargerCapacity, @NonNull TextView chargerCode,
      @NonNull View chargingChargerCapacityDivider, @NonNull LinearLayout chargingChargerCapacityLl,
      @NonNull View chargingChargerIdDivider, @NonNull LinearLayout chargingChargerIdLl,
      @NonNull ImageView chargingCompleteTimeImg, @NonNull TextView chargingCompleteTimeTxt,
      @NonNull TextView chargingTime, @NonNull View chargingConnectorDivider,
      @NonNull LinearLayout chargingConnectorLl, @NonNull View chargingConnectorTypeDivider,
      @NonNull LinearLayout chargingConnectorTypeLl,
      @NonNull ConstraintLayout chargingDataSection,
      @NonNull ConstraintLayout chargingStartTimeConsLayout,
      @NonNull ImageView chargingStartTimeImg, @NonNull TextView chargingStartTimeTxt,
      @NonNull TextView chargingStartTime, @NonNull View stationNameDivider,
      @NonNull LinearLayout stationNameLl, @NonNull CardView statusCardView,
      @NonNull FrameLayout statusFrameLayout, @NonNull ImageView chargingImage,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout timeConsLayout2,
      @NonNull ConstraintLayout timeEnergyConsumeLayout, @NonNull ImageView timeImg,
      @NonNull ProgressBar chargingProgress, @NonNull TextView timeTxt, @NonNull TextView bookingEndTime,
      @NonNull TextView connectorTypeCapacity, @NonNull TextView connectorNumber,
      @NonNull TextView emergencyNote, @NonNull ConstraintLayout energyConsumeConsLayout,
      @NonNull ImageView energyConsumeImg, @NonNull TextView energyConsumeTxt,
      @NonNull TextView energyConsumed, @NonNull ConstraintLayout expectedCompleteTimeLayout,
      @NonNull TextView extendBookingButton, @NonNull TextView backToMapButton,
      @NonNull ImageView homeButton, @NonNull TextView remainingTime,
      @NonNull ImageView statusIcon, @NonNull TextView titleText,
      @NonNull ConstraintLayout startCompleteTimeLayout,
      @NonNull ConstraintLayout startMeterReadingLayout, @NonNull ImageView startMeterReadingImg,
      @NonNull TextView startMeterReadingTxt, @NonNull TextView startMeterReading,
      @NonNull ConstraintLayout stationDetailsLayout, @NonNull TextView chargingLabel,
      @NonNull View stationDetailsHeadingDivider, @NonNull TextView chargingStationName,
      @NonNull TextView connectorStatus, @NonNull TextView stopChargingButton,
      @NonNull ConstraintLayout stopMeterLayout, @NonNull ImageView stopMeterImg,
      @NonNull ConstraintLayout stopMeterTotalAmtLayout, @NonNull TextView stopMeterTxt,
      @NonNull TextView stopMeterReading, @NonNull TextView stopReason,
      @NonNull LinearLayout stopReasonLayout, @NonNull LinearLayout timeRemaingLl,
      @NonNull ConstraintLayout totalAmountLayout, @NonNull ImageView totalAmountReadingImg,
      @NonNull TextView totalAmountReadingTxt, @NonNull TextView totalAmount,
      @NonNull TextView payBalanceButton, @NonNull TextView unlockButton,
      @NonNull TextView viewBookingDetailsButton, @NonNull ConstraintLayout meterReadingLayout,
      @NonNull ConstraintLayout balanceSection) {
    // Each field is final, so Java requires exactly one assignment per field here. Adding a field
    // means adding a parameter, an assignment and an argument in bind.
    this.rootView = rootView;
    this.actionBarConstraint = actionBarConstraint;
    this.backButton = backButton;
    this.batteryChargeStartMeterConstLay = batteryChargeStartMeterConstLay;
    this.socLayout = socLayout;
    this.batteryChargedImg = batteryChargedImg;
    this.batteryChargedTxt = batteryChargedTxt;
    this.socGained = socGained;
    this.currentSoc = currentSoc;
    this.buttonConsLayout = buttonConsLayout;
    this.chargerCapacity = chargerCapacity;
    this.chargerCode = chargerCode;
    this.chargingChargerCapacityDivider = chargingChargerCapacityDivider;
    this.chargingChargerCapacityLl = chargingChargerCapacityLl;
    this.chargingChargerIdDivider = chargingChargerIdDivider;
    this.chargingChargerIdLl = chargingChargerIdLl;
    this.chargingCompleteTimeImg = chargingCompleteTimeImg;
    this.chargingCompleteTimeTxt = chargingCompleteTimeTxt;
    this.chargingTime = chargingTime;
    this.chargingConnectorDivider = chargingConnectorDivider;
    this.chargingConnectorLl = chargingConnectorLl;
    this.chargingConnectorTypeDivider = chargingConnectorTypeDivider;
    this.chargingConnectorTypeLl = chargingConnectorTypeLl;
    this.chargingDataSection = chargingDataSection;
    this.chargingStartTimeConsLayout = chargingStartTimeConsLayout;
    this.chargingStartTimeImg = chargingStartTimeImg;
    this.chargingStartTimeTxt = chargingStartTimeTxt;
    this.chargingStartTime = chargingStartTime;
    this.stationNameDivider = stationNameDivider;
    this.stationNameLl = stationNameLl;
    this.statusCardView = statusCardView;
    this.statusFrameLayout = statusFrameLayout;
    this.chargingImage = chargingImage;
    this.contentLayout = contentLayout;
    this.timeConsLayout2 = timeConsLayout2;
    this.timeEnergyConsumeLayout = timeEnergyConsumeLayout;
    this.timeImg = timeImg;
    this.chargingProgress = chargingProgress;
    this.timeTxt = timeTxt;
    this.bookingEndTime = bookingEndTime;
    this.connectorTypeCapacity = connectorTypeCapacity;
    this.connectorNumber = connectorNumber;
    this.emergencyNote = emergencyNote;
    this.energyConsumeConsLayout = energyConsumeConsLayout;
    this.energyConsumeImg = energyConsumeImg;
    this.energyConsumeTxt = energyConsumeTxt;
    this.energyConsumed = energyConsumed;
    this.expectedCompleteTimeLayout = expectedCompleteTimeLayout;
    this.extendBookingButton = extendBookingButton;
    this.backToMapButton = backToMapButton;
    this.homeButton = homeButton;
    this.remainingTime = remainingTime;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.startCompleteTimeLayout = startCompleteTimeLayout;
    this.startMeterReadingLayout = startMeterReadingLayout;
    this.startMeterReadingImg = startMeterReadingImg;
    this.startMeterReadingTxt = startMeterReadingTxt;
    this.startMeterReading = startMeterReading;
    this.stationDetailsLayout = stationDetailsLayout;
    this.chargingLabel = chargingLabel;
    this.stationDetailsHeadingDivider = stationDetailsHeadingDivider;
    this.chargingStationName = chargingStationName;
    this.connectorStatus = connectorStatus;
    this.stopChargingButton = stopChargingButton;
    this.stopMeterLayout = stopMeterLayout;
    this.stopMeterImg = stopMeterImg;
    this.stopMeterTotalAmtLayout = stopMeterTotalAmtLayout;
    this.stopMeterTxt = stopMeterTxt;
    this.stopMeterReading = stopMeterReading;
    this.stopReason = stopReason;
    this.stopReasonLayout = stopReasonLayout;
    this.timeRemaingLl = timeRemaingLl;
    this.totalAmountLayout = totalAmountLayout;
    this.totalAmountReadingImg = totalAmountReadingImg;
    this.totalAmountReadingTxt = totalAmountReadingTxt;
    this.totalAmount = totalAmount;
    this.payBalanceButton = payBalanceButton;
    this.unlockButton = unlockButton;
    this.viewBookingDetailsButton = viewBookingDetailsButton;
    this.meterReadingLayout = meterReadingLayout;
    this.balanceSection = balanceSection;
  }

  /**
   * Returns the view the binding was built from; it is the same object held in contentLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout parameters derived from a
   * container, and whoever adds it later supplies them.
   */
  @NonNull
  public static ChargingStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with parent null and attachToParent false.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches, then binds, in that order. If a required view is missing, the
   * NullPointerException comes after the root has already been added to parent.
   */
  @NonNull
  public static ChargingStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true. With true, LayoutInflater.inflate returns
    // parent rather than the new layout root, so bind would search and cast the wrong view. A
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_charging_status, parent, false);
    if (attachToParent) {
      // addView appends the root as parent's last child, keeping the layout parameters the
      // inflater derived from parent.
      parent.addView(root);
    }
    // In both branches, bind receives the new layout root, never parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree has a ConstraintLayout root and all the required ids, not only a
   * view made by inflate. No views are cached beyond the returned object, so each call does the
   * full set of lookups again.
   */
  @NonNull
  public static ChargingStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with break. Success
    // returns from inside the block, so the code after it runs only on failure. id is assigned
    // before the first break can run, so Java accepts reading it after the block.
    missingId: {
      // ViewBindings.findChildViewById searches below rootView and skips rootView itself. That is
      // why the root is taken by a cast further down instead of by a lookup.
      id = R.id.action_bar_constraint;
      // The generic result is cast to the local's declared type at this assignment. If the id
      // belongs to a view of another class, ClassCastException is thrown here, not the
      // missing-view exception.
      ConstraintLayout actionBarConstraint = ViewBindings.findChildViewById(rootView, id);
      if (actionBarConstraint == null) {
        break missingId;
      }

      // For example, if the layout has action_bar_constraint but lacks back_btn, id holds
      // R.id.back_btn when the break runs. The message then ends with the resource name for
      // back_btn, and no later id is checked, so only the first gap shows up per run.
      id = R.id.back_btn;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.battery_charge_start_meter_const_lay;
      ConstraintLayout batteryChargeStartMeterConstLay = ViewBindings.findChildViewById(rootView, id);
      if (batteryChargeStartMeterConstLay == null) {
        break missingId;
      }

      id = R.id.battery_charged_cons_layout;
      ConstraintLayout socLayout = ViewBindings.findChildViewById(rootView, id);
      if (socLayout == null) {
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

      id = R.id.battery_charged_value;
      TextView socGained = ViewBindings.findChildViewById(rootView, id);
      if (socGained == null) {
        break missingId;
      }

      id = R.id.battery_percentage_status;
      TextView currentSoc = ViewBindings.findChildViewById(rootView, id);
      if (currentSoc == null) {
        break missingId;
      }

      id = R.id.button_cons_layout;
      ConstraintLayout buttonConsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonConsLayout == null) {
        break missingId;
      }

      id = R.id.charger_capacity_val;
      TextView chargerCapacity = ViewBindings.findChildViewById(rootView, id);
      if (chargerCapacity == null) {
        break missingId;
      }

      id = R.id.charger_id_val;
      TextView chargerCode = ViewBindings.findChildViewById(rootView, id);
      if (chargerCode == null) {
        break missingId;
      }

      id = R.id.charging_charger_capacity_divider;
      // The local is plain View, so any widget class under this id passes. A missing id still
      // breaks out like the others.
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
      // charging_complete_time_value fills chargingTime, while charging_time_value further down
      // fills bookingEndTime. The two lookups are easy to confuse when editing.
      TextView chargingTime = ViewBindings.findChildViewById(rootView, id);
      if (chargingTime == null) {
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
      TextView chargingStartTime = ViewBindings.findChildViewById(rootView, id);
      if (chargingStartTime == null) {
        break missingId;
      }

      id = R.id.charging_station_name_divider;
      View stationNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (stationNameDivider == null) {
        break missingId;
      }

      id = R.id.charging_station_name_ll;
      LinearLayout stationNameLl = ViewBindings.findChildViewById(rootView, id);
      if (stationNameLl == null) {
        break missingId;
      }

      id = R.id.charging_status_card_view;
      CardView statusCardView = ViewBindings.findChildViewById(rootView, id);
      if (statusCardView == null) {
        break missingId;
      }

      id = R.id.charging_status_frame_layout;
      FrameLayout statusFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusFrameLayout == null) {
        break missingId;
      }

      id = R.id.charging_status_img;
      ImageView chargingImage = ViewBindings.findChildViewById(rootView, id);
      if (chargingImage == null) {
        break missingId;
      }

      // The root itself is reused here instead of being looked up by id, so contentLayout and
      // rootView are always the same object. The cast throws ClassCastException before any
      // NullPointerException path can run if the layout root is not a ConstraintLayout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Unlike contentLayout, this one is a real child lookup, so it can fail like the others.
      id = R.id.charging_time_cons_layout;
      ConstraintLayout timeConsLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (timeConsLayout2 == null) {
        break missingId;
      }

      id = R.id.charging_time_energy_consume_const_lay;
      ConstraintLayout timeEnergyConsumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeEnergyConsumeLayout == null) {
        break missingId;
      }

      id = R.id.charging_time_img;
      ImageView timeImg = ViewBindings.findChildViewById(rootView, id);
      if (timeImg == null) {
        break missingId;
      }

      id = R.id.charging_time_progress;
      ProgressBar chargingProgress = ViewBindings.findChildViewById(rootView, id);
      if (chargingProgress == null) {
        break missingId;
      }

      id = R.id.charging_time_txt;
      TextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.charging_time_value;
      // This is the pair to the chargingTime lookup above. This view is shown to callers as
      // bookingEndTime.
      TextView bookingEndTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingEndTime == null) {
        break missingId;
      }

      id = R.id.connector_type_val;
      TextView connectorTypeCapacity = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeCapacity == null) {
        break missingId;
      }

      id = R.id.connector_val;
      TextView connectorNumber = ViewBindings.findChildViewById(rootView, id);
      if (connectorNumber == null) {
        break missingId;
      }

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
      TextView energyConsumed = ViewBindings.findChildViewById(rootView, id);
      if (energyConsumed == null) {
        break missingId;
      }

      id = R.id.expected_complete_time_cons_layout;
      ConstraintLayout expectedCompleteTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (expectedCompleteTimeLayout == null) {
        break missingId;
      }

      id = R.id.extend_booking_btn;
      TextView extendBookingButton = ViewBindings.findChildViewById(rootView, id);
      if (extendBookingButton == null) {
        break missingId;
      }

      id = R.id.go_to_home_btn;
      // go_to_home_btn fills backToMapButton as a TextView, while home_icon_btn just below fills
      // homeButton as an ImageView.
      TextView backToMapButton = ViewBindings.findChildViewById(rootView, id);
      if (backToMapButton == null) {
        break missingId;
      }

      id = R.id.home_icon_btn;
      ImageView homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      // The id keeps its spelling, reaming_time; the field is remainingTime. The ids below,
      // remaing_time_img and time_remaing_ll, keep theirs too.
      id = R.id.reaming_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.remaing_time_img;
      // The image under remaing_time_img is stored as statusIcon, not under a name that mentions
      // time.
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.screen_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.start_complete_time_cons;
      ConstraintLayout startCompleteTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startCompleteTimeLayout == null) {
        break missingId;
      }

      id = R.id.start_meter_reading_cons_layout;
      ConstraintLayout startMeterReadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReadingLayout == null) {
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
      TextView startMeterReading = ViewBindings.findChildViewById(rootView, id);
      if (startMeterReading == null) {
        break missingId;
      }

      id = R.id.station_details_constraint_layout;
      ConstraintLayout stationDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsLayout == null) {
        break missingId;
      }

      id = R.id.station_details_heading;
      // The heading view is stored as chargingLabel, not under a name that mentions station
      // details.
      TextView chargingLabel = ViewBindings.findChildViewById(rootView, id);
      if (chargingLabel == null) {
        break missingId;
      }

      id = R.id.station_details_heading_divider;
      View stationDetailsHeadingDivider = ViewBindings.findChildViewById(rootView, id);
      if (stationDetailsHeadingDivider == null) {
        break missingId;
      }

      id = R.id.station_name_val;
      TextView chargingStationName = ViewBindings.findChildViewById(rootView, id);
      if (chargingStationName == null) {
        break missingId;
      }

      id = R.id.status_txt;
      // status_txt is stored as connectorStatus.
      TextView connectorStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectorStatus == null) {
        break missingId;
      }

      id = R.id.stop_charging_btn;
      TextView stopChargingButton = ViewBindings.findChildViewById(rootView, id);
      if (stopChargingButton == null) {
        break missingId;
      }

      id = R.id.stop_meter_cons_layout;
      ConstraintLayout stopMeterLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterLayout == null) {
        break missingId;
      }

      id = R.id.stop_meter_img;
      ImageView stopMeterImg = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterImg == null) {
        break missingId;
      }

      id = R.id.stop_meter_total_amt_const_lay;
      ConstraintLayout stopMeterTotalAmtLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterTotalAmtLayout == null) {
        break missingId;
      }

      id = R.id.stop_meter_txt;
      TextView stopMeterTxt = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterTxt == null) {
        break missingId;
      }

      id = R.id.stop_meter_value;
      TextView stopMeterReading = ViewBindings.findChildViewById(rootView, id);
      if (stopMeterReading == null) {
        break missingId;
      }

      id = R.id.stop_reason;
      TextView stopReason = ViewBindings.findChildViewById(rootView, id);
      if (stopReason == null) {
        break missingId;
      }

      id = R.id.stop_reason_ll;
      LinearLayout stopReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (stopReasonLayout == null) {
        break missingId;
      }

      id = R.id.time_remaing_ll;
      LinearLayout timeRemaingLl = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaingLl == null) {
        break missingId;
      }

      id = R.id.total_amount_cons_layout;
      ConstraintLayout totalAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLayout == null) {
        break missingId;
      }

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
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      // The id spelling total_paybalanace_amt differs from the field name payBalanceButton. Keep
      // the id exactly as written here, or R.id will not resolve.
      id = R.id.total_paybalanace_amt;
      TextView payBalanceButton = ViewBindings.findChildViewById(rootView, id);
      if (payBalanceButton == null) {
        break missingId;
      }

      id = R.id.unlock_charging_btn;
      TextView unlockButton = ViewBindings.findChildViewById(rootView, id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.view_detail_btn;
      TextView viewBookingDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewBookingDetailsButton == null) {
        break missingId;
      }

      id = R.id.meter_reading_layout;
      // These last two lookups follow view_detail_btn. Moving them changes only which id is
      // reported when several are missing, not what a successful call returns.
      ConstraintLayout meterReadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (meterReadingLayout == null) {
        break missingId;
      }

      id = R.id.balance_section;
      ConstraintLayout balanceSection = ViewBindings.findChildViewById(rootView, id);
      if (balanceSection == null) {
        break missingId;
      }

      // Reached only when each lookup above returned non-null. rootView is cast again for the
      // first parameter. It is the same object as contentLayout, so getRoot and contentLayout
      // agree. The arguments must follow the constructor's parameter order exactly.
      return new ChargingStatusBinding((ConstraintLayout) rootView, actionBarConstraint, backButton,
          batteryChargeStartMeterConstLay, socLayout, batteryChargedImg,
          batteryChargedTxt, socGained, currentSoc, buttonConsLayout,
          chargerCapacity, chargerCode, chargingChargerCapacityDivider,
          chargingChargerCapacityLl, chargingChargerIdDivider, chargingChargerIdLl,
          chargingCompleteTimeImg, chargingCompleteTimeTxt, chargingTime,
          chargingConnectorDivider, chargingConnectorLl, chargingConnectorTypeDivider,
          chargingConnectorTypeLl, chargingDataSection, chargingStartTimeConsLayout,
          chargingStartTimeImg, chargingStartTimeTxt, chargingStartTime, stationNameDivider,
          stationNameLl, statusCardView, statusFrameLayout, chargingImage, contentLayout, timeConsLayout2,
          timeEnergyConsumeLayout, timeImg, chargingProgress, timeTxt, bookingEndTime, connectorTypeCapacity,
          connectorNumber, emergencyNote, energyConsumeConsLayout, energyConsumeImg, energyConsumeTxt,
          energyConsumed, expectedCompleteTimeLayout, extendBookingButton, backToMapButton, homeButton,
          remainingTime, statusIcon, titleText, startCompleteTimeLayout, startMeterReadingLayout,
          startMeterReadingImg, startMeterReadingTxt, startMeterReading, stationDetailsLayout,
          chargingLabel, stationDetailsHeadingDivider, chargingStationName, connectorStatus,
          stopChargingButton, stopMeterLayout, stopMeterImg, stopMeterTotalAmtLayout, stopMeterTxt,
          stopMeterReading, stopReason, stopReasonLayout, timeRemaingLl, totalAmountLayout,
          totalAmountReadingImg, totalAmountReadingTxt, totalAmount, payBalanceButton,
          unlockButton, viewBookingDetailsButton, meterReadingLayout, balanceSection);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName turns
    // the numeric id into its full package:id/entry name, so the message names the layout id
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException with that name appended, for example one
    // ending in id/back_btn. No binding is returned, so callers get either every view or none.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
