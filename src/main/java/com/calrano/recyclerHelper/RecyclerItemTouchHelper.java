package com.calrano.recyclerHelper;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback for list rows. clearPaint, backgroundDrawable and deleteIcon are used without
 * null checks, so all three must be assigned before the first row is drawn.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.Callback {

    public Paint clearPaint;
    public ColorDrawable backgroundDrawable;
    public int backgroundColor;
    public Drawable deleteIcon;
    public int iconMargin;
    public int iconSize;

    @Override
    public int l(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.u(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean z(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public float n(RecyclerView.ViewHolder viewHolder) {
        return 0.7f;
    }

    @Override
    public void C(final RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void v(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.v(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // Treated as cancelled only when the row is back at rest (dX of 0) and no longer held by
        // the user.
        boolean isCanceled = dX == 0f && !isCurrentlyActive;

        if (isCanceled) {
            // Fills the strip from right + dX to the right edge with clearPaint. When cancelled,
            // dX is 0, so that strip has no width.
            clearCanvas(canvas, itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
        } else {
            backgroundDrawable.setColor(backgroundColor);
            // The background runs from the row's right edge back to right + dX, so it only has
            // width for a leftward (negative) dX.
            backgroundDrawable.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            backgroundDrawable.draw(canvas);

            // Centres the icon vertically. Example: itemHeight 120 and iconSize 48 give a gap of
            // 36, so the icon spans top + 36 to top + 84.
            int deleteIconTop = itemView.getTop() + (itemHeight - iconSize) / 2;
            // The same vertical gap is reused as the inset from the right edge, so the icon sits
            // as far from the right as from the top.
            int deleteIconMargin = (itemHeight - iconSize) / 2;
            int deleteIconLeft = itemView.getRight() - deleteIconMargin - iconMargin;
            int deleteIconRight = itemView.getRight() - deleteIconMargin;
            int deleteIconBottom =  deleteIconTop + iconSize;

            deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
            deleteIcon.draw(canvas);
        }

        super.v(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    /**
     * Takes boxed Floats, so a null argument throws when it is unboxed.
     */
    public final void clearCanvas(Canvas canvas, Float left, Float top, Float right, Float bottom) {
        canvas.drawRect(left.floatValue(), top.floatValue(), right.floatValue(), bottom.floatValue(), clearPaint);
    }
}
