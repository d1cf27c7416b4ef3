/*
 * Gives typed access to the theme dialog layout: an inner dialog layout, a list view of themes and
 * the root itself, exposed a second time as layoutRoot. Both inflate overloads create the layout
 * and pass its root to bind. bind requires the two children, takes layoutRoot from the root and
 * throws with the id of the first child it cannot find.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

public final class DialogSetThemeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutDialog;

  /**
   * Same object as the private root, so getRoot and layoutRoot return one view.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final ListView listViewTheme;

  private DialogSetThemeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutDialog,
      @NonNull LinearLayout layoutRoot, @NonNull ListView listViewTheme) {
    this.rootView = rootView;
    this.layoutDialog = layoutDialog;
    this.layoutRoot = layoutRoot;
    this.listViewTheme = listViewTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetThemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root bind expects; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_set_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetThemeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.layout_dialog;
      LinearLayout layoutDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialog == null) {
        break missingId;
      }

      // Taken from rootView directly rather than looked up, because the child lookup only searches
      // views below the root; the cast fails if the root is not a LinearLayout.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      // id must be set before this lookup: the root cast leaves it at layout_dialog, which would
      // otherwise be reported if the list view were missing.
      id = R.id.listView_theme;
      ListView listViewTheme = ViewBindings.findChildViewById(rootView, id);
      if (listViewTheme == null) {
        break missingId;
      }

      return new DialogSetThemeBinding((LinearLayout) rootView, layoutDialog, layoutRoot,
          listViewTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
