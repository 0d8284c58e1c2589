/*
 * Shows albums as rows with a date, title, optional description, picture count and cover image,
 * and loads more as the list is scrolled. ListAdapter compares each submitted MediaAlbum list
 * using MediaAlbum.diffCallback. onCreateViewHolder inflates a row through data binding, and
 * onBindViewHolder passes the item to ViewHolder.bind. bind sends taps to onClickItem and, once
 * the last row is bound, asks the optional RequestMoreDataCallback for more data.
 */
package gr.norveto.totalschooldevelopment.ui.media

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowAlbumBinding
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback
import gr.norveto.totalschooldevelopment.pojos.MediaAlbum
import gr.norveto.totalschooldevelopment.utilities.toVisibility
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MediaAlbumAdapter(val onClickItem: (album: MediaAlbum) -> Unit) :
    ListAdapter<MediaAlbum, MediaAlbumAdapter.ViewHolder>(MediaAlbum.diffCallback), KoinComponent {
    /**
     * Resolved lazily from Koin on first access, which happens on the first bind.
     */
    private val picasso: Picasso by inject()

    private var requestMoreDataCallback: RequestMoreDataCallback? = null
    /**
     * May be replaced or cleared with null at any time, because bind reads it on every call.
     */
    fun setRequestMoreDataCallback(requestMoreDataCallback: RequestMoreDataCallback?) {
        this.requestMoreDataCallback = requestMoreDataCallback
    }

    inner class ViewHolder(private val binding: RecyclerviewRowAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(album: MediaAlbum) {
            binding.textViewDate.text = album.elementDate
            binding.textViewAlbumTitle.text = album.elementName
            binding.textViewDescription.text = album.elementDescription
            // The visibility comes from toVisibility applied to whether the description has
            // non-blank text, so null, empty and whitespace-only descriptions such as "  " all
            // pass false.
            binding.textViewDescription.visibility = (!album.elementDescription.isNullOrBlank()).toVisibility()
            binding.textViewPictureNumber.text = album.elementQuantity.toString()
            // Unlike the picture rows in MediaAdapter, this request has no fit() or centerCrop(),
            // so Picasso does not resize the image to the view and the ImageView's own scaling
            // applies.
            picasso.load(album.thumbnail).placeholder(R.mipmap.logo_placeholder)
                .into(binding.imageViewCover)

            // Set again on each bind so that a recycled row reports the album it currently shows.
            binding.root.setOnClickListener {
                onClickItem(album)
            }
            // The last row was bound: ask for the next page
            if (adapterPosition == itemCount - 1) requestMoreDataCallback?.requestMoreData()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.recyclerview_row_album, parent, false) as RecyclerviewRowAlbumBinding
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))
}
