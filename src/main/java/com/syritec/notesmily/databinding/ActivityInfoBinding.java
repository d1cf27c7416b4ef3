/*
 * Binds the three required views of activity_info to typed fields. The text view and toolbar are
 * looked up by id, and the root is reused as background. A missing id makes bind throw instead of
 * returning a partial binding.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

/**
 * Typed references to the views of activity_info. The root RelativeLayout carries the background
 * id.
 */
public final class ActivityInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activityInfoTextViewWeibo;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activityInfoTextViewWeibo, @NonNull RelativeLayout background,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityInfoTextViewWeibo = activityInfoTextViewWeibo;
    this.background = background;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root comes back unattached. addView attaches it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the current lookup, so after a break it names the view that was
    // not found, such as toolbar when that view is absent.
    missingId: {
      id = R.id.activity_info_textView_weibo;
      TextView activityInfoTextViewWeibo = ViewBindings.findChildViewById(rootView, id);
      if (activityInfoTextViewWeibo == null) {
        break missingId;
      }

      // The root itself carries the background id, so it is used directly and not searched for.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityInfoBinding((RelativeLayout) rootView, activityInfoTextViewWeibo,
          background, toolbar);
    }
    // Builds the message from the resource name of the missing id and fails with
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
