package pager.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the pager, pagerDelegate and recyclerView passed in; all three are final and annotated
 * non-null. The pager's own scroll adapter is package-private in ViewPager2, so pagerDelegate is
 * held as the scroll listener it is, and the scroll state is read from the pager.
 */
public final class PagerHolder {
    public final ViewPager2 viewPager;
    public final RecyclerView.OnScrollListener pagerDelegate;
    public final RecyclerView recyclerView;

    public PagerHolder(@NonNull ViewPager2 viewPager, @NonNull RecyclerView.OnScrollListener pagerDelegate, @NonNull RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pagerDelegate = pagerDelegate;
        this.recyclerView = recyclerView;
    }

    public boolean isScrolling() {
        return viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE;
    }
}
