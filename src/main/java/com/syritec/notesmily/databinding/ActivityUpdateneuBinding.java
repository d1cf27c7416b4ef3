/*
 * Inflates or wraps the activity_updateneu layout, whose root is a LinearLayout, and exposes it
 * together with twelve child views as final fields. Both inflate overloads pass the new tree to
 * bind, which looks up the twelve ids one after another and reuses the root as background. It
 * calls the private constructor only after every lookup has succeeded; a single missing view makes
 * bind throw a NullPointerException naming that id. The ids activity_update_textView_diarylabel,
 * update_mood and update_weather also appear in ActivityUpdateBinding, but each bind searches only
 * the tree it is given.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syritec.notesmily.R;

public final class ActivityUpdateneuBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as background, so both refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityUpdateTextViewDiarylabel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText contentupdate;

  @NonNull
  public final FloatingActionButton floatbutton;

  /**
   * Typed as KenBurnsView, so the view behind iv_photo must be that class or bind fails with
   * ClassCastException at the assignment.
   */
  @NonNull
  public final KenBurnsView ivPhoto;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final EditText titleupdate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView updateMood;

  @NonNull
  public final ImageView updateWeather;

  /**
   * Fourteen parameters: the root, then the thirteen public fields in the order bind passes them;
   * background receives the same object as rootView.
   */
  private ActivityUpdateneuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityUpdateTextViewDiarylabel, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout background, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EditText contentupdate, @NonNull FloatingActionButton floatbutton,
      @NonNull KenBurnsView ivPhoto, @NonNull CoordinatorLayout mainContent,
      @NonNull NestedScrollView scrollview, @NonNull EditText titleupdate,
      @NonNull Toolbar toolbar, @NonNull ImageView updateMood, @NonNull ImageView updateWeather) {
    this.rootView = rootView;
    this.activityUpdateTextViewDiarylabel = activityUpdateTextViewDiarylabel;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.collapsingToolbar = collapsingToolbar;
    this.contentupdate = contentupdate;
    this.floatbutton = floatbutton;
    this.ivPhoto = ivPhoto;
    this.mainContent = mainContent;
    this.scrollview = scrollview;
    this.titleupdate = titleupdate;
    this.toolbar = toolbar;
    this.updateMood = updateMood;
    this.updateWeather = updateWeather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateneuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateneuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only reads parent for layout params;
    // the addView below attaches by hand, so true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_updateneu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateneuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Up to twelve lookups run in this order; if only floatbutton is absent, the diarylabel,
    // app_bar_layout, collapsing_toolbar and contentupdate lookups succeed, the fifth breaks, and
    // the message names floatbutton's id.
    missingId: {
      id = R.id.activity_update_textView_diarylabel;
      TextView activityUpdateTextViewDiarylabel = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdateTextViewDiarylabel == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is taken directly because the child lookup searches below the root, not the root
      // itself; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout background = (LinearLayout) rootView;

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.contentupdate;
      EditText contentupdate = ViewBindings.findChildViewById(rootView, id);
      if (contentupdate == null) {
        break missingId;
      }

      id = R.id.floatbutton;
      FloatingActionButton floatbutton = ViewBindings.findChildViewById(rootView, id);
      if (floatbutton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      KenBurnsView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.main_content;
      CoordinatorLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.titleupdate;
      EditText titleupdate = ViewBindings.findChildViewById(rootView, id);
      if (titleupdate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.update_mood;
      ImageView updateMood = ViewBindings.findChildViewById(rootView, id);
      if (updateMood == null) {
        break missingId;
      }

      id = R.id.update_weather;
      ImageView updateWeather = ViewBindings.findChildViewById(rootView, id);
      if (updateWeather == null) {
        break missingId;
      }

      return new ActivityUpdateneuBinding((LinearLayout) rootView, activityUpdateTextViewDiarylabel,
          appBarLayout, background, collapsingToolbar, contentupdate, floatbutton, ivPhoto,
          mainContent, scrollview, titleupdate, toolbar, updateMood, updateWeather);
    }
    // Nothing after the failing lookup was tried; id is turned into its resource name so the
    // message reads as a layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
