/*
 * Lists the connectors a user can pick at one third-party charging station. onCreate takes the
 * station and the chosen connector from the intent and keeps those with availability above zero
 * whose type equals the chosen one. It then sorts them by gun sequence and hands the list, with
 * the station, to ThirdPartyStationConnectorListAdapter. When the saved corporate id is positive,
 * it also asks the singleton for corporate settings.
 */
package com.calrano.evsp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrano.adapter.ThirdPartyStationConnectorListAdapter;
import com.calrano.application.EVSPSingleton;
import com.calrano.manager.PrefrenencesManager;
import com.calrano.model.ChargingStationInfoModel;
import com.calrano.model.ConnectorTypeDetailsModel;
import com.calrano.techperspect.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.ui.binding.ThirdPartyStationConnectorListBinding;

public class ThirdPartyStationConnectorListActivity extends AppCompatActivity {
  public ThirdPartyStationConnectorListBinding binding;
  public List<ConnectorTypeDetailsModel> connectors = new ArrayList<>();
  public ChargingStationInfoModel stationInfo;
  public ConnectorTypeDetailsModel selectedConnector;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EVSPSingleton.setTheme(this, PrefrenencesManager.getInstance(this).getThemeColor());
    binding = ThirdPartyStationConnectorListBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    setTitle(getResources().getString(R.string.start_charge));
    try {
      // Both extras are needed: if either is missing, the loop throws before adding anything, the
      // exception is printed and the list stays empty.
      stationInfo = (ChargingStationInfoModel) getIntent().getSerializableExtra("stationInfo");
      selectedConnector = (ConnectorTypeDetailsModel) getIntent().getSerializableExtra("selectedConnectorImg");
      connectors.clear();
      // Keep only available connectors of the selected type
      for (ConnectorTypeDetailsModel connector : stationInfo.getConnectorTypeDetailsModel()) {
        if (connector.getAvailability() > 0) {
          if (selectedConnector.getConnectorType().equals(connector.getConnectorType())) {
            connectors.add(connector);
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    LinearLayoutManager connectorListLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

    binding.chargersList.setLayoutManager(connectorListLayoutManager);
    binding.chargersList.setItemAnimator(new DefaultItemAnimator());

    // Ascending by gun sequence, so guns 2, 1, 3 are listed as 1, 2, 3.
    Collections.sort(connectors, new Comparator<ConnectorTypeDetailsModel>() {
      @Override
      public int compare(ConnectorTypeDetailsModel connectorTypeDetailsModel, ConnectorTypeDetailsModel connectorTypeDetailsModel2) {
        return connectorTypeDetailsModel.getGunSequence().compareTo(connectorTypeDetailsModel2.getGunSequence());
      }
    });

    final RecyclerView.Adapter<ThirdPartyStationConnectorListAdapter.ViewHolder> connectorListAdapter = new ThirdPartyStationConnectorListAdapter(this, stationInfo, connectors);
    binding.chargersList.setAdapter(connectorListAdapter);
    connectorListAdapter.notifyDataSetChanged();

    // Corporate settings are requested only for a positive saved corporate id; this screen does
    // not read the result.
    if (PrefrenencesManager.getInstance(this).getCorporateID() > 0) {
      EVSPSingleton.getInstance().GetCorporateSettings(PrefrenencesManager.getInstance(this).getCorporateID());
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // Up only finishes this activity.
    finish();
    return true;
  }
}
