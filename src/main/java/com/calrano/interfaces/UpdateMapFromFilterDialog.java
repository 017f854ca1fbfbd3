/*
 * A pair of callbacks that take the same arguments: a station list plus two string sets, one for
 * amenities and one for display names. Because the sets are HashSets, they hold no duplicates and
 * keep no guaranteed order.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import com.calrano.model.ChargingStationInfoModel;

import java.util.HashSet;
import java.util.List;

@Keep
public interface UpdateMapFromFilterDialog {
    void updateMap(List<ChargingStationInfoModel> chargingStationInfoModels,HashSet<String> filterAmenities,HashSet<String> filterDisplayName);
    void updateEmptyMap(List<ChargingStationInfoModel> chargingStationInfoModels,HashSet<String> filterAmenities,HashSet<String> filterDisplayName);
}
