package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.AppDriver;
import com.calrano.PaymentGateway.PayWithPaytm;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BookChargerActivity;
import com.calrano.evsp.BookingSuccessActivity;
import com.calrano.evsp.CashPaymentActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.ChargingStationInfo;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.fragments.HistoryBookingFragment;
import com.calrano.fragments.UpcomingBookingListFragment;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.paytm.PaytmActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URI;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

/**
 * Advance booking and station payment jobs (C1, C4, C11), driven from the launcher against the backend stand-in with
 * the seed's own booking user (9876514011, a vehicle with CCS2 and Type 2) and cashier (9876514019, MG Road).
 */
@RunWith(RobolectricTestRunner.class)
public class AdvanceBookingJobsTest {
    private static final String LOGIN = "9876514011", PASSWORD = "Advance@123", CASHIER = "9876514019", CASHIER_PASSWORD = "Collect@123";

    /** Logs in, taps the station's marker and its "Book now"; returns the booking screen. */
    private static BookChargerActivity bookingScreen(MapsActivity maps, String station) throws Exception {
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("marker " + station, () -> map.getMarkers().stream().anyMatch(m -> station.equals(m.getTitle())));
        Marker marker = map.getMarkers().stream().filter(m -> station.equals(m.getTitle())).findFirst().get();
        map.performMarkerClick(marker);
        ChargingStationInfo info = AppDriver.next(maps, ChargingStationInfo.class);
        AppDriver.waitFor("the book button", () -> info.findViewById(R.id.book_charge_ll) != null
                && info.findViewById(R.id.book_charge_ll).isShown());
        info.findViewById(R.id.book_charge_ll).performClick();
        AppDriver.waitFor("the booking screen", () -> {
            AppDriver.frame(info);
            return shadowOf(info).peekNextStartedActivity() != null;
        });
        return AppDriver.next(info, BookChargerActivity.class);
    }

