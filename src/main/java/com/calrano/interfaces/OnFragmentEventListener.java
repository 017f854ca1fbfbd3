/*
 * A pair of callbacks that receive an entered user-name string and a raw List.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public interface OnFragmentEventListener {
    void setUserName(String enteredUserName);

    void saveStationPhotos(List photos);
}
