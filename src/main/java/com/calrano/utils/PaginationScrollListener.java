/*
 * On each scroll event the listener reads the visible window from the linear layout manager it was
 * built with and asks the subclass, through the abstract methods, whether a load may start. The
 * subclass owns the loading and last-page state and does the fetch.
 */
package com.calrano.utils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls loadMoreItems() when the list is scrolled down to its last rows, unless a page is already
 * loading or the last page has been reached.
 */
@Keep
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager layoutManager;

    public PaginationScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

        if (!isLoading() && !isLastPage()) {
            // With 20 items and 5 rows shown from position 15, 5 + 15 = 20 reaches the total, so a
            // load starts. A first position below 0 means no row is laid out. Every further scroll
            // at the end calls loadMoreItems again until isLoading returns true.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                    && firstVisibleItemPosition >= 0) {
                loadMoreItems();
            }
        }
    }

    public abstract void loadMoreItems();

    public abstract int getTotalItemCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
