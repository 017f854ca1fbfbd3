/*
 * Exercises operator flows end to end under Robolectric: starting and stopping a booked session on
 * a Bluetooth LE charger, marking a station favourite with a nickname and asking for an
 * availability alert before directions, and the admin's reports page. The nested Charger plays the
 * device: the app writes command frames to its write characteristic, which logs each command code,
 * and reads replies from Charger itself, built from the last frame and the time since the start
 * command. Tests advance the main looper with frame() so the app's timed writes run, and ask the
 * backend through booking() to confirm the outcome.
 */
package com.calrano.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.calrano.AppDriver;
import com.calrano.evsp.AdminReports;
import com.calrano.evsp.ChargingBookingIdActivity;
import com.calrano.evsp.ChargingStationInfoOCPI;
import com.calrano.evsp.MapsActivity;
import com.calrano.fragments.UpcomingBookingListFragment;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.calrano.ui.ble.bluetooth.BleListActivity;
import com.calrano.ui.ble.bluetooth.ble_operation.BleOperationActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import stationdetail.StationOverviewFragment;

/** Jobs C7 (Bluetooth LE charging), B5 (favourites, availability alert), J4 (Reports for the admin). */
@RunWith(RobolectricTestRunner.class)
public class OperatorJobsTest {
    /**
     * Shared password of the three seed users logged in below, 9876500021 to 9876500023.
     */
    private static final String PASSWORD = "Charge@123";
    /**
     * Station title matched against map marker titles and list rows.
     */
    private static final String WHITEFIELD = "Whitefield Partner Hub";

