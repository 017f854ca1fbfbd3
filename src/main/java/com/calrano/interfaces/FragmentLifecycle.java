/*
 * Callbacks that take a position, a raw List or a raw ArrayList; the raw types leave their element
 * types unchecked.
 */
package com.calrano.interfaces;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public interface FragmentLifecycle {
    void onPauseFragment(int position);
    void onResumeFragment(List fragment);
    void forPhotoFragment(ArrayList smallimage);
}
