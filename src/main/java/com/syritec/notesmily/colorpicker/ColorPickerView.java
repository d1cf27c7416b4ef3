/*
 * Holds the colour as hue (0 to 360), saturation and value (0 to 1) and alpha (0 to 255), and
 * builds the int colour from them in getColor. The square, hue bar and alpha bar are recomputed
 * from the view's size and padding on each draw and touch, so markers and touch positions use the
 * same geometry. A touch down chooses the part it lands in; moves and the release keep changing
 * that part even outside it, with fractions clamped, and each change redraws the view and tells
 * the listener.
 */
package com.syritec.notesmily.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour by hue, saturation, value and alpha: a saturation/value square with a hue bar at
 * its right and an alpha bar below. Touching a part moves its marker and reports the new colour.
 */
public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private static final int AREA_NONE = 0;
    private static final int AREA_SAT_VAL = 1;
    private static final int AREA_HUE = 2;
    private static final int AREA_ALPHA = 3;

    private final float density = getResources().getDisplayMetrics().density;
    /**
     * On a density-2 screen both bars are 56 px thick with 20 px gaps.
     */
    private final float barSize = 28 * density;
    private final float spacing = 10 * density;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float hue = 0f;
    private float saturation = 0f;
    private float value = 0f;
    private int alpha = 0xFF;
    /**
     * Set on ACTION_DOWN and kept for the whole gesture, so a drag that leaves its part still
     * changes that part.
     */
    private int touchArea = AREA_NONE;
    private OnColorChangedListener listener;

    public ColorPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
        markerPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, value});
    }

    /**
     * Sets the colour without reporting it to the listener.
     */
    public void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    /**
     * The padded area minus one bar and one gap at the right and bottom; for example, width 300,
     * no padding, density 1 gives right = 300 - 28 - 10 = 262.
     */
    private RectF satValRect() {
        return new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight() - barSize - spacing,
                getHeight() - getPaddingBottom() - barSize - spacing);
    }

    private RectF hueRect() {
        RectF satVal = satValRect();
        return new RectF(satVal.right + spacing, satVal.top, satVal.right + spacing + barSize, satVal.bottom);
    }

    private RectF alphaRect() {
        RectF satVal = satValRect();
        return new RectF(satVal.left, satVal.bottom + spacing, satVal.right, satVal.bottom + spacing + barSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF satVal = satValRect();
        RectF hueBar = hueRect();
        RectF alphaBar = alphaRect();
        // Current hue at full saturation and value, the colour of the square's top right corner.
        int pureHue = Color.HSVToColor(new float[]{hue, 1f, 1f});

        Shader valueShader = new LinearGradient(satVal.left, satVal.top, satVal.left, satVal.bottom,
                Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        Shader saturationShader = new LinearGradient(satVal.left, satVal.top, satVal.right, satVal.top,
                Color.WHITE, pureHue, Shader.TileMode.CLAMP);
        // Multiplying a white-to-black vertical ramp by a white-to-hue horizontal one gives white
        // at top left, the pure hue at top right and black along the bottom, matching saturation
        // along x and value along y as moveMarker reads them.
        fillPaint.setShader(new ComposeShader(valueShader, saturationShader, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(satVal, fillPaint);

        // Seven stops from hue 360 down to 0 every 60 degrees, top to bottom, so the top of the
        // bar is hue 360, as hueY and moveMarker expect.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{360f - i * 60f, 1f, 1f});
        }
        fillPaint.setShader(new LinearGradient(hueBar.left, hueBar.top, hueBar.left, hueBar.bottom,
                hues, null, Shader.TileMode.CLAMP));
        canvas.drawRect(hueBar, fillPaint);

        int opaque = Color.HSVToColor(new float[]{hue, saturation, value});
        // Masking away the alpha byte gives the same colour fully transparent, so the bar runs
        // from transparent at the left to opaque at the right.
        fillPaint.setShader(new LinearGradient(alphaBar.left, alphaBar.top, alphaBar.right, alphaBar.top,
                opaque & 0x00FFFFFF, opaque, Shader.TileMode.CLAMP));
        canvas.drawRect(alphaBar, fillPaint);
        fillPaint.setShader(null);

        // For example, saturation 0.5 and value 0.25 in a 200 px square place the circle 100 px
        // from the left and 150 px from the top.
        canvas.drawCircle(satVal.left + saturation * satVal.width(),
                satVal.top + (1f - value) * satVal.height(), 6 * density, markerPaint);
        // Hue 90 in a 200 px bar gives top + 0.75 * 200 = top + 150.
        float hueY = hueBar.top + (1f - hue / 360f) * hueBar.height();
        canvas.drawRect(hueBar.left, hueY - 2 * density, hueBar.right, hueY + 2 * density, markerPaint);
        float alphaX = alphaBar.left + alpha / 255f * alphaBar.width();
        canvas.drawRect(alphaX - 2 * density, alphaBar.top, alphaX + 2 * density, alphaBar.bottom, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (satValRect().contains(x, y)) {
                    touchArea = AREA_SAT_VAL;
                } else if (hueRect().contains(x, y)) {
                    touchArea = AREA_HUE;
                } else if (alphaRect().contains(x, y)) {
                    touchArea = AREA_ALPHA;
                } else {
                    touchArea = AREA_NONE;
                    // Declining the down means no further events of this gesture reach the view.
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag that follows.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveMarker(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveMarker(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                moveMarker(x, y);
                touchArea = AREA_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture applies no last position.
                touchArea = AREA_NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveMarker(float x, float y) {
        if (touchArea == AREA_SAT_VAL) {
            RectF satVal = satValRect();
            saturation = clamp((x - satVal.left) / satVal.width());
            // Clamping pins drags beyond the square to its edges; y is inverted so the top is
            // value 1.
            value = 1f - clamp((y - satVal.top) / satVal.height());
        } else if (touchArea == AREA_HUE) {
            RectF hueBar = hueRect();
            hue = 360f * (1f - clamp((y - hueBar.top) / hueBar.height()));
        } else if (touchArea == AREA_ALPHA) {
            RectF alphaBar = alphaRect();
            // For example, three quarters along the bar gives round(191.25) = 191.
            alpha = Math.round(255 * clamp((x - alphaBar.left) / alphaBar.width()));
        } else {
            // Without a part chosen nothing is redrawn or reported.
            return;
        }
        invalidate();
        if (listener != null) {
            // Only touches reach the listener; setColor does not report.
            listener.onColorChanged(getColor());
        }
    }

    private static float clamp(float fraction) {
        return Math.max(0f, Math.min(1f, fraction));
    }
}
