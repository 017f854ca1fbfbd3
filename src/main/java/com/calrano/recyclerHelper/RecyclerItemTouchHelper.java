/*
 * Paints a colored strip, and an optional icon, behind a list row while it is swiped left, and
 * passes the finished swipe to a listener. ItemTouchHelper uses getMovementFlags and
 * getSwipeThreshold to decide when a swipe counts. It calls onChildDraw on every frame while the
 * row moves and onSwiped once the swipe is committed. The public paint, color and icon fields are
 * read on each frame, so callers can change them at any time and the change shows on the next
 * redraw.
 */
package com.calrano.recyclerHelper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback for list rows. The constructor gives clearPaint and backgroundDrawable their
 * defaults; deleteIcon is drawn only once a caller assigns it. A finished swipe is handed to the
 * listener with the row's adapter position.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    /**
     * Uses the CLEAR transfer mode, so any rectangle drawn with it erases pixels to transparent
     * instead of painting a color.
     */
    public Paint clearPaint;
    public ColorDrawable backgroundDrawable;
    /**
     * Copied into backgroundDrawable on every swipe frame, so a new value shows on the next
     * redraw. The constructor sets it to red.
     */
    public int backgroundColor;
    public Drawable deleteIcon;
    public int iconMargin;
    /**
     * Used in pixels as both the width and the height of the icon. It also sets the icon's inset
     * in onChildDraw. Until a caller assigns it, it stays 0.
     */
    public int iconSize;
    private final RecyclerItemTouchHelperListener listener;

    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        backgroundDrawable = new ColorDrawable();
        backgroundColor = Color.RED;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Allows left swipes only and no dragging, whatever directions were passed to the
        // constructor.
        return ItemTouchHelper.Callback.makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning false means no row is ever moved to another position.
        return false;
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // The row must travel 70% of its width before a release counts as a swipe. For example, a
        // 1000 px row needs 700 px.
        return 0.7f;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the row's data changed since
        // its last layout, so the listener can receive -1.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // When dX is 0 and no finger is down, the row has settled back in place, so the strip is
        // erased instead of painted.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            // The int and float coordinates are boxed into Float objects to match clearCanvas's
            // parameters.
            clearCanvas(canvas, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
        } else {
            backgroundDrawable.setColor(backgroundColor);
            // dX is negative on a left swipe, so the strip spans from right + dX to the right
            // edge. For example, right 1080 and dX -300 give a strip from 780 to 1080.
            backgroundDrawable.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            backgroundDrawable.draw(canvas);

            // The same inset is used above the icon and to its right, which centers it vertically
            // near the right edge. With height 120 and size 48, the inset is 36, so the icon spans
            // top+36 to top+84 and right-84 to right-36.
            int deleteIconTop = itemView.getTop() + (itemHeight - iconSize) / 2;
            int deleteIconMargin = (itemHeight - iconSize) / 2;
            int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconSize;
            int deleteIconRight = itemView.getRight() - deleteIconMargin;
            int deleteIconBottom =  deleteIconTop + iconSize;

            // The icon's bounds depend only on the row, not on dX. It stays fixed at the right
            // edge while the strip grows toward it.
            if (deleteIcon != null) {
                deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
                deleteIcon.draw(canvas);
            }
        }

        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Fills the given rectangle with clearPaint, which leaves it transparent.
     */
    public final void clearCanvas(Canvas canvas, Float left, Float top, Float right, Float bottom) {
        canvas.drawRect(left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue(), clearPaint);
    }

    /**
     * Receives the swiped row, the swipe direction and the position taken from getAdapterPosition.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
