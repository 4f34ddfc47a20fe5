/*
 * Calls onLoadMore with rising page numbers when the last row is shown, and reports each
 * scroll-state change with the vertical offset.
 */
package com.calvafen.common.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the last row comes into view, once for each growth of the list.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager layoutManager;
    private int previousTotal = 0;
    /**
     * Starts true so that nothing is requested until the first rows arrive; it is cleared only
     * when the item count grows.
     */
    private boolean loading = true;
    private int currentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page);

    public abstract void onScrollChange(boolean isScrolling, int scrollY);

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        onScrollChange(newState != RecyclerView.SCROLL_STATE_IDLE, recyclerView.computeVerticalScrollOffset());
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int total = layoutManager.getItemCount();
        if (loading && total > previousTotal) {
            loading = false;
            previousTotal = total;
        }
        // For example, with 20 rows, a last visible index of 19 meets 19, so page 2 is requested;
        // no further request comes until the count passes 20.
        if (!loading && layoutManager.findLastVisibleItemPosition() >= total - 1) {
            loading = true;
            onLoadMore(++currentPage);
        }
    }

    /**
     * Call after clearing the list, so that the next request is page 2 again and the old count no
     * longer blocks loading.
     */
    public void reset() {
        previousTotal = 0;
        loading = true;
        currentPage = 1;
    }
}
