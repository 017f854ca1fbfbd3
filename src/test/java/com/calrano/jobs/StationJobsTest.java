package com.calrano.jobs;

import static com.calrano.jobs.AccountJobsTest.organisationMapApi;
import static com.calrano.jobs.StationFindingJobsTest.mapmyIndiaHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calrano.fragments.OverViewFragmentFive;
import com.calrano.AppDriver;
import com.calrano.evsp.ChargingStationInfo;
import com.calrano.evsp.FilterActivity;
import com.calrano.evsp.LanguageSetting;
import com.calrano.evsp.LocationPreferences;
import com.calrano.evsp.MapMyIndiaActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.evsp.NearByStationPreferences;
import com.calrano.evsp.PostFeedbackActivity;
import com.calrano.evsp.Preferences;
import com.calrano.service.ForegroundLocationService;
import com.calrano.techperspect.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs B1-B7, F1, F2: finding, listing, filtering and viewing stations; preferences and voice alerts. */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {
    private static final String MG_ROAD = "MG Road Fast Charge";

    /** Logs in with the device in central Bengaluru, near the seeded stations; returns the map once its start-up calls are answered. */
    private static MapsActivity home() throws Exception {
        AppDriver.standAt(12.9716, 77.5946);
        MapsActivity maps = AppDriver.logInAsSeedUser();
        // The preferences come last and set the list radius the station lists ask for.
        AppDriver.waitForPreferences(maps);
        return maps;
    }

    /** The marker with that title, once the map shows it. */
    static Marker marker(GoogleMap map, String title) throws InterruptedException {
        AppDriver.waitFor("marker " + title, () -> map.getMarkers().stream().anyMatch(m -> title.equals(m.getTitle())));
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
    }

    /** Logs in, taps the station's marker and returns the details screen it opens. */
    private static ChargingStationInfo openStation(String title) throws Exception {
        MapsActivity maps = home();
        GoogleMap map = AppDriver.map(maps);
        map.performMarkerClick(marker(map, title));
        return AppDriver.next(maps, ChargingStationInfo.class);
    }

    /** Lets a frame pass, so views laid out anew (lists, the drawer) are drawn. */
    static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The texts of every row of the list, scrolling it from top to bottom as a user would. */
    static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            frame();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null) out.addAll(AppDriver.texts(row));
        }
        return out;
    }

    /** Waits until the view shows the text; on time-out tells what the screen showed. */
    static void shows(Activity activity, View view, String text) throws InterruptedException {
        try {
            AppDriver.waitFor("'" + text + "' on " + activity.getClass().getSimpleName(), () -> AppDriver.texts(view).contains(text)
                    || String.join(" | ", AppDriver.texts(view)).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + AppDriver.texts(view), e);
        }
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // B1: the map shows the stations near the user; tapping one opens that station.
    @Test
    public void b1_tappingAStationMarkerOpensThatStation() throws Exception {
        MapsActivity maps = home();
        GoogleMap map = AppDriver.map(maps);
        marker(map, "Airport Road Plaza");
        map.performMarkerClick(marker(map, MG_ROAD));
        ChargingStationInfo info = AppDriver.next(maps, ChargingStationInfo.class);
        AppDriver.waitFor("the station's name", () -> AppDriver.screen(info).contains(MG_ROAD));
        assertTrue(AppDriver.screen(info), AppDriver.texts(info.findViewById(R.id.StationName)).contains(MG_ROAD));
    }

    // B1 with the organisation's grouped (cluster) map: the first tap on a station opens that station.
    @Test
    public void b1_tappingAStationOnTheClusterMapOpensThatStation() throws Exception {
        clusterView(true);
        try {
            MapsActivity maps = home();
            GoogleMap map = AppDriver.map(maps);
            AppDriver.waitFor("the station markers", () -> map.getMarkers().size() >= 3);
            map.performMarkerClick(map.getMarkers().stream().filter(m -> m.getPosition().latitude == 12.9756).findFirst().get());
            ChargingStationInfo info = AppDriver.next(maps, ChargingStationInfo.class);
            AppDriver.waitFor("the station's name", () -> AppDriver.screen(info).contains(MG_ROAD));
        } finally {
            clusterView(false);
        }
    }

    /** Sets the organisation's IsClusterView in the stand-in, which the app reads at login. */
    private static void clusterView(boolean on) throws Exception {
        synchronized (AppDriver.backend()) {
            ((com.google.gson.JsonObject) AppDriver.backendField("state")).getAsJsonArray("organizations").get(0).getAsJsonObject().addProperty("IsClusterView", on);
        }
    }

    // B2: the list sorted by price shows the cheapest station first.
    @Test
    public void b2_sortingByPriceListsTheCheapestStationFirst() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), MG_ROAD);
        RecyclerView list = AppDriver.openList(maps);
        maps.findViewById(R.id.sort_by_ll).performClick();
        maps.findViewById(R.id.sort_price_ll).performClick();
        List<String> byPrice = List.of("Airport Road Plaza", "Indiranagar Hub", MG_ROAD, "Koramangala Roaming Point");
        AppDriver.waitFor("the list sorted by price", () -> {
            List<String> shown = new ArrayList<>(rows(list));
            shown.retainAll(byPrice);
            return shown.equals(byPrice);
        });
    }

    // B3: filtering by a station's name leaves only that station on the map.
    @Test
    public void b3_filteringByNameShowsOnlyTheMatchingStation() throws Exception {
        MapsActivity maps = home();
        AppDriver.map(maps);
        maps.findViewById(R.id.filter_icon).performClick();
        FilterActivity filter = AppDriver.next(maps, FilterActivity.class);
        filter.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the by-name box is drawn before it is typed in
        // In by-name mode the other filters, and the Clear/Submit that apply them, are hidden.
        for (int other : new int[]{R.id.raius_tv, R.id.rdoRatingGroup, R.id.chkFavLocation, R.id.autoCompleteTextView, R.id.allVehicles, R.id.btnClear, R.id.btnSubmit})
            assertTrue(filter.getResources().getResourceEntryName(other) + " shows in by-name mode", !filter.findViewById(other).isShown());
        ((EditText) filter.findViewById(R.id.txtFilterByName)).setText("Airport");
        filter.findViewById(R.id.btn_byname).performClick();
        AppDriver.waitFor("the filtered map", () -> shadowOf(filter).peekNextStartedActivity() != null);
        MapsActivity filtered = AppDriver.next(filter, MapsActivity.class);
        GoogleMap map = AppDriver.map(filtered);
        marker(map, "Airport Road Plaza");
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        assertTrue(titles.toString(), !titles.contains(MG_ROAD) && !titles.contains("Indiranagar Hub"));
    }

    // B4: the details screen shows address, opening hours, contact and the review count.
    @Test
    public void b4_stationDetailsShowAddressHoursAndContact() throws Exception {
        ChargingStationInfo info = openStation(MG_ROAD);
        shows(info, info.getWindow().getDecorView(), "MG Road, Bengaluru");
        String screen = AppDriver.screen(info);
        assertTrue(screen, screen.contains("06:00 - 23:00"));
        assertTrue(screen, screen.contains("9000000101"));
    }

    // B6: estimating 10 units at the 18/kWh DC charger gives 180.
    @Test
    public void b6_estimateForTenUnitsUsesTheChargersPrice() throws Exception {
        ChargingStationInfo info = openStation(MG_ROAD);
        shows(info, info.getWindow().getDecorView(), "MG Road, Bengaluru");
        // The estimate reads the station's discount details, which load after the address shows.
        OverViewFragmentFive overview = AppDriver.fragment(info, OverViewFragmentFive.class);
        AppDriver.waitFor("the discount details", () -> overview.discountDetail != null);
        info.findViewById(R.id.viewPrice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.waitFor("the estimate dialog", () -> dialog != null && dialog.isShowing());
        ((CompoundButton) dialog.findViewById(R.id.radioUnit)).setChecked(true);
        ((EditText) dialog.findViewById(R.id.unitValue)).setText("10");
        AppDriver.waitFor("the estimate", () -> true);
        String price = ((TextView) dialog.findViewById(R.id.priceValue)).getText().toString();
        assertEquals("₹ 180.0", price);
    }

    // B7: a review posted from the Reviews tab appears when the station is opened again, one more in the station's review count,
    // the station's average moved by the review's own figure.
    @Test
    public void b7_postedReviewAppearsOnTheStation() throws Exception {
        ChargingStationInfo info = openStation("Indiranagar Hub");
        Intent stationIntent = info.getIntent();
        TextView count = info.findViewById(R.id.reviewCount);
        AppDriver.waitFor("the review count", () -> count.getText().toString().matches("\\d+"));
        int before = Integer.parseInt(count.getText().toString());
        RatingBar average = info.findViewById(R.id.Chargin_Station_info_Ratings);
        AppDriver.waitFor("the average", () -> average.getRating() > 0);
        float averageBefore = average.getRating();
        AppDriver.tapTab(info, R.id.tabs, R.id.container, 1);
        info.findViewById(R.id.feedBackButton).performClick();
        PostFeedbackActivity post = AppDriver.next(info, PostFeedbackActivity.class);
        ((EditText) post.findViewById(R.id.Title)).setText("Fast and friendly");
        ((EditText) post.findViewById(R.id.Email)).setText("user@example.com");
        ((EditText) post.findViewById(R.id.Review)).setText("Charged in forty minutes");
        int[] bars = {R.id.OverallExperience, R.id.TimelyResponse, R.id.OverallSatisfaction, R.id.CustomerRating};
        int[] words = {R.string.label_overall_experience, R.string.label_timely_response, R.string.label_overall_satisfaction, R.string.label_customer_service};
        // Unequal bars: the review's own figure is their average, (3 + 2.5 + 1.5 + 5) / 4 = 3.0, not its Customer service bar.
        float[] stars = {3, 2.5f, 1.5f, 5};
        for (int i = 0; i < bars.length; i++) {
            RatingBar bar = post.findViewById(bars[i]);
            bar.setRating(stars[i]);
            // A person reads the stars out of 5: the bar is as wide as its 5 stars, not drawing more.
            assertEquals(bar.getNumStars() * bar.getProgressDrawable().getIntrinsicWidth(), bar.getWidth());
            // A person can tell what it rates: its word stands just above it.
            ViewGroup box = (ViewGroup) bar.getParent();
            TextView word = (TextView) box.getChildAt(box.indexOfChild(bar) - 1);
            assertTrue(word.isShown());
            assertEquals(post.getString(words[i]), word.getText().toString());
        }
        post.findViewById(R.id.SubmitFeedback).performClick();
        AppDriver.waitFor("the thank-you", post::isFinishing);
        assertEquals(post.getString(R.string.feedbackSuccess), toast());
        ChargingStationInfo again = Robolectric.buildActivity(ChargingStationInfo.class, stationIntent).setup().get();
        AppDriver.waitFor("the reviews list", () -> again.findViewById(R.id.recycler_view) != null);
        RecyclerView reviews = again.findViewById(R.id.recycler_view);
        AppDriver.waitFor("the new review", () -> rows(reviews).contains("Charged in forty minutes"));
        TextView countAgain = again.findViewById(R.id.reviewCount);
        AppDriver.waitFor("the review count", () -> countAgain.getText().toString().matches("\\d+"));
        assertEquals(String.valueOf(before + 1), countAgain.getText().toString());
        // The header shows the average in half stars, cut down to one: (4.0 × 5 + 3.0) / 6 = 3.83 shows as 3.5.
        double moved = (averageBefore * before + 3.0) / (before + 1);
        assertEquals(Math.floor(moved * 2) / 2, ((RatingBar) again.findViewById(R.id.Chargin_Station_info_Ratings)).getRating(), 0);
    }

    // F1: a map radius saved in the location preferences is what the screen shows next time.
    @Test
    public void f1_savedMapRadiusIsKept() throws Exception {
        MapsActivity maps = home();
        AppDriver.tapDrawer(maps, "Settings");
        Preferences prefs = AppDriver.next(maps, Preferences.class);
        prefs.findViewById(R.id.locationPLL).performClick();
        LocationPreferences location = AppDriver.next(prefs, LocationPreferences.class);
        EditText radius = location.findViewById(R.id.mapRadius);
        AppDriver.waitFor("the stored radius", () -> "25".equals(radius.getText().toString()));
        // An emptied field is refused with a message, and the screen stays.
        radius.setText("");
        location.findViewById(R.id.submitLocation).performClick();
        assertEquals("Enter a valid map radius.", toast());
        radius.setText("40");
        location.findViewById(R.id.submitLocation).performClick();
        AppDriver.waitFor("the confirmation", () -> "Submitted Successfully.".equals(ShadowToast.getTextOfLatestToast()));
        LocationPreferences again = Robolectric.buildActivity(LocationPreferences.class).setup().get();
        EditText stored = again.findViewById(R.id.mapRadius);
        AppDriver.waitFor("the saved radius", () -> "40".equals(stored.getText().toString()));
    }

    /** Taps Settings' language row; returns the language screen once it ticks the stored language. */
    private static LanguageSetting languages(Preferences prefs, int tick) throws Exception {
        AppDriver.waitFor("the language row", () -> prefs.findViewById(R.id.languageSetting).isShown());
        prefs.findViewById(R.id.languageSetting).performClick();
        LanguageSetting language = AppDriver.next(prefs, LanguageSetting.class);
        AppDriver.waitFor("the current language", () -> language.findViewById(tick).isShown());
        return language;
    }

    // F1: after the user chooses Hindi, the language screen opens again with its title in Hindi, and back on the map Settings stays in Hindi.
    @Test
    public void f1_choosingHindiShowsHindiWords() throws Exception {
        MapsActivity maps = home();
        AppDriver.tapDrawer(maps, "Settings");
        Preferences prefs = AppDriver.next(maps, Preferences.class);
        LanguageSetting language = languages(prefs, R.id.englishTick);
        language.findViewById(R.id.hindiLanguageLL).performClick();
        AppDriver.waitFor("the restart", () -> shadowOf(language).peekNextStartedActivity() != null);
        LanguageSetting hindi = AppDriver.next(language, LanguageSetting.class);
        AppDriver.waitFor("the current language", () -> hindi.findViewById(R.id.hindiTick).isShown());
        shows(hindi, hindi.getWindow().getDecorView(), "भाषा सेटिंग");
        // Back twice to the map, which restarts in the new language and asks the server for the user's info again.
        hindi.getOnBackPressedDispatcher().onBackPressed();
        prefs.getOnBackPressedDispatcher().onBackPressed();
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(maps);
        MapsActivity again = AppDriver.next(maps, MapsActivity.class);
        AppDriver.waitForPreferences(again);
        AppDriver.tapDrawer(again, "सेटिंग्स");
        Preferences settings = AppDriver.next(again, Preferences.class);
        shows(settings, settings.getWindow().getDecorView(), "भाषा सेटिंग");
        // Back to English: the stand-in keeps the user's choice for the tests that follow.
        LanguageSetting back = languages(settings, R.id.hindiTick);
        back.findViewById(R.id.englishLanguageLL).performClick();
        AppDriver.waitFor("English again", () -> shadowOf(back).peekNextStartedActivity() != null);
    }

    // F2: switching voice alerts on starts the location service; its next fix near a free station is spoken.
    @Test
    public void f2_voiceAlertNamesTheNearbyAvailableStation() throws Exception {
        MapsActivity maps = home();
        AppDriver.tapDrawer(maps, "Settings");
        Preferences prefs = AppDriver.next(maps, Preferences.class);
        prefs.findViewById(R.id.notificationNearBy).performClick();
        NearByStationPreferences voice = AppDriver.next(prefs, NearByStationPreferences.class);
        TextView within = voice.findViewById(R.id.withinKm);
        AppDriver.waitFor("the stored voice settings", () -> within.length() > 0);
        ((CompoundButton) voice.findViewById(R.id.switchNearByStation)).setChecked(true);
        ((CompoundButton) voice.findViewById(R.id.radioAlways)).setChecked(true);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.okay).performClick();
        AppDriver.waitFor("the service start", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ForegroundLocationService.ACTION_START_FOREGROUND_SERVICE, start.getAction());
        AppDriver.standAt(12.9750, 77.6040);
        Robolectric.buildService(ForegroundLocationService.class, start).create().startCommand(0, 1);
        AppDriver.waitFor("the spoken alert", () -> ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText() != null);
        String spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
        assertEquals(MG_ROAD + " is nearby", spoken);
    }

    // F2: turning the phone (the MapmyIndia home is built again) adds no voice alert: a fix near a free station is spoken as
    // often as before, not once more for the home that was closed.
    @Test
    public void f2_turningTheMapmyIndiaHomeAddsNoVoiceAlert() throws Exception {
        organisationMapApi(0);
        try {
            ActivityController<MapMyIndiaActivity> home = mapmyIndiaHome();
            int before = alertsForAFix(1);
            RuntimeEnvironment.setQualifiers("+land");
            home.configurationChange();
            assertEquals(before, alertsForAFix(before));
        } finally {
            organisationMapApi(1);
        }
    }

    // F2 rule: a map screen restarted (as for a new language) speaks each alert once; the old screen, once gone, speaks none.
    @Test
    public void f2_aRestartedMapSpeaksEachAlertOnce() throws Exception {
        MapsActivity maps = home();
        Robolectric.buildActivity(MapsActivity.class, maps.getIntent()).setup();
        int bothShown = alertsForAFix(2);
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(maps);
        assertEquals(bothShown - 1, alertsForAFix(bothShown - 1));
    }

    /** The location service reports a fix near MG Road; returns how many alerts are spoken for it, once at least that many are. */
    private static int alertsForAFix(int atLeast) throws Exception {
        int before = spoken();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(new Intent(ForegroundLocationService.ACTION_LOCATION_BROADCAST)
                .putExtra(ForegroundLocationService.EXTRA_LATITUDE, "12.9750").putExtra(ForegroundLocationService.EXTRA_LONGITUDE, "77.6040"));
        AppDriver.waitFor("the alerts", () -> spoken() >= before + atLeast);
        AppDriver.settle();
        return spoken() - before;
    }

    private static int spoken() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        return tts == null ? 0 : shadowOf(tts).getSpokenTextList().size();
    }

    // B3 rule: a name no station has finds nothing; the user stays on the filter screen and is told so.
    @Test
    public void b3_unknownNameFiltersNothing() throws Exception {
        MapsActivity maps = home();
        marker(AppDriver.map(maps), MG_ROAD);
        maps.findViewById(R.id.filter_icon).performClick();
        FilterActivity filter = AppDriver.next(maps, FilterActivity.class);
        filter.findViewById(R.id.button2).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the by-name box is drawn before it is typed in
        ((EditText) filter.findViewById(R.id.txtFilterByName)).setText("Nowhere");
        filter.findViewById(R.id.btn_byname).performClick();
        AppDriver.waitFor("the answer", () -> filter.getString(R.string.filterchargernotavialable).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shadowOf(filter).peekNextStartedActivity() == null);
    }

    // B7 rules: a review with a malformed e-mail or without ratings is not sent.
    @Test
    public void b7_incompleteReviewsAreRefused() throws Exception {
        ChargingStationInfo info = openStation(MG_ROAD);
        AppDriver.tapTab(info, R.id.tabs, R.id.container, 1);
        info.findViewById(R.id.feedBackButton).performClick();
        PostFeedbackActivity post = AppDriver.next(info, PostFeedbackActivity.class);
        ((EditText) post.findViewById(R.id.Title)).setText("Slow");
        EditText email = post.findViewById(R.id.Email);
        email.setText("user@example");
        ((EditText) post.findViewById(R.id.Review)).setText("Waited an hour");
        post.findViewById(R.id.SubmitFeedback).performClick();
        assertEquals(post.getString(R.string.validEmail), String.valueOf(email.getError()));
        email.setText("user@example.com");
        post.findViewById(R.id.SubmitFeedback).performClick();
        assertEquals(post.getString(R.string.rateUs), toast());
        // A domain ending longer than four letters is a well-formed address too: the form goes on to the ratings.
        ShadowToast.reset();
        email.setText("user@example.energy");
        post.findViewById(R.id.SubmitFeedback).performClick();
        assertEquals(post.getString(R.string.rateUs), toast());
        AppDriver.waitFor("nothing", () -> true);
        assertTrue(!post.isFinishing());
    }
}
