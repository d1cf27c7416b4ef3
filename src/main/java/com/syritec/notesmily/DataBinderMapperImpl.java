/*
 * Maps layout ids and view tags to data-binding classes for three layouts. A static SparseIntArray
 * turns an R.layout id into a local code from 1 to 3, and 0 means not found, because
 * SparseIntArray.get returns 0 for a missing key. getDataBinder checks the root view's tag against
 * the expected "layout/<name>_0" string and builds the matching binding class. getLayoutId maps a
 * tag back to a layout id, convertBrIdToString gives a BR id's name, and collectDependencies adds
 * the base adapters mapper from the data-binding library.
 */
package com.syritec.notesmily;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syritec.notesmily.databinding.FragmentBackupSettingsBindingImpl;
import com.syritec.notesmily.databinding.FragmentGdrivesettingsBindingImpl;
import com.syritec.notesmily.databinding.ListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because 0 is what a failed lookup returns.
   */
  private static final int LAYOUT_FRAGMENTBACKUPSETTINGS = 1;

  private static final int LAYOUT_FRAGMENTGDRIVESETTINGS = 2;

  private static final int LAYOUT_LISTITEM = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_backup_settings, LAYOUT_FRAGMENTBACKUPSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gdrivesettings, LAYOUT_FRAGMENTGDRIVESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item, LAYOUT_LISTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts that are not in the table skip the switch and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // An untagged view throws a RuntimeException, and a tag that does not match the layout
      // throws IllegalArgumentException. For example, the list_item layout gives code 3, and with
      // the tag "layout/list_item_0" it builds a ListItemBindingImpl.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBACKUPSETTINGS: {
          if ("layout/fragment_backup_settings_0".equals(tag)) {
            return new FragmentBackupSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_backup_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGDRIVESETTINGS: {
          if ("layout/fragment_gdrivesettings_0".equals(tag)) {
            return new FragmentGdrivesettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gdrivesettings is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEM: {
          if ("layout/list_item_0".equals(tag)) {
            return new ListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null. The switch below has no cases, so a known layout with a
    // tagged first view also ends at null, while an untagged first view throws.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag return 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id that is not listed, so unknown ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps id 0 to "_all", matching BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_backup_settings_0", R.layout.fragment_backup_settings);
      sKeys.put("layout/fragment_gdrivesettings_0", R.layout.fragment_gdrivesettings);
      sKeys.put("layout/list_item_0", R.layout.list_item);
    }
  }
}
