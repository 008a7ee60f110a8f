/*
 * Lets the user pick a sub-range of a numeric interval by dragging two thumbs along a bar. The
 * setters chain and store settings. The start values, gap and steps take effect when apply() runs,
 * while setMinValue and setMaxValue reset the bound and the selection at once. A touch picks a
 * thumb on down, snaps and clamps it on each move, and releases it on up or cancel. onDraw and the
 * touch code share valueToX, so the drawn position and the hit position always agree.
 */
package com.sollanor.pnphub.screens.customRangeBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sollanor.pnphub.screens.customRangeBar.interfaces.OnRangeSeekbarChangeListener;
import com.sollanor.pnphub.screens.customRangeBar.interfaces.OnRangeSeekbarFinalValueListener;

/**
 * Two-thumb range bar. Values move in whole steps between the min and max values and the thumbs
 * keep at least the gap apart. A thumb is drawn with its drawable, and with its bigger highlight
 * drawable while it is dragged; the part between the thumbs is filled with the highlight colour
 * (a gradient in colour mode 1). The change listener hears every move (and each apply()), the
 * final-value listener the release.
 */
public class CrystalRangeSeekbar extends View {
    // Data type 2 reports whole numbers (Integer); any other reports Float
    public static final int DATA_TYPE_INTEGER = 2;
    /**
     * Any other colour mode fills the highlight with the gradient start colour alone.
     */
    public static final int COLOR_MODE_GRADIENT = 1;

    /**
     * The bounds that valueToX and xToValue map linearly onto the track; a zero or reversed span
     * puts every value at the track's left edge.
     */
    private float minValue = 0f;
    private float maxValue = 100f;
    /**
     * Start values are only held until apply() snaps and clamps them into the selection.
     */
    private float minStartValue = 0f;
    private float maxStartValue = 100f;
    /**
     * The current selection in value units; apply() and moveThumb clamp it to keep the gap, but
     * setMinValue and setMaxValue set it directly.
     */
    private float selectedMin = 0f;
    private float selectedMax = 100f;
    private float gap = 0f;
    /**
     * Step size counted from minValue, not from zero; zero or less turns snapping off.
     */
    private float steps = 1f;
    private float cornerRadius = 0f;
    private int dataType = 0;
    private int barColor = 0xFFCCCCCC;
    /**
     * Compared only with COLOR_MODE_GRADIENT; the gradient end colour is unused in any other mode.
     */
    private int barHighlightColorMode = 0;
    private int barHighlightGradientStart = 0xFF3F51B5;
    private int barHighlightGradientEnd = 0xFF3F51B5;

    /**
     * A missing thumb is not drawn but still reserves 24dp in measuring and in the track inset.
     */
    private Drawable leftThumb;
    private Drawable rightThumb;
    /**
     * When set, the highlight drawables decide the thumb sizes used for layout, not the plain
     * ones.
     */
    private Drawable leftThumbHighlight;
    private Drawable rightThumbHighlight;

    private OnRangeSeekbarChangeListener onRangeSeekbarChangeListener;
    private OnRangeSeekbarFinalValueListener onRangeSeekbarFinalValueListener;

    // 0 no thumb, 1 the min (left) thumb, 2 the max (right) thumb
    private int pressedThumb = 0;

    /**
     * Shared across frames; its shader is cleared around the highlight so the plain bar never
     * picks up the gradient.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only View's own attributes are applied; nothing custom is read from attrs.
     */
    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overwrites the start value too, so call it before setMinStartValue, or the start value is
     * lost.
     */
    public CrystalRangeSeekbar setMinValue(float minValue) {
        this.minValue = minValue;
        this.minStartValue = minValue;
        this.selectedMin = minValue;
        invalidate();
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        this.maxStartValue = maxValue;
        this.selectedMax = maxValue;
        invalidate();
        return this;
    }

    /**
     * Only stored; the thumb moves when apply() runs.
     */
    public CrystalRangeSeekbar setMinStartValue(float minStartValue) {
        this.minStartValue = minStartValue;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float maxStartValue) {
        this.maxStartValue = maxStartValue;
        return this;
    }

    /**
     * The current selection is not re-checked; the gap applies from the next apply() or drag.
     */
    public CrystalRangeSeekbar setGap(float gap) {
        this.gap = gap;
        return this;
    }

    public CrystalRangeSeekbar setSteps(float steps) {
        this.steps = steps;
        return this;
    }

