/*
 * Horizontal scroll view that jumps to its right end after every layout pass, so the right end of
 * wide content stays in view.
 */
package com.brararix.calculator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class CustomHorizontalScrollView extends HorizontalScrollView {
  public CustomHorizontalScrollView(Context context) {
    super(context);
  }

  public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    // Needs a child at index 0; HorizontalScrollView clamps the x offset to its scroll range, so
    // passing the child's full width scrolls as far right as possible.
    scrollTo(getChildAt(0).getMeasuredWidth(), 0);
  }
}
