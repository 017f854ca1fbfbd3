package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.AppDriver;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.ThirdPartyStationConnectorListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.PaymentGateway.TransactionDetailsThirdParty;
import com.calrano.evsp.InitialiseOCPICharging;
import com.calrano.evsp.InstantBookingThirdPartyActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.ThirdPartyQuickChargeConfirmationActivity;
import com.calrano.evsp.ThirdPartyStationConnectorListActivity;
import com.calrano.evsp.ThirdPartyStationOverViewActivity;
import com.calrano.techperspect.R;
import com.calrano.ui.charging_status.RoamingChargingStatusActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job C8: charging at a roaming (OCPI) station, driven from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RoamingJobsTest {
    private static final String STATION = "Koramangala Roaming Point";

    /** As after a new process: the location tracker the station screen created holds this test's application. */
    @After
    public void forgetLocationTracker() {
        EVSPSingleton.gpsTracker = null;
    }

    /** The list's row at the position as the list shows it, once it has one there. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) throws InterruptedException {
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        AppDriver.waitFor("row " + position, () -> (found[0] = AppDriver.rowAt(list, position)) != null);
        return found[0];
    }

    /** The fill a button shows: the theme's tint where one paints over it, else its own shape's colour. */
    private static int fill(Button button) {
        ColorStateList tint = button.getBackgroundTintList();
        if (tint != null) return tint.getColorForState(button.getDrawableState(), tint.getDefaultColor());
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    /** The charge-by button shows as chosen (the dark shape, white words) and the others as not chosen (the light one, black words). */
    private static void assertChosen(InstantBookingThirdPartyActivity book, Button chosen) {
        int dark = ((GradientDrawable) book.getDrawable(R.drawable.round_green_button)).getColor().getDefaultColor();
        int light = ((GradientDrawable) book.getDrawable(R.drawable.round_btn_blank_bg_green)).getColor().getDefaultColor();
        for (Button b : new Button[] {book.binding.btnDuration, book.binding.btnAmount, book.binding.btnUnit, book.binding.btnSoC}) {
            assertEquals(b.getText() + "'s fill", b == chosen ? dark : light, fill(b));
            assertEquals(b.getText() + "'s words", b == chosen ? 0xFFFFFFFF : 0xFF000000, b.getCurrentTextColor());
        }
    }

    private static void waitForNext(Activity from) throws InterruptedException {
        AppDriver.waitFor("the next screen from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
    }

    /** Types the amount and closes the keyboard, which commits it (the screen asks a new estimate then). */
    private static void askEstimate(ThirdPartyQuickChargeConfirmationActivity quick, String amount) throws InterruptedException {
        TextView shown = quick.binding.unitValue;
        quick.binding.amountValue.setText(amount);
        quick.onKeyboardToggled(false);
        double kwh = Double.parseDouble(amount) / 20;
        AppDriver.waitFor("the estimate for " + amount, () -> shown.getText().toString().equals(kwh + " kW"));
    }

    // C8: marker → connectors → quick charge estimate (an amount the wallet can't cover is refused) → booked and paid from the
    // wallet → started → live session → stopped; the unused amount goes back to the wallet.
    @Test
    public void c8_roamingChargeFromMarkerToStop() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876517017", "Roaming@123");
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the roaming marker", () -> map.getMarkers().stream().anyMatch(m -> STATION.equals(m.getTitle())));
        Marker marker = map.getMarkers().stream().filter(m -> STATION.equals(m.getTitle())).findFirst().get();
        map.performMarkerClick(marker);
        ThirdPartyStationOverViewActivity overview = AppDriver.next(maps, ThirdPartyStationOverViewActivity.class);
        RecyclerView dc = overview.findViewById(R.id.charging_points_recycler_view);
        AppDriver.waitFor("the connectors and the user's vehicles", () -> dc.getAdapter() != null && dc.getAdapter().getItemCount() == 1
                && overview.vehicles != null);
        View dcRow = row(dc, 0).itemView;
        assertEquals("Available (1)", ((TextView) dcRow.findViewById(R.id.avaiable_count)).getText().toString());
        dcRow.performClick();
        waitForNext(overview);

        ThirdPartyStationConnectorListActivity connectors = AppDriver.next(overview, ThirdPartyStationConnectorListActivity.class);
        ThirdPartyStationConnectorListAdapter.ViewHolder connector = (ThirdPartyStationConnectorListAdapter.ViewHolder) row(connectors.binding.chargersList, 0);
        assertTrue(AppDriver.texts(connector.itemView).toString(), AppDriver.texts(connector.itemView).contains("EVR-DC-1 (1)"));
        connector.binding.quickChargeButton.performClick();
        waitForNext(connectors);

        ThirdPartyQuickChargeConfirmationActivity quick = AppDriver.next(connectors, ThirdPartyQuickChargeConfirmationActivity.class);
        // The first estimate is for the user's preferred amount (200).
        AppDriver.waitFor("the first estimate", () -> quick.binding.amountValue.getText().toString().equals("200.0"));
        assertEquals(Constants.rupeeText + " 300.0", quick.binding.walletBalanceValue.getText().toString());
        askEstimate(quick, "400");
        assertEquals(View.GONE, quick.binding.subRootCard.getVisibility());
        assertEquals(View.VISIBLE, quick.binding.addMoneyCard.getVisibility());
        askEstimate(quick, "150");
        assertEquals(View.VISIBLE, quick.binding.subRootCard.getVisibility());
        quick.binding.subRootCard.performClick();
        waitForNext(quick);
        assertEquals(150.0, AppDriver.backend().balance(1701), 0.001);

        InitialiseOCPICharging init = AppDriver.next(quick, InitialiseOCPICharging.class);
        TextView state = init.findViewById(R.id.chargingPointStatus);
        AppDriver.waitFor("the booking's state", () -> state.getText().toString().equals("Preparing"));
        init.findViewById(R.id.reInitiateCharging).performClick();
        waitForNext(init);

        RoamingChargingStatusActivity status = AppDriver.next(init, RoamingChargingStatusActivity.class);
        waitForStatus(status, "Charging in Progress");
        // The figures are the stand-in's: cost is the energy at 20 per kWh plus 18 % tax; the SoC adds the energy to the vehicle's
        // 20 % of a 30.2 kWh battery.
        double kwh = Double.parseDouble(status.binding.energyConsumeValue.getText().toString().replace(" kW", ""));
        double amount = Math.round(kwh * 20 * 100) / 100.0;
        assertEquals(Constants.rupeeText + Math.round((amount + Math.round(amount * 18) / 100.0) * 100) / 100.0, status.binding.totalAmountReadingValue.getText().toString());
        assertEquals(Math.round(20 + kwh / 30.2 * 100) + " %", status.binding.batteryChargedValue.getText().toString());

        status.binding.chargingStopBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        AppDriver.waitFor("the stop", () -> status.binding.statusTxt.getText().toString().endsWith("Charging Stopped"));
        assertEquals(View.VISIBLE, status.binding.goToHomeBtn.getVisibility());
        // The wallet keeps only the final bill of the session.
        assertTrue(AppDriver.backend().balance(1701) > 150.0);
        assertTrue(AppDriver.backend().balance(1701) < 300.0);
    }

    /** Waits until the roaming session shows the status. */
    private static void waitForStatus(RoamingChargingStatusActivity status, String text) throws InterruptedException {
        AppDriver.waitFor("the session's " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return status.binding.statusTxt.getText().toString().endsWith(text);
        });
    }

    // C8, the book path: connector row "Book charger" → estimates for the user's vehicle (the vehicle's Efficiency and the
    // location's BlockedAmount read) → ₹ 300 (15 kWh, 15 min) → booked → paid from the wallet with 18 % tax → started → stopped.
    @Test
    public void c8_roamingBookPayAndCharge() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876517028", "Roaming@123");
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the roaming marker", () -> map.getMarkers().stream().anyMatch(m -> STATION.equals(m.getTitle())));
        map.performMarkerClick(map.getMarkers().stream().filter(m -> STATION.equals(m.getTitle())).findFirst().get());
        ThirdPartyStationOverViewActivity overview = AppDriver.next(maps, ThirdPartyStationOverViewActivity.class);
        RecyclerView dc = overview.findViewById(R.id.charging_points_recycler_view);
        AppDriver.waitFor("the connectors", () -> dc.getAdapter() != null && dc.getAdapter().getItemCount() == 1 && overview.vehicles != null);
        row(dc, 0).itemView.performClick();
        waitForNext(overview);
        ThirdPartyStationConnectorListActivity connectors = AppDriver.next(overview, ThirdPartyStationConnectorListActivity.class);
        ((ThirdPartyStationConnectorListAdapter.ViewHolder) row(connectors.binding.chargersList, 0)).binding.estimateText.performClick();
        waitForNext(connectors);

        InstantBookingThirdPartyActivity book = AppDriver.next(connectors, InstantBookingThirdPartyActivity.class);
        // The vehicle's 30.2 kWh from its 20 % at 60 kW: 30 minutes, 30 kWh at 20 per kWh plus 18 % tax.
        AppDriver.waitFor("the duration estimate", () -> book.binding.estimatePriceText.getText().toString().equals(Constants.rupeeText + "708.0"));
        assertEquals("30 min", book.binding.duration.getText().toString());
        assertChosen(book, book.binding.btnDuration);
        // SoC, Amount, then SoC again with its slider still at 100 %: the amount to book is the SoC's (its price before the
        // 18 % tax), not the one Amount left.
        for (Button mode : new Button[] {book.binding.btnSoC, book.binding.btnAmount, book.binding.btnSoC}) {
            mode.performClick();
            AppDriver.settle();
        }
        double soc = Double.parseDouble(book.binding.estimatePriceBySoc.getText().toString().replace(Constants.rupeeText, ""));
        assertEquals(soc / 1.18, book.chargingAmount, 0.01);
        book.binding.btnAmount.performClick();
        AppDriver.settle();
        assertChosen(book, book.binding.btnAmount);
        // Back on Amount, its slider still full: the amount to book is that slider's, not the SoC's.
        assertEquals(book.binding.instantseekbarAmount.getProgress() / 10 * 10, book.chargingAmount, 0.001);
        // Charging by amount: only the amount's box is read, so the Units and SoC boxes are not on the screen.
        assertTrue(book.binding.priceByAmount.isShown());
        assertFalse(book.binding.consumtionByUnit.isShown());
        assertFalse(book.binding.currentSoC.isShown());
        assertFalse(book.binding.rangeSeekBarSoc.isShown());
        book.binding.instantseekbarAmount.setProgress(300);
        assertEquals(Constants.rupeeText + "354.0", book.binding.priceByAmount.getText().toString());
        assertEquals("15.0", book.binding.unitconsumedByAmount.getText().toString());
        assertEquals("15 min", book.binding.estimateTimeByAmount.getText().toString());
        // Confirming the amount the box shows, tax included, keeps it.
        book.binding.priceByAmount.requestFocus();
        book.binding.priceByAmount.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(Constants.rupeeText + "354.0", book.binding.priceByAmount.getText().toString());
        book.binding.payAndBook.performClick();
        waitForNext(book);

        TransactionDetailsThirdParty pay = AppDriver.next(book, TransactionDetailsThirdParty.class);
        assertEquals("354.00", pay.binding.totalAmountPayableValue.getText().toString());
        pay.binding.confirmChargingButton.performClick();
        AppDriver.waitFor("the payment", () -> pay.binding.initiateChargingButton.getVisibility() == View.VISIBLE);
        assertEquals(146.0, AppDriver.backend().balance(1702), 0.001);
        pay.binding.initiateChargingButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        waitForNext(pay);

        InitialiseOCPICharging init = AppDriver.next(pay, InitialiseOCPICharging.class);
        waitForNext(init);
        RoamingChargingStatusActivity status = AppDriver.next(init, RoamingChargingStatusActivity.class);
        waitForStatus(status, "Charging in Progress");
        double kwh = Double.parseDouble(status.binding.energyConsumeValue.getText().toString().replace(" kW", ""));
        assertEquals(Math.round(20 + kwh / 30.2 * 100) + " %", status.binding.batteryChargedValue.getText().toString());
        status.binding.chargingStopBtn.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        waitForStatus(status, "Charging Stopped");
    }
}
