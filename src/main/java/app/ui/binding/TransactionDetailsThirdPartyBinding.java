/*
 * Maps the views of the activity_transaction_details_third_party layout onto typed public fields,
 * so callers reach them without their own lookups. A caller either inflates the layout through one
 * of the two inflate methods or hands an already-inflated root to bind. Both paths end in bind,
 * which looks up every child by resource id, checks each result for null and then passes them all
 * to the constructor. The constructor only stores references, so the binding keeps no state beyond
 * the views themselves and shows whatever callers later do to them. The root must be a
 * ConstraintLayout, and each id must resolve to a view of its field's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.calrano.techperspect.R;

/**
 * View binding for the activity_transaction_details_third_party layout.
 */
public final class TransactionDetailsThirdPartyBinding {
    /**
     * Root of the inflated hierarchy; bind gets it by casting the view it was given, not by an id
     * lookup, so this field is the same object the caller passed in or the one inflate produced.
     */
    public final ConstraintLayout rootView;

    /**
     * First of twelve rows built the same way: a LinearLayout container, a label TextView, a value
     * TextView and a divider View. Bind fills this row from the ids actuall_tax_ll,
     * actuall_tax_txt, actuall_tax_valu and actuall_tax_view.
     */
    public final LinearLayout actualTaxLayout;
    public final TextView actualTaxLabel;
    public final TextView actualTaxValue;
    public final View actualTaxDivider;

    /**
     * Same four-view row shape, filled in bind from blocked_amount_ll, blocked_amount_txt,
     * blocked_amount_valu and blocked_amount_view; the fields only reference those views, so text
     * set here is what the screen shows.
     */
    public final LinearLayout blockedAmountLayout;
    public final TextView blockedAmountLabel;
    public final TextView blockedAmountValue;
    public final View blockedAmountDivider;

    /**
     * Row filled from charger_code_ll, charger_code_txt, charger_code_valu and charger_code_view;
     * the divider is typed as a plain View, so only View methods such as visibility are available
     * on it without a cast.
     */
    public final LinearLayout chargerCodeLayout;
    public final TextView chargerCodeLabel;
    public final TextView chargerCodeValue;
    public final View chargerCodeDivider;

    /**
     * Row filled from charging_amount_ll, charging_amount_txt, charging_amount_valu and
     * charging_amount_view.
     */
    public final LinearLayout chargingAmountLayout;
    public final TextView chargingAmountLabel;
    public final TextView chargingAmountValue;
    public final View chargingAmountDivider;

    /**
     * Row filled from charging_station_ll, charging_station_txt, charging_station_valu and
     * charging_station_view.
     */
    public final LinearLayout chargingStationLayout;
    public final TextView chargingStationLabel;
    public final TextView chargingStationValue;
    public final View chargingStationDivider;

    /**
     * Unlike the label and value rows, this container has only a divider beside it in the binding;
     * gstinCheckBox is a separate field, and the binding does not record which container it sits
     * in.
     */
    public final LinearLayout checkboxLayout;
    public final View checkboxDivider;

    /**
     * Both edit fields are AppCompatEditText, found through company_address_edtTxt and
     * company_name_edtTxt; the binding only hands out the widgets, so reading their text is up to
     * the caller.
     */
    public final AppCompatEditText companyAddressEdit;
    public final AppCompatEditText companyNameEdit;
    /**
     * The buttons in this binding are typed as TextView, not Button, so click handling goes
     * through the plain View listener API. This one pairs with the divider bound from
     * confirm_charging_btn_view.
     */
    public final TextView confirmChargingButton;
    public final View confirmChargingButtonDivider;

    /**
     * Row filled from connector_type_ll, connector_type_txt, connector_type_valu and
     * connector_type_view.
     */
    public final LinearLayout connectorTypeLayout;
    public final TextView connectorTypeLabel;
    public final TextView connectorTypeValue;
    public final View connectorTypeDivider;

    /**
     * Row filled from date_for_booking_ll, date_for_booking_txt, date_for_booking_valu and
     * date_for_booking_view.
     */
    public final LinearLayout dateForBookingLayout;
    public final TextView dateForBookingLabel;
    public final TextView dateForBookingValue;
    public final View dateForBookingDivider;

