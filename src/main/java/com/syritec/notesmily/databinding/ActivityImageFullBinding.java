package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syritec.notesmily.R;
import com.syritec.notesmily.pinchview.PinchImageView;

/**
 * Typed references to the views of activity_image_full: a toolbar and the zoomable image inside
 * the root RelativeLayout, which carries the background id.
 */
public final class ActivityImageFullBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final PinchImageView imageViewFull;

  @NonNull
  public final Toolbar toolbar;

  private ActivityImageFullBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull PinchImageView imageViewFull,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.background = background;
    this.imageViewFull = imageViewFull;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root itself carries the background id, so it is used directly and not searched for.
      RelativeLayout background = (RelativeLayout) rootView;

      id = R.id.imageViewFull;
      PinchImageView imageViewFull = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFull == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityImageFullBinding((RelativeLayout) rootView, background, imageViewFull,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
