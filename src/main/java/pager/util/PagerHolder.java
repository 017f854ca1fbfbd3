package pager.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.c_2;

/**
 * Holds the pager, pagerDelegate and recyclerView passed in; all three are final and annotated
 * non-null.
 */
public final class PagerHolder {
    public final ViewPager2 viewPager;
    public final c_2 pagerDelegate;
    public final RecyclerView recyclerView;

    public PagerHolder(@NonNull ViewPager2 viewPager, @NonNull c_2 pagerDelegate, @NonNull RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pagerDelegate = pagerDelegate;
        this.recyclerView = recyclerView;
    }

    public boolean isScrolling() {
        return pagerDelegate.g();
    }
}
