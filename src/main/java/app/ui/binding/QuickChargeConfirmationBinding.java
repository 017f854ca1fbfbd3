/*
 * Wraps the views of the activity_qucik_charge_confirmation layout in one object with a final,
 * typed field per view. Either inflate overload builds the view tree and hands its root to bind.
 * bind fetches each required child by id, stops at the first one that is absent and reports it by
 * resource name, and otherwise passes every reference to the constructor. The root fills two
 * fields, rootView and coordinatorRoot, which hold the same CoordinatorLayout. The fields cannot
 * be reassigned after construction, but the views they point to stay live and mutable.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

public final class QuickChargeConfirmationBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; it is the same object as
   * coordinatorRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CardView addMoneyCardView;

  @NonNull
  public final ImageView addMoneyLogo;

  @NonNull
  public final TextView addMoneyTxt;

  @NonNull
  public final EditText amountVal;

  @NonNull
  public final TextView changeAmountLink;

  @NonNull
  public final TextView changeVehicleLink;

  @NonNull
  public final LinearLayout chargerIdLayout;

  @NonNull
  public final TextView chargerIdTxt;

  @NonNull
  public final TextView chargerIdValue;

  /**
   * Not found by id: bind fills it by casting the root itself, so it is identical to rootView and
   * not a separate view in the tree.
   */
  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final TextView connectorCapacityTxt;

  @NonNull
  public final TextView connectorCapacityValue;

  @NonNull
  public final CardView connectorDetailsCard;

  @NonNull
  public final TextView connectorTxt;

  @NonNull
  public final TextView connectorTypeTxt;

  @NonNull
  public final TextView connectorTypeValue;

  @NonNull
  public final TextView connectorValue;

  @NonNull
  public final ImageView connectorLogo;

  @NonNull
  public final ConstraintLayout durationAmountLayout;

  @NonNull
  public final View durationUnitDivider;

  @NonNull
  public final TextView durationVal;

  @NonNull
  public final Button estimateChargeButton;

  @NonNull
  public final TextView lowWalletIndicator;

  @NonNull
  public final CardView rootCardView;

  @NonNull
  public final ImageView startSessionLogo;

  @NonNull
  public final TextView startSessionTxt;

  @NonNull
  public final ImageView stationLogo;

  @NonNull
  public final LinearLayout stationNameLayout;

  @NonNull
  public final TextView stationNameTxt;

  @NonNull
  public final CardView subRootCardView;

  @NonNull
  public final TextView unitVal;

  @NonNull
  public final ConstraintLayout vehicleAmountLayout;

  @NonNull
  public final View vehicleNumAmountDivider;

  @NonNull
  public final Spinner vehicleNumberSpinner;

  @NonNull
  public final TextView vehicleNumberVal;

  @NonNull
  public final AutoCompleteTextView vehicleNumberAutocomplete;

  @NonNull
  public final LinearLayout walletBalanceLayout;

  @NonNull
  public final TextView walletBalanceVal;

  @NonNull
  public final ImageView walletLogo;

  public QuickChargeConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CardView addMoneyCardView, @NonNull ImageView addMoneyLogo,
      @NonNull TextView addMoneyTxt, @NonNull EditText amountVal,
      @NonNull TextView changeAmountLink, @NonNull TextView changeVehicleLink,
      @NonNull LinearLayout chargerIdLayout, @NonNull TextView chargerIdTxt,
      @NonNull TextView chargerIdValue, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull TextView connectorCapacityTxt, @NonNull TextView connectorCapacityValue,
      @NonNull CardView connectorDetailsCard, @NonNull TextView connectorTxt,
      @NonNull TextView connectorTypeTxt, @NonNull TextView connectorTypeValue,
      @NonNull TextView connectorValue, @NonNull ImageView connectorLogo,
      @NonNull ConstraintLayout durationAmountLayout, @NonNull View durationUnitDivider,
      @NonNull TextView durationVal, @NonNull Button estimateChargeButton,
      @NonNull TextView lowWalletIndicator, @NonNull CardView rootCardView,
      @NonNull ImageView startSessionLogo, @NonNull TextView startSessionTxt,
      @NonNull ImageView stationLogo, @NonNull LinearLayout stationNameLayout,
      @NonNull TextView stationNameTxt, @NonNull CardView subRootCardView, @NonNull TextView unitVal,
      @NonNull ConstraintLayout vehicleAmountLayout, @NonNull View vehicleNumAmountDivider,
      @NonNull Spinner vehicleNumberSpinner, @NonNull TextView vehicleNumberVal,
      @NonNull AutoCompleteTextView vehicleNumberAutocomplete,
      @NonNull LinearLayout walletBalanceLayout, @NonNull TextView walletBalanceVal,
      @NonNull ImageView walletLogo) {
    this.rootView = rootView;
    this.addMoneyCardView = addMoneyCardView;
    this.addMoneyLogo = addMoneyLogo;
    this.addMoneyTxt = addMoneyTxt;
    this.amountVal = amountVal;
    this.changeAmountLink = changeAmountLink;
    this.changeVehicleLink = changeVehicleLink;
    this.chargerIdLayout = chargerIdLayout;
    this.chargerIdTxt = chargerIdTxt;
    this.chargerIdValue = chargerIdValue;
    this.coordinatorRoot = coordinatorRoot;
    this.connectorCapacityTxt = connectorCapacityTxt;
    this.connectorCapacityValue = connectorCapacityValue;
    this.connectorDetailsCard = connectorDetailsCard;
    this.connectorTxt = connectorTxt;
    this.connectorTypeTxt = connectorTypeTxt;
    this.connectorTypeValue = connectorTypeValue;
    this.connectorValue = connectorValue;
    this.connectorLogo = connectorLogo;
    this.durationAmountLayout = durationAmountLayout;
    this.durationUnitDivider = durationUnitDivider;
    this.durationVal = durationVal;
    this.estimateChargeButton = estimateChargeButton;
    this.lowWalletIndicator = lowWalletIndicator;
    this.rootCardView = rootCardView;
    this.startSessionLogo = startSessionLogo;
    this.startSessionTxt = startSessionTxt;
    this.stationLogo = stationLogo;
    this.stationNameLayout = stationNameLayout;
    this.stationNameTxt = stationNameTxt;
    this.subRootCardView = subRootCardView;
    this.unitVal = unitVal;
    this.vehicleAmountLayout = vehicleAmountLayout;
    this.vehicleNumAmountDivider = vehicleNumAmountDivider;
    this.vehicleNumberSpinner = vehicleNumberSpinner;
    this.vehicleNumberVal = vehicleNumberVal;
    this.vehicleNumberAutocomplete = vehicleNumberAutocomplete;
    this.walletBalanceLayout = walletBalanceLayout;
    this.walletBalanceVal = walletBalanceVal;
    this.walletLogo = walletLogo;
  }

  /**
   * Returns the root that bind received, the same reference as coordinatorRoot.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a container and its layout_
   * attributes are not applied until it is added to one.
   */
  @NonNull
  public static QuickChargeConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used during inflation only to build matching LayoutParams for the root; attaching
   * happens separately below. When attachToParent is true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static QuickChargeConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so it returns the layout's own root rather than
    // parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_qucik_charge_confirmation, parent, false);
    // Adding the view afterwards gives the same tree as inflating with attachToRoot true, while
    // root still points at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose top is a CoordinatorLayout with these ids beneath it, not only one made
   * by inflate. Lookups run in a fixed order and the first missing id ends the search, so a layout
   * lacking both amount_val and wallet_logo reports only amount_val.
   */
  @NonNull
  public static QuickChargeConfirmationBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the view that was not found,
    // which the code after the block turns into the error message.
    int id;
    // Labeled block used as a forward jump: any break skips to the error path, while a full pass
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.add_money_card_view;
      // findChildViewById searches the root's descendants and returns its generic type, so this
      // assignment casts the result; a view with this id but another class throws
      // ClassCastException here instead of the missing-view error.
      CardView addMoneyCardView = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyCardView == null) {
        break missingId;
      }

      id = R.id.add_money_logo;
      ImageView addMoneyLogo = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyLogo == null) {
        break missingId;
      }

      id = R.id.add_money_txt;
      TextView addMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyTxt == null) {
        break missingId;
      }

      id = R.id.amount_val;
      EditText amountVal = ViewBindings.findChildViewById(rootView, id);
      if (amountVal == null) {
        break missingId;
      }

      id = R.id.change_amount_link;
      TextView changeAmountLink = ViewBindings.findChildViewById(rootView, id);
      if (changeAmountLink == null) {
        break missingId;
      }

      id = R.id.change_vehicle_link;
      TextView changeVehicleLink = ViewBindings.findChildViewById(rootView, id);
      if (changeVehicleLink == null) {
        break missingId;
      }

      id = R.id.charger_id_ll;
      LinearLayout chargerIdLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargerIdLayout == null) {
        break missingId;
      }

      id = R.id.chargerid_txt;
      TextView chargerIdTxt = ViewBindings.findChildViewById(rootView, id);
      if (chargerIdTxt == null) {
        break missingId;
      }

      id = R.id.chargerid_value;
      TextView chargerIdValue = ViewBindings.findChildViewById(rootView, id);
      if (chargerIdValue == null) {
        break missingId;
      }

      // The root has no lookup because it is the top view itself. This cast throws
      // ClassCastException if it is not a CoordinatorLayout, but only after the nine lookups above
      // have succeeded; a missing view among those is reported first.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.connector_capacity_txt;
      TextView connectorCapacityTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectorCapacityTxt == null) {
        break missingId;
      }

      id = R.id.connector_capacity_value;
      TextView connectorCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (connectorCapacityValue == null) {
        break missingId;
      }

      id = R.id.connector_details_contrat;
      CardView connectorDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (connectorDetailsCard == null) {
        break missingId;
      }

      id = R.id.connector_txt;
      TextView connectorTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectorTxt == null) {
        break missingId;
      }

      id = R.id.connector_type_txt;
      TextView connectorTypeTxt = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeTxt == null) {
        break missingId;
      }

      id = R.id.connector_type_value;
      TextView connectorTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (connectorTypeValue == null) {
        break missingId;
      }

      id = R.id.connector_value;
      TextView connectorValue = ViewBindings.findChildViewById(rootView, id);
      if (connectorValue == null) {
        break missingId;
      }

      // Ids are matched exactly as they appear in R, so this id and others like
      // duration_amount_constrt must stay in step with the layout file; the Java field names are
      // chosen separately and do not affect the lookup.
      id = R.id.conocter_logo;
      ImageView connectorLogo = ViewBindings.findChildViewById(rootView, id);
      if (connectorLogo == null) {
        break missingId;
      }

      id = R.id.duration_amount_constrt;
      ConstraintLayout durationAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationAmountLayout == null) {
        break missingId;
      }

      id = R.id.duration_unit_divider;
      View durationUnitDivider = ViewBindings.findChildViewById(rootView, id);
      if (durationUnitDivider == null) {
        break missingId;
      }

      id = R.id.duration_val;
      TextView durationVal = ViewBindings.findChildViewById(rootView, id);
      if (durationVal == null) {
        break missingId;
      }

      id = R.id.estimate_charge_btn;
      Button estimateChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (estimateChargeButton == null) {
        break missingId;
      }

      id = R.id.low_wallet_indicator;
      TextView lowWalletIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lowWalletIndicator == null) {
        break missingId;
      }

      id = R.id.root_card_view;
      CardView rootCardView = ViewBindings.findChildViewById(rootView, id);
      if (rootCardView == null) {
        break missingId;
      }

      id = R.id.start_seesion_logo;
      ImageView startSessionLogo = ViewBindings.findChildViewById(rootView, id);
      if (startSessionLogo == null) {
        break missingId;
      }

      id = R.id.start_session_txt;
      TextView startSessionTxt = ViewBindings.findChildViewById(rootView, id);
      if (startSessionTxt == null) {
        break missingId;
      }

      id = R.id.station_logo;
      ImageView stationLogo = ViewBindings.findChildViewById(rootView, id);
      if (stationLogo == null) {
        break missingId;
      }

      id = R.id.station_name_ll;
      LinearLayout stationNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (stationNameLayout == null) {
        break missingId;
      }

      id = R.id.station_name_txt;
      TextView stationNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTxt == null) {
        break missingId;
      }

      id = R.id.sub_root_card_view;
      CardView subRootCardView = ViewBindings.findChildViewById(rootView, id);
      if (subRootCardView == null) {
        break missingId;
      }

      id = R.id.unit_val;
      TextView unitVal = ViewBindings.findChildViewById(rootView, id);
      if (unitVal == null) {
        break missingId;
      }

      id = R.id.vehicle_amount_constrt;
      ConstraintLayout vehicleAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAmountLayout == null) {
        break missingId;
      }

      id = R.id.vehicle_num_amount_divider;
      View vehicleNumAmountDivider = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumAmountDivider == null) {
        break missingId;
      }

      // The spinner, vehicle_number_val and the autocomplete below are all required, so removing
      // any one of them from the layout makes bind throw.
      id = R.id.vehicleNumberSpinner;
      Spinner vehicleNumberSpinner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberSpinner == null) {
        break missingId;
      }

      id = R.id.vehicle_number_val;
      TextView vehicleNumberVal = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberVal == null) {
        break missingId;
      }

      id = R.id.vehiclenumberautocomplete;
      AutoCompleteTextView vehicleNumberAutocomplete = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberAutocomplete == null) {
        break missingId;
      }

      id = R.id.wallet_balance_ll;
      LinearLayout walletBalanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceLayout == null) {
        break missingId;
      }

      id = R.id.wallet_balance_val;
      TextView walletBalanceVal = ViewBindings.findChildViewById(rootView, id);
      if (walletBalanceVal == null) {
        break missingId;
      }

      id = R.id.wallet_logo;
      ImageView walletLogo = ViewBindings.findChildViewById(rootView, id);
      if (walletLogo == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already stored in coordinatorRoot, so both
      // fields refer to one view.
      return new QuickChargeConfirmationBinding((CoordinatorLayout) rootView, addMoneyCardView,
          addMoneyLogo, addMoneyTxt, amountVal, changeAmountLink, changeVehicleLink,
          chargerIdLayout, chargerIdTxt, chargerIdValue, coordinatorRoot, connectorCapacityTxt,
          connectorCapacityValue, connectorDetailsCard, connectorTxt, connectorTypeTxt,
          connectorTypeValue, connectorValue, connectorLogo, durationAmountLayout,
          durationUnitDivider, durationVal, estimateChargeButton, lowWalletIndicator, rootCardView,
          startSessionLogo, startSessionTxt, stationLogo, stationNameLayout, stationNameTxt,
          subRootCardView, unitVal, vehicleAmountLayout, vehicleNumAmountDivider, vehicleNumberSpinner,
          vehicleNumberVal, vehicleNumberAutocomplete, walletBalanceLayout, walletBalanceVal,
          walletLogo);
    }
    // getResourceName gives the id in package:type/name form, so the message names the layout
    // entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object; a
    // broken layout fails at bind time, before any field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
