package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.syritec.notesmily.R;

/**
 * Data-binding base for R.layout.fragment_gdrivesettings. The six view fields are fixed in the
 * constructor. Instances come from the inflate and bind methods rather than being constructed
 * directly.
 */
public abstract class FragmentGdrivesettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView gdriveAccountStatus;

  @NonNull
  public final MaterialButton gdriveBackupButton;

  @NonNull
  public final MaterialButton gdriveRestoreButton;

  @NonNull
  public final MaterialButton gdriveSignInButton;

  @NonNull
  public final MaterialButton gdriveSignOutButton;

  @NonNull
  public final Toolbar toolbar;

  protected FragmentGdrivesettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gdriveAccountStatus, MaterialButton gdriveBackupButton,
      MaterialButton gdriveRestoreButton, MaterialButton gdriveSignInButton,
      MaterialButton gdriveSignOutButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gdriveAccountStatus = gdriveAccountStatus;
    this.gdriveBackupButton = gdriveBackupButton;
    this.gdriveRestoreButton = gdriveRestoreButton;
    this.gdriveSignInButton = gdriveSignInButton;
    this.gdriveSignOutButton = gdriveSignOutButton;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentGdrivesettingsBinding>inflateInternal(inflater, R.layout.fragment_gdrivesettings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, with the given binding component passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentGdrivesettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGdrivesettingsBinding>inflateInternal(inflater, R.layout.fragment_gdrivesettings, null, false, component);
  }

  /**
   * Uses the default binding component. The view must come from fragment_gdrivesettings.
   */
  public static FragmentGdrivesettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  @Deprecated
  public static FragmentGdrivesettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id identifying this binding type.
    return (FragmentGdrivesettingsBinding)bind(component, view, R.layout.fragment_gdrivesettings);
  }
}
