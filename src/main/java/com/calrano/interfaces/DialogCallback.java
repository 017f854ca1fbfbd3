/*
 * A callback with one method that passes an int position to the implementer.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

@Keep
public interface DialogCallback {
    void dialog_onClick(int position);
}
