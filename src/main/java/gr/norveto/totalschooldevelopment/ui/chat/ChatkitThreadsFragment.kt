/*
 * Shows the user's chat threads in a Chatkit dialogs list, loading them page by page through
 * ChatViewModel and opening MessageActivity when a thread is tapped. onCreateView binds the
 * layout, builds the adapter and subscribes to the view model's LiveData before calling
 * refreshData, so the observers are in place before any result arrives. Each page result replaces
 * the adapter's items, rebuilds the shared Environment.threadIdUserIdMap and decides whether
 * reaching the list's end may request another page. The fragment also acts as the adapter's date
 * formatter.
 */
package gr.norveto.totalschooldevelopment.ui.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import com.squareup.picasso.Picasso
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.utils.DateFormatter

import gr.norveto.totalschooldevelopment.R
import gr.norveto.totalschooldevelopment.activities.MessageActivity
import gr.norveto.totalschooldevelopment.adapters.ChatkitThreadsAdapter
import gr.norveto.totalschooldevelopment.databinding.FragmentThreadsChatkitBinding
import gr.norveto.totalschooldevelopment.fragments.BaseMainFragment
import gr.norveto.totalschooldevelopment.pojos.DataPojo
import gr.norveto.totalschooldevelopment.pojos.ThreadPojo
import gr.norveto.totalschooldevelopment.utilities.Constants
import gr.norveto.totalschooldevelopment.utilities.Environment
import gr.norveto.totalschooldevelopment.utilities.toCreatedTimeAgoOrDateString
import gr.norveto.totalschooldevelopment.utilities.toVisibility

import java.util.Date

class ChatkitThreadsFragment : BaseMainFragment(), DateFormatter.Formatter {
    private val picasso: Picasso by inject()
    private val chatViewModel: ChatViewModel by viewModel()
    private lateinit var dialogsAdapter: ChatkitThreadsAdapter<ThreadPojo>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_threads_chatkit, container, false)
        // If binding returns null, no adapter or observers are set up, yet refreshData below still
        // runs.
        DataBindingUtil.bind<FragmentThreadsChatkitBinding>(view)?.also {
            prepareUI(it)
            registerObservers(it)
        }
        refreshData()
        return view
    }

    private fun registerObservers(binding: FragmentThreadsChatkitBinding) {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        chatViewModel.paginatedThreadsLiveData.observe(viewLifecycleOwner) {
            updateAdapter(it, binding)
        }
        chatViewModel.networkError.observe(viewLifecycleOwner) {
            ACTIVITY.activityHandleNetworkError(it, ChatkitThreadsFragment::class.simpleName)
        }
        chatViewModel.progressBarMutableVisibility.observe(viewLifecycleOwner) {
            if (it) {
                ACTIVITY.showProgressBar()
            } else {
                ACTIVITY.hideProgressBar()
            }
        }
    }

    private fun prepareUI(binding: FragmentThreadsChatkitBinding) {
        // The third loader argument is ignored; Picasso shows the placeholder while loading and
        // scales the image to the view's bounds.
        val imageLoader = ImageLoader { imageView, url, _ ->
            picasso
                .load(url)
                .placeholder(R.mipmap.logo_placeholder)
                .fit()
                .into(imageView)
        }
        dialogsAdapter = ChatkitThreadsAdapter<ThreadPojo>(R.layout.chatkit_custom_dialog, imageLoader, ACTIVITY)
        dialogsAdapter.also { adapter ->
            adapter.setDatesFormatter(this@ChatkitThreadsFragment)
            adapter.setOnDialogClickListener {
                // Clearing the unread count locally and pushing it to the adapter removes the
                // badge before the message screen opens.
                it.unreadCount = 0
                adapter.updateItemById(it)
                val intent = Intent(ACTIVITY, MessageActivity::class.java).apply {
                    putExtra("thread_id", it.id)
                    putExtra("recipient_name", it.recipientName)
                }

                // The request code is posted to the activity before the intent goes through its
                // shared launcher.
                ACTIVITY.requestCodeForRegisterForActivityResult.postValue(Constants.REQUEST_CODE_MESSAGES)
                ACTIVITY.activityResultLauncher.launch(intent)
            }
        }
        binding.dialogsList.setAdapter(dialogsAdapter, false)
    }

    private fun updateAdapter(dataPojo: DataPojo<ArrayList<ThreadPojo>>, binding: FragmentThreadsChatkitBinding) {
        val chatThreads = dataPojo.data
        // The adapter takes the page's threads, none included; an empty page also clears the map
        // and shows the empty view.
        dialogsAdapter.setItems(chatThreads)
        if (chatThreads.size > 0) {
            binding.recyclerViewNoMessages.visibility = false.toVisibility()
            Environment.threadIdUserIdMap.clear()
            // keyed by recipient id, value is the thread id
            chatThreads.forEach { thread ->
                Environment.threadIdUserIdMap[thread.recipientId] = thread.id
            }
            // Example: on page 2 of 5 the callback asks for page 3, with currentPage captured at
            // this point; on page 5 of 5 the callback is cleared, so reaching the end requests
            // nothing more.
            val pagination = dataPojo.meta.pagination
            val currentPage = pagination.currentPage
            if (pagination.totalPages > currentPage) {
                dialogsAdapter.setRequestMoreDataCallback {
                    chatViewModel.requestDataByPage(currentPage + 1)
                }
            } else {
                dialogsAdapter.setRequestMoreDataCallback(null)
            }
        } else {
            // Clearing here keeps thread ids from an earlier, non-empty page out of the map.
            Environment.threadIdUserIdMap.clear()
            binding.recyclerViewNoMessages.visibility = true.toVisibility()
        }
        dialogsAdapter.notifyDataSetChanged()
    }

    override fun refreshData() {
        chatViewModel.refreshData()
    }

    /**
     * A null date yields null; otherwise its epoch milliseconds go to
     * toCreatedTimeAgoOrDateString.
     */
    override fun format(date: Date?): String? {
        if (date != null) {
            return date.time.toCreatedTimeAgoOrDateString()
        }
        return null
    }
}
