// Stands in for chatkit's com.stfalcon.chatkit.commons.ImageLoader (library not served).
package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Loads a picture from a url into a view; the app supplies it (here through Picasso). */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
