/*
 * Carries the file name, path and extension of one image as Gson reads them from the FileName,
 * FilePath and FileExtension keys, with the accessors passing the strings through unchanged.
 */
package com.calrano.model;

import androidx.annotation.Keep;

import com.calrano.interfaces.Model;
import com.google.gson.annotations.SerializedName;

/**
 * Model for Image data
 */
@Keep
public class ApplicationCSImageModel implements Model {

   @SerializedName("FileName")
    private String FileName;
   @SerializedName("FilePath")
    private String FilePath;

   @SerializedName("FileExtension")
    private String FileExtension;

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFilePath() {
        return FilePath;
    }

    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

    public String getFileExtension() {
        return FileExtension;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    /**
     * Returns null, so this image record has no identifier through Model.
     */
    @Override
    public Integer getID() {
        return null;
    }
}
