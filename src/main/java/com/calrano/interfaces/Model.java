/*
 * A Serializable contract that requires a boxed Integer identifier, which can therefore be null.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public interface Model extends Serializable {
     Integer getID();
}
