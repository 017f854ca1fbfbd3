/*
 * Carries one vehicle model's id and name as Gson reads them from the ModelId and ModelName keys.
 * The accessors pass values straight through, and getID returns null, so the Model identifier is
 * not the model id.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

@Keep
public class VehicleModelDetailsModel implements Model {

    @SerializedName("ModelId")
    private Integer modelId;
    @SerializedName("ModelName")
    private String modelName;

    @Override
    public Integer getID() {
        return null;
    }

    public Integer getModelId() {
        return modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelId(Integer modelId) {
        this.modelId = modelId;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