    /** Enters the day and picks the in and out times in the screen's pickers, as a user does. */
    private static void pickSlot(BookChargerActivity book, LocalDate day, int inHour, int outHour) throws Exception {
        // The day is typed: the date dialog's legacy calendar can't be built under Robolectric (its default
        // latest date lies before today there).
        ((EditText) book.findViewById(R.id.meeting_date)).setText(day.format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
        for (int[] pick : new int[][]{{R.id.inTime, inHour}, {R.id.outTime, outHour}}) {
            book.findViewById(pick[0]).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(pick[1], 0);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    /**
     * The booking screen's calls have answered, as a user sees once its "Please wait" has gone: no progress dialog shows
     * (the screen shows one from each charger-list call until its answer) and nothing an answer handed over is left to run.
     */
    private static boolean answered() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing())
                && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The charger's row as the list shows it once the screen's calls have answered (each answer lists the chargers anew). */
    private static View chargerRow(BookChargerActivity book, String chargerCode) throws InterruptedException {
        RecyclerView list = book.findViewById(R.id.available_chargers);
        View[] row = new View[1];
        do {
            AppDriver.waitFor("charger " + chargerCode, () -> {
                RecyclerView.ViewHolder holder = answered() ? AppDriver.row(list, texts -> String.join(" ", texts).contains(chargerCode)) : null;
                row[0] = holder == null ? null : holder.itemView;
                return row[0] != null;
            });
        } while (!row[0].isAttachedToWindow()); // an answer that came as the row was found listed the chargers anew
        return row[0];
    }

    /** Waits for the charger list to show the charger, taps its connector and then its book button; returns the payment screen. */
    private static PayWithPaytm bookCharger(BookChargerActivity book, String chargerCode) throws Exception {
        chargerRow(book, chargerCode).findViewById(R.id.singlePoint).performClick();
        TextView estimate = book.findViewById(R.id.estimatePrice);
        AppDriver.waitFor("the estimate", () -> estimate.getText().toString().matches(".*[1-9].*"));
        chargerRow(book, chargerCode).findViewById(R.id.bookCharger).performClick();
        AppDriver.waitFor("the payment screen", () -> shadowOf(book).peekNextStartedActivity() != null);
        return AppDriver.next(book, PayWithPaytm.class);
    }

    /** Books the slot at the charger from the station page and chooses to pay after charging; returns the booking. */
    private static ChargingStationBookingModel bookPayingLater(MapsActivity maps, String chargerCode, int connectorPosition,
                                                               LocalDate day, int inHour, int outHour) throws Exception {
        BookChargerActivity book = bookingScreen(maps, "MG Road Fast Charge");
        Spinner connector = book.findViewById(R.id.connectorType);
        AppDriver.waitFor("the vehicle's connectors", () -> connector.getAdapter() != null && connector.getAdapter().getCount() > connectorPosition);
        AppDriver.waitFor("the chargers for the vehicle's connector", AdvanceBookingJobsTest::answered);
        connector.setSelection(connectorPosition);
        AppDriver.waitFor("the connector", () -> connector.getSelectedItemPosition() == connectorPosition);
        AppDriver.waitFor("the chargers for the connector", AdvanceBookingJobsTest::answered);
        pickSlot(book, day, inHour, outHour);
        LayoutJobsTest.assertReadsDown(book.getWindow().getDecorView(), R.id.vehicleNumberSpinner, R.id.connectorType, R.id.meeting_date,
                R.id.inTime, R.id.outTime, R.id.available_chargers);
        PayWithPaytm pay = bookCharger(book, chargerCode);
        pay.findViewById(R.id.payAfterCharging).performClick();
        AppDriver.waitFor("the booking confirmation", () -> shadowOf(pay).peekNextStartedActivity() != null);
        BookingSuccessActivity success = AppDriver.next(pay, BookingSuccessActivity.class);
        return (ChargingStationBookingModel) success.getIntent().getSerializableExtra("bookingdetails");
    }

    // C1: two later slots at two chargers, each paid after charging, are confirmed and listed as upcoming.
    @Test
    public void c1_twoLaterSlotsAtTwoChargersAreBookedAndListed() throws Exception {
        AppDriver.standAt(12.9716, 77.5946);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), LOGIN, PASSWORD);
        LocalDate day = LocalDate.now().plusDays(3);
        ChargingStationBookingModel dc = bookPayingLater(maps, "MGR-DC-1", 1, day, 10, 11);
        ChargingStationBookingModel ac = bookPayingLater(maps, "MGR-AC-1", 2, day, 14, 16);
        AppDriver.tapDrawer(maps, "Charging Details");
        ChargingBookingIdActivity bookings = AppDriver.next(maps, ChargingBookingIdActivity.class);
        UpcomingBookingListFragment upcoming = AppDriver.fragment(bookings, UpcomingBookingListFragment.class);
        // 1 h at 50 kW and ₹ 18/kWh is ₹ 900, with 18 % tax ₹ 1062; 2 h at 7.4 kW and ₹ 12/kWh ₹ 177.60, with tax ₹ 209.57.
        List<String> dcRow = AppDriver.texts(AppDriver.waitForRow(upcoming, R.id.bookinglist, "" + dc.getChargingStationBookingId()).itemView);
        List<String> acRow = AppDriver.texts(AppDriver.waitForRow(upcoming, R.id.bookinglist, "" + ac.getChargingStationBookingId()).itemView);
        assertTrue(dcRow.toString(), String.join(" ", dcRow).contains("1062.00"));
        assertTrue(acRow.toString(), String.join(" ", acRow).contains("209.57"));
    }

