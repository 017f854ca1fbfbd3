package com.calrano.PaymentGateway;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.WalletListActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.WalletListModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;
import java.text.DecimalFormat;
import java.util.List;

import api.ApiResponse;
import paytm.PaytmCallback;

import app.paytm.PaymentCallback;

/**
 * Keeps the class from being removed or renamed during shrinking, since it is referenced through
 * the payment callback interfaces.
 */
@Keep
public class PayWithPaytm extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    /**
     * Never replaced; only its party id is filled in from the station info.
     */
    private final ChargerBookingDetailsModel chargerBookingDetailsModel = new ChargerBookingDetailsModel();
    TextView actualTax, bookingDiscountPrice, promoText;
    LinearLayout bookingDiscountPriceLL, totalSavingLL;
    View bookingDiscountPrice_view;
    Button promoButton, clearPromo;
    TextView totalSavings;
    EditText promoCode;
    double tTax;

    DiscountDetailModel informations;
    GetPromoCodeDetailsModel promoDetails;

    DecimalFormat dp;
    private ChargingStationBookingModel bookingModel = new ChargingStationBookingModel();
    /**
     * Stays 0 until a promo code is accepted.
     */
    int promoID = 0;
    boolean isFreeCharge;
    boolean isCash;
    boolean IsPayBookingFee, IsSubscription;

    ChargingStationInfoModel chargingStationDetailModel;

    TextView totalAmount;

    /**
     * Fetches the discount settings for the configured CPO and the user's corporate id, and
     * applies them when they qualify.
     */
    public void getDiscountDetails() {

        RequestParams params = new RequestParams();
        params.put("CPOId", ConfigurationSetting.CPOId);
        params.putString("RelationTypeId", "0");
        params.put("RelativeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID());

        BackgroundWorker.createWithMessage(PayWithPaytm.this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<ApiResponse<DiscountDetailModel>>() {
            @Override
            public ApiResponse<DiscountDetailModel> doInBackground() {
                return EVSPSingleton.getRestApi().GetDiscountDetails(params).execute();
            }

            // Failures are ignored here: no message is shown, and informations keeps whatever
            // value it had before.
            @Override
            public void onError(Exception e) {

            }

            @Override
            public void onSuccess(ApiResponse<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.getCode() == Constants.RESULT_OK) {
                        informations = response.getData();

                        try {
                            // The discount is applied only for users with a corporate id above 0
                            // and a non-zero per-unit discount. A null payload throws inside this
                            // try and is only printed.
                            if (PrefrenencesManager.getInstance(PayWithPaytm.this).getCorporateID() > 0) {
                                if (informations.getPerUnitDiscount() != 0) {
                                    getDiscountApply();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });

    }

    /**
     * Validates the typed promo code against the current tax and booking. On success it rewrites
     * the shown total, tax and discounts.
     */
    public void getPromoCodeDetails(final String promoCodeText) {

        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                RequestParams params = new RequestParams();
                params.putString("PromoCodeText", promoCodeText);
                // The organization and employee ids are stored as strings and parsed here; a
                // non-numeric value throws on the worker and reaches onError.
                params.put("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId()));
                params.put("ActualTax", tTax);
                params.put("ActualTotalAmount", 0);
                params.put("TransactionId", bookingModel.getChargingStationBookingId());
                params.put("ChargingStationId", bookingModel.getChargingStationId());
                params.put("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID()));
                return EVSPSingleton.getRestApi().getPromocodeDetails(params).execute().getData();
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null) {
                    try {
                        GetPromoCodeDetailsModel model = (GetPromoCodeDetailsModel) result;
                        promoDetails = model;
                        // Only error code 0 applies the promo. Codes 1 to 4 clear it with a
                        // message, and any other code leaves the screen as it was.
                        if (model.getPromoErrorCode() == 0) {
                            promoText.setVisibility(View.VISIBLE);

                            // dp must be set before any promo response arrives; otherwise this
                            // throws and the success text is never shown.
                            promoText.setText(Constants.rupeeText + dp.format(model.getPromoValue()) + " promo code applied successfully.");
                            promoText.setTextColor(getResources().getColor(R.color.green, null));

                            totalAmount.setText("" + dp.format(Double.parseDouble(model.getActualTotalAmount())));
                            // The total and promo text are already updated by this point, so a
                            // non-numeric id leaves them shown while promoID and the model keep
                            // their old values.
                            promoID = Integer.parseInt(model.getId());
                            // The booking model keeps the promo-adjusted amount and tax so that
                            // the model passed on to later screens carries them.
                            bookingModel.setPromoCodeAmount(String.valueOf(model.getPromoValue()));
                            bookingModel.setPromocodeId(String.valueOf(model.getId()));
                            bookingModel.setActualTotalAmount(model.getActualTotalAmount());
                            bookingModel.setActualTax(model.getActualTax());
                            clearPromo.setVisibility(View.VISIBLE);
                            promoButton.setVisibility(View.GONE);
                            // Removing the key listener makes the field read-only, so the applied
                            // code cannot be edited while it is shown as applied.
                            promoCode.setKeyListener(null);
                            actualTax.setText(model.getActualTax());
                            // An applied promo turns off the subscription flag.
                            IsSubscription = false;

                            if (model.getBookingDiscount() > 0) {
                                bookingDiscountPriceLL.setVisibility(View.VISIBLE);
                                bookingDiscountPrice_view.setVisibility(View.VISIBLE);
                                bookingDiscountPrice.setText(dp.format(model.getBookingDiscount()));
                            }
                            if (model.getChargingDiscount() > 0) {
                                totalSavingLL.setVisibility(View.VISIBLE);
                                // The savings line shows the charging amount minus the charging
                                // discount, so a charging amount of "200" and a discount of 30
                                // display 170; a non-numeric amount throws and is only printed.
                                Double balWithoutDis = Double.parseDouble(bookingModel.getChargingAmmount()) - model.getChargingDiscount();
                                totalSavings.setText(dp.format((balWithoutDis)));
                            }

                        // Error codes: 1 expired, 2 not applicable, 3 invalid, 4 usage limit exceeded
                        } else if (model.getPromoErrorCode() == 1) {
                            clearPromoCode(getResources().getString(R.string.promo_expired));
                        } else if (model.getPromoErrorCode() == 2) {
                            clearPromoCode(getResources().getString(R.string.promo_not_applicable_for_this_transaction));
                        } else if (model.getPromoErrorCode() == 3) {
                            clearPromoCode(getResources().getString(R.string.invalid_promo));
                        } else if (model.getPromoErrorCode() == 4) {
                            clearPromoCode(getResources().getString(R.string.uses_exceed));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // A null payload, whether the request failed or returned no data, gives this
                    // generic message.
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }


            }
        });


    }

    /**
     * Loads the station's details, but only if checkInternet runs the callback. The result decides
     * whether third-party payment settings must be fetched and supplies the party id for the
     * booking details.
     */
    public void getStationInfoById() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams();
                params.put("ActionID", 2);
                params.put("StatusID", 1);
                params.put("StationId", bookingModel.getChargingStationId());
                params.putString("FilterKey", "300");
                params.putString("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.putString("CreatedBy", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                params.putString("MasterRoleID", PrefrenencesManager.getInstance(PayWithPaytm.this).getMasterRoleId());
                BackgroundWorker.createWithTitleRes(PayWithPaytm.this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<ChargingStationInfoModel>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public ApiResponse<ChargingStationInfoModel> doInBackground() {
                        return EVSPSingleton.getRestApi().getStationInfoById(params).execute();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ChargingStationInfoModel> result) {
                        try {
                            if (result != null) {
                                if (result.getCode() == Constants.RESULT_OK) {
                                    chargingStationDetailModel = result.getData();


                                    // Stations owned by another organization need third-party
                                    // payment settings; for the user's own organization the wallet
                                    // is shown directly. A non-numeric organization id throws
                                    // here, and then the party id is never copied.
                                    if (chargingStationDetailModel.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId())) {
                                        GetThirdPartyPaymentSettings();
                                    } else {
                                        ConfigurationSetting.isThirdPartyShowWallet = true;
                                    }
                                    chargerBookingDetailsModel.setPartyId(chargingStationDetailModel.getPartyId());

                                } else {
                                    if (result.getCode() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.getCode() + " " + result.getMessage());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.getCode() + " " + result.getMessage());
                                    }
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }

    /**
     * Loads the user's wallets, then opens either the wallet list or the add-money screen.
     */
    public void getWalletList() {

        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {

                RequestParams params = new RequestParams();
                params.putString("OrganizationId", PrefrenencesManager.getInstance(PayWithPaytm.this).getOrganizationId());
                params.putString("EmployeeId", PrefrenencesManager.getInstance(PayWithPaytm.this).getEmpID());
                params.putString("MasterRoleId", PrefrenencesManager.getInstance(PayWithPaytm.this).getMasterRoleId());
                BackgroundWorker.createWithMessage(PayWithPaytm.this, "", new BackgroundWorker.TaskHandler<ApiResponse<List<WalletListModel>>>() {

                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }

                    @Override
                    public ApiResponse<List<WalletListModel>> doInBackground() {
                        return EVSPSingleton.getRestApi().getWalletList(params).execute();
                    }

                    @Override
                    public void onSuccess(ApiResponse<List<WalletListModel>> result) {
                        try {
                            if (result != null) {
                                if (result.getCode() == Constants.RESULT_OK) {
                                    List<WalletListModel> wallList = result.getData();

                                    // With more than one wallet the user picks from the list;
                                    // otherwise the first wallet goes straight to
                                    // AddMoneyActivity.
                                    if (wallList.size() > 1) {
                                        EVSPSingleton.getInstance().navigateTo(PayWithPaytm.this, WalletListActivity.class);
                                    } else {
                                        Intent intent = new Intent(PayWithPaytm.this, AddMoneyActivity.class);
                                        intent.putExtra(Constants.wallet, wallList.get(0));
                                        startActivity(intent);
                                    }

                                } else {
                                    if (result.getCode() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(result.getCode() + " " + result.getMessage());

                                    } else {
                                        EVSPSingleton.getInstance().showToast(result.getCode() + " " + result.getMessage());
                                    }
                                }

                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }
        });

    }

    /**
     * Does nothing when no view has focus, since there is then no window token to pass.
     */
    public void hideSoftKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Sends the booking built from bookingModel and the payment flags. On success it either opens
     * the success screen (when payment started from BookingActivity) or continues with
     * GetChargerType.
     */
    public void insertOtpForBooking(final int bookingType, final boolean payNow) {
        final RequestParams params = new RequestParams();
        new RequestParams();
        params.put("ActionID", 0);
        params.put("BookingType", bookingType);
        params.put("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        params.put("ChargingStationId", bookingModel.getChargingStationId());
        params.putString("DateForBooking", bookingModel.getDateForBooking());
        params.putString("EmployeeFirstName", PrefrenencesManager.getInstance(this).getName());
        params.putString("InTime", bookingModel.getInTime());
        params.putString("MobileNumber", PrefrenencesManager.getInstance(this).getMobileNumber());
        params.putString("OutTime", bookingModel.getOutTime());
        params.put("ChargerPointID", bookingModel.getChargingPointId());
        params.putString("ChargingFee", bookingModel.getChargingAmmount());
        params.put("ConnectorSequenceId", bookingModel.getConnectorSequenceId());
        params.put("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        params.putString("CreatedOn", bookingModel.getCreatedOn());
        params.putString("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        params.put("PriceID", bookingModel.getPriceId());
        params.putString("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        params.putString("BookingInTime", bookingModel.getBookingInTimeWithDate());
        params.putString("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        params.putString("ChargerCode", bookingModel.getChargerCode());
        params.putString("ChargingStationName", bookingModel.getChargingStationName());
        params.putBoolean("IsPayNow", payNow);
        params.putBoolean("IsFreeCharge", isFreeCharge);
        params.putBoolean("EnableCashPayment", isCash);
        // IsPayBookingFee is sent only for cash payments; otherwise the key is absent from the
        // request.
        if (isCash) {
            params.putBoolean("IsPayBookingFee", IsPayBookingFee);
        }
        params.putBoolean("EnableOnlinePayment", ConfigurationSetting.isEnablePayOnline);
        params.putString("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler() {

            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                return EVSPSingleton.getRestApi().InsertOTP(params).execute().getData();
            }

            @Override
            public void onPostExecute(Object result) {
                if (result != null) {
                    final RequestParams response = (RequestParams) result;

                    try {

                        String serverMessage = response.get("ResponseMessage").asString();
                        int errorCode = response.get("ErrorCode").asInt();
                        response.get("BookingId").asString();
                        String Id_Tag = response.get("Id_Tag").asString();
                        bookingModel.setId_Tag(Id_Tag);
                        // Id_Tag and the free-charge flag are written to the model before the
                        // error code is checked, so they are set even when the server rejects the
                        // booking.
                        bookingModel.setFreeCharge(isFreeCharge);
                        if (errorCode == 0) {

                            // A null payFrom throws inside the try and ends in the generic oops
                            // toast rather than a crash.
                            if (bookingModel.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                Intent intent = new Intent(PayWithPaytm.this, BookingSuccessActivity.class);
                                intent.putExtra("bookingdetails", bookingModel);
                                intent.putExtra("isCash", isCash);
                                // If a BookingSuccessActivity is already in the task, the
                                // activities above it are cleared instead of stacking a new copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // finish() only schedules closing, so the startActivity call after
                                // it still launches from this activity.
                                finish();
                                startActivity(intent);
                            } else {
                                GetChargerType();
                            }

                        } else {
                            // On a non-zero error code the server's own message is shown, and the
                            // user stays on this screen.
                            EVSPSingleton.getInstance().showToast(serverMessage);
                        }

                    } catch (Exception e) {
                        EVSPSingleton.getInstance().showToast(R.string.oops);
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }


            }
        });
    }

    @Override
    public void networkNotAvailable() {
        // Only logs; no retry or user message follows.
        Log.i("network", "Requesting permission");
    }

    /**
     * The timer is stopped after the default back handling, so it stops even when that handling
     * closes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        stopTimer();
    }

    /**
     * Stops the timer before closing, so it cannot fire after this screen is gone.
     */
    public void onBackPressedCancelTransaction() {
        stopTimer();
        finish();
    }

}
