package com.calrano.jobs;

import static com.calrano.jobs.ServiceJobsTest.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrano.AppDriver;
import com.calrano.backend.BackendStandIn;
import com.calrano.backend.GeocoderStandIn;
import com.calrano.evsp.MapsActivity;
import com.calrano.routePlanner.AddStopForRouteActivity;
import com.calrano.routePlanner.AddVehicleInRoutePlannerActivity;
import com.calrano.routePlanner.ChangeEVModelActivity;
import com.calrano.routePlanner.DefineRouteActivity;
import com.calrano.routePlanner.FinalRouteReportActivityGoogle;
import com.calrano.routePlanner.GoogleMapRouteActivity;
import com.calrano.routePlanner.RoutePlannerActivity;
import com.calrano.routePlanner.SelectEVModelForRoute;
import com.calrano.routePlanner.SelectLocationActivity;
import com.calrano.techperspect.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** G1: planning a route with a charging stop, booking at the stop and saving the plan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocoderStandIn.class)
public class RoutePlannerJobsTest {

    /**
     * G1: from the drawer, places picked by search, the user's car with 80 % of a 120 km range:
     * the routes show their stations; on the drive the range runs low near Maddur, the user books
     * there (unpaid), the drive ends in the report, and the saved plan is listed.
     */
    @Test
    public void userPlansARouteBooksAChargingStopAndSavesThePlan() throws Exception {
        GoogleMapRouteActivity routes = routesWith(null, null, null);
        TextView stations = routes.findViewById(R.id.stationCount);
        assertEquals("127 km", ((TextView) routes.findViewById(R.id.travelDistance)).getText().toString());
        assertTrue(stations.getText().toString(), stations.getText().toString().startsWith("Stations :"));
        assertNotNull("no Maddur station along the route", marker(map(routes, R.id.googleMapRoute), "Maddur Highway Charge"));
        routes.findViewById(R.id.selectFirstRoute).performClick();

        AddStopForRouteActivity stop = AppDriver.next(routes, AddStopForRouteActivity.class);
        GoogleMap map = map(stop, R.id.googleMapRoute);
        Marker[] maddur = new Marker[1];
        drive("the stations where the range runs low", () -> (maddur[0] = marker(map, "Maddur Highway Charge")) != null);
        assertNotNull("no flag titled Destination", marker(map, "Destination"));
        map.performMarkerClick(maddur[0]);
        TextView name = stop.findViewById(R.id.StationName);
        AppDriver.waitFor("the station card", () -> "Maddur Highway Charge".equals(name.getText().toString()));
        assertEquals(View.GONE, stop.findViewById(R.id.addAndBookStop).getVisibility());
        View addAndBook = stop.findViewById(R.id.addAndBookStopLL);
        assertTrue(addAndBook.isShown());
        addAndBook.performClick();
        AppDriver.waitFor("the booking", () -> "Booking done successfully.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject booking = bookings(stop).get(0).getAsJsonObject();
        assertEquals("Maddur Highway Charge", booking.get("ChargingStationName").getAsString());
        assertEquals(1, booking.get("PaymentStatus").getAsInt());

        drive("the end of the drive", () -> shadowOf(stop).peekNextStartedActivity() != null);
        FinalRouteReportActivityGoogle report = AppDriver.next(stop, FinalRouteReportActivityGoogle.class);
        String shown = AppDriver.screen(report);
        assertTrue(shown, shown.contains("Charging stops: 1") && shown.contains("Maddur Highway Charge"));
        assertEquals(1, bookings(report).size());
        button(report.getWindow().getDecorView(), "Save Route").performClick();
        AppDriver.waitFor("the saved plans", () -> shadowOf(report).peekNextStartedActivity() != null);

        RoutePlannerActivity saved = AppDriver.next(report, RoutePlannerActivity.class);
        RecyclerView list = saved.findViewById(R.id.route_plane_recyclerview);
        AppDriver.waitFor("the plan in the list", () -> AppDriver.rows(list).contains("MG Road, Bengaluru - Mysuru Palace, Mysuru"));
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).contains("Nexon EV"));
        AppDriver.row(list, "MG Road, Bengaluru - Mysuru Palace, Mysuru").itemView.performClick();
        FinalRouteReportActivityGoogle again = AppDriver.next(saved, FinalRouteReportActivityGoogle.class);
        assertTrue(AppDriver.screen(again), AppDriver.screen(again).contains("Charging stops: 1"));
    }

    /**
     * With the organisation's place search on Google's suggestions (CSK29), the user types the start into the route
     * screen's own field and picks the suggestion, then picks the destination: the next step opens the car screen.
     */
    @Test
    public void aStartPickedAmongTheRouteFieldsSuggestionsLeadsOnToTheCar() throws Exception {
        organisationPlaceSuggestions(true);
        try {
            DefineRouteActivity define = defineRoute();
            AutoCompleteTextView start = define.findViewById(R.id.startingPoint);
            start.setText("mg ro");
            AppDriver.waitFor("the suggestions for mg ro", () -> start.getAdapter().getCount() > 0);
            start.showDropDown();
            ListView suggestions = (ListView) find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class);
            suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            suggestions.layout(0, 0, 1080, suggestions.getMeasuredHeight());
            assertEquals("MG Road, Bengaluru", start.getAdapter().getItem(0));
            shadowOf(suggestions).performItemClick(0);
            Dialog placing = ShadowDialog.getLatestDialog();
            AppDriver.waitFor("the picked start", () -> !placing.isShowing());
            choosePlace(define, R.id.endingPoint, "palace", "Mysuru Palace, Mysuru");
            define.findViewById(R.id.nextStep).performClick();
            AppDriver.next(define, SelectEVModelForRoute.class);
        } finally {
            organisationPlaceSuggestions(false);
        }
    }

    /**
     * In a car the user adds in the planner (its model's range shown), with no station where the range (75 % of 80 km)
     * runs low, the user is told, drives on, and the trip ends in a report without stops.
     */
    @Test
    public void withNoStationInReachTheDriveGoesOnToTheReport() throws Exception {
        GoogleMapRouteActivity routes = routesWith("KA09RP7575", "75", "80");
        routes.findViewById(R.id.selectFirstRoute).performClick();
        AddStopForRouteActivity stop = AppDriver.next(routes, AddStopForRouteActivity.class);
        int notices = 0;
        while (shadowOf(stop).peekNextStartedActivity() == null) {
            drive("a notice or the end of the drive", () -> noStationNotice(stop) != null || shadowOf(stop).peekNextStartedActivity() != null);
            Dialog notice = noStationNotice(stop);
            if (notice != null) {
                notices++;
                notice.findViewById(R.id.okay).performClick();
            }
        }
        assertTrue("no notice of the missing stations", notices > 0);
        FinalRouteReportActivityGoogle report = AppDriver.next(stop, FinalRouteReportActivityGoogle.class);
        assertTrue(AppDriver.screen(report), AppDriver.screen(report).contains("Charging stops: 0"));
    }

    /** With a range (100 % of 400 km) that covers the whole route, the drive runs to its end and opens the report without stops. */
    @Test
    public void withRangeForTheWholeRouteTheDriveEndsInTheReport() throws Exception {
        GoogleMapRouteActivity routes = routesWith(null, "100", "400");
        routes.findViewById(R.id.selectFirstRoute).performClick();
        AddStopForRouteActivity stop = AppDriver.next(routes, AddStopForRouteActivity.class);
        drive("the end of the drive", () -> shadowOf(stop).peekNextStartedActivity() != null);
        FinalRouteReportActivityGoogle report = AppDriver.next(stop, FinalRouteReportActivityGoogle.class);
        assertTrue(AppDriver.screen(report), AppDriver.screen(report).contains("Charging stops: 0"));
    }

    /** The user picks the second of the routes offered: the drive and the report carry that route's distance. */
    @Test
    public void theSecondRouteKeepsItsOwnDistance() throws Exception {
        GoogleMapRouteActivity routes = routesWith(null, "100", "400");
        String second = ((TextView) routes.findViewById(R.id.travelDistanceSecond)).getText().toString();
        assertTrue(second, !second.equals(((TextView) routes.findViewById(R.id.travelDistance)).getText().toString()));
        routes.findViewById(R.id.selectSecondRoute).performClick();
        AddStopForRouteActivity stop = AppDriver.next(routes, AddStopForRouteActivity.class);
        drive("the end of the drive", () -> shadowOf(stop).peekNextStartedActivity() != null);
        FinalRouteReportActivityGoogle report = AppDriver.next(stop, FinalRouteReportActivityGoogle.class);
        String shown = AppDriver.screen(report);
        assertTrue(shown, shown.contains("Distance: " + second.substring(0, second.indexOf(" "))));
    }

    /** With a stop on the way there is one route: its card shows the distance and the user can select it. */
    @Test
    public void aRouteThroughAStopCanBeSelected() throws Exception {
        GoogleMapRouteActivity routes = routesWith("Maddur, Mandya", null, null, null);
        assertEquals(View.GONE, routes.findViewById(R.id.cardViewOptionsSecond).getVisibility());
        routes.findViewById(R.id.selectFirstRoute).performClick();
        AppDriver.next(routes, AddStopForRouteActivity.class);
    }

    // ---- helpers ----

    /**
     * Logs in as the route-planner user, picks MG Road to Mysuru Palace by place search and the
     * user's car (or a ZS EV the user adds then under the registration given), with the SOC and
     * range typed over the car's own when given, in the mode where
     * stations show before the last 20 % of the range; returns the route choice once it shows.
     */
    private static GoogleMapRouteActivity routesWith(String newCar, String soc, String range) throws Exception {
        return routesWith(null, newCar, soc, range);
    }

    /** As above, through the stop given (or none) picked as the route's first stop. */
    private static GoogleMapRouteActivity routesWith(String via, String newCar, String soc, String range) throws Exception {
        DefineRouteActivity define = defineRoute();
        choosePlace(define, R.id.startingPoint, "mg ro", "MG Road, Bengaluru");
        choosePlace(define, R.id.endingPoint, "palace", "Mysuru Palace, Mysuru");
        if (via != null) choosePlace(define, R.id.firstMidPoint, via.substring(0, 4).toLowerCase(), via);
        define.findViewById(R.id.nextStep).performClick();

        SelectEVModelForRoute vehicle = AppDriver.next(define, SelectEVModelForRoute.class);
        TextView model = vehicle.findViewById(R.id.ev_model_number);
        EditText leftToRight = vehicle.findViewById(R.id.leftToRight);
        EditText vehicleSoc = vehicle.findViewById(R.id.vehicleSoc);
        AppDriver.waitFor("the user's car and preferences", () -> model.getText().toString().equals("Nexon EV (KA09RK2024)")
                && leftToRight.getText().length() > 0);
        assertEquals("80", vehicleSoc.getText().toString());
        if (newCar != null) {
            vehicle.findViewById(R.id.change_ev_model).performClick();
            Intent toCars = shadowOf(vehicle).getNextStartedActivityForResult().intent;
            ChangeEVModelActivity cars = AppDriver.next(vehicle, ChangeEVModelActivity.class);
            RecyclerView list = cars.findViewById(R.id.change_ev_recyclerview);
            AppDriver.waitFor("the user's cars", () -> AppDriver.rows(list).contains("Nexon EV"));
            cars.findViewById(R.id.add_vehicle).performClick();
            Intent toAdd = shadowOf(cars).getNextStartedActivityForResult().intent;
            AddVehicleInRoutePlannerActivity add = AppDriver.next(cars, AddVehicleInRoutePlannerActivity.class);
            // Tata first, then MG before Tata's models come: the model list holds MG's alone.
            choose(add.findViewById(R.id.manufacturerSpinner), "Tata");
            choose(add.findViewById(R.id.manufacturerSpinner), "MG");
            choose(add.findViewById(R.id.modelSpinner), "ZS EV");
            assertEquals(2, ((Spinner) add.findViewById(R.id.modelSpinner)).getCount());
            ((EditText) add.findViewById(R.id.addregistrationnumbertxt)).setText(newCar);
            add.findViewById(R.id.submitvehiclebtn).performClick();
            AppDriver.waitFor("the car added", add::isFinishing);
            shadowOf(cars).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
            AppDriver.waitFor("the added car in the list", () -> AppDriver.rows(list).contains("ZS EV"));
            AppDriver.row(list, "ZS EV").itemView.performClick();
            shadowOf(vehicle).receiveResult(toCars, shadowOf(cars).getResultCode(), shadowOf(cars).getResultIntent());
            assertEquals("ZS EV (" + newCar + ")", model.getText().toString());
            assertEquals("200.0", ((TextView) vehicle.findViewById(R.id.runningCapacity)).getText().toString());
        }
        if (soc != null) vehicleSoc.setText(soc);
        if (range != null) ((EditText) vehicle.findViewById(R.id.runningCapacity)).setText(range);
        ((Spinner) vehicle.findViewById(R.id.keySpinner)).setSelection(1);
        AppDriver.waitFor("the mode", () -> true);
        ((EditText) vehicle.findViewById(R.id.keyValue)).setText("20");
        vehicle.findViewById(R.id.nextStep).performClick();

        GoogleMapRouteActivity routes = AppDriver.next(vehicle, GoogleMapRouteActivity.class);
        TextView stations = routes.findViewById(R.id.stationCount);
        TextView distance = routes.findViewById(R.id.travelDistance);
        AppDriver.waitFor("the routes with their stations", () -> distance.getText().length() > 0 && stations.getText().length() > 0);
        return routes;
    }

    /** The route user's new plan, from the drawer's Route Planner: the screen defining its start and destination. */
    private static DefineRouteActivity defineRoute() throws Exception {
        AppDriver.standAt(12.9716, 77.5946);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500018", "Route@123");
        AppDriver.tapDrawer(maps, "Route Planner");
        RoutePlannerActivity planner = AppDriver.next(maps, RoutePlannerActivity.class);
        planner.findViewById(R.id.add_new_plan).performClick();
        return AppDriver.next(planner, DefineRouteActivity.class);
    }

    /** Sets the organisation's place search in the stand-in's settings (CSK29: true = Google's suggestions). */
    private static void organisationPlaceSuggestions(boolean google) throws Exception {
        BackendStandIn b = AppDriver.backend();
        synchronized (b) {
            JsonObject settings = ((JsonObject) AppDriver.backendField("state")).getAsJsonObject("settings");
            for (String org : settings.keySet()) settings.getAsJsonObject(org).addProperty("CSK29", google);
        }
    }

    /** The shown notice that no station lies on the route, or null. */
    private static Dialog noStationNotice(Activity activity) {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(activity.getString(R.string.no_charging_on_route)))
                return dialog;
        return null;
    }

    /** The user's upcoming bookings as the server lists them, newest first. */
    private static JsonArray bookings(Activity a) throws Exception {
        return AppDriver.api(a, "BookChargingStation/BookingListByUser", AppDriver.json("StatusID", 1)).getAsJsonArray();
    }

    /** The device reports this position (GPS and network). */

    /** Taps the route field, types in the place search and taps the suggestion; the picker answers the route screen. */
    private static void choosePlace(DefineRouteActivity define, int field, String typed, String place) throws InterruptedException {
        define.findViewById(field).performClick();
        Intent pick = shadowOf(define).getNextStartedActivityForResult().intent;
        assertEquals(pick, shadowOf(define).getNextStartedActivity());
        SelectLocationActivity search = Robolectric.buildActivity(SelectLocationActivity.class, pick).setup().get();
        AutoCompleteTextView box = search.findViewById(R.id.selectLocation);
        box.setText(typed);
        AppDriver.waitFor("the suggestions for " + typed, () -> box.getAdapter().getCount() > 0);
        box.showDropDown();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView suggestions = (ListView) find(popup.getContentView(), ListView.class);
        suggestions.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        suggestions.layout(0, 0, 1080, suggestions.getMeasuredHeight());
        int at = -1;
        for (int i = 0; i < box.getAdapter().getCount(); i++) if (place.equals(box.getAdapter().getItem(i))) at = i;
        assertTrue("no " + place + " among the suggestions", at >= 0);
        shadowOf(suggestions).performItemClick(at);
        AppDriver.waitFor("the picked place", search::isFinishing);
        shadowOf(define).receiveResult(pick, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(place, ((TextView) define.findViewById(field)).getText().toString());
    }

    /** Lets the drive run on (the car moves on the app's timer) until the condition holds. */
    private static void drive(String what, BooleanSupplier done) throws InterruptedException {
        AppDriver.waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return done.getAsBoolean();
        });
    }

    private static GoogleMap map(Activity activity, int id) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(id))
                .getMapAsync(m -> map[0] = m);
        AppDriver.waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    private static Marker marker(GoogleMap map, String title) {
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().orElse(null);
    }

    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) return (Button) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button found = button(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
