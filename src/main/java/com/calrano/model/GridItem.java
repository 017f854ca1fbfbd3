package com.calrano.model;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One station photo: its title (file name) and image URL. Serializable because the slideshow
 * receives the list in its arguments.
 */
@Keep
public class GridItem implements Serializable {
    private String image;
    private String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
