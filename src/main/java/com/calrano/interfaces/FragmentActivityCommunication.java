/*
 * A callback with one method that passes an untyped Object from the caller to the implementer.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

@Keep
public interface FragmentActivityCommunication {
    void setDataInFragment(Object data);
}
