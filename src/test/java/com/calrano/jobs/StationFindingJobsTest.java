package com.calrano.jobs;

import static com.calrano.jobs.AccountJobsTest.organisationMapApi;
import static com.calrano.jobs.StationJobsTest.frame;
import static com.calrano.jobs.StationJobsTest.marker;
import static com.calrano.jobs.StationJobsTest.rows;
import static com.calrano.jobs.StationJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.calrano.AppDriver;
import com.calrano.backend.BackendStandIn;
import com.calrano.evsp.BarcodeActivity;
import com.calrano.evsp.BookChargerNowActivity;
import com.calrano.evsp.BookQuickCharger;
import com.calrano.evsp.ChargingStationVisibility;
import com.calrano.evsp.Preferences;
import com.calrano.evsp.ChargingStationInfo;
import com.calrano.evsp.FilterActivity;
import com.calrano.evsp.InstantBookingActivity;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.MapMyIndiaActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.OTPverify;
import com.calrano.evsp.QucikChargeConfirmationActivity;
import com.calrano.dialog.ViewScheduleDialog;
import com.calrano.fragments.OverViewFragmentFive;
import com.calrano.model.ChargingStationBookingModel;
import com.calrano.model.FilterDataModel;
import com.calrano.techperspect.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.weldazo.MapmyIndiaMapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/** Jobs B1-B4, B6, C2, C3 at a quick-charge station of their own (Whitefield), with users of their own. */
@RunWith(RobolectricTestRunner.class)
public class StationFindingJobsTest {
    private static final String WHITEFIELD = "Whitefield Quick Charge";
    private static final double LAT = 12.9716, LNG = 77.5946;
    private static final String GUEST = "9876514003";

    /** Logs in with this class's user, standing in central Bengaluru. */
    private static MapsActivity home() throws Exception {
        AppDriver.standAt(LAT, LNG);
        return AppDriver.logIn(AppDriver.launch(), "9876514001", "Station@123");
    }

