/*
 * Shows a charging station's amenities: a vertical list of named amenities and rows of generic
 * amenities, each with an icon. newInstance stores the ChargingStationInfoModel in the arguments,
 * and onCreate reads it back. onCreateView binds the views and calls getUserEntry, which requests
 * the amenities by station and organization id. When the response code is RESULT_OK it fills the
 * list, switches between the heading and the empty message, and adds one icon-and-text row per
 * generic amenity to one of two containers. The FragmentLifecycle callbacks do nothing, so data
 * pushed through them is ignored.
 */
package com.calrano.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.subscriptionAdapter.AmenitiesImageAdapter;
import com.calrano.adapter.subscriptionAdapter.AmenitiesImageSecodeAdapter;
import com.calrano.adapter.subscriptionAdapter.AmenitiesResturentAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.interfaces.FragmentLifecycle;
import com.calrano.model.Amenities.AmenitiesModel;
import com.calrano.model.Amenities.GenricAmenities;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.techperspect.R;
import com.calrano.utils.BackgroundWorker;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AmenitiesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@Keep
public class AmenitiesFragment extends Fragment implements FragmentLifecycle {

    /**
     * Bundle keys: ARG_PARAM1 holds the station model and ARG_PARAM2 the second string argument.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    RecyclerView amenities_img_recyclerview,pind_recyclerview;

    TextView normal_air,nitrogen_air,polluction_control_center,atm,coffee,twenty_four_into_seven,no_aminities ;
    LinearLayout naturalAirLL,nitrogen_airLL,polluction_control_centerLL,atmLL,coffeeLL,
            twenty_four_into_sevenLL,dynamic_genric_amenitiesLL,dynamic_genric_amenitiesLLTwo,heading;

    AmenitiesImageAdapter amenitiesImageAdapter;
    AmenitiesImageSecodeAdapter amenitiesImageSecodeAdapter;
    AmenitiesResturentAdapter amenitiesResturentAdapter;
    List<String> imageNameList = new ArrayList<>();
    private String mParam1,mParam2;
    /**
     * Read from the arguments in onCreate; getUserEntry dereferences it, so it must be present
     * before the view is created.
     */
    private ChargingStationInfoModel chargingStationInfoModel;


    /**
     * The framework re-creates fragments through this constructor and restores the arguments,
     * which is why the model travels in the Bundle and not in a field.
     */
    public AmenitiesFragment() {
        // Required empty public constructor
    }


    public static AmenitiesFragment newInstance(ChargingStationInfoModel chargingStationInfoModel, String param2) {
        AmenitiesFragment fragment = new AmenitiesFragment();
        Bundle args = new Bundle();
        // putSerializable means ChargingStationInfoModel must be Serializable.
        args.putSerializable(ARG_PARAM1, chargingStationInfoModel);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            try {
                // A failed cast is only logged; the model then stays null and getUserEntry throws
                // when the view is created.
                chargingStationInfoModel = (ChargingStationInfoModel) getArguments().getSerializable(ARG_PARAM1);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View v =inflater.inflate(R.layout.fragment_amenities, container, false);
        amenities_img_recyclerview =  v.findViewById(R.id.amenities_img_recyclerview);

        normal_air=v.findViewById(R.id.normal_air);
        twenty_four_into_seven=v.findViewById(R.id.twenty_four_into_seven);
        coffee=v.findViewById(R.id.coffee);
        atm=v.findViewById(R.id.atm);
        polluction_control_center=v.findViewById(R.id.polluction_control_center);
        nitrogen_air=v.findViewById(R.id.nitrogen_air);
        naturalAirLL=v.findViewById(R.id.naturalAirLL);
        nitrogen_airLL=v.findViewById(R.id.nitrogen_airLL);
        polluction_control_centerLL=v.findViewById(R.id.polluction_control_centerLL);
        atmLL=v.findViewById(R.id.atmLL);
        coffeeLL=v.findViewById(R.id.coffeeLL);
        twenty_four_into_sevenLL=v.findViewById(R.id.twenty_four_into_sevenLL);
        dynamic_genric_amenitiesLL=v.findViewById(R.id.dynamic_genric_amenitiesLL);
        dynamic_genric_amenitiesLLTwo=v.findViewById(R.id.dynamic_genric_amenitiesLLTwo);
        no_aminities=v.findViewById(R.id.no_aminities);
        heading=v.findViewById(R.id.heading);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false);
        LinearLayoutManager linearLayoutManagerTwo = new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false);

        // The vertical manager lays out the named-amenity list; the horizontal one is built but
        // not attached.
        amenities_img_recyclerview.setLayoutManager(linearLayoutManager);
        // Runs each time the view is created, so a recreated view fetches and builds its rows
        // again.
        getUserEntry();

