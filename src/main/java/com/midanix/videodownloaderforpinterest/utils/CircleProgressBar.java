/*
 * Draws a circular progress ring. setProgress stores a value from 0 to 100 and requests a redraw;
 * onDraw then recomputes the stroke and bounds from the current size, paints a full grey ring and
 * paints a primary-coloured arc over it.
 */
package com.midanix.videodownloaderforpinterest.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.midanix.videodownloaderforpinterest.R;

/**
 * Round progress indicator: a grey ring with an arc for the progress, 0 to 100.
 */
public class CircleProgressBar extends View {
    /**
     * Not clamped here.
     */
    public int progress = 0;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side: a 200×100 view gets a stroke of 10.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // The bounds are inset by half the stroke so the stroke stays within the padding.
        oval.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2, getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        // The sweep is progress × 3.6 degrees: 25 gives 90 and 100 gives 360.
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // Starts at the top and runs clockwise
        canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
    }
}
