/*
 * Draws one colour as a filled rectangle framed by a border one dp wide. The whole view is painted
 * in the border colour first, and the colour is then painted over everything except that edge.
 */
package com.syritec.notesmily.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.syritec.notesmily.R;

/**
 * A framed swatch of one colour.
 */
public class ColorPickerPanelView extends View {

    /**
     * One dp in pixels, for example 3 px on a screen of density 3.
     */
    private final float borderWidth = getResources().getDisplayMetrics().density;
    private final Paint borderPaint = new Paint();
    private final Paint colorPaint = new Paint();
    private int color = Color.BLACK;

    public ColorPickerPanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint.setColor(ContextCompat.getColor(context, R.color.colorpicker_panel_border));
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Asks for a new onDraw, so the swatch shows the new colour.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a frame of borderWidth around the inset rectangle painted next stays visible.
        canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        colorPaint.setColor(color);
        canvas.drawRect(borderWidth, borderWidth, getWidth() - borderWidth, getHeight() - borderWidth,
                colorPaint);
    }
}
