/*
 * Drives the app end to end under Robolectric for login, registration, OTP, PIN, profile and
 * session behaviour, against the in-process backend that AppDriver exposes. Each test starts from
 * the launcher, types into the real views, taps them, and then waits for a toast, a dialog or the
 * next started activity. It checks the result on two sides: the app's session in
 * PrefrenencesManager, and the server's JSON state, which serverUser and backendField read and
 * write directly under a lock on the backend object. The organisation's AuthenticationMode and map
 * setting live in that shared state, so every test that changes them puts them back in a finally
 * block. The helpers at the end chain screens together; each one returns the activity it has
 * reached, for the next step to use.
 */
package com.calrano.jobs;

import static com.calrano.AppDriver.tapForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.calrano.AppDriver;
import com.calrano.backend.BackendStandIn;
import com.calrano.evsp.LauncherActivity;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.MapMyIndiaActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.ForgetPasswordActivity;
import com.calrano.evsp.ForgetPinActivity;
import com.calrano.evsp.LoginTwoActivity;
import com.calrano.evsp.OTPverify;
import com.calrano.evsp.PinOtpRequiredActivity;
import com.calrano.evsp.ViewProfile;
import com.calrano.evsp.RegisterActivity;
import com.calrano.fragments.ProfileViewFragment;
import com.calrano.ui.profile.EditUserProfileActivity;
import com.calrano.ui.profile.UserProfileActivity;
import com.calrano.ui.profile.passwordPin.ChangePinActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Group A: account and session jobs, driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    // ---- A1 ----

    @Test
    public void a1_passwordLoginOpensTheMapAsThatUser() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), AppDriver.SEED_LOGIN, AppDriver.SEED_PASSWORD);
        // The preferences are read through the map activity's context; after a successful login
        // they hold the session, the user's employee id and display name.
        PrefrenencesManager prefs = PrefrenencesManager.getInstance(maps);
        assertTrue(prefs.isLoggedIn());
        assertEquals("501", prefs.getEmpID());
        assertEquals("Asha Rao", prefs.getName());
        // A non-empty token shows that login stored the access token the backend issued, not just
        // the logged-in flag.
        assertFalse(prefs.getToken().isEmpty());
    }

    @Test
    public void a1_wrongPasswordOrShortPasswordIsRefused() throws Exception {
        LoginActivity login = AppDriver.launch();
        // Checks the login form's controls against the order listed here, from the login id down
        // to the skip link.
        LayoutJobsTest.assertReadsDown(login.getWindow().getDecorView(), R.id.loginID, R.id.guestUser, R.id.password, R.id.rememberMeCheck,
                R.id.btnlogin, R.id.linkforgetpassword, R.id.link_signup, R.id.linkforskiplogin);
        type(login, R.id.loginID, AppDriver.SEED_LOGIN);
        type(login, R.id.password, "Charge@999");
        assertTrue("the password box shows what is typed", ((EditText) login.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The eye toggle is the text field's Material end icon, looked up by text_input_end_icon;
        // a frame is run before it is tapped.
        AppDriver.frame(login);
        login.findViewById(R.id.text_input_end_icon).performClick();
        assertFalse("the toggle doesn't show the password", ((EditText) login.findViewById(R.id.password)).getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.btnlogin).performClick();
        String wrong = login.getString(R.string.incorrectLoginPassword);
        // The expected text comes from the string resource, so the check follows the app's wording
        // instead of a hard-coded sentence.
        AppDriver.waitFor("the refusal", () -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        // No queued start means the refused login opened no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(PrefrenencesManager.getInstance(login).isLoggedIn());

        // "Short1" has six characters; this refusal shows as an error on the password field rather
        // than as a toast.
        type(login, R.id.password, "Short1");
        login.findViewById(R.id.btnlogin).performClick();
        AppDriver.waitFor("the form check", () -> true);
        assertEquals(login.getString(R.string.minipassword), ((EditText) login.findViewById(R.id.password)).getError().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- A3 ----

    @Test
    public void a3_unverifiedUserVerifiesTheOtpAndReachesTheMap() throws Exception {
        LoginActivity login = AppDriver.launch();
        type(login, R.id.loginID, "9876500004");
        type(login, R.id.password, "Verify@123");
        login.findViewById(R.id.btnlogin).performClick();
        // nextAfter waits until the login screen has started something, then takes it as the OTP
        // screen.
        OTPverify otp = nextAfter(login, OTPverify.class);
        // otpOf reads the code the backend issued for that number; null here would mean no OTP
        // request reached it.
        String sent = AppDriver.backend().otpOf("9876500004");
        assertNotNull("an OTP was sent", sent);

        // wrongOtp returns a code that is sure to differ: a sent "1111" gives "2222", and any
        // other code gives "1111".
        type(otp, R.id.txtotp, wrongOtp(sent));
        otp.findViewById(R.id.btnlogin).performClick();
        String invalid = otp.getString(R.string.invalidotp);
        AppDriver.waitFor("the OTP refusal", () -> invalid.equals(ShadowToast.getTextOfLatestToast()));

        type(otp, R.id.txtotp, sent);
        // Yes to the PIN offer: the PIN screen sets it and closes with its confirmation.
        Dialog offer = tapForDialog(otp.findViewById(R.id.btnlogin), R.id.okay);
        // Accepting the offer opens the PIN-setting screen instead of going straight on.
        offer.findViewById(R.id.okay).performClick();
        PinOtpRequiredActivity setPin = AppDriver.next(otp, PinOtpRequiredActivity.class);
        // Both digit groups get the same four digits, so the set and re-entered PINs match.
        typeDigits(setPin.findViewById(R.id.pin_view), "7531");
        typeDigits(setPin.findViewById(R.id.re_enter_pin_view), "7531");
        setPin.findViewById(R.id.btn_verify).performClick();
        // Finishing is the screen's signal that the PIN was saved; the success toast is read only
        // after it.
        AppDriver.waitFor("the PIN screen to close", setPin::isFinishing);
        assertEquals(setPin.getString(R.string.set_pin_successfully), ShadowToast.getTextOfLatestToast());
        // serverUser reads the backend's own record, so this proves that the PIN reached the
        // server. StatusID 1 here contrasts with the 5 a fresh registration holds before its OTP
        // in A5.
        assertEquals("7531", serverUser("9876500004").get("PIN").getAsString());
        assertEquals(1, serverUser("9876500004").get("StatusID").getAsInt());
    }

    // ---- A4 ----

    @Test
    public void a4_skipLoginGivesAGuestMapThatAsksToLogInForTheProfile() throws Exception {
        LoginActivity login = AppDriver.launch();
        // Skipping login sends the user to the map with no session.
        login.findViewById(R.id.linkforskiplogin).performClick();
        MapsActivity maps = nextAfter(login, MapsActivity.class);
        assertFalse(PrefrenencesManager.getInstance(maps).isLoggedIn());
        // login_ll is the map's login prompt, shown only while nobody is logged in.
        assertEquals(View.VISIBLE, maps.findViewById(R.id.login_ll).getVisibility());
        // A guest has no charging session to follow.
        assertFalse(AppDriver.screen(maps), AppDriver.texts(maps.getWindow().getDecorView()).contains(maps.getString(R.string.viewprogress)));
        AppDriver.openDrawer(maps);
        maps.findViewById(R.id.viewProfileDetails).performClick();
        // For a guest the profile entry opens a dialog instead of a screen; the wait ends as soon
        // as any dialog exists.
        AppDriver.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(maps.getString(R.string.loginmsg)));
        // No screen is started, so the profile stays closed to the guest.
        assertNull(shadowOf(maps).getNextStartedActivity());
    }

    @Test
    public void a4_guestLogsInByOtpAndUpgradesToAnEndUser() throws Exception {
        LoginActivity login = AppDriver.launch();
        // No password is typed: with the guest box ticked, the number alone leads to the OTP
        // screen.
        type(login, R.id.loginID, "9876500007");
        ((CheckBox) login.findViewById(R.id.guestUser)).setChecked(true);
        login.findViewById(R.id.btnlogin).performClick();
        OTPverify otp = nextAfter(login, OTPverify.class);
        type(otp, R.id.txtotp, AppDriver.backend().otpOf("9876500007"));
        otp.findViewById(R.id.btnlogin).performClick();
        MapsActivity maps = nextAfter(otp, MapsActivity.class);
        assertTrue(PrefrenencesManager.getInstance(maps).isLoggedIn());

        AppDriver.openDrawer(maps);
        // The switch to a normal account is offered in the drawer only to a guest, and A4's
        // end-user check expects it to be GONE after the upgrade.
        View upgrade = maps.findViewById(R.id.switchToNormal);
        assertEquals(View.VISIBLE, upgrade.getVisibility());
        // tapForDialog taps the view and returns the dialog, in which the password boxes and the
        // button with the given id are then used.
        Dialog dialog = tapForDialog(upgrade, R.id.upgradeToNormal);
        ((EditText) dialog.findViewById(R.id.usernewpassword)).setText("Rider@2024");
        ((EditText) dialog.findViewById(R.id.userconfirmpassword)).setText("Rider@2024");
        dialog.findViewById(R.id.upgradeToNormal).performClick();
        // The upgrade ends the session and starts login from the application context, so the start
        // is looked for on the application rather than on the map activity.
        Intent out = waitForAppStart();
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        JsonObject user = serverUser("9876500007");
        // The server record now holds the chosen password and EmployeeTypeId 4, and the local
        // session is cleared.
        assertEquals("Rider@2024", user.get("LoginPassword").getAsString());
        assertEquals(4, user.get("EmployeeTypeId").getAsInt());
        assertFalse(PrefrenencesManager.getInstance(maps).isLoggedIn());
        // Back without the guest tick, with the new password: the end user's drawer.
        MapsActivity home = AppDriver.logIn(Robolectric.buildActivity(LoginActivity.class, out).setup().get(), "9876500007", "Rider@2024");
        showsEndUsersDrawer(home);
        // A tap on a row's picture opens the entry, as a tap on its words does.
        View wallet = AppDriver.row(home.findViewById(R.id.slider_menu_list), "Wallet").itemView;
        // The tap is aimed at the row's image, not its text, so it tests that the image passes the
        // tap on to the row.
        View picture = wallet.findViewById(R.id.menuImg);
        // The point is the picture's centre, from its left and top plus half its size; for
        // example, left 16 and width 48 give x = 16 + 24 = 40.
        float x = picture.getLeft() + picture.getWidth() / 2f, y = picture.getTop() + picture.getHeight() / 2f;
        // Down and up share one down time and are 50 ms apart, which makes a short tap rather than
        // a long press.
        long now = SystemClock.uptimeMillis();
        wallet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wallet.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs the click handling that the touch events posted, before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(home).getNextStartedActivity();
        // Only the class name is checked, and only that it contains "Wallet".
        assertTrue(String.valueOf(opened), opened != null && opened.getComponent().getClassName().contains("Wallet"));
    }


    // ---- A2 ----

    @Test
    public void a2_pinModeOrganisationRegistersAndLogsInWithMobileNumberAndPin() throws Exception {
        // PIN mode is needed only while launch reads the organisation's settings; the finally
        // block puts the mode back to 0 even if launch throws, and the rest of the test runs with
        // the backend at 0.
        organisationAuthenticationMode(1);
        LoginActivity login;
        try {
            login = AppDriver.launch();
        } finally {
            organisationAuthenticationMode(0);
        }
        // No password fields are filled: in this mode the account is secured by a PIN set after
        // the form is submitted.
        RegisterActivity register = registrationForm(login, "Kavya Rao", "9876522222", "kavya@example.com");
        // The submit button opens a dialog first; its okay leads on to the PIN-setting screen.
        tapForDialog(register.findViewById(R.id.btnsubmit), R.id.okay).findViewById(R.id.okay).performClick();
        PinOtpRequiredActivity setPin = AppDriver.next(register, PinOtpRequiredActivity.class);
        typeDigits(setPin.findViewById(R.id.pin_view), "2580");
        typeDigits(setPin.findViewById(R.id.re_enter_pin_view), "2580");
        setPin.findViewById(R.id.btn_verify).performClick();
        // The account exists on the server once the PIN is set and before any OTP is typed, which
        // the PIN and email checks below rely on.
        OTPverify otp = nextAfter(setPin, OTPverify.class);
        JsonObject created = serverUser("9876522222");
        assertEquals("2580", created.get("PIN").getAsString());
        assertEquals("kavya@example.com", created.get("Email").getAsString());
        type(otp, R.id.txtotp, AppDriver.backend().otpOf("9876522222"));
        otp.findViewById(R.id.btnlogin).performClick();
        // serverUser returns the live object inside the backend's state, so this same reference
        // shows StatusID changing after the OTP without being read again.
        LoginTwoActivity again = nextAfter(otp, LoginTwoActivity.class);
        assertEquals(1, created.get("StatusID").getAsInt());

        // pinLogin types the number on LoginTwoActivity and returns the PIN screen it opens.
        PinOtpRequiredActivity pinScreen = pinLogin(again, "9876522222");
        // "2589" differs from the set PIN only in its last digit.
        typeDigits(pinScreen.findViewById(R.id.pin_view), "2589");
        pinScreen.findViewById(R.id.btn_verify).performClick();
        String wrong = pinScreen.getString(R.string.incorrect_login_pin);
        AppDriver.waitFor("the refusal", () -> wrong.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(pinScreen).getNextStartedActivity());

        // typeDigits empties every box before typing, so the wrong PIN does not linger under the
        // right one.
        typeDigits(pinScreen.findViewById(R.id.pin_view), "2580");
        pinScreen.findViewById(R.id.btn_verify).performClick();
        MapsActivity maps = nextAfter(pinScreen, MapsActivity.class);
        assertTrue(PrefrenencesManager.getInstance(maps).isLoggedIn());
        // The session's employee id must match the id the server gave the newly created record.
        assertEquals(created.get("EmployeeId").getAsString(), PrefrenencesManager.getInstance(maps).getEmpID());
    }

    // A user of the PIN organisation who has no PIN logs in by the number and an OTP, declining a PIN.
    @Test
    public void a2_pinModeUserWithoutAPinLogsInByOtp() throws Exception {
        organisationAuthenticationMode(1);
        try {
            // false leaves the guest box unticked and declines the PIN offer after the OTP; the
            // finally block restores the mode even if a check fails.
            MapsActivity home = pinModeOtpLogin("9876500005", false);
            assertEquals("505", PrefrenencesManager.getInstance(home).getEmpID());
            assertFalse(PrefrenencesManager.getInstance(home).getToken().isEmpty());
        } finally {
            organisationAuthenticationMode(0);
        }
    }



    // A guest of the PIN organisation upgrades by choosing a PIN in the dialog's digit boxes.
    @Test
    public void a4_pinModeGuestUpgradesWithANewPin() throws Exception {
        organisationAuthenticationMode(1);
        try {
            MapsActivity maps = pinModeOtpLogin("9876500013", true);

            AppDriver.openDrawer(maps);
            // For a PIN organisation the upgrade dialog asks for a PIN in digit boxes, and the
            // button with this id submits it.
            Dialog dialog = tapForDialog(maps.findViewById(R.id.switchToNormal), R.id.submituserpinbtn);
            typeDigits(dialog.findViewById(R.id.new_opt_ll), "3690");
            typeDigits(dialog.findViewById(R.id.re_new_opt_ll), "3690");
            dialog.findViewById(R.id.submituserpinbtn).performClick();
            Intent out = waitForAppStart();
            // In PIN mode the upgrade leads to the number-and-PIN login screen instead of
            // LoginActivity.
            assertEquals(LoginTwoActivity.class.getName(), out.getComponent().getClassName());
            JsonObject user = serverUser("9876500013");
            assertEquals("3690", user.get("PIN").getAsString());
            // As in the password upgrade, EmployeeTypeId becomes 4; here the new PIN is stored in
            // place of a password.
            assertEquals(4, user.get("EmployeeTypeId").getAsInt());
            // Back without the guest tick: the number, then the new PIN the login screen asks for, gives the end user's drawer.
            PinOtpRequiredActivity pinScreen = pinLogin(Robolectric.buildActivity(LoginTwoActivity.class, out).setup().get(), "9876500013");
            typeDigits(pinScreen.findViewById(R.id.pin_view), "3690");
            pinScreen.findViewById(R.id.btn_verify).performClick();
            showsEndUsersDrawer(nextAfter(pinScreen, MapsActivity.class));
        } finally {
            organisationAuthenticationMode(0);
        }
    }

    @Test
    public void a4_guestTickIsRefusedForARegularAccount() throws Exception {
        LoginActivity login = AppDriver.launch();
        type(login, R.id.loginID, AppDriver.SEED_LOGIN);
        type(login, R.id.password, AppDriver.SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.guestUser)).setChecked(true);
        login.findViewById(R.id.btnlogin).performClick();
        String notGuest = login.getString(R.string.notGuest);
        AppDriver.waitFor("the refusal", () -> notGuest.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No OTP was issued for the seed number, so the refusal happened before any OTP request.
        assertNull(AppDriver.backend().otpOf(AppDriver.SEED_LOGIN));
    }

    // ---- A5 ----

    @Test
    public void a5_newUserRegistersVerifiesTheOtpAndLogsIn() throws Exception {
        RegisterActivity register = registrationForm(AppDriver.launch(), "Dev Malhotra", "9876511111", "dev@example.com");
        // Switching between swapping and charging keeps what was typed.
        register.findViewById(R.id.isSwapping).performClick();
        // Tapping back to charging returns the form to the type the rest of the test fills in.
        register.findViewById(R.id.isCharging).performClick();
        // The password fields are filled after the switches so that they are sent with the
        // charging form.
        type(register, R.id.txtPassword, "Joined@123");
        type(register, R.id.txtcomfirmpassword, "Joined@123");
        register.findViewById(R.id.btnsubmit).performClick();
        OTPverify otp = nextAfter(register, OTPverify.class);
        JsonObject created = serverUser("9876511111");
        // A record is created with StatusID 5 as soon as the form is submitted, before the OTP is
        // checked.
        assertEquals(5, created.get("StatusID").getAsInt());
        assertEquals("Dev Malhotra", created.get("EmployeeDisplayName").getAsString());

        type(otp, R.id.txtotp, AppDriver.backend().otpOf("9876511111"));
        otp.findViewById(R.id.btnlogin).performClick();
        // A verified registration returns to the password login screen rather than opening the
        // map.
        LoginActivity again = nextAfter(otp, LoginActivity.class);
        MapsActivity maps = AppDriver.logIn(again, "9876511111", "Joined@123");
        assertEquals("Dev Malhotra", PrefrenencesManager.getInstance(maps).getName());
    }

    // ---- A6 ----

    @Test
    public void a6_forgottenPasswordIsResetByOtpAndTheNewOneLogsIn() throws Exception {
        LoginActivity login = AppDriver.launch();
        // The forgotten-password link takes the login id from this field.
        type(login, R.id.loginID, "9876500005");
        login.findViewById(R.id.linkforgetpassword).performClick();
        ForgetPasswordActivity reset = nextAfter(login, ForgetPasswordActivity.class);
        // Tapping the link is enough to make the backend issue the reset OTP read here.
        String otp = AppDriver.backend().otpOf("9876500005");
        type(reset, R.id.txtotpforget, otp);
        type(reset, R.id.txtpasswordforget, "Renewed@456");
        type(reset, R.id.txtconfirmpasswordforget, "Renewed@456");
        reset.findViewById(R.id.btndoneforget).performClick();
        // The reset screen hands back to LoginActivity; the original login screen object is then
        // reused to log in.
        nextAfter(reset, LoginActivity.class);
        assertEquals("Renewed@456", serverUser("9876500005").get("LoginPassword").getAsString());

        MapsActivity maps = AppDriver.logIn(login, "9876500005", "Renewed@456");
        assertEquals("505", PrefrenencesManager.getInstance(maps).getEmpID());
    }


    @Test
    public void a6_unknownLoginIdCannotResetAPassword() throws Exception {
        LoginActivity login = AppDriver.launch();
        // This number matches no user, so the link refuses it and starts nothing.
        type(login, R.id.loginID, "9000000001");
        login.findViewById(R.id.linkforgetpassword).performClick();
        String unknown = login.getString(R.string.Sorryyouarenotregistereduser);
        AppDriver.waitFor("the refusal", () -> unknown.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- A7 ----

    @Test
    public void a7_forgottenPinIsResetByOtp() throws Exception {
        // pinLoginScreen sets PIN mode, launches, and types this number, so the test starts on the
        // PIN prompt.
        PinOtpRequiredActivity pinScreen = pinLoginScreen("9876500006");
        pinScreen.findViewById(R.id.forgetPin).performClick();
        ForgetPinActivity forget = nextAfter(pinScreen, ForgetPinActivity.class);
        String otp = AppDriver.backend().otpOf("9876500006");
        // The forgotten-PIN OTP is typed into digit boxes, one digit per box, instead of into a
        // single text field.
        typeDigits(forget.findViewById(R.id.custome_otp), otp);
        forget.findViewById(R.id.verifyForgetPinOtpBtn).performClick();
        // The new-PIN form appears only after the OTP is accepted; the wait is on the set button
        // becoming visible.
        AppDriver.waitFor("the PIN form", () -> forget.findViewById(R.id.setPin).getVisibility() == View.VISIBLE);
        typeDigits(forget.findViewById(R.id.new_pin), "8642");
        typeDigits(forget.findViewById(R.id.re_enter_new_pin), "8642");
        forget.findViewById(R.id.setPin).performClick();
        AppDriver.waitFor("the PIN screen to close", forget::isFinishing);
        assertEquals("8642", serverUser("9876500006").get("PIN").getAsString());
    }

    // ---- A8 ----

    @Test
    public void a8_changingThePinNeedsTheCurrentOneAndEndsTheSession() throws Exception {
        // changePinScreen logs in with the PIN given, so the A8 user's PIN on the server must be
        // 5678 at this point.
        ChangePinActivity change = changePinScreen("5678");

        // "1111" is not the current PIN, so the change must be refused and the server PIN left at
        // 5678.
        typeDigits(change.findViewById(R.id.current_pin_view), "1111");
        typeDigits(change.findViewById(R.id.pin_view), "2468");
        typeDigits(change.findViewById(R.id.re_enter_pin_view), "2468");
        change.findViewById(R.id.submituserpinbtn).performClick();
        String mismatch = change.getString(R.string.current_pin_mismatch);
        AppDriver.waitFor("the refusal", () -> mismatch.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5678", serverUser("9876500008").get("PIN").getAsString());

        // Only the current PIN is retyped; the new PIN boxes still hold 2468 from before.
        typeDigits(change.findViewById(R.id.current_pin_view), "5678");
        change.findViewById(R.id.submituserpinbtn).performClick();
        // A successful PIN change ends the session and opens the number-and-PIN login screen.
        nextAfter(change, LoginTwoActivity.class);
        assertEquals("2468", serverUser("9876500008").get("PIN").getAsString());
        assertFalse(PrefrenencesManager.getInstance(change).isLoggedIn());
    }

    @Test
    public void a8_aPinWithADigitDeletedAgainIsNotSent() throws Exception {
        // The current PIN is read from the server record rather than assumed, so the login works
        // whatever value it holds.
        String pin = serverUser("9876500008").get("PIN").getAsString();
        ChangePinActivity change = changePinScreen(pin);

        typeDigits(change.findViewById(R.id.current_pin_view), pin);
        typeDigits(change.findViewById(R.id.pin_view), "1357");
        typeDigits(change.findViewById(R.id.re_enter_pin_view), "1357");
        // The user deletes the second digit of the new PIN and of its confirmation, then submits "1_57".
        for (int group : new int[]{R.id.pin_view, R.id.re_enter_pin_view}) {
            List<EditText> boxes = new ArrayList<>();
            shownBoxes(change.findViewById(group), boxes);
            boxes.sort(Comparator.comparingInt((EditText b) -> onScreen(b)[0]));
            boxes.get(1).setText("");
        }
        change.findViewById(R.id.submituserpinbtn).performClick();
        String incomplete = change.getString(R.string.enter_valid_new_pin);
        // A PIN with a gap must be refused with enter_valid_new_pin, leaving the server PIN as it
        // was.
        AppDriver.waitFor("the refusal", () -> incomplete.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(pin, serverUser("9876500008").get("PIN").getAsString());
    }

    // ---- A9 ----

    @Test
    public void a9_profileIsShownEditedAndTheAccountDeleted() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500009", "Profile@123");
        AppDriver.openDrawer(maps);
        maps.findViewById(R.id.viewProfileDetails).performClick();
        UserProfileActivity profile = AppDriver.next(maps, UserProfileActivity.class);
        assertTrue(AppDriver.screen(profile), AppDriver.texts(profile.getWindow().getDecorView()).contains("Lata Joshi"));
        profile.findViewById(R.id.edit_profile_frame).performClick();
        EditUserProfileActivity edit = AppDriver.next(profile, EditUserProfileActivity.class);
        EditText name = edit.findViewById(R.id.name_edtxt);
        // The edit screen fills its fields after loading the profile, so the test waits for the
        // name to appear before changing it.
        AppDriver.waitFor("the profile", () -> "Lata Joshi".equals(name.getText().toString()));

        // The same button is tapped once before typing and once to save, as at the long-domain
        // step below.
        edit.findViewById(R.id.update_profile).performClick();
        name.setText("Lata Kulkarni");
        type(edit, R.id.email_edtxt, "lata.k@example.com");
        edit.findViewById(R.id.update_profile).performClick();
        String updated = edit.getString(R.string.profile_updated);
        AppDriver.waitFor("the update", () -> updated.equals(ShadowToast.getTextOfLatestToast()));
        JsonObject user = serverUser("9876500009");
        assertEquals("Lata Kulkarni", user.get("EmployeeDisplayName").getAsString());
        assertEquals("lata.k@example.com", user.get("Email").getAsString());
        // The saved name also replaces the one held in the local session.
        assertEquals("Lata Kulkarni", PrefrenencesManager.getInstance(edit).getName());
        // An email whose top-level domain is longer than four letters is saved too.
        edit.findViewById(R.id.update_profile).performClick();
        type(edit, R.id.email_edtxt, "lata.k@example.family");
        // The toast log is cleared because the first save already showed the same profile_updated
        // text, which would otherwise end the wait at once.
        ShadowToast.reset();
        edit.findViewById(R.id.update_profile).performClick();
        AppDriver.waitFor("the long-TLD update", () -> updated.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("lata.k@example.family", serverUser("9876500009").get("Email").getAsString());

        // Deleting takes two dialogs: a confirmation, whose okay is tapped to get the second
        // dialog reporting the deletion.
        Dialog confirm = tapForDialog(edit.findViewById(R.id.delete_profile), R.id.okay);
        Dialog done = tapForDialog(confirm.findViewById(R.id.okay), R.id.okay);
        assertTrue(AppDriver.texts(done.getWindow().getDecorView()).toString(),
                AppDriver.texts(done.getWindow().getDecorView()).contains("Your account has been deleted."));
        // serverUser returns null once no record has this number, which shows that the account was
        // removed on the server.
        assertNull(serverUser("9876500009"));
    }

    // ---- A10 ----

    @Test
    public void a10_logoutAsksAndReturnsToLoginKeepingRememberedId() throws Exception {
        LoginActivity login = AppDriver.launch();
        ((CheckBox) login.findViewById(R.id.rememberMeCheck)).setChecked(true);
        MapsActivity maps = AppDriver.logIn(login, AppDriver.SEED_LOGIN, AppDriver.SEED_PASSWORD);
        AppDriver.openDrawer(maps);
        Dialog confirm = tapForDialog(maps.findViewById(R.id.logout_switch_role_ll), R.id.okay);
        confirm.findViewById(R.id.okay).performClick();
        AppDriver.next(maps, LoginActivity.class);
        PrefrenencesManager prefs = PrefrenencesManager.getInstance(maps);
        assertFalse(prefs.isLoggedIn());
        // Logout leaves the token as an empty string and keeps the remembered login id.
        assertEquals("", prefs.getToken());
        assertEquals(AppDriver.SEED_LOGIN, prefs.getLoginId());
    }


    @Test
    public void a10_corporateUserSwitchesToEndUserAndBack() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500003", "Fleet@123");
        // The map's start-up calls (menu, the user's details, then preferences) are answered before the user switches.
        AppDriver.waitForPreferences(maps);
        TextView role = maps.findViewById(R.id.userRole);
        assertEquals(maps.getString(R.string.corporate_user), role.getText().toString());
        // The corporate user starts with role id 6 in the session, read after the start-up calls
        // have been answered.
        assertEquals("the corporate role", 6, PrefrenencesManager.getInstance(maps).getRoleId());
        AppDriver.openDrawer(maps);
        // Confirming the switch dialog changes the role; the label in the drawer is watched for
        // the change.
        tapForDialog(maps.findViewById(R.id.switchRole), R.id.okay).findViewById(R.id.okay).performClick();
        AppDriver.waitFor("the switch", () -> maps.getString(R.string.end_user).equals(role.getText().toString()));
        AppDriver.settle(); // the switch reloads the menu and the user's details
        // After the switch the master role id reads "3"; switching back restores "5" together with
        // corporate id 21.
        assertEquals("3", PrefrenencesManager.getInstance(maps).getMasterRoleId());
        AppDriver.openDrawer(maps);
        tapForDialog(maps.findViewById(R.id.switchRole), R.id.okay).findViewById(R.id.okay).performClick();
        AppDriver.waitFor("the switch back", () -> maps.getString(R.string.corporate_user).equals(role.getText().toString()));
        AppDriver.settle();
        assertEquals("5", PrefrenencesManager.getInstance(maps).getMasterRoleId());
        assertEquals(21, PrefrenencesManager.getInstance(maps).getCorporateID());
    }

    @Test
    public void a10_serverEndedSessionThatCannotBeRefreshedLogsTheUserOut() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        GoogleMap map = AppDriver.map(maps);
        // The markers show that calls made with the session succeed before the server forgets it.
        AppDriver.waitFor("the station markers", () -> map.getMarkers().size() >= 3);
        // With both token maps emptied, neither the access token nor a refresh can succeed.
        endAllServerSessions();
        // The user comes back to the app: the launcher reopens the map, whose calls now get 401.
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AppDriver.next(launcher, MapsActivity.class);
        // Ending the session starts login from the application context, the same path as the guest
        // upgrade.
        Intent out = waitForAppStart();
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        assertFalse(PrefrenencesManager.getInstance(maps).isLoggedIn());
    }


    @Test
    public void a10_deactivatedAccountIsSentBackToLogin() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500010", "Leaving@123");
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the station markers", () -> map.getMarkers().size() >= 3);
        // The write is done under the backend's lock, like every other change this class makes to
        // its state.
        synchronized (AppDriver.backend()) {
            // StatusID 2 is the value the test then expects the app to answer with the
            // deactivateUser message and a return to login.
            serverUser("9876500010").addProperty("StatusID", 2);
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        MapsActivity again = AppDriver.next(launcher, MapsActivity.class);
        // It is the map screen, not the launcher, that sends the user back to login.
        nextAfter(again, LoginActivity.class);
        assertEquals(again.getString(R.string.deactivateUser), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefrenencesManager.getInstance(again).isLoggedIn());
    }

    // ---- E3 (current subscriptions, on the MapmyIndia home) ----

    @Test
    public void e3_mapmyIndiaUserSuspendsAndRevokesASubscriptionOnTheProfileAndSetsACameraPhoto() throws Exception {
        // Map setting 0 selects the non-Google home; the finally block restores 1.
        organisationMapApi(0);
        try {
            AppDriver.logIn(AppDriver.launch(), "9876500012", "Pause@123");
            // Login opens MapsActivity whatever the map setting (LoginActivity ~434-446), so the MapmyIndia home is started here.
            MapMyIndiaActivity home = Robolectric.buildActivity(MapMyIndiaActivity.class).setup().get();
            AppDriver.openDrawer(home);
            home.findViewById(R.id.viewProfileDetails).performClick();
            ViewProfile profile = AppDriver.next(home, ViewProfile.class);
            ProfileViewFragment page = AppDriver.fragment(profile, ProfileViewFragment.class);
            // waitForRow waits until the subscription list has a row with this title, then taps
            // that row's suspend button.
            AppDriver.waitForRow(page, R.id.current_subscription_recycler, "Monthly 100 kWh").itemView.findViewById(R.id.suspend).performClick();
            Dialog suspend = ShadowDialog.getLatestDialog();
            ((SeekBar) suspend.findViewById(R.id.traiffBar)).setProgress(10);
            suspend.findViewById(R.id.suspendButton).performClick();
            AppDriver.waitFor("the suspension", () -> ShadowToast.showedToast("Your current subscription has been suspended for 10 days."));
            RecyclerView list = page.getView().findViewById(R.id.current_subscription_recycler);
            // The row's buttons swap once the suspension is saved; both checks ensure that only
            // one of the two labels is shown.
            AppDriver.waitFor("the revoke button", () -> AppDriver.rows(list).contains("Revoke suspension") && !AppDriver.rows(list).contains("Suspend"));
            AppDriver.row(list, "Monthly 100 kWh").itemView.findViewById(R.id.revokeSuspension).performClick();
            AppDriver.waitFor("the revocation", () -> ShadowToast.showedToast("Your current subscription has been revoke successfully."));
            AppDriver.waitFor("the suspend button", () -> AppDriver.rows(list).contains("Suspend") && !AppDriver.rows(list).contains("Revoke suspension"));

            // A photo taken with the camera shows on the profile.
            profile.findViewById(R.id.userImages).performClick();
            ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent camera = shadowOf(profile).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // A small 64 by 48 bitmap is enough to show that the returned image is displayed.
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // The camera result carries its thumbnail in the "data" extra, which is where the
            // profile reads it from.
            shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
            // assertSame requires the very bitmap that was returned, not a copy or a re-decoded
            // image.
            assertSame(photo, ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.userImages)).getDrawable()).getBitmap());

            // An email with a long top-level domain is saved.
            View form = page.getView();
            form.findViewById(R.id.edituser).performClick();
            ((EditText) form.findViewById(R.id.useremailtxt)).setText("vikram@sethi.family");
            // A frame is run after the email is typed and before submit is tapped.
            AppDriver.frame(profile);
            form.findViewById(R.id.submituserbtn).performClick();
            String updated = profile.getString(R.string.profile_updated);
            AppDriver.waitFor("the update", () -> updated.equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("vikram@sethi.family", serverUser("9876500012").get("Email").getAsString());
            // Edit and cancel show the saved date of birth again as it was.
            form.findViewById(R.id.edituser).performClick();
            AppDriver.frame(profile);
            // Cancelling an edit should bring back the saved date of birth in dd-MM-yyyy form.
            form.findViewById(R.id.clearuserbtn).performClick();
            assertEquals("21-07-1988", ((EditText) form.findViewById(R.id.userdobtxt)).getText().toString());
        } finally {
            organisationMapApi(1);
        }
    }

    // ---- helpers ----

    /** The registration form, opened from the login screen and filled as a self user with the terms accepted. */
    private static RegisterActivity registrationForm(LoginActivity login, String name, String mobile, String email) {
        // The sign-up link opens the registration screen from the login screen.
        login.findViewById(R.id.link_signup).performClick();
        RegisterActivity register = AppDriver.next(login, RegisterActivity.class);
        ((RadioButton) register.findViewById(R.id.radioButtonSelf)).setChecked(true);
        type(register, R.id.txtname, name);
        type(register, R.id.txtmobileNumber, mobile);
        type(register, R.id.requiredEmailId, email);
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        return register;
    }

    /**
     * setText changes the field directly; no key events are sent.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static <T extends Activity> T nextAfter(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity leaves the intent queued, so AppDriver.next can still take it
        // after the wait.
        AppDriver.waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppDriver.next(from, expected);
    }

    /** The next screen the app started from its application context (session-end paths). */
    private static Intent waitForAppStart() throws Exception {
        // Starts made through the application context queue on the application's shadow, not on
        // any activity's.
        AppDriver.waitFor("a screen from the app", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The drawer shows the end user's menu (Wallet, which a guest's lacks, with its picture) and no longer offers the switch to normal. */
    private static void showsEndUsersDrawer(MapsActivity maps) throws Exception {
        AppDriver.openDrawer(maps);
        RecyclerView menu = maps.findViewById(R.id.slider_menu_list);
        // A guest's menu has no Wallet row, so waiting for it shows that the end user's menu has
        // loaded.
        AppDriver.waitFor("the end user's menu", () -> AppDriver.row(menu, "Wallet") != null);
        assertNotNull(((ImageView) AppDriver.row(menu, "Wallet").itemView.findViewById(R.id.menuImg)).getDrawable());
        assertEquals(View.GONE, maps.findViewById(R.id.switchToNormal).getVisibility());
    }

    private static String wrongOtp(String otp) {
        // A fixed code is used for the wrong OTP unless it happens to equal the real one.
        return otp.equals("1111") ? "2222" : "1111";
    }


    /** The change-PIN screen, reached from the profile in the drawer once the A8 user has logged in with the PIN given. */
    private static ChangePinActivity changePinScreen(String pin) throws Exception {
        // Logs in the A8 user with the PIN given, then goes through the drawer's profile to the
        // change-PIN card.
        PinOtpRequiredActivity pinScreen = pinLoginScreen("9876500008");
        typeDigits(pinScreen.findViewById(R.id.pin_view), pin);
        pinScreen.findViewById(R.id.btn_verify).performClick();
        MapsActivity maps = nextAfter(pinScreen, MapsActivity.class);
        AppDriver.openDrawer(maps);
        maps.findViewById(R.id.viewProfileDetails).performClick();
        UserProfileActivity profile = AppDriver.next(maps, UserProfileActivity.class);
        profile.findViewById(R.id.change_pin_card_view).performClick();
        return AppDriver.next(profile, ChangePinActivity.class);
    }

    /** A PIN-mode organisation: the app is installed, restarted, and the user types the number on LoginTwoActivity. */
    private static PinOtpRequiredActivity pinLoginScreen(String mobile) throws Exception {
        // PIN mode is set only around launch; afterwards a fresh launcher instance is expected to
        // open LoginTwoActivity.
        organisationAuthenticationMode(1);
        try {
            AppDriver.launch();
        } finally {
            organisationAuthenticationMode(0);
        }
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        return pinLogin(AppDriver.next(launcher, LoginTwoActivity.class), mobile);
    }

    /** In the PIN organisation, from the launcher: the number (a guest's with the guest tick), then the OTP, declining a PIN; the home map. */
    private static MapsActivity pinModeOtpLogin(String mobile, boolean guest) throws Exception {
        // Unlike pinLoginScreen, this helper does not set PIN mode itself; its callers set it and
        // restore it around the call.
        AppDriver.launch();
        LoginTwoActivity byNumber = AppDriver.next(Robolectric.buildActivity(LauncherActivity.class).setup().get(), LoginTwoActivity.class);
        type(byNumber, R.id.loginID_edtxt, mobile);
        ((CheckBox) byNumber.findViewById(R.id.guestUserPinType)).setChecked(guest);
        byNumber.findViewById(R.id.login_btn).performClick();
        OTPverify otp = nextAfter(byNumber, OTPverify.class);
        type(otp, R.id.txtotp, AppDriver.backend().otpOf(mobile));
        // Cancel on the dialog after the OTP declines the PIN offer, so the OTP screen goes on to
        // the map.
        tapForDialog(otp.findViewById(R.id.btnlogin), R.id.cancel).findViewById(R.id.cancel).performClick();
        return AppDriver.next(otp, MapsActivity.class);
    }

    /** The user types the number on LoginTwoActivity, which opens the PIN screen. */
    private static PinOtpRequiredActivity pinLogin(LoginTwoActivity login, String mobile) throws Exception {
        // LoginTwoActivity takes only the number; the PIN is asked for on the next screen.
        type(login, R.id.loginID_edtxt, mobile);
        login.findViewById(R.id.login_btn).performClick();
        return nextAfter(login, PinOtpRequiredActivity.class);
    }

    /**
     * Types a PIN or OTP into the group's digit boxes as a person does: the boxes the laid-out screen shows,
     * first box first, top to bottom, then left to right.
     */
    private static void typeDigits(View group, String digits) {
        // Running 50 ms of the main looper lets pending layout and focus work finish before the
        // boxes are measured.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        List<EditText> boxes = new ArrayList<>();
        shownBoxes(group, boxes);
        // The count of shown boxes must equal the number of digits, so a four-box group takes
        // exactly four digits.
        assertEquals("digit boxes shown", digits.length(), boxes.size());
        // Boxes are sorted by screen y and then x: boxes at (10,100) and (60,100) come before one
        // at (10,150).
        boxes.sort(Comparator.comparingInt((EditText b) -> onScreen(b)[1]).thenComparingInt(b -> onScreen(b)[0]));
        // Every box is emptied before any is filled, so old digits cannot stay in a box that a
        // later step skips.
        for (EditText box : boxes) box.setText("");
        // Box i gets character i alone; "7531" puts "7" in the first box and "1" in the fourth.
        for (int i = 0; i < boxes.size(); i++) boxes.get(i).setText(digits.substring(i, i + 1));
    }

    private static void shownBoxes(View v, List<EditText> out) {
        // Only visible boxes that have been laid out with a non-zero width count; hidden or
        // unmeasured EditTexts are skipped.
        if (v instanceof EditText && v.isShown() && v.getWidth() > 0) out.add((EditText) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) shownBoxes(((ViewGroup) v).getChildAt(i), out);
    }

    private static int[] onScreen(View v) {
        int[] xy = new int[2];
        // Screen coordinates are used so that boxes in different parent groups can be compared.
        v.getLocationOnScreen(xy);
        return xy;
    }

    /** Sets the organisation's AuthenticationMode in the stand-in (1 = PIN login). */
    private static void organisationAuthenticationMode(int mode) throws Exception {
        BackendStandIn b = AppDriver.backend();
        // The backend's state is changed under its own lock, like every other write this class
        // makes to that state.
        synchronized (b) {
            ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("organizations").get(0).getAsJsonObject().addProperty("AuthenticationMode", mode);
        }
    }

    /** Sets the organisation's map setting in the stand-in (1 = Google, else MapmyIndia): at login (MapApi) and in its settings (CSK28). */
    static void organisationMapApi(int api) throws Exception {
        BackendStandIn b = AppDriver.backend();
        synchronized (b) {
            // The map choice is stored twice, as MapApi on the organisation and as CSK28 in its
            // settings, and both are set to the same value.
            JsonObject state = (JsonObject) AppDriver.backendField("state");
            JsonObject org = state.getAsJsonArray("organizations").get(0).getAsJsonObject();
            org.addProperty("MapApi", api);
            // Settings are keyed by the organisation's id as a string.
            state.getAsJsonObject("settings").getAsJsonObject(org.get("OrganizationId").getAsString()).addProperty("CSK28", api);
        }
    }

    /** The stand-in's record of the user, as the server holds it. */
    private static JsonObject serverUser(String mobile) throws Exception {
        // Linear search over the backend's users; it returns the first record with this mobile
        // number, or null if there is none.
        for (JsonElement e : ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("users")) {
            // The returned object is the backend's own record, so a write to it changes what the
            // server sees.
            if (e.getAsJsonObject().get("MobileNumber").getAsString().equals(mobile)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The server forgets every access and refresh token (sessions expired server-side). */
    private static void endAllServerSessions() throws Exception {
        // Clearing both maps under the backend's lock makes every held access and refresh token
        // unknown to the server.
        BackendStandIn b = AppDriver.backend();
        synchronized (b) {
            ((Map<?, ?>) AppDriver.backendField("tokens")).clear();
            ((Map<?, ?>) AppDriver.backendField("refreshTokens")).clear();
        }
    }
}
