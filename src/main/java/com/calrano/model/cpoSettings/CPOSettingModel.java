package com.calrano.model.cpoSettings;

import androidx.annotation.Keep;

import com.calrano.model.CPOLevelChargingStatus;

/**
 * A CPO on/off setting: the same Value/IsSelected/CanEdit shape as CPOLevelChargingStatus.
 */
@Keep
public class CPOSettingModel extends CPOLevelChargingStatus {
}
