/*
 * Gives typed access to the views of the consent dialog layout. The layout is inflated and its
 * root passed to bind, or an inflated root is handed to bind directly. bind requires only
 * choosebuttons, header, textDesc and textTitle. The three buttons, headertext and layoutMain are
 * looked up but may come back null. Callers must null-check those before use. layoutCloseDialog is
 * not a child at all but the root frame itself.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.syritec.notesmily.R;

public final class ConsentDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; headertext, layoutMain,
   * proversionbutton and showadsbutton follow the same rule.
   */
  @Nullable
  public final MaterialButton basicappbutton;

  @NonNull
  public final LinearLayout choosebuttons;

  @NonNull
  public final LinearLayout header;

  @Nullable
  public final LinearLayout headertext;

  /**
   * Holds the same object as the private root, filled from the root cast rather than from a child
   * lookup.
   */
  @Nullable
  public final FrameLayout layoutCloseDialog;

  @Nullable
  public final CardView layoutMain;

  @Nullable
  public final MaterialButton proversionbutton;

  @Nullable
  public final MaterialButton showadsbutton;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textTitle;

  private ConsentDialogLayoutBinding(@NonNull FrameLayout rootView,
      @Nullable MaterialButton basicappbutton, @NonNull LinearLayout choosebuttons,
      @NonNull LinearLayout header, @Nullable LinearLayout headertext,
      @Nullable FrameLayout layoutCloseDialog, @Nullable CardView layoutMain,
      @Nullable MaterialButton proversionbutton, @Nullable MaterialButton showadsbutton,
      @NonNull TextView textDesc, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.basicappbutton = basicappbutton;
    this.choosebuttons = choosebuttons;
    this.header = header;
    this.headertext = headertext;
    this.layoutCloseDialog = layoutCloseDialog;
    this.layoutMain = layoutMain;
    this.proversionbutton = proversionbutton;
    this.showadsbutton = showadsbutton;
    this.textDesc = textDesc;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root, which bind needs as a
    // FrameLayout; attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.consent_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.basicappbutton;
      // No null check follows: a missing basicappbutton leaves the field null instead of failing
      // bind, and id is overwritten at once, so it is never reported.
      MaterialButton basicappbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.choosebuttons;
      LinearLayout choosebuttons = ViewBindings.findChildViewById(rootView, id);
      if (choosebuttons == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headertext;
      LinearLayout headertext = ViewBindings.findChildViewById(rootView, id);

      // Taken from rootView itself, because the child lookup searches only views below the root;
      // the cast fails if the root is not a FrameLayout.
      FrameLayout layoutCloseDialog = (FrameLayout) rootView;

      id = R.id.layout_main;
      CardView layoutMain = ViewBindings.findChildViewById(rootView, id);

      id = R.id.proversionbutton;
      MaterialButton proversionbutton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.showadsbutton;
      MaterialButton showadsbutton = ViewBindings.findChildViewById(rootView, id);

      // textDesc and textTitle are required again; if only the title is absent, break leaves id as
      // R.id.textTitle and the message names it.
      id = R.id.textDesc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ConsentDialogLayoutBinding((FrameLayout) rootView, basicappbutton, choosebuttons,
          header, headertext, layoutCloseDialog, layoutMain, proversionbutton, showadsbutton,
          textDesc, textTitle);
    }
    // Reached only through a break, so id is always one of the four required ids, never one of the
    // optional lookups.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