        return v;
    }

    public void getUserEntry(){

        final JsonObject requestParams = new JsonObject();
        // The station id is sent as ReferenceId together with the station's organization id.
        requestParams.addProperty("ReferenceId", chargingStationInfoModel.getChargingStationId());
        requestParams.addProperty("OrganizationId",chargingStationInfoModel.getChargingStationOrganizationId());

        // Shows the please_wait title while the request runs; the blocking execute() call stays in
        // doInBackground.
        BackgroundWorker.createWithTitleRes(getContext(), R.string.please_wait, new BackgroundWorker.TaskHandler<Response<AmenitiesModel>>() {

            @Override
            public Response<AmenitiesModel> doInBackground() throws Exception {
                return EVSPSingleton.getRestApi().LoadChargingStationAmenities(requestParams).execute();

            }

            @Override
            public void onError(Exception error) {
                EVSPSingleton.getInstance().showToast(R.string.oops);
            }

            @Override
            public void onSuccess(Response<AmenitiesModel> aminitiesModelApiResponse) {
                try {
                    if (aminitiesModelApiResponse != null) {
                        // Only a code equal to Constants.RESULT_OK renders anything; any other
                        // code is silently ignored with no toast.
                        if (aminitiesModelApiResponse.code() == Constants.RESULT_OK) {
                            final AmenitiesModel amenitiesModel = aminitiesModelApiResponse.body();

                             // A null amenity list throws here and is caught below, which shows
                             // the oops toast.
                             amenitiesResturentAdapter = new AmenitiesResturentAdapter(getContext(),amenitiesModel.getAminityList());

                            amenities_img_recyclerview.setAdapter(amenitiesResturentAdapter);

                            // An empty list shows the no-amenities message and hides the heading;
                            // otherwise the reverse.
                            if(amenitiesModel.getAminityList().size() == 0){
                                no_aminities.setVisibility(View.VISIBLE);
                                heading.setVisibility(View.GONE);
                            }
                            else {
                                no_aminities.setVisibility(View.GONE);
                                heading.setVisibility(View.VISIBLE);

                            }




                            // Builds one row per generic amenity: an icon and its category text
                            // inside a grey rounded box.
                            for(int i = 0; i < amenitiesModel.getGenericAminity().size(); i++) {


                                // Each amenity gets its own fresh wrapper, so every row is added
                                // to its container separately.
                                final LinearLayout ll = new LinearLayout(getContext());
                                ll.setOrientation(LinearLayout.HORIZONTAL);

                                final LinearLayout llTwo = new LinearLayout(getContext());
                                ll.setOrientation(LinearLayout.HORIZONTAL);

                                final LinearLayout layout = new LinearLayout(getContext());
                                layout.setOrientation(LinearLayout.HORIZONTAL);
                                // The row's view id is its index in the generic list.
                                layout.setId(i);
                                ViewGroup.MarginLayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Icon size is 60 by 60 in pixels, since LayoutParams takes raw
                                // pixel values.
                                ViewGroup.MarginLayoutParams imgParams = new LinearLayout.LayoutParams(60,
                                        60);
                                rowParams.setMargins(5, 10, 5, 10);
                                imgParams.setMargins(5, 10, 5, 10);

                                ImageView image = new ImageView(getContext());
                                image.setMaxHeight(20);
                                image.setMaxWidth(20);

                                // The icon is chosen by position: 0 and 1 use air, 2
                                // pollucation_control_center, 3 atm, 4 coffee and 5
                                // twenty_four_into_seven; index 6 or higher gets an ImageView with
                                // no drawable.
                                if(i==0) {
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.air, null));
                                }
                                else if(i == 1){
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.air, null));

                                }
                                else if(i == 2){
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.pollucation_control_center, null));

                                }
                                else if(i == 3){
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.atm, null));

                                }
                                else if(i == 4){
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.coffee, null));

                                }
                                else if(i == 5){
                                    image.setImageDrawable(getResources().getDrawable(R.drawable.twenty_four_into_seven, null));

                                }

                                final TextView textView = new TextView(getContext());
                                textView.setTextSize(10);
                                textView.setTextColor(getResources().getColor(R.color.black, null));
                                layout.addView(image, imgParams);
                                // Each element of the generic list is treated as a
                                // GenricAmenities, and its category becomes the label.
                                textView.setText(((GenricAmenities) amenitiesModel.getGenericAminity().get(i)).getCategory());
                                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.setMargins(5, 25, 15, 10);
                                layout.addView(textView, params);
                                layout.setBackground(getResources().getDrawable(R.drawable.grey_bg_charging_point, null));

                                // the first three amenities go into the first container, the rest into the second
                                if(i <=2) {
                                    ll.addView(layout, rowParams);
                                    dynamic_genric_amenitiesLL.addView(ll);
                                }else{
                                    llTwo.addView(layout, rowParams);
                                    dynamic_genric_amenitiesLLTwo.addView(llTwo);
                                }

                            }

                        }


                    } else {
                        // Only a null Response reaches this message; an exception anywhere above
                        // shows the oops toast instead.
                        EVSPSingleton.getInstance().showToast("Something went wrong. Please try again!");
                    }
                } catch (Exception e) {
                    EVSPSingleton.getInstance().showToast(R.string.oops);
                }
            }
        });
    }


    /**
     * Photo lists pushed from the host are ignored.
     */
    @Override
    public void forPhotoFragment(ArrayList list) {

    }

    @Override
    public void onPauseFragment(int position) {

    }

    /**
     * Lists pushed when the page resumes are ignored; this fragment loads its own data in
     * getUserEntry.
     */
    @Override
    public void onResumeFragment(List list) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


}
