/*
 * Shows media thumbnails in a list that loads more as it is scrolled. ListAdapter compares each
 * submitted MediaElement list using MediaElement.diffCallback. Each row is inflated through data
 * binding and filled by ViewHolder.bind. bind loads the thumbnail with a Koin-injected Picasso,
 * sends taps to onClickItem and, once the final row is bound, calls the optional
 * RequestMoreDataCallback.
 */
package gr.norveto.totalschooldevelopment.ui.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowPicturesBinding
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback
import gr.norveto.totalschooldevelopment.pojos.MediaElement
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaAdapter(private val onClickItem: (element: MediaElement) -> Unit) :
    ListAdapter<MediaElement, MediaAdapter.ViewHolder>(MediaElement.diffCallback), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens on the first bind.
     */
    private val picasso: Picasso by inject()

    private var requestMoreDataCallback: RequestMoreDataCallback? = null
    /**
     * May be replaced or cleared with null at any time, because bind reads it on every call; while
     * it is null, reaching the last row requests nothing.
     */
    fun setRequestMoreDataCallback(requestMoreDataCallback: RequestMoreDataCallback?) {
        this.requestMoreDataCallback = requestMoreDataCallback
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recyclerview_row_pictures,
            parent,
            false
        ) as RecyclerviewRowPicturesBinding
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    inner class ViewHolder(private val binding: RecyclerviewRowPicturesBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(mediaElement: MediaElement, position: Int) {
            // fit() waits for the ImageView's measured size and centerCrop() fills it, so
            // thumbnails of any aspect ratio fill the same cover area.
            picasso.load(mediaElement.thumbnail).placeholder(R.mipmap.logo_placeholder).fit()
                .centerCrop().into(binding.imageViewCover)

            // Set again on each bind so that a recycled holder reports the element it now shows.
            binding.root.setOnClickListener {
                onClickItem(mediaElement)
            }
            // The last row was bound: ask for the next page
            if (adapterPosition == itemCount - 1) requestMoreDataCallback?.requestMoreData()
        }
    }
}
