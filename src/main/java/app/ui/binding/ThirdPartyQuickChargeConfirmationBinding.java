/*
 * Binds the views of the activity_third_party_quick_charge_confirmation layout to typed final
 * fields. Both inflate overloads inflate that layout and pass its root to bind, which can also be
 * used on a root inflated elsewhere. bind resolves thirty-seven child ids one after another and
 * reaches the constructor only if each one is found; the first missing id ends the search with a
 * NullPointerException naming it. The layout root is stored twice, as root and as subRootLayout,
 * and no field changes after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * Holds view references only: construction and the static factories are its whole behaviour. Every
 * field refers to a view in the same inflated tree, so a binding should be dropped together with
 * that tree.
 */
public final class ThirdPartyQuickChargeConfirmationBinding {
    /**
     * Top of the inflated tree. It is the same object as subRootLayout, because bind passes the
     * cast root into both positions.
     */
    public final ConstraintLayout root;
    /**
     * Apart from root and subRootLayout, each field is assigned from a findChildViewById result.
     * The generic return carries an implicit cast, so a field type that disagrees with the XML
     * view class fails inside bind with ClassCastException. Dividers are plain View, and the three
     * CardView fields need the androidx CardView class in the layout, not a platform one.
     */
    public final CardView addMoneyCard;
    public final ImageView addMoneyLogo;
    public final TextView addMoneyText;
    /**
     * Typed as EditText, so its content is editable and can be empty when read.
     */
    public final EditText amountValue;
    public final TextView changeAmountLink;
    public final TextView changeVehicleLink;
    public final LinearLayout chargerIdLayout;
    public final TextView chargerIdText;
    public final TextView chargerIdValue;
    public final TextView connectorCapacityText;
    public final TextView connectorCapacityValue;
    public final CardView connectorDetailsCard;
    public final TextView connectorText;
    public final TextView connectorTypeText;
    public final TextView connectorTypeValue;
    public final TextView connectorValue;
    public final ImageView connectorLogo;
    /**
     * A nested ConstraintLayout found by id, separate from root and subRootLayout.
     */
    public final ConstraintLayout durationAmountLayout;
    public final View durationUnitDivider;
    public final TextView durationValue;
    public final TextView lowWalletIndicator;
    /**
     * A CardView child located by id. It is a different object from root, which is what getRoot
     * returns.
     */
    public final CardView rootCard;
    public final ImageView startSessionLogo;
    public final TextView startSessionText;
    public final ImageView stationLogo;
    public final LinearLayout stationNameLayout;
    public final TextView stationNameText;
    public final CardView subRootCard;
    /**
     * Not looked up by id: bind assigns it the layout root itself, so it is identical to root.
     */
    public final ConstraintLayout subRootLayout;
    public final TextView unitValue;
    public final ConstraintLayout vehicleAmountLayout;
    public final View vehicleNumAmountDivider;
    /**
     * bind requires both this Spinner and the AutoCompleteTextView below, so the layout must
     * declare both or bind fails.
     */
    public final Spinner vehicleNumberSpinner;
    public final TextView vehicleNumberValue;
    /**
     * AutoCompleteTextView extends EditText, so this is a second editable text view alongside
     * amountValue.
     */
    public final AutoCompleteTextView vehicleNumberAutoComplete;
    public final LinearLayout walletBalanceLayout;
    public final TextView walletBalanceValue;
    public final ImageView walletLogo;
    /**
     * Stores each argument as given, with no null checks and no check that root and subRootLayout
     * are the same object; bind always passes the layout root for both.
     */
    public ThirdPartyQuickChargeConfirmationBinding(ConstraintLayout root, CardView addMoneyCard,
            ImageView addMoneyLogo, TextView addMoneyText, EditText amountValue, TextView changeAmountLink,
            TextView changeVehicleLink, LinearLayout chargerIdLayout, TextView chargerIdText, TextView chargerIdValue,
            TextView connectorCapacityText, TextView connectorCapacityValue, CardView connectorDetailsCard,
            TextView connectorText, TextView connectorTypeText, TextView connectorTypeValue, TextView connectorValue,
            ImageView connectorLogo, ConstraintLayout durationAmountLayout, View durationUnitDivider,
            TextView durationValue, TextView lowWalletIndicator, CardView rootCard, ImageView startSessionLogo,
            TextView startSessionText, ImageView stationLogo, LinearLayout stationNameLayout, TextView stationNameText,
            CardView subRootCard, ConstraintLayout subRootLayout, TextView unitValue,
            ConstraintLayout vehicleAmountLayout, View vehicleNumAmountDivider, Spinner vehicleNumberSpinner,
            TextView vehicleNumberValue, AutoCompleteTextView vehicleNumberAutoComplete,
            LinearLayout walletBalanceLayout, TextView walletBalanceValue, ImageView walletLogo) {
        this.root = root;
        this.addMoneyCard = addMoneyCard;
        this.addMoneyLogo = addMoneyLogo;
        this.addMoneyText = addMoneyText;
        this.amountValue = amountValue;
        this.changeAmountLink = changeAmountLink;
        this.changeVehicleLink = changeVehicleLink;
        this.chargerIdLayout = chargerIdLayout;
        this.chargerIdText = chargerIdText;
        this.chargerIdValue = chargerIdValue;
        this.connectorCapacityText = connectorCapacityText;
        this.connectorCapacityValue = connectorCapacityValue;
        this.connectorDetailsCard = connectorDetailsCard;
        this.connectorText = connectorText;
        this.connectorTypeText = connectorTypeText;
        this.connectorTypeValue = connectorTypeValue;
        this.connectorValue = connectorValue;
        this.connectorLogo = connectorLogo;
        this.durationAmountLayout = durationAmountLayout;
        this.durationUnitDivider = durationUnitDivider;
        this.durationValue = durationValue;
        this.lowWalletIndicator = lowWalletIndicator;
        this.rootCard = rootCard;
        this.startSessionLogo = startSessionLogo;
        this.startSessionText = startSessionText;
        this.stationLogo = stationLogo;
        this.stationNameLayout = stationNameLayout;
        this.stationNameText = stationNameText;
        this.subRootCard = subRootCard;
        this.subRootLayout = subRootLayout;
        this.unitValue = unitValue;
        this.vehicleAmountLayout = vehicleAmountLayout;
        this.vehicleNumAmountDivider = vehicleNumAmountDivider;
        this.vehicleNumberSpinner = vehicleNumberSpinner;
        this.vehicleNumberValue = vehicleNumberValue;
        this.vehicleNumberAutoComplete = vehicleNumberAutoComplete;
        this.walletBalanceLayout = walletBalanceLayout;
        this.walletBalanceValue = walletBalanceValue;
        this.walletLogo = walletLogo;
    }

