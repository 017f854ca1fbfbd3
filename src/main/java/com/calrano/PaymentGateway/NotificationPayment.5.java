package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.CorporateUserAuthorizationModel;
import com.calrano.model.DiscountDetailModel;
import com.calrano.model.DiscountModel;
import com.calrano.model.FeedbackModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import request.RequestParams;
import request.ResponseData;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import response.ApiResponse;
import paytm.PaytmCallback;

import app.paytm.PaymentCallback;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {
    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    LinearLayout promoCodeLL;
    EditText promoCode;
    AlertDialog reviewDialog;
    DiscountDetailModel informations;
    TextView transactionFee, taxAmount,totalSavings, promoValue, totalAmount,
            discountTransactionFee, chargingAmountAfterDiscount,bookingDiscountPrice;
    TextView chargingAmount;
    LinearLayout discountTransactionFeeLL,
            bookingDiscountPriceLL,totalSavingLL,appliedPromoCodeLL;
    View discountTransactionFeeView,bookingDiscountPriceView, appliedPromoCodeView;
    DecimalFormat dp;
    boolean IsPayBookingFee, IsSubscription;
    LinearLayout discountLL;

    TextView promoText;
    Button promoButton, clearPromo;
    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    int promoID;
    String promoAmount;

    public void getStationInfoById(final Integer stationId) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final RequestParams requestParams = new RequestParams();
                requestParams.addNumber("ActionID", 2);
                requestParams.addNumber("StatusID", 1);
                requestParams.addNumber("StationId", stationId);
                requestParams.addString("FilterKey", "300");
                requestParams.addString("OrganizationId", PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId());
                requestParams.addString("CreatedBy", PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                requestParams.addString("MasterRoleID", PrefrenencesManager.getInstance(NotificationPayment.this).getMasterRoleId());

                BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<ChargingStationInfoModel>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public ApiResponse<ChargingStationInfoModel> doInBackground() {
                        return EVSPSingleton.getRestApi().getStationInfoById(requestParams).execute();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ChargingStationInfoModel> response) {
                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    ChargingStationInfoModel chargingStationInfoModel = response.body();
                                    // The user's organization id is stored as a string. A
                                    // non-numeric value throws here and is swallowed by the catch
                                    // below.
                                    if (chargingStationInfoModel.getChargingStationOrganizationId() != Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId())) {
                                        // A station from another organization loads the
                                        // third-party payment settings. A station from the user's
                                        // own organization sets the global wallet flag instead.
                                        // This code only ever sets that flag to true.
                                        GetThirdPartyPaymentSettings();
                                    } else
                                        ConfigurationSetting.isThirdPartyShowWallet = true;
                                } else {
                                    // Both branches show the same code and message.
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public void getUserauthorizationOTP(int BookingId) {
        final RequestParams requestParams = new RequestParams();
        requestParams.addNumber("BookingId", BookingId);
        requestParams.addString("MobileNo", PrefrenencesManager.getInstance(NotificationPayment.this).getMobileNumber());
        // Integer.valueOf runs on the calling thread, before the worker starts. A non-numeric
        // stored value throws to the caller.
        requestParams.addNumber("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
        requestParams.addNumber("CreatedBy", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<CorporateUserAuthorizationModel>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public ApiResponse<CorporateUserAuthorizationModel> doInBackground() {
                return EVSPSingleton.getRestApi().corporateUserAuthorization(requestParams).execute();
            }

            @Override
            public void onSuccess(ApiResponse<CorporateUserAuthorizationModel> response) {
                if (response != null) {
                    try {
                        if (response.code() == Constants.RESULT_OK) {
                            CorporateUserAuthorizationModel corporateUserAuthorizationModel = response.body();
                            // The confirmation toast is shown only for a non-empty OTP. An empty
                            // OTP gives no feedback.
                            if (corporateUserAuthorizationModel.getOTP().length() > 0) {
                                EVSPSingleton.getInstance().showToast(R.string.authCodeSentSuccessfully);
                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                }
            }
        });
    }

    public void getDiscountDetails() {
        final RequestParams requestParams = new RequestParams();
        requestParams.addNumber("CPOId", ConfigurationSetting.CPOId);
        requestParams.addString("RelationTypeId", "0");
        requestParams.addNumber("RelativeId", PrefrenencesManager.getInstance(this).getCorporateID());
        BackgroundWorker.createWithMessage(this, getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<ApiResponse<DiscountDetailModel>>() {
            // Left empty, so a failed request shows nothing to the user.
            @Override
            public void onError(Exception e) {
            }

            @Override
            public ApiResponse<DiscountDetailModel> doInBackground() {
                return EVSPSingleton.getRestApi().GetDiscountDetails(requestParams).execute();
            }

            @Override
            public void onSuccess(ApiResponse<DiscountDetailModel> response) {
                if (response != null) {
                    if (response.code() == Constants.RESULT_OK) {
                        informations = response.body();
                        try {
                            // The discount is applied only for a corporate user (id above 0) with
                            // a non-zero per-unit discount. Otherwise the response is stored in
                            // informations and nothing else changes.
                            if (PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID() > 0 && informations.getPerUnitDiscount() != 0) {
                                getDiscountApply();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("null response");
                }
            }
        });
    }

    public void getDiscountApply() {
        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                final RequestParams requestParams = new RequestParams();
                requestParams.addNumber("CPOId", ConfigurationSetting.CPOId);
                requestParams.addNumber("RelativeId", PrefrenencesManager.getInstance(NotificationPayment.this).getCorporateID());
                requestParams.addNumber("BookingId", bookingModel.getChargingStationBookingId());
                requestParams.addNumber("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                // The flag is sent only when true. A false value leaves the key out of the request
                // entirely.
                if (IsPayBookingFee)
                    requestParams.addBoolean("IsPayBookingFee", IsPayBookingFee);
                // body() is returned as is. When it is null, onResult shows the generic failure
                // toast.
                return EVSPSingleton.getRestApi().ApplyDiscount(requestParams).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        // The untyped result is cast here. A body of another type throws and ends
                        // in the catch below, with no message.
                        DiscountModel model = (DiscountModel) result;
                        if (model.getPromoErrorCode() == 0) {
                            // promoDetails is replaced, so any earlier promo result is overwritten
                            // by the corporate discount.
                            promoDetails = new GetPromoCodeDetailsModel();
                            totalAmount.setText("" + dp.format(Double.parseDouble(model.getActualTotalAmount())));
                            chargingStationBookingModel.setPromoCodeAmount(String.valueOf(model.getDiscountValue()));
                            chargingStationBookingModel.setPromocodeId(model.getDiscountId());
                            chargingStationBookingModel.setActualTotalAmount(model.getActualTotalAmount());
                            chargingStationBookingModel.setActualTax(model.getActualTax());

                            promoDetails.setId(model.getDiscountId());
                            promoDetails.setPromoValue(Double.parseDouble(model.getDiscountValue()));
                            // A positive charging discount hides the promo code entry, so a promo
                            // code cannot be added on top of the corporate charging discount.
                            if (model.getChargingDiscount() > 0) {
                                promoCodeLL.setVisibility(View.GONE);
                                chargingAmountAfterDiscount.setText(dp.format(model.getChargingDiscount()));
                                taxAmount.setText(model.getActualTax());
                            } else {
                                taxAmount.setText(model.getActualTax());
                                discountLL.setVisibility(View.GONE);
                                if (bookingModel.getActualChargingAmount() != null) {
                                    if(bookingModel.getActualChargingAmount()>0)
                                        chargingAmount.setText("" + dp.format(bookingModel.getActualChargingAmount()));
                                    else
                                        chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                                } else
                                    chargingAmount.setText("" + dp.format(bookingModel.getChargingFee()));
                            }
                            if (model.getTransactionFeeDiscount() > 0) {
                                discountTransactionFeeView.setVisibility(View.VISIBLE);
                                discountTransactionFeeLL.setVisibility(View.VISIBLE);

                                discountTransactionFee.setText(dp.format(model.getTransactionFeeDiscount()));
                            } else {

                                // This branch runs only when the transaction fee discount is zero
                                // or less, so it is added to the fee. For example, 10.0 + 0.0
                                // shows "10.0". String.valueOf is used here, not dp.
                                Double d = bookingModel.getTransactionFee() + model.getTransactionFeeDiscount();
                                transactionFee.setText(String.valueOf(d));
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    public void getFeedbackReview(final String review, final float overallExperience, final float timelyResponse, final float customerRating, final float overallSatisfaction) {
        EVSPSingleton.getRestApi().checkInternet(this, new Runnable() {
            @Override
            public void run() {
                final String currentDateTime;
                // Locale.ENGLISH keeps the digits and format fixed whatever the device locale. The
                // value has minute precision, with no seconds or time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                currentDateTime = sdf.format(new Date());
                final FeedbackModel feedbackModel = new FeedbackModel();
                feedbackModel.setStatusID(1);
                feedbackModel.setActionID(0);
                feedbackModel.setCreatedOn(currentDateTime);
                feedbackModel.setReferenceId(bookingModel.getChargingStationId());
                feedbackModel.setFeedBackCategoryId(4);
                // Fields not collected on this screen are sent as a single space.
                feedbackModel.setName(" ");
                feedbackModel.setEmail(" ");
                feedbackModel.setReview(review);
                feedbackModel.setSuggestion(" ");
                feedbackModel.setTitle(" ");

                //Rating
                feedbackModel.setOverallExperience(overallExperience);
                feedbackModel.setTimelyResponse(timelyResponse);
                feedbackModel.setCustomerRating(customerRating);
                feedbackModel.setOverallSatisfaction(overallSatisfaction);

                // The employee and organization ids must be numeric. Otherwise parseInt throws
                // inside run(), before the request is sent.
                feedbackModel.setUserId(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                feedbackModel.setCreatedBy(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));

                feedbackModel.setOrganizationId(Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler<ApiResponse<ResponseData>>() {
                    @Override
                    public void onError(Exception e) {
                        e.printStackTrace();
                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                    }

                    @Override
                    public ApiResponse<ResponseData> doInBackground() {
                        return EVSPSingleton.getRestApi().postFeedbackDetail(feedbackModel).execute();
                    }

                    @Override
                    public void onSuccess(ApiResponse<ResponseData> response) {

                        try {
                            if (response != null) {
                                if (response.code() == Constants.RESULT_OK) {
                                    ResponseData responseData = response.body();
                                    // Only a positive value counts as success. reviewDialog must
                                    // already be set here, because it is dismissed.
                                    if (responseData.intValue() > 0) {
                                        // Global flag, read outside this activity.
                                        Constants.isFeedBackSubmitted = true;
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.feedbackSuccess));
                                        reviewDialog.dismiss();
                                    } else {
                                        EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));
                                    }
                                } else {
                                    if (response.code() == Constants.Unauthorized) {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    } else {
                                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                                    }
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        });
    }


    public void getPromoCodeDetails(final String promoCodeText) {
        BackgroundWorker.createWithTitleRes(NotificationPayment.this, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() {
                final RequestParams requestParams = new RequestParams();
                requestParams.addString("PromoCodeText", promoCodeText);
                requestParams.addNumber("OrganizationId", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                requestParams.addString("ActualTax", bookingModel.getActualTax());
                requestParams.addNumber("ActualTotalAmount", bookingModel.getActualTotalAmount());
                requestParams.addNumber("ChargingStationId", bookingModel.getChargingStationId());
                requestParams.addNumber("TransactionId", bookingModel.getChargingStationBookingId());
                requestParams.addNumber("EmployeeID", Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                if (IsPayBookingFee)
                    requestParams.addBoolean("IsPayBookingFee", IsPayBookingFee);
                return EVSPSingleton.getRestApi().getPromocodeDetails(requestParams).execute().body();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    String promoErrorCode = null;
                    try {
                        // The error payload is recognised by its string form before the cast.
                        // Skipping this check would throw a ClassCastException, which the catch
                        // swallows, so no message would be shown.
                        if (!result.toString().contains("error")) {
                            GetPromoCodeDetailsModel model = (GetPromoCodeDetailsModel) result;
                            promoDetails = model;
                            if (model.getPromoErrorCode() == 0) {
                                promoText.setVisibility(View.VISIBLE);
                                promoText.setText(Constants.rupeeText + dp.format(model.getPromoValue()) + " promo code applied successfully.");
                                promoText.setTextColor(getResources().getColor(R.color.green));
                                taxAmount.setText("" + model.getActualTax());
                                // A non-numeric id throws here, after the tax has already been
                                // shown. The catch below then skips the rest of the success path.
                                promoID = Integer.parseInt(model.getId());
                                chargingStationBookingModel.setPromocodeId(model.getId());
                                chargingStationBookingModel.setPromoCodeAmount(String.valueOf(model.getPromoValue()));
                                // The stored tax and total are copied from bookingModel. The tax
                                // and total on screen come from the promo response, on the lines
                                // above and below.
                                chargingStationBookingModel.setActualTax(bookingModel.getActualTax());
                                chargingStationBookingModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));

                                appliedPromoCodeLL.setVisibility(View.VISIBLE);
                                appliedPromoCodeView.setVisibility(View.VISIBLE);
                                // promoAmount keeps the unformatted value. The view gets the
                                // dp-formatted value with a minus sign.
                                promoValue.setText("-" + dp.format(model.getPromoValue()));
                                promoAmount = String.valueOf(model.getPromoValue());
                                clearPromo.setVisibility(View.VISIBLE);
                                promoButton.setVisibility(View.GONE);
                                // A null key listener makes the field read-only while a promo is
                                // applied. clearPromo is shown so the user can undo it.
                                promoCode.setKeyListener(null);

                                // An applied promo code clears the subscription flag.
                                IsSubscription = false;
                                DecimalFormat df = new DecimalFormat("0.00");

                                // The booking discount row is only ever made visible here, never
                                // hidden, so it stays visible until something else hides it.
                                if (model.getBookingDiscount() > 0) {
                                    bookingDiscountPriceView.setVisibility(View.VISIBLE);
                                    bookingDiscountPriceLL.setVisibility(View.VISIBLE);
                                    bookingDiscountPrice.setText(dp.format(model.getBookingDiscount()));
                                }
                                if (model.getChargingDiscount() > 0) {
                                    totalSavingLL.setVisibility(View.VISIBLE);
                                    // Charging discount holds the charging amount after the
                                    // discount, as the corporate discount path shows it in
                                    // chargingAmountAfterDiscount. The saving is therefore actual
                                    // minus discounted: 200.0 - 150.0 gives 50.0.
                                    Double totalSaving = bookingModel.getActualChargingAmount() - model.getChargingDiscount();
                                    totalSavings.setText(dp.format(totalSaving));
                                }

                                totalAmount.setText(dp.format(Double.parseDouble(model.getActualTotalAmount())));
                                // Returning here keeps clearPromoCode from running on success.
                                // Only codes 1 to 4 and the error payload fall through to it.
                                return;
                            } else if (model.getPromoErrorCode() == 1) {
                                promoErrorCode = getResources().getString(R.string.promo_expired);
                            } else if (model.getPromoErrorCode() == 2) {
                                promoErrorCode = getResources().getString(R.string.promo_not_applicable_for_this_transaction);
                            } else if (model.getPromoErrorCode() == 3) {
                                promoErrorCode = getResources().getString(R.string.invalid_promo);
                            } else if (model.getPromoErrorCode() == 4) {
                                promoErrorCode = getResources().getString(R.string.uses_exceed);
                            } else {
                                // An unknown error code returns without calling clearPromoCode.
                                // The entry stays as typed and no message is shown.
                                return;
                            }
                        } else {
                            promoErrorCode = "Not a valid promo code";
                        }

                        // Codes 1 to 4 and the error payload reach this call with their message.
                        clearPromoCode(promoErrorCode);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }


    /**
     * No action is taken when the payment callback reports no network.
     */
    @Override
    public void networkNotAvailable() {

    }

    public void onBackPressedCancelTransaction() {

    }
}
