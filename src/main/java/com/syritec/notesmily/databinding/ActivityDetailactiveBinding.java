/*
 * Binds the views of activity_detailactive once, so callers read them as typed final fields
 * instead of calling findViewById. inflate builds the view tree and hands it to bind. bind looks
 * up each required id in a fixed order and either returns a complete binding or throws, naming the
 * first id it could not find. The root fills two fields, rootView and background, so both point to
 * the same RelativeLayout.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.appbar.AppBarLayout;
import com.syritec.notesmily.R;
import com.syritec.notesmily.fonts.MerriweatherTextView;

/**
 * Typed references to the views of activity_detailactive, the screen that shows one note. The
 * root RelativeLayout carries the background id.
 */
public final class ActivityDetailactiveBinding implements ViewBinding {
  /**
   * Same object as background; getRoot hands it out, for example to setContentView or to be added
   * to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final LinearLayout background2;

  @NonNull
  public final LinearLayout background3;

  @NonNull
  public final MerriweatherTextView content;

  @NonNull
  public final TextView date;

  @NonNull
  public final KenBurnsView ivPhoto;

  @NonNull
  public final MerriweatherTextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDetailactiveBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull RelativeLayout background, @NonNull LinearLayout background2,
      @NonNull LinearLayout background3, @NonNull MerriweatherTextView content,
      @NonNull TextView date, @NonNull KenBurnsView ivPhoto, @NonNull MerriweatherTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.background2 = background2;
    this.background3 = background3;
    this.content = content;
    this.date = date;
    this.ivPhoto = ivPhoto;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so any layout_ attributes on the root get no LayoutParams until the
   * caller attaches it.
   */
  @NonNull
  public static ActivityDetailactiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailactiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent to build LayoutParams, but it
    // returns the layout's own root rather than the parent. The root is attached only by the
    // addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detailactive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailactiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id first, so a break leaves the id of the first missing view.
    // For example, a layout without the date view stops at that check, and the exception names
    // date, never title or toolbar.
    missingId: {
      id = R.id.ad_view_container;
      // findChildViewById searches the root's descendants and skips the root itself, which is why
      // background is taken from rootView rather than looked up.
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root itself carries the background id, so it is used directly and not searched for.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.background2;
      LinearLayout background2 = ViewBindings.findChildViewById(rootView, id);
      if (background2 == null) {
        break missingId;
      }

      id = R.id.background3;
      LinearLayout background3 = ViewBindings.findChildViewById(rootView, id);
      if (background3 == null) {
        break missingId;
      }

      // This is the app's own content id, not android.R.id.content.
      id = R.id.content;
      MerriweatherTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      KenBurnsView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.title;
      MerriweatherTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast of rootView, like the earlier one for background, throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ActivityDetailactiveBinding((RelativeLayout) rootView, adViewContainer,
          appBarLayout, background, background2, background3, content, date, ivPhoto, title,
          toolbar);
    }
    // getResourceName gives the id in its package:id/name form, so the message tells which entry
    // of the layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
