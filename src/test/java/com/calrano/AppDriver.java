package com.calrano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.application.EVSPSingleton;
import com.calrano.backend.BackendStandIn;
import com.calrano.evsp.LauncherActivity;
import com.calrano.evsp.LoginActivity;
import com.calrano.evsp.MapsActivity;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.techperspect.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does, against one backend stand-in for the whole test run: start from
 * the launcher, type, tap, wait for the server's answer, read the screen.
 */
public final class AppDriver {
    public static final String SEED_LOGIN = "9876543210";
    public static final String SEED_PASSWORD = "Charge@123";
    private static BackendStandIn backend;

    private AppDriver() {
    }

    /** The backend stand-in the app talks to; started once, since RestApi reads its address once. */
    public static synchronized BackendStandIn backend() throws IOException {
        if (backend == null) backend = BackendStandIn.startForApp();
        return backend;
    }

    /** A private field of the backend stand-in (its state, its tokens), to read or set what the server holds; callers lock backend(). */
    public static Object backendField(String name) throws Exception {
        Field f = BackendStandIn.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(backend());
    }

    /** Runs the main looper until the condition holds: the app's server calls run on worker threads. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what
                    + "; last toast: " + ShadowToast.getTextOfLatestToast() + "; dialog: " + ShadowDialog.getLatestDialog());
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts under a view, depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The screen's title and visible texts, as one line. */
    public static String screen(Activity activity) {
        return activity.getTitle() + ": " + String.join(" | ", texts(activity.getWindow().getDecorView()));
    }

    /** Opens the screen the given one started last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Every tap a test makes lands on a control a user can see, read and reach on the phone's screen: shown, with a
     * word, a hint or an image (itself or a child), not 0 px, on the screen once its scrolling parents have brought it
     * in (as a user scrolls to it), and with no other shown view drawn over its middle.
     */
    private static final View.OnClickListener SEEN_TAP = v -> {
        String name = name(v);
        if (!v.isAttachedToWindow()) shadowOf(Looper.getMainLooper()).idle(); // a window just opened shows before a user taps in it
        if (!v.isAttachedToWindow()) throw new AssertionError("tapped " + name + ", which no screen shows");
        if (!v.isShown()) throw new AssertionError("tapped " + name + ", which the screen keeps hidden");
        if (!readable(v)) throw new AssertionError("tapped " + name + ", which shows no word or image");
        if (v.getWidth() == 0 || v.getHeight() == 0) throw new AssertionError("tapped " + name + ", which is 0 px");
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        Rect seen = new Rect();
        if (!v.getGlobalVisibleRect(seen)) throw new AssertionError("tapped " + name + ", which lies off the screen where nothing scrolls to it");
        View cover = cover(v.getRootView(), v, seen.centerX(), seen.centerY());
        if (cover != null) throw new AssertionError("tapped " + name + ", which " + name(cover) + " is drawn over");
    };

    private static String name(View v) {
        if (v.getId() != View.NO_ID) return v.getResources().getResourceEntryName(v.getId());
        CharSequence label = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        return v.getClass().getSimpleName() + (label == null || label.length() == 0 ? "" : " '" + label + "'");
    }

    /** The shown view that draws or takes taps at that point of the window after the target, or null. */
    private static View cover(View root, View target, int x, int y) {
        List<View> order = new ArrayList<>();
        drawOrder(root, order);
        for (int i = order.size() - 1; i > order.indexOf(target); i--) {
            View o = order.get(i);
            boolean draws = o.getBackground() != null || o.isClickable() || !(o instanceof ViewGroup);
            Rect r = new Rect();
            if (draws && !isWithin(o, target) && o.getGlobalVisibleRect(r) && r.contains(x, y)) return o;
        }
        return null;
    }

