/*
 * Drives the app's real screens under Robolectric and checks what the layouts give the code:
 * exclusive radio pairs whose handlers run, fields that stand top to bottom in reading order, one
 * hint per input box, the wallet chip, the hidden refund button, the pay-balance handler, and
 * shown texts that are not spelled-out resource names. Each test starts from the login screen or a
 * seeded login through AppDriver, which also carries backend calls, waits and hand-offs between
 * screens. The helpers at the end hold the shared checks. completedCharge creates a new completed,
 * unpaid charge through API calls for the history and payment tests.
 */
package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrano.AppDriver;
import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.evsp.BookParkingActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.ChargingLogsActivity;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.RegisterActivity;
import com.calrano.fragments.HistoryBookingFragment;
import com.calrano.model.ChargerBookingDetailsModel;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.UserProfileActivity;
import com.calrano.ui.profile.passwordPin.ChangePasswordActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The layouts give the code its handlers, groups and parents, and the screens read as words. */
@RunWith(RobolectricTestRunner.class)
public class LayoutJobsTest {

    /**
     * A click on one radio button must clear its partner, which happens only if the layout groups
     * them; the password visibility shows that the click handler the layout wires actually ran.
     */
    @Test
    public void registrationTypesAreExclusiveAndTheirHandlerRuns() throws Exception {
        LoginActivity login = AppDriver.launch();
        login.findViewById(R.id.link_signup).performClick();
        RegisterActivity register = AppDriver.next(login, RegisterActivity.class);
        RadioButton self = register.findViewById(R.id.radioButtonSelf), guest = register.findViewById(R.id.radioButtonGuest);
        View password = register.findViewById(R.id.pass_txtinput);
        guest.performClick();
        assertTrue(guest.isChecked());
        assertFalse(self.isChecked());
        assertEquals("the guest branch hides the password", View.GONE, password.getVisibility());
        self.performClick();
        assertFalse(guest.isChecked());
        assertEquals(View.VISIBLE, password.getVisibility());

        // The second pair, charging and swapping, must also be exclusive; only the unchecking is
        // asserted here, not any effect of a handler.
        RadioButton charging = register.findViewById(R.id.isCharging), swapping = register.findViewById(R.id.isSwapping);
        swapping.performClick();
        assertFalse(charging.isChecked());
    }

    /** The registration form reads in the order a person fills it, its button last, and no box draws two hints.
     *  The registration number follows the vehicle-type tiles, manufacturer and model it belongs with. */
    @Test
    public void registrationFormReadsFieldsBeforeItsButton() throws Exception {
        LoginActivity login = AppDriver.launch();
        login.findViewById(R.id.link_signup).performClick();
        RegisterActivity register = AppDriver.next(login, RegisterActivity.class);
        AppDriver.settle();
        View form = register.getWindow().getDecorView();
        // The ids are listed in the expected reading order; any view that is not strictly lower
        // than the one before it fails, so two fields placed side by side can't both be listed.
        assertReadsDown(form, R.id.requiredInfoTxt, R.id.txtname, R.id.txtmobileNumber, R.id.requiredEmailId, R.id.txtPassword,
                R.id.txtcomfirmpassword, R.id.vehicleDetailstxt, R.id.vehicleTypeLL, R.id.manufacturerSpinner, R.id.modelSpinner,
                R.id.vehicleNumber, R.id.checkBox, R.id.btnsubmit);
        assertOneHintABox(form);
    }

    /** The parking booking (no screen opens it: started as Android would) reads its fields in the order it checks them, then Book. */
    @Test
    public void parkingBookingReadsFieldsBeforeItsButton() throws Exception {
        AppDriver.logInAsSeedUser();
        // Built directly with Robolectric because nothing in the app starts it; the login comes
        // first so the screen starts with a user.
        BookParkingActivity parking = Robolectric.buildActivity(BookParkingActivity.class).setup().get();
        assertReadsDown(parking.getWindow().getDecorView(), R.id.txtname_bp, R.id.txtphone_bp, R.id.txtVehicle_bp, R.id.txtbookingdate_bp,
                R.id.In_time, R.id.out_time, R.id.iagreeck, R.id.btnbook);
    }

