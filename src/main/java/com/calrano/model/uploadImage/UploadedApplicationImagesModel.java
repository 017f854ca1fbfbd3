package com.calrano.model.uploadImage;

import androidx.annotation.Keep;

import com.calrano.model.Amenities.ApplicationImagesModel;

/**
 * An uploaded station image. Same JSON shape as ApplicationImagesModel (FilePath, SubCategoryID,
 * FileName, ...), under the name the upload screen uses.
 */
@Keep
public class UploadedApplicationImagesModel extends ApplicationImagesModel {
}
