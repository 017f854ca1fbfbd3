package com.calrano.PaymentGateway;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.PaymentGateway.ccavenue.CcAvenuePgActivity;
import com.calrano.adapter.AutoCompleteNumberAdapter;
import com.calrano.adapter.AutoCompleteVehicleAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.techperspect.R;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import fb.p_2;
import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Response;
import callback.PaytmCallback;
import app.paytm.PaymentCallback;
import app.paytm.PaytmLauncher;
import payment.HsbcUpiBottomSheet;

// Settles the outstanding amount of a charging booking by cash, wallet or an online payment gateway.
@Keep
public class NotificationPayment extends AppCompatActivity implements PaytmCallback, PaymentCallback {

    //region object of veriables
    private AutoCompleteNumberAdapter autoSuggestAdapter;
    private AutoCompleteVehicleAdapter vehicleListAdapter;
    /**
     * Both models start non-null. getBookingDetailsById replaces bookingModel with the server
     * copy.
     */
    private ChargingStationBookingModel chargingStationBookingModel=new ChargingStationBookingModel();
    ChargerBookingDetailsModel bookingModel =new ChargerBookingDetailsModel();
    List<AutoCompleteNumberModel> numberList;
    boolean isPaymentGatewayAvailable, isPayFromCorporateCard;

