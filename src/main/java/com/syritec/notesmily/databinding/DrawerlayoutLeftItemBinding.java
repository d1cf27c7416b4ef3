/*
 * Gives typed access to one item row of the left drawer, a LinearLayout root with an image and a
 * label. Both inflate overloads create the row and pass its root to bind. bind requires both views
 * and fails with the id of the first one missing.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;

public final class DrawerlayoutLeftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dlLeftItemImageView;

  @NonNull
  public final TextView dlLeftItemLabel;

  private DrawerlayoutLeftItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dlLeftItemImageView, @NonNull TextView dlLeftItemLabel) {
    this.rootView = rootView;
    this.dlLeftItemImageView = dlLeftItemImageView;
    this.dlLeftItemLabel = dlLeftItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerlayoutLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerlayoutLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the row root; when attaching, parent
    // must be non-null because the row is added by hand.
    View root = inflater.inflate(R.layout.drawerlayout_left_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerlayoutLeftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The image is checked before the label, so a row missing both reports the image id.
    missingId: {
      id = R.id.dl_left_item_imageView;
      ImageView dlLeftItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (dlLeftItemImageView == null) {
        break missingId;
      }

      id = R.id.dl_left_item_label;
      TextView dlLeftItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (dlLeftItemLabel == null) {
        break missingId;
      }

      // The row root must be a LinearLayout or this cast throws ClassCastException.
      return new DrawerlayoutLeftItemBinding((LinearLayout) rootView, dlLeftItemImageView,
          dlLeftItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
