/*
 * Inspects the children currently laid out by a LinearLayoutManager to decide whether scrolling
 * should be held back. isContiguous measures each child along the orientation, margins included,
 * and checks that they butt against each other and cover the start of the list. hasChangingChild
 * searches each child's view tree for a running LayoutTransition, and isScrollBlocked combines the
 * two checks.
 */
package pager.util;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

public final class ChildLayoutChecker {

    /**
     * Zero margins, used for children whose LayoutParams carry no margins so they are measured by
     * their own edges.
     */
    public static final MarginLayoutParams defaultMargins = new MarginLayoutParams(MATCH_PARENT, MATCH_PARENT);

    static {
        defaultMargins.setMargins(0, 0, 0, 0);
    }

    public LinearLayoutManager layoutManager;

    public ChildLayoutChecker(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Recurses through the subtree and returns true at the first group whose LayoutTransition
     * reports a layout change; views that are not groups count as unchanged.
     */
    public static boolean isLayoutChanging(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            LayoutTransition layoutTransition = group.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) return true;

            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                if (isLayoutChanging(group.getChildAt(i))) return true;
            }
        }

        return false;
    }

    // Children, sorted by their start edge (margins included), must touch each other without gaps or overlaps.
    public final boolean isContiguous() {
        int childCount = layoutManager.getChildCount();
        // No children counts as contiguous.
        if (childCount == 0) return true;

        boolean isHorizontal = layoutManager.getOrientation() == RecyclerView.HORIZONTAL;

        // One [start, end] pair per child along the layout axis, widened outward by the child's
        // margins.
        int[][] childBounds = new int[childCount][2];

        for (int i = 0; i < childCount; i++) {
            View view = layoutManager.getChildAt(i);
            if (view == null) throw new IllegalStateException("null view contained in the view hierarchy");

            LayoutParams lp = view.getLayoutParams();
            MarginLayoutParams mlp = (lp instanceof MarginLayoutParams) ? (MarginLayoutParams) lp : defaultMargins;

            childBounds[i][0] = isHorizontal ?
                    view.getLeft() - mlp.leftMargin : view.getTop() - mlp.topMargin;

            childBounds[i][1] = isHorizontal ?
                    view.getRight() + mlp.rightMargin : view.getBottom() + mlp.bottomMargin;
        }

        Arrays.sort(childBounds, new Comparator<int[]>() {
            @Override
            public int compare(int[] o1, int[] o2) {
                return o1[0] - o2[0];
            }
        });

        // Sorted neighbours must share an edge exactly, e.g. [0,100] then [100,200] pass, while
        // [0,100] then [110,200] fail.
        for (int i = 1; i < childCount; i++) {
            if (childBounds[i - 1][1] != childBounds[i][0]) return false;
        }

        // length is the first child's extent; e.g. bounds [-20,80] and [80,180] give length 100,
        // start -20 ≤ 0 and last end 180 ≥ 100, so true.
        int start = childBounds[0][0];
        int end = childBounds[0][1];
        int length = end - start;

        return start <= 0 && childBounds[childCount - 1][1] >= length;
    }

    public final boolean hasChangingChild() {
        // Passes only the direct children; isLayoutChanging does the recursion into each one.
        for (int i = 0, count = layoutManager.getChildCount(); i < count; i++) {
            if (isLayoutChanging(layoutManager.getChildAt(i))) return true;
        }

        return false;
    }

    public boolean isScrollBlocked() {
        // Never blocked when contiguous with more than one child; otherwise blocked only
        // while a child's layout is changing.
        if (isContiguous() && layoutManager.getChildCount() > 1) return false;
        return hasChangingChild();
    }
}
