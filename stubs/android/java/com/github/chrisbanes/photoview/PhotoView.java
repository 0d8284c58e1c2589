// Stands in for PhotoView's com.github.chrisbanes.photoview.PhotoView (library not served): taps and flings, no zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView that reports taps on its picture and flings over it. */
public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener onPhotoTapListener;
    private OnSingleFlingListener onSingleFlingListener;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only tap and fling detection is fitted, so a double tap or a pinch changes nothing here,
        // while the library's PhotoView zooms on both.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Drawable drawable = getDrawable();
                if (onPhotoTapListener == null || drawable == null) return false;
                // Where the picture is drawn inside the view, from its bounds through the image matrix.
                RectF shown = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                getImageMatrix().mapRect(shown);
                shown.offset(getPaddingLeft(), getPaddingTop());
                if (!shown.contains(e.getX(), e.getY())) return false;
                onPhotoTapListener.onPhotoTap(PhotoView.this,
                        (e.getX() - shown.left) / shown.width(), (e.getY() - shown.top) / shown.height());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return onSingleFlingListener != null && onSingleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.onPhotoTapListener = listener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener listener) {
        this.onSingleFlingListener = listener;
    }
}