    /**
     * A Bluetooth LE charger as the app meets it (test stand-in): it advertises its name, offers a
     * write and a read characteristic in one service, and answers each frame written to it, read
     * back from the read characteristic, in the charger's frame layout (24, six header bytes,
     * command code, name, fields, 23). It meters its rated power over the time since the start frame.
     */
    static final class Charger extends BluetoothGattCharacteristic {
        /**
         * Remote device at a fixed address, given the charger name so the app's scan and status
         * text show it.
         */
        final BluetoothDevice device;
        /**
         * Command codes in write order, read unsigned through & 0xff, so 0x05 is logged as 5.
         */
        final List<Integer> commands = new ArrayList<>();
        /**
         * Write-only characteristic the app sends frames to; setValue logs the command byte at
         * index 7 before storing the frame, and a start command (0x05) stamps the time metering
         * counts from.
         */
        final BluetoothGattCharacteristic in = new BluetoothGattCharacteristic(UUID.randomUUID(),
                PROPERTY_WRITE, PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] frame) {
                commands.add(frame[7] & 0xff);
                if (frame[7] == 0x05) started = LocalDateTime.now();
                return super.setValue(frame);
            }
        };
        /**
         * Rated power in kW, used both for the reported power and for the metered energy.
         */
        final double kw;
        /**
         * Null until the first start frame; getValue then treats the start as now, which gives
         * zero energy.
         */
        LocalDateTime started;

        Charger(BluetoothAdapter adapter, String name, double kw) {
            // Charger itself is the readable characteristic, so every read by the app lands in
            // getValue.
            super(UUID.randomUUID(), PROPERTY_READ, PERMISSION_READ);
            this.kw = kw;
            device = adapter.getRemoteDevice("00:11:22:33:44:55");
            shadowOf(device).setName(name);
            BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(in);
            service.addCharacteristic(this);
            // The service is attached only when the app opens a GATT connection, so discovery
            // after connecting finds both characteristics.
            shadowOf(device).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(service));
        }

        /** Advertises to every running scan, then accepts the connection the app opens. */
        void advertise(BluetoothAdapter adapter) {
            // Each registered scan callback gets a match at RSSI -50; once the app has stopped
            // scanning, no callback hears it.
            for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())
                cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -50, 0));
            // Running queued main-thread work lets the app react to the result, e.g. by opening a
            // connection, before the connection change is delivered.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        /** The reply to the last frame written. */
        @Override
        public byte[] getValue() {
            // Replies derive from the last written frame; before any write there is nothing to
            // answer.
            byte[] frame = in.getValue();
            if (frame == null) return null;
            // 40-byte reply: the first nine bytes copy the request's header and command, the
            // middle is filled per command, and byte 39 closes the frame.
            byte[] r = new byte[40];
            System.arraycopy(frame, 0, r, 0, 9);
            LocalDateTime now = LocalDateTime.now(), from = started == null ? now : started;
            // kW times milliseconds over 3600 gives Wh: 3.3 kW for 17,600 ms is 3.3 × 17600 / 3600
            // ≈ 16.1, truncated to 16.
            int wh = (int) (kw * Duration.between(from, now).toMillis() / 3600);
            switch (frame[7]) {
                case 0x05: // charging: session flag 1, current, voltage, power
                    r[19] = 1;
                    // Values are scaled by 1000: 14000, 23000 and, at 3.3 kW, 3300, each written
                    // as two big-endian bytes.
                    put(r, 20, 14 * 1000);
                    put(r, 22, 23 * 1000);
                    put(r, 24, (int) (kw * 1000));
                    break;
                case 0x03: // diagnostics: start and now, energy in Wh
                    time(r, 22, from);
                    time(r, 28, now);
                    put(r, 35, wh);
                    break;
                case 0x04: // end of charging: start, end, flag 4, energy
                    time(r, 19, from);
                    time(r, 25, now);
                    r[31] = 4;
                    r[32] = 1;
                    put(r, 33, wh);
                    break;
                default:
                    break;
            }
            r[39] = 0x23;
            return r;
        }

        private static void put(byte[] r, int at, int value) {
            // Big-endian 16 bits: 3300 (0x0CE4) becomes 0x0C then 0xE4; bits above 16 are dropped,
            // so values must stay below 65536.
            r[at] = (byte) (value >> 8);
            r[at + 1] = (byte) value;
        }

        private static void time(byte[] r, int at, LocalDateTime t) {
            // Six bytes: two-digit year, month, day, hour, minute, second, each a plain binary
            // value.
            int[] parts = {t.getYear() % 100, t.getMonthValue(), t.getDayOfMonth(), t.getHour(), t.getMinute(), t.getSecond()};
            for (int i = 0; i < 6; i++) r[at + i] = (byte) parts[i];
        }
    }

    /**
     * Advances the main looper's clock by the given time and runs everything that falls due, so
     * the app's delayed Bluetooth writes go out.
     */
    private static void frame(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView.ViewHolder waitForRow(RecyclerView list, String text) throws InterruptedException {
        // A one-slot array because the lambda can't assign a local; the row found by the last poll
        // is kept and returned.
        RecyclerView.ViewHolder[] found = new RecyclerView.ViewHolder[1];
        AppDriver.waitFor("a row with " + text, () -> (found[0] = AppDriver.row(list, text)) != null);
        return found[0];
    }

    private static <F extends Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> type) throws InterruptedException {
        Object[] found = new Object[1];
        AppDriver.waitFor(type.getSimpleName(), () -> {
            // Only fragments whose view exists count; when several match, the last one in the
            // manager's list wins.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && f.getView() != null) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    private static String toast() {
        // String.valueOf turns a missing toast into "null", so comparing it with expected text
        // fails instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The booking as the stand-in holds it, asked as the logged-in user. */
    private static JsonObject booking(Activity a, int id) throws Exception {
        return AppDriver.api(a, "BookChargingStation/GetBookingDetailsById", AppDriver.json("BookingId", id)).getAsJsonObject();
    }

    // C7: the booking on the Bluetooth charger starts from the bookings list: the app finds the charger, connects,
    // writes the start frame; stopping writes the end frame and reports the stop, which closes the booking.
    @Test
    public void c7_bluetoothChargerStartsAndStopsTheBookedSession() throws Exception {
        // Runtime Bluetooth permissions are granted up front so the app's permission checks pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Created before login so its GATT interceptor is set on the device the app will connect
        // to; rated at 3.3 kW.
        Charger charger = new Charger(adapter, "LAC-WF-01", 3.3);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500022", PASSWORD);
        AppDriver.tapDrawer(maps, "Charging Details");
        ChargingBookingIdActivity bookings = AppDriver.next(maps, ChargingBookingIdActivity.class);
        UpcomingBookingListFragment upcoming = fragment(bookings, UpcomingBookingListFragment.class);
        RecyclerView.ViewHolder row = waitForRow(upcoming.getView().findViewById(R.id.bookinglist), "LAC-WF-01");
        // The booking id is read from the row itself, so the backend check at the end asks about
        // the same booking.
        int bookingId = Integer.parseInt(((TextView) row.itemView.findViewById(R.id.BookingId)).getText().toString());
        View start = row.itemView.findViewById(R.id.bookingliststartbutton);
        assertEquals(View.VISIBLE, start.getVisibility());
        // Left while no charger is in reach, the search scans no more.
        start.performClick();
        // The activity the first click asked for is built by hand from its intent so the test
        // drives its lifecycle; at least one scan must then be running.
        ActivityController<BleListActivity> search = Robolectric.buildActivity(BleListActivity.class,
                shadowOf((Activity) row.itemView.getContext()).getNextStartedActivity()).setup();
        assertFalse(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        shadowOf(search.get()).clickMenuItem(android.R.id.home);
        // Taking it through pause, stop and destroy must leave no scan callback registered.
        search.pause().stop().destroy();
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
        // A second click opens the search again, this time through AppDriver.next, and it must
        // show the charger name it looks for.
        start.performClick();
        BleListActivity list = AppDriver.next((Activity) row.itemView.getContext(), BleListActivity.class);
        assertEquals("LAC-WF-01", ((TextView) list.findViewById(R.id.chargingPointStatus)).getText().toString());

        // Advertising now reaches the new search's scan and connects, which should start the
        // charging screen.
        charger.advertise(adapter);
        AppDriver.waitFor("the charging screen", () -> shadowOf(list).peekNextStartedActivity() != null);
        BleOperationActivity screen = AppDriver.next(list, BleOperationActivity.class);
        // After 1.6 s of main-looper time, the first command written must be the start frame 0x05.
        frame(1600);
        assertEquals(List.of(0x05), charger.commands.subList(0, 1));
        // 17 s more let the screen's diagnostics request 0x03 go out; on failure the message lists
        // every command logged.
        frame(17000);
        assertTrue(charger.commands.toString(), charger.commands.contains(0x03));

        assertEquals(screen.getString(R.string.label_stop_charging), ((TextView) screen.findViewById(R.id.stop_ble_charge)).getText().toString());
        screen.findViewById(R.id.stop_ble_charge).performClick();
        frame(600);
        // The stop must be the last frame written, after any diagnostics.
        assertEquals(Integer.valueOf(0x04), charger.commands.get(charger.commands.size() - 1));
        AppDriver.waitFor("the stop report", () -> "Stop Complete".equals(toast()));
        // Once stopped, the button is disabled and the backend reports the booking as completed.
        assertFalse(screen.findViewById(R.id.stop_ble_charge).isEnabled());
        assertEquals("Completed", booking(screen, bookingId).get("ChargingStatus").getAsString());
        // Leaving the charging screen ends the scan it started when it came to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    // B5: a favourite needs a nickname; marked, it shows under the favourites sort; it can be unmarked again.
    // The navigation offers an availability alert, and directions open once the alert is registered.
    @Test
    public void b5_favouriteWithNicknameAndAvailabilityAlert() throws Exception {
        // Places the device next to the station so that its marker is among those the map shows.
        AppDriver.standAt(12.9700, 77.7490);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500021", PASSWORD);
        GoogleMap map = AppDriver.map(maps);
        // Markers are found by title; the map fills them in asynchronously, hence the wait.
        AppDriver.waitFor("the station's marker", () -> map.getMarkers().stream().anyMatch(m -> WHITEFIELD.equals(m.getTitle())));
        Marker marker = map.getMarkers().stream().filter(m -> WHITEFIELD.equals(m.getTitle())).findFirst().get();
        map.performMarkerClick(marker);
        ChargingStationInfoOCPI info = AppDriver.next(maps, ChargingStationInfoOCPI.class);
        StationOverviewFragment overview = fragment(info, StationOverviewFragment.class);
        View view = overview.getView();
        AppDriver.waitFor("the station details", () -> AppDriver.texts(view).contains("ITPL Main Road, Whitefield"));

        // Before it is a favourite, the heart shows its picture and offers to mark the station.
        assertTrue(((ImageView) view.findViewById(R.id.favImage)).getDrawable() != null);
        assertEquals(info.getString(R.string.mark_favorite), ((TextView) view.findViewById(R.id.favText)).getText().toString());
        view.findViewById(R.id.favImage).performClick();
        Dialog nickname = ShadowDialog.getLatestDialog();
        EditText name = nickname.findViewById(R.id.addNickName);
        // With an empty nickname, submitting sets the nickNameRequired error and the dialog stays
        // open.
        name.setText("");
        nickname.findViewById(R.id.submitName).performClick();
        assertEquals(info.getString(R.string.nickNameRequired), String.valueOf(name.getError()));
        assertTrue(nickname.isShowing());
        name.setText("Office charger");
        nickname.findViewById(R.id.submitName).performClick();
        // A valid nickname adds the favourite, after which the label offers to unmark it.
        AppDriver.waitFor("the favourite", () -> info.getString(R.string.stationAddedToFavouriteList).equals(toast()));
        assertEquals(info.getString(R.string.unmark_favorite), ((TextView) view.findViewById(R.id.favText)).getText().toString());

        view.findViewById(R.id.navigationButton).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        ((CompoundButton) alert.findViewById(R.id.availibilityCheck)).setChecked(true);
        alert.findViewById(R.id.ok).performClick();
        AppDriver.waitFor("the directions", () -> shadowOf(info).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(info).getNextStartedActivity().getAction());

        RecyclerView list = AppDriver.openList(maps);
        // Sorting by favourites must leave exactly one row, the marked station.
        maps.findViewById(R.id.sort_by_favourites).performClick();
        AppDriver.waitFor("the favourites", () -> list.getAdapter().getItemCount() == 1 && AppDriver.row(list, WHITEFIELD) != null);

        // A second tap on the heart removes the favourite, confirmed by the removal toast.
        view.findViewById(R.id.favImage).performClick();
        AppDriver.waitFor("the removal", () -> info.getString(R.string.stationRemovedFromFavouriteList).equals(toast()));
    }

    // B5: without the maps app, OK with the alert box unticked leaves the user on the station, the dialog closed.
    @Test
    public void b5_directionsWithoutTheMapsAppKeepTheStationOpen() throws Exception {
        AppDriver.standAt(12.9700, 77.7490);
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500021", PASSWORD);
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the station's marker", () -> map.getMarkers().stream().anyMatch(m -> WHITEFIELD.equals(m.getTitle())));
        map.performMarkerClick(map.getMarkers().stream().filter(m -> WHITEFIELD.equals(m.getTitle())).findFirst().get());
        ChargingStationInfoOCPI info = AppDriver.next(maps, ChargingStationInfoOCPI.class);
        View view = fragment(info, StationOverviewFragment.class).getView();
        AppDriver.waitFor("the station details", () -> AppDriver.texts(view).contains("ITPL Main Road, Whitefield"));

        // With activity checking on, Robolectric makes startActivity throw when nothing handles
        // the intent, as on a device without a maps app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try {
            view.findViewById(R.id.navigationButton).performClick();
            Dialog alert = ShadowDialog.getLatestDialog();
            alert.findViewById(R.id.ok).performClick();
            // The dialog must close and the station screen stay open even though the start failed.
            assertFalse(alert.isShowing());
            assertFalse(info.isFinishing());
        } finally {
            // Switched back off in finally even when an assertion fails.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        }
    }

    // J4: the admin's drawer offers Reports, which opens the organisation's site, its reports page.
    @Test
    public void j4_reportsOpenForTheAdmin() throws Exception {
        MapsActivity maps = AppDriver.logIn(AppDriver.launch(), "9876500023", PASSWORD);
        AppDriver.tapDrawer(maps, "Reports");
        AdminReports reports = AppDriver.next(maps, AdminReports.class);
        // The expected address comes from the app's own preferences, so the test follows whichever
        // site is configured.
        PrefrenencesManager prefs = PrefrenencesManager.getInstance(reports);
        String url = shadowOf((WebView) reports.findViewById(R.id.legalDocumentsWebView)).getLastLoadedUrl();
        assertEquals(prefs.getWebSiteUrl(), url);
        assertEquals("Reports", reports.getTitle().toString());
    }
}
