/*
 * Sets up a screen with a toolbar, a side navigation drawer and an options menu. onCreate makes
 * the toolbar the action bar, links it to the DrawerLayout through an ActionBarDrawerToggle, and
 * registers this activity for navigation item clicks. The back key closes an open drawer before it
 * falls back to normal back handling. Choosing any navigation item only closes the drawer, and the
 * settings menu item is reported as handled.
 */
package com.calrano.evsp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calrano.fireBaseCrashlytics.CrashAnalysis;
import com.calrano.techperspect.R;
import com.google.android.material.navigation.NavigationView;

@Keep
public class drawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Suppresses the lint warning about the cast of the toolbar view found below.
     */
    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be the support action bar before the toggle is created, so that the
        // toggle can put its drawer icon on it.
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Matches the toggle's icon to the drawer's current open or closed state, which matters
        // after a recreate that leaves the drawer open.
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

       CrashAnalysis crash= new CrashAnalysis(this);
        crash.init();

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes a drawer that is open at the start edge, and only leaves the screen
        // when the drawer is already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.drawer, menu);
        // Returning true displays the inflated menu.
        return true;
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every item, whatever its ID, closes the drawer, and the click is then reported as
        // handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Settings is marked handled without any further action; every other item falls
            // through to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
