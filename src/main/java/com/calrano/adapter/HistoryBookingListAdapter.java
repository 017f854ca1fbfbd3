/*
 * Feeds a RecyclerView with booking history rows and, while more pages load, a trailing footer
 * row. Binding chooses which refund, invoice and payment buttons a row shows from its payment
 * status, the stored role and corporate ids and per-booking flags, and each button click starts
 * another screen. Separately, getBookingDetailsById loads one booking into bookingModel, works out
 * the outstanding amount in tAmount and then calls cashPayment. That dialog's number and vehicle
 * fields fire employee and vehicle searches, and its submit posts a cash payment. The dialog
 * methods share bookingModel, tAmount, userId, numberList and the two suggestion adapters, so
 * cashPayment needs getBookingDetailsById to have filled bookingModel first.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.PaymentGateway.TransactionDetailsThirdParty;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.CashPaymentActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.ChargingDetailsInvoice;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.AutoCompleteNumberModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.CommonFilterModel;
import com.calrano.model.VehicleModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Row data lives in bookingIdArrayList. The footer is marked by isLoadingAdded together with a
 * blank model appended as the last entry, so the footer counts as an item in every size and
 * position check.
 */
@Keep
public class HistoryBookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set only when a booking-detail fetch succeeds. cashPayment and its submit handler read it,
     * so it must be non-null before the dialog opens.
     */
    ChargerBookingDetailsModel bookingModel;
    String userEmail, userName;
    String userVehicle;
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private Context context;
    private List<ChargerBookingDetailsModel> bookingIdArrayList;
    private OnItemClickListener listener;
    /**
     * Replaced by each employee search response and passed to the number suggestion adapter. A
     * picked suggestion is read back from this list at the same position.
     */
    List<AutoCompleteNumberModel> numberList = new ArrayList<>();
    /**
     * Outstanding amount for the cash dialog, rounded to two decimals when payment data is
     * present. For example, a total of 250.00 with 100.00 received gives 150.0.
     */
    double tAmount = 0;
    /**
     * View types: every data row is ITEM and the last entry while isLoadingAdded is true is
     * LOADING.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    /**
     * True from addLoadingFooter until removeLoadingFooter or clear, while the last list entry is
     * the blank footer model.
     */
    private boolean isLoadingAdded = false;
    /**
     * Parses stored times as 24-hour text. Together with _12HourSDF it turns "14:30" into a
     * 12-hour string such as "02:30 PM".
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm");
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a");
    /**
     * One instance is shared by every row. setTransactionBookingModel overwrites it just before it
     * is put into the third-party payment intent.
     */
    ThirdPartyStationBookingDetailModel thirdPartyStationBookingDetailModel;
    /**
     * Both suggestion adapters are created anew each time cashPayment runs. The search callbacks
     * write into whichever instance is current.
     */
    private AutoCompleteNumberAdapter autoSuggestAdapter;
    private AutoCompleteVehicleAdapter vehicleListAdapter;
    private ArrayList<VehicleModel> vehicleModelArrayList = new ArrayList<>();
    /**
     * Account the cash payment is recorded for. It starts as the booking's creator, becomes the
     * employee id of a picked suggestion, and drops to 0 when a number search returns nothing. It
     * is also the filter key for vehicle lookups.
     */
    int userId = 0;

    // Constructor
    public HistoryBookingListAdapter(Context context, List<ChargerBookingDetailsModel> bookingIdArrayList, OnItemClickListener listener) {
        this.context = context;
        // The adapter starts with its own empty list and does not store the list argument, so rows
        // appear only through add or addAll.
        this.bookingIdArrayList = new ArrayList<>();
        this.listener = listener;
        // Created once here and reused for every third-party payment launch.
        thirdPartyStationBookingDetailModel = new ThirdPartyStationBookingDetailModel();
    }

    // Listener interface
    public interface OnItemClickListener {
        /**
         * Called only for rows whose charging station protocol type is not 2. Those rows get no
         * row click at all.
         */
        void onBookingSelected(ChargerBookingDetailsModel bookingId);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return (bookingIdArrayList == null) ? 0 : bookingIdArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be the footer, and only while the flag is set. For example,
        // with 5 entries and a footer, position 4 is LOADING and positions 0 to 3 are ITEM.
        return (position == bookingIdArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // Stays null only for a type other than the two that getItemViewType returns.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (itemViewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                // The footer shows only the progress layout. onBindViewHolder has no LOADING case,
                // so this holder is never bound to data.
                View view = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(view);
                break;
        }
        return viewHolder;
    }

    // If we want to return different ViewHolders with each getItemViewType
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View v1 = inflater.inflate(R.layout.booking_history_list_item, parent, false);
        viewHolder = new ViewHolder(v1);
        return viewHolder;
    }

    public class LoadingVH extends RecyclerView.ViewHolder {

        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Only ITEM rows are bound, so the blank footer model is never read here.
        switch (getItemViewType(position)) {
            case ITEM:
                ViewHolder holder1 = (ViewHolder) holder;
                final ChargerBookingDetailsModel model = bookingIdArrayList.get(position);
                // Always prints two decimals. For example, 125.5 becomes "125.50" and 0 becomes
                // "0.00" before the rupee prefix is added.
                String text = new DecimalFormat("0.00").format(model.getActualTotalAmount());
                holder1.totalTransactionAmount.setText(Constants.rupeeText + text);
                SpannableString str = new SpannableString(model.getChargingStationName());
                holder1.chargingStation.setText(str);
                // Reorders the stored yyyy-MM-dd text into dd-MM-yyyy. The created-on date below
                // gets the same conversion.
                holder1.bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", model.getDateForBooking()));
                // Concatenating with "" turns the numeric id into text. Passing an int to
                // TextView.setText would be read as a string resource id.
                holder1.bookingId.setText("" + model.getChargingStationBookingId());
                holder1.createdOn.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", model.getCreatedOn()));

                // Hidden first on every bind because holders are recycled. Without this, a refund
                // button shown for an earlier row would stay on this one.
                holder1.makeRefundButton.setVisibility(View.GONE);
                // Only master role 9 can see the refund button, and only for status 4 (Initiated
                // Refund) paid in cash. A non-numeric stored role id makes parseInt throw here.
                if (Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) == 9) {
                    if (model.getPaymentStatus() == 4) {
                        if (model.getPaymentMode() == PaymentGatewayIDConstants.Cash) {
                            holder1.makeRefundButton.setVisibility(View.VISIBLE);
                        } else {
                            holder1.makeRefundButton.setVisibility(View.GONE);
                        }
                    }
                    // The status check that follows sets the invoice button's visibility again, so
                    // this hide lasts only where that check leaves it hidden.
                    holder1.generateInvoiceButton.setVisibility(View.GONE);
                }
                // Set on every bind whether the button is visible or not. It opens the cash screen
                // for this booking in refund mode.
                holder1.makeRefundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(context, CashPaymentActivity.class);
                        i.putExtra("cashPaymentUserID", model.getChargingStationBookingId());
                        i.putExtra("isMakeRefund", true);
                        context.startActivity(i);

                    }
                });
                // Free or zero-total bookings hide the whole status row. Otherwise the label comes
                // from paymentStatusGet, which is empty for codes outside 1 to 4.
                if (model.isFreeCharge() || model.getActualTotalAmount() == 0) {
                    holder1.paymentStatusLayout.setVisibility(View.GONE);
                } else {
                    holder1.paymentStatusLayout.setVisibility(View.VISIBLE);
                    String status = paymentStatusGet(model.getPaymentStatus());
                    holder1.paymentStatus.setText(status);
                }
                // Paid (3) or Initiated Refund (4) shows the invoice button, except for corporate
                // users when the monthly corporate payment setting is on. Later steps for
                // authorization, corporate users, zero totals and free charges can still change
                // it.
                if (model.getPaymentStatus() == 3 || model.getPaymentStatus() == 4) {
                    if (PrefrenencesManager.getInstance(context).getCorporateID() > 0) {
                        if (ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                            holder1.generateInvoiceButton.setVisibility(View.GONE);
                        } else {
                            holder1.generateInvoiceButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder1.generateInvoiceButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder1.generateInvoiceButton.setVisibility(View.GONE);
                }
                if (model.getBalanceAmount() > 0) {
                    holder1.makePaymentButton.setVisibility(View.VISIBLE);
                }
                // This check decides the payment button in every case: shown only for Pending (1)
                // or Partially Paid (2) with a positive total, and hidden otherwise.
                if (model.getPaymentStatus() == 1 || model.getPaymentStatus() == 2) {
                    if (model.getActualTotalAmount() > 0) {
                        holder1.makePaymentButton.setVisibility(View.VISIBLE);
                    } else {
                        holder1.makePaymentButton.setVisibility(View.GONE);
                    }
                } else {
                    holder1.makePaymentButton.setVisibility(View.GONE);
                }
                // Sets or clears the whole-row click for this booking according to its protocol
                // type.
                holder1.bindClickListener(model, listener);

                // Status 4 only shows a wait message. Every other status opens the invoice screen
                // with the booking id, the protocol type and a relative invoice URL, and protocol
                // type 2 also passes the party and credential ids.
                holder1.generateInvoiceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (model.getPaymentStatus() == 4) {
                            EVSPSingleton.getInstance().showToast(context.getString(R.string.waitInvoiceGeneration));
                        } else {
                            Intent intent;
                            if (model.getChargingStationProtocolType().intValue() == 2) {
                                intent = new Intent(context, ChargingDetailsInvoice.class);
                                intent.putExtra(Constants.BookingID, model.getChargingStationBookingId());
                                intent.putExtra("PartyId", model.getPartyId());
                                intent.putExtra("CredentialId", model.getCredentialId());
                                intent.putExtra("ChargingStationProtocolType", model.getChargingStationProtocolType());
                                // The booking id is the only query parameter. Booking 512, for
                                // example, gives "...InvoicePartialView?BookingId=512".
                                intent.putExtra(Constants.WebUrl, "InvoiceManagement/MobileInvoiceDetail/InvoicePartialView?BookingId=" + model.getChargingStationBookingId());
                            } else {
                                intent = new Intent(context, ChargingDetailsInvoice.class);
                                intent.putExtra(Constants.BookingID, model.getChargingStationBookingId());
                                intent.putExtra("ChargingStationProtocolType", model.getChargingStationProtocolType());
                                intent.putExtra(Constants.WebUrl, "InvoiceManagement/MobileInvoiceDetail/InvoicePartialView?BookingId=" + model.getChargingStationBookingId());

                            }
                            context.startActivity(intent);
                        }
                    }
                });
                // A global switch relabels the invoice button as a receipt on every row. The click
                // target stays the same.
                if (Constants.isInvoiceToReceipt) {
                    holder1.generateInvoiceButton.setText(context.getString(R.string.view_receipt));
                }
                // Protocol type 2 copies the row into the shared third-party model and opens the
                // third-party payment screen. Role 9 opens the cash screen in payment mode and
                // keeps the current screen. Any other role opens the notification payment screen
                // with the booking id as text. The finish paths cast the context to Activity, so
                // the adapter must be built with an Activity.
                holder1.makePaymentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent;
                        if (model.getChargingStationProtocolType().intValue() == 2) {
                            // Runs before the intent is built because the intent carries the
                            // shared model filled here.
                            setTransactionBookingModel(model);
                            intent = new Intent(context, TransactionDetailsThirdParty.class);
                            intent.putExtra("thirdPartyBookingDetailModel", thirdPartyStationBookingDetailModel);
                            intent.putExtra("bookingList", false);
                            if (model.getPaymentStatus() == 2) {
                                intent.putExtra("isPendingPayment", true);
                            }
                            ((Activity) context).finish();
                        } else {
                            if (Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) == 9) {
                                intent = new Intent(context, CashPaymentActivity.class);
                                intent.putExtra("cashPaymentUserID", model.getChargingStationBookingId());
                                intent.putExtra("isMakeRefund", false);
                            } else {
                                intent = new Intent(context, NotificationPayment.class);
                                intent.putExtra("fromNotification", String.valueOf(model.getChargingStationBookingId()));
                                intent.putExtra("PaymentMode", bookingIdArrayList.get(position).getPaymentMode());
                                intent.putExtra("PaymentStatus", bookingIdArrayList.get(position).getPaymentStatus());
                                ((Activity) context).finish();
                            }

                        }
                        context.startActivity(intent);
                    }
                });
                // Any exception from setting the charging time is printed and binding carries on
                // with the rest of the row.
                try {
                    holder1.chargingTime.setText(model.getChargingTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For corporate users on monthly billing with the authorization-code feature, an
                // unverified OTP relabels the payment button. A verified OTP replaces the status
                // text, hides payment and shows the invoice. Without the feature, monthly
                // corporate rows hide payment.
                if (model.isAuthorizationCodeFeature() && model.isPaymentOnMonthlyBasis() && PrefrenencesManager.getInstance(context).getCorporateID() > 0) {

                    try {
                        if (model.getoTPVerificationStatus() == false) {
                            holder1.makePaymentButton.setText(R.string.authorisied_code);
                        } else {
                            holder1.paymentStatus.setText(R.string.authorisition_done);
                            holder1.makePaymentButton.setVisibility(View.GONE);
                            holder1.generateInvoiceButton.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!model.isAuthorizationCodeFeature() && model.isPaymentOnMonthlyBasis() && PrefrenencesManager.getInstance(context).getCorporateID() > 0) {
                    holder1.makePaymentButton.setVisibility(View.GONE);
                }
                // The non-monthly case applies only to a corporate vehicle paid by corporate card
                // or corporate wallet whose status is neither Pending nor Partially Paid.
                if (model.isAuthorizationCodeFeature() && !model.isPaymentOnMonthlyBasis() && PrefrenencesManager.getInstance(context).getCorporateID() > 0) {
                    if (model.getCorporateVehicleId() > 0 && (model.isCorporateCard() || model.getPaymentMode() == PaymentGatewayIDConstants.CorporateWallet)
                            && model.getPaymentStatus() != 2 && model.getPaymentStatus() != 1) {
                        try {
                            if (model.getoTPVerificationStatus() == false) {
                                holder1.makePaymentButton.setText(R.string.authorisied_code);
                            } else {
                                holder1.paymentStatus.setText(R.string.authorisition_done);
                                holder1.makePaymentButton.setVisibility(View.GONE);
                                holder1.generateInvoiceButton.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Both start null so that a failed parse leaves null for the formatting step below
                // to catch.
                Date actualInTime = null;
                Date actualOutTime = null;
                try {
                    if (model.getActualInTime().length() > 0) {
                        // The actual in-time is used when non-empty, otherwise the booked in-time.
                        // DateFormat.parse reads from the start and ignores trailing text, so
                        // "14:30:00" parses as 14:30.
                        actualInTime = _24HourSDF.parse(model.getActualInTime());
                    } else {
                        actualInTime = _24HourSDF.parse(model.getBookingInTime());
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    // The out-time always comes from the booked out-time, never from the actual
                    // one.
                    actualOutTime = _24HourSDF.parse(model.getBookingOutTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Corporate update
                if (PrefrenencesManager.getInstance(context).getCorporateID() > 0) {
                    holder1.generateInvoiceButton.setVisibility(View.GONE);
                }
                // If a parse above failed, the Date is still null and format throws. The catch
                // then clears both time views.
                try {
                    // Formats the parsed times in 12-hour form, for example 09:05 becomes "09:05
                    // AM" in an English locale.
                    holder1.bookInTime.setText(_12HourSDF.format(actualInTime) + "");
                    holder1.bookOutTime.setText(_12HourSDF.format(actualOutTime) + "");
                } catch (Exception e) {
                    holder1.bookInTime.setText("");
                    holder1.bookOutTime.setText("");
                }
                // These two checks come last so that a zero total or a free charge hides the
                // invoice whatever the earlier steps set.
                if (model.getActualTotalAmount() == 0) {
                    holder1.generateInvoiceButton.setVisibility(View.GONE);
                }
                if (model.isFreeCharge()) {
                    holder1.generateInvoiceButton.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Maps payment status codes to display labels. For example, 2 gives "Partially Paid" and 0 or
     * 5 gives an empty string.
     */
    public String paymentStatusGet(int Status) {
        String status = "";
        if (Status == 1) {
            status = "Pending";
        } else if (Status == 2) {
            status = "Partially Paid";
        } else if (Status == 3) {
            status = "Paid";
        } else if (Status == 4) {
            status = "Initiated Refund";
        }
        return status;
    }

    /**
     * Copies one booking into the shared third-party model. Start and end times keep only the text
     * before their last colon, so "14:30:00" becomes "14:30" and "14:30" becomes "14". A time with
     * no colon makes substring(0, -1) throw. Tax and energy are parsed from strings, so
     * non-numeric text throws NumberFormatException and null throws NullPointerException. Nothing
     * here catches these, so they reach the payment click handler.
     */
    public void setTransactionBookingModel(ChargerBookingDetailsModel model) {
        thirdPartyStationBookingDetailModel.setBookingDate(model.getCreatedOn());
        thirdPartyStationBookingDetailModel.setChargingStationName(model.getChargingStationName());
        thirdPartyStationBookingDetailModel.setConnectorType(model.getConnectorType());
        thirdPartyStationBookingDetailModel.setEvseUID(model.getEvseUid());
        thirdPartyStationBookingDetailModel.setEvseID(model.getChargerCode());
        thirdPartyStationBookingDetailModel.setGunSequence(model.getGunSequence());
        thirdPartyStationBookingDetailModel.setPartyId(model.getPartyId());
        thirdPartyStationBookingDetailModel.setChargingStationProtocolType(model.getChargingStationProtocolType());
        thirdPartyStationBookingDetailModel.setChargingStationId(model.getChargingStationId());
        thirdPartyStationBookingDetailModel.setBookingId(model.getChargingStationBookingId());
        thirdPartyStationBookingDetailModel.setOCPPConnectorType(model.getOCPPConnectorType());
        thirdPartyStationBookingDetailModel.setBookingStartTime(model.getActualInTime().substring(0,model.getActualInTime().lastIndexOf(":")));
        thirdPartyStationBookingDetailModel.setBookingEndTime(model.getActualOutTime().substring(0,model.getActualOutTime().lastIndexOf(":")));
        thirdPartyStationBookingDetailModel.setPaymentRecieved(model.getPaymentRecieved());
        thirdPartyStationBookingDetailModel.setChargingFee(model.getActualChargingAmount());
        thirdPartyStationBookingDetailModel.setPaymentStatus(model.getPaymentStatus());
        thirdPartyStationBookingDetailModel.setCredentialId(model.getCredentialId());
        thirdPartyStationBookingDetailModel.setPaymentMode(model.getPaymentMode());
        thirdPartyStationBookingDetailModel.setBookingChargingTax(Double.parseDouble(model.getActualTax()));
        thirdPartyStationBookingDetailModel.setActualTotalAmount(model.getActualTotalAmount());
        thirdPartyStationBookingDetailModel.setEnergyConsumed(Double.parseDouble(model.getEnergyConsumed()));
    }

    /**
     * Looks up each child view once per inflated row, so binding never has to search the layout
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView chargingStation;
        public TextView bookingDate;
        public TextView bookingId;
        public TextView createdOn;
        public TextView bookInTime;
        public TextView bookOutTime;
        public Button viewChargeProgressButton;
        public Button bookingListStartButton;
        public Button generateInvoiceButton;
        public Button makePaymentButton;
        public TextView paymentStatus;
        public TextView totalTransactionAmount;
        public TextView chargingTime;
        public LinearLayout paymentStatusLayout;
        public Button makeRefundButton;
        public TextView awardedPoints;
        public LinearLayout awardedLayout;

        public ViewHolder(View v) {
            super(v);
            chargingStation = (TextView) v.findViewById(R.id.ChargingStation);
            bookingDate = (TextView) v.findViewById(R.id.bookingDate);
            bookingId = (TextView) v.findViewById(R.id.BookingId);
            createdOn = (TextView) v.findViewById(R.id.Createdon);
            bookInTime = (TextView) v.findViewById(R.id.bookintime);
            bookOutTime = (TextView) v.findViewById(R.id.bookouttime);
            viewChargeProgressButton = (Button) v.findViewById(R.id.viewchargeprogress);
            bookingListStartButton = (Button) v.findViewById(R.id.bookingliststartbutton);
            generateInvoiceButton = (Button) v.findViewById(R.id.generateInvoiceButton);
            makePaymentButton = (Button) v.findViewById(R.id.makePayment);
            paymentStatus = (TextView) v.findViewById(R.id.paymentStatus);
            totalTransactionAmount = (TextView) v.findViewById(R.id.totalTransactionAmount);
            chargingTime = (TextView) v.findViewById(R.id.chargingTime);
            paymentStatusLayout = (LinearLayout) v.findViewById(R.id.paymentStatusLinear);
            makeRefundButton = (Button) v.findViewById(R.id.makeRefund);
            awardedPoints = (TextView) v.findViewById(R.id.awardedPoints);
            awardedLayout = (LinearLayout) v.findViewById(R.id.awardedLL);
        }

        /**
         * Protocol type 2 rows get a null listener. This matters because a recycled holder would
         * otherwise keep the click handler of the row it showed before.
         */
        public void bindClickListener(final ChargerBookingDetailsModel model, final OnItemClickListener listener) {

            if (model.getChargingStationProtocolType().intValue() != 2) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (model.getChargingStationProtocolType().intValue() != 2) {
                            listener.onBookingSelected(model);
                        }
                    }
                });
            } else {
                itemView.setOnClickListener(null);
            }
        }
    }

    /**
     * Appends at the end and reports that one position as inserted. For example, with 3 entries
     * the new item sits at and is notified at position 3.
     */
    public void add(ChargerBookingDetailsModel r) {
        bookingIdArrayList.add(r);
        notifyItemInserted(bookingIdArrayList.size() - 1);
    }

    /**
     * Adds items one by one, so the list view gets one insert notification per item.
     */
    public void addAll(List<ChargerBookingDetailsModel> moveResults) {
        for (ChargerBookingDetailsModel result : moveResults) {
            add(result);
        }
    }

    /**
     * Finds the first entry equal to the argument. Nothing happens when it is absent.
     */
    public void remove(ChargerBookingDetailsModel r) {
        int position = bookingIdArrayList.indexOf(r);
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Clears the footer flag first, then keeps removing position 0 until the list is empty,
     * sending one removal notification per entry.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * The footer placeholder counts as an item, so a list holding only the footer is not empty.
     */
    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The flag is set before the add so that the new last position already reports LOADING when
     * the inserted row is laid out.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ChargerBookingDetailsModel());
    }

    /**
     * Removes the last entry, whatever it holds, so it should follow a matching addLoadingFooter
     * call. On an empty list the position is -1 and getItem throws.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = bookingIdArrayList.size() - 1;
        ChargerBookingDetailsModel item = getItem(position);

        if (item != null) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * No bounds check, so a position outside 0 to size-1 throws from the list.
     */
    public ChargerBookingDetailsModel getItem(int position) {
        return bookingIdArrayList.get(position);
    }


    /**
     * Sends the booking id as FilterKey and the stored organization id parsed as a double. The
     * call runs on the background worker, and on success it fills bookingModel and tAmount before
     * opening the cash dialog.
     */
    public void getBookingDetailsById(int bookingId) {
        final JsonObject params = new JsonObject();
        params.addProperty("FilterKey", bookingId);
        params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(context).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargerBookingDetailsModel>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargerBookingDetailsModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getBookingDetailsById(params).execute();
            }

            @Override
            public void onSuccess(Response<ChargerBookingDetailsModel> response) {
                try {

                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            bookingModel = response.body();

                            // When payment received and total are both present, a positive actual
                            // charging amount gives total minus received, for example 250.00 -
                            // 100.00 = 150.00. Otherwise the amount is fee plus booking amount
                            // minus received, for example 80 + 20 - 30 = 70.00. Formatting to
                            // "0.00" and parsing back rounds to two places, so 150.456 becomes
                            // 150.46.
                            if (bookingModel.getPaymentRecieved() != null && bookingModel.getActualTotalAmount() != null) {
                                if (bookingModel.getActualChargingAmount() > 0) {
                                    NumberFormat formatter = new DecimalFormat("0.00");
                                    String totalAmount = formatter.format((bookingModel.getActualTotalAmount() - bookingModel.getPaymentRecieved()));
                                    tAmount = Double.parseDouble(totalAmount);
                                } else {
                                    NumberFormat formatter = new DecimalFormat("0.00");
                                    String totalAmount = formatter.format((bookingModel.getChargingFee() + bookingModel.getBookingAmount()) - bookingModel.getPaymentRecieved());
                                    tAmount = Double.parseDouble(totalAmount);
                                }
                            } else {
                                // Without payment data, the amount is fee plus booking amount with
                                // no rounding step.
                                tAmount = bookingModel.getChargingFee() + bookingModel.getBookingAmount();
                            }
                            // Opened only after bookingModel and tAmount are set, because the
                            // dialog reads both.
                            cashPayment();
                        } else {
                            // Every non-OK code, unauthorized or not, shows the code and message
                            // as a toast.
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the dialog from bookingModel before any text watcher is attached, so the prefilled
     * number and vehicle do not start searches. A threshold of 2 means suggestions appear once two
     * characters are typed.
     */
    public void cashPayment() {

        final android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.cash_payment_dialog, null);
        // Not cancelable, so back or an outside touch leaves it open. Only the close button or a
        // successful payment dismisses it.
        alertDialog.setCancelable(false);
        alertDialog.setView(dialogView);
        ImageView closeButton = (ImageView) dialogView.findViewById(R.id.closeButton);
        Button submitButton = (Button) dialogView.findViewById(R.id.submitButton);
        AutoCompleteTextView autoCompleteNumber = (AutoCompleteTextView) dialogView.findViewById(R.id.autoCompleteNumber);
        EditText empName = (EditText) dialogView.findViewById(R.id.empName);
        EditText empEmail = (EditText) dialogView.findViewById(R.id.empEmail);
        AutoCompleteTextView empVehicle = (AutoCompleteTextView) dialogView.findViewById(R.id.empVehicle);
        TextView totalAmountTxt = (TextView) dialogView.findViewById(R.id.totalAmount);

        // A double joined with "" prints as Java renders it, for example 70.0 as "70.0" and 150.46
        // as "150.46". This text is later sent as the amount paid.
        totalAmountTxt.setText(tAmount + "");
        empName.setText(bookingModel.getEmployeeFirstName());
        empEmail.setText(bookingModel.getEmailID());
        empVehicle.setText(bookingModel.getVehicleRegistrationNumber());
        autoCompleteNumber.setText(bookingModel.getMobileNumber());
        userId = bookingModel.getCreatedBy();
        // Name and email stay locked while they belong to a known user. They unlock only when a
        // number search finds nobody.
        empName.setEnabled(false);
        empEmail.setEnabled(false);

        final android.app.AlertDialog dialog = alertDialog.create();
        autoSuggestAdapter = new AutoCompleteNumberAdapter(context, R.layout.list_number);
        autoCompleteNumber.setThreshold(2);
        autoCompleteNumber.setAdapter(autoSuggestAdapter);


        vehicleListAdapter = new AutoCompleteVehicleAdapter(context, R.layout.list_number);
        empVehicle.setThreshold(2);
        empVehicle.setAdapter(vehicleListAdapter);

        // Dismisses the dialog and sets its amount text to "0". A later cashPayment builds a new
        // view from tAmount anyway.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                totalAmountTxt.setText("0");
            }
        });
        // A suggestion with a positive employee id becomes the payer, and its name, email and
        // vehicle are copied from numberList at the same position. That list was handed to the
        // adapter by the last search.
        autoCompleteNumber.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int userIdSelected = ((AutoCompleteNumberAdapter) autoCompleteNumber.getAdapter()).getItem(position).getEmployeeId();
                if (userIdSelected > 0) {
                    userId = userIdSelected;
                    empName.setText(numberList.get(position).getEmployeeDisplayName());
                    empEmail.setText(numberList.get(position).getEmailID());
                    empVehicle.setText(numberList.get(position).getVehicleNumber());
                    empName.setEnabled(false);
                    empEmail.setEnabled(false);
                }
            }
        });

        // Every character change, including text set from a picked suggestion, starts a vehicle
        // request for the current userId.
        empVehicle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                getVehicleList(userId);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Every change searches with the full current text, so typing a 10-digit number sends up
        // to ten requests.
        autoCompleteNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                EmployeeDetailSearchByNumber(autoCompleteNumber.getText().toString(), empName, empEmail);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The number must be exactly 10 characters. Otherwise focus returns to the field
                // with the constant error message and nothing is sent.
                if (autoCompleteNumber.getText().toString().length() != 10) {
                    autoCompleteNumber.requestFocus();
                    autoCompleteNumber.setError(Constants.invalidVehicleNumber);
                } else {
                    // The organization and employee ids are parsed from stored strings, and the
                    // amount is sent as the dialog's amount text rather than tAmount.
                    final JsonObject params = new JsonObject();
                    params.addProperty("UserId", userId);
                    params.addProperty("OrganizationId", Integer.parseInt(PrefrenencesManager.getInstance(context).getOrganizationId()));
                    params.addProperty("BookingId", bookingModel.getChargingStationBookingId());
                    params.addProperty(Constants.Name, empName.getText().toString());
                    params.addProperty(Constants.PaymentMade, totalAmountTxt.getText().toString());
                    params.addProperty(Constants.EmailID, empEmail.getText().toString());
                    params.addProperty(Constants.VehicleNumber, empVehicle.getText().toString());
                    params.addProperty("CreatedBy", Integer.parseInt(PrefrenencesManager.getInstance(context).getEmpID()));
                    params.addProperty(Constants.MobileNumber, autoCompleteNumber.getText().toString());
                    // The dialog is passed along so it closes only after a successful payment and
                    // stays open to retry on failure.
                    paymentViaCash(params, dialog);
                }
            }
        });

        dialog.show();
    }

    /**
     * A body integer above 0 counts as success: the dialog closes, a toast shows, the booking-id
     * screen starts and the current activity finishes. Zero or less shows the generic error and
     * keeps the dialog. A null body throws inside the try and is only printed.
     */
    private void paymentViaCash(final JsonObject params, final AlertDialog dialog) {
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<JsonPrimitive>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
            }

            @Override
            public Response<JsonPrimitive> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().PaymentViaCash(params).execute();
            }

            @Override
            public void onSuccess(Response<JsonPrimitive> response) {

                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            if (response.body().getAsInt() > 0) {
                                dialog.dismiss();
                                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.payment_successfully_done));
                                Intent i = new Intent(context, ChargingBookingIdActivity.class);
                                context.startActivity(i);
                                ((Activity) context).finish();

                            } else {
                                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
                            }

                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Searches employees by the typed number, using the current employee id when logged in and 0
     * otherwise. An OK response replaces numberList and refreshes the suggestions. An empty result
     * clears userId and unlocks name and email so they can be typed in. A null body fails at the
     * size check and is only printed.
     */
    private void EmployeeDetailSearchByNumber(final String key, final EditText empName, final EditText empEmail) {
        JsonObject params = new JsonObject();
        params.addProperty("ActionID", 6);
        params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        if (PrefrenencesManager.getInstance(context).isLoggedIn()) {
            params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());
        } else {
            params.addProperty("EmployeeId", 0);
        }
        params.addProperty("FilterKey", key);

        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler<Response<List<AutoCompleteNumberModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(context.getString(R.string.oops));
            }

            @Override
            public Response<List<AutoCompleteNumberModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().EmployeeDetailSearchByNumber(params).execute();
            }

            @Override
            public void onSuccess(Response<List<AutoCompleteNumberModel>> response) {
                try {
                    if (response.code() == Constants.RESULT_OK) {
                        numberList.clear();
                        if (response.code() == Constants.RESULT_OK) {
                            numberList = response.body();
                            if (numberList != null) {
                                autoSuggestAdapter.setData(numberList);
                                autoSuggestAdapter.notifyDataSetChanged();
                            }
                            if (numberList.size() == 0) {

                                userId = 0;
                                empName.setEnabled(true);
                                empEmail.setEnabled(true);
                            }
                        }
                    } else {
                        EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Asks for the vehicles of the given user id as the filter key, so before any pick this is the
     * booking creator and after an empty number search it is "0". The organization and role ids
     * are parsed from stored strings, so non-numeric values throw before the request is made.
     */
    private void getVehicleList(int id) {
        CommonFilterModel vehicleModel = new CommonFilterModel();
        vehicleModel.setStatusID(5);
        vehicleModel.setActionID(2);
        vehicleModel.setOrganizationId(Long.parseLong(PrefrenencesManager.getInstance(context).getOrganizationId()));
        vehicleModel.setFilterKey(String.valueOf(id));
        vehicleModel.setMasterRoleID(Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()));
        vehicleModel.setApp(true);

        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler<Response<List<VehicleModel>>>() {
            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<List<VehicleModel>> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getVehicleList(vehicleModel).execute();
            }

            @Override
            public void onSuccess(Response<List<VehicleModel>> response) {
                try {
                    if (response != null) {
                        if (response.code() == Constants.RESULT_OK) {
                            vehicleModelArrayList.clear();
                            // The response replaces the list object, and the new list is what the
                            // vehicle suggestion adapter receives.
                            vehicleModelArrayList = (ArrayList<VehicleModel>) response.body();
                            if (numberList != null) {
                                vehicleListAdapter.setData(vehicleModelArrayList);
                                vehicleListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (response.code() == Constants.Unauthorized) {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            } else {
                                EVSPSingleton.getInstance().showToast(response.code() + " " + response.message());
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
