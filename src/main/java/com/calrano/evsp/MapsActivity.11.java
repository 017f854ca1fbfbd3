package com.calrano.evsp;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import com.calrano.GlobalConstants.ConfigurationSetting;
import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SliderMenuItemAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.dialog.MoreFilterOptionsDialog;
import com.calrano.interfaces.UpdateMapFromFilterDialog;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.FilterDataModel;
import com.calrano.model.MobileOrganizationRolePermission;
import com.calrano.model.NavMenuItemModel;
import com.calrano.model.UserPreferencesModel;
import com.calrano.model.VehicleLocation;
import com.calrano.model.VehicleModel;
import com.calrano.techperspect.R;
import com.calrano.utility.Foreground;
import com.calrano.utility.MarkerClusterRenderer;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

@Keep
public class MapsActivity extends AppCompatActivity implements d7.e_2,
        View.OnClickListener,
        UpdateMapFromFilterDialog,
        Foreground.Listener,
        AdapterView.OnItemClickListener,
        hb.c_2.f_2<ChargingStationInfoModel>{

    private d7.c_2 mMap;
    private Context context;

    private HashSet<String> vehicleList;
    private HashSet<String> chargingStationType;

    private View mCustomMarkerView;

    LinearLayout not_avilable_ll;
    LinearLayout active_ll;
    LinearLayout busy_ll;

    ImageView close_guide;
    ImageButton show_user_guide;
    /**
     * True while the wallet view is expanded. It is toggled only by showWalletBalanceAnimate.
     */
    boolean isWalletViewExpend=false;

    ArrayList<VehicleLocation>vehicleLocationList = new ArrayList<>();
    ArrayList<ChargingStationInfoModel>fiteredchargingStation = new ArrayList<>();
    FilterDataModel filterModel=new FilterDataModel();
    /**
     * Backing list for the side menu. It is rebuilt by setSideMenuList.
     */
    ArrayList<NavMenuItemModel> obj=new ArrayList<>();
    SliderMenuItemAdapter sliderMenuItemAdapter;

    Button allStationButton;
    TextView sheetName;

    AlertDialog animationDialog;

    String todayDate,  currentLanguageUse;
    Boolean isCloseGuideBtnClick;
    Boolean showThirdParty;

    private hb.c_2<ChargingStationInfoModel> clusterManager;

    public void setFilteredStations(){
        mMap.f();
        for (int index =0; fiteredchargingStation.size()>index;index++){
            try {
                // Distances are filled in before any marker is drawn. A missing GPS fix or an
                // unparsable coordinate only skips this station's distance, and the previous value
                // is kept.
                double distance = distance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), Double.parseDouble(fiteredchargingStation.get(index).getChargingStationLatitude()), Double.parseDouble(fiteredchargingStation.get(index).getChargingStationLongitude()));
                fiteredchargingStation.get(index).setDistance(String.valueOf( distance));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for (ChargingStationInfoModel m : fiteredchargingStation) {
            // Each station has its own try block, so a bad coordinate, a null marker code or a
            // null theme skips only that station.
            try {
                // In cluster view, stations go to clusterManager with a MarkerClusterRenderer
                // instead of being placed as individual markers.
                if (ConfigurationSetting.IsClusterView) {
                    MarkerClusterRenderer clusterRenderer = new MarkerClusterRenderer(this, mMap, clusterManager);
                    clusterManager.l(clusterRenderer);
                    clusterManager.d(m);
                    clusterManager.f();
                } else {
                    // Theme names are compared ignoring case. "Black" and "Mobilane" always use
                    // the dark marker. Other themes use a custom bitmap when the station has a
                    // marker code, and a plain coloured marker otherwise.
                    if (!PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black")
                            && !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                        if (m.getMarkerCode().length() > 0) {
                            mMap.b(new f7.j_2().O(
                                    new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                            Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.a(getMarkerBitmapFromView(mCustomMarkerView, m.showMapHollowMarkerColor(),
                                    m.getMarkerCode(), m.getMarkerColor())))).m(m);
                        }else {
                            mMap.b(new f7.j_2().O(
                                    new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                            Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.b(  m.showMapMarkerColor()))).m(m);
                        }

                    } else {
                        mMap.b(new f7.j_2().O(
                                new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                        Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.b(  m.showBlckMarkerOnMap()))).m(m);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Camera placement runs after all markers are added. Filtered results use the filter
        // variant of the placement.
        locationAndZoomLevelforfilter();
    }

    /**
     * Maps a radius to a camera zoom level; 0 means "use the default" (MapDefaultRadius when
     * logged in, otherwise 10). Ranges: ≤5→12, 6–9→13, 10–19→11, 20–29→10, 30–64→9, 65–99→8,
     * 100–149→7, 150–199→5, 200 and above→10. Negative radii fall into the first branch. Example:
     * 0 while logged out becomes 10 and gives 11.
     */
    public float setMapZoom(int distance_radius) {
        float zoom_level;

        if (distance_radius ==0){
            if (PrefrenencesManager.getInstance(this).isLoggedIn()){
                distance_radius=(int)ConfigurationSetting.MapDefaultRadius;
            }else {
                distance_radius=10;
            }

        }


            Log.e("radious..", " " + distance_radius);

            if (distance_radius <= 5) {
                Log.e("radious zoom..", " 14.0");
                zoom_level = 12;
            }
            else if (distance_radius >= 6 && distance_radius < 10) {
                Log.e("radious zoom..", " 12.0");
                zoom_level = 13;
            }


            else if (distance_radius >= 10 && distance_radius < 20) {
                Log.e("radious zoom..", " 10.0");
                zoom_level = 11;
            } else if (distance_radius >= 20 && distance_radius < 30) {
                Log.e("radious zoom..", " 9.0");
                zoom_level = 10f;
            }

            else if (distance_radius >= 30 && distance_radius <= 50) {
                Log.e("radious zoom..", " 9.0");
                zoom_level = 9;
            } else if (distance_radius > 50 && distance_radius < 65) {
                Log.e("radious zoom..", " 7.0");
                zoom_level = 9f;
            } else if (distance_radius >= 65 && distance_radius < 80) {
                Log.e("radious zoom..", " 5.0");
                zoom_level = 8f;
            } else if (distance_radius >= 80 && distance_radius < 100) {
                Log.e("radious zoom..", " 4.0");
                zoom_level = 8;
            } else if (distance_radius >= 100 && distance_radius < 150) {
                Log.e("radious zoom..", " 4.0");
                zoom_level = 7;
            } else if (distance_radius >= 150 && distance_radius < 200) {
                Log.e("radious zoom..", " 4.0");
                zoom_level = 5;
            } else {
                zoom_level = 10f;
            }

        return zoom_level;

    }

    /**
     * Same drawing rules as setFilteredStations. The distance is written into the caller's models,
     * and the camera uses the non-filter placement.
     */
    public void setSearchStationByLocation(List<ChargingStationInfoModel> markerList){
        mMap.f();

        for (int index =0; markerList.size()>index;index++){
            try {
                double distance = distance(EVSPSingleton.getGpsTracker().getLocation().getLatitude(), EVSPSingleton.getGpsTracker().getLocation().getLongitude(), Double.parseDouble(markerList.get(index).getChargingStationLatitude()), Double.parseDouble(markerList.get(index).getChargingStationLongitude()));
                markerList.get(index).setDistance(String.valueOf( distance));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        for (ChargingStationInfoModel m : markerList) {
            try {
                if (ConfigurationSetting.IsClusterView) {
                    MarkerClusterRenderer clusterRenderer = new MarkerClusterRenderer(this, mMap, clusterManager);
                    clusterManager.l(clusterRenderer);
                    clusterManager.d(m);
                    clusterManager.f();
                } else {
                    if (!PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black")
                            && !PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
                        if (m.getMarkerCode().length()>0){
                            mMap.b(new f7.j_2().O(
                                    new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                            Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.a(getMarkerBitmapFromView(mCustomMarkerView, m.showMapHollowMarkerColor(),
                                    m.getMarkerCode(), m.getMarkerColor())))).m(m);
                        }else {
                            mMap.b(new f7.j_2().O(
                                    new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                            Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.b(  m.showMapMarkerColor()))).m(m);
                        }
                    } else {
                        mMap.b(new f7.j_2().O(
                                new LatLng(Double.parseDouble(m.getChargingStationLatitude()),
                                        Double.parseDouble(m.getChargingStationLongitude()))).R(m.getChargingStationName()).K(f7.c_2.b(  m.showBlckMarkerOnMap()))).m(m);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        locationAndZoomLevel();
    }

    public void setVehicle(List<VehicleModel> vehiclelist) {
        getVehicle();

    }

    public void setVehicleLocations() {
        mMap.f();
        for (VehicleLocation location : vehicleLocationList) {
        }
        locationAndZoomLevel();
    }

    public void setSideMenuList(List<MobileOrganizationRolePermission>permissionModelList){

        List<MobileOrganizationRolePermission>mList = new ArrayList<>();
        for (int index =0; index < permissionModelList.size(); index++){
            // Corporate users (ID above 0) never get the settings entry.
            if (PrefrenencesManager.getInstance(this).getCorporateID() > 0){
                if ( !permissionModelList.get(index).getMenuDisplayName().equalsIgnoreCase(Constants.settings))
                    mList.add(permissionModelList.get(index));
            }else {
                mList.add(permissionModelList.get(index));
            }

        }


        List<MobileOrganizationRolePermission>tempList=new ArrayList<>();
        // The menu list is cleared first, so repeated calls rebuild it instead of appending
        // duplicates.
        obj.clear();
        for (MobileOrganizationRolePermission permissionModel : mList) {
            NavMenuItemModel menuModel=null;

            // Reports appears only when the master role id is "1". My Profile is never added.
            if(permissionModel.getMenuDisplayName().equalsIgnoreCase("Reports")){
                if(PrefrenencesManager.getInstance(this).getMasterRoleId().equalsIgnoreCase("1")) {
                    menuModel = new NavMenuItemModel();
                    menuModel.setImageResourceName(permissionModel.getmenuIcon());
                    menuModel.setImageName("Reports");
                }
            }else {
                if(permissionModel.getMenuDisplayName().equalsIgnoreCase("My Profile")){
                }else {
                    menuModel = new NavMenuItemModel();
                    menuModel.setImageResourceName(permissionModel.getmenuIcon());
                    menuModel.setImageName(permissionModel.getMenuDisplayName());
                }
            }
            if (menuModel!=null) {
                this.obj.add(menuModel);

            }

        }

            // The complaint entry is always last and carries id 50.
            if(Constants.isComplainModule){
            NavMenuItemModel menuModel = new NavMenuItemModel();
            menuModel.setImageName("Complaint");
            menuModel.setId(50);
            menuModel.setImageResourceName("complaint_menu_img");
            obj.add(menuModel);
            }

        // The adapter is notified once, after the whole list is rebuilt.
        sliderMenuItemAdapter.notifyDataSetChanged();
    }


    public void setViewThemeColor() {
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")){
            sheetName.setTextColor(getResources().getColor(R.color.Mobilane,null));
            allStationButton.setTextColor(getResources().getColor(R.color.Mobilane,null));
        }else if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("IOCL")){
            sheetName.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme,null));
            allStationButton.setTextColor(getResources().getColor(R.color.iocl_toolbar_theme,null));
        }else   if(PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("i")){
            sheetName.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
            allStationButton.setTextColor(getResources().getColor(R.color.ion_charge_btn,null));
        } else {
            sheetName.setTextColor(getResources().getColor(R.color.appBar,null));
            allStationButton.setTextColor(getResources().getColor(R.color.appBar,null));
        }
    }



    public void showColorCode() {

        View stationlayout = LayoutInflater.from(context).inflate(R.layout.show_color_code, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(stationlayout);
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        builder.setCancelable(true);
        builder.setView(stationlayout);
        ImageView close_btn = stationlayout.findViewById(R.id.closeButton);
        LinearLayout deActivated_ll = stationlayout.findViewById(R.id.deActivatedLL);
        LinearLayout deleted_ll = stationlayout.findViewById(R.id.deletedLL);
        LinearLayout thirdParty_ll = stationlayout.findViewById(R.id.thirdPartyLL);

        if (ConfigurationSetting.ShowDeletedStations){
            deleted_ll.setVisibility(View.VISIBLE);
        }
        if (ConfigurationSetting.WhethertoshowCSunavailableonthemap){
            deActivated_ll.setVisibility(View.VISIBLE);
        }
        // showThirdParty is a Boolean and must be set before this dialog opens; a null value
        // throws on unboxing.
        if (showThirdParty){
            thirdParty_ll.setVisibility(View.VISIBLE);
        }
        if (PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Black") || PrefrenencesManager.getInstance(this).getThemeColor().equalsIgnoreCase("Mobilane")) {
            close_btn.setImageResource(2131231188);
        }

        final AlertDialog a = builder.create();

        // Anchored bottom-right. x and y are pixel offsets from that anchor.
        a.getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.RIGHT;
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(a.getWindow().getAttributes());
        layoutParams.x = -170;//set x
        layoutParams.y = 100; //set y
        a.getWindow().setAttributes(layoutParams);

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a.dismiss();
            }
        });
        a.show();

        Point p = new Point();
        Display d = getWindowManager().getDefaultDisplay();

        int width = d.getWidth();
        int height = d.getHeight();
        // Set after show(). Width is two thirds of the display width, for example 1080 px gives
        // 720.
        int mywidth=(int)(width /1.5);
        a.getWindow().setLayout(mywidth, LinearLayout.LayoutParams.WRAP_CONTENT);

    }


    public void showMoreFilters(UserPreferencesModel userPreferencesModel){

        MoreFilterOptionsDialog customDialogClass = new MoreFilterOptionsDialog(context,filterModel, vehicleList, chargingStationType, userPreferencesModel);
        // Not cancelable, so the filter dialog closes only through its own controls.
        customDialogClass.setCancelable(false);
        customDialogClass.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialogClass.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;


        Window window = customDialogClass.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.TOP|Gravity.RIGHT;
        // Pushes the dialog down by 18% of the screen height from the top edge. The dim flag is
        // cleared so the map stays fully visible.
        wlp.verticalMargin = 0.18f;
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        customDialogClass.show();
    }

    public void showWalletBalanceAnimate(View view) {

        ValueAnimator anim;
        // The flag is flipped before the animation starts, so the next call always reverses
        // direction. Each animation runs from the view's current width: collapsing goes to 40dp,
        // expanding to 150dp, over 500 ms.
        if (isWalletViewExpend) {
            isWalletViewExpend =false;
            anim = ValueAnimator.ofInt(view.getWidth(), getResources().getDimensionPixelOffset(R.dimen.dimen_40dp));
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    // The width is written into the layout params on every frame, and
                    // requestLayout applies it.
                    layoutParams.width = val;
                    view.requestLayout();


                }
            });
        }
        else {
            isWalletViewExpend =true;
            anim = ValueAnimator.ofInt(view.getWidth(), getResources().getDimensionPixelOffset(R.dimen.dimen_150dp));
            anim.setDuration(500);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.width = val;
                    view.requestLayout();
                }
            });

        }
        anim.start();
    }

    public void showUserGuidDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this .getSystemService(LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.user_guid_station_layout, null);
        builder.setCancelable(false);
        builder.setView(dialogLayout);

        active_ll = dialogLayout.findViewById(R.id.active_ll);
        busy_ll = dialogLayout.findViewById(R.id.busy_ll);
        close_guide = dialogLayout.findViewById(R.id.close_guide);
        not_avilable_ll = dialogLayout.findViewById(R.id.not_avilable_ll);
        animationDialog = builder.create();
        animationDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Window window = animationDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        // currentLanguageUse must be non-null. For Arabic the horizontal offsets are mirrored,
        // here and in both slide animations.
        if (currentLanguageUse.contains("ar"))
               wlp.x = -110;
        else
            wlp.x = 110;
        wlp.y = 110;// button y position
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);

        // The English locale keeps the stored timestamp in ASCII digits whatever the device
        // language is.
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.ENGLISH);
        todayDate = date_format.format(Calendar.getInstance().getTime());
        PrefrenencesManager.getInstance(this).setBackgroundTime(todayDate);

                // Rows enter in sequence: active at 0 ms, busy at 200 ms, not available at 500 ms.
                slideRight(active_ll);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideRight(busy_ll);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                slideRight(not_avilable_ll);
                            }
                        }, 300);
                    }
                }, 200);

        close_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag keeps the automatic hide from sliding the rows out a second time.
                // Disabling the button stops repeated taps from restarting the exit.
                isCloseGuideBtnClick=true;
                show_user_guide.setVisibility(View.VISIBLE);
                close_guide.setEnabled(false);
                slideLeft(active_ll);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        slideLeft(busy_ll);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                slideLeft(not_avilable_ll);
                            }
                        }, 300);
                    }
                }, 200);
            }
        });

        // hide the guide automatically if it was not closed by the user
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                close_guide.setEnabled(false);
                if (!isCloseGuideBtnClick)

                {
                    close_guide.setEnabled(false);
                    slideLeft(active_ll);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideLeft(busy_ll);
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // On auto-hide, the guide button reappears only once the last
                                    // row starts leaving. On a manual close it appears at once.
                                    show_user_guide.setVisibility(View.VISIBLE);
                                    slideLeft(not_avilable_ll);
                                }
                            }, 200);
                        }
                    }, 200);
                }
            }
        }, 5000);

        animationDialog.show();
    }

    public void slideLeft(View view){

        Animation animate;
        if (currentLanguageUse.contains("ar"))
            animate  = new TranslateAnimation(0,-1000,0,0);
        else
            animate = new TranslateAnimation(0,1000,0,0);
        animate.setDuration(1000);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Every slideLeft dismisses the guide dialog when it ends, so the first row to
                // finish (active_ll, 1000 ms after it starts) closes it while the later rows are
                // still moving.
                if(animationDialog!=null)
                    animationDialog.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }

    public void slideRight(View view){
        // Rows can start hidden; they are made visible before sliding in.
        view.setVisibility(View.VISIBLE);
        Animation animate;
        if (currentLanguageUse.contains("ar"))
            animate = new TranslateAnimation(-1000,0,0,0);
        else
            animate  = new TranslateAnimation(1000,0,0,0);
        animate.setDuration(1000);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close button is revealed only after a row has finished entering.
                close_guide.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animate);
    }


}
