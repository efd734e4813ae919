/*
 * Maps data binding layout tags and layout resource ids to the generated binding classes for eight
 * layouts. getLayoutId turns a tag string into a layout resource id. layoutIdMap turns that
 * resource id into a small case number, and both getDataBinder methods switch on that number,
 * checking the root view's tag before building the binding. Unknown ids give null, leaving the
 * mapper from collectDependencies to answer them.
 */
package com.gallenor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.gallery.databinding.FilterBindingImpl;
import app.gallery.databinding.FilterBindingImpl2;
import app.gallery.databinding.DetailBindingImpl;
import app.gallery.databinding.FolderSelectionBindingImpl;
import app.gallery.databinding.ItemBindingImpl;
import app.gallery.databinding.MainBindingImpl;
import app.gallery.databinding.SearchBindingImpl;
import app.gallery.databinding.SearchPanelBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are the layout resource ids that getLayoutId returns, and values 1 to 8 are the case
   * numbers the getDataBinder switches use. SparseIntArray.get answers 0 for a missing key, and
   * callers read 0 as unknown.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(8);
  
  static {
    layoutIdMap.put(2131492928, 1);
    layoutIdMap.put(2131492945, 2);
    layoutIdMap.put(2131492946, 3);
    layoutIdMap.put(2131492949, 4);
    layoutIdMap.put(2131493057, 5);
    layoutIdMap.put(2131493058, 6);
    layoutIdMap.put(2131493059, 7);
    layoutIdMap.put(2131493083, 8);
  }
  
  /** BR ids of the variables the bindings take: 1 filterViewModel (view_advanced_filter), 2 viewModel. */
  public static final String[] brKeys = new String[] { "_all", "filterViewModel", "viewModel" };

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check makes any id outside the array give null; for example 2 gives viewModel,
    // while 3 or -1 gives null.
    return localId >= 0 && localId < brKeys.length ? brKeys[localId] : null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unrecognised tag gives 0, which matches no key in layoutIdMap.
    if (tag == null)
      return 0;
    switch (tag) {
      case "layout/dialog_missing_extensions_0": return 2131492928;
      case "layout/fragment_browse_0": return 2131492945;
      case "layout/fragment_browse_raw_0": return 2131492946;
      case "layout/fragment_new_filter_0": return 2131492949;
      case "layout/stub_advanced_type_filters_0": return 2131493057;
      case "layout/stub_browse_0": return 2131493058;
      case "layout/stub_choose_file_type_0": return 2131493059;
      case "layout/view_advanced_filter_0": return 2131493083;
      default: return 0;
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base adapters mapper from the data binding library is the one extra mapper listed for
    // lookups this class cannot answer.
    ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
    arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return arrayList;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the resource id to its case number; for example 2131492928 becomes 1, while an
    // unknown id becomes 0 and the method returns null at the end.
    layoutId = layoutIdMap.get(layoutId);
    if (layoutId > 0) {
      Object tag = view.getTag();
      // Each case compares the tag with its layout, so a view without a tag is rejected with an
      // exception instead of getting null.
      if (tag == null)
        throw new RuntimeException("view must have a tag");
      switch (layoutId) {
        default:
          return null;
        case 8:
          // The single-view path wraps the root in a one-element array because this binding's
          // constructor takes a View array.
          if ("layout/view_advanced_filter_0".equals(tag))
            return new FilterBindingImpl2(component, new View[] { view }); 
          throw new IllegalArgumentException("The tag for view_advanced_filter is invalid. Received: " + tag);
        case 7:
          if ("layout/stub_choose_file_type_0".equals(tag))
            return new SearchPanelBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for stub_choose_file_type is invalid. Received: " + tag);
        case 6:
          if ("layout/stub_browse_0".equals(tag))
            return new FolderSelectionBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for stub_browse is invalid. Received: " + tag);
        case 5:
          if ("layout/stub_advanced_type_filters_0".equals(tag))
            return new FilterBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for stub_advanced_type_filters is invalid. Received: " + tag);
        case 4:
          if ("layout/fragment_new_filter_0".equals(tag))
            return new DetailBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_new_filter is invalid. Received: " + tag);
        case 3:
          if ("layout/fragment_browse_raw_0".equals(tag))
            return new MainBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_browse_raw is invalid. Received: " + tag);
        case 2:
          if ("layout/fragment_browse_0".equals(tag))
            return new ItemBindingImpl(component, view); 
          throw new IllegalArgumentException("The tag for fragment_browse is invalid. Received: " + tag);
        case 1:
          // Case 1 leaves the switch and is handled by the check just after it.
          break;
      }  
      if ("layout/dialog_missing_extensions_0".equals(tag))
        return new SearchBindingImpl(component, view); 
      throw new IllegalArgumentException("The tag for dialog_missing_extensions is invalid. Received: " + tag);
    } 
    return null;
  }
  
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The first root view's tag decides the layout; a null or empty array gives null before any
    // lookup.
    if (views == null || views.length == 0)
      return null; 
    layoutId = layoutIdMap.get(layoutId);
    if (layoutId > 0) {
      Object tag = views[0].getTag();
      if (tag != null) {
        // Only case 8 binds from several roots, and every other known layout gives null here.
        if (layoutId != 8)
          return null; 
        if ("layout/view_advanced_filter_0".equals(tag))
          return new FilterBindingImpl2(component, views); 
        throw new IllegalArgumentException("The tag for view_advanced_filter is invalid. Received: " + tag);
      } 
    } else {
      return null;
    } 
    // Reached only when the id is known but the first view has no tag.
    throw new RuntimeException("view must have a tag");
  }
}