    /**
     * Returns root, the ConstraintLayout at the top of the bound tree, not rootCard or
     * subRootCard.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout and binds it. The parent, if given, lets the inflater produce layout
     * parameters for the root, while attaching is decided separately by attachToParent.
     */
    public static ThirdPartyQuickChargeConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // false keeps the inflater from attaching, so root is the layout's own root rather than
        // parent, which inflate returns when it attaches.
        final View root = inflater.inflate(R.layout.activity_third_party_quick_charge_confirmation, parent, false);
        if(attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null because
            // addView is called on it. The view joins parent before bind checks its children, so a
            // bind failure leaves it attached.
            parent.addView(root);
        }
        // The binding is built from the root whether or not it was attached.
        return bind(root);
    }

    /**
     * Passes a null parent, so LayoutInflater ignores the layout_ attributes on the root element
     * and the root's size is settled only once some container adds it.
     */
    public static ThirdPartyQuickChargeConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Accepts any root inflated from this layout. Lookups run in field order with one nested if
     * per id, and only the innermost branch constructs the object. A failure at any depth falls
     * through all the closing braces to the throw at the end of the method.
     */
    public static ThirdPartyQuickChargeConfirmationBinding bind(View root) {
        // Each required child is looked up in turn; the id of the first missing one is reported.
        int viewId;
        // viewId is reassigned before every lookup, so at the exit it names the lookup that
        // failed. For example, if add_money_card_view itself is absent, viewId still equals
        // R.id.add_money_card_view and the message names it.
        viewId = R.id.add_money_card_view;
        // findChildViewById searches the views beneath root, not root itself, and returns null
        // when no view has the id.
        final CardView addMoneyCard = ViewBindings.findChildViewById(root, viewId);
        // Each null check guards the next level. A single missing view therefore skips every later
        // lookup rather than collecting all missing ids.
        if(addMoneyCard != null) {
            viewId = R.id.add_money_logo;
            final ImageView addMoneyLogo = ViewBindings.findChildViewById(root, viewId);
            if(addMoneyLogo != null) {
                viewId = R.id.add_money_txt;
                final TextView addMoneyText = ViewBindings.findChildViewById(root, viewId);
                if(addMoneyText != null) {
                    viewId = R.id.amount_val;
                    final EditText amountValue = ViewBindings.findChildViewById(root, viewId);
                    if(amountValue != null) {
                        viewId = R.id.change_amount_link;
                        final TextView changeAmountLink = ViewBindings.findChildViewById(root, viewId);
                        if(changeAmountLink != null) {
                            viewId = R.id.change_vehicle_link;
                            final TextView changeVehicleLink = ViewBindings.findChildViewById(root, viewId);
                            if(changeVehicleLink != null) {
                                viewId = R.id.charger_id_ll;
                                final LinearLayout chargerIdLayout = ViewBindings.findChildViewById(root, viewId);
                                if(chargerIdLayout != null) {
                                    viewId = R.id.chargerid_txt;
                                    final TextView chargerIdText = ViewBindings.findChildViewById(root, viewId);
                                    if(chargerIdText != null) {
                                        viewId = R.id.chargerid_value;
                                        final TextView chargerIdValue = ViewBindings.findChildViewById(root, viewId);
                                        if(chargerIdValue != null) {
                                            viewId = R.id.connector_capacity_txt;
                                            final TextView connectorCapacityText = ViewBindings.findChildViewById(root, viewId);
                                            if(connectorCapacityText != null) {
                                                viewId = R.id.connector_capacity_value;
                                                final TextView connectorCapacityValue = ViewBindings.findChildViewById(root, viewId);
                                                if(connectorCapacityValue != null) {
                                                    viewId = R.id.connector_details_contrat;
                                                    // If the first eleven ids resolve and
                                                    // connector_details_contrat does not, viewId holds
                                                    // that id at the exit and the exception names it;
                                                    // the remaining twenty-five ids are never searched.
                                                    final CardView connectorDetailsCard = ViewBindings.findChildViewById(root, viewId);
                                                    if(connectorDetailsCard != null) {
                                                        viewId = R.id.connector_txt;
                                                        final TextView connectorText = ViewBindings.findChildViewById(root, viewId);
                                                        if(connectorText != null) {
                                                            viewId = R.id.connector_type_txt;
                                                            final TextView connectorTypeText = ViewBindings.findChildViewById(root, viewId);
                                                            if(connectorTypeText != null) {
                                                                viewId = R.id.connector_type_value;
                                                                final TextView connectorTypeValue = ViewBindings.findChildViewById(root, viewId);
                                                                if(connectorTypeValue != null) {
                                                                    viewId = R.id.connector_value;
                                                                    final TextView connectorValue = ViewBindings.findChildViewById(root, viewId);
                                                                    if(connectorValue != null) {
                                                                        viewId = R.id.conocter_logo;
                                                                        final ImageView connectorLogo = ViewBindings.findChildViewById(root, viewId);
                                                                        if(connectorLogo != null) {
                                                                            viewId = R.id.duration_amount_constrt;
                                                                            final ConstraintLayout durationAmountLayout = ViewBindings.findChildViewById(root, viewId);
                                                                            if(durationAmountLayout != null) {
                                                                                viewId = R.id.duration_unit_divider;
                                                                                final View durationUnitDivider = ViewBindings.findChildViewById(root, viewId);
                                                                                if(durationUnitDivider != null) {
                                                                                    viewId = R.id.duration_val;
                                                                                    final TextView durationValue = ViewBindings.findChildViewById(root, viewId);
                                                                                    if(durationValue != null) {
                                                                                        viewId = R.id.low_wallet_indicator;
                                                                                        final TextView lowWalletIndicator = ViewBindings.findChildViewById(root, viewId);
                                                                                        if(lowWalletIndicator != null) {
                                                                                            viewId = R.id.root_card_view;
                                                                                            // Found through the same search, which never matches
                                                                                            // root itself, so this id must belong to a view
                                                                                            // below the layout root.
                                                                                            final CardView rootCard = ViewBindings.findChildViewById(root, viewId);
                                                                                            if(rootCard != null) {
                                                                                                viewId = R.id.start_seesion_logo;
                                                                                                final ImageView startSessionLogo = ViewBindings.findChildViewById(root, viewId);
                                                                                                if(startSessionLogo != null) {
                                                                                                    viewId = R.id.start_session_txt;
                                                                                                    final TextView startSessionText = ViewBindings.findChildViewById(root, viewId);
                                                                                                    if(startSessionText != null) {
                                                                                                        viewId = R.id.station_logo;
                                                                                                        final ImageView stationLogo = ViewBindings.findChildViewById(root, viewId);
                                                                                                        if(stationLogo != null) {
                                                                                                            viewId = R.id.station_name_ll;
                                                                                                            final LinearLayout stationNameLayout = ViewBindings.findChildViewById(root, viewId);
                                                                                                            if(stationNameLayout != null) {
                                                                                                                viewId = R.id.station_name_txt;
                                                                                                                final TextView stationNameText = ViewBindings.findChildViewById(root, viewId);
                                                                                                                if(stationNameText != null) {
                                                                                                                    viewId = R.id.sub_root_card_view;
                                                                                                                    final CardView subRootCard = ViewBindings.findChildViewById(root, viewId);
                                                                                                                    if(subRootCard != null) {
                                                                                                                        // Instead of a lookup, subRootLayout is the root
                                                                                                                        // cast to ConstraintLayout. The cast sits after the
                                                                                                                        // twenty-eighth lookup and before unit_val, so a
                                                                                                                        // root of another type throws ClassCastException
                                                                                                                        // here with the last nine ids unchecked. viewId is
                                                                                                                        // not updated for this step.
                                                                                                                        final ConstraintLayout subRootLayout = (ConstraintLayout)root;
                                                                                                                        viewId = R.id.unit_val;
                                                                                                                        final TextView unitValue = ViewBindings.findChildViewById(root, viewId);
                                                                                                                        if(unitValue != null) {
                                                                                                                            viewId = R.id.vehicle_amount_constrt;
                                                                                                                            final ConstraintLayout vehicleAmountLayout = ViewBindings.findChildViewById(root, viewId);
                                                                                                                            if(vehicleAmountLayout != null) {
                                                                                                                                viewId = R.id.vehicle_num_amount_divider;
                                                                                                                                final View vehicleNumAmountDivider = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                if(vehicleNumAmountDivider != null) {
                                                                                                                                    viewId = R.id.vehicleNumberSpinner;
                                                                                                                                    final Spinner vehicleNumberSpinner = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                    if(vehicleNumberSpinner != null) {
                                                                                                                                        viewId = R.id.vehicle_number_val;
                                                                                                                                        final TextView vehicleNumberValue = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                        if(vehicleNumberValue != null) {
                                                                                                                                            viewId = R.id.vehiclenumberautocomplete;
                                                                                                                                            final AutoCompleteTextView vehicleNumberAutoComplete = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                            if(vehicleNumberAutoComplete != null) {
                                                                                                                                                viewId = R.id.wallet_balance_ll;
                                                                                                                                                final LinearLayout walletBalanceLayout = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                if(walletBalanceLayout != null) {
                                                                                                                                                    viewId = R.id.wallet_balance_val;
                                                                                                                                                    final TextView walletBalanceValue = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                    if(walletBalanceValue != null) {
                                                                                                                                                        viewId = R.id.wallet_logo;
                                                                                                                                                        final ImageView walletLogo = ViewBindings.findChildViewById(root, viewId);
                                                                                                                                                        if(walletLogo != null) {
                                                                                                                                                            // subRootLayout is passed as the first argument,
                                                                                                                                                            // which becomes root, and again in its own position.
                                                                                                                                                            // getRoot(), root and subRootLayout therefore all
                                                                                                                                                            // refer to one object, and no second cast is needed
                                                                                                                                                            // here.
                                                                                                                                                            return new ThirdPartyQuickChargeConfirmationBinding(subRootLayout, addMoneyCard, addMoneyLogo, addMoneyText, amountValue, changeAmountLink, changeVehicleLink, chargerIdLayout, chargerIdText, chargerIdValue, connectorCapacityText, connectorCapacityValue, connectorDetailsCard, connectorText, connectorTypeText, connectorTypeValue, connectorValue, connectorLogo, durationAmountLayout, durationUnitDivider, durationValue, lowWalletIndicator, rootCard, startSessionLogo, startSessionText, stationLogo, stationNameLayout, stationNameText, subRootCard, subRootLayout, unitValue, vehicleAmountLayout, vehicleNumAmountDivider, vehicleNumberSpinner, vehicleNumberValue, vehicleNumberAutoComplete, walletBalanceLayout, walletBalanceValue, walletLogo);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. getResourceName turns the integer in viewId into its
        // full package:type/entry name for the message.
        final var resName = root.getResources().getResourceName(viewId);
        // Thrown as an unchecked NullPointerException, so a layout missing any required view fails
        // immediately at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

}