    public CrystalRangeSeekbar setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
        return this;
    }

    /**
     * Changes the boxed type returned from the next read on; listeners are not told.
     */
    public CrystalRangeSeekbar setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public CrystalRangeSeekbar setBarColor(int barColor) {
        this.barColor = barColor;
        invalidate();
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightColorMode(int barHighlightColorMode) {
        this.barHighlightColorMode = barHighlightColorMode;
        invalidate();
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightGradientStart(int color) {
        this.barHighlightGradientStart = color;
        invalidate();
        return this;
    }

    public CrystalRangeSeekbar setBarHighlightGradientEnd(int color) {
        this.barHighlightGradientEnd = color;
        invalidate();
        return this;
    }

    /**
     * A new drawable can change the view's size, so this asks for a new layout, not just a redraw.
     */
    public CrystalRangeSeekbar setLeftThumbDrawable(int resId) {
        leftThumb = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
        return this;
    }

    public CrystalRangeSeekbar setRightThumbDrawable(int resId) {
        rightThumb = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
        return this;
    }

    public CrystalRangeSeekbar setLeftThumbHighlightDrawable(int resId) {
        leftThumbHighlight = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
        return this;
    }

    public CrystalRangeSeekbar setRightThumbHighlightDrawable(int resId) {
        rightThumbHighlight = ContextCompat.getDrawable(getContext(), resId);
        requestLayout();
        return this;
    }

    /**
     * Tells the listener the current range at once.
     */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.onRangeSeekbarChangeListener = listener;
        notifyChange();
    }

    /**
     * Called only when a drag ends, never from apply() or this setter.
     */
    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        this.onRangeSeekbarFinalValueListener = listener;
    }

    /**
     * Moves the thumbs to the start values, snapped to the steps and kept within the bar and the
     * gap, and tells the change listener.
     */
    public void apply() {
        // The lower thumb is placed first, so when the start values are too close, the lower one
        // wins. Example: range 0..100, gap 10, starts 60 and 55 give 60 and 70.
        selectedMin = clamp(snap(minStartValue), minValue, maxValue - gap);
        selectedMax = clamp(snap(maxStartValue), selectedMin + gap, maxValue);
        notifyChange();
        invalidate();
    }

    public Number getSelectedMinValue() {
        return format(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return format(selectedMax);
    }

    private Number format(float value) {
        // Math.round of a float returns an int, so 2.5 reports 3 as an Integer.
        if (dataType == DATA_TYPE_INTEGER) return Math.round(value);
        return value;
    }

    private float snap(float value) {
        if (steps <= 0f) return value;
        // Example: min 3 and steps 5 turn 9 into 3 + round(1.2)*5 = 8; the result may pass
        // maxValue, and callers clamp it.
        return minValue + Math.round((value - minValue) / steps) * steps;
    }

    private static float clamp(float value, float low, float high) {
        // When low exceeds high the result is low, because max is applied last.
        return Math.max(low, Math.min(high, value));
    }

    private void notifyChange() {
        if (onRangeSeekbarChangeListener != null) {
            onRangeSeekbarChangeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
    }

    // A thumb with no drawable (or one with no size) takes 24dp
    private int thumbSize(Drawable drawable, boolean width) {
        // -1 sends a missing drawable to the same default as a drawable with no intrinsic size.
        int size = drawable == null ? -1 : (width ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight());
        // At density 3 this is 72 px.
        return size > 0 ? size : Math.round(24 * getResources().getDisplayMetrics().density);
    }

    /**
     * Half the wider thumb; the track is inset by this on each side, so a thumb at either end
     * stays inside the view.
     */
    private int thumbHalfWidth() {
        int widest = Math.max(thumbSize(leftThumbHighlight != null ? leftThumbHighlight : leftThumb, true),
                thumbSize(rightThumbHighlight != null ? rightThumbHighlight : rightThumb, true));
        return widest / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The taller thumb plus the vertical padding, reconciled with the parent's spec by
        // resolveSize.
        int height = Math.max(thumbSize(leftThumbHighlight != null ? leftThumbHighlight : leftThumb, false),
                thumbSize(rightThumbHighlight != null ? rightThumbHighlight : rightThumb, false));
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit it asks for eight thumb heights, so 72 px thumbs give 576 px,
        // padding not included.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) width = height * 8;
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbHalfWidth();
    }

    private float trackWidth() {
        // At least 1 px, so xToValue never divides by zero before layout or in a very narrow view.
        return Math.max(1f, getWidth() - getPaddingRight() - thumbHalfWidth() - trackLeft());
    }

    private float valueToX(float value) {
        float range = maxValue - minValue;
        // Example: range 0..100 on a track from 36 px that is 400 px wide puts value 25 at 36 +
        // 0.25*400 = 136.
        return trackLeft() + (range <= 0f ? 0f : (value - minValue) / range * trackWidth());
    }

    private float xToValue(float x) {
        // Not clamped: a touch left of the track gives a value below minValue, and moveThumb
        // clamps it.
        return minValue + (x - trackLeft()) / trackWidth() * (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        // The bar is 6dp tall, centred vertically.
        float barHalfHeight = 3 * getResources().getDisplayMetrics().density;
        float minX = valueToX(selectedMin);
        float maxX = valueToX(selectedMax);

        paint.setShader(null);
        paint.setColor(barColor);
        rect.set(trackLeft(), centerY - barHalfHeight, trackLeft() + trackWidth(), centerY + barHalfHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        if (barHighlightColorMode == COLOR_MODE_GRADIENT) {
            // The gradient spans only the segment between the thumbs, so its colours stretch as
            // the thumbs move.
            paint.setShader(new LinearGradient(minX, 0f, maxX, 0f, barHighlightGradientStart,
                    barHighlightGradientEnd, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(barHighlightGradientStart);
        }
        rect.set(minX, centerY - barHalfHeight, maxX, centerY + barHalfHeight);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        paint.setShader(null);

        // Thumbs are drawn last so they sit over the bar; only the dragged thumb swaps to its
        // highlight, and only when one is set.
        drawThumb(canvas, pressedThumb == 1 && leftThumbHighlight != null ? leftThumbHighlight : leftThumb, minX, centerY);
        drawThumb(canvas, pressedThumb == 2 && rightThumbHighlight != null ? rightThumbHighlight : rightThumb, maxX, centerY);
    }

    private void drawThumb(Canvas canvas, Drawable thumb, float x, float centerY) {
        if (thumb == null) return;
        int halfWidth = thumbSize(thumb, true) / 2;
        int halfHeight = thumbSize(thumb, false) / 2;
        // Centred on the value's x; an odd size loses a pixel because the halves are rounded down.
        thumb.setBounds(Math.round(x) - halfWidth, Math.round(centerY) - halfHeight,
                Math.round(x) + halfWidth, Math.round(centerY) + halfHeight);
        thumb.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar lets the touch pass on to other views.
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; when they sit together, the side of the touch decides
                float minDistance = Math.abs(event.getX() - valueToX(selectedMin));
                float maxDistance = Math.abs(event.getX() - valueToX(selectedMax));
                // A touch exactly midway between separate thumbs lies right of the min thumb and
                // so takes the max thumb.
                if (minDistance == maxDistance) {
                    pressedThumb = event.getX() < valueToX(selectedMin) ? 1 : 2;
                } else {
                    pressedThumb = minDistance < maxDistance ? 1 : 2;
                }
                // Keeps a scrolling parent from taking over the drag until up or cancel.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // The thumb jumps to the touch at once, so a tap moves the nearer thumb.
                moveThumb(event.getX());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == 0) return false;
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedThumb == 0) return false;
                // Cleared before invalidate, so onDraw goes back to the plain drawable.
                pressedThumb = 0;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                // Cancel also reports a final value, the same as a release.
                if (onRangeSeekbarFinalValueListener != null) {
                    onRangeSeekbarFinalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
                }
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger going down, are not consumed.
                return false;
        }
    }

    private void moveThumb(float x) {
        // Snapping before clamping lets a thumb stop exactly on a bound that falls between steps.
        float value = snap(xToValue(x));
        if (pressedThumb == 1) {
            // Example: range 0..100, gap 10 and the right thumb at 50: a drag to 70 stops at 40.
            value = clamp(value, minValue, selectedMax - gap);
            // When the value is unchanged there is no callback or redraw, so listeners hear only
            // real step changes.
            if (value == selectedMin) return;
            selectedMin = value;
        } else {
            value = clamp(value, selectedMin + gap, maxValue);
            if (value == selectedMax) return;
            selectedMax = value;
        }
        notifyChange();
        invalidate();
    }
}
