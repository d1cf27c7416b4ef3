package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

/**
 * Typed references to the views of activity_backup: a toolbar and the included
 * fragment_backup_settings inside the root RelativeLayout, which carries the background id.
 */
public final class ActivityBackupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final FragmentBackupSettingsBinding backupSettings;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBackupBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull FragmentBackupSettingsBinding backupSettings,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.backupSettings = backupSettings;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_backup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself carries the background id, so it is used directly and not searched for.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.backup_settings;
      View backupSettings = ViewBindings.findChildViewById(rootView, id);
      if (backupSettings == null) {
        break missingId;
      }
      FragmentBackupSettingsBinding binding_backupSettings = FragmentBackupSettingsBinding.bind(backupSettings);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityBackupBinding((RelativeLayout) rootView, background, binding_backupSettings,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
