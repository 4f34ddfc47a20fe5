/*
 * A ScrollView whose scrolling can be switched off at runtime. While setEnableScrolling(false) is
 * in effect, both touch handlers return false, so the view neither takes gestures from its
 * children nor scrolls on its own touches.
 */
package com.calvafen.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView {
    /**
     * Starts as true, so the view acts as a plain ScrollView until scrolling is disabled.
     */
    private boolean scrollEnabled = true;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public boolean isEnableScrolling() {
        return scrollEnabled;
    }

    public void setEnableScrolling(boolean status) {
        scrollEnabled = status;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(this.isEnableScrolling()) {
            return super.onInterceptTouchEvent(event);
        } else {
            // Not intercepting leaves each touch to the child views.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(this.isEnableScrolling()) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }
}
