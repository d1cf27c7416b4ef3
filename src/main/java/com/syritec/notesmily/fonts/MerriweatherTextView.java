/*
 * Each of the three constructors runs init after super, so the font is applied whether the view
 * comes from code, a layout or a style.
 */
package com.syritec.notesmily.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.syritec.notesmily.utils.Utils;

/**
 * A TextView in Merriweather Light from assets/fonts. The layout editor's preview keeps the
 * default font.
 */
public class MerriweatherTextView extends AppCompatTextView {

    public MerriweatherTextView(Context context) {
        super(context);
        init();
    }

    public MerriweatherTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MerriweatherTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (!isInEditMode()) {
            // This runs after super has read the attributes, so it replaces any typeface they set.
            setTypeface(Utils.getTypeface(getContext(), Utils.FONT_MERRILIGHT));
        }
    }
}
