/*
 * Estimates a charging cost in a dialog from one of three inputs, chosen by radio button: energy
 * units, duration, or a start and end state of charge. The constructor binds the views, reads the
 * discount and fee settings, requests battery capacities in the background and attaches listeners.
 * Choosing a connector, a battery or a mode calls clearField, which empties the other inputs and
 * recomputes the active one, while typing in an input recomputes directly. Each estimate reads the
 * connector at pricePosition, applies the per-unit discount and the fee threshold, and, when the
 * input is usable, passes its subtotal to finalPrice, which writes priceValue. The price helpers
 * share the TransactionFee field and rewrite it on every call, so its value only means something
 * right after a helper runs.
 */
package com.calrano.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingPointPriceModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.FuelCapacityModel;
import com.calrano.model.cpoSettings.Value;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import com.calrano.utils.InputFilterMinMax;

import com.google.gson.JsonObject;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Response;

/**
 * Serves as the View.OnClickListener of closeButton; the OnCancelListener method has an empty
 * body.
 */
@Keep
public class EstimatedPriceDialog extends AlertDialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    /**
     * Host activity, used for resources, toasts and the preference lookup of the organization id.
     */
    private Activity context;
    ChargingStationInfoModel chargingStationInfoModel;
    /**
     * CPO settings whose isBySoC and isByTime flags, together with ConfigurationSetting, decide
     * which mode buttons stay visible.
     */
    Value value;
    private Spinner connectorType, batteryCapacity;
    private ImageView closeButton;
    private ArrayAdapter<ChargingPointPriceModel> chargerArrayAdapter;
    /**
     * Battery list from the server response; null until getBatteryCapacity succeeds with
     * RESULT_OK.
     */
    List<FuelCapacityModel> fuelCapacityModels;
    private ArrayAdapter<FuelCapacityModel> batteryCapacityAdapter;
    /**
     * Capacity of the selected battery, multiplied by the SoC percentage to get units; it stays 0
     * until the battery spinner reports a selection, so SoC estimates made before that count 0
     * units.
     */
    int batteryCapacityValue = 0;
    /**
     * Index into chargerArrayAdapter of the connector whose price every estimate uses; the
     * connector listener updates it even for free or unpriced items.
     */
    private int pricePosition = 0;
    private TextView priceValue, discountPriceValue, estimatePriceText, estimateDiscountPriceText;
    private LinearLayout estimateDiscountPriceTextLL;
    private EditText currentSoC, durationValue, unitValue, finalSoC;
    private RadioGroup radioGroup;
    private LinearLayout durationLL, unitLL, socLL, radioBtnDivider;
    private RadioButton radioDuration, radioUnit, radioSoC;
    /**
     * Energy threshold: when the computed units or intermW fall below it, every helper sets the
     * fee to 0. Example: with 5.0 here, 4 units carry no fee and 6 units do.
     */
    Double MinConsumptionForTransactionFee = 0.0;
    /**
     * Scratch fee that each price helper rewrites just before adding it to a total, so it holds
     * the fee of the most recent calculation, discounted or not.
     */
    Double TransactionFee = 0.0;
    /**
     * Base transaction fee of the selected connector, reloaded on each connector selection; the
     * helpers derive TransactionFee from it.
     */
    Double TransactionFeeshow = 0.0;
    /**
     * Full fee, used only by the unit path for its non-discounted total.
     */
    Double TransactionFeeNotDiscounted = 0.0;
    /**
     * Per-unit discount percent. Above 0 a second, discounted price is shown; below 0 the unit
     * price rises and the discount row is hidden; at 0 the row is hidden.
     */
    private int discount;
    /**
     * Percent taken off TransactionFeeshow in the discounted calculations; a negative value raises
     * the fee. Example: a fee of 20 with 25 gives 15, and with -10 gives 22.
     */
    private int transactionFeeDiscount;

    public EstimatedPriceDialog(Activity context, ArrayAdapter<ChargingPointPriceModel> chargerArrayAdapter, Value value
            , DiscountDetailModel discountDetailModel, ChargingStationInfoModel chargingStationInfoModel) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; setView at the end of the constructor attaches it to the
        // dialog.
        final View view = inflater.inflate(R.layout.estimate_price, null);
        this.context = context;
        this.chargerArrayAdapter = chargerArrayAdapter;
        this.chargingStationInfoModel = chargingStationInfoModel;
        // Transparent window background, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.value = value;
        connectorType = (Spinner) view.findViewById(R.id.connectorType);
        batteryCapacity = (Spinner) view.findViewById(R.id.batteryCapacity);
        closeButton = (ImageView) view.findViewById(R.id.closeButton);
        priceValue = (TextView) view.findViewById(R.id.priceValue);
        discountPriceValue = (TextView) view.findViewById(R.id.discountPriceValue);
        estimatePriceText = (TextView) view.findViewById(R.id.estimatePriceText);
        estimateDiscountPriceText = (TextView) view.findViewById(R.id.estimateDiscountPriceText);
        estimateDiscountPriceTextLL = (LinearLayout) view.findViewById(R.id.estimateDiscountPriceTextLL);
        currentSoC = view.findViewById(R.id.currentSoC);
        // Start SoC is filtered with bounds 0 to 100 and end SoC with 1 to 100;
        // getEstimatedPriceBySoC later parses both with Integer.parseInt.
        currentSoC.setFilters(new InputFilter[]{new InputFilterMinMax("0", "100")});
        durationValue = view.findViewById(R.id.durationValue);
        unitValue = view.findViewById(R.id.unitValue);
        finalSoC = view.findViewById(R.id.finalSoC);
        finalSoC.setFilters(new InputFilter[]{new InputFilterMinMax("1", "100")});
        radioGroup = view.findViewById(R.id.radioGroup);
        durationLL = view.findViewById(R.id.durationLL);
        unitLL = view.findViewById(R.id.unitLL);
        socLL = view.findViewById(R.id.socLL);
        radioBtnDivider = view.findViewById(R.id.radioBtnDivider);
        radioDuration = view.findViewById(R.id.radioDuration);
        radioUnit = view.findViewById(R.id.radioUnit);
        radioSoC = view.findViewById(R.id.radioSoC);
        // Discounts and fee fields are read once, from the item at pricePosition 0. Choosing
        // another connector later reloads the fee fields, not the discounts. If discountDetailModel is null or the
        // adapter is empty, the catch leaves every value here at 0.
        try {
            discount = discountDetailModel.getPerUnitDiscount();
            transactionFeeDiscount = discountDetailModel.getTransactionFeeDiscount();
            MinConsumptionForTransactionFee = chargerArrayAdapter.getItem(pricePosition).getMinConsumptionForTransactionFee();
            TransactionFee = chargerArrayAdapter.getItem(pricePosition).getTransactionFee();
            TransactionFeeshow = chargerArrayAdapter.getItem(pricePosition).getTransactionFee();
            TransactionFeeNotDiscounted = chargerArrayAdapter.getItem(pricePosition).getTransactionFee();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Hides the discounted-price row up front when there is no positive discount; the
        // non-positive branches of the estimate methods hide it again.
        if (discount <= 0) {
            estimateDiscountPriceTextLL.setVisibility(View.GONE);
        }
        // The label follows chargingStationInfoModel.isIncTax, the same flag finalPrice uses to
        // add GST. The estimate methods choose getPriceIncTax from the separate
        // Constants.isIncTax.
        if (chargingStationInfoModel.isIncTax()) {
            estimatePriceText.setText(R.string.estimated_price_inc_gst);
        } else {
            estimatePriceText.setText(R.string.estimated_price_exc_gst);
        }

        // A mode button stays visible only when both the ConfigurationSetting flag and the value
        // flag allow it; INVISIBLE keeps its space in the layout. If value is null the exception
        // lands in the catch, and the remaining visibility changes are skipped.
        try {
            if (!ConfigurationSetting.bySoC || !value.isBySoC()) {
                radioSoC.setVisibility(View.INVISIBLE);
            }
            if (!ConfigurationSetting.byTime || !value.isByTime()) {
                radioBtnDivider.setVisibility(View.INVISIBLE);
                radioDuration.setVisibility(View.INVISIBLE);
            }
            // With both SoC and time unavailable, only the unit button is left, and it gets the
            // electricity_units label.
            if ((!ConfigurationSetting.bySoC || !value.isBySoC()) && (!ConfigurationSetting.byTime || !value.isByTime())) {
                radioUnit.setText(context.getResources().getString(R.string.electricity_units));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts the battery capacity request; the battery spinner stays empty until it succeeds.
        getBatteryCapacity();
        connectorType.setAdapter(chargerArrayAdapter);
        // Both labels start at zero. No mode is checked yet, so clearField does nothing until the
        // user picks one.
        priceValue.setText("₹ 0.00");
        discountPriceValue.setText("₹ 0.00");
        closeButton.setOnClickListener(this);

        // Each mode listener shows only its own input row, unchecks the other two buttons itself
        // and then calls clearField. The unchecks come first so that clearField sees only this
        // button checked; the isChecked false callbacks they cause do nothing.
        radioDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    unitLL.setVisibility(View.GONE);
                    socLL.setVisibility(View.GONE);
                    durationLL.setVisibility(View.VISIBLE);
                    radioUnit.setChecked(false);
                    radioSoC.setChecked(false);
                    clearField();
                }
            }
        });
        radioUnit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationLL.setVisibility(View.GONE);
                    socLL.setVisibility(View.GONE);
                    unitLL.setVisibility(View.VISIBLE);
                    radioDuration.setChecked(false);
                    radioSoC.setChecked(false);
                    clearField();
                }
            }
        });
        radioSoC.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    durationLL.setVisibility(View.GONE);
                    socLL.setVisibility(View.VISIBLE);
                    unitLL.setVisibility(View.GONE);
                    radioDuration.setChecked(false);
                    radioUnit.setChecked(false);
                    clearField();
                }
            }
        });

        // A new battery size changes the units an SoC estimate produces, so the active mode is
        // recomputed.
        batteryCapacity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                FuelCapacityModel model = (FuelCapacityModel) adapterView.getItemAtPosition(position);
                batteryCapacityValue = model.getFuelCapacity();
                clearField();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        connectorType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                priceValue.setText("₹ 0.00");
                ChargingPointPriceModel model = (ChargingPointPriceModel) parent.getItemAtPosition(position);
                // Only the threshold and the base fee are reloaded here. The helpers rebuild
                // TransactionFee from them on the next estimate, and the discounts read in the
                // constructor stay unchanged.
                MinConsumptionForTransactionFee = model.getMinConsumptionForTransactionFee();
                TransactionFeeshow = model.getTransactionFee();
                // A null, zero or negative
                // price still moves pricePosition, but it returns before clearField, so the price
                // stays at the zero just written.
                if (model.getPrice() != null) {
                    if (model.getPrice() > 0) {
                        pricePosition = position;
                    } else {
                        pricePosition = position;
                        EVSPSingleton.getInstance().showToast(R.string.freeChargingAvailable);
                        return;
                    }

                } else {
                    pricePosition = position;
                    EVSPSingleton.getInstance().showToast(R.string.noPriceSet);
                    return;
                }
                // For a positive price, clearField recomputes the active mode with the new
                // connector.
                clearField();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        unitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A NumberFormatException from parsing the unit text is caught here, and the
                // labels keep what they showed.
                try {
                    getEsitamtedPriceByunit(editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        durationValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // getEstimatedPriceByDuration handles its own parse failure by writing zeros.
                getEstimatedPriceByDuration(editable.toString());
            }
        });
        finalSoC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits to the end SoC always recompute; if the start SoC is still empty,
                // getEstimatedPriceBySoC puts an error on that field.
                getEstimatedPriceBySoC();
            }
        });
        currentSoC.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty start SoC is skipped, so clearing this field, as clearField does in
                // unit and duration mode, does not raise the start SoC error.
                if (editable.toString().length() > 0)
                    getEstimatedPriceBySoC();
            }
        });
        setView(view);
        setTitle("");
    }

    /**
     * Clears the inputs of the inactive modes and recomputes the checked one. Clearing the unit,
     * duration or end SoC field fires that field's watcher, which writes zeros to the labels, so
     * the recompute call comes last and overwrites them. In SoC mode both SoC fields keep their
     * text; with no button checked nothing happens.
     */
    private void clearField() {
        if (radioUnit.isChecked()) {
            durationValue.getText().clear();
            currentSoC.getText().clear();
            finalSoC.getText().clear();
            unitValue.requestFocus();
            currentSoC.clearFocus();
            finalSoC.clearFocus();
            durationValue.clearFocus();
            getEsitamtedPriceByunit(unitValue.getText().toString());
        } else if (radioDuration.isChecked()) {
            unitValue.getText().clear();
            currentSoC.getText().clear();
            finalSoC.getText().clear();
            unitValue.clearFocus();
            currentSoC.clearFocus();
            finalSoC.clearFocus();
            durationValue.requestFocus();
            getEstimatedPriceByDuration(durationValue.getText().toString());
        } else if (radioSoC.isChecked()) {
            unitValue.getText().clear();
            durationValue.getText().clear();
            unitValue.clearFocus();
            currentSoC.requestFocus();
            finalSoC.clearFocus();
            durationValue.clearFocus();
            getEstimatedPriceBySoC();

        }
    }

    /**
     * Sends OrganizationId to getBatteryCapacity through BackgroundWorker; doInBackground runs the
     * call, and onSuccess binds the result to the battery spinner.
     */
    private void getBatteryCapacity() {
        final JsonObject request = new JsonObject();
        request.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler<Response<List<FuelCapacityModel>>>() {
            // onError does nothing, so after a failure the spinner stays empty and
            // batteryCapacityValue stays 0.
            @Override
            public void onError(Exception ex) {

            }

            @Override
            public Response<List<FuelCapacityModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBatteryCapacity(request).execute();
            }

            @Override
            public void onSuccess(Response<List<FuelCapacityModel>> result) {
                if (result != null) {
                    try {
                        // Only a RESULT_OK response fills the spinner; any other code shows a
                        // toast, and a null response does nothing.
                        if (result.code() == Constants.RESULT_OK) {
                            fuelCapacityModels = result.body();
                            // ArrayAdapter labels each spinner row with the toString of its
                            // FuelCapacityModel.
                            batteryCapacityAdapter = new ArrayAdapter<FuelCapacityModel>(getContext(),
                                    R.layout.box_spinner, fuelCapacityModels);
                            batteryCapacityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            batteryCapacity.setAdapter(batteryCapacityAdapter);
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }


    @Override
    public void onClick(View v) {
        // Only closeButton is registered with this listener, and a click on it dismisses the
        // dialog.
        if (v == closeButton) {
            dismiss();
        }
    }

    /**
     * Units are soc percent of batteryCapacityValue, and the full fee is added only at or above
     * the threshold. Example: soc 60 with capacity 40 gives 24 units; at 10 per unit, with a fee
     * of 20 and a threshold of 5, the result is 240 + 20 = 260.
     */
    private Double getPriceBySoC(int soc, double perUnitPrice) {
        double units = ((soc / 100.0) * batteryCapacityValue);
        if (units < MinConsumptionForTransactionFee) {
            TransactionFee = 0.0;
        } else {
            TransactionFee = TransactionFeeshow;
        }
        return (units * perUnitPrice) + TransactionFee;
    }

    /**
     * Uses the same units as getPriceBySoC, but the fee is cut by transactionFeeDiscount percent.
     * Example: 24 units at 9 with a fee of 20 and 25 percent off give 216 + 15 = 231.
     */
    private Double getDiscountedPriceBySoC(int soc, double discountPerUnitPrice) {
        double unit = ((soc / 100.0) * batteryCapacityValue);
        if (unit < MinConsumptionForTransactionFee) {
            TransactionFee = 0.0;
        } else {
            if (transactionFeeDiscount > 0 || transactionFeeDiscount < 0) {
                TransactionFee = (TransactionFeeshow - (TransactionFeeshow * transactionFeeDiscount / 100.0));
            } else {
                TransactionFee = TransactionFeeshow;
            }
        }
        return (unit * discountPerUnitPrice) + TransactionFee;
    }

    /* These function is used for Estimate price calculation only *
     * This function is triggered when user change measurands      */
    private void getEsitamtedPriceByunit(String units) {
        // Empty input or a lone point resets both labels; any other text goes to
        // Double.parseDouble.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (units.equals("") || units.equals(".")) {
            priceValue.setText("₹ 0.00");
            discountPriceValue.setText("₹ 0.00");
            return;
        }
        // Sets both fee fields: TransactionFee gets the fee after transactionFeeDiscount and
        // TransactionFeeNotDiscounted the full fee, and below the threshold both are 0.
        if (Double.parseDouble(units) < MinConsumptionForTransactionFee) {
            TransactionFee = 0.0;
            TransactionFeeNotDiscounted = 0.0;
        } else if (transactionFeeDiscount != 0) {
            TransactionFee = (TransactionFeeshow - (TransactionFeeshow * transactionFeeDiscount / 100.0));
            TransactionFeeNotDiscounted = TransactionFeeshow;
        } else {
            TransactionFee = TransactionFeeshow;
            TransactionFeeNotDiscounted = TransactionFeeshow;
        }
        Log.e("", "unit price... " + chargerArrayAdapter.getItem(pricePosition).getPrice());
        // With a null price, neither label changes.
        if (chargerArrayAdapter.getItem(pricePosition).getPrice() != null) {
            if (discount > 0) {
                // discountPrice is the price less discount percent. Example: price 12 with
                // discount 10 gives 10.8; 10 units with a fee of 5 then give 125.00 in full and
                // 113.00 discounted.
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                Double discountPrice = price - ((price * discount / 100));
                String perUnitPrice = decimalFormat.format(Double.parseDouble(units) * price + TransactionFeeNotDiscounted);
                String discountPerUnitPrice = decimalFormat.format(Double.parseDouble(units) * discountPrice + TransactionFee);
                // finalPrice writes priceValue and returns the total with GST. The discounted call
                // runs first and the full-price call last, so priceValue ends on the full subtotal
                // while discountPriceValue holds the discounted bill. Example: 113.0 with isIncTax
                // and IGST 18 returns about 133.34.
                discountPriceValue.setText("₹" + finalPrice(Double.parseDouble(discountPerUnitPrice)));
                finalPrice(Double.parseDouble(perUnitPrice));
            } else if (discount < 0) {
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                // A negative discount raises the unit price: -10 on 12 gives 13.2. Only priceValue
                // is updated, and the discount row is hidden.
                Double discountPrice = price - ((price * discount / 100));
                String perUnitPrice = decimalFormat.format(Double.parseDouble(units) * discountPrice + TransactionFee);
                finalPrice(Double.parseDouble(perUnitPrice));
                estimateDiscountPriceTextLL.setVisibility(View.GONE);
            } else {
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                // With no discount, the total is units times price plus TransactionFee.
                String perUnitPrice = decimalFormat.format(Double.parseDouble(units) * price + TransactionFee);
                estimateDiscountPriceTextLL.setVisibility(View.GONE);
                finalPrice(Double.parseDouble(perUnitPrice));
            }
        }
    }

    private void getEstimatedPriceByDuration(String duration) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Empty text or a lone point resets both labels, and text that Double.parseDouble rejects
        // does the same through the catch.
        if (duration.equals("") || duration.equals(".")) {
            priceValue.setText("₹ 0.00");
            discountPriceValue.setText("₹ 0.00");
            return;
        }
        // This local double hides the durationValue EditText field for the rest of the method.
        double durationValue;
        try {
            durationValue = Double.parseDouble(duration);
        } catch (NumberFormatException e) {
            priceValue.setText("₹ 0.00");
            discountPriceValue.setText("₹ 0.00");
            return;
        }
        if (chargerArrayAdapter.getItem(pricePosition).getPrice() != null) {

            if (discount > 0) {
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                Double discountPrice = price - ((price * discount / 100));
                // The full price uses getTotalCharginPrice with the undiscounted fee, and the
                // discounted price uses getTotalDiscountedCharginPrice. Both turn the connector's
                // getVoltage and the duration into intermW units.
                String perUnitPrice = decimalFormat.format(getTotalCharginPrice(chargerArrayAdapter.getItem(pricePosition).getVoltage(), price, durationValue));
                String discountPerUnitPrice = decimalFormat.format(getTotalDiscountedCharginPrice(chargerArrayAdapter.getItem(pricePosition).getVoltage(), discountPrice, durationValue));
                // As in the unit path, the later finalPrice call leaves priceValue on the full
                // subtotal.
                discountPriceValue.setText("₹" + finalPrice(Double.parseDouble(discountPerUnitPrice)));
                finalPrice(Double.parseDouble(perUnitPrice));

            } else if (discount < 0) {
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                Double discountPrice = price - ((price * discount / 100));
                String discountPerUnitPrice = decimalFormat.format(getTotalDiscountedCharginPrice(chargerArrayAdapter.getItem(pricePosition).getVoltage(), discountPrice, durationValue));
                finalPrice(Double.parseDouble(discountPerUnitPrice));
                // finalPrice runs twice on the same subtotal. The second call writes the same
                // priceValue, and its bill goes to discountPriceValue, whose row is hidden right
                // after.
                discountPriceValue.setText("₹" + finalPrice(Double.parseDouble(discountPerUnitPrice)));
                estimateDiscountPriceTextLL.setVisibility(View.GONE);
            } else {
                Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                // Even without a per-unit discount this uses the discounted helper, so a nonzero
                // transactionFeeDiscount still changes the fee.
                String perUnitPrice = decimalFormat.format(getTotalDiscountedCharginPrice(chargerArrayAdapter.getItem(pricePosition).getVoltage(), price, durationValue));
                finalPrice(Double.parseDouble(perUnitPrice));
                estimateDiscountPriceTextLL.setVisibility(View.GONE);
            }
        }
    }


    /* These function is used for Estimate price calculation only *
     * This function is triggered when user change current SoC or Final SoC   */

    private void getEstimatedPriceBySoC() {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // An empty or "." final SoC resets both priceValue and discountPriceValue.
        if (finalSoC.getText().toString().equals("") || finalSoC.getText().toString().equals(".")) {
            priceValue.setText("₹ 0.00");
            discountPriceValue.setText("₹ 0.00");
            return;
        }
        // A null connector price leaves both labels untouched.
        if (chargerArrayAdapter.getItem(pricePosition).getPrice() != null) {

            if (currentSoC.getText().toString().length() > 0) {
                // Both fields are parsed as whole percentages, and socDiff is the share of the
                // battery to charge. Example: 20 to 80 gives 60.
                int currentSoCValue = Integer.parseInt(currentSoC.getText().toString());
                int endSoCValue = Integer.parseInt(finalSoC.getText().toString());
                int socDiff = endSoCValue - currentSoCValue;

                if (discount > 0) {
                    Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                    Double discountPrice = price - ((price * discount / 100));
                    // Only a rise in SoC is priced; an end value at or below the start resets the
                    // labels and shows a toast.
                    if (socDiff > 0) {
                        String perUnitPrice = decimalFormat.format(getPriceBySoC(socDiff, price));
                        String discountPerUnitPrice = decimalFormat.format(getDiscountedPriceBySoC(socDiff, discountPrice));
                        // This follows the same order as the other paths, so priceValue ends on
                        // the undiscounted subtotal.
                        discountPriceValue.setText("₹" + finalPrice(Double.parseDouble(discountPerUnitPrice)));
                        finalPrice(Double.parseDouble(perUnitPrice));
                    } else {
                        priceValue.setText("₹ 0.00");
                        discountPriceValue.setText("₹ 0.00");
                        Toast.makeText(context, "Please enter valid soc", Toast.LENGTH_LONG).show();
                    }
                } else if (discount < 0) {
                    Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                    Double discountPrice = price - ((price * discount / 100));
                    if (socDiff > 0) {
                        // With a negative discount, only the raised per-unit rate is priced,
                        // together with the fee from getDiscountedPriceBySoC.
                        String discountPerUnitPrice = decimalFormat.format(getDiscountedPriceBySoC(socDiff, discountPrice));
                        finalPrice(Double.parseDouble(discountPerUnitPrice));
                        estimateDiscountPriceTextLL.setVisibility(View.GONE);

                    } else {
                        priceValue.setText("₹ 0.00");
                        discountPriceValue.setText("₹ 0.00");
                        Toast.makeText(context, "Please enter valid soc", Toast.LENGTH_LONG).show();
                    }

                } else {
                    if (socDiff > 0) {
                        Double price = Constants.isIncTax ? chargerArrayAdapter.getItem(pricePosition).getPriceIncTax() : chargerArrayAdapter.getItem(pricePosition).getPrice();
                        String perUnitPrice = decimalFormat.format(getPriceBySoC(socDiff, price));
                        finalPrice(Double.parseDouble(perUnitPrice));
                        estimateDiscountPriceTextLL.setVisibility(View.GONE);

                    } else {
                        // Only priceValue is reset here, because the discount row is hidden in
                        // this branch.
                        priceValue.setText("₹ 0.00");
                        Toast.makeText(context, "Please enter valid soc", Toast.LENGTH_LONG).show();
                        estimateDiscountPriceTextLL.setVisibility(View.GONE);
                    }
                }
            } else {
                // Without a start SoC no estimate is made, and the error is shown on that field
                // instead.
                currentSoC.setError(context.getResources().getString(R.string.entersoc));
            }
        }
    }

    /**
     * sec comes from Double.parseDouble on the duration text, so a decimal such as 1.5 is priced too.
     * intermW is voltage times sec / 60. Example: voltage 7.2 and sec 120 give 2 × 7.2 = 14.4,
     * which is compared with MinConsumptionForTransactionFee before the fee is added.
     */
    private Double getTotalCharginPrice(double voltage, double actualPrice, double sec) {
        double duration = sec;
        double total = 0;
        double minutes = duration / 60.0;
        double intermW = voltage * minutes;
        try {
            // The threshold check uses intermW, and above it the full TransactionFeeshow is added.
            // The total is rounded to two places, and any exception returns 0.0.
            if (intermW < MinConsumptionForTransactionFee) {
                TransactionFee = 0.0;
            } else {
                TransactionFee = TransactionFeeshow;
            }
            total = ((intermW * actualPrice) + TransactionFee);
            return round(total, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Uses the same intermW as getTotalCharginPrice, with the fee cut by transactionFeeDiscount.
     * Example: voltage 7.2, 120 s, price 10, a fee of 20, a 50 percent fee discount and a
     * threshold of 10 give 14.4 units and 144 + 10 = 154.0.
     */
    private Double getTotalDiscountedCharginPrice(double voltage, double actualPrice, double sec) {
        double duration = sec;
        double total = 0;
        double minutes = duration / 60.0;
        double intermW = voltage * minutes;
        try {
            if (intermW < MinConsumptionForTransactionFee) {
                TransactionFee = 0.0;
            } else {
                if (transactionFeeDiscount != 0) {
                    TransactionFee = (TransactionFeeshow - (TransactionFeeshow * transactionFeeDiscount / 100.0));
                } else {
                    TransactionFee = TransactionFeeshow;
                }
            }
            total = ((intermW * actualPrice) + TransactionFee);
            return round(total, 2);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Rounds half up: it scales by 10 to the power of places, rounds to a long and scales back.
     * Example: 12.3456 with 2 becomes 1234.56, then 1235, then 12.35. A negative places value
     * throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Writes the subtotal, rounded to two places, to priceValue and returns the bill, which adds
     * the IGST percent only when the station's isIncTax is true. Example: 100 with IGST 18 shows ₹
     * 100.0 and returns 118.0. Because of this write, the last finalPrice call decides what
     * priceValue shows.
     */
    public double finalPrice(double subTotal) {
        double bill;
        Double iGst = chargingStationInfoModel.getIGST();

        if (chargingStationInfoModel.isIncTax()) {
            bill = subTotal + ((iGst * subTotal) / 100);
        } else {
            bill = subTotal;
        }
        priceValue.setText("₹ " + round(subTotal, 2));
        return bill;
    }
}