    // C1 for a fleet member whose corporate lets no one change vehicle: typing in the vehicle field offers the member's
    // own fleet vehicle.
    @Test
    public void c1_fleetMemberWhoCannotChangeVehicleIsOfferedTheFleetVehicle() throws Exception {
        JsonObject settings;
        synchronized (AppDriver.backend()) {
            settings = ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("corporates").get(0).getAsJsonObject().getAsJsonObject("Settings");
            settings.addProperty("CanChangeVehicle", false);
        }
        try {
            AppDriver.standAt(12.9716, 77.5946);
            BookChargerActivity book = bookingScreen(AppDriver.logIn(AppDriver.launch(), "9876500003", "Fleet@123"), "MG Road Fast Charge");
            AutoCompleteTextView vehicle = book.findViewById(R.id.instantvehiclenumber);
            AppDriver.waitFor("the fleet vehicle", () -> "KA05FL0001".equals(vehicle.getText().toString()));
            vehicle.setText("KA05");
            assertEquals(1, vehicle.getAdapter().getCount());
            assertEquals("KA05FL0001", ((VehicleModel) vehicle.getAdapter().getItem(0)).getRegistrationNumber());
        } finally {
            synchronized (AppDriver.backend()) {
                settings.addProperty("CanChangeVehicle", true);
            }
        }
    }

