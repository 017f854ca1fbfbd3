package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.AppDriver;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.backend.BackendStandIn;
import com.calrano.db.DatabaseManager;
import com.calrano.evsp.ChargingStationInfo;
import com.calrano.evsp.ContactUs;
import com.calrano.evsp.EnterenceEntryQRCodeActivity;
import com.calrano.evsp.HelpVedioActivity;
import com.calrano.evsp.LegalDocuments;
import com.calrano.evsp.LegalDocumentsWebView;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.NotificationActivity;
import com.calrano.evsp.UploadStationImageActivity;
import com.calrano.evsp.UserEntriesAtCSActivity;
import com.calrano.evsp.complainModule.ComplaintHomeActivity;
import com.calrano.evsp.complainModule.CreateNewComplaintActivity;
import com.calrano.evsp.complainModule.HistoryComplaintActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.NotificationData;
import com.calrano.techperspect.R;
import com.calrano.ui.profile.UserProfileActivity;
import com.calrano.ui.profile.subscription.ActiveSubsListActivity;
import com.calrano.ui.profile.subscription.PurchaseSubscriptionList;
import com.calrano.ui.profile.subscription.SubscriptionTypeActivity;
import com.calrano.ui.profile.vehicleDetails.UserVehicleListActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.zxing.BarcodeFormat;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Vehicles, subscriptions, route planner, support and operator jobs (E1-E3, G1, I1-I3, J1-J3),
 * driven from the launcher through the home map's drawer, profile and bell.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    // ---- E. Vehicles and subscriptions ----

    /** E1: profile, my vehicles, add a car with its connector (the dialog reads its fields, then Submit); the list then shows it. */
    @Test
    public void userAddsAVehicleAndSeesItInMyVehicles() throws Exception {
        UserVehicleListActivity vehicles = myVehicles(AppDriver.logInAsSeedUser());
        AppDriver.waitFor("the vehicle list", () -> AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("KA01AB1234"));

        vehicles.binding.addVehicleBtn.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        assertEquals(vehicles.getString(R.string.add_vehicle_detail), ((TextView) add.findViewById(R.id.addVehicleText)).getText().toString());
        choose(add.findViewById(R.id.manufacturerSpinner), "MG");
        choose(add.findViewById(R.id.modelSpinner), "ZS EV");
        choose(add.findViewById(R.id.profileconnectertype), "Type 2");
        ((EditText) add.findViewById(R.id.addregistrationnumbertxt)).setText("KA03MN4321");
        LayoutJobsTest.assertReadsDown(add.getWindow().getDecorView(), R.id.addVehicleText, R.id.thirdTypeLL, R.id.addregistrationnumbertxt,
                R.id.manufacturerSpinner, R.id.modelSpinner, R.id.profileconnectertype, R.id.submitvehiclebtn);
        add.findViewById(R.id.submitvehiclebtn).performClick();

        AppDriver.waitFor("the new vehicle in the list", () -> AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("KA03MN4321"));
        assertTrue(AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("ZS EV"));
        assertEquals(1, stored("vehicles", "RegistrationNumber", "KA03MN4321").get("ConnectorTypeId").getAsInt());
    }

    /** E2: the fleet user assigns a company car to a driver by mobile number (the number box above Assign). */
    @Test
    public void fleetUserAssignsAVehicleToADriver() throws Exception {
        UserVehicleListActivity vehicles = myVehicles(AppDriver.logIn(AppDriver.launch(), "9876500003", "Fleet@123"));
        AppDriver.waitFor("the fleet vehicle", () -> AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("KA05FL0001"));

        View row = vehicles.binding.userVehicleRecyclerview.getChildAt(0);
        row.findViewById(R.id.vehicle_menu_img).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no vehicle menu", menu);
        assertEquals(vehicles.getString(R.string.menu_assign_vehicle), ((TextView) menu.getContentView().findViewById(R.id.assign_vehicle)).getText().toString());
        menu.getContentView().findViewById(R.id.assign_vehicle).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.mobileNumber)).setText("9876599999"); // a number no user has
        number.findViewById(R.id.assign_btn).performClick();
        AppDriver.waitFor("user not found", () -> vehicles.getString(R.string.user_not_found).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) number.findViewById(R.id.mobileNumber)).setText("9876500005");
        number.findViewById(R.id.search_img).performClick();
        TextView name = number.findViewById(R.id.user_name_txt);
        AppDriver.waitFor("the driver's name", () -> "Priya Nair".equals(name.getText().toString()));
        LayoutJobsTest.assertReadsDown(number.getWindow().getDecorView(), R.id.mobileNumber, R.id.user_name_txt, R.id.assign_btn);
        number.findViewById(R.id.assign_btn).performClick();

        AppDriver.waitFor("the driver among the vehicle's users", () -> {
            View users = ShadowDialog.getLatestDialog().findViewById(R.id.user_name_recycler);
            return users != null && AppDriver.rows((RecyclerView) users).contains("Priya Nair");
        });
        // The Assigned tab lists what others assigned to her: not her own car.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancle_dialog).performClick();
        vehicles.binding.assignVehicle.performClick();
        AppDriver.waitFor("the Assigned tab", () -> vehicles.getString(R.string.no_vehicle_assign).equals(vehicles.binding.notVehicleWarning.getText().toString()));
    }

    /**
     * E3: profile, subscriptions: none yet; "explore more" offers the organisation's monthly plans, each read before its "buy now".
     * A priced plan paid from the wallet is bought and the wallet pays its price; once the wallet
     * can't cover the price the plan is not bought again; a free plan is bought at once. Both
     * bought plans then show as active. After a station whose operator takes Paytm has been opened,
     * the plan bought through Paytm stays unbought while its order is unpaid and is bought once paid.
     */
    @Test
    public void userBuysAPlanFromTheWalletAndAFreePlan() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500011", "Plans@123");
        long me = Long.parseLong(PrefrenencesManager.getInstance(maps).getEmpID());
        UserProfileActivity profile = profile(maps);
        profile.binding.subscriptionCardView.performClick();
        ActiveSubsListActivity mine = AppDriver.next(profile, ActiveSubsListActivity.class);
        AppDriver.waitFor("the user's subscriptions", () -> mine.binding.noCurrentlySubs.getVisibility() == View.VISIBLE);

        assertEquals(List.of(mine.getString(R.string.label_explore_more_plans)), AppDriver.texts(mine.binding.exploreMoreLl));
        mine.binding.exploreMoreLl.performClick();
        SubscriptionTypeActivity plans = AppDriver.next(mine, SubscriptionTypeActivity.class);
        AppDriver.waitFor("the monthly pack alone", () -> plans.binding.durationTwoCard.getVisibility() == View.VISIBLE
                && plans.binding.durationOneCard.getVisibility() == View.GONE);
        assertEquals(List.of(plans.getString(R.string.plan_monthly)), AppDriver.texts(plans.binding.durationTwoCard));
        plans.binding.durationTwoCard.performClick();
        PurchaseSubscriptionList offer = AppDriver.next(plans, PurchaseSubscriptionList.class);
        RecyclerView list = offer.binding.subscriptionRecyclerview;
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).contains("Monthly 100 kWh (Monthly)"));
        LayoutJobsTest.assertReadsDown(AppDriver.row(list, "Monthly 100 kWh (Monthly)").itemView, R.id.subs_name_txt, R.id.subs_price_txt, R.id.buy_now_btn);

        buy(list, "Monthly 100 kWh (Monthly)", R.id.usingWallet);
        String paid = offer.getString(R.string.deductedFromWallet);
        AppDriver.waitFor("the wallet payment", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith(paid));
        buy(list, "Monthly 100 kWh (Monthly)", R.id.usingWallet);
        String tooLittle = offer.getString(R.string.insufficient_amount_in_wallet_kindly);
        AppDriver.waitFor("the refusal", () -> tooLittle.equals(ShadowToast.getTextOfLatestToast()));
        buy(list, "Welcome 10 kWh (Monthly)", 0);
        AppDriver.waitFor("both plans", () -> {
            mine.onResume();
            List<String> rows = AppDriver.rows(mine.binding.activeSubscriptionRecyclerview);
            return rows.contains("Welcome 10 kWh") && rows.contains("Monthly 100 kWh");
        });
        List<String> shown = AppDriver.rows(mine.binding.activeSubscriptionRecyclerview);
        assertEquals(shown.toString(), 2, shown.stream().filter(mine.getString(R.string.subs_active)::equals).count());
        assertEquals(500, AppDriver.backend().balance(me), 0.001);

        // Paytm is offered once a station of an operator taking it has been opened. While the gateway holds the
        // order unpaid the plan is not bought, though Paytm's page answers success; once paid, it is, the wallet untouched.
        ConfigurationSetting.resetConfigurationSetting(); // as after a logout: no operator's settings left by an earlier test
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the station", () -> map.getMarkers().stream().anyMatch(m -> "MG Road Fast Charge".equals(m.getTitle())));
        map.performMarkerClick(map.getMarkers().stream().filter(m -> "MG Road Fast Charge".equals(m.getTitle())).findFirst().get());
        AppDriver.next(maps, ChargingStationInfo.class);
        AppDriver.waitFor("the operator's settings", () -> ConfigurationSetting.isPayByPaytm);
        String unpaid = payThroughPaytm(list, false), settled = payThroughPaytm(list, true);
        AppDriver.waitFor("the plan bought through Paytm", () -> plans(me, "Monthly 100 kWh") == 2);
        assertTrue(AppDriver.backend().unpaidOrders().contains(unpaid));
        assertTrue(!AppDriver.backend().unpaidOrders().contains(settled));
        assertEquals(500, AppDriver.backend().balance(me), 0.001);
    }

    /** Buys the monthly plan through Paytm, whose page answers success; the order is marked paid first if asked. */
    private static String payThroughPaytm(RecyclerView list, boolean markPaid) throws Exception {
        BackendStandIn backend = AppDriver.backend();
        int orders = backend.unpaidOrders().size();
        buy(list, "Monthly 100 kWh (Monthly)", R.id.usingOther);
        AppDriver.waitFor("the order sent to Paytm", () -> backend.unpaidOrders().size() > orders);
        String order = backend.unpaidOrders().get(orders);
        if (markPaid) assertTrue(backend.markPaid(order));
        Bundle success = new Bundle();
        success.putString("STATUS", "TXN_SUCCESS");
        success.putString("RESPCODE", "01");
        success.putString("RESPMSG", "Txn Success");
        PaytmPGService.setNextResult(success);
        // Paytm's page answers a second (of the main looper's clock) after the app opens it, once the order is back.
        java.lang.reflect.Field next = PaytmPGService.class.getDeclaredField("nextResult");
        next.setAccessible(true);
        AppDriver.waitFor("Paytm's answer", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                return next.get(null) == null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        if (!markPaid) AppDriver.waitFor("the refusal", () -> RuntimeEnvironment.getApplication().getString(R.string.oops).equals(ShadowToast.getTextOfLatestToast()));
        return order;
    }

    /** How many of the user's bought plans the server holds under that name. */
    private static long plans(long me, String name) {
        try {
            synchronized (AppDriver.backend()) {
                long n = 0;
                for (JsonElement e : ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("subscriptions"))
                    if (e.getAsJsonObject().get("CreatedBy").getAsLong() == me && name.equals(e.getAsJsonObject().get("SubscriptionMasterName").getAsString())) n++;
                return n;
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- I. Support and information ----

    /**
     * I1: with none raised the Open tab says no complaint is active; raise a complaint with a photo attached
     * from the drawer, then one without from the Closed tab; back on the Open tab, its words read on its
     * background; the first is listed as open with its photo, its history shows the text and the photo's name,
     * and the second carries no file.
     */
    @Test
    public void userRaisesAComplaintAndFollowsItUp() throws Exception {
        ComplaintHomeActivity home = drawer(AppDriver.logInAsSeedUser(), "Complaint", ComplaintHomeActivity.class);
        AppDriver.waitFor("the empty Open tab's message", () -> AppDriver.screen(home).contains(home.getString(R.string.active_complain_found)));
        CreateNewComplaintActivity create = newComplaint(home, "Connector 2 does not start at MG Road");
        assertEquals(List.of(create.getString(R.string.upload_file)), AppDriver.texts(create.findViewById(R.id.attach_doc_constraintLL)));
        create.findViewById(R.id.attach_doc_constraintLL).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        Intent gallery = shadowOf(create).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("connector", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        shadowOf(create).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        create.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitFor("the ticket to be raised and its photo sent", create::isFinishing);
        // A photo attached to a complaint that is then left unsent goes with no later complaint.
        CreateNewComplaintActivity left = newComplaint(home, "Left unsent");
        left.findViewById(R.id.attach_doc_constraintLL).performClick();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        shadowOf(left).receiveResult(shadowOf(left).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        left.getOnBackPressedDispatcher().onBackPressed();

        // The second is started from the Closed tab; the reload on the way back shows the Open tab again.
        home.findViewById(R.id.close_btn).performClick();
        CreateNewComplaintActivity plain = newComplaint(home, "Display blank at Indiranagar");
        plain.findViewById(R.id.submit_btn).performClick();
        AppDriver.waitFor("the second ticket to be raised", plain::isFinishing);
        assertEquals(1, stored("issues", "Description", "Connector 2 does not start at MG Road").getAsJsonArray("filelist").size());
        assertEquals(0, stored("issues", "Description", "Display blank at Indiranagar").getAsJsonArray("filelist").size());

        home.onResume();
        RecyclerView list = home.findViewById(R.id.complaint_recycler);
        AppDriver.waitFor("the open complaint", () -> String.join("|", AppDriver.rows(list)).contains("Connector 2 does not start at MG Road"));
        TextView open = home.findViewById(R.id.open_btn);
        int openBack = ((GradientDrawable) open.getBackground()).getColor().getDefaultColor();
        assertTrue(Integer.toHexString(open.getCurrentTextColor()) + " on " + Integer.toHexString(openBack),
                ColorUtils.calculateContrast(open.getCurrentTextColor(), openBack) >= 4.5);
        AppDriver.row(list, texts -> String.join("|", texts).contains("Connector 2 does not start at MG Road")).itemView.performClick();
        HistoryComplaintActivity history = AppDriver.next(home, HistoryComplaintActivity.class);
        AppDriver.waitFor("the complaint history", () -> AppDriver.screen(history).contains("Open"));
        // The attachment's tag names the photo sent with it.
        assertEquals(List.of(photo.getName()), AppDriver.texts(history.findViewById(R.id.tag_container_layout)));
    }

    /** I2: a stored notification shows behind the bell; "clear all" empties the list. */
    @Test
    public void userReadsAndClearsNotifications() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        DatabaseManager.init(maps);
        DatabaseManager.getInstance().removeAll();
        DatabaseManager.getInstance().addNotification(new NotificationData(0, "Charging complete", "Your session at MG Road ended", "2026-01-10 10:00", ""));
        maps.findViewById(R.id.notification_icon).performClick();
        NotificationActivity bell = AppDriver.next(maps, NotificationActivity.class);
        RecyclerView list = bell.findViewById(R.id.notificationList);
        AppDriver.waitFor("the notification", () -> AppDriver.rows(list).contains("Your session at MG Road ended"));
        assertEquals("1", ((TextView) bell.findViewById(R.id.notificationCount)).getText().toString());

        bell.findViewById(R.id.clearNotification).performClick();
        assertEquals(0, DatabaseManager.getInstance().getAllNotifications().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /**
     * I3: contact details, legal documents, FAQ and share from the drawer, help from the profile; each page loads from the
     * organisation's site. The support number's link on the contact and FAQ pages opens with the number as written.
     */
    @Test
    public void userReadsContactLegalAndFaqPagesAndSharesTheApp() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        ContactUs contact = drawer(maps, "Contact Us", ContactUs.class);
        String contactUrl = shadowOf((WebView) contact.findViewById(R.id.contactUsWebView)).getLastLoadedUrl();
        assertTrue(contactUrl, contactUrl.startsWith(AppDriver.backend().baseUrl().replace("api/", "StaticPages/")) && contactUrl.endsWith("ContactUs"));
        assertTrue(page(contactUrl).contains("1800-000-000"));
        assertEquals(Uri.parse("tel:+91-1800-000-000"), tapLink(contact, R.id.contactUsWebView, "tel:").getData());

        LegalDocuments legal = drawer(maps, "Legal Documents", LegalDocuments.class);
        legal.findViewById(R.id.termsAndConditions).performClick();
        LegalDocumentsWebView terms = AppDriver.next(legal, LegalDocumentsWebView.class);
        assertTrue(page(shadowOf((WebView) terms.findViewById(R.id.legalDocumentsWebView)).getLastLoadedUrl()).contains("Terms And Conditions"));

        LegalDocumentsWebView faq = drawer(maps, "FAQ's", LegalDocumentsWebView.class);
        assertTrue(page(shadowOf((WebView) faq.findViewById(R.id.legalDocumentsWebView)).getLastLoadedUrl()).contains("How long is a booking held?"));
        assertEquals(Uri.parse("tel:+91-1800-000-000"), tapLink(faq, R.id.legalDocumentsWebView, "tel:").getData());

        UserProfileActivity me = profile(maps);
        me.binding.helpBtn.performClick();
        LegalDocumentsWebView help = AppDriver.next(me, LegalDocumentsWebView.class);
        String helpUrl = shadowOf((WebView) help.findViewById(R.id.legalDocumentsWebView)).getLastLoadedUrl();
        assertTrue(helpUrl, helpUrl.endsWith("/Help#EmployeeProfile") && page(helpUrl).contains("id=\"EmployeeProfile\""));

        AppDriver.tapDrawer(maps, "Share");
        Intent chooser = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Download the app: https://play.google.com/store/apps/details?id=" + maps.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ---- J. Operator tasks ----

    /** J1: the user scans a station's entrance QR; the entry is recorded for that station. */
    @Test
    public void userChecksInByScanningTheStationEntranceQr() throws Exception {
        EnterenceEntryQRCodeActivity scanner = drawer(AppDriver.logInAsSeedUser(), "CS QR Scan", EnterenceEntryQRCodeActivity.class);
        scanner.handleResult(new Result("{\"ChargingStationId\":\"101\"}", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitFor("the entry confirmation", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(scanner.getString(R.string.your_entry_recorded)));
    }

    /** J2: the operator sees who entered the station. */
    @Test
    public void operatorSeesUserEntriesAtTheStation() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500002", "Operate@123");
        UserEntriesAtCSActivity entries = drawer(maps, "User Entry List", UserEntriesAtCSActivity.class);
        RecyclerView list = entries.findViewById(R.id.user_entry_recyclerview);
        AppDriver.waitFor("the entries", () -> AppDriver.rows(list).contains("Priya Nair"));
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).contains("KA02CD5678"));
    }

    /** J3: the operator uploads a station photo from the gallery once a station is chosen (no upload control shows before); it appears in the station grid. */
    @Test
    public void operatorUploadsAStationPhoto() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500002", "Operate@123");
        UploadStationImageActivity upload = drawer(maps, "Upload Document", UploadStationImageActivity.class);
        Spinner stations = upload.findViewById(R.id.station_spinner);
        AppDriver.waitFor("the assigned station", () -> stations.getCount() > 0 && String.valueOf(stations.getItemAtPosition(stations.getCount() - 1)).contains("MG Road"));
        assertTrue("an upload control shows before a station is chosen", !upload.findViewById(R.id.station_img_upload).isShown()
                && !upload.findViewById(R.id.upload_electric_img_btn).isShown() && !upload.findViewById(R.id.nbl_certificate_img_btn).isShown());
        pick(stations, "MG Road");
        AppDriver.waitFor("the station's upload controls", () -> upload.findViewById(R.id.station_img_upload).isShown());

        upload.findViewById(R.id.station_img_upload).performClick();
        AlertDialog source = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = source.getListView();
        shadowOf(options).performItemClick(0);
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = File.createTempFile("front", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0x00});
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        RecyclerView grid = upload.findViewById(R.id.upload_station_img_recycler_view);
        AppDriver.waitFor("the photo in the station grid", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
    }

    // ---- rules the jobs rest on ----

    /** A malformed registration number is refused before sending; a vehicle can't be assigned to its owner. */
    @Test
    public void vehicleRulesRefuseABadRegistrationAndSelfAssignment() throws Exception {
        UserVehicleListActivity vehicles = myVehicles(AppDriver.logInAsSeedUser());
        AppDriver.waitFor("the vehicle list", () -> AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("KA01AB1234"));
        vehicles.binding.addVehicleBtn.performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        choose(add.findViewById(R.id.manufacturerSpinner), "Tata");
        choose(add.findViewById(R.id.modelSpinner), "Nexon EV");
        EditText registration = add.findViewById(R.id.addregistrationnumbertxt);
        registration.setText("KA1");
        add.findViewById(R.id.submitvehiclebtn).performClick();
        AppDriver.waitFor("the list to settle", () -> true);
        assertNotNull("no error on a 3-character number", registration.getError());
        assertTrue(add.isShowing());
        add.dismiss();

        itemView(vehicles.binding.userVehicleRecyclerview, 0).findViewById(R.id.vehicle_menu_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.assign_vehicle).performClick();
        Dialog number = ShadowDialog.getLatestDialog();
        ((EditText) number.findViewById(R.id.mobileNumber)).setText(AppDriver.SEED_LOGIN);
        number.findViewById(R.id.assign_btn).performClick();
        assertEquals(vehicles.getString(R.string.cantAssignYourself), ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppDriver.rows(vehicles.binding.userVehicleRecyclerview).stream().filter(t -> t.startsWith("KA")).count());
    }

    /** A QR code that names no station records no entry. */
    @Test
    public void entranceScanOfAForeignCodeRecordsNothing() throws Exception {
        EnterenceEntryQRCodeActivity scanner = drawer(AppDriver.logInAsSeedUser(), "CS QR Scan", EnterenceEntryQRCodeActivity.class);
        scanner.handleResult(new Result("https://example.com/not-a-station", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitFor("the message", () -> ShadowDialog.getLatestDialog() != null);
        List<String> shown = AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(scanner.getString(R.string.try_correct_station_code)));
        assertTrue(shown.toString(), !shown.contains(scanner.getString(R.string.your_entry_recorded)));
    }

    // ---- helpers ----

    /** Taps "buy now" on the plan's row and, for a priced plan, pays with the chosen option (0: none offered). */
    private static void buy(RecyclerView plans, String name, int payWith) throws InterruptedException {
        RecyclerView.ViewHolder holder = AppDriver.row(plans, name);
        if (holder == null) throw new AssertionError("no plan " + name + " in " + AppDriver.rows(plans));
        Dialog before = ShadowDialog.getLatestDialog();
        holder.itemView.findViewById(R.id.buy_now_btn).performClick();
        if (payWith != 0) {
            Dialog chooser = ShadowDialog.getLatestDialog();
            assertTrue("no payment choice", chooser != before && chooser.findViewById(payWith) != null);
            assertEquals(View.VISIBLE, chooser.findViewById(payWith).getVisibility());
            ((RadioButton) chooser.findViewById(payWith)).setChecked(true);
            chooser.findViewById(R.id.payButton).performClick();
        }
        AppDriver.waitFor("the purchase", () -> true);
    }

    /** The page at the address, as a web view would fetch it (it must answer 200). */
    private static String page(String url) throws Exception {
        HttpResponse<String> r = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(url, 200, r.statusCode());
        return r.body();
    }

    /** Taps the first link of the screen's page whose address starts with the prefix, as the web view hands it on; the screen it opens. */
    private static Intent tapLink(Activity screen, int webView, String prefix) throws Exception {
        WebView web = screen.findViewById(webView);
        Matcher link = Pattern.compile("href=\"(" + Pattern.quote(prefix) + "[^\"]*)\"").matcher(page(shadowOf(web).getLastLoadedUrl()));
        assertTrue("a " + prefix + " link", link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        return opened;
    }

    /** Opens a new complaint (category Charging, sub-category Charger not starting, the text, declaration ticked), not yet submitted. */
    private static CreateNewComplaintActivity newComplaint(ComplaintHomeActivity home, String text) throws InterruptedException {
        assertEquals(List.of(home.getString(R.string.label_create_ticket)), AppDriver.texts(home.findViewById(R.id.create_ticket_constl)));
        home.findViewById(R.id.create_ticket_constl).performClick();
        CreateNewComplaintActivity create = AppDriver.next(home, CreateNewComplaintActivity.class);
        choose(create.findViewById(R.id.category_spinner), "Charging");
        choose(create.findViewById(R.id.sub_category_spinner), "Charger not starting");
        ((EditText) create.findViewById(R.id.remark_edit_txt)).setText(text);
        create.findViewById(R.id.here_by_decleration).performClick();
        return create;
    }

    /** The stand-in's record in the list whose field has that value, as the server holds it. */
    private static JsonObject stored(String list, String field, String value) throws Exception {
        synchronized (AppDriver.backend()) {
            for (JsonElement e : ((JsonObject) AppDriver.backendField("state")).getAsJsonArray(list))
                if (value.equals(e.getAsJsonObject().get(field).getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no " + list + " entry with " + field + " " + value);
    }

    private static UserProfileActivity profile(MapsActivity maps) throws InterruptedException {
        AppDriver.openDrawer(maps);
        maps.findViewById(R.id.viewProfileDetails).performClick();
        return AppDriver.next(maps, UserProfileActivity.class);
    }

    private static UserVehicleListActivity myVehicles(MapsActivity maps) throws InterruptedException {
        UserProfileActivity profile = profile(maps);
        profile.binding.userVehicleCardView.performClick();
        return AppDriver.next(profile, UserVehicleListActivity.class);
    }

    /** I3: where the organisation offers "How to charge my EV", its help video page can show a video over the whole screen. */
    @Test
    public void userWatchesTheChargingHelpVideoFullscreen() throws Exception {
        JsonObject item = AppDriver.json("MenuDisplayName", "How to charge my EV", "ActionName", "HowToCharge", "MenuIcon", "faq_icon", "OrderBy", 14);
        JsonArray menus;
        synchronized (AppDriver.backend()) {
            menus = ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("menus");
            menus.add(item);
        }
        try {
            HelpVedioActivity help = drawer(AppDriver.logInAsSeedUser(), "How to charge my EV", HelpVedioActivity.class);
            View video = new View(help);
            shadowOf((WebView) help.findViewById(R.id.helpVideoWebView)).getWebChromeClient().onShowCustomView(video, () -> { });
            assertTrue(video.getParent() == help.getWindow().getDecorView());
        } finally {
            synchronized (AppDriver.backend()) {
                menus.remove(item);
            }
        }
    }

    private static <T extends Activity> T drawer(MapsActivity maps, String title, Class<T> screen) throws InterruptedException {
        AppDriver.tapDrawer(maps, title);
        return AppDriver.next(maps, screen);
    }

    private static View itemView(RecyclerView list, int position) {
        return AppDriver.rowAt(list, position).itemView;
    }

    /** Waits for the spinner's entries to arrive, then picks the one whose text contains the label. */
    static void choose(Spinner spinner, String label) throws InterruptedException {
        AppDriver.waitFor("the entries for " + label, () -> spinner.getCount() > 1);
        pick(spinner, label);
    }

    /**
     * Picks the spinner entry whose text contains the label, as a user's tap would: the spinner
     * tells its listener once. (Robolectric's setSelection(int) calls the listener itself and the
     * spinner's layout then calls it again, so a listener that loads something would load twice
     * and the later answer could undo the next pick.)
     */
    private static void pick(Spinner spinner, String label) throws InterruptedException {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(label)) {
                spinner.setSelection(i, false);
                AppDriver.waitFor("the choice of " + label, () -> true);
                return;
            }
        }
        throw new AssertionError("no " + label + " in " + spinner.getCount() + " entries; last toast: " + ShadowToast.getTextOfLatestToast());
    }

    /** Editing a vehicle where no VIN is asked for (the box is hidden) saves it: the dialog closes with the update message. */
    @Test
    public void userEditsAVehicleAndSavesIt() throws Exception {
        UserVehicleListActivity vehicles = myVehicles(AppDriver.logInAsSeedUser());
        AppDriver.waitFor("the vehicle list", () -> AppDriver.rows(vehicles.binding.userVehicleRecyclerview).contains("KA01AB1234"));
        itemView(vehicles.binding.userVehicleRecyclerview, 0).findViewById(R.id.vehicle_menu_img).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.edit_vehicle).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals(vehicles.getString(R.string.edit_vehicle), ((TextView) edit.findViewById(R.id.addVehicleText)).getText().toString());
        edit.findViewById(R.id.submitvehiclebtn).performClick();
        AppDriver.waitFor("the update message", () -> vehicles.getString(R.string.vehicleUpdatedSuccess).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!edit.isShowing());
    }

    /** A code naming the station by an id that is not a number asks for a correct code; the app stays open. */
    @Test
    public void entranceScanOfANonNumericStationIdAsksForACorrectCode() throws Exception {
        EnterenceEntryQRCodeActivity scanner = drawer(AppDriver.logInAsSeedUser(), "CS QR Scan", EnterenceEntryQRCodeActivity.class);
        scanner.handleResult(new Result("{\"ChargingStationId\":\"MGR-01\"}", null, null, BarcodeFormat.QR_CODE));
        AppDriver.waitFor("the message", () -> ShadowDialog.getLatestDialog() != null
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(scanner.getString(R.string.try_correct_station_code)));
    }
}