    /**
     * Group bound from the ids gstinCheckBox, gstin_comp_address_ll, gstin_comp_name_ll,
     * gstin_edtTxt, gstin_ll, gstin_ll_view and gstinTxt. Here the divider id ends in _ll_view
     * rather than _view, and the label is an AppCompatTextView, not a plain TextView.
     */
    public final CheckBox gstinCheckBox;
    public final LinearLayout gstinCompAddressLayout;
    public final LinearLayout gstinCompNameLayout;
    public final AppCompatEditText gstinEdit;
    public final LinearLayout gstinLayout;
    public final View gstinLayoutDivider;
    public final AppCompatTextView gstinLabel;
    /**
     * Bound from helpTooltipImgBtn as an AppCompatImageView; like the other buttons it has no
     * Button type, only View and ImageView behaviour.
     */
    public final AppCompatImageView helpTooltipButton;

    /**
     * Row filled from in_time_ll, in_time_ll_view, in_time_txt and in_time_valu. Its divider id
     * breaks the _view pattern of the other rows, and the divider is declared, passed and looked
     * up before the label and value, not after them.
     */
    public final LinearLayout inTimeLayout;
    public final View inTimeDivider;
    public final TextView inTimeLabel;
    public final TextView inTimeValue;

    /**
     * Three more TextView-typed buttons, bound from initiate_charging_btn,
     * make_pending_apyment_btn and manage_booking_btn; only the last has a divider of its own,
     * bound from manage_booking_btn_view.
     */
    public final TextView initiateChargingButton;
    public final TextView makePendingPaymentButton;
    public final TextView manageBookingButton;
    public final View manageBookingDivider;

    /**
     * Row filled from out_time_ll, out_time_txt, out_time_valu and out_time_view.
     */
    public final LinearLayout outTimeLayout;
    public final TextView outTimeLabel;
    public final TextView outTimeValue;
    public final View outTimeDivider;

    /**
     * Stand-alone TextView bound from pay_with_txt, with no container or divider field of its own.
     */
    public final TextView payWithLabel;

    /**
     * Row filled from payment_receive_ll, payment_receive_txt, payment_receive_valu and
     * payment_receive_view.
     */
    public final LinearLayout paymentReceiveLayout;
    public final TextView paymentReceiveLabel;
    public final TextView paymentReceiveValue;
    public final View paymentReceiveDivider;

    /**
     * The TextView from the id timer and its container from timer_ll; the binding holds no timing
     * logic, so anything that updates this text lives with the caller.
     */
    public final TextView timer;
    public final LinearLayout timerLayout;

    /**
     * Row filled from total_amount_payable_ll, total_amount_payable_txt, total_amount_payable_valu
     * and total_amount_payable_view.
     */
    public final LinearLayout totalAmountPayableLayout;
    public final TextView totalAmountPayableLabel;
    public final TextView totalAmountPayableValue;
    public final View totalAmountPayableDivider;

    /**
     * Last row, filled from vehicle_number_ll, vehicle_number_txt, vehicle_number_valu and
     * vehicle_number_divider's id vehicle_number_view; bind checks these last of all, so a layout
     * missing only one of them fails after every other lookup has passed.
     */
    public final LinearLayout vehicleNumberLayout;
    public final TextView vehicleNumberLabel;
    public final TextView vehicleNumberValue;
    public final View vehicleNumberDivider;

