/*
 * Inflates or wraps the activity_settings_toolbar layout and keeps final, typed references to its
 * root and four child views. Both inflate overloads end in bind, which can also be called on a
 * tree that already exists. bind resolves every required view first and only then calls the
 * private constructor, so a returned object never holds a null field; if a view is missing, bind
 * throws instead.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.syritec.notesmily.R;

public final class ActivitySettingsToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in background.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appbarlayout;

  /**
   * Not looked up by id: bind stores the root itself here, because the child lookup searches below
   * the root and would not match it.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final FragmentContainerView contentFrame;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appbarlayout,
      @NonNull RelativeLayout background, @NonNull FragmentContainerView contentFrame,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appbarlayout = appbarlayout;
    this.background = background;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is neither attached nor given layout params from a
   * parent.
   */
  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is false here; the parent only supplies layout params, and the addView below does
    // the attaching, so attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsToolbarBinding bind(@NonNull View rootView) {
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

      // The cast throws ClassCastException, before the remaining lookups run, if the layout's root
      // is not a RelativeLayout.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.content_frame;
      FragmentContainerView contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Order decides the report: if both content_frame and toolbar were absent, the chain stops
      // at content_frame and only that id appears in the message.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsToolbarBinding((RelativeLayout) rootView, adViewContainer,
          appbarlayout, background, contentFrame, toolbar);
    }
    // Converts the numeric id into a readable name such as
    // "com.syritec.notesmily:id/toolbar", so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
