/*
 * Builds data-binding objects for the app's two data-bound layouts. A layout resource id is first
 * turned into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then
 * equal the expected "layout/<name>_0" text before the matching binding class is created. Reverse
 * lookups, from tag to layout id and from binding id to name, use two static holder classes.
 */
package com.calrano.techperspect;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.ConnectorStationBinding;
import app.ui.binding.LoginActivityBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLOGINTWO = 1;
  
  private static final int LAYOUT_SELECTCONNECTORTHIRDPARTYSTATIONLAYOUT = 2;
  
  /**
   * Maps layout resource ids to the local constants 1 and 2. SparseIntArray.get yields 0 for any
   * other id, and both getDataBinder methods treat 0 as not handled.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);
  
  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_two, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_connector_third_party_station_layout, 2);
  }
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The other mappers returned are the base adapters mapper and the mapper of one library
    // package.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new paytm.assist.easypay.easypay.appinvoke.DataBinderMapperImpl());
    return result;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: an unrelated layout id maps to 0, fails the > 0 test and falls through to return
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGINTWO: {
          // A tag that doesn't match, such as one from a different layout, raises
          // IllegalArgumentException instead of returning null.
          if ("layout/activity_login_two_0".equals(tag)) {
            return new LoginActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_two is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCONNECTORTHIRDPARTYSTATIONLAYOUT: {
          if ("layout/select_connector_third_party_station_layout_0".equals(tag)) {
            return new ConnectorStationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for select_connector_third_party_station_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and even then the method returns
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, as "_all", so SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_login_two_0", R.layout.activity_login_two);
      sKeys.put("layout/select_connector_third_party_station_layout_0", R.layout.select_connector_third_party_station_layout);
    }
  }
}