    // C4: "Complete booking" on an upcoming booking opens the payment screen with the booking's amount; an unknown promo
    // code is named invalid, a known one comes off it; paying now raises a gateway order for the rest and the booking
    // stays unpaid until that order is paid.
    @Test
    public void c4_completingABookingWithAPromoAsksForTheRestAndIsPaidOnlyOnceTheGatewayIs() throws Exception {
        AppDriver.standAt(12.9716, 77.5946);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), LOGIN, PASSWORD);
        ChargingStationBookingModel booked = bookPayingLater(maps, "MGR-DC-1", 1, LocalDate.now().plusDays(4), 9, 10);
        String id = "" + booked.getChargingStationBookingId();
        AppDriver.tapDrawer(maps, "Charging Details");
        ChargingBookingIdActivity bookings = AppDriver.next(maps, ChargingBookingIdActivity.class);
        View row = AppDriver.waitForRow(AppDriver.fragment(bookings, UpcomingBookingListFragment.class), R.id.bookinglist, id).itemView;
        row.findViewById(R.id.completeBooking).performClick();
        AppDriver.waitFor("the payment screen", () -> shadowOf(bookings).peekNextStartedActivity() != null);
        PayWithPaytm pay = AppDriver.next(bookings, PayWithPaytm.class);
        TextView amount = pay.findViewById(R.id.amountToPay);
        AppDriver.waitFor("the amount to pay", () -> amount.getText().toString().contains("1062"));
        // The screen reads the booking's station first, then its amounts, the tax and the amount to pay last.
        LayoutJobsTest.assertReadsDown(pay.getWindow().getDecorView(), R.id.bookingChargingStation, R.id.chargingAmount, R.id.actualTax,
                R.id.amountToPay);
        // The GST invoice's fields show only while its box is ticked.
        View gstFields = pay.findViewById(R.id.gstTextBoxLL), gstAddress = pay.findViewById(R.id.gstCompAddressLL);
        assertFalse(gstFields.isShown() || gstAddress.isShown());
        pay.findViewById(R.id.gstCheckBox).performClick();
        assertTrue(gstFields.isShown() && gstAddress.isShown());
        // The GST and promo fields read down in the order the code reads them, the pay buttons after them.
        LayoutJobsTest.assertReadsDown(pay.getWindow().getDecorView(), R.id.gstCheckBox, R.id.individualGST, R.id.companyName,
                R.id.companyaddress, R.id.usedDefaultGST, R.id.promoCode, R.id.promoButton, R.id.bookAndPay, R.id.payAfterCharging);
        pay.findViewById(R.id.gstCheckBox).performClick();
        View confirm = pay.findViewById(R.id.confirm);
        assertFalse("Confirm can be tapped while an amount is due", confirm.isShown() && confirm.isEnabled() && confirm.isClickable());
        // A code the server does not know is named invalid.
        ((EditText) pay.findViewById(R.id.promoCode)).setText("NOSUCH10");
        pay.findViewById(R.id.promoButton).performClick();
        AppDriver.waitFor("the promo code's answer", () -> ((TextView) pay.findViewById(R.id.promoText)).length() > 0);
        assertEquals(pay.getString(R.string.invalid_promo), ((TextView) pay.findViewById(R.id.promoText)).getText().toString());
        // The screen sends no amount with the promo; the server takes ₹ 35 off what the booking has due.
        ((EditText) pay.findViewById(R.id.promoCode)).setText("SAVE35");
        pay.findViewById(R.id.promoButton).performClick();
        AppDriver.waitFor("the promo code", () -> ((TextView) pay.findViewById(R.id.promoText)).getText().toString().contains("35.00 promo code applied"));
        assertEquals("1027.00", amount.getText().toString());
        AppDriver.settle();
        int before = AppDriver.backend().unpaidOrders().size();
        pay.findViewById(R.id.bookAndPay).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        RadioButton paytm = chooser.findViewById(R.id.usingPaytm);
        assertEquals(View.VISIBLE, paytm.getVisibility());
        paytm.setChecked(true);
        chooser.findViewById(R.id.payButton).performClick();
        AppDriver.waitFor("the gateway page", () -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent page = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaytmActivity.class.getName(), page.getComponent().getClassName());
        List<String> unpaid = AppDriver.backend().unpaidOrders();
        assertEquals(before + 1, unpaid.size());
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").endsWith("OrderId=" + unpaid.get(before)));
        JsonObject query = new JsonObject();
        query.addProperty("FilterKey", id);
        assertEquals(1, (int) EVSPSingleton.getRestApi().GetPendingBookingDetails(query).execute().body().getPaymentStatus());
        // The gateway's checkout asks for the rest; once that order is paid, its callback applies it to the booking.
        String checkout = page.getStringExtra("URL");
        assertTrue(PaymentJobsTest.fetch(checkout).contains("Pay 1027.00"));
        assertTrue(AppDriver.backend().markPaid(unpaid.get(before)));
        PaymentJobsTest.fetch(URI.create(checkout).resolve("PayTmCallBack") + "?ORDERID=" + unpaid.get(before) + "&PAYMENTMODE=UPI");
        JsonObject paid = AppDriver.api(pay, "BookChargingStation/GetBookingDetailsById", AppDriver.json("BookingId", id)).getAsJsonObject();
        assertEquals(3, paid.get("PaymentStatus").getAsInt());
        assertEquals(1027.0, paid.get("PaymentRecieved").getAsDouble(), 0.001);
        assertEquals(35.0, paid.get("PromoCodeAmount").getAsDouble(), 0.001);
    }

    /** A booking the user made now at the charger through the app's own call, paid later. */
    private static String booked(int chargerId) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("ChargingStationChargerId", chargerId);
        request.addProperty("ChargingFee", 200);
        return EVSPSingleton.getRestApi().InsertOTP(request).execute().body().get("BookingId").getAsString();
    }

    /** The booking's charge started and, once some energy is charged, stopped through the app's own calls. */
    private static String charged(String id) throws Exception {
        JsonObject booking = new JsonObject();
        booking.addProperty("BookingId", id);
        EVSPSingleton.getRestApi().startcharge(booking).execute();
        AppDriver.waitFor("some energy charged", () -> {
            try {
                return Double.parseDouble(EVSPSingleton.getRestApi().chargingdetail(booking).execute().body().getConsumed()) > 0;
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
        EVSPSingleton.getRestApi().stopcharge(booking).execute();
        return id;
    }

    /** The booking's row on the tab's list of the cashier's Charging Details, opened from the drawer. */
    private static View cashierRow(MapsActivity maps, int tab, Class<? extends Fragment> page, int listId, String id) throws Exception {
        AppDriver.tapDrawer(maps, "Charging Details");
        ChargingBookingIdActivity bookings = AppDriver.next(maps, ChargingBookingIdActivity.class);
        AppDriver.tapTab(bookings, R.id.bookStatustabs, R.id.pager, tab);
        return AppDriver.waitForRow(AppDriver.fragment(bookings, page), listId, id).itemView;
    }

    /** Taps the row's button and, on the cash screen, picks the first collection mode and submits the amount shown; returns the screen. */
    private static CashPaymentActivity submitCash(View row, int button) throws Exception {
        row.findViewById(button).performClick();
        CashPaymentActivity cash = AppDriver.next((Activity) row.getContext(), CashPaymentActivity.class);
        TextView total = cash.findViewById(R.id.totalAmount);
        AppDriver.waitFor("the bill", () -> total.getText().toString().matches(".*[1-9].*"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Spinner mode = cash.findViewById(R.id.cashOptionSpinner);
        AppDriver.waitFor("the collection modes", () -> mode.getAdapter() != null && mode.getAdapter().getCount() > 1);
        mode.setSelection(1);
        AppDriver.waitFor("the collection mode", () -> mode.getSelectedItemPosition() == 1);
        cash.findViewById(R.id.submitButton).performClick();
        return cash;
    }

    /** Confirms the cash payment just submitted with the payment OTP the server sent, until the screen closes. */
    private static void confirmCash(CashPaymentActivity cash) throws Exception {
        Dialog otp = ShadowDialog.getLatestDialog();
        Field sent = CashPaymentActivity.class.getDeclaredField("cashPaymentOTP");
        sent.setAccessible(true);
        AppDriver.waitFor("the payment OTP", () -> readField(sent, cash) != null);
        ((EditText) otp.findViewById(R.id.authorizeCode)).setText((String) readField(sent, cash));
        otp.findViewById(R.id.submitCode).performClick();
        AppDriver.waitFor("the recorded payment", cash::isFinishing);
    }

    // C11: a cashier opens a user's unpaid bill from the station's completed charges and records its cash payment,
    // confirmed with the payment OTP; the bill is then paid. Cash taken for an upcoming booking whose charge then costs
    // less is handed back: the completed row offers "Make refund", and the refund leaves the bill paid.
    @Test
    public void c11_cashierRecordsACashPaymentForAUsersBill() throws Exception {
        AppDriver.standAt(12.9716, 77.5946);
        MapsActivity user = AppDriver.logIn(AppDriver.launch(), LOGIN, PASSWORD);
        String id = charged(booked(1001)), upcoming = booked(1001);
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.openDrawer(user);
        user.findViewById(R.id.logout_switch_role_ll).performClick();
        AppDriver.waitFor("the logout question", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        MapsActivity maps = AppDriver.logIn(AppDriver.next(user, LoginActivity.class), CASHIER, CASHIER_PASSWORD);
        confirmCash(submitCash(cashierRow(maps, 2, HistoryBookingFragment.class, R.id.historybookinglist, id), R.id.makePayment));
        JsonObject query = new JsonObject();
        query.addProperty("FilterKey", id);
        assertEquals(3, EVSPSingleton.getRestApi().getBookingDetailsById(query).execute().body().getPaymentStatus().intValue());
        confirmCash(submitCash(cashierRow(maps, 0, UpcomingBookingListFragment.class, R.id.bookinglist, upcoming), R.id.acceptPayment));
        charged(upcoming);
        CashPaymentActivity refund = submitCash(cashierRow(maps, 2, HistoryBookingFragment.class, R.id.historybookinglist, upcoming), R.id.makeRefund);
        String handedBack = ((TextView) refund.findViewById(R.id.totalAmount)).getText().toString();
        AppDriver.waitFor("the recorded refund", refund::isFinishing);
        View row = cashierRow(maps, 2, HistoryBookingFragment.class, R.id.historybookinglist, upcoming);
        assertEquals("Paid", ((TextView) row.findViewById(R.id.paymentStatus)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.makeRefund).getVisibility());
        query.addProperty("FilterKey", upcoming);
        assertEquals(-Double.parseDouble(handedBack), EVSPSingleton.getRestApi().getBookingDetailsById(query).execute().body().getRefundedAmount(), 0.001);
    }

    private static Object readField(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
