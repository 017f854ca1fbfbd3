/*
 * Fills a downward-pointing triangle spanning the top edge of the view, in a paint color that
 * setColor can replace.
 */
package com.weldazo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class TipView extends View {

    public Paint paint;
    public Path path = new Path();

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setColor(Color.parseColor("#ED4558"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {

        int height = getMeasuredHeight() ;
        int width = getMeasuredWidth() ;
        int y = 0;

        path.rewind();

        // The base is twice the height wide and centred: width 100 and height 20 give corners
        // (30,0) and (70,0) with the apex at (50,20), and a narrower view clips the base.
        path.moveTo(width/2 - height, y);
        path.lineTo(width/2 + height, y);
        path.lineTo(width/2, height);
        path.lineTo(width/2 - height, y);

        canvas.drawPath(path, paint);

    }

    /**
     * Takes effect only on the next draw, since nothing here calls invalidate.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

}
