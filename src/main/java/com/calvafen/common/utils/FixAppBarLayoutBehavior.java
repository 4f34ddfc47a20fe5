/*
 * An AppBarLayout behavior that ends a fling-driven nested scroll once the app bar reaches its top
 * or bottom edge, so the fling stops pushing a bar that cannot move further. Both nested-scroll
 * hooks run the parent logic first and then check the edge, using the unconsumed distance after
 * scrolling.
 */
package com.calvafen.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs_) {
        super(context, attrs_);
    }

    private void stopScrollAtEdge(int dy, AppBarLayout abl, View v, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) { // prevent scrolling over edges either from side via fling
            // The offset is 0 when the bar is fully expanded and minus the total scroll range when
            // it is fully collapsed. For example, with a range of 200, an upward fling (dy < 0) at
            // 0 stops, and so does a downward fling at -200.
            final int curOffset = getTopAndBottomOffset();
            if ((dy < 0 && curOffset == 0 /* top edge */) || (dy > 0 && curOffset == -abl.getTotalScrollRange() /* bottom edge */)) {
                ViewCompat.stopNestedScroll(v, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopScrollAtEdge(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        stopScrollAtEdge(dyUnconsumed, child, target, type);
    }
}
