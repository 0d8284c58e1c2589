// Stands in for PhotoView's com.github.chrisbanes.photoview.OnPhotoTapListener (library not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    /** A tap on the picture; x and y are the tap's position as fractions (0..1) of the shown image. */
    void onPhotoTap(ImageView view, float x, float y);
}
