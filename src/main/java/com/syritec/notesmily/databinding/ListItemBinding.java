/*
 * Gives typed access to the title, date and content TextViews of one inflated list_item row. Each
 * non-deprecated overload supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * deprecated overload that takes a component. All creation therefore ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.list_item. The concrete
 * subclass casts the views out of its mapped array and hands them to the protected constructor.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.syritec.notesmily.R;

/**
 * Data-binding base for R.layout.list_item, one row of the notes lists. The three view fields are
 * fixed in the constructor. Instances come from the inflate and bind methods.
 */
public abstract class ListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemContent;

  @NonNull
  public final TextView itemDate;

  @NonNull
  public final TextView itemTitle;

  /**
   * The views arrive in the order content, date, title. The subclass passes 0 for _localFieldCount
   * because it has no observable local fields.
   */
  protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemContent, TextView itemDate, TextView itemTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemDate = itemDate;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the row is not attached anywhere, so the caller must add the
    // binding's root view itself.
    return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.list_item, null, false, component);
  }

  public static ListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated list_item layout.
    return (ListItemBinding)bind(component, view, R.layout.list_item);
  }
}
