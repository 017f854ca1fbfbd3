/*
 * A pinch scales the image about the fingers' focus point and a one-finger move pans it, both by
 * editing one matrix the view draws with. currentScale keeps the product of the factors applied so
 * far, which lets each pinch be clamped against the running zoom. The first pinch copies the
 * matrix the current scale type produced and switches to MATRIX, so zooming starts from the image
 * as it was shown.
 */
package com.calrano.utils;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Full-screen photo view with pinch zoom (1x to 4x) and drag while zoomed.
 */
@Keep
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix imageMatrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private float currentScale = 1f;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // The factor is clamped through the scale and then derived again. At 3.5x a factor
                // of 1.5 would give 5.25, which is clamped to 4, so the factor applied becomes 4 /
                // 3.5, about 1.14.
                float newScale = Math.max(MIN_SCALE, Math.min(currentScale * factor, MAX_SCALE));
                factor = newScale / currentScale;
                currentScale = newScale;
                if (getScaleType() != ScaleType.MATRIX) {
                    imageMatrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so isInProgress below reflects this event.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The image pans only when zoomed in and not mid-pinch, so two fingers do not also
                // drag it. The last point is updated on every move, so a pan after a pinch starts
                // without a jump.
                if (currentScale > MIN_SCALE && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Returning true claims the gesture from its down event, so the following move events keep
        // arriving.
        return true;
    }
}
