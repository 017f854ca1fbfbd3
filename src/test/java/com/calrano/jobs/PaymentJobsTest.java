package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.PaymentGateway.NotificationPayment;
import com.calrano.evsp.BookingDetailsActivity;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.ChargingDetailsInvoice;
import com.calrano.fragments.CancelBookingListFragment;
import com.calrano.fragments.HistoryBookingFragment;
import com.calrano.fragments.UpcomingBookingListFragment;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.calrano.AppDriver;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.evsp.AddMoneyActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.PaymentAtStationActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.ui.paymentGateway.paytm.PaytmActivity;
import com.calrano.ui.profile.wallet_module.WalletTopUpActivity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import payment.HsbcUpiBottomSheet;

/** Payment and wallet jobs (C8-C12, D1, D2), driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    /** Opens the screen the given one started last and keeps its controller, so the test can pause and resume it. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** Lets the app's timers run: advances the main looper's clock. */
    private static void elapse(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static long empId(Activity a) {
        return Long.parseLong(PrefrenencesManager.getInstance(a).getEmpID());
    }

    /** Home map → wallet chip (shows the balance) → the wallet page. */
    private static ActivityController<WalletTopUpActivity> openWallet(MapsActivity maps) throws Exception {
        TextView chip = maps.findViewById(R.id.show_wallet_balance);
        AppDriver.waitFor("the wallet chip", () -> chip.getText().toString().matches(".*\\d.*"));
        chip.performClick();
        ActivityController<WalletTopUpActivity> wallet = open(maps, WalletTopUpActivity.class);
        WalletTopUpActivity w = wallet.get();
        AppDriver.waitFor("the wallet transactions", () -> w.findViewById(R.id.progressBar).getVisibility() != android.view.View.VISIBLE);
        return wallet;
    }

    private static double shownBalance(WalletTopUpActivity w) {
        return Double.parseDouble(((TextView) w.findViewById(R.id.wallet_balance_txt)).getText().toString());
    }


    /** Books the charger for the day and hours; returns the booking id. */
    private static String book(Activity a, int chargerId, String date, String in, String out) throws Exception {
        JsonObject r = AppDriver.api(a, "BookChargingStation/BookChargingStationDetailsNew", AppDriver.json("ChargingStationChargerId", chargerId,
                "DateForBooking", date, "InTime", in, "OutTime", out, "BookingAmount", 200)).getAsJsonObject();
        String id = r.get("ResultCode").getAsString();
        assertTrue("booking refused: " + r, Long.parseLong(id) > 0);
        return id;
    }

    /** A charge the user made today on the charger (booked, started, stopped): completed, its bill unpaid. */
    private static String completedCharge(Activity a, int chargerId) throws Exception {
        JsonObject r = AppDriver.api(a, "BookChargingStation/BookChargingStationDetailsNew", AppDriver.json("ChargingStationChargerId", chargerId, "BookingAmount", 200)).getAsJsonObject();
        String id = r.get("ResultCode").getAsString();
        assertTrue("booking refused: " + r, Long.parseLong(id) > 0);
        AppDriver.api(a, "OCPP/OCPP/StartCharging", AppDriver.json("BookingId", id));
        Thread.sleep(1500);
        AppDriver.api(a, "OCPP/OCPP/StopCharging", AppDriver.json("BookingId", id));
        return id;
    }

    /** Home map → drawer "Charging Details" → the bookings screen. */
    private static ChargingBookingIdActivity bookings(MapsActivity maps) throws InterruptedException {
        AppDriver.tapDrawer(maps, "Charging Details");
        return AppDriver.next(maps, ChargingBookingIdActivity.class);
    }

    // C9: a future booking is listed as upcoming; cancelling it (and confirming) moves it to the cancelled tab.
    @Test
    public void c9_upcomingBookingIsListedAndCanBeCancelled() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = book(maps, 1001, LocalDate.now().plusDays(2).toString(), "10:00", "11:00");
        ChargingBookingIdActivity screen = bookings(maps);
        RecyclerView.ViewHolder row = AppDriver.waitForRow(AppDriver.fragment(screen, UpcomingBookingListFragment.class), R.id.bookinglist, id);
        View cancel = row.itemView.findViewById(R.id.bookinglistcancelbutton);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        View okay = ShadowDialog.getLatestDialog().findViewById(R.id.okay);
        assertNotNull("no cancel confirmation", okay);
        okay.performClick();
        AppDriver.waitFor("the cancellation", () -> shadowOf(screen).peekNextStartedActivity() != null);
        ChargingBookingIdActivity again = AppDriver.next(screen, ChargingBookingIdActivity.class);
        AppDriver.tapTab(again, R.id.bookStatustabs, R.id.pager, 1);
        AppDriver.waitForRow(AppDriver.fragment(again, CancelBookingListFragment.class), R.id.cancelbookinglist, id);
        RecyclerView upcoming = AppDriver.fragment(again, UpcomingBookingListFragment.class).getView().findViewById(R.id.bookinglist);
        AppDriver.waitFor("the upcoming list", () -> upcoming.getAdapter() != null);
        assertEquals(null, AppDriver.row(upcoming, id));
    }

    /**
     * Logs in the corporate member who also books as an end user (of corporate 21) and switches to the end user from the
     * drawer, as a user does; the bookings screen then offers the corporate's bookings or the user's own.
     */
    private static MapsActivity corporateMemberAsEndUser() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500032", "Corp@123");
        AppDriver.waitForPreferences(maps);
        TextView role = maps.findViewById(R.id.userRole);
        AppDriver.openDrawer(maps);
        AppDriver.tapForDialog(maps.findViewById(R.id.switchRole), R.id.okay).findViewById(R.id.okay).performClick();
        AppDriver.waitFor("the switch", () -> maps.getString(R.string.end_user).equals(role.getText().toString()));
        AppDriver.settle(); // the switch reloads the menu and the user's details
        return maps;
    }

    /** A call to the server as that member's colleague in the same corporate; the parsed answer. */
    private static JsonObject asColleague(String path, Object... kv) throws Exception {
        JsonObject body = AppDriver.json(kv);
        body.addProperty("EmployeeId", "533");
        return AppDriver.api((String) null, path, body).getAsJsonObject();
    }

    /** The colleague's booking of the charger; its id. */
    private static String colleaguesBooking(Object... kv) throws Exception {
        JsonObject r = asColleague("BookChargingStation/BookChargingStationDetailsNew", kv);
        String id = r.get("ResultCode").getAsString();
        assertTrue("booking refused: " + r, Long.parseLong(id) > 0);
        return id;
    }

    // C9, a corporate member booking as an end user: the cancelled tab lists the corporate's bookings, and "My bookings"
    // only the user's own.
    @Test
    public void c9_cancelledTabFiltersCorporateAndOwnBookings() throws Exception {
        MapsActivity maps = corporateMemberAsEndUser();
        String date = LocalDate.now().plusDays(5).toString();
        String mine = book(maps, 1001, date, "14:00", "15:00");
        AppDriver.api(maps, "BookChargingStation/CancelledBookingByUser", AppDriver.json("BookingId", mine));
        String colleagues = colleaguesBooking("ChargingStationChargerId", 1001, "DateForBooking", date, "InTime", "16:00", "OutTime", "17:00", "BookingAmount", 200);
        asColleague("BookChargingStation/CancelledBookingByUser", "BookingId", colleagues);
        ChargingBookingIdActivity screen = bookings(maps);
        AppDriver.tapTab(screen, R.id.bookStatustabs, R.id.pager, 1);
        CancelBookingListFragment cancelled = AppDriver.fragment(screen, CancelBookingListFragment.class);
        RecyclerView list = cancelled.getView().findViewById(R.id.cancelbookinglist);
        // "Corporate bookings" is chosen first.
        AppDriver.waitForRow(cancelled, R.id.cancelbookinglist, colleagues);
        assertNotNull(AppDriver.row(list, mine));
        cancelled.getView().findViewById(R.id.radioUserCancelled).performClick();
        AppDriver.waitFor("the user's own bookings", () -> AppDriver.row(list, mine) != null && AppDriver.row(list, colleagues) == null);
    }


    /** The user's booking as the server holds it. */
    private static JsonObject bookingOf(Activity a, String id) throws Exception {
        return AppDriver.api(a, "BookChargingStation/GetBookingDetailsById", AppDriver.json("BookingId", id)).getAsJsonObject();
    }

    /** The completed-tab row of the booking, on the bookings screen opened from the drawer. */
    private static RecyclerView.ViewHolder historyRow(ChargingBookingIdActivity screen, String id) throws InterruptedException {
        AppDriver.tapTab(screen, R.id.bookStatustabs, R.id.pager, 2);
        return AppDriver.waitForRow(AppDriver.fragment(screen, HistoryBookingFragment.class), R.id.historybookinglist, id);
    }

    // C9: a tap on a completed row lists that booking's details: its id, station and the amount paid; from there its
    // invoice is sent by email.
    @Test
    public void c9_completedRowShowsTheBookingsDetails() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = completedCharge(maps, 1001);
        double total = bookingOf(maps, id).get("ActualTotalAmount").getAsDouble();
        AppDriver.api(maps, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", total));
        RecyclerView.ViewHolder row = historyRow(bookings(maps), id);
        row.itemView.performClick();
        BookingDetailsActivity details = AppDriver.next((Activity) row.itemView.getContext(), BookingDetailsActivity.class);
        RecyclerView list = details.findViewById(R.id.booking_detailsList);
        for (List<String> shown : List.of(List.of("Booking Id", id), List.of("Station Name", "MG Road Fast Charge"),
                List.of("Total Amount paid (₹)", String.format(java.util.Locale.ROOT, "%.2f", total))))
            assertNotNull(AppDriver.screen(details), AppDriver.row(list, shown::equals));
        details.findViewById(R.id.emailInvoice).performClick();
        AppDriver.waitFor("the invoice email", () -> details.getString(R.string.emailSentSuccess).equals(ShadowToast.getTextOfLatestToast()));
    }

    // C9, a corporate member charging as an end user: the completed tab lists the corporate's charges, and "My bookings"
    // only the user's own.
    @Test
    public void c9_completedTabFiltersCorporateAndOwnCharges() throws Exception {
        MapsActivity maps = corporateMemberAsEndUser();
        String mine = completedCharge(maps, 1001);
        String colleagues = colleaguesBooking("ChargingStationChargerId", 1001, "BookingAmount", 200);
        asColleague("OCPP/OCPP/StartCharging", "BookingId", colleagues);
        Thread.sleep(1500);
        asColleague("OCPP/OCPP/StopCharging", "BookingId", colleagues);
        ChargingBookingIdActivity screen = bookings(maps);
        // "Corporate bookings" is chosen first.
        historyRow(screen, colleagues);
        HistoryBookingFragment history = AppDriver.fragment(screen, HistoryBookingFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.historybookinglist);
        assertNotNull(AppDriver.row(list, mine));
        history.getView().findViewById(R.id.radioUserHistory).performClick();
        AppDriver.waitFor("the user's own charges", () -> AppDriver.row(list, mine) != null && AppDriver.row(list, colleagues) == null);
    }

    // C12: a paid charge offers its invoice: the invoice page of the booking opens and its PDF is downloaded; both list
    // the bill and the GSTIN and company sent with its wallet payment.
    @Test
    public void c12_paidChargeShowsAndDownloadsItsInvoice() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        String id = completedCharge(maps, 1001);
        double total = bookingOf(maps, id).get("ActualTotalAmount").getAsDouble();
        AppDriver.api(maps, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", total,
                "IndividualGSTIN", "29ABCDE1234F1Z5", "CompanyName", "Asha Traders"));
        JsonObject bill = bookingOf(maps, id);
        assertEquals(3, bill.get("PaymentStatus").getAsInt());
        String lines = String.format(java.util.Locale.ROOT, "Charge amount %.2f GST %.2f Total %.2f Paid %.2f GSTIN 29ABCDE1234F1Z5 Company Asha Traders",
                bill.get("ActualChargingAmount").getAsDouble(), bill.get("ActualTax").getAsDouble(), total, total);
        RecyclerView.ViewHolder row = historyRow(bookings(maps), id);
        View invoiceButton = row.itemView.findViewById(R.id.generateInvoiceButton);
        assertEquals(View.VISIBLE, invoiceButton.getVisibility());
        invoiceButton.performClick();
        ChargingDetailsInvoice invoice = AppDriver.next((Activity) row.itemView.getContext(), ChargingDetailsInvoice.class);
        WebView page = invoice.findViewById(R.id.chargingInvoiceWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("InvoicePartialView?BookingId=" + id));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        invoice.findViewById(R.id.downloadInvoice).performClick();
        File pdf = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "documents"), "BookingID_" + id + ".pdf");
        // Saved to Downloads/documents, then offered to a PDF viewer through the app's file provider.
        AppDriver.waitFor("the invoice viewer", () -> shadowOf(invoice).peekNextStartedActivity() != null);
        Intent view = shadowOf(invoice).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getData().toString(), view.getData().toString().startsWith("content://com.calrano.techperspect.provider/"));
        String text = new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(text, text.startsWith("%PDF") && text.contains("Invoice " + id) && text.contains("(GSTIN 29ABCDE1234F1Z5)"));
        // The invoice page the screen shows is served from the organisation's site.
        String shown = Jsoup.parse(fetch(shadowOf(page).getLastLoadedUrl())).text();
        assertTrue(shown, shown.contains("Invoice " + id) && shown.contains(lines));
    }

    // C12, roaming: the invoice of a paid roaming charge comes as its address; the screen opens that page, and its
    // download button hands the same address to the download manager.
    @Test
    public void c12_paidRoamingChargeDownloadsItsInvoiceFromItsAddress() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        JsonObject r = AppDriver.api(maps, "OCPIWrapper/OCPIWrapper/CreateOCPIBooking/7", AppDriver.json("LocationId", "LOC-EVR-1", "Amount", 300)).getAsJsonObject();
        String id = r.get("BookingId").getAsString();
        assertTrue("booking refused: " + r, Long.parseLong(id) > 0);
        AppDriver.api(maps, "OCPIWrapper/OCPIWrapper/OCPIStartCharge/7", AppDriver.json("ReservationId", id));
        Thread.sleep(1500);
        AppDriver.api(maps, "OCPIWrapper/OCPIWrapper/StopOCPICharging", AppDriver.json("BookingId", id));
        AppDriver.api(maps, "UserWallet/UserWallet/DeductAmountInWallet", AppDriver.json("BookingId", id, "Amount", bookingOf(maps, id).get("ActualTotalAmount").getAsDouble()));
        RecyclerView.ViewHolder row = historyRow(bookings(maps), id);
        row.itemView.findViewById(R.id.generateInvoiceButton).performClick();
        ChargingDetailsInvoice invoice = AppDriver.next((Activity) row.itemView.getContext(), ChargingDetailsInvoice.class);
        WebView page = invoice.findViewById(R.id.chargingInvoiceWebView);
        AppDriver.waitFor("the invoice page", () -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, Jsoup.parse(fetch(url)).text().contains("Invoice " + id));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        invoice.findViewById(R.id.downloadInvoice).performClick();
        assertEquals("Downloading file...", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) invoice.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(url, shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri().toString());
    }


    /** The UPI sheet the screen shows once its gateway was picked: enters a UPI id and confirms. */
    private static HsbcUpiBottomSheet payByUpi(androidx.fragment.app.FragmentActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        HsbcUpiBottomSheet sheet = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof HsbcUpiBottomSheet) sheet = (HsbcUpiBottomSheet) f;
        assertNotNull("no UPI sheet", sheet);
        sheet.upiEditText.setText("asha@upi");
        sheet.confirmButton.performClick();
        return sheet;
    }

    /** The newest unpaid gateway order, once the app has raised one. */
    private static String newestUnpaidOrder(int before) throws Exception {
        List<String>[] unpaid = new List[1];
        AppDriver.waitFor("the payment request", () -> {
            try {
                unpaid[0] = AppDriver.backend().unpaidOrders();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return unpaid[0].size() > before;
        });
        return unpaid[0].get(unpaid[0].size() - 1);
    }

    /** Picks the gateway in the screen's chooser and taps pay. */
    private static void choose(int radioId) {
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertNotNull("no gateway chooser", chooser);
        RadioButton radio = chooser.findViewById(radioId);
        assertEquals(View.VISIBLE, radio.getVisibility());
        radio.setChecked(true);
        chooser.findViewById(R.id.payButton).performClick();
    }

    /** Pays the bill of the finished charge from the completed list through Paytm, a promo code worth off applied first unless
     *  null: the gateway page the app opens for the order it raised. */
    private static Intent payByGateway(MapsActivity maps, String id, String promo, double off) throws Exception {
        RecyclerView.ViewHolder row = historyRow(bookings(maps), id);
        View pay = row.itemView.findViewById(R.id.makePayment);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        NotificationPayment bill = AppDriver.next((Activity) row.itemView.getContext(), NotificationPayment.class);
        TextView total = bill.findViewById(R.id.amountToPay);
        AppDriver.waitFor("the amount to pay", () -> total.getText().toString().matches(".*[1-9].*"));
        // The GST invoice's fields show only while its box is ticked.
        View gstFields = bill.findViewById(R.id.gstTextBoxLL), gstAddress = bill.findViewById(R.id.gstCompAddressLL);
        assertFalse(gstFields.isShown() || gstAddress.isShown());
        bill.findViewById(R.id.gstCheckBox).performClick();
        assertTrue(gstFields.isShown() && gstAddress.isShown());
        LayoutJobsTest.assertReadsDown(bill.getWindow().getDecorView(), R.id.gstCheckBox, R.id.individualGST, R.id.companyName,
                R.id.companyaddress, R.id.promoCode, R.id.promoButton, R.id.bookAndPay);
        bill.findViewById(R.id.gstCheckBox).performClick();
        if (promo != null) {
            double whole = Double.parseDouble(total.getText().toString());
            ((EditText) bill.findViewById(R.id.promoCode)).setText(promo);
            bill.findViewById(R.id.promoButton).performClick();
            TextView applied = bill.findViewById(R.id.promoText);
            AppDriver.waitFor("the promo code", () -> applied.getText().toString().contains("promo code applied"));
            assertEquals(whole - off, Double.parseDouble(total.getText().toString()), 0.001);
        }
        AppDriver.waitFor("the operator's gateways", () -> ConfigurationSetting.isPayByPaytm);
        int before = AppDriver.backend().unpaidOrders().size();
        bill.findViewById(R.id.bookAndPay).performClick();
        String order = newestUnpaidOrder(before);
        AppDriver.waitFor("the gateway page", () -> shadowOf(bill).peekNextStartedActivity() != null);
        Intent page = shadowOf(bill).getNextStartedActivity();
        assertEquals(PaytmActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL"), page.getStringExtra("URL").contains("OrderId=" + order));
        return page;
    }

    /** The page at the address, as a browser gets it. */
    static String fetch(String url) throws Exception {
        HttpResponse<String> page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(page.body(), 200, page.statusCode());
        return page.body();
    }

    // C10: the bill of a finished charge is paid from the completed list: the app raises a gateway order for the
    // booking and opens the gateway page; the bill stays pending while that order is unpaid.
    @Test
    public void c10_outstandingBillOpensTheGatewayAndStaysPendingUntilPaid() throws Exception {
        MapsActivity maps = AppDriver.logInAsBilledUser();
        String id = completedCharge(maps, 1001);
        assertTrue(bookingOf(maps, id).get("ActualTotalAmount").getAsDouble() > 0);
        payByGateway(maps, id, null, 0);
        assertEquals(1, bookingOf(maps, id).get("PaymentStatus").getAsInt());
    }

    // C10: with the promo code TRYEV (0.25 off the bill of a few seconds' charge) applied, once the gateway holds the
    // order for the rest paid (the test pays it), the gateway page's callback tells the app, which closes the page; the
    // completed list shows the bill paid, the wallet is as it was and the session asks for no balance.
    @Test
    public void c10_billPaidThroughTheGatewayShowsPaidAndLeavesTheWallet() throws Exception {
        MapsActivity maps = AppDriver.logInAsBilledUser();
        double balance = AppDriver.backend().balance(empId(maps));
        String id = completedCharge(maps, 1001);
        PaytmActivity gateway = Robolectric.buildActivity(PaytmActivity.class, payByGateway(maps, id, "TRYEV", 0.25)).setup().get();
        WebView web = gateway.binding.paytmWebView;
        // As the phone's browser: the checkout page the app opened; once paid, its form sent on to the callback page.
        String checkout = shadowOf(web).getLastLoadedUrl();
        Element form = Jsoup.parse(fetch(checkout)).selectFirst("form");
        String order = form.selectFirst("input[name=ORDERID]").val();
        assertTrue(AppDriver.backend().markPaid(order));
        String callback = URI.create(checkout).resolve(form.attr("action")) + "?ORDERID=" + order + "&PAYMENTMODE=UPI";
        String fields = Jsoup.parse(fetch(callback)).selectFirst("form").html();
        // Robolectric's WebView runs no script: the page's form goes back as a WebView returns a script's string (JSON, "<" escaped).
        shadowOf(web).getWebViewClient().onPageFinished(web, callback);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(fields).replace("<", "\\u003C"));
        assertTrue(gateway.isFinishing());
        // The success flag is for the screen that reads it on resuming; cleared so no later test inherits it.
        assertTrue(Constants.isPaymentSuccessThroughPG);
        Constants.isPaymentSuccessThroughPG = false;
        View row = historyRow(bookings(maps), id).itemView;
        assertEquals("Paid", ((TextView) row.findViewById(R.id.paymentStatus)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.makePayment).getVisibility());
        assertEquals(balance, AppDriver.backend().balance(empId(maps)), 0.001);
        // The promo counts as paid: the session leaves no balance to ask for.
        assertEquals(0, AppDriver.api(maps, "OCPP/OCPP/GetTransactionDetail", AppDriver.json("BookingId", id)).getAsJsonObject()
                .get("FinalTotalAmount").getAsDouble(), 0.001);
    }

    // C10: the gateway page's callback for an order still unpaid (STATUS PENDING) closes the page, but the app must not
    // take it as paid: the success flag that sends the screen behind on (to charging, say) stays unset.
    @Test
    public void c10_unpaidGatewayCallbackIsNotTakenAsPaid() throws Exception {
        MapsActivity maps = AppDriver.logInAsBilledUser();
        String id = completedCharge(maps, 1001);
        PaytmActivity gateway = Robolectric.buildActivity(PaytmActivity.class, payByGateway(maps, id, null, 0)).setup().get();
        WebView web = gateway.binding.paytmWebView;
        String checkout = shadowOf(web).getLastLoadedUrl();
        Element form = Jsoup.parse(fetch(checkout)).selectFirst("form");
        String callback = URI.create(checkout).resolve(form.attr("action")) + "?ORDERID=" + form.selectFirst("input[name=ORDERID]").val() + "&PAYMENTMODE=UPI";
        String fields = Jsoup.parse(fetch(callback)).selectFirst("form").html();
        shadowOf(web).getWebViewClient().onPageFinished(web, callback);
        shadowOf(web).getLastEvaluatedJavascriptCallback().onReceiveValue(new GsonBuilder().disableHtmlEscaping().create().toJson(fields).replace("<", "\\u003C"));
        assertTrue(gateway.isFinishing());
        boolean takenAsPaid = Constants.isPaymentSuccessThroughPG;
        Constants.isPaymentSuccessThroughPG = false;
        assertFalse("an unpaid order was taken as paid", takenAsPaid);
        assertEquals(1, bookingOf(maps, id).get("PaymentStatus").getAsInt());
    }

    // C10: with the organisation's payment choices shown (CSK26), the bill of a finished charge paid in cash, no promo
    // code: the app makes the cash request and opens the payment at the outlet in place of the bill.
    @Test
    public void c10_billPaidInCashOpensThePaymentAtTheOutlet() throws Exception {
        JsonObject settings = ((JsonObject) AppDriver.backendField("state")).getAsJsonObject("settings").getAsJsonObject("7");
        synchronized (AppDriver.backend()) { settings.addProperty("CSK26", true); }
        try {
            MapsActivity maps = AppDriver.logInAsBilledUser();
            RecyclerView.ViewHolder row = historyRow(bookings(maps), completedCharge(maps, 1001));
            row.itemView.findViewById(R.id.makePayment).performClick();
            NotificationPayment bill = AppDriver.next((Activity) row.itemView.getContext(), NotificationPayment.class);
            TextView total = bill.findViewById(R.id.amountToPay);
            AppDriver.waitFor("the amount to pay", () -> total.getText().toString().matches(".*[1-9].*"));
            bill.findViewById(R.id.bookAndPay).performClick();
            choose(R.id.cashPayment);
            AppDriver.waitFor("the payment at the outlet", () -> shadowOf(bill).peekNextStartedActivity() != null);
            assertEquals(PaymentAtStationActivity.class.getName(), shadowOf(bill).getNextStartedActivity().getComponent().getClassName());
            assertTrue("the paid bill stays open", bill.isFinishing());
        } finally {
            synchronized (AppDriver.backend()) { settings.addProperty("CSK26", false); }
        }
    }

    // D1: the wallet chip on the map and the wallet page show the balance the server holds.
    @Test
    public void d1_walletShowsBalanceAndTransactions() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        double held = AppDriver.backend().balance(empId(maps));
        TextView chip = maps.findViewById(R.id.show_wallet_balance);
        AppDriver.waitFor("the wallet chip", () -> chip.getText().toString().contains(String.valueOf(held)));
        WalletTopUpActivity w = openWallet(maps).get();
        assertEquals(held, shownBalance(w), 0.001);
        System.out.println("== Wallet: " + AppDriver.screen(w));
    }

    // D2: add money through the HSBC UPI gateway; the balance changes only once the stand-in holds the order paid.
    @Test
    public void d2_topUpCreditsTheWalletOnlyAfterThePaymentIsPaid() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        long me = empId(maps);
        double before = AppDriver.backend().balance(me);
        ActivityController<WalletTopUpActivity> wallet = openWallet(maps);
        wallet.get().findViewById(R.id.top_up_btn).performClick();
        AddMoneyActivity add = open(wallet.get(), AddMoneyActivity.class).get();
        LayoutJobsTest.assertReadsDown(add.getWindow().getDecorView(), R.id.header_txt, R.id.wallet_balance_label, R.id.wallet_balance_txt,
                R.id.amount, R.id.button500, R.id.button1000, R.id.button1500, R.id.payButton);
        AppDriver.waitFor("the organisation's gateways", () -> ConfigurationSetting.isHSBCGateway);
        ((EditText) add.findViewById(R.id.amount)).setText("250");
        int orders = AppDriver.backend().unpaidOrders().size();
        add.findViewById(R.id.payButton).performClick();
        choose(R.id.payUsingHSBC);
        HsbcUpiBottomSheet upi = payByUpi(add);
        String order = newestUnpaidOrder(orders);
        // Unpaid: the polls answer pending, the wallet stays as it was and the screen stays open.
        // The first poll runs a second (of the main looper's clock) after the order's answer reaches the sheet.
        AppDriver.waitFor("a status poll", () -> {
            elapse(Duration.ofMillis(100));
            return upi.statusResponse != null;
        });
        assertTrue(upi.statusResponse.getStatus(), upi.statusResponse.getStatus().contains("Pending"));
        assertEquals(before, AppDriver.backend().balance(me), 0.001);
        assertFalse(add.isFinishing());
        assertTrue(AppDriver.backend().markPaid(order));
        elapse(Duration.ofSeconds(16));
        AppDriver.waitFor("the paid status", add::isFinishing);
        assertEquals(before + 250, AppDriver.backend().balance(me), 0.001);
        // Back on the wallet page the new balance is shown.
        wallet.pause().resume();
        AppDriver.waitFor("the new balance", () -> Math.abs(shownBalance(wallet.get()) - (before + 250)) < 0.001);
        // Its row gives the closing balance to two decimals, as the balance is shown.
        AppDriver.waitFor("the top-up's closing balance", () -> AppDriver.screen(wallet.get())
                .contains(wallet.get().getString(R.string.closeBal) + String.format(java.util.Locale.ROOT, " %.2f", before + 250)));
    }

    // C9, roaming: a cancelled roaming booking is listed in the cancelled tab with its amount.
    @Test
    public void c9_cancelledRoamingBookingShowsItsAmount() throws Exception {
        MapsActivity maps = AppDriver.logInAsSeedUser();
        JsonObject r = AppDriver.api(maps, "OCPIWrapper/OCPIWrapper/CreateOCPIBooking/7", AppDriver.json("LocationId", "LOC-EVR-1",
                "DateForBooking", LocalDate.now().plusDays(3).toString(), "InTime", "08:00", "OutTime", "09:00", "Amount", 300)).getAsJsonObject();
        String id = r.get("BookingId").getAsString();
        assertTrue("booking refused: " + r, Long.parseLong(id) > 0);
        AppDriver.api(maps, "OCPIWrapper/OCPIWrapper/CancelReservation", AppDriver.json("BookingId", id));
        ChargingBookingIdActivity screen = bookings(maps);
        AppDriver.tapTab(screen, R.id.bookStatustabs, R.id.pager, 1);
        RecyclerView.ViewHolder row = AppDriver.waitForRow(AppDriver.fragment(screen, CancelBookingListFragment.class), R.id.cancelbookinglist, id);
        // ₹ 300 and 18 % tax.
        assertEquals(Constants.rupeeText + "354.00", ((TextView) row.itemView.findViewById(R.id.totalTransactionAmount)).getText().toString());
    }
}
