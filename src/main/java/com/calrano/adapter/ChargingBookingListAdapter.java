/*
 * Backs a paged RecyclerView list of a user's charging bookings, plus the booking actions each row
 * offers: start, cancel, complete, view progress, navigate and view photos. onBindViewHolder picks
 * the visible buttons from three things: the booking's protocol type, its server timestamps and
 * the stored master role. It then starts a per-row CountDownTimer through checkTimeToShowTimer and
 * startTimer. Button clicks open dialogs or run background REST calls, which write settings into
 * the static ConfigurationSetting and Constants fields and then open other activities. Those
 * activity launches cast the context to Activity. Row positions are shared with the isQuickChrge
 * list, so a bind must run before any payment or timer code reads that position.
 */
package com.calrano.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.GlobalConstants.PaymentGatewayIDConstants;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.PaymentGateway.TransactionDetailsThirdParty;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.ViewStationImagesDialog;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.CashPaymentActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InitialiseCharging;
import com.calrano.evsp.InitialiseOCPICharging;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.BookingResponseModel;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.GetBookingConfigurationModel;
import com.calrano.model.GridItem;
import com.calrano.model.OTPResponseModel;
import com.calrano.model.cpoSettings.CPOConfigSettings;
import com.calrano.model.thirdParty.CancelBookingModel;
import com.calrano.model.thirdParty.ThirdPartyStationBookingDetailModel;
import com.calrano.techperspect.R;
import com.calrano.ui.ble.bluetooth.BleListActivity;
import com.calrano.ui.charging_status.ChargingStatusActivity;
import com.calrano.utility.AppUtils;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * The adapter serves two view types, normal booking rows and a single loading footer, over one
 * list that it owns after postRefresh. It keeps every ViewHolder it creates so stopTimer can
 * cancel their timers. It also holds per-position quick-charge flags that are read after binding.
 */
