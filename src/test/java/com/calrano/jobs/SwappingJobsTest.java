/*
 * Robolectric tests that drive the battery-swapping screens after a real log-in. Each test calls
 * swappingHome first, which gives the shadow location manager a fix, logs in through the launch
 * screen and builds the swapping home directly; AppDriver.next then picks up each screen that the
 * one before started. Tests that change the backend's JSON state do so while holding a lock on the
 * backend object, and put the old value back in a finally block. The filter test does the same
 * with the static Constants.isGoogleMap flag. The swap test moves the rack with SwappingRoutes
 * only after settled shows no "please wait" dialog, then uses pollUntil to advance the clock until
 * the screen's poll reports the change.
 */
package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.AppDriver;
import com.calrano.GlobalConstants.Constants;
import com.calrano.backend.SwappingRoutes;
import com.calrano.evsp.PostSwappingStationFeedback;
import com.calrano.evsp.swappingModule.AssignProduct;
import com.calrano.evsp.swappingModule.PowerSubscriptionPlanActivity;
import com.calrano.evsp.swappingModule.ProductSettings;
import com.calrano.evsp.swappingModule.ReserveBattery;
import com.calrano.evsp.swappingModule.ScanStationQRCode;
import com.calrano.evsp.swappingModule.SubscriptionsActivity;
import com.calrano.evsp.swappingModule.SwapBatteryActivity;
import com.calrano.evsp.swappingModule.SwappingDetailsActivity;
import com.calrano.evsp.swappingModule.SwappingFilterActiviy;
import com.calrano.evsp.swappingModule.SwappingMapMyIndiaActivity;
import com.calrano.evsp.swappingModule.SwappingStationInfo;
import com.calrano.techperspect.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.weldazo.layers.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * Battery swapping jobs (H1-H6). No screen of the app opens the swapping screens, so each starts
 * as Android would, with the extras the app's own callers pass, after a real log-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SwappingJobsTest {
    /**
     * Every test except the door-by-door swap logs in with this account; the swap logs in as a
     * separate account.
     */
    private static final String RIDER = "9876500020", RIDER_PASSWORD = "Swap@123";
    private static final String DOMLUR = "Domlur Battery Swap", EJIPURA = "Ejipura Battery Swap";

    /** Logs the user in with the phone between the two outlets, then starts the swapping home. */
    private static SwappingMapMyIndiaActivity swappingHome(String login, String password) throws Exception {
        // Both the GPS and network providers are switched on and given the same fix, so the app
        // gets that position whichever provider it reads. Each fix carries the current time as its
        // time stamp rather than zero.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(12.9568);
            l.setLongitude(77.6326);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
        // The log-in has to finish first, because the swapping home is built directly rather than
        // started by another screen. setup() runs the home through create, start and resume.
        AppDriver.logIn(AppDriver.launch(), login, password);
        return Robolectric.buildActivity(SwappingMapMyIndiaActivity.class).setup().get();
    }

    /**
     * Titles of the Marker overlays in overlay order; any other overlay kind is skipped. The
     * filter test compares this list with List.equals, so it fails if any extra marker is present.
     */
    private static List<String> outlets(SwappingMapMyIndiaActivity home) {
        return home.mMapView.getOverlays().stream().filter(o -> o instanceof Marker).map(o -> ((Marker) o).getTitle()).collect(Collectors.toList());
    }

    /**
     * get() throws when no marker has that title, so each caller first waits until outlets(...)
     * contains it.
     */
    private static Marker marker(SwappingMapMyIndiaActivity home, String title) {
        return (Marker) home.mMapView.getOverlays().stream().filter(o -> o instanceof Marker && title.equals(((Marker) o).getTitle())).findFirst().get();
    }

    /** Waits for the condition; a timeout names what the screen showed. */
    private static void await(String what, android.app.Activity on, BooleanSupplier done) throws InterruptedException {
        // Keeps the original failure as the cause and adds the screen's text, so a timeout shows
        // what was actually on screen.
        try {
            AppDriver.waitFor(what, done);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; screen: " + AppDriver.screen(on), e);
        }
    }

    /**
     * Reads the list as it stands without scrolling it. A row that is not laid out cannot be
     * counted, which is unlike the scrolling rows helper in StationJobsTest.
     */
    private static List<String> rows(RecyclerView list) {
        return AppDriver.texts(list);
    }

    /** The rack's poll runs every 10 s: lets the clock run on a poll at a time, each answered before the next, until the condition holds. */
    private static void pollUntil(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each round, so nothing happens if it already holds.
        // There are at most ten rounds of 10 s each, 100 s of main-looper time in total. The final
        // waitFor fails with the given name if the condition still does not hold.
        for (int i = 0; i < 10 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            settled();
        }
        AppDriver.waitFor(what, done);
    }

    /** H1: the swapping home shows the outlets; a marker opens the outlet's details and batteries; a battery is reserved. */
    @Test
    public void riderOpensAnOutletAndReservesABattery() throws Exception {
        SwappingMapMyIndiaActivity home = swappingHome(RIDER, RIDER_PASSWORD);
        // Both outlets must be drawn before a marker is clicked, because marker(...) fails when
        // the title is missing.
        AppDriver.waitFor("the two outlets", () -> outlets(home).contains(DOMLUR) && outlets(home).contains(EJIPURA));

        home.mMapView.performMarkerClick(marker(home, DOMLUR));
        SwappingStationInfo info = AppDriver.next(home, SwappingStationInfo.class);
        RecyclerView batteries = info.findViewById(R.id.outletAvailableBatteries);
        // getAdapter() is checked for null because the batteries list may have no adapter yet. The
        // wait ends only with the Domlur address on screen and exactly two battery rows.
        await("the outlet's details and batteries", info, () -> AppDriver.screen(info).contains("Old Airport Road, Domlur, Bengaluru")
                && batteries.getAdapter() != null && batteries.getAdapter().getItemCount() == 2);
        assertTrue(AppDriver.screen(info), AppDriver.screen(info).contains("06:00 - 22:00"));

        // The booking row opens the reservation screen for this outlet.
        info.findViewById(R.id.outletbookStationLL).performClick();
        ReserveBattery reserve = AppDriver.next(info, ReserveBattery.class);
        reserve.findViewById(R.id.reserveBattery).performClick();
        // The latest dialog is the reservation confirmation, and its okay button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.okay).performClick();
        // The reservation screen closing marks the end of the request, and only after that is the
        // toast checked.
        AppDriver.waitFor("the reservation", reserve::isFinishing);
        assertEquals("Batteries reserved", ShadowToast.getTextOfLatestToast());
    }

    /** H1: a review from the outlet's REVIEWS tab is stored for that outlet, and the outlet opens again after it, listing it under REVIEWS. */
    @Test
    public void riderReviewsAnOutlet() throws Exception {
        SwappingMapMyIndiaActivity home = swappingHome(RIDER, RIDER_PASSWORD);
        AppDriver.waitFor("the outlets", () -> outlets(home).contains(DOMLUR));
        home.mMapView.performMarkerClick(marker(home, DOMLUR));
        SwappingStationInfo info = AppDriver.next(home, SwappingStationInfo.class);
        AppDriver.tapTab(info, R.id.tabs, R.id.container, 1);
        info.findViewById(R.id.swappingfeedBackButton).performClick();
        PostSwappingStationFeedback post = AppDriver.next(info, PostSwappingStationFeedback.class);
        // fields and typed are parallel arrays: each entry of typed goes into the field at the
        // same index.
        int[] fields = {R.id.Title, R.id.Name, R.id.Email, R.id.Review, R.id.Suggestion};
        String[] typed = {"Quick swap", "Ravi", "ravi@example.com", "Swapped in two minutes", "More racks"};
        for (int i = 0; i < fields.length; i++) ((EditText) post.findViewById(fields[i])).setText(typed[i]);
        String[] stars = {"OverallExperience", "TimelyResponse", "OverallSatisfaction", "CustomerRating"};
        int[] bars = {R.id.OverallExperience, R.id.TimelyResponse, R.id.OverallSatisfaction, R.id.CustomerRating};
        // The bars get 5, 4, 3 and 2 stars, so each stored value shows which bar it came from.
        for (int i = 0; i < bars.length; i++) ((RatingBar) post.findViewById(bars[i])).setRating(5 - i);
        // A top-level domain longer than four letters is a well-formed address too: the review goes through.
        ((EditText) post.findViewById(R.id.Email)).setText("ravi@example.energy");
        post.findViewById(R.id.SubmitFeedback).performClick();
        AppDriver.waitFor("the thank-you", post::isFinishing);
        assertEquals(post.getString(R.string.feedbackSuccess), ShadowToast.getTextOfLatestToast());

        JsonObject stored = null;
        // Asks the feedback API for entries with filter key 2001 and keeps the one whose Review
        // matches the typed text. If several match, the last one wins.
        for (JsonElement e : AppDriver.api(post, "Feedback/Feedback/FeedbackDetailGet", AppDriver.json("FilterKey", 2001)).getAsJsonArray())
            if (e.getAsJsonObject().get("Review").getAsString().equals("Swapped in two minutes")) stored = e.getAsJsonObject();
        assertNotNull("no review stored for the outlet", stored);
        // The review must be filed under reference 2001, and the feedback category id must be 6.
        assertEquals(2001, stored.get("ReferenceId").getAsInt());
        assertEquals(6, stored.get("FeedBackCategoryId").getAsInt());
        assertEquals("ravi@example.energy", stored.get("Email").getAsString());
        // The names in stars are also the JSON field names. Each stored value must equal the 5 - i
        // it was given, with no tolerance.
        for (int i = 0; i < stars.length; i++) assertEquals(stars[i], 5 - i, stored.get(stars[i]).getAsDouble(), 0);

        // After a successful post, the feedback screen starts the outlet's details screen again.
        SwappingStationInfo again = AppDriver.next(post, SwappingStationInfo.class);
        await("the same outlet's details", again, () -> AppDriver.screen(again).contains(DOMLUR)
                && AppDriver.screen(again).contains("Old Airport Road, Domlur, Bengaluru"));
        // The reopened outlet lists the posted review under its REVIEWS tab.
        AppDriver.tapTab(again, R.id.tabs, R.id.container, 1);
        RecyclerView reviews = again.findViewById(R.id.swappingrecycler_view);
        await("the posted review under REVIEWS", again, () -> rows(reviews).contains("Swapped in two minutes"));
    }

    /**
     * H2: a rack's QR code leads door by door through a swap of the rider's two used batteries (each in at a free door, a
     * charged one out of another) to the swapping home; other codes are ignored.
     */
    @Test
    public void riderSwapsABatteryDoorByDoor() throws Exception {
        // The swap uses a different account from the rider above.
        swappingHome("9876500031", "Rack@123");
        ScanStationQRCode scan = Robolectric.buildActivity(ScanStationQRCode.class).setup().get();
        // A bare rack number is not the JSON the scanner expects: nothing is started and the
        // scanner stays open.
        scan.handleResult(new Result("RACK-EJP-01", null, null, BarcodeFormat.QR_CODE));
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());

        // A JSON code with an outlet id and a rack number opens the swap screen for that rack.
        scan.handleResult(new Result("{\"OutletId\":2002,\"RackIdentificationNumber\":\"RACK-EJP-01\"}", null, null, BarcodeFormat.QR_CODE));
        SwapBatteryActivity swap = AppDriver.next(scan, SwapBatteryActivity.class);
        // The first instruction tells the rider to put a used battery in at door 6.
        AppDriver.waitFor("the door for the first used battery", () -> doors(swap).contains(swap.getString(R.string.open_door_no, "6")));
        // The OK row stays hidden until the whole swap is done.
        assertEquals(View.GONE, swap.okButtonLayout.getVisibility());

        // The rack is changed only once no progress dialog shows, matching the order a rider would
        // follow.
        settled();
        // Puts used battery 7010 behind door 6; the call must report success.
        assertTrue(SwappingRoutes.putBattery(AppDriver.backend(), 6, 7010));
        // The clock must run for the screen's next poll to see the battery. The answer names door
        // 4 for the first charged battery.
        pollUntil("the door of the first charged battery", () -> doors(swap).contains(swap.getString(R.string.remove_charged_battery_door_no, "4")));
        settled();
        assertTrue(SwappingRoutes.takeBattery(AppDriver.backend(), 4));
        // The second door is for the other used battery, not for the charged one just taken out.
        pollUntil("the door for the second used battery", () -> doors(swap).contains(swap.getString(R.string.open_door_no, "4")));
        settled();
        // The second used battery, 7011, goes into door 4, the door just emptied.
        assertTrue(SwappingRoutes.putBattery(AppDriver.backend(), 4, 7011));
        // Door 7 holds the second charged battery.
        pollUntil("the door of the second charged battery", () -> doors(swap).contains(swap.getString(R.string.remove_charged_battery_door_no, "7")));
        settled();
        assertTrue(SwappingRoutes.takeBattery(AppDriver.backend(), 7));
        // Once both batteries have been swapped, a poll makes the OK row visible.
        pollUntil("the finished swap", () -> swap.okButtonLayout.getVisibility() == View.VISIBLE);

        assertTrue(swap.okButton.isShown());
        swap.okButton.performClick();
        // The OK button starts the swapping home with NEW_TASK and CLEAR_TASK, so the home
        // replaces every screen of the task.
        Intent home = shadowOf(swap).getNextStartedActivity();
        assertEquals(SwappingMapMyIndiaActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        // The home is rebuilt from that exact intent to check that it loads its outlets again.
        SwappingMapMyIndiaActivity back = Robolectric.buildActivity(SwappingMapMyIndiaActivity.class, home).setup().get();
        AppDriver.waitFor("the swapping home", () -> outlets(back).contains(EJIPURA));
    }

    /** Waits until the swap screen's "please wait" is gone, as a rider does before acting at the rack. */
    private static void settled() throws InterruptedException {
        // Looks at every dialog shown so far and passes once no ProgressDialog among them is still
        // showing.
        AppDriver.waitFor("the rack's answer", () -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** What the swap screen's rows (one per door) show. */
    private static List<String> doors(SwapBatteryActivity swap) {
        return AppDriver.rows(swap.recyclerView);
    }

    /** H3: the filter, opened from the swapping home, finds outlets by battery type (kept when it is reopened) and by name; its result reloads the home. */
    @Test
    public void riderFiltersOutletsByBatteryTypeAndByName() throws Exception {
        SwappingMapMyIndiaActivity home = swappingHome(RIDER, RIDER_PASSWORD);
        // The flag is static and would carry over into later tests, so its old value is kept here
        // and restored in the finally block.
        boolean googleMap = Constants.isGoogleMap;
        // An organisation on MapmyIndia maps: the filter then hands its result to the swapping home.
        Constants.isGoogleMap = false;
        try {
            home.filterButton.performClick();
            SwappingFilterActiviy filter = AppDriver.next(home, SwappingFilterActiviy.class);
            // The battery types load asynchronously, so the test waits for the wanted type before
            // ticking it.
            await("the battery types", filter, () -> rows(filter.batteryList).contains("Li-ion 48V 30Ah"));
            // Clicking the box, rather than calling setChecked, runs its click handling. Only
            // boxes whose text is exactly the wanted type are clicked.
            for (int i = 0; i < filter.batteryList.getChildCount(); i++) {
                CheckBox type = filter.batteryList.getChildAt(i).findViewById(R.id.batteryCheckBox);
                if (type.getText().toString().equals("Li-ion 48V 30Ah")) type.performClick();
            }
            // Spinner position 1 must read "10 km", as the next line checks.
            filter.radiusSpinner.setSelection(1);
            assertEquals("10 km", filter.radiusSpinner.getSelectedItem());
            filter.submitButton.performClick();
            AppDriver.waitFor("the filter's result", () -> shadowOf(filter).peekNextStartedActivity() != null);
            SwappingMapMyIndiaActivity byType = AppDriver.next(filter, SwappingMapMyIndiaActivity.class);
            // List.equals needs Domlur alone: Ejipura must be filtered out.
            await("the outlet stocking that type", byType, () -> outlets(byType).equals(List.of(DOMLUR)));

            // Reopened, the filter shows the saved type ticked, and Apply with a wider radius still keeps to it.
            byType.filterButton.performClick();
            SwappingFilterActiviy saved = AppDriver.next(byType, SwappingFilterActiviy.class);
            await("the saved type ticked", saved, () -> ticked(saved).equals(List.of("Li-ion 48V 30Ah")));
            // Position 2 is "20 km": the wider radius must still keep to the saved type.
            saved.radiusSpinner.setSelection(2);
            assertEquals("20 km", saved.radiusSpinner.getSelectedItem());
            saved.submitButton.performClick();
            AppDriver.waitFor("the filter's result", () -> shadowOf(saved).peekNextStartedActivity() != null);
            SwappingMapMyIndiaActivity bySaved = AppDriver.next(saved, SwappingMapMyIndiaActivity.class);
            await("still only the outlet stocking that type", bySaved, () -> outlets(bySaved).equals(List.of(DOMLUR)));

            bySaved.filterButton.performClick();
            SwappingFilterActiviy again = AppDriver.next(bySaved, SwappingFilterActiviy.class);
            // Switches the filter into its by-name mode before typing.
            again.filterByNameRadio.performClick();
            again.nameInput.setText("Ejip");
            // Lets the clock run 300 ms so work delayed after typing can fill the name
            // suggestions.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            // "Ejip" has to offer exactly one suggestion, the Ejipura outlet.
            AppDriver.waitFor("the outlet names offered", () -> again.outletNameAdapter.getCount() == 1
                    && EJIPURA.equals(again.outletNameAdapter.getItem(0).getOutletName()));
            // The full name goes in before searching, and the map must then show that outlet
            // alone.
            again.nameInput.setText(EJIPURA);
            again.searchByNameButton.performClick();
            AppDriver.waitFor("the filter's result", () -> shadowOf(again).peekNextStartedActivity() != null);
            SwappingMapMyIndiaActivity byName = AppDriver.next(again, SwappingMapMyIndiaActivity.class);
            AppDriver.waitFor("the outlet of that name", () -> outlets(byName).equals(List.of(EJIPURA)));
        } finally {
            Constants.isGoogleMap = googleMap;
        }
    }

    /** The battery types the filter shows ticked. */
    private static List<String> ticked(SwappingFilterActiviy filter) {
        // Reads only the list's current children, so a type that is not laid out is never counted
        // as ticked.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < filter.batteryList.getChildCount(); i++) {
            CheckBox type = filter.batteryList.getChildAt(i).findViewById(R.id.batteryCheckBox);
            if (type.isChecked()) out.add(type.getText().toString());
        }
        return out;
    }

    /** H4: the rider's power subscriptions are listed; a plan bought stays unpaid, so it is not among them. */
    @Test
    public void riderListsPowerSubscriptionsAndBuysOneUnpaid() throws Exception {
        swappingHome(RIDER, RIDER_PASSWORD);
        // The controller is kept so the screen can later be paused and resumed to reload its list.
        ActivityController<SubscriptionsActivity> controller = Robolectric.buildActivity(SubscriptionsActivity.class).setup();
        SubscriptionsActivity mine = controller.get();
        AppDriver.waitFor("the rider's subscription", () -> rows(mine.recyclerView).contains("2027-01-05"));
        // Exactly one subscription, the one ending 2027-01-05, is listed before the purchase.
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());

        mine.purchaseButton.performClick();
        PowerSubscriptionPlanActivity plans = AppDriver.next(mine, PowerSubscriptionPlanActivity.class);
        await("the plans", plans, () -> rows(plans.recyclerView).contains("199"));
        // Clicks the background of the row showing 199 to select that plan; rows not laid out are
        // not searched.
        for (int i = 0; i < plans.recyclerView.getChildCount(); i++) {
            View row = plans.recyclerView.getChildAt(i);
            if (AppDriver.texts(row).contains("199")) row.findViewById(R.id.itemBackground).performClick();
        }
        assertEquals("₹ 199", plans.purchaseAmountText.getText().toString());
        plans.purchaseButton.performClick();
        AppDriver.waitFor("the purchase", plans::isFinishing);
        // The toast must say the plan takes effect "once paid", since the bought plan is unpaid.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("once paid"));

        // Resuming installs a new adapter, so waiting for a different instance shows that the
        // reload has happened.
        RecyclerView.Adapter<?> before = mine.recyclerView.getAdapter();
        controller.pause().resume();
        AppDriver.waitFor("the list again", () -> mine.recyclerView.getAdapter() != before);
        // Still one row: the unpaid purchase is not listed.
        assertEquals(1, mine.recyclerView.getAdapter().getItemCount());
    }

    /** H4: once the rider's only subscription is no longer active, the list shown again on coming back is empty. */
    @Test
    public void riderSeesNoSubscriptionOnceTheLastOneEnds() throws Exception {
        swappingHome(RIDER, RIDER_PASSWORD);
        ActivityController<SubscriptionsActivity> controller = Robolectric.buildActivity(SubscriptionsActivity.class).setup();
        SubscriptionsActivity mine = controller.get();
        AppDriver.waitFor("the rider's subscription", () -> rows(mine.recyclerView).contains("2027-01-05"));
        JsonObject sub;
        synchronized (AppDriver.backend()) {
            // Holds a lock on the backend object while editing its shared state. StatusId 3 makes
            // the only subscription inactive, and resuming then shows an empty list.
            sub = ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("swappingSubscriptions").get(0).getAsJsonObject();
            sub.addProperty("StatusId", 3);
        }
        try {
            controller.pause().resume();
            AppDriver.waitFor("the empty list", () -> mine.recyclerView.getAdapter().getItemCount() == 0);
        } finally {
            synchronized (AppDriver.backend()) {
                // Puts back StatusId 1 even when the wait fails, so later tests see the
                // subscription again.
                sub.addProperty("StatusId", 1);
            }
        }
    }

    /** H5: new, cancelled and completed swap records, one tab each. */
    @Test
    public void riderSeesNewCancelledAndCompletedSwapRecords() throws Exception {
        swappingHome(RIDER, RIDER_PASSWORD);
        SwappingDetailsActivity records = Robolectric.buildActivity(SwappingDetailsActivity.class).setup().get();
        // One date per tab, in tab order: new, cancelled, completed.
        String[] tabs = {"2027-01-02 09:30", "2026-11-18 18:00", "2026-10-07 08:15"};
        for (int tab = 0; tab < 3; tab++) {
            records.viewPager.setCurrentItem(tab);
            // Each list loads a moment (up to a second) after its view is made.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String shown = tabs[tab];
            await("tab " + tab, records, () -> AppDriver.screen(records).contains(shown));
            // A date belonging to another tab must not show inside this tab's page.
            for (String other : tabs) if (!other.equals(shown)) assertFalse(AppDriver.screen(records), visibleIn(records, tab, other));
        }
    }

    private static boolean visibleIn(SwappingDetailsActivity records, int tab, String text) {
        // A fragment whose view has not been made yet returns null here, and that counts as not
        // visible.
        View page = records.pagerAdapter.getItem(tab).getView();
        return page != null && AppDriver.texts(page).contains(text);
    }

    /** H6: product settings open the product switches. */
    @Test
    public void productSettingsOpenTheProductSwitches() throws Exception {
        swappingHome(RIDER, RIDER_PASSWORD);
        ProductSettings settings = Robolectric.buildActivity(ProductSettings.class).setup().get();
        // The assign row must show only the product-assign label.
        assertEquals(List.of(settings.getString(R.string.product_assign)), AppDriver.texts(settings.assignProductLayout));
        settings.assignProductLayout.performClick();
        AssignProduct products = AppDriver.next(settings, AssignProduct.class);
        // All three product switches must be visible, and the swapping switch must carry its
        // label.
        for (View s : new View[]{products.chargingSwitch, products.swappingSwitch, products.fleetSwitch}) assertEquals(View.VISIBLE, s.getVisibility());
        assertEquals(products.getString(R.string.product_swapping), products.swappingSwitch.getText().toString());
        // A click must leave the swapping switch checked.
        products.swappingSwitch.performClick();
        assertTrue(products.swappingSwitch.isChecked());
    }
}
