/*
 * Shows one photo per page in a ViewPager, full screen. Each page inflates a layout, loads the
 * photo's source into a zoomable PhotoView with Picasso behind a placeholder, and adds the page to
 * the container; destroyItem removes it again. Taps and flings from every page go to the one
 * listener pair held by the adapter, and each lambda reads its field only when the event fires, so
 * listeners can be set or replaced after pages exist.
 */
package gr.norveto.totalschooldevelopment.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnSingleFlingListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.pojos.Photo;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter {
    private final String TAG = getClass().getSimpleName();

    private Context context;
    /**
     * Held by reference, not copied; getCount reads its size on each call.
     */
    private ArrayList<Photo> photosArrayList;
    private LayoutInflater inflater;
    private OnPhotoTapListener onPhotoTapListener;
    private OnSingleFlingListener onSingleFlingListener;


    public FullScreenImageAdapter(Context context, ArrayList<Photo> photosArrayList) {
        this.context = context;
        this.photosArrayList = photosArrayList;
    }

    @Override
    public int getCount() {
        return this.photosArrayList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        Log.e(TAG, "instantiate item: " + position);

        Photo photo = photosArrayList.get(position);

        // The inflater is fetched again for every page, so this field only keeps the latest one.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the root is added to the container below and also returned
        // as the page key.
        View root = inflater.inflate(R.layout.viewpager_full_screen_image, container, false);

        final PhotoView imageView = root.findViewById(R.id.imageViewPicture);
        imageView.setOnPhotoTapListener((view, x, y) -> {
            // Taps that arrive before a listener is set are dropped.
            if (onPhotoTapListener != null) {
                onPhotoTapListener.onPhotoTap(view, x, y);
            }
        });

        // Forward flings to the registered listener and always consume them
        imageView.setOnSingleFlingListener((e1, e2, velocityX, velocityY) -> {
            if (onSingleFlingListener != null) {
                onSingleFlingListener.onFling(e1, e2, velocityX, velocityY);
            }
            return true;
        });

        // The callback does nothing on success or on failure.
        Picasso.with(context).load(photo.getSrc()).placeholder(R.mipmap.logo_placeholder_dark).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });

        container.addView(root);

        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast needs the inflated layout's root to be a RelativeLayout; any other root type
        // throws ClassCastException here.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the root view itself, as returned by instantiateItem.
        return view == object;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener onPhotoTapListener) {
        this.onPhotoTapListener = onPhotoTapListener;
    }

    public void setOnSingleFlingListener(OnSingleFlingListener onSingleFlingListener) {
        this.onSingleFlingListener = onSingleFlingListener;
    }
}