@Keep
public class ChargingBookingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Full-timestamp pattern, used by showViewStatusBtnJIOBP to parse booking in and out times and
     * to drop the milliseconds from the current time.
     */
    SimpleDateFormat dateTimeFormat;
    /**
     * View type codes. getItemViewType returns LOADING only for the last position while
     * isLoadingAdded is true; every other position is ITEM.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;
    /**
     * Entries are appended on every bind of a non-protocol-2 row rather than set by position. Its
     * size therefore grows with each rebind and does not match the adapter positions.
     */
    ArrayList<Boolean> isCashPaymentEnable = new ArrayList<>();
    ArrayList<Boolean> isOnlineaymentEnable = new ArrayList<>();
    /**
     * Indexed by adapter position through setQuickCharge. getBookingDetailsById and
     * checkTimeToShowTimer read it back, and both rely on a bind at that position having padded
     * the list first.
     */
    ArrayList<Boolean> isQuickChrge = new ArrayList<>();
    /**
     * Set to the status id (5) of the most recently bound row that is in status 5; it is never
     * reset.
     */
    int bookingPending;
    /**
     * One model shared by all rows. setTransactionBookingModel overwrites it just before each
     * complete-booking click in the protocol-2 branch passes it to the next screen.
     */
    ThirdPartyStationBookingDetailModel thirdPartyStationBookingDetailModel;
    /**
     * These four fields are copied from a booking when its charging-status screen is opened from a
     * row or from viewStatus.
     */
    private int BookingId;
    private String ChargerCode, ConnectionID, UniqueID, IdTag;
    private int bookingStatus = 1;
    /**
     * One hour in milliseconds (60 × 60 × 1000). In startTimer, a "starts" countdown below this is
     * shown in orange and one at or above it in green.
     */
    private long oneHourMilliseconds = 3600000;
    /**
     * True while the last list item is the placeholder added by addLoadingFooter.
     */
    private boolean isLoadingAdded = false;
    /**
     * _24HourSDF reads only the leading HH:mm of a time string, because parse stops at the end of
     * the pattern. For example "14:30:00" parses to 14:30, and _12HourSDF then prints it as "02:30
     * PM".
     */
    SimpleDateFormat _24HourSDF = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    SimpleDateFormat _12HourSDF = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    /**
     * The context must be an Activity for the finish() casts and dialogs used later, and a
     * LifecycleOwner for the automatic timer stop.
     */
    private Context context;
    /**
     * Starts empty. After postRefresh it is the caller's list itself, so add, remove and clear
     * also change the caller's list.
     */
    private List<ChargerBookingDetailsModel> bookingIdArrayList;
    private OnItemClickListener listener;
    /**
     * Every item holder ever created is added here and none is removed. This lets stopTimer reach
     * timers on holders that are currently off screen.
     */
    private final List<ViewHolder> itemHolders = new ArrayList<>();

    private AlertDialog alert;

    /**
     * The list is filled later through add, addAll or postRefresh. The lifecycle observer is
     * registered only when the context implements LifecycleOwner; otherwise the owner has to call
     * stopTimer itself.
     */
    public ChargingBookingListAdapter(Context context, List<ChargerBookingDetailsModel> bookingIdArrayList, OnItemClickListener listener) {
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        this.context = context;
        this.bookingIdArrayList = new ArrayList<>();
        thirdPartyStationBookingDetailModel = new ThirdPartyStationBookingDetailModel();
        this.listener = listener;
        // The rows' countdown timers are stopped when the screen holding the list is destroyed.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY)
                        stopTimer();
                }
            });
        }
        // With the Green theme, a drawable loaded by numeric resource id is wrapped and tinted
        // green. The wrapped drawable is not kept in any field; the same block is repeated at
        // holder creation and at each bind.
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Green")) {
            Drawable drawable = AppCompatResources.getDrawable(context, 2131231293);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.green));
        }
    }


    /**
     * Any view type other than ITEM or LOADING leaves the holder null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, inflater);
                break;
            case LOADING:
                View v2 = inflater.inflate(R.layout.item_progress, parent, false);
                viewHolder = new LoadingVH(v2);
                break;
        }
        return viewHolder;
    }


    /**
     * Inflates a booking row and records its holder in itemHolders before returning it, so its
     * timer can be cancelled later.
     */
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        RecyclerView.ViewHolder viewHolder;
        View v1 = inflater.inflate(R.layout.upcoming_booking_list_item, parent, false);
        if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Green")) {
            Drawable drawable = AppCompatResources.getDrawable(context, 2131231293);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.green));
        }

        viewHolder = new ViewHolder(v1);
        itemHolders.add((ViewHolder) viewHolder);
        return viewHolder;
    }

    /**
     * Asks the server for the station's application images, filtering by station id and sending
     * the stored organization, role and employee values. The fixed numbers for StatusID, ActionID
     * and CategoryId are sent as they are.
     */
    private void getStationPhotos(ChargerBookingDetailsModel model) {
        JsonObject _params = new JsonObject();
        _params.addProperty("StatusID", 1);
        _params.addProperty("ActionID", 3);
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        _params.addProperty("FilterKey", String.valueOf(model.getChargingStationId()));
        _params.addProperty("CategoryId", 4);
        _params.addProperty("MasterRoleId", PrefrenencesManager.getInstance(context).getMasterRoleId());
        _params.addProperty("RoleID", PrefrenencesManager.getInstance(context).getRoleId());
        _params.addProperty("EmployeeId", PrefrenencesManager.getInstance(context).getEmpID());

        // The blocking execute() runs in doInBackground, the Response is handled in onSuccess, and
        // a thrown exception goes to onError as an oops toast.
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getStationPhotos(_params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> result) {
                try {
                    if (result != null) {

                        // Any non-OK code shows its code and message; the Unauthorized check gives
                        // the same text on both branches.
                        if (result.code() == Constants.RESULT_OK) {
                            JsonObject response = result.body();
                            ArrayList<GridItem> imageItems = new ArrayList<>();

                            // A body without ApplicationImages, or an image without FileName or
                            // FilePath, throws inside the try. The method's catch only prints it,
                            // so no dialog or toast appears.
                            JsonArray applicationImagesjson = response.getAsJsonArray("ApplicationImages");
                            for (int i = 0; i < applicationImagesjson.size(); i++) {
                                JsonObject applicationImage = applicationImagesjson.get(i).getAsJsonObject();
                                GridItem item = new GridItem();
                                item.setTitle(applicationImage.get("FileName").getAsString());
                                item.setImage(applicationImage.get("FilePath").getAsString());

                                imageItems.add(item);
                            }
                            // An empty image array gives the no-photos toast instead of an empty
                            // dialog.
                            if (imageItems.size() > 0) {
                                Dialog d = new ViewStationImagesDialog(context, imageItems);
                                d.show();
                                d.setCancelable(true);
                            } else {
                                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.no_photos_available));
                            }
                        } else {
                            if (result.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Binds a row in one of three layouts. Protocol type 2 bookings get a fixed set of buttons.
     * Other bookings get buttons driven by time and status, unless the stored master role is 9,
     * which gets the accept-payment view. The start button listener is attached after whichever
     * branch ran.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        try {
            switch (getItemViewType(position)) {

                case ITEM:
                    if (PrefrenencesManager.getInstance(context).getThemeColor().equalsIgnoreCase("Green")) {
                        Drawable drawable = AppCompatResources.getDrawable(context, 2131231293);
                        Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
                        DrawableCompat.setTint(wrappedDrawable, context.getResources().getColor(R.color.green));
                    }
                    final ViewHolder holder1 = (ViewHolder) holder;
                    final ChargerBookingDetailsModel model = bookingIdArrayList.get(position);

                    // Protocol type 2 rows hide the time, navigation, photo and waiting-to-stop
                    // views. They also drop any row click left from a recycled binding, since this
                    // branch sets none.
                    if (model.getChargingStationProtocolType() == 2) {
                        holder1.timeViewNavigateLayout.setVisibility(View.GONE);
                        holder1.waitingToStopText.setVisibility(View.GONE);
                        holder1.timerLayout.setVisibility(View.INVISIBLE);
                        holder1.itemView.setOnClickListener(null);

                        holder1.stationName.setText(model.getChargingStationName());
                        holder1.bookingId.setText(model.getChargingStationBookingId() + "");
                        holder1.connectorSequenceId.setText(model.getConnectorSequenceId() + "");

                        holder1.navigateButton.setVisibility(View.GONE);
                        holder1.viewImageButton.setVisibility(View.GONE);

                        // Only the in time is shown, for example "09:05:00" → "09:05 AM". The date
                        // comes from the created-on timestamp, not from the booking date.
                        Date bookingInTime1 = _24HourSDF.parse(model.getBookingInTime());
                        holder1.createdOn.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy", model.getCreatedOn()));
                        holder1.bookingTime.setText(_12HourSDF.format(bookingInTime1) + "");

                        holder1.bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy", model.getCreatedOn()));
                        // The holder may be recycled from a row with a running timer. It is
                        // cancelled here, and this branch starts no new one.
                        if (holder1.countDownTimer != null)
                            holder1.countDownTimer.cancel();
                        // Payment status 1 shows Pending; every other value shows Full Payment.
                        if (model.getPaymentStatus() != 1)
                            holder1.paymentStatus.setText("Full Payment");
                        else
                            holder1.paymentStatus.setText("Pending");

                        holder1.chargerCode.setText(model.getEvseId() + " (" + model.getGunSequence() + ")");
                        // A zero transaction id means no session yet, so the start, complete or
                        // cancel buttons are offered. Any other value offers only view progress.
                        if (model.getTransactionId() == 0) {
                            // The current device time is formatted only for the log line.
                            Calendar c = Calendar.getInstance();

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                            String formattedDate = df.format(c.getTime());
                            Log.e("todayDate..", formattedDate);

                            // An unpaid booking (status 1) shows complete instead of start, unless
                            // the user has a corporate id and monthly corporate payment is
                            // enabled.
                            if (model.getPaymentStatus() != 1) {
                                holder1.startButton.setVisibility(View.VISIBLE);
                                holder1.completeBookingButton.setVisibility(View.GONE);
                                holder1.timerLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (PrefrenencesManager.getInstance(context).getCorporateID() > 0 && ConfigurationSetting.Paymentincorporateonmonthlybasis) {
                                    holder1.completeBookingButton.setVisibility(View.GONE);
                                    holder1.startButton.setVisibility(View.VISIBLE);
                                } else {
                                    holder1.completeBookingButton.setVisibility(View.VISIBLE);
                                    holder1.startButton.setVisibility(View.GONE);
                                }
                            }
                            holder1.cancelButton.setVisibility(View.VISIBLE);
                            holder1.viewProgressButton.setVisibility(View.GONE);

                        } else {
                            holder1.viewProgressButton.setVisibility(View.VISIBLE);
                            holder1.cancelButton.setVisibility(View.GONE);
                            holder1.completeBookingButton.setVisibility(View.GONE);
                            holder1.startButton.setVisibility(View.GONE);
                        }

                        // The shared third-party model is filled from this row at click time, so
                        // the next screen receives the values of the row that was tapped.
                        holder1.completeBookingButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setTransactionBookingModel(model);
                                Intent intent = new Intent(context, TransactionDetailsThirdParty.class);
                                intent.putExtra("thirdPartyBookingDetailModel", thirdPartyStationBookingDetailModel);
                                intent.putExtra("bookingList", true);
                                context.startActivity(intent);
                            }
                        });
                        // Protocol type 2 cancels through cancelMahindraBooking after
                        // confirmation.
                        holder1.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                cancelBooking(context, model, 2);
                            }
                        });

                        // Exceptions from building the charging intent, for example a null charger
                        // code, are printed and nothing opens.
                        holder1.viewProgressButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    initiateCharging(model);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                    else {
                        // Non-protocol-2 rows show in and out times, and their buttons follow the
                        // server clock compared with the booking's date and time.
                        holder1.timeViewNavigateLayout.setVisibility(View.VISIBLE);

                        holder1.stationName.setText(model.getChargingStationName());
                        holder1.chargerCode.setText(model.getChargerCode());
                        holder1.connectorSequenceId.setText(model.getConnectorSequenceId() + "");
                        holder1.bookingId.setText(model.getChargingStationBookingId() + "");
                        // Created-on here is read with a date-only pattern; the parse ignores
                        // anything after the date.
                        holder1.createdOn.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", model.getCreatedOn()));
                        Date bookingInTime = _24HourSDF.parse(model.getBookingInTime());
                        Date bookingOutTime = _24HourSDF.parse(model.getBookingOutTime());
                        // The old timer is cancelled before checkTimeToShowTimer may start a new
                        // one for this holder.
                        if (holder1.countDownTimer != null)
                            holder1.countDownTimer.cancel();
                        holder1.bookInTime.setText(_12HourSDF.format(bookingInTime) + "");
                        holder1.bookOutTime.setText(_12HourSDF.format(bookingOutTime) + "");
                        holder1.bookingTime.setText(_12HourSDF.format(bookingInTime));
                        holder1.bookingDate.setText(EVSPSingleton.convertDateFormat("yyyy-MM-dd", "dd-MM-yyyy", model.getDateForBooking()));

                        try {
                            // "Now" is the server's CurrentTimeStamp on the model, not the device
                            // clock. The button state therefore reflects when the list was
                            // fetched.
                            Date currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(model.getCurrentTimeStamp());

                            DateFormat _dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                            DateFormat fullTimeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
                            // The booking date is read back from the text just set in dd-MM-yyyy
                            // and compared with the server date cut to whole days. The two times
                            // are compared on minutes alone. For example, in time "10:15:00"
                            // against server time 10:20 counts as due.
                            Date currentDateTempForDate = _dateFormat.parse(holder1.bookingDate.getText().toString());
                            Date currentDateFor = _dateFormat.parse(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(currentDate));
                            Date currentTimeFor = fullTimeFormat.parse(new SimpleDateFormat("HH:mm", Locale.ENGLISH).format(currentDate));


                            // cal only wraps the minute-level server time so it can be compared
                            // with bookingTime.
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(currentTimeFor);

                            Date bookingTime = fullTimeFormat.parse(model.getBookingInTime());
                            // These blocks run in order and the last write to a button wins. A
                            // future-day booking in status 1 with an IdTag shows cancel and hides
                            // start.
                            if (currentDateTempForDate.after(currentDateFor) && model.getStatusID() == 1) {
                                if (model.getIdTag() != null) {
                                    holder1.cancelButton.setVisibility(View.VISIBLE);
                                    holder1.startButton.setVisibility(View.GONE);
                                }
                            }
                            // Same day, status 1 and not yet at the in time: cancel is shown and
                            // start stays hidden.
                            if (currentDateTempForDate.equals(currentDateFor) && model.getStatusID() == 1) {
                                if (model.getIdTag() != null && cal.getTime().before(bookingTime)) {
                                    holder1.cancelButton.setVisibility(View.VISIBLE);
                                    holder1.startButton.setVisibility(View.GONE);
                                }
                            }

                            // On the same day with status 1, once the in time is reached or passed
                            // and an IdTag exists, start and cancel are shown. In every other case
                            // start is hidden.
                            if (currentDateTempForDate.equals(currentDateFor) && model.getStatusID() == 1) {
                                if (model.getIdTag() != null && (bookingTime.equals(cal.getTime()) || bookingTime.before(cal.getTime()))) {
                                    holder1.startButton.setVisibility(View.VISIBLE);
                                    holder1.cancelButton.setVisibility(View.VISIBLE);
                                    holder1.viewProgressButton.setVisibility(View.GONE);
                                } else {
                                    holder1.startButton.setVisibility(View.GONE);
                                }
                            } else {
                                holder1.startButton.setVisibility(View.GONE);
                            }
                            // A running session hides every action except view progress. That
                            // means a positive transaction id, or a non-empty party id with an
                            // OCPI charging status set. A null party id throws, and the method's
                            // outer catch leaves the rest of the row unbound.
                            if (model.getTransactionId() > 0 || (model.getPartyId().length() > 0 && model.getOcpiChargingStatus())) {
                                holder1.startButton.setVisibility(View.GONE);
                                holder1.cancelButton.setVisibility(View.GONE);
                                holder1.completeBookingButton.setVisibility(View.GONE);
                                holder1.viewProgressButton.setVisibility(View.VISIBLE);
                                holder1.navigateButton.setVisibility(View.GONE);
                            } else {
                                holder1.viewProgressButton.setVisibility(View.GONE);
                                holder1.navigateButton.setVisibility(View.VISIBLE);
                            }

                            // A pending OCPI stop on a party booking hides all actions and shows
                            // only the waiting-to-stop text.
                            if (model.getOCPIStopStatus() && model.getPartyId().length() > 0) {
                                holder1.startButton.setVisibility(View.GONE);
                                holder1.cancelButton.setVisibility(View.GONE);
                                holder1.completeBookingButton.setVisibility(View.GONE);
                                holder1.viewProgressButton.setVisibility(View.GONE);
                                holder1.waitingToStopText.setVisibility(View.VISIBLE);
                            } else
                                holder1.waitingToStopText.setVisibility(View.GONE);

                            // The isQuickChrge entry at this position is set on every bind of this branch,
                            // and it is later read back by adapter position. The cash list only
                            // gets a true entry when the booking is both due and paid in cash.
                            if (currentDateTempForDate.equals(currentDateFor) && (bookingTime.equals(cal.getTime()) || bookingTime.before(cal.getTime()))) {
                                setQuickCharge(position, true);

                                if (bookingIdArrayList.get(position).getPaymentMode() == PaymentGatewayIDConstants.Cash) {
                                    isCashPaymentEnable.add(true);
                                }
                            } else {
                                isCashPaymentEnable.add(false);
                                setQuickCharge(position, false);
                            }
                            // Status 5 counts its timer from the booking date joined to the time
                            // part of created-on, for example date + " 10:02:40". Other statuses
                            // count from the booking date joined to the in time.
                            if (model.getStatusID() == 5) {
                                String currentStartdate = model.getDateForBooking() + " " + EVSPSingleton.convertDateFormat("yyyy-MM-dd HH:mm:ss", "HH:mm:ss", model.getCreatedOn());
                                checkTimeToShowTimer(holder1, currentStartdate, model, 5, position);
                            } else {
                                String currentDate1 = model.getDateForBooking() + " " + model.getBookingInTime();
                                checkTimeToShowTimer(holder1, currentDate1, model, 0, position);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        // The master role id must parse as an integer; a non-numeric value throws
                        // and the outer catch stops the bind. Role 9 takes the accept-payment
                        // branch below.
                        if (Integer.parseInt(PrefrenencesManager.getInstance(context).getMasterRoleId()) != 9) {
                            // Free-charge bookings hide the payment status line; the others show
                            // the text from paymentStatusGet.
                            if (model.isFreeCharge()) {
                                holder1.paymentStatusLayout.setVisibility(View.GONE);
                            } else {
                                holder1.paymentStatusLayout.setVisibility(View.VISIBLE);
                                holder1.paymentStatus.setText(paymentStatusGet(model.getPaymentStatus()));
                            }
                            // Status 5 forces complete and cancel visible, overriding the
                            // time-based choices made above.
                            if (model.getStatusID() == 5) {
                                bookingPending = model.getStatusID();
                                holder1.completeBookingButton.setVisibility(View.VISIBLE);
                                holder1.cancelButton.setVisibility(View.VISIBLE);
                            }
                            holder1.viewImageButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getStationPhotos(model);
                                }
                            });
                            holder1.navigateButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        // With no network the navigate click does nothing.
                                        if (AppUtils.isNetworkAvailable(context)) {
                                            getChargingStationLatLong(model);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                            // Cash bookings only show the operator-authorisation message. Other
                            // bookings start the CPO settings request, which calls
                            // getBookingDetailsById after copying most settings, and a separate
                            // booking-configuration request whose flags are not awaited.
                            holder1.completeBookingButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (model.getPaymentMode() == PaymentGatewayIDConstants.Cash) {
                                        showBarcodeConformationDialog(context);
                                    } else {
                                        getCPOSettingsByStationId(model.getChargingStationId(), model.getChargingStationBookingId(), position);
                                        GetBookingConfigurationDetails(model);
                                    }
                                }
                            });
                            // With BLE enabled, only charger codes containing "LAC" or "HAV" open
                            // the BLE list, and any other code returns with nothing opened.
                            // Without BLE, the station's CPO settings are requested and the
                            // charging status screen opens with this booking.
                            holder1.viewProgressButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent;
                                    if (Constants.isBleEnableInApp) {
                                        if (model.getChargerCode().contains("LAC") || model.getChargerCode().contains("HAV")) {
                                            if (model.getBLESessionId() != null) {
                                                PrefrenencesManager.getInstance(context).setBleSessionId(model.getBLESessionId());
                                            }
                                            intent = new Intent(context, BleListActivity.class);
                                            // Seconds are cut at the last colon, for example
                                            // "10:15:00" → "10:15". The out time is cut at the in
                                            // time's colon index.
                                            intent.putExtra("intime", model.getBookingInTime().substring(0, model.getBookingInTime().lastIndexOf(":")));
                                            intent.putExtra("outTime", model.getBookingOutTime().substring(0, model.getBookingInTime().lastIndexOf(":")));
                                            intent.putExtra("stationName", model.getChargingStationName());
                                            intent.putExtra("bookingId", model.getChargingStationBookingId());
                                            intent.putExtra("chargerCode", model.getChargerCode());
                                            Log.e("adapter ", "booking start time " + model.getBookingInTime());
                                        } else {
                                            return;
                                        }
                                    } else {
                                        EVSPSingleton.getInstance().getCPOSettingsByStationId(model.getChargingStationId());
                                        ChargerCode = model.getChargerCode();
                                        ConnectionID = model.getConnectionID();
                                        BookingId = model.getChargingStationBookingId();
                                        IdTag = model.getIdTag();
                                        intent = new Intent(context, ChargingStatusActivity.class);
                                        intent.putExtra("fromOtherActivity", 1);
                                        intent.putExtra("bookingdetails", model);
                                        Constants.ScreenTypeForChargingLog = 2;
                                    }
                                    context.startActivity(intent);
                                }
                            });

                            // Non-protocol-2 rows cancel through cancelUserBooking after
                            // confirmation.
                            holder1.cancelButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cancelBooking(context, model, 1);
                                }
                            });
                            // Replaces any row click left from a recycled holder, so a tap reports
                            // this row's model to the listener.
                            holder1.bindItemClick(model, listener);

                            // Amounts always show two decimals after the rupee text, for example
                            // 12.5 → "12.50".
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");

                            String value = decimalFormat.format((model.getActualTotalAmount()));

                            holder1.totalAmount.setText(Constants.rupeeText + value);
                        } else {
                            // Role 9 sees only accept payment, which is hidden when the status is
                            // 3 (Paid) or 4 (Initiated Refund). A row tap opens the booking
                            // details screen instead of calling the listener.
                            holder1.completeBookingButton.setVisibility(View.GONE);
                            holder1.startButton.setVisibility(View.GONE);
                            holder1.viewProgressButton.setVisibility(View.GONE);
                            holder1.cancelButton.setVisibility(View.GONE);
                            holder1.extendBookingButton.setVisibility(View.GONE);
                            holder1.acceptPaymentButton.setVisibility(View.VISIBLE);
                            holder1.paymentStatus.setText(paymentStatusGet(model.getPaymentStatus()));
                            if (model.getPaymentStatus() == 3 || model.getPaymentStatus() == 4) {
                                holder1.acceptPaymentButton.setVisibility(View.GONE);
                            }
                            holder1.acceptPaymentButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, CashPaymentActivity.class);
                                    intent.putExtra("cashPaymentUserID", model.getChargingStationBookingId());
                                    intent.putExtra("acceptPayment", true);
                                    context.startActivity(intent);
                                }
                            });
                            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(context, BookingDetailsActivity.class);
                                    intent.putExtra("bookingdetails", model);
                                    context.startActivity(intent);
                                }
                            });
                        }

                    }
                    // Start button
                    holder1.startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (model.getChargingStationProtocolType() == 2) {
                                showGunConnectorMessage(model);
                            } else if (model.isOTPAuthorization() || bookingIdArrayList.get(position).getPaymentMode() == PaymentGatewayIDConstants.Cash) {
                                authoriseCode(model);
                            } else {
                                if (model.isShowWarningByCharging())
                                    confirmChargerGunIsConnected(context, model);
                                else {
                                    initiateCharging(model);
                                }
                            }
                        }
                    });

                    break;
                // The footer row has nothing to bind.
                case LOADING:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Chooses the charging screen. With BLE enabled, "LAC" or "HAV" charger codes go to the BLE
     * list, party bookings to the OCPI screen and the rest to the normal initialiser. Without BLE,
     * protocol type 2 goes to the OCPI screen with the start-charge flag, and the others follow
     * the same party-id rule. The normal initialiser path also sets the charging-log screen type
     * to 2.
     */
    private void initiateCharging(ChargerBookingDetailsModel model) {
        Intent chargeinit;
        if (Constants.isBleEnableInApp) {
            if (model.getChargerCode().contains("LAC") || model.getChargerCode().contains("HAV")) {
                if (model.getBLESessionId() != null) {
                    PrefrenencesManager.getInstance(context).setBleSessionId(model.getBLESessionId());
                }

                chargeinit = new Intent(context, BleListActivity.class);
                // Same seconds trimming as the view-progress path: both values are cut at the last
                // colon of the in time.
                chargeinit.putExtra("intime", model.getBookingInTime().substring(0, model.getBookingInTime().lastIndexOf(":")));
                chargeinit.putExtra("outTime", model.getBookingOutTime().substring(0, model.getBookingInTime().lastIndexOf(":")));
                chargeinit.putExtra("stationName", model.getChargingStationName());
                chargeinit.putExtra("bookingId", model.getChargingStationBookingId());
                chargeinit.putExtra("chargerCode", model.getChargerCode());
                Log.e("adapter ", "booking start time " + model.getBookingInTime());
            } else {
                // A non-empty party id marks an OCPI booking; a null party id throws to the
                // caller.
                if (model.getPartyId().length() > 0) {
                    chargeinit = new Intent(context, InitialiseOCPICharging.class);
                    chargeinit.putExtra("bookingdetails", model);
                    chargeinit.putExtra("screenName", 2);

                } else {
                    chargeinit = new Intent(context, InitialiseCharging.class);
                    chargeinit.putExtra("bookingdetails", model);
                    Constants.ScreenTypeForChargingLog = 2;
                }

            }
        } else {
            if (model.getChargingStationProtocolType() == 2) {
                chargeinit = new Intent(context, InitialiseOCPICharging.class);
                chargeinit.putExtra("bookingdetails", model);
                chargeinit.putExtra("IsToCallStartChargeApi", true);
                chargeinit.putExtra("screenName", 2);

            } else {
                if (model.getPartyId().length() > 0) {
                    chargeinit = new Intent(context, InitialiseOCPICharging.class);
                    chargeinit.putExtra("bookingdetails", model);
                    chargeinit.putExtra("screenName", 2);

                } else {
                    chargeinit = new Intent(context, InitialiseCharging.class);
                    chargeinit.putExtra("bookingdetails", model);
                    Constants.ScreenTypeForChargingLog = 2;
                }

            }
        }
        context.startActivity(chargeinit);
    }

    /**
     * Fetches this booking's configuration and copies four flags into the static
     * ConfigurationSetting. These include the monthly corporate payment flag that later binds
     * read. Non-OK responses give a generic toast.
     */
    public void GetBookingConfigurationDetails(final ChargerBookingDetailsModel model) {
        JsonObject _params = new JsonObject();
        _params.addProperty("BookingId", model.getChargingStationBookingId());
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        BackgroundWorker.createWithMessage(context, "", new BackgroundWorker.TaskHandler<Response<GetBookingConfigurationModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<GetBookingConfigurationModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetBookingConfigurationDetails(_params).execute();
            }

            @Override
            public void onSuccess(Response<GetBookingConfigurationModel> result) {
                try {
                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {

                            // A null body throws here; the catch only prints it and leaves the
                            // previous flag values in place.
                            GetBookingConfigurationModel response = result.body();
                            ConfigurationSetting.Paymentincorporateonmonthlybasis = response.isPaymentOnMonthlyBasis();
                            ConfigurationSetting.AuthorizationCodeNeededforCorporateUser = response.isAuthorizationCodeFeature();
                            ConfigurationSetting.isApplicableCorporateWallet = response.isCorporateWalletEnable();
                            ConfigurationSetting.OTPAuthorization = response.isOTPAuthorization();
                        } else {
                            EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                        }
                    } else {
                        if (result.code() == Constants.Unauthorized)
                            EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Returns true only when the current time, cut to whole seconds, is strictly after the booking
     * in time. The out time only has to parse. Any parse failure logs and returns false.
     */
    private boolean showViewStatusBtnJIOBP(String bookingInTime, String bookingOutTime) {
        long bookingInTimeLong, bookingOutTimeLong, currentTimeLong;
        try {
            Date bookingIn = dateTimeFormat.parse(bookingInTime);
            Date bookingOut = dateTimeFormat.parse(bookingOutTime);

            Calendar cal = Calendar.getInstance();
            String currentTime = dateTimeFormat.format(cal.getTime());

            Date now = dateTimeFormat.parse(currentTime);

            bookingInTimeLong = bookingIn.getTime();
            bookingOutTimeLong = bookingOut.getTime();
            currentTimeLong = now.getTime();

            Log.e("", "bookingOutTimeLong.. " + bookingOutTimeLong);
            Log.e("", "currentTimeLong.. " + currentTimeLong);
            Log.e("", "bookingInTimeLong.. " + bookingInTimeLong);

            if (currentTimeLong > bookingInTimeLong) {
                Log.e("", "show view status");
                return true;
            } else {
                Log.e("", "not show view status");
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Loads the pending booking and routes payment. A zero amount books directly, as type 1 with
     * pay-now for normal bookings or type 2 for quick-charge positions. A non-zero amount finishes
     * the current activity and opens the payment screen. The organization id is sent as a number,
     * so a non-numeric stored value throws before the request.
     */
    private void getBookingDetailsById(int ChargingBookingId, int position) {
        JsonObject _params = new JsonObject();
        _params.addProperty("FilterKey", ChargingBookingId);
        _params.addProperty("OrganizationId", Double.parseDouble(PrefrenencesManager.getInstance(context).getOrganizationId()));
        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<ChargingStationBookingModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.oops));
            }

            @Override
            public Response<ChargingStationBookingModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetPendingBookingDetails(_params).execute();
            }

            @Override
            public void onSuccess(Response<ChargingStationBookingModel> result) {

                if (result != null) {
                    try {
                        if (result.code() == Constants.RESULT_OK) {

                            ChargingStationBookingModel response = result.body();

                            ConfigurationSetting.ChargingStationName = response.getChargingStationName();
                            ConfigurationSetting.CityName = response.getCityName();
                            response.setPayFrom("BookingActivity");
                            // The quick-charge flag for this position was set during the row's
                            // bind; a position never bound throws IndexOutOfBoundsException, which
                            // the catch prints.
                            if (isQuickChrge.get(position)) {
                                response.setPayFrom("InstantBookingActivity");
                            }
                            // The amount arrives as a string; for example "0" or "0.00" both parse
                            // to zero and skip payment.
                            if (Double.parseDouble(response.getActualTotalAmount()) == 0) {
                                if (response.getPayFrom().equalsIgnoreCase("BookingActivity")) {
                                    insertOtpForBooking(1, true, response, true);
                                } else {
                                    insertOtpForBooking(2, false, response, true);
                                }
                            }
                            //Pay Paytm Gateway
                            else {
                                Intent i = new Intent(context, PayWithPaytm.class);
                                i.putExtra("bookingdetails", response);
                                ((Activity) context).finish();
                                context.startActivity(i);
                            }
                        } else {
                            if (result.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * Registers the booking with the server, sending the booking model plus the stored user name,
     * mobile number and employee id. The Id_Tag token is stored on the model before the error code
     * is checked. Error code 0 opens the success screen with CLEAR_TOP and finishes this activity.
     * Any other code shows the server message, and a missing field shows the oops toast.
     */
    public void insertOtpForBooking(int Type, final boolean IsPayNow, final ChargingStationBookingModel bookingModel, boolean IsFreeChage) {
        JsonObject _params = new JsonObject();
        _params.addProperty("ActionID", 0);
        _params.addProperty("BookingType", Type);
        _params.addProperty("ChargingStationChargerId", bookingModel.getChargingStationChargerId());
        _params.addProperty("ChargingStationId", bookingModel.getChargingStationId());
        _params.addProperty("DateForBooking", bookingModel.getDateForBooking());
        _params.addProperty("EmployeeFirstName", PrefrenencesManager.getInstance(context).getName());
        _params.addProperty("InTime", bookingModel.getInTime());
        _params.addProperty("MobileNumber", PrefrenencesManager.getInstance(context).getMobileNumber());
        _params.addProperty("OutTime", bookingModel.getOutTime());
        _params.addProperty("ChargerPointID", bookingModel.getChargingPointId());
        _params.addProperty("ChargingFee", bookingModel.getChargingAmmount());
        _params.addProperty("ConnectorSequenceId", bookingModel.getConnectorSequenceId());
        _params.addProperty("ChargingStationBookingId", bookingModel.getChargingStationBookingId());
        _params.addProperty("CreatedOn", bookingModel.getCreatedOn());
        _params.addProperty("CreatedBy", PrefrenencesManager.getInstance(context).getEmpID());
        _params.addProperty("PriceID", bookingModel.getPriceId());
        _params.addProperty("VehicleRegistrationNumber", bookingModel.getVehicleRegistrationNumber());
        _params.addProperty("BookingInTime", bookingModel.getBookingInTimeWithDate());
        _params.addProperty("BookingOutTime", bookingModel.getBookingOutTimeWithDate());
        _params.addProperty("ChargerCode", bookingModel.getChargerCode());
        _params.addProperty("ChargingStationName", bookingModel.getChargingStationName());
        _params.addProperty("IsPayNow", IsPayNow);
        _params.addProperty("IsFreeCharge", IsFreeChage);
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                // Only the body is returned, so HTTP status codes are not checked; a failed call
                // reaches onSuccess as null and gives the generic toast.
                return EVSPSingleton.getRestApi().InsertOTP(_params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {


                    JsonObject response = (JsonObject) result;
                    try {
                        String ResponseMessage = response.get("ResponseMessage").getAsString();
                        int errorCode = response.get("ErrorCode").getAsInt();
                        // The BookingId field must be present, or the read throws and the oops
                        // toast is shown, even though its value is not kept.
                        response.get("BookingId").getAsString();
                        String Token = response.get("Id_Tag").getAsString();

                        bookingModel.setId_Tag(Token);
                        if (errorCode == 0) {

                            Intent intent = new Intent(context, BookingSuccessActivity.class);
                            intent.putExtra("bookingdetails", bookingModel);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ((Activity) context).finish();
                            context.startActivity(intent);
                        } else {
                            EVSPSingleton.getInstance().showToast(ResponseMessage);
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

    /**
     * Chooses and starts a row countdown measured against the server timestamp. Before the start,
     * it shows "starts" for the remaining time. After the start, a running or stopping session
     * counts to the API out time as "ends in", and otherwise it counts to start plus the expiry
     * window as "expires". A zero or already passed target hides the timer. The caller must cancel
     * the old timer first.
     */
    private void checkTimeToShowTimer(final ViewHolder holder1, String bookingInTime, ChargerBookingDetailsModel model, int StatusId, int position) {
        long difference = 0;

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {

            Date bookingIn = dateFormat.parse(bookingInTime);

            Calendar cal = Calendar.getInstance();
            String currentTime = dateFormat.format(cal.getTime());
            Date now = dateFormat.parse(currentTime);

            String fromTime = model.getCurrentTimeStamp();
            SimpleDateFormat formFromTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

            Date serverTime = formFromTime.parse(fromTime);
            // Example: booking start 10:15:00 with server time 10:00:00 gives 900000 ms, so a
            // 15-minute "starts" countdown is shown.
            difference = bookingIn.getTime() - serverTime.getTime();
            if (difference > 0) {
                holder1.timerLayout.setVisibility(View.VISIBLE);
                startTimer(holder1, difference, "starts");
            } else if (difference < 0) {
                // A null or zero expiry time hides the timer once the start has passed, whatever
                // the status.
                if (model.getExpiryTime() != null && model.getExpiryTime() > 0) {
                    holder1.timerLayout.setVisibility(View.VISIBLE);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(bookingIn);
                    // Status 5 uses the configured failed-booking release interval, the
                    // quick-charge one or the book-now one depending on this position's flag;
                    // other statuses use the booking's expiry minutes. Example: start 10:15 plus
                    // 15 minutes is 10:30; with server time 10:20 that leaves 600000 ms to
                    // "expires".
                    calendar.add(Calendar.MINUTE, StatusId == 5 ? isQuickChrge.get(position) ? Integer.parseInt(ConfigurationSetting.ReleaseIntervalForFailedBookingForQuickChargeInMins) : Integer.parseInt(ConfigurationSetting.ReleaseIntervalForFailedBookingForBookNowInMins) : model.getExpiryTime());
                    Date expiryDeadline = dateFormat.parse(dateFormat.format(calendar.getTime()));
                    long difference1 = expiryDeadline.getTime() - serverTime.getTime();
                    // With a session running or stopping, the countdown ends at the API out time
                    // instead of the expiry deadline.
                    if (model.getTransactionId() > 0 || model.getOcpiChargingStatus() || model.getOCPIStopStatus()) {
                        Date apiOutTime = dateFormat.parse(model.getBookingApiOutTime());
                        long difference2 = apiOutTime.getTime() - serverTime.getTime();
                        if (difference2 > 0) {
                            startTimer(holder1, difference2, "ends in");
                        } else {
                            holder1.timerLayout.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (difference1 > 0) {
                            startTimer(holder1, difference1, "expires");
                        } else {
                            holder1.timerLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    holder1.timerLayout.setVisibility(View.INVISIBLE);
                }
            } else {

                holder1.timerLayout.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the holder's timer with a one-second CountDownTimer whose text depends on the
     * label, which is "starts", "expires" or anything else for "Ends In". The previous timer is
     * not cancelled here, so callers cancel it first. When the count runs out, onFinish hides the
     * timer layout.
     */
    private void startTimer(final ViewHolder holder1, long difference, String label) {

        holder1.countDownTimer = new CountDownTimer(difference, 1000) {

            public void onTick(long millisUntilFinished) {
                // Any remaining time under one minute is shown as one minute, so the text never
                // reaches zero before onFinish hides the layout.
                if (millisUntilFinished < 60000 && millisUntilFinished > 0) {
                    millisUntilFinished = 60000;
                }
                if (label.equalsIgnoreCase("starts")) {
                    holder1.timerLabel.setText(context.getResources().getString(R.string.starts_in));
                    // Example: 5400000 ms → 90 minutes → "01 Hr & 30 Min", in green; 1800000 ms →
                    // 30 minutes → "00 Hr & 30 Min", in orange.
                    if (millisUntilFinished < oneHourMilliseconds) {
                        long millis = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        holder1.timerText.setTextColor(context.getResources().getColor(R.color.price_organe_code, null));
                        holder1.timerText.setText("" + String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(millis),
                                TimeUnit.MINUTES.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(millis))));
                    } else {
                        long millis = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                        holder1.timerText.setTextColor(context.getResources().getColor(R.color.green, null));
                        holder1.timerText.setText("" + String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(millis),
                                TimeUnit.MINUTES.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(millis))));
                    }
                } else if (label.equalsIgnoreCase("expires")) {
                    holder1.timerLabel.setText(context.getResources().getString(R.string.expires_in));
                    // Shows the whole minutes left. SECONDS.toHours on a minute count divides by
                    // 3600, so below 3600 minutes nothing is subtracted; for example 600000 ms →
                    // "10 mins".
                    long minute = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    holder1.timerText.setText("" + String.format("%02d mins",
                            minute - TimeUnit.SECONDS.toHours(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    holder1.timerText.setTextColor(context.getResources().getColor(R.color.red, null));
                } else {
                    // Any label other than "starts" or "expires" takes this branch and shows hours
                    // and minutes in orange.
                    holder1.timerLabel.setText("Ends In");
                    long millis = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    holder1.timerText.setText("" + String.format("%02d Hr & %02d Min", TimeUnit.MINUTES.toHours(millis),
                            TimeUnit.MINUTES.toMinutes(millis) - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(millis))));
                    holder1.timerText.setTextColor(context.getResources().getColor(R.color.price_organe_code, null));
                }

            }

            public void onFinish() {
                try {
                    if (label.equalsIgnoreCase("starts")) {
                        holder1.timerLayout.setVisibility(View.INVISIBLE);
                    } else {
                        holder1.timerLayout.setVisibility(View.INVISIBLE);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Counts down to the booking start plus the quick-charge release interval. It measures from
     * the device clock for protocol type 2 and from the server timestamp otherwise. The in time
     * must be a full timestamp here, and a parse failure is rethrown as a RuntimeException.
     */
    private void startTimerForInitiatingCharging(final ViewHolder holder1, ChargerBookingDetailsModel model) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        try {
            Date bookingInTime = dateFormat.parse(model.getBookingInTime());
            Date currentTime;
            if (model.getChargingStationProtocolType() == 2) {
                currentTime = dateFormat.parse(dateFormat.format(Calendar.getInstance().getTime()));
            } else {
                currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(model.getCurrentTimeStamp());
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(bookingInTime);
            calendar.add(Calendar.MINUTE, Integer.parseInt(ConfigurationSetting.ReleaseIntervalForFailedBookingForQuickChargeInMins));
            final long difference = dateFormat.parse(dateFormat.format(calendar.getTime())).getTime() - currentTime.getTime();

            holder1.countDownTimer = new CountDownTimer(difference, 1000) {

                public void onTick(long millisUntilFinished) {
                    holder1.timerLabel.setText(context.getResources().getString(R.string.expires_in));
                    // The text is based on the difference captured when the timer was created plus
                    // one minute, not on millisUntilFinished. For example 600000 ms shows "11
                    // mins" on every tick, and under 60000 ms shows "1 mins".
                    Log.e("difference og time ", String.valueOf(difference + 60000));
                    if (difference < 60000) {
                        holder1.timerText.setText("1 mins");
                    } else {
                        long minute = TimeUnit.MILLISECONDS.toMinutes(difference + 60000);
                        holder1.timerText.setText("" + String.format("%2d mins",
                                minute - TimeUnit.SECONDS.toHours(TimeUnit.MILLISECONDS.toMinutes(difference + 60000))));
                    }
                    holder1.timerText.setTextColor(context.getResources().getColor(R.color.red, null));
                }

                public void onFinish() {
                    try {
                        holder1.timerLayout.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Cancels the timers of every holder ever created, including recycled and off-screen ones;
     * holders without a timer are skipped.
     */
    public void stopTimer() {
        for (ViewHolder holder : itemHolders) {
            if (holder.countDownTimer != null)
                holder.countDownTimer.cancel();
        }
    }

    /**
     * Pads with false up to the position before setting it. For example, with size 2 and position
     * 4, three falses are added at indices 2 to 4, then index 4 is set.
     */
    private void setQuickCharge(int position, boolean value) {
        while (isQuickChrge.size() <= position)
            isQuickChrge.add(false);
        isQuickChrge.set(position, value);
    }

    /**
     * Maps payment status codes 1 to 4 to labels; any other code, including 0, gives an empty
     * string.
     */
    public String paymentStatusGet(int paymentStatus) {
        if (paymentStatus == 1)
            return "Pending";
        else if (paymentStatus == 2)
            return "Partially Paid";
        else if (paymentStatus == 3)
            return "Paid";
        else if (paymentStatus == 4)
            return "Initiated Refund";
        else
            return "";
    }

    /**
     * Overwrites the single shared third-party model with this booking. Start and end times are
     * cut at their last colon, for example "10:15:00" → "10:15"; a time without a colon makes
     * substring throw.
     */
    public void setTransactionBookingModel(ChargerBookingDetailsModel model) {
        thirdPartyStationBookingDetailModel.setBookingDate(model.getCreatedOn());
        thirdPartyStationBookingDetailModel.setCredentialId(model.getCredentialId());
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
        thirdPartyStationBookingDetailModel.setBookingStartTime(model.getBookingInTime().substring(0, model.getBookingInTime().lastIndexOf(":")));
        thirdPartyStationBookingDetailModel.setBookingEndTime(model.getBookingOutTime().substring(0, model.getBookingOutTime().lastIndexOf(":")));
    }

    /**
     * Fetches the station coordinates and opens turn-by-turn directions from the device's current
     * GPS fix to the station, limited to the Google Maps app package. If that app is missing, or
     * the location is null, the exception is caught and printed. A null body does nothing.
     */
    private void getChargingStationLatLong(final ChargerBookingDetailsModel model) {
        JsonObject _params = new JsonObject();
        _params.addProperty("ChargingStationId", model.getChargingStationId());
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<JsonObject>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<JsonObject> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().getChargingStationLatLongById(_params).execute();
            }

            @Override
            public void onSuccess(Response<JsonObject> result) {
                try {
                    if (result != null) {


                        if (result.code() == Constants.RESULT_OK) {
                            JsonObject response = result.body();

                            if (response != null) {
                                String lati = response.get("ChargingStationLatitude").getAsString();
                                String longi = response.get("ChargingStationLongitude").getAsString();

                                // Locale.ENGLISH keeps a dot as the decimal separator in the
                                // coordinates. The station values are parsed as float, so an
                                // unparsable coordinate throws into the catch.
                                String uri = String.format(Locale.ENGLISH, "http://maps.google.com/maps?saddr=%f,%f(%s)&daddr=%f,%f (%s)", EVSPSingleton.getGpsTracker().getLocation().getLatitude(),
                                        EVSPSingleton.getGpsTracker().getLocation().getLongitude(), "My Location", Float.parseFloat(lati), Float.parseFloat(longi), model.getChargingStationAddress());
                                Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                                        Uri.parse(uri));
                                intent.setPackage("com.google.android.apps.maps");
                                context.startActivity(intent);
                            }
                        } else {
                            if (result.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                        }
                    } else
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The context argument is not used; the dialog uses the adapter's own context.
     */
    public void confirmChargerGunIsConnected(Context context, ChargerBookingDetailsModel model) {
        showGunConnectorMessage(model);
    }

    /**
     * Shows a non-cancelable dialog with an animated warning loaded by Glide, asking the user to
     * confirm that the gun is connected. The message joins the formatted connector-sequence
     * string, the EVSE id and a second string with spaces. Submit dismisses the dialog, then
     * starts charging; cancel only dismisses.
     */
    private void showGunConnectorMessage(ChargerBookingDetailsModel model) {
        LayoutInflater li = LayoutInflater.from(context);
        View confirmDialog = li.inflate(R.layout.charger_gun_connected_dialog, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        ImageView gunConnected = confirmDialog.findViewById(R.id.gunConnected);
        Button submitBtn = confirmDialog.findViewById(R.id.submitBtn);
        Button cancelBtn = confirmDialog.findViewById(R.id.cancelBtn);
        TextView textView = confirmDialog.findViewById(R.id.connector_sequence);

        com.bumptech.glide.Glide.with(context).asGif().load(R.drawable.warning_screen_blue).into(gunConnected);

        Log.e("charging name", model.getChargerName() + "charger id.." + model.getChargerCode());

        String string1 = context.getResources().getString(R.string.ensure_charger_connected, String.valueOf(model.getConnectorSequenceId()));
        String string2 = model.getEvseId();
        String string3 = context.getResources().getString(R.string.ensure_charger_connected_part_two);

        textView.setText(string1 + " " + string2 + " " + string3);

        alert.setView(confirmDialog);
        alert.setCancelable(false);
        alert.setView(confirmDialog);
        AlertDialog dialog = alert.create();
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                initiateCharging(model);

            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Only the last position can be the footer, and only while isLoadingAdded is set.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == bookingIdArrayList.size() - 1 && isLoadingAdded) ? LOADING : ITEM;
    }

    /**
     * A null list counts as empty, which can only happen if postRefresh was given null.
     */
    @Override
    public int getItemCount() {
        return (bookingIdArrayList == null) ? 0 : bookingIdArrayList.size();
    }

    /**
     * Appends and notifies one insertion at the new last index.
     */
    public void add(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        bookingIdArrayList.add(chargerBookingDetailsModel);
        notifyItemInserted(bookingIdArrayList.size() - 1);
    }

    /**
     * Adds one at a time, so each item sends its own insertion notice.
     */
    public void addAll(List<ChargerBookingDetailsModel> chargerBookingDetailsModels) {
        for (ChargerBookingDetailsModel chargerBookingDetailsModel : chargerBookingDetailsModels) {
            add(chargerBookingDetailsModel);
        }
    }

    /**
     * Uses equals to find the first matching item; a model not in the list is ignored with no
     * notice.
     */
    public void remove(ChargerBookingDetailsModel chargerBookingDetailsModel) {
        int position = bookingIdArrayList.indexOf(chargerBookingDetailsModel);
        if (position > -1) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * The footer flag is cleared first, so the footer placeholder is removed as an ordinary item.
     * Removing index 0 repeatedly empties the list with one removal notice per item.
     */
    public void clear() {
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    /**
     * The flag is set before the empty placeholder is added, so getItemViewType already reports
     * LOADING for it when the insertion is bound.
     */
    public void addLoadingFooter() {
        isLoadingAdded = true;
        add(new ChargerBookingDetailsModel());
    }

    /**
     * Removes whatever is last, footer or not. On an empty list getItem(-1) throws
     * IndexOutOfBoundsException; a null last element clears the flag but stays in the list.
     */
    public void removeLoadingFooter() {
        isLoadingAdded = false;

        int position = bookingIdArrayList.size() - 1;
        ChargerBookingDetailsModel result = getItem(position);

        if (result != null) {
            bookingIdArrayList.remove(position);
            notifyItemRemoved(position);
        }
    }

    public ChargerBookingDetailsModel getItem(int position) {
        return bookingIdArrayList.get(position);
    }

    /**
     * Shows the server's message in a non-cancelable dialog whose cancel button is hidden, so OK
     * is the only way to close it.
     */
    public void periodExpire(Context context, ChargerBookingDetailsModel model, String disclaimerMessage) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View alertDialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertDialogLayout);

        TextView alertMessage = alertDialogLayout.findViewById(R.id.alertMessage);
        Button cancel = alertDialogLayout.findViewById(R.id.cancel);
        Button okay = alertDialogLayout.findViewById(R.id.okay);
        alertMessage.setText(disclaimerMessage);
        cancel.setVisibility(View.INVISIBLE);

        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * <p>
     * <p>
     * -------------------View Holders-----------------------------------------
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views looked up once per inflated row; a missing id in the layout leaves the field null
         * and the bind fails for that row.
         */
        public TextView stationName, bookingDate, bookingTime, bookingId, createdOn, bookInTime, bookOutTime, timerText, timerLabel, totalAmount, paymentStatus, chargerCode, navigateButton, viewImageButton, waitingToStopText, connectorSequenceId;
        public Button startButton, cancelButton, extendBookingButton, viewProgressButton, completeBookingButton, acceptPaymentButton;
        public LinearLayout timerLayout, timeViewNavigateLayout, paymentStatusLayout;
        /**
         * At most one timer is tracked per holder; each startTimer call replaces the reference, so
         * the bind code cancels the old one first.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View v) {
            super(v);
            stationName = v.findViewById(R.id.ChargingStation);
            bookingDate = v.findViewById(R.id.bookingDate);
            bookingTime = v.findViewById(R.id.bookingTime);
            bookingId = v.findViewById(R.id.BookingId);
            createdOn = v.findViewById(R.id.Createdon);
            bookInTime = v.findViewById(R.id.bookintime);
            bookOutTime = v.findViewById(R.id.bookouttime);
            viewProgressButton = v.findViewById(R.id.viewchargeprogress);
            acceptPaymentButton = v.findViewById(R.id.acceptPayment);
            startButton = v.findViewById(R.id.bookingliststartbutton);
            extendBookingButton = v.findViewById(R.id.extendBooking);
            cancelButton = v.findViewById(R.id.bookinglistcancelbutton);
            timerText = v.findViewById(R.id.timer);
            timerLabel = v.findViewById(R.id.timerLable);
            totalAmount = v.findViewById(R.id.totalTransactionAmount);
            paymentStatus = v.findViewById(R.id.paymentStatus);
            chargerCode = v.findViewById(R.id.chargerCode);
            completeBookingButton = v.findViewById(R.id.completeBooking);
            timeViewNavigateLayout = v.findViewById(R.id.time_view_navigate_btn_ll);
            navigateButton = v.findViewById(R.id.navigate);
            viewImageButton = v.findViewById(R.id.viewImage);
            timerLayout = v.findViewById(R.id.timerLayout);
            waitingToStopText = v.findViewById(R.id.waitingToStop);
            connectorSequenceId = v.findViewById(R.id.connectorSequenceId);
            paymentStatusLayout = v.findViewById(R.id.paymentStatusLinear);
        }

        /**
         * Routes a row tap to the listener with the bound model; a null listener throws only when
         * the row is tapped.
         */
        public void bindItemClick(ChargerBookingDetailsModel model, OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(model);
                }
            });
        }
    }

    /**
     * Holder for the loading footer; onBindViewHolder sets nothing on it.
     */
    public class LoadingVH extends RecyclerView.ViewHolder {
        public LoadingVH(View itemView) {
            super(itemView);
        }
    }

    /**
     * Cancels a protocol type 2 booking by id. Only an error code above zero acts: it shows the
     * error message, or a success text when that message is empty, then reopens the booking list
     * and finishes the current activity. A zero or negative error code shows nothing.
     */
    private void cancelMahindraBooking(ChargerBookingDetailsModel model) {
        JsonObject _params = new JsonObject();
        _params.addProperty("BookingId", model.getChargingStationBookingId());
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler<Response<CancelBookingModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<CancelBookingModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().romingCancelBooking(_params).execute();
            }

            @Override
            public void onSuccess(Response<CancelBookingModel> result) {
                try {
                    if (result != null) {

                        if (result.code() == Constants.RESULT_OK) {

                            CancelBookingModel response = result.body();
                            // A null body throws here and is only printed.
                            if (response.getErrorCode() > 0) {
                                if (response.getErrorMessage().length() > 0) {
                                    EVSPSingleton.getInstance().showToast(response.getErrorMessage());
                                } else
                                    EVSPSingleton.getInstance().showToast("Booking is cancelled successfully");

                                Intent i = new Intent(context, ChargingBookingIdActivity.class);
                                context.startActivity(i);
                                ((Activity) context).finish();
                            }
                        } else {
                            if (result.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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

    /**
     * Cancels a booking by id. A result code above zero reports success, reopens the booking list
     * and finishes this activity. Code -3 offers the view-progress dialog. Any other code shows
     * the server's detail text. Only the body is returned, so a failed HTTP call arrives as null
     * and shows the generic toast.
     */
    public void cancelUserBooking(ChargerBookingDetailsModel model) {

        JsonObject _params = new JsonObject();
        _params.addProperty("ChargingStationBookingId", model.getChargingStationBookingId());
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().cancelledBookingByUser(_params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {

                if (result != null) {
                    try {

                        // A body of any other type throws ClassCastException, which is only
                        // printed.
                        BookingResponseModel response = (BookingResponseModel) result;
                        if (response.getResultCode() > 0) {
                            EVSPSingleton.getInstance().showToast(context.getResources().getString(R.string.bookingCancelledSuccessfully));
                            Intent i = new Intent(context, ChargingBookingIdActivity.class);
                            context.startActivity(i);
                            ((Activity) context).finish();

                        } else if (response.getResultCode() == -3) {
                            viewStatus(context, model);
                        } else {
                            periodExpire(context, model, response.getResultDetails());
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
     * Tells the user the booking can't be cancelled and relabels OK as view progress. OK requests
     * the station's CPO settings, copies the booking's charger values into the adapter fields,
     * sets the charging-log screen type and opens charging status, like the non-BLE view-progress
     * button.
     */
    public void viewStatus(Context context, ChargerBookingDetailsModel model) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View alertDialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertDialogLayout);

        TextView alertMessage = alertDialogLayout.findViewById(R.id.alertMessage);
        Button cancel = alertDialogLayout.findViewById(R.id.cancel);
        Button okay = alertDialogLayout.findViewById(R.id.okay);

        alertMessage.setText(context.getResources().getString(R.string.booking_cant_cancel));
        okay.setText(context.getResources().getString(R.string.viewprogress));
        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EVSPSingleton.getInstance().getCPOSettingsByStationId(model.getChargingStationId());
                ChargerCode = model.getChargerCode();
                ConnectionID = model.getConnectionID();
                BookingId = model.getChargingStationBookingId();
                IdTag = model.getIdTag();

                Intent intent = new Intent(context, ChargingStatusActivity.class);
                intent.putExtra("fromOtherActivity", 1);
                intent.putExtra("bookingdetails", model);
                Constants.ScreenTypeForChargingLog = 2;
                context.startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Confirmation step for both cancel paths. The protocolType argument selects the request: 2
     * uses cancelMahindraBooking, and any other value uses cancelUserBooking. The request is
     * started before the dialog is dismissed.
     */
    public void cancelBooking(Context context, ChargerBookingDetailsModel model, int protocolType) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View alertDialogLayout = inflater.inflate(R.layout.alert_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertDialogLayout);

        TextView alertMessage = alertDialogLayout.findViewById(R.id.alertMessage);
        Button cancel = alertDialogLayout.findViewById(R.id.cancel);
        Button okay = alertDialogLayout.findViewById(R.id.okay);

        alertMessage.setText(context.getResources().getString(R.string.confrim_cancel));

        AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (protocolType == 2) {
                    cancelMahindraBooking(model);
                } else {
                    cancelUserBooking(model);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Loads the station's CPO settings into the static ConfigurationSetting and Constants fields
     * and then starts getBookingDetailsById for payment routing. An exception while copying stops
     * the remaining assignments, and when it happens before that call no booking lookup or payment
     * follows. A null body does nothing.
     */
    public void getCPOSettingsByStationId(int StationId, int bookingId, int position) {
        JsonObject _params = new JsonObject();
        _params.addProperty("ChargingStationId", StationId);
        _params.addProperty("OrganizationId", PrefrenencesManager.getInstance(context).getOrganizationId());
        BackgroundWorker.createWithMessage(context, context.getResources().getString(R.string.please_wait), new BackgroundWorker.TaskHandler() {
            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Object doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().GetCPOSettingsByStationId(_params).execute().body();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    try {
                        CPOConfigSettings response = (CPOConfigSettings) result;

                        try {
                            // Both pay flags are reset first. Setting 8 value 1 allows paying
                            // after charging, 2 before, 3 both, and any other value leaves both
                            // false.
                            ConfigurationSetting.CanPayAfterCharging = false;
                            ConfigurationSetting.CanPayBeforeCharging = false;

                            if (response.getCsk8().getValue() == 1) {
                                ConfigurationSetting.CanPayAfterCharging = true;
                                ConfigurationSetting.CanPayBeforeCharging = false;
                            } else if (response.getCsk8().getValue() == 2) {
                                ConfigurationSetting.CanPayBeforeCharging = true;
                                ConfigurationSetting.CanPayAfterCharging = false;
                            } else if (response.getCsk8().getValue() == 3) {
                                ConfigurationSetting.CanPayAfterCharging = true;
                                ConfigurationSetting.CanPayBeforeCharging = true;
                            }

                            ConfigurationSetting.CPOId = response.getCPOId();
                            ConfigurationSetting.CPOName = response.getCPOName();
                            ConfigurationSetting.InCaseofPayAfterOptionofPayingBookingfee = response.getCsk16().isValue();
                            // Each payment-gateway switch comes from the setting 9 value; a null
                            // setting 9 throws here, so none of the gateway flags or later
                            // settings are updated.
                            ConfigurationSetting.isKhalti = response.getCsk9().getValue().isKhalti();
                            ConfigurationSetting.isPgKhalti = response.getCsk9().getValue().isPgKhalti();
                            ConfigurationSetting.isPayByPaytm = response.getCsk9().getValue().isPayTm();
                            ConfigurationSetting.isPayByPayUMoney = response.getCsk9().getValue().isPayUMoney();
                            ConfigurationSetting.isPayByBillDesk = response.getCsk9().getValue().isBillDesk();
                            ConfigurationSetting.isPayByHDFC = response.getCsk9().getValue().isHdfc();
                            ConfigurationSetting.isPayByFonePay = response.getCsk9().getValue().isFonepay();
                            ConfigurationSetting.isPayByEzChargeFonePay = response.getCsk9().getValue().isEzChangeFonePay();
                            ConfigurationSetting.isHSBCGateway = response.getCsk9().getValue().isHsbc();

                            ConfigurationSetting.CanUnlockAfterAuthorizeCodeOrPayment = response.getCsk25().getValue() != 0;
                            ConfigurationSetting.UnlockCapabilitytobeGiventoEndUserornot = response.getCsk11().isValue();

                            ConfigurationSetting.ShowCashWallet = response.getCashWallet().isValue();
                            ConfigurationSetting.IsTaxInclusive = response.getIsTaxInclusive().isValue();


                            //CSK 30
                            ConfigurationSetting.byUnits = response.getCSK30().getByUnits();
                            ConfigurationSetting.byAmount = response.getCSK30().getByAmount();
                            ConfigurationSetting.bySoC = response.getCSK30().getBySoC();
                            ConfigurationSetting.byTime = response.getCSK30().getByTime();

                            //CSK 63 cpo level charging status
                            ConfigurationSetting.CpoLevelChargingStatus = response.getCSK63().isValue();

                            // Started while the last settings are still being copied; they are
                            // assigned right after this call, before its response is handled.
                            getBookingDetailsById(bookingId, position);

                            //CSK68
                            ConfigurationSetting.isOrganisationWalletShowing = response.getCSK68().isValue();

                            Constants.isBob = response.getCsk9().getValue().isBob();
                            ConfigurationSetting.bob = response.getCsk9().getValue().isBob();

                            Constants.cpoSettingWebSiteUrl = response.getWebSiteURL();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        // Reached only when the body is not a CPOConfigSettings, since the inner
                        // try catches failures while copying.
                        EVSPSingleton.getInstance().showToast(R.string.NullResponse);
                    }

                }
            }
        });
    }

    /**
     * Shows a non-cancelable OTP dialog and hides the resend link. An empty entry shows a toast
     * and keeps the dialog open. Otherwise the code and the dialog go to authoriseCorporateCode,
     * which dismisses the dialog only when verification succeeds; the close icon dismisses it at
     * any time.
     */
    public void authoriseCode(ChargerBookingDetailsModel model) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View alertDialogLayout = inflater.inflate(R.layout.authorise_corporate_code, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertDialogLayout);

        ImageView closeButton = alertDialogLayout.findViewById(R.id.closeButton);

        TextView resend = alertDialogLayout.findViewById(R.id.resendCode);

        TextView dialog_title = alertDialogLayout.findViewById(R.id.dialog_title);

        Button save_btn = alertDialogLayout.findViewById(R.id.submitCode);
        EditText corporateAuthorizeCode = alertDialogLayout.findViewById(R.id.authorizeCode);

        corporateAuthorizeCode.setHint(context.getResources().getString(R.string.enter_otp));
        dialog_title.setText(context.getResources().getString(R.string.enter_otp));
        // resend OTP
        resend.setVisibility(View.GONE);
        AlertDialog dialog = alertDialog.create();
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (corporateAuthorizeCode.getText().toString().length() == 0) {
                    EVSPSingleton.getInstance().showToast(R.string.please_enter_authorization_code);
                } else {
                    authoriseCorporateCode(corporateAuthorizeCode.getText().toString(), model, dialog);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The caller's list becomes the adapter's own; later add and remove calls change it. If the
     * caller passes the list already held, it is kept as is.
     */
    public void postRefresh(List<ChargerBookingDetailsModel> chargerBookingDetailsModels) {
        // Clearing the old list before swapping empties the list the adapter held, which after an
        // earlier postRefresh is the caller's own list.
        if (bookingIdArrayList != chargerBookingDetailsModels) {
            bookingIdArrayList.clear();
        }
        this.bookingIdArrayList = chargerBookingDetailsModels;
        // Every visible row rebinds. That cancels and may restart its timer and rewrites its
        // isQuickChrge entry.
        notifyDataSetChanged();
    }

    /**
     * Tells a cash-paying user that the station operator must authorise the booking. Its single
     * button only dismisses, so nothing is sent to the server.
     */
    public void showBarcodeConformationDialog(Context context) {
        android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View alertDialogLayout = li.inflate(R.layout.error_message_dialog, null);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertDialogLayout);
        TextView alertMessage = alertDialogLayout.findViewById(R.id.alertMessage);
        Button cancel = alertDialogLayout.findViewById(R.id.submitBtn);

        alertMessage.setText(context.getResources().getText(R.string.auth_msg_for_cash_by_cs_operator));

        android.app.AlertDialog dialog = alertDialog.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Verifies the OTP for the booking. A positive result code closes the dialog, then either asks
     * for gun confirmation or starts charging at once, depending on the booking's warning flag. A
     * non-positive code shows the server's detail text and leaves the dialog open for another try.
     */
    public void authoriseCorporateCode(String authorizeCode, ChargerBookingDetailsModel booking, AlertDialog dialog) {
        JsonObject _params = new JsonObject();
        _params.addProperty("BookingId", booking.getChargingStationBookingId());
        _params.addProperty("OTP", authorizeCode);

        BackgroundWorker.createWithTitleRes(context, R.string.please_wait, new BackgroundWorker.TaskHandler<Response<OTPResponseModel>>() {
            @Override
            public void onError(Exception error) {
                error.printStackTrace();
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public Response<OTPResponseModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().VerifyCorporateOTP(_params).execute();
            }

            @Override
            public void onSuccess(Response<OTPResponseModel> result) {


                if (result != null) {
                    try {

                        if (result.code() == Constants.RESULT_OK) {
                            OTPResponseModel response = result.body();
                            if (response.getResultCode() > 0) {
                                dialog.dismiss();

                                // When the charging warning is enabled, ask the user to confirm the charging gun is connected first.
                                if (booking.isShowWarningByCharging()) {
                                    confirmChargerGunIsConnected(context, booking);
                                } else {
                                    initiateCharging(booking);
                                }
                            } else {
                                EVSPSingleton.getInstance().showToast(response.getResultDetails());
                            }
                        } else {
                            if (result.code() == Constants.Unauthorized)
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
                            else
                                EVSPSingleton.getInstance().showToast(result.code() + " " + result.message());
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
     * Receives the model of a tapped row; only rows bound for a master role other than 9 report
     * taps here.
     */
    public interface OnItemClickListener {
        void onItemClick(ChargerBookingDetailsModel model);
    }

}
