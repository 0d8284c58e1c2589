// Stands in for PhotoView's com.github.chrisbanes.photoview.OnSingleFlingListener (library not served).
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

public interface OnSingleFlingListener {
    /** A one-finger fling over the view; returns true when it was handled. */
    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