    /** The shown views under a view in the order they are drawn: parents first, children by elevation, then in order. */
    private static void drawOrder(View v, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        out.add(v);
        if (!(v instanceof ViewGroup)) return;
        List<View> children = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) children.add(((ViewGroup) v).getChildAt(i));
        children.sort(java.util.Comparator.comparing(View::getZ));
        for (View child : children) drawOrder(child, out);
    }

    private static boolean isWithin(View v, View ancestor) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) if (p == ancestor) return true;
        return false;
    }

    private static boolean readable(View v) {
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0))
            return true;
        if (v instanceof ImageView && (((ImageView) v).getDrawable() != null || v.getBackground() != null)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && readable(child)) return true;
            }
        return false;
    }

    /** Starts the app as a fresh install from its launcher; returns the login screen once the organisation is known. */
    public static LoginActivity launch() throws Exception {
        ShadowView.removeGlobalPerformClickListener(SEEN_TAP);
        ShadowView.addGlobalPerformClickListener(SEEN_TAP);
        backend();
        settle();
        freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        LoginActivity login = next(launcher, LoginActivity.class);
        waitFor("the organisation bootstrap", () -> !"0".equals(PrefrenencesManager.getInstance(login).getOrganizationId()));
        return login;
    }

    /** Types the login id and password and taps log in; returns the home map. */
    public static MapsActivity logIn(LoginActivity login, String loginId, String password) throws Exception {
        ((EditText) login.findViewById(R.id.loginID)).setText(loginId);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btnlogin).performClick();
        waitFor("the home map", () -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login, MapsActivity.class);
    }

    /** Launches and logs in with the seed user. */
    public static MapsActivity logInAsSeedUser() throws Exception {
        return logIn(launch(), SEED_LOGIN, SEED_PASSWORD);
    }

    /** Launches and logs in with the user whose charges tests leave unpaid: an unpaid bill rightly holds back a user's next scan. */
    public static MapsActivity logInAsBilledUser() throws Exception {
        return logIn(launch(), "9876510010", "Bill@123");
    }

    /** A call to the stand-in as the logged-in user of the screen, as the app makes it; the parsed answer. */
    public static com.google.gson.JsonElement api(Activity a, String path, com.google.gson.JsonObject body) throws Exception {
        return api(PrefrenencesManager.getInstance(a).getToken(), path, body);
    }

    /** A call to the stand-in with the bearer token, or with none as a caller the body names; the parsed answer. */
    public static com.google.gson.JsonElement api(String token, String path, com.google.gson.JsonObject body) throws Exception {
        java.net.http.HttpRequest.Builder req = java.net.http.HttpRequest.newBuilder(java.net.URI.create(backend().baseUrl() + path))
                .header("Content-Type", "application/json");
        if (token != null) req.header("Authorization", "Bearer " + token);
        return com.google.gson.JsonParser.parseString(java.net.http.HttpClient.newHttpClient().send(
                req.POST(java.net.http.HttpRequest.BodyPublishers.ofString(body.toString())).build(), java.net.http.HttpResponse.BodyHandlers.ofString()).body());
    }

    /** A request body of name, value pairs, the values as text. */
    public static com.google.gson.JsonObject json(Object... kv) {
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty((String) kv[i], String.valueOf(kv[i + 1]));
        return o;
    }

    /** The home map's map object, once ready. */
    public static GoogleMap map(MapsActivity maps) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) maps.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map[0] = m);
        waitFor("the map", () -> map[0] != null);
        return map[0];
    }

    /**
     * Lets the server calls under way finish (at most 10 s) and runs what they hand to the main thread: a screen's
     * data has arrived, and no call an earlier test left running reaches the server between this test's login and its
     * first screen.
     */
    public static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().entrySet().stream().anyMatch(t -> t.getKey() != Thread.currentThread()
                && java.util.Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("com.calrano."))
                && java.util.Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().startsWith("okhttp3."))))
            Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process: the app's static state starts empty, as after a cold start. */
    private static void freshProcess() throws ReflectiveOperationException {
        Field instance = PrefrenencesManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Constants.originalKey = null;
        EVSPSingleton.gpsTracker = null;
        ConfigurationSetting.resetConfigurationSetting();
    }

    /** The device reports this position (GPS and network), as a phone there would. */
    public static void standAt(double lat, double lng) {
        android.location.LocationManager lm = (android.location.LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE);
        for (String provider : new String[]{android.location.LocationManager.GPS_PROVIDER, android.location.LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            android.location.Location l = new android.location.Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lng);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    /** The row the list shows, scrolled to, whose texts include the text, or null. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, String text) {
        return row(list, texts -> texts.contains(text));
    }

    /** The row the list shows, scrolled to, whose texts match, or null. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder row(androidx.recyclerview.widget.RecyclerView list, java.util.function.Predicate<List<String>> match) {
        if (list == null || list.getAdapter() == null) return null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rowAt(list, i);
            if (holder != null && match.test(texts(holder.itemView))) return holder;
        }
        return null;
    }

    /** The list's row at the position as the list shows it, scrolled to (null when the list shows none there). */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder rowAt(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the home map's drawer (either map) as a user does, with the toolbar's drawer button. */
    public static void openDrawer(Activity home) throws InterruptedException {
        androidx.drawerlayout.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(androidx.core.view.GravityCompat.START)) return;
        androidx.appcompat.widget.Toolbar toolbar = home.findViewById(R.id.toolbar);
        View button = null;
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageView && ((ImageView) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon())
                button = toolbar.getChildAt(i);
        assertNotNull("the home map's toolbar shows no drawer button", button);
        button.performClick();
        waitFor("the open drawer", () -> {
            frame(home);
            return drawer.isDrawerOpen(androidx.core.view.GravityCompat.START);
        });
        settle(); // the menu the opened drawer asks for has arrived
    }

    /** Taps the tab of the pager's page, as a user does, and lets the screen draw frames until the page has slid in. */
    public static void tapTab(Activity screen, int tabsId, int pagerId, int page) throws InterruptedException {
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(tabsId)).getTabAt(page).view.performClick();
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(pagerId);
        waitFor("page " + page, () -> {
            frame(screen);
            return pager.getCurrentItem() == page && pager.getScrollX() == page * (pager.getWidth() + pager.getPageMargin());
        });
    }

    /** Lets a frame's time pass and draws the screen, as the phone's display does: a drawer or pager slides only while drawn. */
    public static void frame(Activity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        View window = screen.getWindow().getDecorView();
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /** Opens the home map's drawer and taps the row with that title once the role's menu has arrived. */
    public static void tapDrawer(MapsActivity maps, String title) throws InterruptedException {
        openDrawer(maps);
        androidx.recyclerview.widget.RecyclerView menu = maps.findViewById(R.id.slider_menu_list);
        waitFor("the drawer item " + title, () -> row(menu, title) != null);
        // Taken again after the wait's last idle, which can rebind the menu (a reload after a role switch).
        row(menu, title).itemView.performClick();
    }

    /** Taps the view and returns the dialog with that button which the tap (or the answer it waits for) opens. */
    public static android.app.Dialog tapForDialog(View view, int button) throws Exception {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        android.app.Dialog[] found = new android.app.Dialog[1];
        view.performClick();
        // Kept as found: another dialog (a progress dialog) may open after it.
        waitFor("a dialog", () -> {
            android.app.Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != before && d.isShowing() && d.findViewById(button) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** The fragment of that type the screen shows, once created. */
    public static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(type.getSimpleName(), () -> {
            for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) found[0] = f;
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /** Waits until the list in the fragment's view shows a row with the text; returns it. */
    public static androidx.recyclerview.widget.RecyclerView.ViewHolder waitForRow(androidx.fragment.app.Fragment f, int listId, String text) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] found = new androidx.recyclerview.widget.RecyclerView.ViewHolder[1];
        waitFor("a row with " + text, () -> f.getView() != null && (found[0] = row(f.getView().findViewById(listId), text)) != null);
        return found[0];
    }

    /** The texts of every row the list's adapter binds. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<String> rows(androidx.recyclerview.widget.RecyclerView list) {
        List<String> out = new ArrayList<>();
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) return out;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            out.addAll(texts(holder.itemView));
        }
        return out;
    }

    /**
     * Opens the home map's station list as a user does (the "show list" row) and waits for its first,
     * availability-sorted answer; a sort chosen before the sheet settles races with that answer.
     */
    public static androidx.recyclerview.widget.RecyclerView openList(MapsActivity maps) throws InterruptedException {
        androidx.recyclerview.widget.RecyclerView list = maps.findViewById(R.id.bottomSheetList);
        View loader = maps.findViewById(R.id.listLoader);
        maps.findViewById(R.id.showListLL).performClick();
        com.google.android.material.bottomsheet.BottomSheetBehavior<View> sheet =
                com.google.android.material.bottomsheet.BottomSheetBehavior.from(maps.findViewById(R.id.bottom_sheet1));
        waitFor("the open list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return sheet.getState() == com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED;
        });
        waitFor("the station list's answer", () -> loader.getVisibility() == View.GONE && !rows(list).isEmpty());
        return list;
    }

    /** Waits until the home map has the user's preferences, the last of its start-up calls (they set the list radius). */
    public static void waitForPreferences(MapsActivity maps) throws Exception {
        Field prefs = MapsActivity.class.getDeclaredField("userPreferencesModel");
        prefs.setAccessible(true);
        waitFor("the user's preferences", () -> {
            try {
                return ((com.calrano.model.UserPreferencesModel) prefs.get(maps)).getPreferenceId() != 0;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }
}
