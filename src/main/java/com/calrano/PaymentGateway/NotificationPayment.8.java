package com.calrano.PaymentGateway;

import android.app.ProgressDialog;
import android.content.Intent;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.GetPromoCodeDetailsModel;
import com.calrano.model.PayTmResponseModel;
import com.calrano.model.PostPaymentRequest;
import com.calrano.model.SavePromoCodeTransactionModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import paytm.PaytmCallback;
import app.paytm.PaymentCallback;

@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {


    private ProgressDialog dialog;
    /**
     * These start as empty instances rather than null, so the getters used in the requests can be
     * called before real data is assigned.
     */
    private ChargingStationBookingModel chargingStationBookingModel = new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel = new ChargerBookingDetailsModel();
    GetPromoCodeDetailsModel promoDetails = new GetPromoCodeDetailsModel();
    /**
     * Only the wallet failure path reads this. The other paths send promoDetails.getPromoValue().
     */
    String promoAmount;
    /**
     * Copied into the subscription flag of every promo request sent from this class.
     */
    boolean IsSubscription;

    /**
     * Sent as a string. It is "0" if never assigned, because an int field defaults to 0.
     */
    int promoID;

    // Records the promo code attempt, then starts the Paytm payment for the order
    public void savePromoCodeTransactionFail(Boolean bookingSuccess, String orderId) {

        // onError shows a toast and dismisses the dialog. onResult here never dismisses it.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                // Locale.ENGLISH keeps the digits ASCII whatever the device language. The time has
                // minute precision and is device-local, with no zone attached.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModel.setSuccess(bookingSuccess);
                savePromoCodeTransactionModel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModel.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                // The transaction id sent here is the booking id of chargingStationBookingModel.
                // The two wallet methods take it from bookingModel instead, so both models must
                // carry the same booking for the records to match.
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                // Every request built in this class is marked as after charging.
                savePromoCodeTransactionModel.setAfterCharging(true);

                // Subscription mirrors IsSubscription exactly, with both branches covering true
                // and false.
                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                // The call is made synchronously on the worker thread. Its outcome reaches
                // onResult, or onError if it throws.
                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().a();
            }

            @Override
            public void onResult(Object result) {
                // A null result shows a toast and stops the flow, so no payment is started.
                if (result != null) {

                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        // Payment starts whether or not the server echoed a transaction id. Only a
                        // null result stops it.
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            initializePaytmPayment(orderId);
                        } else {
                            initializePaytmPayment(orderId);
                        }

                    } catch (Exception e) {
                        // If the result is not a SavePromoCodeTransactionModel, the exception is
                        // printed and the payment never starts. No message is shown.
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }


    // Records a failed promo code attempt, then pays from the wallet chosen by WalletID
    public void savePromoCodeTransactionFailStatusForWallet(String OrderId, int WalletID) {

        // Unlike the gateway paths, onError here leaves the dialog alone.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {

                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                // This path always reports failure and sends tax and total as "0". The promo
                // amount is the raw promoAmount string rather than promoDetails.getPromoValue().
                savePromoCodeTransactionModel.setSuccess(false);
                savePromoCodeTransactionModel.setPromoCodeAmount(promoAmount);
                savePromoCodeTransactionModel.setActualTax("0");
                savePromoCodeTransactionModel.setActualTotalAmount("0");
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                savePromoCodeTransactionModel.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModelPayNow = (SavePromoCodeTransactionModel) result;
                        // Wallet ids 1 to 4 choose the deduction route. Any other value records
                        // the attempt and then does nothing further.
                        if (WalletID == 1) {
                            deductMoneyFromWallet(OrderId);
                        } else if (WalletID == 2) {
                            deductMoneyFromCashWallet(OrderId);
                        } else if (WalletID == 3) {
                            deductAmountFromCorporateWallet(OrderId);
                        } else if (WalletID == 4) {
                            ApplyPromoForCashPayment(OrderId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    /**
     * Records the promo attempt, then replaces this screen with BillDeskPaymentGateway, passing
     * the payment request and the booking.
     */
    public void savePromoCodeTransactionFalse(Boolean bookingSuccess, PostPaymentRequest postPaymentRequest) {

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                dialog.dismiss();
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModel = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModel.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModel.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModel.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModel.setSuccess(bookingSuccess);
                savePromoCodeTransactionModel.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModel.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModel.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                savePromoCodeTransactionModel.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModel.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                savePromoCodeTransactionModel.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModel.setSubscription(true);
                else
                    savePromoCodeTransactionModel.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModel).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {

                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        // Both branches open BillDesk the same way. The returned transaction id
                        // does not change the route.
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            Intent intent = new Intent(NotificationPayment.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            // With CLEAR_TOP, if BillDeskPaymentGateway is already in the task,
                            // the activities above it are removed instead of a second copy being
                            // stacked.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            // finish() only schedules this activity to close, so startActivity on
                            // the next line still runs from a valid context.
                            finish();
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(NotificationPayment.this, BillDeskPaymentGateway.class);
                            intent.putExtra("postPaymentRequest", postPaymentRequest);
                            intent.putExtra("bookingdetails", chargingStationBookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            finish();
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }

    //Wallet Bookings Success
    public void savePromoCodeTransactionStatusForWallet(Boolean bookingSuccess) {

        // Records the promo attempt for a wallet booking, then opens the success screen only when
        // bookingSuccess is true.
        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModelWallet = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModelWallet.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModelWallet.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModelWallet.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModelWallet.setSuccess(bookingSuccess);
                savePromoCodeTransactionModelWallet.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModelWallet.setActualTax("0");
                savePromoCodeTransactionModelWallet.setActualTotalAmount("0");
                // The wallet paths send the booking id from bookingModel, while the gateway paths
                // send it from chargingStationBookingModel.
                savePromoCodeTransactionModelWallet.setTransactionId(String.valueOf(bookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModelWallet.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));

                savePromoCodeTransactionModelWallet.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModelWallet.setSubscription(true);
                else
                    savePromoCodeTransactionModelWallet.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModelWallet).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModelPayNow = (SavePromoCodeTransactionModel) result;
                        if (savePromoCodeTransactionModelPayNow.getTransactionId() != null) {
                            // When bookingSuccess is false, the attempt is recorded but the
                            // activity stays open with no navigation and no message.
                            if (bookingSuccess) {
                                Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                // The marker is set before putExtra so that the booking passed to
                                // BookingSuccessActivity carries it.
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                intent.putExtra("bookingdetails", chargingStationBookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);

                            }
                        } else {
                            if (bookingSuccess) {
                                Intent intent = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                intent.putExtra("bookingdetails", chargingStationBookingModel);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(intent);

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
            }
        });
    }


    /**
     * Records the promo attempt after a Paytm response, then updates the payment status when
     * bookingSuccess is true.
     */
    public void savePromoCodeTransactionSuccess(Boolean bookingSuccess, PayTmResponseModel paymentResponseModel) {

        BackgroundWorker.createWithMessage(this, "", new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception e) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
                // The dialog is also dismissed in onResult, so it closes on both the error and the
                // result path.
                dialog.dismiss();
            }

            @Nullable
            @Override
            public Object doInBackground() throws Exception {
                SavePromoCodeTransactionModel savePromoCodeTransactionModelSuccess = new SavePromoCodeTransactionModel();
                String attemptDate;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                attemptDate = sdf.format(new Date());
                savePromoCodeTransactionModelSuccess.setAttemptedBy(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID());
                savePromoCodeTransactionModelSuccess.setPromocodeId(String.valueOf(promoID));
                savePromoCodeTransactionModelSuccess.setDateUsedOrAttempted(attemptDate);
                savePromoCodeTransactionModelSuccess.setSuccess(bookingSuccess);
                savePromoCodeTransactionModelSuccess.setPromoCodeAmount(String.valueOf(promoDetails.getPromoValue()));
                savePromoCodeTransactionModelSuccess.setActualTax(bookingModel.getActualTax());
                savePromoCodeTransactionModelSuccess.setActualTotalAmount(String.valueOf(bookingModel.getActualTotalAmount()));
                savePromoCodeTransactionModelSuccess.setTransactionId(String.valueOf(chargingStationBookingModel.getChargingStationBookingId()));
                savePromoCodeTransactionModelSuccess.setOrganizationID(Integer.valueOf(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));

                savePromoCodeTransactionModelSuccess.setAfterCharging(true);

                if (IsSubscription)
                    savePromoCodeTransactionModelSuccess.setSubscription(true);
                else
                    savePromoCodeTransactionModelSuccess.setSubscription(false);

                return EVSPSingleton.getRestApi().savePromoCodeTransactionStatus(savePromoCodeTransactionModelSuccess).execute().a();
            }

            @Override
            public void onResult(Object result) {
                if (result != null) {
                    try {
                        SavePromoCodeTransactionModel savePromoCodeTransactionModel = (SavePromoCodeTransactionModel) result;
                        if (savePromoCodeTransactionModel.getTransactionId() != null) {
                            if (bookingSuccess) {
                                // Payment status is updated only for a successful booking. A false
                                // flag just records the attempt.
                                updatePaymentStatus(paymentResponseModel);
                            }
                        } else {
                            if (bookingSuccess) {
                                updatePaymentStatus(paymentResponseModel);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                }
                // This is the only onResult that dismisses the dialog, and it does so after every
                // outcome, including a null result and a caught exception.
                dialog.dismiss();
            }
        });
    }

}
