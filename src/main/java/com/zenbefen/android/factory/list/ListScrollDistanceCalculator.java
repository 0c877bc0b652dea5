/*
 * Adds up how far a list has scrolled, in pixels, during one scroll gesture. The caller forwards
 * its AbsListView scroll callbacks to onScrollStateChanged and onScroll. The sum is built from
 * changes in the top of the first visible child, and an idle state resets it to zero.
 */
package com.zenbefen.android.factory.list;

import android.view.View;
import android.widget.AbsListView;

/**
 * How far a list has moved since its current scroll began, negative upwards, followed through
 * its first visible item.
 */
public class ListScrollDistanceCalculator {
    /**
     * -1 means no earlier position exists, so the next onScroll only records where the list is and
     * adds nothing.
     */
    private int lastFirst = -1;
    private int lastTop;
    private int lastHeight;
    private int totalScrollDistance;

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            lastFirst = -1;
            totalScrollDistance = 0;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // With no children, for example an empty list, there is nothing to measure.
        if (first == null) {
            return;
        }
        int top = first.getTop();
        if (lastFirst == firstVisibleItem) {
            // The same item is still first. For example, a top that moves from 0 to -30 adds -30.
            totalScrollDistance += top - lastTop;
        } else if (lastFirst != -1 && firstVisibleItem > lastFirst) {
            // the old first item went off the top
            totalScrollDistance += top - lastTop - lastHeight;
        } else if (lastFirst != -1) {
            // a new item came in above the old first one
            totalScrollDistance += top + first.getHeight() - lastTop;
        }
        lastFirst = firstVisibleItem;
        lastTop = top;
        lastHeight = first.getHeight();
    }

    public int getTotalScrollDistance() {
        return totalScrollDistance;
    }
}
