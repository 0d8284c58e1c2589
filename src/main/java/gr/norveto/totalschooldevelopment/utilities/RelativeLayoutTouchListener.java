/*
 * Detects horizontal swipes on a view from its down and up touch points and answers each with a
 * log line and a toast naming the direction. Swipes of 200 pixels or less are only logged.
 */
package gr.norveto.totalschooldevelopment.utilities;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import gr.norveto.totalschooldevelopment.ui.main.MainActivity;

public class RelativeLayoutTouchListener implements View.OnTouchListener {
    static final String logTag = "ActivitySwipeDetector";
    /**
     * Minimum horizontal travel in pixels, the unit MotionEvent.getX uses; a swipe must exceed it.
     */
    static final int MIN_DISTANCE = 200;
    private float downX, downY, upX, upY;
    private Activity activity;

    public RelativeLayoutTouchListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void onRightToLeftSwipe() {
        Log.i(logTag, "RightToLeftSwipe!");
        Toast.makeText(activity, "RightToLeftSwipe", Toast.LENGTH_SHORT).show();
    }

    public void onLeftToRightSwipe() {
        Log.i(logTag, "LeftToRightSwipe!");
        Toast.makeText(activity, "LeftToRightSwipe", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                // Returning true on ACTION_DOWN claims the gesture, so the view keeps sending this
                // listener the ACTION_UP that follows.
                return true;
            }
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Positive when the finger moved left: down at 500 and up at 250 give 250, which
                // exceeds 200 and fires onRightToLeftSwipe.
                float deltaX = downX - upX;

                // swipe horizontal?
                if (Math.abs(deltaX) > MIN_DISTANCE) {
                    // left or right
                    if (deltaX < 0) {
                        this.onLeftToRightSwipe();
                        return true;
                    }
                    if (deltaX > 0) {
                        this.onRightToLeftSwipe();
                        return true;
                    }
                } else {
                    Log.i(logTag, "Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least " + MIN_DISTANCE);
                }

                // Short swipes return false and leave the event unconsumed.
                return false; // no horizontal swipe
            }
            default:
                return false;
        }
    }
}