    /** The change-password form (A8, password login) reads current, new, confirm, then Clear and Submit, one hint a box. */
    @Test
    public void changePasswordFormReadsFieldsBeforeItsButtons() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        AppDriver.openDrawer(maps);
        maps.findViewById(R.id.viewProfileDetails).performClick();
        UserProfileActivity profile = AppDriver.next(maps, UserProfileActivity.class);
        profile.findViewById(R.id.change_pin_card_view).performClick();
        View form = AppDriver.next(profile, ChangePasswordActivity.class).getWindow().getDecorView();
        assertReadsDown(form, R.id.usercurrentpassword, R.id.usernewpassword, R.id.userconfirmpassword, R.id.clearuserpaswordbtn, R.id.submituserpasswordbtn);
        assertOneHintABox(form);
    }

    /**
     * The chip must show the balance and nothing else: comparing its texts with a one-element list
     * fails if any other label inside it is shown.
     */
    @Test
    public void walletChipShowsTheBalance() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        TextView balance = maps.findViewById(R.id.show_wallet_balance);
        // The pattern passes once the text holds at least one digit, e.g. "250.00"; an empty or
        // placeholder text keeps the wait going.
        AppDriver.waitFor("the balance", () -> balance.getText().toString().matches(".*\\d.*"));
        View chip = maps.findViewById(R.id.show_wallet_balance_ll);
        assertEquals(View.VISIBLE, chip.getVisibility());
        assertEquals(List.of(balance.getText().toString()), AppDriver.texts(chip));
    }

    /**
     * Uses a billed user's newly completed, unpaid charge so that a history row exists for it; the
     * refund button on that row must be GONE for an end user.
     */
    @Test
    public void historyRowHidesTheRefundFromAnEndUser() throws Exception {
        MapsActivity maps = AppDriver.logInAsBilledUser();
        String id = completedCharge(maps);
        ChargingBookingIdActivity screen = bookings(maps);
        // Tab index 2, the third tab, is expected to show HistoryBookingFragment, which waitForRow
        // then looks up by type.
        AppDriver.tapTab(screen, R.id.bookStatustabs, R.id.pager, 2);
        View row = waitForRow(screen, HistoryBookingFragment.class, R.id.historybookinglist, id);
        assertEquals(View.GONE, row.findViewById(R.id.makeRefund).getVisibility());
    }

    @Test
    public void payBalanceButtonReachesItsHandler() throws Exception {
        MapsActivity maps = AppDriver.logInAsBilledUser();
        String id = completedCharge(maps);
        // The booking is fetched from the backend and mapped onto the app's model with Gson, so
        // the log screen gets the booking object it reads from the "bookingdetails" extra.
        ChargerBookingDetailsModel booking = new Gson().fromJson(
                AppDriver.api(maps, "BookChargingStation/GetBookingDetailsById", AppDriver.json("BookingId", id)), ChargerBookingDetailsModel.class);
        // Nothing in the app opens the charging log: started as Android would, with its booking.
        ChargingLogsActivity logs = Robolectric.buildActivity(ChargingLogsActivity.class,
                new Intent(maps, ChargingLogsActivity.class).putExtra("bookingdetails", booking)).setup().get();
        View pay = logs.findViewById(R.id.paybalanaceamt);
        // The pay button becomes visible only once the screen has an outstanding balance, so the
        // click waits for that.
        AppDriver.waitFor("the balance to pay", () -> pay.getVisibility() == View.VISIBLE);
        pay.performClick();
        NotificationPayment bill = AppDriver.next(logs, NotificationPayment.class);
        // The payment screen must receive the booking id under "fromNotification", which shows the
        // click went through the handler that builds that intent.
        assertEquals(id, bill.getIntent().getStringExtra("fromNotification"));
    }

    @Test
    public void firstScreensShowNoRespelledNames() throws Exception {
        // Gathers every text the first screens show: login labels, the short-password error, the
        // refusal toast, the map screen and the logout dialog.
        List<String> shown = new ArrayList<>();
        LoginActivity login = AppDriver.launch();
        shown.addAll(AppDriver.texts(login.getWindow().getDecorView()));
        EditText password = login.findViewById(R.id.password);
        ((EditText) login.findViewById(R.id.loginID)).setText(AppDriver.SEED_LOGIN);
        // "Short1" is expected to fail the form's own check; if no error were set, getError would
        // be null and the toString below would throw.
        password.setText("Short1");
        login.findViewById(R.id.btnlogin).performClick();
        shown.add(password.getError().toString());
        // A well-formed but wrong password gets past the form and is refused by the backend, which
        // the app reports as a toast.
        password.setText("Charge@999");
        login.findViewById(R.id.btnlogin).performClick();
        AppDriver.waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        shown.add(ShadowToast.getTextOfLatestToast());

        MapsActivity maps = AppDriver.logIn(login, AppDriver.SEED_LOGIN, AppDriver.SEED_PASSWORD);
        AppDriver.waitFor("the balance", () -> ((TextView) maps.findViewById(R.id.show_wallet_balance)).length() > 0);
        shown.addAll(AppDriver.texts(maps.getWindow().getDecorView()));
        AppDriver.openDrawer(maps);
        // Opens the logout question, whose dialog texts are gathered once it exists.
        maps.findViewById(R.id.logout_switch_role_ll).performClick();
        AppDriver.waitFor("the logout question", () -> ShadowDialog.getLatestDialog() != null);
        shown.addAll(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // Every field name under R.string and R.id is re-spelled, e.g. logout_msg becomes "Logout
        // msg"; a shown text equal to one of them, ignoring case, fails only when that re-spelling
        // is unreadable, so "cancel", re-spelled "Cancel", may still appear.
        List<String> respelled = new ArrayList<>();
        for (Class<?> names : new Class<?>[]{R.string.class, R.id.class})
            for (Field f : names.getFields()) respelled.add(respell(f.getName()));
        // Each shown text is compared with each re-spelled name, so the work grows as texts times
        // names.
        for (String text : shown)
            for (String name : respelled)
                assertFalse(text + " is a re-spelled name", text.equalsIgnoreCase(name) && unreadable(name));
    }

    // ---- helpers ----

    /** Each view is shown and stands below the one before it, as a person reads down the screen. */
    static void assertReadsDown(View root, int... ids) throws InterruptedException {
        // Positions are final only when no layout pass is pending; reading them earlier could
        // compare coordinates from before layout.
        AppDriver.waitFor("the laid-out screen", () -> !root.isLayoutRequested());
        // Starting at MIN_VALUE lets the first view stand anywhere on the screen.
        int above = Integer.MIN_VALUE;
        for (int i = 0; i < ids.length; i++) {
            View v = root.findViewById(ids[i]);
            String name = root.getResources().getResourceEntryName(ids[i]);
            // A missing id, or a view hidden by itself or by any parent, fails here before its
            // position is read.
            assertTrue(name + " is not shown", v != null && v.isShown());
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The comparison is strict: a view at y 300 after one at y 300 fails, as does a view
            // placed above its predecessor.
            assertTrue(name + " stands above " + (i == 0 ? "" : root.getResources().getResourceEntryName(ids[i - 1])), at[1] > above);
            above = at[1];
        }
    }

    /** No shown box draws two hints: a text input layout that shows its hint holds a box without one. */
    private static void assertOneHintABox(View v) {
        // Anything not VISIBLE is skipped together with all its children, so GONE boxes such as
        // the password hidden for a guest are never checked.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextInputLayout) {
            TextInputLayout box = (TextInputLayout) v;
            // The layout's hint counts only when hint drawing is enabled and the hint is
            // non-empty; a non-empty hint on the inner EditText would then be drawn as well.
            boolean boxHint = box.isHintEnabled() && box.getHint() != null && box.getHint().length() > 0;
            CharSequence own = box.getEditText() == null ? null : box.getEditText().getHint();
            assertFalse(v.getResources().getResourceEntryName(v.getId()) + " draws two hints", boxHint && own != null && own.length() > 0);
        }
        // Recurses depth first into every child of a visible group.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertOneHintABox(((ViewGroup) v).getChildAt(i));
    }

    /** A name as the rewrite spelled it out: parts split at underscores and capitals, first letter raised. */
    private static String respell(String name) {
        // E.g. "logoutMsg" → "logout Msg" → "logout msg"; "__min_pass" → " min pass", trimmed to
        // "min pass". A run of underscores becomes one space.
        String spaced = name.replaceAll("_+", " ").replaceAll("([a-z0-9])([A-Z])", "$1 $2").trim().toLowerCase();
        // An empty name stays empty instead of failing on charAt(0); otherwise only the first
        // letter is raised: "Logout msg".
        return spaced.isEmpty() ? spaced : Character.toUpperCase(spaced.charAt(0)) + spaced.substring(1);
    }

    /** Run-together words ("Minipassword") or a name's shorthand tail ("Logout msg") don't read as words. */
    private static boolean unreadable(String respelled) {
        // && binds tighter than ||: unreadable means one word of 8 or more letters
        // ("Minipassword", 12) or a name ending in a space and one of the listed tails; "Cancel"
        // (6 letters, no space) reads as a word.
        return !respelled.contains(" ") && respelled.length() >= 8 || respelled.matches(".* (msg|txt|btn|title|header|ll)");
    }

    /** A charge the user made on the Maddur highway charger, which no other test books, today (booked late in the day, charged for some energy, stopped): completed, its bill unpaid. */
    private static String completedCharge(Activity a) throws Exception {
        // Charger 1018 is booked for today, 23:40 to 23:55, with amount 150; the endpoint's
        // ResultCode carries the new booking id.
        JsonObject booked = AppDriver.api(a, "BookChargingStation/BookChargingStationDetailsNew", AppDriver.json("ChargingStationChargerId", 1018,
                "DateForBooking", LocalDate.now().toString(), "InTime", "23:40", "OutTime", "23:55", "BookingAmount", 150)).getAsJsonObject();
        String id = booked.get("ResultCode").getAsString();
        // A ResultCode of zero or below fails as a refusal; a non-numeric one throws
        // NumberFormatException from parseLong.
        assertTrue("booking refused: " + booked, Long.parseLong(id) > 0);
        AppDriver.api(a, "OCPP/OCPP/StartCharging", AppDriver.json("BookingId", id));
        // Polls until FinalTotalAmount is above zero, so the stop comes after billable energy; the
        // lambda can't throw checked exceptions, so an API failure is rethrown as AssertionError.
        AppDriver.waitFor("some energy", () -> {
            try {
                return AppDriver.api(a, "OCPP/OCPP/GetTransactionDetail", AppDriver.json("BookingId", id)).getAsJsonObject().get("FinalTotalAmount").getAsDouble() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        AppDriver.api(a, "OCPP/OCPP/StopCharging", AppDriver.json("BookingId", id));
        // The id is returned as the string both callers match against row text and intent extras.
        return id;
    }

    /** Home map → drawer "Charging Details" → the bookings screen. */
    private static ChargingBookingIdActivity bookings(MapsActivity maps) throws InterruptedException {
        // The drawer item is chosen by its shown label, so renaming that label breaks this helper.
        AppDriver.tapDrawer(maps, "Charging Details");
        return AppDriver.next(maps, ChargingBookingIdActivity.class);
    }

    /** The bound row of the fragment's list that shows the text, once listed. */
    private static View waitForRow(FragmentActivity a, Class<? extends Fragment> type, int listId, String text) throws InterruptedException {
        // Finds the fragment of the given type in the activity, waits for a bound row in its list
        // that shows the text, and returns that row's item view.
        return AppDriver.waitForRow(AppDriver.fragment(a, type), listId, text).itemView;
    }

}
