/*
 * Gives typed access to the service-ongoing dialog layout, a LinearLayout root holding a message
 * text and a progress bar. Both inflate overloads create the layout and pass its root to bind.
 * bind requires both children and throws with the id of the first one missing.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

public final class DialogServiceOngoingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progress;

  private DialogServiceOngoingBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServiceOngoingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogServiceOngoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind receives the layout root rather than the parent; attaching needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_service_ongoing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServiceOngoingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // message is checked before progress, so when both are absent the exception names message.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DialogServiceOngoingBinding((LinearLayout) rootView, message, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
