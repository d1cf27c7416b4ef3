/*
 * Holds typed references to the root LinearLayout and the six child views of the
 * swapdroid_progress_bar layout, so callers reach them through fields rather than id lookups. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up each child by id
 * in a fixed order and builds the binding only when every one is found; otherwise it throws naming
 * the first missing id.
 */
package com.syritec.notesmily.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.adprogressbarlib.AdCircleProgress;
import com.syritec.notesmily.R;

/**
 * Every field is final and set once in the private constructor, so a binding always reflects the
 * view tree it was built from.
 */
public final class SwapdroidProgressBarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View background;

    @NonNull
    public final ImageView iv360Icon;

    @NonNull
    public final AdCircleProgress pgbProgress;

    @NonNull
    public final AdCircleProgress pgbProgressIcon;

    @NonNull
    public final RelativeLayout rlFullProgress;

    @NonNull
    public final TextView tvMessage;

    private SwapdroidProgressBarBinding(@NonNull LinearLayout rootView, @NonNull View background,
            @NonNull ImageView iv360Icon, @NonNull AdCircleProgress pgbProgress,
            @NonNull AdCircleProgress pgbProgressIcon, @NonNull RelativeLayout rlFullProgress,
            @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.background = background;
        this.iv360Icon = iv360Icon;
        this.pgbProgress = pgbProgress;
        this.pgbProgressIcon = pgbProgressIcon;
        this.rlFullProgress = rlFullProgress;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwapdroidProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwapdroidProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is never attached during inflation; the parent only supplies layout parameters.
        // When attachToParent is true it is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.swapdroid_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwapdroidProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves the id that failed in id and breaks out of this labeled block
        // to the throw below. For example, a missing pgb_progress skips the remaining lookups, and
        // the error reports that id.
        missingId: {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.iv_360Icon;
            ImageView iv360Icon = ViewBindings.findChildViewById(rootView, id);
            if (iv360Icon == null) {
                break missingId;
            }

            id = R.id.pgb_progress;
            AdCircleProgress pgbProgress = ViewBindings.findChildViewById(rootView, id);
            if (pgbProgress == null) {
                break missingId;
            }

            id = R.id.pgb_progress_icon;
            AdCircleProgress pgbProgressIcon = ViewBindings.findChildViewById(rootView, id);
            if (pgbProgressIcon == null) {
                break missingId;
            }

            id = R.id.rl_full_progress;
            RelativeLayout rlFullProgress = ViewBindings.findChildViewById(rootView, id);
            if (rlFullProgress == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout, and fails with a
            // ClassCastException otherwise.
            return new SwapdroidProgressBarBinding((LinearLayout) rootView, background, iv360Icon, pgbProgress,
                    pgbProgressIcon, rlFullProgress, tvMessage);
        }
        // Turns the numeric id into its resource name, so the error message names the view in
        // readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
