/*
 * Turns a list of photos into full-screen ViewPager pages. Each page is inflated from a
 * data-binding layout, and its taps and single flings are passed to the constructor callbacks. The
 * image is loaded with the injected Picasso instance. The page's root view is both added to the
 * container and returned as the page key, which is what isViewFromObject and destroyItem rely on.
 */
package gr.norveto.totalschooldevelopment.ui.media.pictures.details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter

import com.squareup.picasso.Picasso

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.ViewpagerFullScreenImageBinding
import gr.norveto.totalschooldevelopment.pojos.Photo

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FullScreenPictureAdapter(
    private val photosArrayList: List<Photo>,
    private val onPhotoTapped: () -> Unit,
    private val onSingleFling: (velocityY: Float) -> Unit
) : PagerAdapter(), KoinComponent {

    private val picasso: Picasso by inject()

    override fun getCount() = photosArrayList.size

    /**
     * instantiateItem returns the page's root view as its key, so a view matches a key only when
     * both are that same view.
     */
    override fun isViewFromObject(view: View, item: Any) = view == item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photo = photosArrayList[position]
        val imageItemBinding = DataBindingUtil.inflate<ViewpagerFullScreenImageBinding>(
            LayoutInflater.from(container.context),
            R.layout.viewpager_full_screen_image,
            container,
            false
        )
        imageItemBinding.imageViewPicture.setOnPhotoTapListener { _, _, _ ->
            onPhotoTapped()
        }
        imageItemBinding.imageViewPicture.setOnSingleFlingListener { _, _, _, velocityY ->
            onSingleFling(velocityY)
            // The listener reports true for every single fling once velocityY has been passed on.
            true
        }
        // The placeholder shows until the image at photo.src has loaded into the view.
        picasso
            .load(photo.src)
            .placeholder(R.mipmap.logo_placeholder_dark)
            .into(imageItemBinding.imageViewPicture)
        // The layout was inflated with attachToRoot false, so it has to be added to the container
        // here or the page would never appear.
        container.addView(imageItemBinding.root)
        return imageItemBinding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The cast requires the layout's root to be a RelativeLayout; any other root type would
        // throw ClassCastException here.
        container.removeView(item as RelativeLayout)
    }
}
