/*
 * Inflates or wraps the activity_trash layout and exposes its root plus five child views found by
 * id as final fields. Both inflate overloads hand the new tree to bind, which checks each required
 * view in turn and calls the private constructor only once all are found. Otherwise it throws, so
 * no caller sees a partly filled object.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.syritec.notesmily.R;

public final class ActivityTrashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Same reference as rootView, assigned in bind from the root rather than from an id lookup.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ListView listview;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTrashBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull RelativeLayout background, @NonNull ListView listview, @NonNull TextView textView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.background = background;
    this.listview = listview;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false, so the inflater only derives layout params from parent;
    // attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      // Throws ClassCastException here, ahead of the listview, textView and toolbar lookups, when
      // the root is not a RelativeLayout.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.textView;
      // The lookup is generic and typed by the variable, so an id bound to a view that is not a
      // TextView fails with ClassCastException rather than returning null.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTrashBinding((RelativeLayout) rootView, adViewContainer, appbarlayout,
          background, listview, textView, toolbar);
    }
    // Reached only through a break, so id still holds the one lookup that came back null; later
    // ids in the chain were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
