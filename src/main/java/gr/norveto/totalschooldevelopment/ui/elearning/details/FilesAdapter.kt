package gr.norveto.totalschooldevelopment.ui.elearning.details

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.databinding.RecyclerviewRowFilesBinding
import gr.norveto.totalschooldevelopment.pojos.FilePojo

/**
 * Shows the downloadable files of an e-learning item, one row per FilePojo. Updates are compared
 * through FilePojo.diffCallback. Each row passes its item to the onClickItem callback that the
 * fragment supplies.
 */
class FilesAdapter(private val onClickItem: (FilePojo) -> Unit) : ListAdapter<FilePojo, FilesAdapter.ViewHolder>(FilePojo.diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: RecyclerviewRowFilesBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.recyclerview_row_files,
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last given to submitList.
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: RecyclerviewRowFilesBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(filePojo: FilePojo) {
            // For example, originalName "notes" and extension "pdf" show as "notes.pdf".
            binding.textViewFileName.text = "${filePojo.originalName}.${filePojo.extension}"
            // The listener is set again on every bind, so a recycled row reports the item it shows
            // now, not the one it showed before.
            binding.layoutDownload.setOnClickListener {
                onClickItem(filePojo)
            }
        }
    }
}
