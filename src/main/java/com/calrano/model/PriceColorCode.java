/*
 * Pairs a Drawable with a price for display. It carries no JSON annotations, so it is filled in
 * code, and @Keep preserves the class through code shrinking. The boxed Double price may be null.
 */
package com.calrano.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public class PriceColorCode {
    private Drawable colorCode;
    private Double price;

    public Drawable getColorCode() {
        return colorCode;
    }

    public void setColorCode(Drawable colorCode) {
        this.colorCode = colorCode;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }
}