    /**
     * Stores each argument in the field of the same name and checks nothing itself; bind is the
     * only caller shown and has already rejected nulls. Many parameters share a type, so the
     * argument order in bind must match this list exactly. Swapping two TextView arguments, for
     * example the label and value of one row, still compiles but makes each field point at the
     * other view.
     */
    public TransactionDetailsThirdPartyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout actualTaxLayout,
            @NonNull TextView actualTaxLabel,
            @NonNull TextView actualTaxValue,
            @NonNull View actualTaxDivider,
            @NonNull LinearLayout blockedAmountLayout,
            @NonNull TextView blockedAmountLabel,
            @NonNull TextView blockedAmountValue,
            @NonNull View blockedAmountDivider,
            @NonNull LinearLayout chargerCodeLayout,
            @NonNull TextView chargerCodeLabel,
            @NonNull TextView chargerCodeValue,
            @NonNull View chargerCodeDivider,
            @NonNull LinearLayout chargingAmountLayout,
            @NonNull TextView chargingAmountLabel,
            @NonNull TextView chargingAmountValue,
            @NonNull View chargingAmountDivider,
            @NonNull LinearLayout chargingStationLayout,
            @NonNull TextView chargingStationLabel,
            @NonNull TextView chargingStationValue,
            @NonNull View chargingStationDivider,
            @NonNull LinearLayout checkboxLayout,
            @NonNull View checkboxDivider,
            @NonNull AppCompatEditText companyAddressEdit,
            @NonNull AppCompatEditText companyNameEdit,
            @NonNull TextView confirmChargingButton,
            @NonNull View confirmChargingButtonDivider,
            @NonNull LinearLayout connectorTypeLayout,
            @NonNull TextView connectorTypeLabel,
            @NonNull TextView connectorTypeValue,
            @NonNull View connectorTypeDivider,
            @NonNull LinearLayout dateForBookingLayout,
            @NonNull TextView dateForBookingLabel,
            @NonNull TextView dateForBookingValue,
            @NonNull View dateForBookingDivider,
            @NonNull CheckBox gstinCheckBox,
            @NonNull LinearLayout gstinCompAddressLayout,
            @NonNull LinearLayout gstinCompNameLayout,
            @NonNull AppCompatEditText gstinEdit,
            @NonNull LinearLayout gstinLayout,
            @NonNull View gstinLayoutDivider,
            @NonNull AppCompatTextView gstinLabel,
            @NonNull AppCompatImageView helpTooltipButton,
            @NonNull LinearLayout inTimeLayout,
            @NonNull View inTimeDivider,
            @NonNull TextView inTimeLabel,
            @NonNull TextView inTimeValue,
            @NonNull TextView initiateChargingButton,
            @NonNull TextView makePendingPaymentButton,
            @NonNull TextView manageBookingButton,
            @NonNull View manageBookingDivider,
            @NonNull LinearLayout outTimeLayout,
            @NonNull TextView outTimeLabel,
            @NonNull TextView outTimeValue,
            @NonNull View outTimeDivider,
            @NonNull TextView payWithLabel,
            @NonNull LinearLayout paymentReceiveLayout,
            @NonNull TextView paymentReceiveLabel,
            @NonNull TextView paymentReceiveValue,
            @NonNull View paymentReceiveDivider,
            @NonNull TextView timer,
            @NonNull LinearLayout timerLayout,
            @NonNull LinearLayout totalAmountPayableLayout,
            @NonNull TextView totalAmountPayableLabel,
            @NonNull TextView totalAmountPayableValue,
            @NonNull View totalAmountPayableDivider,
            @NonNull LinearLayout vehicleNumberLayout,
            @NonNull TextView vehicleNumberLabel,
            @NonNull TextView vehicleNumberValue,
            @NonNull View vehicleNumberDivider
    ) {
        // Plain assignments in parameter order; the views are not copied, so a change through a
        // field is a change to the live hierarchy.
        this.rootView = rootView;
        this.actualTaxLayout = actualTaxLayout;
        this.actualTaxLabel = actualTaxLabel;
        this.actualTaxValue = actualTaxValue;
        this.actualTaxDivider = actualTaxDivider;
        this.blockedAmountLayout = blockedAmountLayout;
        this.blockedAmountLabel = blockedAmountLabel;
        this.blockedAmountValue = blockedAmountValue;
        this.blockedAmountDivider = blockedAmountDivider;
        this.chargerCodeLayout = chargerCodeLayout;
        this.chargerCodeLabel = chargerCodeLabel;
        this.chargerCodeValue = chargerCodeValue;
        this.chargerCodeDivider = chargerCodeDivider;
        this.chargingAmountLayout = chargingAmountLayout;
        this.chargingAmountLabel = chargingAmountLabel;
        this.chargingAmountValue = chargingAmountValue;
        this.chargingAmountDivider = chargingAmountDivider;
        this.chargingStationLayout = chargingStationLayout;
        this.chargingStationLabel = chargingStationLabel;
        this.chargingStationValue = chargingStationValue;
        this.chargingStationDivider = chargingStationDivider;
        this.checkboxLayout = checkboxLayout;
        this.checkboxDivider = checkboxDivider;
        this.companyAddressEdit = companyAddressEdit;
        this.companyNameEdit = companyNameEdit;
        this.confirmChargingButton = confirmChargingButton;
        this.confirmChargingButtonDivider = confirmChargingButtonDivider;
        this.connectorTypeLayout = connectorTypeLayout;
        this.connectorTypeLabel = connectorTypeLabel;
        this.connectorTypeValue = connectorTypeValue;
        this.connectorTypeDivider = connectorTypeDivider;
        this.dateForBookingLayout = dateForBookingLayout;
        this.dateForBookingLabel = dateForBookingLabel;
        this.dateForBookingValue = dateForBookingValue;
        this.dateForBookingDivider = dateForBookingDivider;
        this.gstinCheckBox = gstinCheckBox;
        this.gstinCompAddressLayout = gstinCompAddressLayout;
        this.gstinCompNameLayout = gstinCompNameLayout;
        this.gstinEdit = gstinEdit;
        this.gstinLayout = gstinLayout;
        this.gstinLayoutDivider = gstinLayoutDivider;
        this.gstinLabel = gstinLabel;
        this.helpTooltipButton = helpTooltipButton;
        this.inTimeLayout = inTimeLayout;
        this.inTimeDivider = inTimeDivider;
        this.inTimeLabel = inTimeLabel;
        this.inTimeValue = inTimeValue;
        this.initiateChargingButton = initiateChargingButton;
        this.makePendingPaymentButton = makePendingPaymentButton;
        this.manageBookingButton = manageBookingButton;
        this.manageBookingDivider = manageBookingDivider;
        this.outTimeLayout = outTimeLayout;
        this.outTimeLabel = outTimeLabel;
        this.outTimeValue = outTimeValue;
        this.outTimeDivider = outTimeDivider;
        this.payWithLabel = payWithLabel;
        this.paymentReceiveLayout = paymentReceiveLayout;
        this.paymentReceiveLabel = paymentReceiveLabel;
        this.paymentReceiveValue = paymentReceiveValue;
        this.paymentReceiveDivider = paymentReceiveDivider;
        this.timer = timer;
        this.timerLayout = timerLayout;
        this.totalAmountPayableLayout = totalAmountPayableLayout;
        this.totalAmountPayableLabel = totalAmountPayableLabel;
        this.totalAmountPayableValue = totalAmountPayableValue;
        this.totalAmountPayableDivider = totalAmountPayableDivider;
        this.vehicleNumberLayout = vehicleNumberLayout;
        this.vehicleNumberLabel = vehicleNumberLabel;
        this.vehicleNumberValue = vehicleNumberValue;
        this.vehicleNumberDivider = vehicleNumberDivider;
    }

    /**
     * Returns the same ConstraintLayout stored in rootView, typically what a caller hands to
     * setContentView or returns from a fragment's view creation.
     */
    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    /**
     * Shortcut for the three-argument form with no parent and no attaching, so the root gets no
     * layout params from a parent; the caller must attach the returned root itself.
     */
    @NonNull
    public static TransactionDetailsThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step. The parent is passed to the inflater even when
     * attachToParent is false, so the root still gets layout params fitting that parent. With
     * attachToParent true the parent must be non-null, because the parent.addView call otherwise
     * throws a NullPointerException after inflation has already happened.
     */
    @NonNull
    public static TransactionDetailsThirdPartyBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is always refused here and done just below by hand, which yields the layout's
        // own root view in every case, the one bind needs, rather than the parent the inflater
        // returns when it attaches itself.
        View root = inflater.inflate(R.layout.activity_transaction_details_third_party, parent, false);
        // The root is added only after inflation and before binding; if bind then throws for a
        // missing view, the root stays attached to the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate paths end here, so every id check and the root cast in bind apply to
        // inflated layouts as well.
        return bind(root);
    }

    /**
     * Builds a binding from an existing root in a fixed order: for each field it sets id, asks
     * ViewBindings.findChildViewById for that id, and throws when the answer is null. That call
     * looks among the root's descendants, not at the root itself, which is why rootView needs no
     * id lookup. The result is assigned to the declared type without a check, so an id that names
     * a view of another class gives a ClassCastException instead of the null message.
     */
    @NonNull
    public static TransactionDetailsThirdPartyBinding bind(@NonNull View rootView) {
        // Every view of the layout is required; the first missing one is reported by its resource name.
        int id;

        // The one local id is reassigned before each lookup, so the message in the throw below
        // always names the id that just failed, not an earlier one.
        id = R.id.actuall_tax_ll;
        LinearLayout actualTaxLayout = ViewBindings.findChildViewById(rootView, id);
        // Checks stop at the first null, so a layout missing several views reports only the
        // earliest in this sequence; fixing that one may reveal the next on the following run.
        if (null == actualTaxLayout) {
            // getResourceName turns the int id into its package:type/entry form, so the message
            // reads like "…:id/actuall_tax_ll" instead of a bare number.
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.actuall_tax_txt;
        TextView actualTaxLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == actualTaxLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.actuall_tax_valu;
        TextView actualTaxValue = ViewBindings.findChildViewById(rootView, id);
        if (null == actualTaxValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.actuall_tax_view;
        View actualTaxDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == actualTaxDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Same find-then-check step as above, repeated for each view; the local keeps its field's
        // declared type, which fixes the cast the generic lookup performs.
        id = R.id.blocked_amount_ll;
        LinearLayout blockedAmountLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == blockedAmountLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.blocked_amount_txt;
        TextView blockedAmountLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == blockedAmountLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.blocked_amount_valu;
        TextView blockedAmountValue = ViewBindings.findChildViewById(rootView, id);
        if (null == blockedAmountValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.blocked_amount_view;
        View blockedAmountDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == blockedAmountDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Each lookup searches from the same rootView, so ids only need to be unique within this
        // layout, not nested inside the row containers found earlier.
        id = R.id.charger_code_ll;
        LinearLayout chargerCodeLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == chargerCodeLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charger_code_txt;
        TextView chargerCodeLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == chargerCodeLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charger_code_valu;
        TextView chargerCodeValue = ViewBindings.findChildViewById(rootView, id);
        if (null == chargerCodeValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charger_code_view;
        View chargerCodeDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == chargerCodeDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // No lookup depends on an earlier one; changing the order of these blocks only changes
        // which missing view gets reported first.
        id = R.id.charging_amount_ll;
        LinearLayout chargingAmountLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingAmountLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_amount_txt;
        TextView chargingAmountLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingAmountLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_amount_valu;
        TextView chargingAmountValue = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingAmountValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_amount_view;
        View chargingAmountDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingAmountDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // A view present but with a different id, or one placed outside rootView's hierarchy,
        // counts as missing here and takes the NullPointerException path.
        id = R.id.charging_station_ll;
        LinearLayout chargingStationLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingStationLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_station_txt;
        TextView chargingStationLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingStationLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_station_valu;
        TextView chargingStationValue = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingStationValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.charging_station_view;
        View chargingStationDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == chargingStationDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The checkbox container and its divider are found by id alone; nothing here ties them to
        // gstinCheckBox, which is looked up separately further down.
        id = R.id.checkbox_ll;
        LinearLayout checkboxLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == checkboxLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.checkbox_view;
        View checkboxDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == checkboxDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Edit fields are cast to AppCompatEditText, so the layout must declare them as that class
        // or a subclass of it.
        id = R.id.company_address_edtTxt;
        AppCompatEditText companyAddressEdit = ViewBindings.findChildViewById(rootView, id);
        if (null == companyAddressEdit) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.company_name_edtTxt;
        AppCompatEditText companyNameEdit = ViewBindings.findChildViewById(rootView, id);
        if (null == companyNameEdit) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The button id maps to a TextView local, so any TextView subclass in the layout,
        // including a Button, passes the cast.
        id = R.id.confirm_charging_btn;
        TextView confirmChargingButton = ViewBindings.findChildViewById(rootView, id);
        if (null == confirmChargingButton) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.confirm_charging_btn_view;
        View confirmChargingButtonDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == confirmChargingButtonDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The connector type row, checked in the usual container, label, value, divider order.
        id = R.id.connector_type_ll;
        LinearLayout connectorTypeLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == connectorTypeLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.connector_type_txt;
        TextView connectorTypeLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == connectorTypeLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.connector_type_valu;
        TextView connectorTypeValue = ViewBindings.findChildViewById(rootView, id);
        if (null == connectorTypeValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.connector_type_view;
        View connectorTypeDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == connectorTypeDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The date for booking row, checked in the same container, label, value, divider order.
        id = R.id.date_for_booking_ll;
        LinearLayout dateForBookingLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == dateForBookingLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.date_for_booking_txt;
        TextView dateForBookingLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == dateForBookingLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.date_for_booking_valu;
        TextView dateForBookingValue = ViewBindings.findChildViewById(rootView, id);
        if (null == dateForBookingValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.date_for_booking_view;
        View dateForBookingDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == dateForBookingDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // This id is camelCase while most others use underscores; the lookup simply uses
        // R.id.gstinCheckBox as it stands, and a rename in the layout must rename this reference
        // as well.
        id = R.id.gstinCheckBox;
        CheckBox gstinCheckBox = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinCheckBox) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.gstin_comp_address_ll;
        LinearLayout gstinCompAddressLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinCompAddressLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.gstin_comp_name_ll;
        LinearLayout gstinCompNameLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinCompNameLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The edit field from gstin_edtTxt is checked before its container gstin_ll; as elsewhere
        // the order only affects which missing view is reported first.
        id = R.id.gstin_edtTxt;
        AppCompatEditText gstinEdit = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinEdit) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.gstin_ll;
        LinearLayout gstinLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.gstin_ll_view;
        View gstinLayoutDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinLayoutDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The label is cast to AppCompatTextView, a narrower type than the TextView labels of the
        // rows, so a plain TextView with this id in the layout would fail the cast.
        id = R.id.gstinTxt;
        AppCompatTextView gstinLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == gstinLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Cast to AppCompatImageView; a plain ImageView with this id would not satisfy the cast.
        id = R.id.helpTooltipImgBtn;
        AppCompatImageView helpTooltipButton = ViewBindings.findChildViewById(rootView, id);
        if (null == helpTooltipButton) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The in_time group is looked up container, divider, label, value, matching the order of
        // its fields and constructor parameters rather than the order of the other rows.
        id = R.id.in_time_ll;
        LinearLayout inTimeLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == inTimeLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.in_time_ll_view;
        View inTimeDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == inTimeDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.in_time_txt;
        TextView inTimeLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == inTimeLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.in_time_valu;
        TextView inTimeValue = ViewBindings.findChildViewById(rootView, id);
        if (null == inTimeValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The three action buttons are checked one after another; none of them is optional here,
        // so each must exist in the layout even when a caller keeps it hidden.
        id = R.id.initiate_charging_btn;
        TextView initiateChargingButton = ViewBindings.findChildViewById(rootView, id);
        if (null == initiateChargingButton) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The resource is referenced by the exact id make_pending_apyment_btn; the field name
        // differs, so searching the layout for the field name will not find it.
        id = R.id.make_pending_apyment_btn;
        TextView makePendingPaymentButton = ViewBindings.findChildViewById(rootView, id);
        if (null == makePendingPaymentButton) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Only this button among the three has its own divider lookup, the one that follows.
        id = R.id.manage_booking_btn;
        TextView manageBookingButton = ViewBindings.findChildViewById(rootView, id);
        if (null == manageBookingButton) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.manage_booking_btn_view;
        View manageBookingDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == manageBookingDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The out time row, checked in the usual order.
        id = R.id.out_time_ll;
        LinearLayout outTimeLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == outTimeLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.out_time_txt;
        TextView outTimeLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == outTimeLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.out_time_valu;
        TextView outTimeValue = ViewBindings.findChildViewById(rootView, id);
        if (null == outTimeValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.out_time_view;
        View outTimeDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == outTimeDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // A lone label with no row container or divider checked beside it.
        id = R.id.pay_with_txt;
        TextView payWithLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == payWithLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The payment receive row, checked in the usual order.
        id = R.id.payment_receive_ll;
        LinearLayout paymentReceiveLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == paymentReceiveLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.payment_receive_txt;
        TextView paymentReceiveLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == paymentReceiveLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.payment_receive_valu;
        TextView paymentReceiveValue = ViewBindings.findChildViewById(rootView, id);
        if (null == paymentReceiveValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.payment_receive_view;
        View paymentReceiveDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == paymentReceiveDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The text view is checked before its container timer_ll, the reverse of the
        // container-first order of the rows.
        id = R.id.timer;
        TextView timer = ViewBindings.findChildViewById(rootView, id);
        if (null == timer) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.timer_ll;
        LinearLayout timerLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == timerLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The total amount payable row, checked in the usual order.
        id = R.id.total_amount_payable_ll;
        LinearLayout totalAmountPayableLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == totalAmountPayableLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.total_amount_payable_txt;
        TextView totalAmountPayableLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == totalAmountPayableLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.total_amount_payable_valu;
        TextView totalAmountPayableValue = ViewBindings.findChildViewById(rootView, id);
        if (null == totalAmountPayableValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.total_amount_payable_view;
        View totalAmountPayableDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == totalAmountPayableDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Last row checked; once this block and the next three pass, every field has a non-null
        // view.
        id = R.id.vehicle_number_ll;
        LinearLayout vehicleNumberLayout = ViewBindings.findChildViewById(rootView, id);
        if (null == vehicleNumberLayout) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.vehicle_number_txt;
        TextView vehicleNumberLabel = ViewBindings.findChildViewById(rootView, id);
        if (null == vehicleNumberLabel) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.vehicle_number_valu;
        TextView vehicleNumberValue = ViewBindings.findChildViewById(rootView, id);
        if (null == vehicleNumberValue) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // Final null check; from here on the only failure left is the root cast below.
        id = R.id.vehicle_number_view;
        View vehicleNumberDivider = ViewBindings.findChildViewById(rootView, id);
        if (null == vehicleNumberDivider) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        // The cast of rootView happens only after every lookup has succeeded, so a root that is
        // not a ConstraintLayout is reported by a ClassCastException, not by the missing-view
        // message. The arguments follow the constructor's parameter order one for one.
        return new TransactionDetailsThirdPartyBinding(
                (ConstraintLayout) rootView,
                actualTaxLayout,
                actualTaxLabel,
                actualTaxValue,
                actualTaxDivider,
                blockedAmountLayout,
                blockedAmountLabel,
                blockedAmountValue,
                blockedAmountDivider,
                chargerCodeLayout,
                chargerCodeLabel,
                chargerCodeValue,
                chargerCodeDivider,
                chargingAmountLayout,
                chargingAmountLabel,
                chargingAmountValue,
                chargingAmountDivider,
                chargingStationLayout,
                chargingStationLabel,
                chargingStationValue,
                chargingStationDivider,
                checkboxLayout,
                checkboxDivider,
                companyAddressEdit,
                companyNameEdit,
                confirmChargingButton,
                confirmChargingButtonDivider,
                connectorTypeLayout,
                connectorTypeLabel,
                connectorTypeValue,
                connectorTypeDivider,
                dateForBookingLayout,
                dateForBookingLabel,
                dateForBookingValue,
                dateForBookingDivider,
                gstinCheckBox,
                gstinCompAddressLayout,
                gstinCompNameLayout,
                gstinEdit,
                gstinLayout,
                gstinLayoutDivider,
                gstinLabel,
                helpTooltipButton,
                inTimeLayout,
                inTimeDivider,
                inTimeLabel,
                inTimeValue,
                initiateChargingButton,
                makePendingPaymentButton,
                manageBookingButton,
                manageBookingDivider,
                outTimeLayout,
                outTimeLabel,
                outTimeValue,
                outTimeDivider,
                payWithLabel,
                paymentReceiveLayout,
                paymentReceiveLabel,
                paymentReceiveValue,
                paymentReceiveDivider,
                timer,
                timerLayout,
                totalAmountPayableLayout,
                totalAmountPayableLabel,
                totalAmountPayableValue,
                totalAmountPayableDivider,
                vehicleNumberLayout,
                vehicleNumberLabel,
                vehicleNumberValue,
                vehicleNumberDivider
        );
    }
}
