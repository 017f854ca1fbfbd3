/*
 * Pairs a model id with its name in public, unannotated fields that a default Gson fills from keys
 * spelled like the field names. getID boxes ModelId, so it gives 0 rather than null when unset,
 * and toString returns ModelName.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;

@Keep
public class VehicleModelListModel implements Model {

    public int ModelId;
    public String ModelName;

    @Override
    public Integer getID() {
        return ModelId;
    }

    public int getModelId() {
        return ModelId;
    }

    public String getModelName() {
        return ModelName;
    }

    public void setModelId(int modelId) {
        ModelId = modelId;
    }

    public void setModelName(String modelName) {
        ModelName = modelName;
    }

    @Override
    public String toString() {
        return ModelName;
    }
}