    //endregion
    //region Global veriables
    int userId, paymentMode, promoID;
    double tAmount;
    TextView totalAmount;
    EditText companyName,companyaddress,individualGST;
    LinearLayout promoCodeLL;
    String promoAmount;
    //endregion
    public void cashPayment() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View confirmFragment = LayoutInflater.from(this).inflate(R.layout.cash_payment_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(confirmFragment);
        ImageView close = (ImageView) confirmFragment.findViewById(R.id.closeButton);
        Button submitBtn = (Button) confirmFragment.findViewById(R.id.submitButton);

        AutoCompleteTextView autoCompleteNumber = (AutoCompleteTextView) confirmFragment.findViewById(R.id.autoCompleteNumber);
        EditText Name = (EditText) confirmFragment.findViewById(R.id.empName);
        EditText empEmailId = (EditText) confirmFragment.findViewById(R.id.empEmail);
        AutoCompleteTextView empVehicleNumber = (AutoCompleteTextView) confirmFragment.findViewById(R.id.empVehicle);
        TextView tAmt = (TextView) confirmFragment.findViewById(R.id.totalAmount);
        // String concatenation shows the double as is, so 150.0 appears as "150.0".
        tAmt.setText(""+tAmount);
        Name.setText(bookingModel.getEmployeeFirstName());
        empEmailId.setText(bookingModel.getEmailID());
        empVehicleNumber.setText(bookingModel.getVehicleRegistrationNumber());
        autoCompleteNumber.setText(bookingModel.getMobileNumber());
        // The payer defaults to the booking's creator until a suggestion is picked.
        userId=bookingModel.getCreatedBy();
        Name.setEnabled(false);
        empEmailId.setEnabled(false);

        // The dialog is created before the listeners are attached so that close and submit can
        // dismiss it.
        final android.app.AlertDialog dialog = alertDialog.create();
        autoSuggestAdapter = new AutoCompleteNumberAdapter(this, R.layout.list_number);
        // Suggestions start after two characters have been typed.
        autoCompleteNumber.setThreshold(2);
        autoCompleteNumber.setAdapter(autoSuggestAdapter);

        vehicleListAdapter = new AutoCompleteVehicleAdapter(this, R.layout.list_number);
        empVehicleNumber.setThreshold(2);
        empVehicleNumber.setAdapter(vehicleListAdapter);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing resets the dialog's amount display to "0". tAmount itself is unchanged.
                tAmt.setText("0");
            }
        });

        autoCompleteNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                int userid =((AutoCompleteNumberAdapter) autoCompleteNumber.getAdapter()).getItem(i).getEmployeeId();
                // Only a positive employee ID replaces userId. Otherwise the booking creator set
                // above is kept.
                if (userid > 0) {
                    userId = userid;
                    // The fields are read from numberList at the same position as the adapter
                    // item. numberList must therefore hold the same entries in the same order as
                    // the adapter.
                    Name.setText(numberList.get(i).getEmployeeDisplayName());
                    empEmailId.setText(numberList.get(i).getEmailID());
                    empVehicleNumber.setText(numberList.get(i).getVehicleNumber());
                    Name.setEnabled(false);
                    empEmailId.setEnabled(false);
                }
            }
        });
        empVehicleNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refetches the vehicle list for the current userId.
                getVehicleList(userId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        autoCompleteNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change to the number triggers a new employee search with the full text.
                EmployeeDetailSearchByNumber(autoCompleteNumber.getText().toString(), Name, empEmailId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission requires the number to be exactly 10 characters long. Anything else
                // keeps the dialog open and marks the field.
                if (autoCompleteNumber.getText().toString().length() != 10) {
                    autoCompleteNumber.requestFocus();
                    autoCompleteNumber.setError(Constants.invalidVehicleNumber);

                } else {
                    JsonObject requestParams = new JsonObject();
                    requestParams.addProperty("UserId", userId);
                    // The stored organization and employee IDs must be numeric, or parseInt throws
                    // inside this click handler.
                    requestParams.addProperty("OrganizationId", Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getOrganizationId()));
                    requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                    requestParams.addProperty(Constants.Name, Name.getText().toString());
                    // The payment sent is the text shown in the dialog, for example "150.46" from
                    // tAmount.
                    requestParams.addProperty(Constants.PaymentMade, tAmt.getText().toString());
                    requestParams.addProperty(Constants.EmailID, empEmailId.getText().toString());
                    requestParams.addProperty(Constants.VehicleNumber, empVehicleNumber.getText().toString());
                    requestParams.addProperty("CreatedBy", Integer.parseInt(PrefrenencesManager.getInstance(NotificationPayment.this).getEmpID()));
                    requestParams.addProperty(Constants.MobileNumber, autoCompleteNumber.getText().toString());
                    paymentViaCash(requestParams, dialog);
                }
            }
        });

        dialog.show();

    }

    public void ccAvnue(String totalAmt, String gatewayId) {
        Intent intent = new Intent(this, CcAvenuePgActivity.class);
        intent.putExtra("bookingdetails", chargingStationBookingModel);
        intent.putExtra("ScreenName", "BookingScreen");
        intent.putExtra("transactionAmount", totalAmt);
        intent.putExtra("requestFor", "1");
        intent.putExtra("gatewayId", gatewayId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The activity finishes before the next one starts. With FLAG_ACTIVITY_CLEAR_TOP, this
        // screen does not stay in the back stack.
        finish();
        startActivity(intent);
    }

    /**
     * This callback is left empty, so a failed client authentication changes nothing on this
     * screen.
     */
    public void clientAuthenticationFailed(String errorMessage) {

    }


    public void deductMoneyFromCashWallet(String totalamount) {
        boolean isPromoApplied;
        // The promo is reported as applied only for a positive promo ID. promoAmount is sent
        // either way.
        if (promoID > 0) {
            isPromoApplied = true;
        } else {
            isPromoApplied = false;

        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("Amount", totalamount);
        requestParams.addProperty("OperationType", 1);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("CreatedBy", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", Boolean.TRUE);
        requestParams.addProperty("PromoCodeAmount", promoAmount);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("CPOId", ConfigurationSetting.CPOId);
        requestParams.addProperty("IndividualGSTIN",individualGST.getText().toString());
        requestParams.addProperty("CompanyName",companyName.getText().toString());
        // The request runs off the main thread, and its result is handled in onPostExecute.
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<p_2>>() {

            @Override
            public void onError(Exception e) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();

            }

            @Override
            public Response<p_2> doInBackground() {
                return EVSPSingleton.getRestApi().deductCashWalletAmount(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<p_2> x) {
                try {
                    Double d = null;
                    if (x.code() == Constants.RESULT_OK) {
                        // The body is converted to text and parsed. A body that is not a number
                        // throws here, lands in the catch below and shows nothing to the user.
                        d = Double.parseDouble(String.valueOf(x.body()));
                        if (d != null) {
                            // The parsed body is read as a balance. Zero or more means the
                            // deduction went through. A negative value means it was refused, and
                            // the message varies with whether a gateway can be offered instead.
                            if (d >= 0) {
                                Toast.makeText(NotificationPayment.this, totalamount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                Intent bookingsuccess = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                bookingsuccess.putExtra("bookingdetails", chargingStationBookingModel);
                                bookingsuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(bookingsuccess);
                            } else {
                                if (isPaymentGatewayAvailable) {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet_kindly,Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet,Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(NotificationPayment.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (x.code() == Constants.Unauthorized) {
                        Toast.makeText(NotificationPayment.this, x.code() + " " + x.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationPayment.this, x.code() + " " + x.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Same flow as deductMoneyFromCashWallet, except that CreatedBy and CPOId are not sent and the
     * cached balance is updated on success.
     */
    public void deductMoneyFromWallet(String totalamount) {
        boolean isPromoApplied;
        if (promoID > 0) {
            isPromoApplied = true;
        } else {
            isPromoApplied = false;

        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("ActionID", 1);
        requestParams.addProperty("Amount", totalamount);
        requestParams.addProperty("OperationType", 1);
        requestParams.addProperty("OrganizationId", PrefrenencesManager.getInstance(this).getOrganizationId());
        requestParams.addProperty("EmployeeId", PrefrenencesManager.getInstance(this).getEmpID());
        requestParams.addProperty("BookingId", bookingModel.getChargingStationBookingId());
        requestParams.addProperty("IsAfterCharging", Boolean.TRUE);
        requestParams.addProperty("PromoCodeAmount", promoAmount);
        requestParams.addProperty("IsPromoApplied", isPromoApplied);
        requestParams.addProperty("IndividualGSTIN",individualGST.getText().toString());
        requestParams.addProperty("CompanyName",companyName.getText().toString());
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<p_2>>() {

            @Override
            public void onError(Exception e) {
                Toast.makeText(NotificationPayment.this, R.string.onError, Toast.LENGTH_LONG).show();

            }

            @Override
            public Response<p_2> doInBackground() {
                return EVSPSingleton.getRestApi().deductMoneyFromWallet(requestParams).execute();
            }

            @Override
            public void onSuccess(Response<p_2> x) {
                try {
                    Double d = null;
                    if (x.code() == Constants.RESULT_OK) {
                        d = Double.parseDouble(String.valueOf(x.body()));
                        if (d != null) {
                            if (d >= 0) {
                                // Only the plain wallet path refreshes the cached balance from the
                                // server's reply.
                                PrefrenencesManager.getInstance(NotificationPayment.this).setBalance(String.valueOf(d));
                                Toast.makeText(NotificationPayment.this, totalamount + " " + getResources().getString(R.string.deductedFromWallet), Toast.LENGTH_LONG).show();
                                Intent bookingsuccess = new Intent(NotificationPayment.this, BookingSuccessActivity.class);
                                chargingStationBookingModel.setPayFrom("ChargingLogsActivity");
                                bookingsuccess.putExtra("bookingdetails", chargingStationBookingModel);
                                bookingsuccess.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                finish();
                                startActivity(bookingsuccess);
                            } else {
                                if (isPaymentGatewayAvailable) {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet_kindly,Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(NotificationPayment.this,R.string.insufficient_amount_in_wallet,Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(NotificationPayment.this, "Something went wrong. Please try again!", Toast.LENGTH_LONG).show();
                        }
                    } else if (x.code() == Constants.Unauthorized) {
                        Toast.makeText(NotificationPayment.this, x.code() + " " + x.message(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NotificationPayment.this, x.code() + " " + x.message(), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch while a view has focus hides the keyboard. The event is still dispatched
        // normally.
        if(getCurrentFocus()!= null)
        {
            AppUtils.onKeyBoardDown(this);
        }
        return super.dispatchTouchEvent(event);
    }

    public void generateCheckSum(View view) {
        isPayFromCorporateCard = false;
        // Authorization by code requires the corporate flag and a positive corporate ID. With
        // monthly corporate billing this applies to every booking. Otherwise it applies only to
        // corporate-card or corporate-wallet bookings.
        if ((ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(this).getCorporateID() > 0)
                || ((ConfigurationSetting.AuthorizationCodeNeededforCorporateUser && !ConfigurationSetting.Paymentincorporateonmonthlybasis && PrefrenencesManager.getInstance(this).getCorporateID() > 0) && (bookingModel.isCorporateCard() || bookingModel.getPaymentMode() == PaymentGatewayIDConstants.CorporateWallet))) {
            authoriseCode();
            getUserauthorizationOTP(bookingModel.getChargingStationBookingId());
        } else if (Integer.parseInt(PrefrenencesManager.getInstance(this).getMasterRoleId()) == 9) {

            cashPayment();
        } else {
            // No gateway opens unless the GST fields validate. The first enabled flag in this
            // chain wins, so reordering it changes which gateway is used.
            if (gstValidate()) {
                if (ConfigurationSetting.ShowWallet) {
                    selectMethod(totalAmount.getText().toString(), false);
                } else if (ConfigurationSetting.isPayByPaytm) {
                    PaytmLauncher paytm = new PaytmLauncher(this, this);
                    paytm.startPayment(String.valueOf(chargingStationBookingModel.getChargingStationId()), String.valueOf(chargingStationBookingModel.ChargingStationBookingId), totalAmount.getText().toString(), 1,individualGST.getText().toString(), companyName.getText().toString(), companyaddress.getText().toString(), true, String.valueOf(ConfigurationSetting.CPOId));

                } else if (ConfigurationSetting.isPayByPayUMoney) {
                    payWithPayUMoney(totalAmount.getText().toString());

                } else if (ConfigurationSetting.isPayByBillDesk) {
                    payWithBillDesk();

                } else if (ConfigurationSetting.isPayByHDFC) {
                    // The gateway ID string is passed unchanged to CcAvenuePgActivity, which is
                    // also used with ID "9" below.
                    ccAvnue(totalAmount.getText().toString(), "4");

                } else if (ConfigurationSetting.isPayByFonePay) {
                    payWithPhonePay(totalAmount.getText().toString());

                } else if (ConfigurationSetting.isKhalti || ConfigurationSetting.isPgKhalti) {
                    payWithKhalti();
                } else if (ConfigurationSetting.isRazorPayGateway) {
                    payWithRazorPay();
                } else if (ConfigurationSetting.bob) {
                    ccAvnue(totalAmount.getText().toString(), "9");
                }else if (ConfigurationSetting.isHSBCGateway) {

                    HsbcUpiBottomSheet hsbcUpiBottomSheet = new HsbcUpiBottomSheet(this,3,totalAmount.getText().toString(),null,null,bookingModel);
                    hsbcUpiBottomSheet.show(getSupportFragmentManager(), hsbcUpiBottomSheet.getTag());
                    hsbcUpiBottomSheet.setCancelable(false);
                }
            }
        }
        // This runs after every branch above, whichever payment path was taken.
        if (paymentMode == 2) {
            promoCodeLL.setVisibility(View.GONE);
        }
    }


    public void getBookingDetailsById(int bookingid) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("FilterKey", bookingid);
        // The organization ID is sent as a number parsed with Double here, whereas the cash
        // request sends it as an Integer.
        requestParams.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(this).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(this, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(getResources().getString(R.string.oops));

            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() {
                return EVSPSingleton.getRestApi().getBookingDetailsById(requestParams).execute();

            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> result) {

                // A null response is ignored and no dialog opens.
                if (result != null)
                    try {
                        if (result.code() == Constants.RESULT_OK) {
                            bookingModel = result.body();
                            // Both values are boxed and may be null. Checking them first avoids
                            // unboxing a null in the subtraction below.
                            if (bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                                DecimalFormat currencyFormat = new DecimalFormat("0.00");
                                if (bookingModel.getActualChargingAmount() > 0) {
                                    // Paid-before-charging case: the balance is the actual total
                                    // minus what was already received, rounded to two decimals by
                                    // DecimalFormat's default half-even mode. For example, 250.456
                                    // - 100 = 150.456 is formatted as "150.46" and parsed back to
                                    // 150.46.
                                    tAmount = Double.parseDouble(currencyFormat.format((bookingModel.getActualTotalAmount() - bookingModel.getPaymentRecieved())));
                                } else {
                                    // When no actual charging amount exists, the balance is
                                    // rebuilt from fee + booking amount + tax - received. For
                                    // example, 80 + 20 + 18 - 50 = 68.00. The tax comes as a
                                    // string, so a non-numeric tax throws here, and the exception
                                    // is only printed.
                                    tAmount = Double.parseDouble(currencyFormat.format(bookingModel.getChargingFee() + bookingModel.getBookingAmount() - bookingModel.getPaymentRecieved() + Double.parseDouble(bookingModel.getActualTax())));

                                }
                            } else {
                                // Without payment data nothing is subtracted or rounded, so the
                                // displayed amount may carry more than two decimals.
                                tAmount = bookingModel.getChargingFee() + bookingModel.getBookingAmount() + Double.parseDouble(bookingModel.getActualTax());
                            }
                            // The cash dialog opens only after tAmount is set, because it shows
                            // tAmount and sends it as the payment.
                            cashPayment();
                        } else if (result.code() == Constants.Unauthorized) {

                            // Only an unauthorized code shows a message. Any other non-OK code
                            // leaves the screen unchanged.
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

            }
        });
    }
}