    /**
     * In an organisation on the MapmyIndia map (the caller sets it and sets it back), this class's guest logs in from the
     * launcher with the OTP, which opens the MapmyIndia home (a password login always opens MapsActivity); the permissions
     * given are not granted yet.
     */
    static ActivityController<MapMyIndiaActivity> mapmyIndiaHome(String... notGranted) throws Exception {
        LoginActivity login = AppDriver.launch();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(notGranted);
        ((EditText) login.findViewById(R.id.loginID)).setText(GUEST);
        ((CheckBox) login.findViewById(R.id.guestUser)).setChecked(true);
        login.findViewById(R.id.btnlogin).performClick();
        AppDriver.waitFor("the OTP screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        OTPverify otp = AppDriver.next(login, OTPverify.class);
        ((EditText) otp.findViewById(R.id.txtotp)).setText(AppDriver.backend().otpOf(GUEST));
        otp.findViewById(R.id.btnlogin).performClick();
        AppDriver.waitFor("the home map", () -> shadowOf(otp).peekNextStartedActivity() != null);
        Intent home = shadowOf(otp).getNextStartedActivity();
        assertEquals(MapMyIndiaActivity.class.getName(), home.getComponent().getClassName());
        return Robolectric.buildActivity(MapMyIndiaActivity.class, home).setup();
    }

    private static List<String> titles(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        return titles;
    }

    /** Filters by radius (an entry of the filter's radius list) and, when given, one connector type; returns the map it opens. */
    private static MapsActivity filter(MapsActivity maps, String radius, String connector) throws Exception {
        maps.findViewById(R.id.filter_icon).performClick();
        FilterActivity filter = AppDriver.next(maps, FilterActivity.class);
        filter.findViewById(R.id.button).performClick();
        // The rating choices are one group: picking "any" after "4 stars" leaves only "any" chosen, as submit reads the first checked.
        RadioButton four = filter.findViewById(R.id.radio4), any = filter.findViewById(R.id.radioany);
        four.performClick();
        any.performClick();
        assertFalse("4 stars stays chosen beside any rating", four.isChecked());
        Spinner radii = filter.findViewById(R.id.raius_tv);
        // Opened from a filtered map, the filter shows the radius that map was filtered with.
        FilterDataModel applied = (FilterDataModel) maps.getIntent().getSerializableExtra("filterData");
        if (applied != null) assertEquals(applied.getCircleRadius() + " km", radii.getSelectedItem());
        for (int i = 0; i < radii.getCount(); i++) if (radius.equals(radii.getItemAtPosition(i))) radii.setSelection(i);
        if (connector != null) {
            int[] points = {R.id.pointOne, R.id.pointTwo, R.id.pointThree};
            AppDriver.waitFor("the connector types", () -> AppDriver.texts(filter.getWindow().getDecorView()).contains(connector));
            for (int id : points) {
                CheckBox box = filter.findViewById(id);
                if (connector.equals(box.getText().toString())) box.setChecked(true);
            }
        }
        filter.findViewById(R.id.btnSubmit).performClick();
        AppDriver.waitFor("the filtered map", () -> shadowOf(filter).peekNextStartedActivity() != null);
        return AppDriver.next(filter, MapsActivity.class);
    }

    /** Taps the Whitefield marker and returns its details screen with the overview shown. */
    private static ChargingStationInfo openWhitefield(MapsActivity maps) throws Exception {
        ChargingStationInfo info = openStation(maps, WHITEFIELD);
        shows(info, info.getWindow().getDecorView(), "ITPL Main Road, Whitefield");
        return info;
    }

    /** Taps the station's marker and returns the details screen it opens. */
    private static ChargingStationInfo openStation(MapsActivity maps, String name) throws Exception {
        GoogleMap map = AppDriver.map(maps);
        map.performMarkerClick(marker(map, name));
        return AppDriver.next(maps, ChargingStationInfo.class);
    }

    // B1: once the phone reports its position, the radius picked on the map is drawn around the user.
    @Test
    public void b1_radiusCircleIsDrawnAroundTheUser() throws Exception {
        MapsActivity maps = home();
        GoogleMap map = AppDriver.map(maps);
        marker(map, WHITEFIELD);
        // A logged-in end user's map offers neither the guest's login nor the guest's upgrade.
        List<String> shown = AppDriver.texts(maps.getWindow().getDecorView());
        assertFalse(shown.toString(), shown.contains("Login") || shown.contains("Switch to normal"));
        radiusIsDrawnAroundTheUser(maps, map);
    }

    /** A fix arrives while the map is open (the map listens on its own LocationManager); the radius picked is drawn around it. */
    private static void radiusIsDrawnAroundTheUser(MapsActivity maps, GoogleMap map) throws Exception {
        LocationManager lm = (LocationManager) maps.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        frame();
        ((Spinner) maps.findViewById(R.id.raius_tv)).setSelection(1);
        AppDriver.waitFor("the radius circle", () -> map.getCircles().stream().anyMatch(c -> c.getRadius() == 5000));
        Circle circle = map.getCircles().stream().filter(c -> c.getRadius() == 5000).findFirst().get();
        assertEquals(new LatLng(LAT, LNG), circle.getCenter());
    }

    // B1, B3: a 10 km radius leaves out the stations farther away; 20 km with the LECCS connector leaves only the station that has one.
    @Test
    public void b1b3_radiusAndConnectorFilterChangeTheMarkers() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), WHITEFIELD);
        // The user's map radius (25 km, none of the filter's entries) is the filter's default.
        AppDriver.waitForPreferences(maps);
        MapsActivity near = filter(maps, "10 km", null);
        GoogleMap nearMap = AppDriver.map(near);
        marker(nearMap, "MG Road Fast Charge");
        assertTrue(titles(nearMap).toString(), !titles(nearMap).contains(WHITEFIELD) && !titles(nearMap).contains("Airport Road Plaza"));
        MapsActivity leccs = filter(near, "20 km", "LECCS");
        GoogleMap leccsMap = AppDriver.map(leccs);
        marker(leccsMap, WHITEFIELD);
        assertEquals(List.of(WHITEFIELD), titles(leccsMap));
    }

    // B1 rule: a user who chooses to see only available stations no longer finds the busy one on the map.
    @Test
    public void b1_onlyAvailableStationsPreferenceHidesTheBusyStation() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), "Indiranagar Hub");
        AppDriver.tapDrawer(maps, "Settings");
        Preferences prefs = AppDriver.next(maps, Preferences.class);
        prefs.findViewById(R.id.chargingStationVisibilityLL).performClick();
        ChargingStationVisibility visibility = AppDriver.next(prefs, ChargingStationVisibility.class);
        CompoundButton publicStations = visibility.findViewById(R.id.showPublicCS);
        AppDriver.waitFor("the stored visibility", publicStations::isChecked);
        ((CompoundButton) visibility.findViewById(R.id.showDisconnectedStations)).setChecked(true);
        AppDriver.waitFor("the saved preference", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // Back on the map, which reloads its stations on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(maps);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(maps);
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the reloaded markers", () -> titles(map).contains(WHITEFIELD) && !titles(map).contains("Indiranagar Hub"));
    }

    // B1: a sort tapped while the phone's location is off asks for it; once it is on and the user is back, the map's
    // stations are drawn again.
    @Test
    public void b1_stationsComeBackWhenLocationIsTurnedOnForASort() throws Exception {
        MapsActivity maps = home();
        GoogleMap map = AppDriver.map(maps);
        marker(map, WHITEFIELD);
        AppDriver.waitForPreferences(maps);
        AppDriver.openList(maps);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER})
            shadowOf(lm).setProviderEnabled(provider, false);
        maps.findViewById(R.id.sort_by_distance).performClick();
        String ask = maps.getString(R.string.NoLocation);
        Dialog[] prompt = new Dialog[1];
        AppDriver.waitFor("the location prompt", () -> (prompt[0] = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && AppDriver.texts(d.getWindow().getDecorView()).contains(ask)).findFirst().orElse(null)) != null);
        prompt[0].findViewById(android.R.id.button1).performClick();
        // In the location settings the prompt opens, the user turns location on and comes back to the map.
        AppDriver.standAt(LAT, LNG);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(maps);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(maps);
        AppDriver.waitFor("the reloaded markers", () -> titles(map).contains(WHITEFIELD));
    }

    // B1: a user who has since denied the location permission is told why it is needed when reloading the map's stations from
    // the drawer, and OK asks for it again.
    @Test
    public void b1_okOnThePermissionRationaleAsksForLocationAgain() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), WHITEFIELD);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        try {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(location);
            shadowOf(maps.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
            AppDriver.tapDrawer(maps, "Charging Stations");
            AppDriver.waitFor("the rationale", () -> {
                AppDriver.frame(maps);
                View ok = maps.findViewById(com.google.android.material.R.id.snackbar_action);
                return ok != null && ok.isShown() && ok.getWidth() > 0;
            });
            maps.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
            assertEquals(List.of(location), List.of(shadowOf(maps).getLastRequestedPermission().requestedPermissions));
        } finally {
            shadowOf(maps.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, false);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        }
    }

    /** What a home map asks for on its first launch without location (request 10). */
    private static final String[] ASKED_ON_FIRST_LAUNCH = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** The screen asked for location on its first launch (request 10); the user allows all it asks for. */
    private static void allowsWhatItAsksOnFirstLaunch(Activity asking) {
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // 0 is PERMISSION_GRANTED.
        asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
    }

    // B1: on first launch the home map asks for location; once the user grants it, the radius is drawn around the user.
    @Test
    public void b1_homeMapFollowsTheUserOnceLocationIsGranted() throws Exception {
        try {
            LoginActivity login = AppDriver.launch();
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ASKED_ON_FIRST_LAUNCH);
            MapsActivity asking = AppDriver.logIn(login, "9876514001", "Station@123");
            allowsWhatItAsksOnFirstLaunch(asking);
            MapsActivity maps = AppDriver.next(asking, MapsActivity.class);
            radiusIsDrawnAroundTheUser(maps, AppDriver.map(maps));
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED_ON_FIRST_LAUNCH);
        }
    }

    // B1: on first launch the MapmyIndia home asks for location; once the user grants it, the stations are drawn.
    @Test
    public void b1_mapmyIndiaHomeDrawsTheStationsOnceLocationIsGranted() throws Exception {
        organisationMapApi(0);
        try {
            AppDriver.standAt(LAT, LNG);
            ActivityController<MapMyIndiaActivity> home = mapmyIndiaHome(ASKED_ON_FIRST_LAUNCH);
            allowsWhatItAsksOnFirstLaunch(home.get());
            MapMyIndiaActivity again = AppDriver.next(home.get(), MapMyIndiaActivity.class);
            AppDriver.waitFor("the stations", () -> ((MapmyIndiaMapView) again.findViewById(R.id.map)).getMapView().getOverlays().stream()
                    .anyMatch(o -> o instanceof com.weldazo.layers.Marker && "MG Road Fast Charge".equals(((com.weldazo.layers.Marker) o).getTitle())));
        } finally {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ASKED_ON_FIRST_LAUNCH);
            organisationMapApi(1);
        }
    }

    // B2: "Sort by distance" sorts the list nearest first.
    @Test
    public void b2_sortByDistanceListsTheNearestStationFirst() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), WHITEFIELD);
        // The list asks for stations within the user's map radius, which the preferences bring.
        AppDriver.waitForPreferences(maps);
        RecyclerView list = AppDriver.openList(maps);
        TextView byDistance = maps.findViewById(R.id.sort_by_distance);
        assertEquals("Sort by distance", byDistance.getText().toString());
        byDistance.performClick();
        List<String> nearestFirst = List.of("MG Road Fast Charge", "Indiranagar Hub", "Koramangala Roaming Point", "Airport Road Plaza", WHITEFIELD);
        AppDriver.waitFor("the list sorted by distance", () -> {
            List<String> shown = new ArrayList<>(rows(list));
            shown.retainAll(nearestFirst);
            return shown.equals(nearestFirst);
        });
    }

    // B2: on the MapmyIndia home, the favourites sort tapped before the phone has a fix answers (the guest has none) instead of
    // crashing.
    @Test
    public void b2_favouritesSortBeforeAFixOnTheMapmyIndiaHome() throws Exception {
        organisationMapApi(0);
        try {
            MapMyIndiaActivity home = mapmyIndiaHome().get();
            // The user drags the list's sheet up (this home's "show list" row takes no tap).
            BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(home.findViewById(R.id.bottom_sheet1));
            sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            AppDriver.waitFor("the open list", () -> {
                AppDriver.frame(home);
                return sheet.getState() == BottomSheetBehavior.STATE_EXPANDED;
            });
            home.findViewById(R.id.sort_by_favourites).performClick();
            AppDriver.settle();
            // All stations widens the favourites to every distance: the guest has none.
            home.findViewById(R.id.allStationButton).performClick();
            String none = home.getString(R.string.noCSAvailable);
            AppDriver.waitFor("the favourites' answer", () -> none.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            organisationMapApi(1);
        }
    }

    // B4: every tab of the station opens with its content: overview, reviews, amenities, photos; a station's connector strip
    // shows each of its tiles.
    @Test
    public void b4_everyStationTabOpens() throws Exception {
        MapsActivity maps = home();
        ChargingStationInfo info = openWhitefield(maps);
        ViewPager pager = info.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        int[] content = {R.id.feedBackButton, R.id.amenities_img_recyclerview, R.id.gridView};
        for (int tab = 1; tab < 4; tab++) {
            pager.setCurrentItem(tab);
            int id = content[tab - 1];
            AppDriver.waitFor("tab " + tab, () -> info.findViewById(id) != null);
        }
        pager.setCurrentItem(0);
        shows(info, info.getWindow().getDecorView(), "9000001401");
        // MG Road's two connectors (CCS2, Type 2) share one strip, sized for two tiles: the second lies on it beside the first.
        ChargingStationInfo mgRoad = openStation(maps, "MG Road Fast Charge");
        OverViewFragmentFive overview = AppDriver.fragment(mgRoad, OverViewFragmentFive.class);
        AppDriver.waitFor("MG Road's connector tiles", () -> overview.getView() != null && overview.dcAdapter != null
                && overview.dcAdapter.getItemCount() == 2);
        RecyclerView strip = overview.getView().findViewById(R.id.charging_points_recycler_view);
        frame();
        View second = strip.getLayoutManager().findViewByPosition(1);
        assertNotNull("the strip lays out no second tile", second);
        assertTrue(AppDriver.texts(second).toString(), AppDriver.texts(second).contains("Type 2"));
        assertTrue("the second tile spans " + second.getLeft() + "-" + second.getRight() + " of a " + strip.getWidth() + " px strip",
                second.getWidth() > 0 && second.getLeft() >= 0 && second.getRight() <= strip.getWidth());
    }

    // B6: by time, 30 minutes at the 30 kW charger (15/kWh) cost 225; by SoC, 20 to 60 % of the user's 50 kWh battery costs 300.
    @Test
    public void b6_estimatesByTimeAndByStateOfCharge() throws Exception {
        ChargingStationInfo info = openWhitefield(home());
        AppDriver.waitFor("the price link", () -> info.findViewById(R.id.viewPrice).isShown());
        info.findViewById(R.id.viewPrice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.waitFor("the estimate dialog", () -> dialog != null && dialog.isShowing());
        CompoundButton byTime = dialog.findViewById(R.id.radioDuration), bySoC = dialog.findViewById(R.id.radioSoC);
        assertTrue(byTime.getVisibility() == View.VISIBLE && bySoC.getVisibility() == View.VISIBLE);
        // No mode's fields show before a mode is chosen.
        for (int id : new int[] {R.id.durationLL, R.id.socLL, R.id.unitLL}) assertEquals(View.GONE, dialog.findViewById(id).getVisibility());
        TextView price = dialog.findViewById(R.id.priceValue);
        byTime.setChecked(true);
        ((EditText) dialog.findViewById(R.id.durationValue)).setText("30");
        assertEquals("₹ 225.0", price.getText().toString());
        // A duration with a decimal is priced too: 7.5 minutes cost 56.25.
        ((EditText) dialog.findViewById(R.id.durationValue)).setText("7.5");
        assertEquals("₹ 56.25", price.getText().toString());
        Spinner battery = dialog.findViewById(R.id.batteryCapacity);
        AppDriver.waitFor("the battery capacity", () -> battery.getAdapter() != null && battery.getSelectedItem() != null);
        assertEquals("50", battery.getSelectedItem().toString());
        bySoC.setChecked(true);
        frame(); // the SoC fields show and their battery list takes the user's battery
        ((EditText) dialog.findViewById(R.id.currentSoC)).setText("20");
        ((EditText) dialog.findViewById(R.id.finalSoC)).setText("60");
        assertEquals("₹ 300.0", price.getText().toString());
        dialog.findViewById(R.id.closeButton).performClick();
        assertFalse(dialog.isShowing());
    }

    // C2: tapping the station's CCS2 tile lists its chargers; choosing one opens the quick-charge confirmation for it.
    @Test
    public void c2_quickChargeFromAStationTile() throws Exception {
        ChargingStationInfo info = openWhitefield(home());
        OverViewFragmentFive overview = loadedOverview(info);
        RecyclerView tiles = overview.getView().findViewById(R.id.charging_points_recycler_view);
        // The organisation's wallet is on (CPO setting CSK68): the station shows no wallet note and the tap no wallet warning.
        View walletNote = overview.getView().findViewById(R.id.wallet_note);
        AppDriver.waitFor("the station's wallet setting", () -> walletNote.getVisibility() == View.GONE);
        View tile = tiles.getLayoutManager().findViewByPosition(0);
        // The user sees what they tap: the tile names its connector type.
        assertTrue(AppDriver.texts(tile).toString(), AppDriver.texts(tile).contains("CCS2"));
        tile.performClick();
        assertFalse(info.getString(R.string.wallet_disable_station).equals(ShadowToast.getTextOfLatestToast()));
        AppDriver.waitFor("the charger list", () -> shadowOf(info).peekNextStartedActivity() != null);
        BookQuickCharger chargers = AppDriver.next(info, BookQuickCharger.class);
        RecyclerView list = chargers.findViewById(R.id.chargersList);
        AppDriver.waitFor("the free charger", () -> list.getAdapter() != null && rows(list).contains("WFD-DC-1 (Connector 1)"));
        // The connector choice reads before the charger list it filters.
        LayoutJobsTest.assertReadsDown(chargers.getWindow().getDecorView(), R.id.connectorTypeSpinner, R.id.chargersList);
        // The faulted charger is listed without a free window, so it offers no quick charge.
        View faulted = AppDriver.row(list, "WFD-DC-3 (Connector 3)").itemView;
        assertTrue(AppDriver.texts(faulted).toString(), AppDriver.texts(faulted).contains("Not available for today"));
        assertEquals(View.GONE, faulted.findViewById(R.id.quickChargeBtn).getVisibility());
        // View schedule lists today's slots; a tap on a free ("A") cell marks it grey. The seed user has WFD-DC-1 booked tonight
        // from 23:15 to 23:45: those two quarters read booked (grey, without the "A" a tap needs), the 23:00 one free.
        String other = asSeedUser("BookChargingStation/BookChargingStationDetailsNew", AppDriver.json("ChargingStationChargerId", 14011,
                "DateForBooking", LocalDate.now(), "InTime", "23:15", "OutTime", "23:45", "BookingAmount", 150)).get("ResultCode").getAsString();
        assertTrue("booking refused: " + other, Long.parseLong(other) > 0);
        AppDriver.row(list, "WFD-DC-1 (Connector 1)").itemView.findViewById(R.id.view_schedule).performClick();
        AppDriver.waitFor("the schedule", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.slot_info_list) != null);
        Dialog schedule = ShadowDialog.getLatestDialog();
        RecyclerView slots = schedule.findViewById(R.id.slot_info_list);
        RecyclerView.ViewHolder hour = AppDriver.row(slots, "A");
        TextView free = Stream.of(R.id.first_quarter, R.id.second_quarter, R.id.third_quarter, R.id.forth_quarter)
                .map(id -> (TextView) hour.itemView.findViewById(id)).filter(cell -> "A".contentEquals(cell.getText())).findFirst().get();
        int position = hour.getAdapterPosition(), price = ((GradientDrawable) free.getBackground()).getColor().getDefaultColor();
        free.performClick();
        assertEquals(0xFF757575, ((GradientDrawable) free.getBackground()).getColor().getDefaultColor());
        View late = AppDriver.row(schedule.findViewById(R.id.slot_info_list), texts -> texts.contains("11") && texts.contains("PM")).itemView;
        assertEquals("A", ((TextView) late.findViewById(R.id.first_quarter)).getText().toString());
        for (int id : new int[]{R.id.second_quarter, R.id.third_quarter}) {
            TextView booked = late.findViewById(id);
            assertEquals("", booked.getText().toString());
            assertEquals(0xFF757575, ((GradientDrawable) booked.getBackground()).getColor().getDefaultColor());
        }
        // "Reset timing" clears the tapped cell: it reads free again in its price colour.
        schedule.findViewById(R.id.resetTiming).performClick();
        TextView cleared = AppDriver.rowAt(slots, position).itemView.findViewById(free.getId());
        assertEquals(price, ((GradientDrawable) cleared.getBackground()).getColor().getDefaultColor());
        schedule.findViewById(R.id.closeDialog).performClick();
        asSeedUser("BookChargingStation/CancelledBookingByUser", AppDriver.json("BookingId", other));
        list.scrollToPosition(0);
        frame();
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.quick_charge_cs).performClick();
        QucikChargeConfirmationActivity confirm = AppDriver.next(chargers, QucikChargeConfirmationActivity.class);
        shows(confirm, confirm.getWindow().getDecorView(), "WFD-DC-1");
        // QUICK CHARGE books from now: the booking screen shows today's date, a vehicle added there can be picked,
        // and the booking is stored for today with that vehicle.
        AppDriver.row(list, "WFD-DC-1 (Connector 1)").itemView.findViewById(R.id.quickChargeBtn).performClick();
        InstantBookingActivity instant = AppDriver.next(chargers, InstantBookingActivity.class);
        AppDriver.waitFor("the vehicles", () -> instant.vehicleNumberSpinner.getCount() > 0);
        assertEquals(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")), instant.date.getText().toString());
        instant.findViewById(R.id.addNewVehicle).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue("no add-vehicle dialog", add != null && add.isShowing() && add.findViewById(R.id.submitvehiclebtn) != null);
        ServiceJobsTest.choose(add.findViewById(R.id.manufacturerSpinner), "MG");
        ServiceJobsTest.choose(add.findViewById(R.id.modelSpinner), "ZS EV");
        ((EditText) add.findViewById(R.id.addregistrationnumbertxt)).setText("KA53WF1401");
        add.findViewById(R.id.submitvehiclebtn).performClick();
        AppDriver.waitFor("the added vehicle", () -> !add.isShowing() && instant.vehicleModels.toString().contains("KA53WF1401"));
        ServiceJobsTest.choose(instant.vehicleNumberSpinner, "KA53WF1401");
        // The range is the ZS EV's 200 km per 50.3 kWh times the estimated energy; lines the screen never fills are hidden.
        TextView energy = instant.findViewById(R.id.estimate_consumption), range = instant.findViewById(R.id.durationKmVal);
        AppDriver.waitFor("the estimate", () -> energy.getText().length() > 0);
        assertEquals(200 / 50.3 * Double.parseDouble(energy.getText().toString().replace(" kWh", "")), Double.parseDouble(range.getText().toString()), 0.03);
        for (int id : new int[]{R.id.order_by_heading_txt, R.id.btnDuration, R.id.unitconsumed, R.id.estimatePriceText, R.id.discountEstimatePriceText, R.id.discountInstantestimateprice})
            assertFalse(instant.getResources().getResourceEntryName(id), instant.findViewById(id).isShown());
        instant.findViewById(R.id.payandbook).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog asks before booking, naming the slot's times.
        String question = ((TextView) ask.findViewById(android.R.id.message)).getText().toString();
        assertTrue(question, question.matches(instant.getString(R.string.confrimSlot) + " \\d\\d:\\d\\d " + instant.getString(R.string.to) + " \\d\\d:\\d\\d \\?"));
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the booking", () -> shadowOf(instant).peekNextStartedActivity() != null);
        long id = ((ChargingStationBookingModel) shadowOf(instant).getNextStartedActivity().getSerializableExtra("bookingdetails")).getChargingStationBookingId();
        JsonObject stored = AppDriver.api(instant, "BookChargingStation/GetBookingDetailsById", AppDriver.json("FilterKey", id)).getAsJsonObject();
        assertEquals(LocalDate.now().toString(), stored.get("DateForBooking").getAsString());
        assertEquals("KA53WF1401", stored.get("VehicleRegistrationNumber").getAsString());
        // It is stored at the times the dialog named: the in and out times go to the server on the 24-hour clock.
        Matcher named = Pattern.compile("\\d\\d:\\d\\d").matcher(question);
        for (String field : new String[]{"InTime", "OutTime"}) {
            assertTrue(question, named.find());
            assertEquals(field, named.group(), stored.get(field).getAsString());
        }
    }

    // C2: booking a charger ahead for longer than the vehicle needs to fill its battery (30 kW for 3 hours, 50.3 kWh), the row
    // estimates the battery's 50.3 kWh, the energy it prices (at 15 a kWh).
    @Test
    public void c2_bookingAheadEstimatesNoMoreEnergyThanTheBatteryHolds() throws Exception {
        BookChargerNowActivity book = bookingScreen();
        RecyclerView points = book.findViewById(R.id.chargers_recyclerView);
        LocalDateTime out = LocalDateTime.parse(((TextView) book.findViewById(R.id.inTime)).getText(),
                DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.ENGLISH)).plusHours(3);
        book.findViewById(R.id.outTime).performClick();
        android.app.AlertDialog picker = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup dateAndTime = (ViewGroup) shadowOf(picker).getView();
        ((DatePicker) dateAndTime.getChildAt(0)).updateDate(out.getYear(), out.getMonthValue() - 1, out.getDayOfMonth());
        ((TimePicker) dateAndTime.getChildAt(1)).setHour(out.getHour());
        ((TimePicker) dateAndTime.getChildAt(1)).setMinute(out.getMinute());
        RecyclerView.Adapter<?> before = points.getAdapter();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.waitFor("the chargers for the new time", () -> points.getAdapter() != before && points.getAdapter().getItemCount() > 0);
        View row = AppDriver.rowAt(points, 0).itemView;
        assertEquals("50.30", ((TextView) row.findViewById(R.id.estUnits)).getText().toString().trim());
        assertEquals("₹754.50", ((TextView) row.findViewById(R.id.estPrice)).getText().toString());
    }

    // C2 for a user who chose Arabic (the server keeps the choice; the map restarts in it): the row still shows its estimated price.
    @Test
    public void c2_bookingAheadInArabicShowsTheEstimatedPrice() throws Exception {
        String language = "UserPreferences/UserPreferences/UserPreferenceAppLanguageInsertUpdate";
        AppDriver.api((String) null, language, AppDriver.json("EmployeeId", 1401, "AppLanguage", "ar"));
        try {
            MapsActivity first = home();
            AppDriver.waitFor("the map in Arabic", () -> shadowOf(first).peekNextStartedActivity() != null);
            RecyclerView points = bookingScreen(AppDriver.next(first, MapsActivity.class)).findViewById(R.id.chargers_recyclerView);
            String price = ((TextView) AppDriver.rowAt(points, 0).itemView.findViewById(R.id.estPrice)).getText().toString();
            assertTrue(price, price.matches("₹\\d+\\.\\d\\d"));
        } finally {
            AppDriver.api((String) null, language, AppDriver.json("EmployeeId", 1401, "AppLanguage", "en"));
        }
    }

    // C2: booking a charger ahead from its row: when the station has no slot today nor tomorrow (it opens and closes at the
    // same time), View schedule asks for tomorrow once and shows the schedule from tomorrow, with no slot to pick.
    @Test
    public void c2_viewScheduleOfAStationWithNoSlotsAsksForTomorrowOnce() throws Exception {
        RecyclerView points = bookingScreen().findViewById(R.id.chargers_recyclerView);
        BackendStandIn backend = AppDriver.backend();
        JsonObject station = null;
        for (JsonElement e : ((JsonObject) AppDriver.backendField("state")).getAsJsonArray("stations"))
            if (e.getAsJsonObject().get("ChargingStationName").getAsString().equals(WHITEFIELD)) station = e.getAsJsonObject();
        String closeAt = station.get("CloseAt").getAsString();
        try {
            synchronized (backend) {
                station.addProperty("CloseAt", station.get("OpenAt").getAsString());
            }
            Dialog schedule = viewSchedule(points);
            assertEquals(day(LocalDate.now().plusDays(1)), firstDate(schedule));
            assertEquals(View.GONE, schedule.findViewById(R.id.slot_info_list).getVisibility());
            TextView none = schedule.findViewById(R.id.noSlotAvailable);
            assertEquals(View.VISIBLE, none.getVisibility());
            assertEquals("No slot is available right now", none.getText().toString());
            schedule.findViewById(R.id.closeDialog).performClick();
        } finally {
            synchronized (backend) {
                station.addProperty("CloseAt", closeAt);
            }
        }
        // Opened again, the station's slots of today are shown from today.
        Dialog schedule = viewSchedule(points);
        assertEquals(day(LocalDate.now()), firstDate(schedule));
        assertEquals(View.VISIBLE, schedule.findViewById(R.id.slot_info_list).getVisibility());
        schedule.findViewById(R.id.closeDialog).performClick();
    }

    /** The station screen's overview, once its connector tiles and the user's vehicles have loaded. */
    private static OverViewFragmentFive loadedOverview(ChargingStationInfo info) throws Exception {
        OverViewFragmentFive overview = AppDriver.fragment(info, OverViewFragmentFive.class);
        RecyclerView tiles = overview.getView().findViewById(R.id.charging_points_recycler_view);
        AppDriver.waitFor("the connector tiles", () -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 0);
        frame();
        AppDriver.waitFor("the user's vehicles", () -> !overview.vehicles.isEmpty());
        return overview;
    }

    /** Logs in, lists Whitefield's CCS2 chargers and books WFD-DC-1 ahead from its row: the booking screen, with the charger listed. */
    private static BookChargerNowActivity bookingScreen() throws Exception {
        return bookingScreen(home());
    }

    private static BookChargerNowActivity bookingScreen(MapsActivity maps) throws Exception {
        ChargingStationInfo info = openWhitefield(maps);
        OverViewFragmentFive overview = loadedOverview(info);
        RecyclerView tiles = overview.getView().findViewById(R.id.charging_points_recycler_view);
        tiles.getLayoutManager().findViewByPosition(0).performClick();
        AppDriver.waitFor("the charger list", () -> shadowOf(info).peekNextStartedActivity() != null);
        BookQuickCharger chargers = AppDriver.next(info, BookQuickCharger.class);
        RecyclerView list = chargers.findViewById(R.id.chargersList);
        AppDriver.waitFor("the free charger", () -> list.getAdapter() != null && rows(list).contains("WFD-DC-1 (Connector 1)"));
        AppDriver.row(list, "WFD-DC-1 (Connector 1)").itemView.findViewById(R.id.shedule_booking_link).performClick();
        AppDriver.waitFor("the booking screen", () -> shadowOf(chargers).peekNextStartedActivity() != null);
        BookChargerNowActivity book = AppDriver.next(chargers, BookChargerNowActivity.class);
        RecyclerView points = book.findViewById(R.id.chargers_recyclerView);
        AppDriver.waitFor("the charger", () -> points.getAdapter() != null && points.getAdapter().getItemCount() > 0);
        frame();
        return book;
    }

    /** Taps View schedule on the booking screen's first charger and returns the schedule it opens. */
    private static Dialog viewSchedule(RecyclerView points) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.rowAt(points, 0).itemView.findViewById(R.id.view_schedule).performClick();
        AppDriver.waitFor("the schedule", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ViewScheduleDialog
                && ShadowDialog.getLatestDialog().isShowing());
        frame();
        return ShadowDialog.getLatestDialog();
    }

    /** The first date of a schedule's date strip, as it reads ("EEE dd"). */
    private static String firstDate(Dialog schedule) {
        RecyclerView dates = schedule.findViewById(R.id.dateScheduleRecyclerView);
        return AppDriver.texts(dates.getLayoutManager().findViewByPosition(0)).get(0);
    }

    private static String day(LocalDate date) {
        return date.format(DateTimeFormatter.ofPattern("EEE dd"));
    }

    /** A call to the stand-in as the seed user (501), named in the request as the stand-in takes a caller without a token; the parsed answer. */
    private static JsonObject asSeedUser(String path, JsonObject body) throws Exception {
        body.addProperty("CreatedBy", 501);
        return AppDriver.api((String) null, path, body).getAsJsonObject();
    }

    /** Opens the scanner from the map and hands it the scanned text, as the camera would. */
    private static BarcodeActivity scan(MapsActivity maps, String text) throws Exception {
        AppDriver.waitFor("the user's vehicles", () -> {
            maps.findViewById(R.id.scan_qr).performClick();
            return shadowOf(maps).peekNextStartedActivity() != null;
        });
        BarcodeActivity scanner = AppDriver.next(maps, BarcodeActivity.class);
        // Each tap asked the server for the last transaction first; the answers still under way open the scanner again.
        AppDriver.settle();
        while (shadowOf(maps).getNextStartedActivity() != null) frame();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return scanner;
    }

    // C3: a charger's QR in either form ("<code>_<connector>" or JSON) leads to the charge confirmation; a faulted charger is refused.
    @Test
    public void c3_qrCodesOfBothFormsOpenTheChargeScreenAndAFaultedChargerIsRefused() throws Exception {
        MapsActivity maps = home();
        for (String code : new String[]{"WFD-DC-1_1", "{\"QRCode\":\"WFD-LE-2\",\"ConnectorSequenceId\":\"2\"}"}) {
            BarcodeActivity scanner = scan(maps, code);
            AppDriver.waitFor("the connector notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
            AppDriver.waitFor("the charge confirmation", () -> shadowOf(scanner).peekNextStartedActivity() != null);
            assertEquals(QucikChargeConfirmationActivity.class.getName(), shadowOf(scanner).getNextStartedActivity().getComponent().getClassName());
        }
        BarcodeActivity scanner = scan(maps, "WFD-DC-3_3");
        AppDriver.waitFor("the refusal", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Charger WFD-DC-3 is out of order"));
        for (android.content.Intent started; (started = shadowOf(scanner).getNextStartedActivity()) != null; )
            assertTrue(String.valueOf(started), !started.getComponent().getClassName().equals(QucikChargeConfirmationActivity.class.getName()));
        // After the refusal, a scan of text that names no charger is reported as such, not checked as the last code.
        for (String code : new String[]{"hello", "see_you"}) {
            ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
            scanner.handleResult(new Result(code, null, null, BarcodeFormat.QR_CODE));
            AppDriver.waitFor("the invalid-code message for " + code, () -> ShadowDialog.getLatestDialog().isShowing()
                    && AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please scan valid QR Code"));
        }
    }

    // C3: where a scan does not wait for the last payment's check, a corporate user, whose vehicles the map does not load,
    // opens the scanner from the map's QR button.
    @Test
    public void c3_corporateUserOpensTheScannerFromTheMap() throws Exception {
        int page = failedPaymentPage(0);
        try {
            AppDriver.standAt(LAT, LNG);
            MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876514002", "Station@123");
            AppDriver.waitForPreferences(maps);
            maps.findViewById(R.id.scan_qr).performClick();
            AppDriver.next(maps, BarcodeActivity.class);
        } finally {
            failedPaymentPage(page);
        }
    }

    /** Sets the organisation's failed-payment page in the stand-in's settings (CSK12: 1 or 2 check the last payment before a scan); returns the one it had. */
    private static int failedPaymentPage(int page) throws Exception {
        synchronized (AppDriver.backend()) {
            JsonObject state = (JsonObject) AppDriver.backendField("state");
            String org = state.getAsJsonArray("organizations").get(0).getAsJsonObject().get("OrganizationId").getAsString();
            JsonObject settings = state.getAsJsonObject("settings").getAsJsonObject(org);
            int was = settings.get("CSK12").getAsInt();
            settings.addProperty("CSK12", page);
            return was;
        }
    }
}
