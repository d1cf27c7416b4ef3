/*
 * Inflates or wraps the activity_update layout and holds final references to its root, two
 * EditTexts, a TextView and two ImageViews. inflate creates the tree and passes it to bind, which
 * finds the five child views by id in a set order and takes the root as background. It builds the
 * object through the private constructor only when none are missing; otherwise it throws a
 * NullPointerException that names the first absent id.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

public final class ActivityUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Field names follow the layout ids with underscores removed and words joined in camel case,
   * e.g. activity_update_editText_diarycontent becomes activityUpdateEditTextDiarycontent.
   */
  @NonNull
  public final EditText activityUpdateEditTextDiarycontent;

  @NonNull
  public final EditText activityUpdateEditTextDiarylabel;

  @NonNull
  public final TextView activityUpdateTextViewDiarylabel;

  /**
   * Holds the root itself, so this field and getRoot() are the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView updateMood;

  @NonNull
  public final ImageView updateWeather;

  private ActivityUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activityUpdateEditTextDiarycontent,
      @NonNull EditText activityUpdateEditTextDiarylabel,
      @NonNull TextView activityUpdateTextViewDiarylabel, @NonNull RelativeLayout background,
      @NonNull ImageView updateMood, @NonNull ImageView updateWeather) {
    this.rootView = rootView;
    this.activityUpdateEditTextDiarycontent = activityUpdateEditTextDiarycontent;
    this.activityUpdateEditTextDiarylabel = activityUpdateEditTextDiarylabel;
    this.activityUpdateTextViewDiarylabel = activityUpdateTextViewDiarylabel;
    this.background = background;
    this.updateMood = updateMood;
    this.updateWeather = updateWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build fitting layout params without attaching;
    // the branch below attaches by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_update_editText_diarycontent;
      EditText activityUpdateEditTextDiarycontent = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdateEditTextDiarycontent == null) {
        break missingId;
      }

      // Each step overwrites id before searching, which keeps id pointing at the failing view when
      // a break follows.
      id = R.id.activity_update_editText_diarylabel;
      EditText activityUpdateEditTextDiarylabel = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdateEditTextDiarylabel == null) {
        break missingId;
      }

      id = R.id.activity_update_textView_diarylabel;
      TextView activityUpdateTextViewDiarylabel = ViewBindings.findChildViewById(rootView, id);
      if (activityUpdateTextViewDiarylabel == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the first three views were found.
      RelativeLayout background = (RelativeLayout) rootView;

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

      return new ActivityUpdateBinding((RelativeLayout) rootView,
          activityUpdateEditTextDiarycontent, activityUpdateEditTextDiarylabel,
          activityUpdateTextViewDiarylabel, background, updateMood, updateWeather);
    }
    // Only one id is ever reported: if update_mood and update_weather are both missing, the chain
    // breaks at update_mood and update_weather is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
