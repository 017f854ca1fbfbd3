/*
 * A generic callback that delivers an ArrayList of T through its one getResult method.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public interface HandleRetroFitResult<T> {

    void getResult(ArrayList<T> list);

}
