package com.calrano.evsp;

import static org.junit.Assert.assertTrue;

import com.calrano.AppDriver;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app from its launcher against the backend stand-in, logs in with the seed user and
 * reads the home map. Run alone (README) it prints what the screens show.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensLoginAndTheSeedUserSeesTheStationsOnTheMap() throws Exception {
        LoginActivity login = AppDriver.launch();
        System.out.println("== Login screen: " + AppDriver.screen(login));
        MapsActivity maps = AppDriver.logIn(login, AppDriver.SEED_LOGIN, AppDriver.SEED_PASSWORD);
        GoogleMap map = AppDriver.map(maps);
        AppDriver.waitFor("the station markers", () -> map.getMarkers().size() >= 3);
        System.out.println("== Home map: " + AppDriver.screen(maps));
        List<String> titles = new ArrayList<>();
        for (Marker m : map.getMarkers()) titles.add(m.getTitle());
        System.out.println("   markers: " + titles);
        assertTrue(titles.toString(), titles.contains("MG Road Fast Charge"));
    }
}
