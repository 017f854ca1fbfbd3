/*
 * Shows one swapping outlet's details and lets the user dial it or reserve a battery there. The
 * host delivers a SwappingOutletDetails through setDataInFragment, which hands it to bindDetails.
 * bindDetails keeps it in details and fills the views only once onCreateView has found them;
 * otherwise onCreateView binds it later. onClick reads the same details for the phone number and
 * outlet id, so dialing and the reservation's outlet id depend on data having arrived.
 */
package app.swapping.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.GlobalConstants.Constants;
import com.calrano.adapter.SwappingAdapters.BatteryListAdapter;
import com.calrano.evsp.swappingModule.ReserveBattery;
import com.calrano.interfaces.FragmentActivityCommunication;
import com.calrano.model.batterySwappingModels.SwappingOutletDetails;
import com.calrano.techperspect.R;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SwappingOutletFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SwappingOutletFragment extends Fragment implements View.OnClickListener, FragmentActivityCommunication {

    public String paramOne;
    public String paramTwo;

    public LinearLayout viewPriceLayout,
            chargingPriceLayout,
            callButtonLayout,
            favLayout,
            navigationLayout;

    public TextView  callText, navigateText,
            favText, openingTimeText,
            contactText,emailText,viewPriceText,chargingPriceText,
            bookChargerText, websiteText,addressText;

    public Button statusButton;
    public ImageButton callButton;
    public View chargingPointBorder;
    public LinearLayout batteriesLayout, parkChargerLayout, calculatePriceLayout,
            bookStationLayout;

    public RecyclerView batteriesList;
    public BatteryListAdapter batteryAdapter;
    /**
     * Last value passed to bindDetails; null until the host sends data, and read later by
     * onCreateView and onClick.
     */
    public SwappingOutletDetails details;


    public SwappingOutletFragment() {
    }

    /**
     * Stores the two strings under "param1" and "param2", the keys onCreate reads back.
     */
    public static SwappingOutletFragment newInstance(String param1, String param2) {
        SwappingOutletFragment fragment = new SwappingOutletFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramOne = getArguments().getString("param1");
            paramTwo = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_swapping_over_view, container, false);

        addressText = view.findViewById(R.id.outletAdress);
        contactText =  view.findViewById(R.id.outletContact);
        emailText =  view.findViewById(R.id.outletEmail);
        openingTimeText =  view.findViewById(R.id.outletOpenTime);
        chargingPriceText =  view.findViewById(R.id.OutletChargingPrice);
        viewPriceText =  view.findViewById(R.id.viewPrice);
        websiteText =  view.findViewById(R.id.outletWebsite);
        statusButton =  view.findViewById(R.id.outletDisplayName);
        bookChargerText =  view.findViewById(R.id.bookChargerText);
        callText = view.findViewById(R.id.outletcallText);
        navigateText = view.findViewById(R.id.navigateText);
        favText = view.findViewById(R.id.favText);
        calculatePriceLayout = view.findViewById(R.id.outletCalculatePriceLL);
        viewPriceLayout = view.findViewById(R.id.outletViewPriceLL);
        chargingPriceLayout = view.findViewById(R.id.outletCharginPriceLL);
        parkChargerLayout = view.findViewById(R.id.outletParkNChargerLL);
        batteriesLayout = view.findViewById(R.id.outletBatteriesLL);
        bookStationLayout = view.findViewById(R.id.outletbookStationLL);
        callButtonLayout = view.findViewById(R.id.outletCallButtonLL);
        navigationLayout = view.findViewById(R.id.outletnavigationButtonLL);
        favLayout = view.findViewById(R.id.outletfavImageLL);
        chargingPointBorder = view.findViewById(R.id.chargingPointBorderLL);
        batteriesList = view.findViewById(R.id.outletAvailableBatteries);
        
        // Only the call button, call text and book-station layout get this fragment as click
        // listener; onClick returns at once for any other view.
        callButton = view.findViewById(R.id.outletCallButton);
        callButton.setOnClickListener(this);
        callText.setOnClickListener(this);
        bookStationLayout.setOnClickListener(this);
        // Details that arrived before this view existed are shown now.
        if (details != null) {
            // batteriesLayout was assigned above, so the null guard in bindDetails lets this
            // binding through.
            bindDetails(details);
        }
        return view;


    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Writes to views found in onCreateView; before they exist it only keeps the details.
     * getBatteryType must be non-null. An empty list hides the battery section and its border.
     */
    public void bindDetails(SwappingOutletDetails outletDetails)
    {
        details=outletDetails;
        // Details can arrive before this tab's view is made; onCreateView binds them then.
        if (batteriesLayout == null) {
            return;
        }
       // Each non-empty call builds a new horizontal layout manager and BatteryListAdapter over
       // the battery types, replacing any earlier adapter.
       if( details.getBatteryType().size()>0)
       {
           batteriesLayout.setVisibility(View.VISIBLE);
           chargingPointBorder.setVisibility(View.VISIBLE);
           RecyclerView.LayoutManager chargerLayoutManager = new LinearLayoutManager(getContext(),
                   RecyclerView.HORIZONTAL, false);
           batteriesList.setLayoutManager(chargerLayoutManager);
           this.batteryAdapter = new BatteryListAdapter(getActivity(), details.getBatteryType());
           batteriesList.setAdapter(batteryAdapter);
       }
       else {
           batteriesLayout.setVisibility(View.GONE);
           chargingPointBorder.setVisibility(View.GONE);

       }
        addressText.setText(details.getOutletAddress());
        websiteText.setText(details.getOutletWebsite());
        emailText.setText(details.getEmailID());
        statusButton.setText(details.getStatusName());
        contactText.setText(details.getContactNumber());
        // Opening and closing times join into one range, e.g. "09:00" and "18:00" show as "09:00 -
        // 18:00".
        openingTimeText.setText(details.getOpeningTime()+" - "+details.getClosingTime());


    }
    @Override
    public void onClick(View view) {
        Intent intent = null;
        // Dialing needs details from bindDetails. Clicks before that open no dialer.
        if (view == callButton || view == callText)
        {
                // With no details or no contact number, no dialer is opened.
                if(details==null || details.getContactNumber()==null)
                {
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in through a tel: URI and
                // places no call itself.
                intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + details.getContactNumber()));
        }
        else if (view == bookStationLayout)
        {
                intent = new Intent(getContext(), ReserveBattery.class);
                // Without details the reservation screen still opens, only without the OutletId
                // extra.
                if (details != null) intent.putExtra(Constants.OutletId, details.getOutletId());
        }
        else
        {
                return;
        }
        // Only the two handled branches reach this point, and each has set intent.
        startActivity(intent);
    }

    @Override
    public void setDataInFragment(Object data) {
        // data must be a SwappingOutletDetails or the cast throws ClassCastException; a null
        // passes the cast and is handed to bindDetails unchanged.
        SwappingOutletDetails outletDetails=(SwappingOutletDetails)data;
        bindDetails(outletDetails);
    }


}
