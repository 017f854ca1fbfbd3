package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.calrano.AppDriver;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.evsp.BarcodeActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.InitialiseCharging;
import com.calrano.evsp.LauncherActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.evsp.QucikChargeConfirmationActivity;
import com.calrano.fragments.UpcomingBookingListFragment;
import com.calrano.techperspect.R;
import com.calrano.ui.charging_status.ChargingStatusActivity;
import com.calrano.utils.BottomSheetFragment;
import payment.HsbcUpiBottomSheet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

/**
 * Booking and charging jobs (C2, C3, C5, C6), driven from the launcher against the backend stand-in. The backend
 * keeps its state for the whole class, so the tests run by name: c6 leaves an unpaid finished session, which
 * makes any later scan ask for that payment first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BookingJobsTest {
    /** QR codes on the seeded chargers, in the JSON form the scanner reads; each charging test uses its own charger. */
    private static final String QR_AC1 = "{\"QRCode\":\"MGR-AC-1\",\"ConnectorSequenceId\":\"2\"}";
    private static final String QR_APR = "{\"QRCode\":\"APR-AC-2\",\"ConnectorSequenceId\":\"1\"}";
    private static final String QR_DC1 = "{\"QRCode\":\"MGR-DC-1\",\"ConnectorSequenceId\":\"1\"}";

    @Test
    public void c3_scanningAChargerQrCodeOpensTheQuickChargeConfirmation() throws Exception {
        QucikChargeConfirmationActivity confirm = scanAndConfirm(QR_DC1);
        AppDriver.waitFor("the estimate", () -> AppDriver.screen(confirm).contains("MG Road Fast Charge"));
        assertTrue(AppDriver.screen(confirm), AppDriver.screen(confirm).contains("Charger ID | MGR-DC-1 | Connector | 1 | Connector type | CCS2 | Capacity | 50.0 kW"));
        // "Change vehicle" opens the vehicle sheet; its close control reads "Close" and closes it.
        confirm.findViewById(R.id.change_vehicle_link).performClick();
        waitAdvancing("the vehicle sheet", () -> confirm.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        View close = confirm.findViewById(R.id.cancel_btn);
        assertEquals("[" + confirm.getString(R.string.label_close_vehicle_list) + "]", AppDriver.texts(close).toString());
        close.performClick();
        waitAdvancing("the sheet to close", () -> confirm.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Test
    public void c2_quickChargeNowBooksTheChargerAndOpensTheChargingStart() throws Exception {
        InitialiseCharging init = quickCharge(QR_AC1, "100");
        ChargerBookingDetailsModel booking = (ChargerBookingDetailsModel) init.getIntent().getSerializableExtra("bookingdetails");
        assertTrue("booking id " + booking.getChargingStationBookingId(), booking.getChargingStationBookingId() > 0);
        assertTrue(AppDriver.screen(init), AppDriver.screen(init).contains("MG Road Fast Charge"));
        // Back at once, before the screen's first charger check (3 s in): the charge it would start stays unstarted.
        init.onBackPressed();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            AppDriver.settle();
        }
        assertFalse("the charge started after the user left", "Charging".equals(booking(String.valueOf(booking.getChargingStationBookingId())).getChargingStatus()));
    }

    // C2 with the organisation's wallet off (CPO setting CSK68): the quick charge is booked first and the payment is
    // chosen after; HSBC opens its UPI sheet for the booking.
    @Test
    public void c4_quickChargePaidThroughHsbcOpensItsUpiSheet() throws Exception {
        JsonObject orgWallet;
        synchronized (AppDriver.backend()) {
            orgWallet = ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("cpos").get(0).getAsJsonObject().getAsJsonObject("CSK68");
            orgWallet.addProperty("Value", false);
        }
        try {
            QucikChargeConfirmationActivity confirm = scanAndConfirm("{\"QRCode\":\"WFD-LE-2\",\"ConnectorSequenceId\":\"2\"}");
            AppDriver.waitFor("the estimate", () -> ((TextView) confirm.findViewById(R.id.amount_val)).length() > 0);
            ((EditText) confirm.findViewById(R.id.amount_val)).setText("100");
            confirm.onKeyboardVisibilityChanged(false);
            AppDriver.waitFor("the new estimate", () -> AppDriver.screen(confirm).contains("100 |"));
            confirm.findViewById(R.id.sub_root_card_view).performClick();
            Dialog pay = awaitDialog("the payment choice");
            pay.findViewById(R.id.payUsingHSBC).performClick();
            pay.findViewById(R.id.payButton).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            HsbcUpiBottomSheet upi = (HsbcUpiBottomSheet) confirm.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof HsbcUpiBottomSheet).findFirst().orElseThrow(() -> new AssertionError("no UPI sheet"));
            assertTrue(upi.chargerBooking.getChargingStationBookingId() > 0);
            // The charger is left free, as found, for the classes after this one.
            upi.closeButton.performClick();
            AppDriver.api(confirm, "BookChargingStation/CancelledBookingByUser", AppDriver.json("BookingId", upi.chargerBooking.getChargingStationBookingId()));
        } finally {
            synchronized (AppDriver.backend()) {
                orgWallet.addProperty("Value", true);
            }
        }
    }

    @Test
    public void c5_startingTheChargeOpensTheLiveStatusOfTheSession() throws Exception {
        InitialiseCharging init = quickCharge(QR_APR, "100");
        ChargingStatusActivity status = startCharging(init);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("APR-AC-2 (1)"));
        assertTrue(AppDriver.screen(status), AppDriver.screen(status).contains("Airport Road Plaza"));
        assertTrue(AppDriver.screen(status), AppDriver.screen(status).matches(".*\\| [0-9.]+ kW \\|.*\\| ₹ [0-9.]+.*"));
        // Reopened from the launcher, the home map of the user whose session runs offers "View progress", which opens its status.
        MapsActivity maps = AppDriver.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), MapsActivity.class);
        AppDriver.waitFor("the running session's card", () -> maps.findViewById(R.id.session_view).getVisibility() == View.VISIBLE);
        maps.findViewById(R.id.session_view).performClick();
        AppDriver.next(maps, ChargingStatusActivity.class);
        // Stopped, the session paid ₹ 100 in advance from the wallet: nothing is left to pay and the unused amount goes back.
        String id = String.valueOf(((ChargerBookingDetailsModel) init.getIntent().getSerializableExtra("bookingdetails")).getChargingStationBookingId());
        long me = Long.parseLong(PrefrenencesManager.getInstance(status).getEmpID());
        double balance = AppDriver.backend().balance(me);
        status.findViewById(R.id.stop_charging_btn).performClick();
        waitAdvancing("the session end", () -> status.findViewById(R.id.stop_charging_btn).getVisibility() == View.GONE);
        assertFalse(AppDriver.screen(status), AppDriver.screen(status).contains("Pay balance"));
        assertEquals(balance + 100 - booking(id).getActualTotalAmount(), AppDriver.backend().balance(me), 0.001);
    }

    // C6 on an advance booking started from the upcoming list (a quick charge, booking mode 3, is never extended):
    // the session is extended by 30 minutes, then stopped, and the balance is asked for.
    @Test
    public void c6_extendingThenStoppingTheSessionEndsItAndAsksForTheBalance() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = bookAhead(1001);
        ChargingStatusActivity status = startFromUpcoming(maps, id);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("MGR-DC-1 (1)"));
        ChargerBookingDetailsModel before = booking(id);
        // 30 more minutes at 50 kW and ₹ 18/kWh: ₹ 450 more.
        View sheet = extensionSheet(status);
        ((SeekBar) sheet.findViewById(R.id.extendBookingSeekBar)).setProgress(30);
        assertTrue(AppDriver.texts(sheet).toString(), AppDriver.texts(sheet).contains("30 mins")
                && String.join(" ", AppDriver.texts(sheet)).contains(" 450.0 "));
        sheet.findViewById(R.id.submitBtn_).performClick();
        AppDriver.waitFor("the extension", () -> "Booking extended".equals(ShadowToast.getTextOfLatestToast()));
        ChargerBookingDetailsModel after = booking(id);
        assertEquals(LocalTime.parse(before.getBookingOutTime()).plusMinutes(30), LocalTime.parse(after.getBookingOutTime()));
        assertEquals(before.getBookingAmount() + 450, after.getBookingAmount(), 0.001);
        status.findViewById(R.id.stop_charging_btn).performClick();
        waitAdvancing("the session end", () -> status.findViewById(R.id.stop_charging_btn).getVisibility() == View.GONE);
        double due = booking(id).getActualTotalAmount();
        assertTrue(AppDriver.screen(status), AppDriver.screen(status).contains("Pay balance ₹  " + due));
        // Once it is paid, the screen coming back to the front polls again: nothing is left to pay and the review is asked for.
        Dialog last = ShadowDialog.getLatestDialog();
        AppDriver.api(status, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", due));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(status);
        waitAdvancing("the review", () -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppDriver.screen(status), AppDriver.screen(status).contains("Pay balance"));
    }

    // C6 with the bar left where the sheet puts it: submitting extends the session by the minutes the bar shows.
    @Test
    public void c6b_submittingTheExtensionWithoutMovingTheBarExtendsByTheBarsMinutes() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = bookAhead(1001);
        ChargingStatusActivity status = startFromUpcoming(maps, id);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("MGR-DC-1 (1)"));
        ChargerBookingDetailsModel before = booking(id);
        View sheet = extensionSheet(status);
        int minutes = ((SeekBar) sheet.findViewById(R.id.extendBookingSeekBar)).getProgress();
        sheet.findViewById(R.id.submitBtn_).performClick();
        AppDriver.waitFor("the extension", () -> "Booking extended".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LocalTime.parse(before.getBookingOutTime()).plusMinutes(minutes), LocalTime.parse(booking(id).getBookingOutTime()));
        leaveChargerFreeAndPaid(status, id);
    }

    // C6 with the phone turned while the extension sheet is open: the screen comes back with the sheet, which shows the price again.
    @Test
    public void c6c_turningThePhoneWithTheExtensionSheetOpenKeepsTheSheet() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = bookAhead(1004);
        ChargingStatusActivity status = startFromUpcoming(maps, id);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("APR-AC-2 (1)"));
        extensionSheet(status);
        status.recreate();
        AppDriver.waitFor("the turned screen", () -> status.isDestroyed());
        ChargingStatusActivity turned = (ChargingStatusActivity) ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(a -> a instanceof ChargingStatusActivity && a != status).findFirst().get();
        AppDriver.waitFor("the sheet's price", () -> turned.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BottomSheetFragment && ((BottomSheetFragment) f).priceRate > 0));
        leaveChargerFreeAndPaid(turned, id);
    }

    // C6 when the charger is booked right after the session: no slot is offered, and the extend button can be tapped again.
    @Test
    public void c6d_extendingWithNoFreeSlotLeavesTheExtendButtonUsable() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = bookAhead(1001);
        ChargingStatusActivity status = startFromUpcoming(maps, id);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("MGR-DC-1 (1)"));
        JsonArray bookings;
        JsonObject next;
        synchronized (AppDriver.backend()) {
            bookings = ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("bookings");
            JsonObject mine = null;
            for (JsonElement e : bookings) if (e.getAsJsonObject().get("ChargingStationBookingId").getAsString().equals(id)) mine = e.getAsJsonObject();
            next = mine.deepCopy();
            next.addProperty("ChargingStationBookingId", -1);
            next.addProperty("CreatedBy", -1);
            next.addProperty("StatusID", 1);
            next.add("InTime", mine.get("OutTime"));
            bookings.add(next);
        }
        try {
            View extend = status.findViewById(R.id.extend_booking_btn);
            extend.performClick();
            AppDriver.waitFor("the extend button again", extend::isEnabled);
            assertTrue(status.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof BottomSheetFragment));
        } finally {
            synchronized (AppDriver.backend()) {
                bookings.remove(next);
            }
        }
        leaveChargerFreeAndPaid(status, id);
    }

    /** Stops the charge and pays it, leaving the charger free and nothing unpaid for the classes after this one. */
    private static void leaveChargerFreeAndPaid(Activity a, String id) throws Exception {
        AppDriver.api(a, "OCPP/OCPP/StopCharging", AppDriver.json("BookingId", id));
        AppDriver.api(a, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", booking(id).getActualTotalAmount()));
    }

    /** Taps the live status's extend button; the extension sheet once it shows the charger's price. */
    private static View extensionSheet(ChargingStatusActivity status) throws Exception {
        status.findViewById(R.id.extend_booking_btn).performClick();
        AppDriver.waitFor("the extension sheet", () -> status.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof BottomSheetFragment && f.getView() != null));
        BottomSheetFragment extend = (BottomSheetFragment) status.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomSheetFragment).findFirst().get();
        AppDriver.waitFor("the charger's price", () -> extend.priceRate > 0);
        return extend.getView();
    }

    /** An advance booking of the seed user at the charger (₹ 200, the user's vehicle); its id. */
    private static String bookAhead(int chargerId) throws Exception {
        JsonObject request = new JsonObject();
        request.addProperty("ChargingStationChargerId", chargerId);
        request.addProperty("ChargingFee", 200);
        request.addProperty("VehicleID", 201);
        return EVSPSingleton.getRestApi().InsertOTP(request).execute().body().get("BookingId").getAsString();
    }

    /** Starts the booking from the upcoming list of Charging Details, as a user does; the live status screen. */
    private static ChargingStatusActivity startFromUpcoming(MapsActivity maps, String id) throws Exception {
        AppDriver.tapDrawer(maps, "Charging Details");
        ChargingBookingIdActivity bookings = AppDriver.next(maps, ChargingBookingIdActivity.class);
        View row = AppDriver.waitForRow(AppDriver.fragment(bookings, UpcomingBookingListFragment.class), R.id.bookinglist, id).itemView;
        row.findViewById(R.id.bookingliststartbutton).performClick();
        return startCharging(AppDriver.next((Activity) row.getContext(), InitialiseCharging.class));
    }

    // B7 after a charge: the user stops the session; once the bill is settled from the wallet the status screen asks
    // for a review, once even if the user leaves and comes back, and each of the four star ratings, rated differently,
    // is stored under its own name.
    @Test
    public void b7_reviewAfterAPaidChargeKeepsEachRatingUnderItsName() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = bookAhead(1004);
        ChargingStatusActivity status = startFromUpcoming(maps, id);
        waitAdvancing("the live status", () -> AppDriver.screen(status).contains("APR-AC-2 (1)"));
        status.findViewById(R.id.stop_charging_btn).performClick();
        AppDriver.waitFor("the stop", () -> {
            try {
                return "Completed".equals(booking(id).getChargingStatus());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppDriver.api(status, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", booking(id).getActualTotalAmount()));
        waitAdvancing("the review", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.SubmitFeedback) != null);
        Dialog review = ShadowDialog.getLatestDialog();
        // The user leaves the screen and comes back while the review is open: polling starts again, and it stays the only one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(status);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(status);
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            AppDriver.settle();
        }
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.SubmitFeedback) != null).count());
        String[] names = {"OverallExperience", "TimelyResponse", "OverallSatisfaction", "CustomerRating"};
        int[] bars = {R.id.OverallExperience, R.id.TimelyResponse, R.id.OverallSatisfaction, R.id.CustomerRating};
        int[] words = {R.string.label_overall_experience, R.string.label_timely_response, R.string.label_overall_satisfaction, R.string.label_customer_service};
        int[] stars = {5, 4, 2, 1};
        for (int i = 0; i < bars.length; i++) {
            RatingBar bar = review.findViewById(bars[i]);
            assertTrue(bar.isShown());
            ViewGroup box = (ViewGroup) bar.getParent();
            assertEquals(status.getString(words[i]), ((TextView) box.getChildAt(box.indexOfChild(bar) - 1)).getText().toString());
            bar.setRating(stars[i]);
        }
        ((EditText) review.findViewById(R.id.Review)).setText("Quick stop at the airport");
        review.findViewById(R.id.SubmitFeedback).performClick();
        AppDriver.waitFor("the thank-you", () -> !review.isShowing());
        JsonObject stored = null;
        for (JsonElement e : AppDriver.api(status, "Feedback/Feedback/FeedbackDetailGet", AppDriver.json("FilterKey", 103)).getAsJsonArray())
            if (e.getAsJsonObject().get("Review").getAsString().equals("Quick stop at the airport")) stored = e.getAsJsonObject();
        assertNotNull("no stored review", stored);
        for (int i = 0; i < names.length; i++) assertEquals(names[i], stars[i], stored.get(names[i]).getAsDouble(), 0);
        Constants.isFeedBackSubmitted = false; // as in a new process, so no later session inherits it
    }

    private static ChargerBookingDetailsModel booking(String id) throws Exception {
        JsonObject query = new JsonObject();
        query.addProperty("FilterKey", id);
        return EVSPSingleton.getRestApi().getBookingDetailsById(query).execute().body();
    }

    // ---- helpers ----

    /** Logs in, taps the map's QR button, lets the camera read the code and confirms the connector. */
    private static QucikChargeConfirmationActivity scanAndConfirm(String code) throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        AppDriver.waitFor("the user's vehicles", () -> {
            List<?> v = (List<?>) field(maps, "vehicleModels");
            return v != null && !v.isEmpty();
        });
        maps.findViewById(R.id.scan_qr).performClick();
        AppDriver.waitFor("the scanner", () -> shadowOf(maps).peekNextStartedActivity() != null);
        BarcodeActivity scanner = AppDriver.next(maps, BarcodeActivity.class);
        scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
        Dialog dialog = awaitDialog("the connector confirmation");
        dialog.findViewById(R.id.submitBtn).performClick();
        AppDriver.waitFor("the confirmation screen", () -> shadowOf(scanner).peekNextStartedActivity() != null);
        return AppDriver.next(scanner, QucikChargeConfirmationActivity.class);
    }

    /** Scans the code, types the amount, closes the keyboard and taps the book card; returns the charging start screen. */
    private static InitialiseCharging quickCharge(String code, String amount) throws Exception {
        QucikChargeConfirmationActivity confirm = scanAndConfirm(code);
        AppDriver.waitFor("the estimate", () -> ((TextView) confirm.findViewById(R.id.amount_val)).length() > 0);
        ((EditText) confirm.findViewById(R.id.amount_val)).setText(amount);
        confirm.onKeyboardVisibilityChanged(false);
        AppDriver.waitFor("the new estimate", () -> AppDriver.screen(confirm).contains(amount + " |"));
        confirm.findViewById(R.id.sub_root_card_view).performClick();
        AppDriver.waitFor("the booking", () -> shadowOf(confirm).peekNextStartedActivity() != null);
        return AppDriver.next(confirm, InitialiseCharging.class);
    }

    /** Lets the start screen check the charger and send the start, as its timers do; returns the status screen. */
    private static ChargingStatusActivity startCharging(InitialiseCharging init) throws Exception {
        waitAdvancing("the charger to start", () -> shadowOf(init).peekNextStartedActivity() != null);
        return AppDriver.next(init, ChargingStatusActivity.class);
    }

    /** Like AppDriver.waitFor, but lets the screens' timers run (a second of app time per step). */
    private static void waitAdvancing(String what, java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what
                    + "; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog awaitDialog(String what) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.waitFor(what, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Object field(Object o, String name) {
        try {
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f.get(o);
                } catch (NoSuchFieldException ignored) {
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
