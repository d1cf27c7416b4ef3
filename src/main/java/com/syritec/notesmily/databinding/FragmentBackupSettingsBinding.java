/*
 * Typed data-binding access to the backup settings fragment layout: backup and restore buttons, an
 * enable switch and a title. Instead of looking views up itself, it relies on ViewDataBinding.
 * inflateInternal and bind take the layout id and produce the concrete binding class registered
 * for it. Overloads without a component pass DataBindingUtil's default component. The deprecated
 * overloads take the component as a plain Object.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.syritec.notesmily.R;

public abstract class FragmentBackupSettingsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backupButton;

  @NonNull
  public final Switch backupEnabledSwitch;

  @NonNull
  public final MaterialButton restoreButton;

  @NonNull
  public final TextView titleBackupSettings;

  /**
   * Subclasses pass views already found; _localFieldCount goes to ViewDataBinding, which sizes its
   * tracking of observed fields from it.
   */
  protected FragmentBackupSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton backupButton, Switch backupEnabledSwitch, MaterialButton restoreButton,
      TextView titleBackupSettings) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupButton = backupButton;
    this.backupEnabledSwitch = backupEnabledSwitch;
    this.restoreButton = restoreButton;
    this.titleBackupSettings = titleBackupSettings;
  }

  @NonNull
  public static FragmentBackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one was set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_backup_settings into root, attaching only if attachToRoot
    // is true, and returns the binding registered for that layout id.
    return ViewDataBinding.<FragmentBackupSettingsBinding>inflateInternal(inflater, R.layout.fragment_backup_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBackupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout without a parent, with the given binding component passed as Object.
   */
  @NonNull
  @Deprecated
  public static FragmentBackupSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the parented overload with no parent and no attaching, so the caller must add the
    // root view itself.
    return ViewDataBinding.<FragmentBackupSettingsBinding>inflateInternal(inflater, R.layout.fragment_backup_settings, null, false, component);
  }

  public static FragmentBackupSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  @Deprecated
  public static FragmentBackupSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds for a view inflated from fragment_backup_settings, since
    // ViewDataBinding.bind picks the binding class from the layout id given here.
    return (FragmentBackupSettingsBinding)bind(component, view, R.layout.fragment_backup_settings);
  }
}
