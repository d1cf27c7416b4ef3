/*
 * Binds the views of activity_list, whose root is a DrawerLayout, to typed fields. bind looks up
 * eight views by id in a fixed order and takes dlLeft from the root itself. The first id not found
 * stops the lookups and makes bind throw with that id's name. Unlike the other screens, background
 * here is a child found by id, so it is a different view from the root.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.syritec.notesmily.R;

/**
 * Typed references to the views of activity_list. The root is the DrawerLayout dl_left, which
 * holds the list screen and the left drawer.
 */
public final class ActivityListBinding implements ViewBinding {
  /**
   * Same object as dlLeft; getRoot returns it typed as DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ListView activityListListview;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * A descendant of the drawer found by its own id, unlike the bindings where background is the
   * root view itself.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final DrawerLayout dlLeft;

  @NonNull
  public final LinearLayout drawerbackground;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView lvLeftMenu;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityListBinding(@NonNull DrawerLayout rootView,
      @NonNull ListView activityListListview, @NonNull FrameLayout adViewContainer,
      @NonNull RelativeLayout background, @NonNull DrawerLayout dlLeft,
      @NonNull LinearLayout drawerbackground, @NonNull FloatingActionButton fab,
      @NonNull ListView lvLeftMenu, @NonNull TextView textView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.activityListListview = activityListListview;
    this.adViewContainer = adViewContainer;
    this.background = background;
    this.dlLeft = dlLeft;
    this.drawerbackground = drawerbackground;
    this.fab = fab;
    this.lvLeftMenu = lvLeftMenu;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, any layout_ attributes on the DrawerLayout get no LayoutParams until the
   * caller attaches the root.
   */
  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated DrawerLayout, not the parent, is the view passed
    // to bind. It is attached only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before searching, so a missing fab leaves R.id.fab in id and the
    // exception reports fab. The views after it are not searched.
    missingId: {
      id = R.id.activity_list_listview;
      ListView activityListListview = ViewBindings.findChildViewById(rootView, id);
      if (activityListListview == null) {
        break missingId;
      }

      id = R.id.ad_view_container;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      // findChildViewById skips the root itself, so this matches the background only among the
      // drawer's descendants.
      id = R.id.background;
      RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The root carries the dl_left id, so it is used directly and not searched for.
      DrawerLayout dlLeft = (DrawerLayout) rootView;

      id = R.id.drawerbackground;
      LinearLayout drawerbackground = ViewBindings.findChildViewById(rootView, id);
      if (drawerbackground == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.lv_left_menu;
      ListView lvLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (lvLeftMenu == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as dlLeft. The cast throws
      // ClassCastException if the layout's root is not a DrawerLayout.
      return new ActivityListBinding((DrawerLayout) rootView, activityListListview,
          adViewContainer, background, dlLeft, drawerbackground, fab, lvLeftMenu, textView,
          toolbar);
    }
    // getResourceName gives the package:id/name form of the missing id, for example ending in
    // id/fab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
