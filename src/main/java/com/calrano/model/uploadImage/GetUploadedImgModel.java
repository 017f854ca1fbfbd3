/*
 * Wraps the station image list that Gson reads from the image reply.
 */
package com.calrano.model.uploadImage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of ChargingStationImageGet read as the station's uploaded images.
 */
@Keep
public class GetUploadedImgModel {
    /**
     * Null, not empty, when the ApplicationImages key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("ApplicationImages")
    private ArrayList<UploadedApplicationImagesModel> applicationImagesModelArrayList;

    public ArrayList<UploadedApplicationImagesModel> getApplicationImagesModelArrayList() {
        return applicationImagesModelArrayList;
    }

    public void setApplicationImagesModelArrayList(ArrayList<UploadedApplicationImagesModel> applicationImagesModelArrayList) {
        // The setter stores the given list itself, not a copy of it.
        this.applicationImagesModelArrayList = applicationImagesModelArrayList;
    }
}
