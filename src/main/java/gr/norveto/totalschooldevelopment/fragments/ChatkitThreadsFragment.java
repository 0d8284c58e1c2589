/*
 * Lists the school's message threads in a chatkit dialogs list and opens a thread when it is
 * tapped. Thread pages come from the authenticated API: page 1 replaces the stored response and
 * later pages are appended. updateList copies the merged data into the adapter, whose more-data
 * callback requests the next page while requestedPages blocks repeats. Each rebuild also refills
 * the shared Environment.threadIdUserIdMap from recipient id to thread id. Returning from a thread
 * with RESULT_OK reloads from page 1, and this fragment formats the dates shown in the list.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.utils.DateFormatter;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.activities.MessageActivity;
import gr.norveto.totalschooldevelopment.adapters.ChatkitThreadsAdapter;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.MetaPojo;
import gr.norveto.totalschooldevelopment.pojos.ThreadPojo;
import gr.norveto.totalschooldevelopment.utilities.Constants;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

import timber.log.Timber;

public class ChatkitThreadsFragment extends BaseMainFragment implements DateFormatter.Formatter {

    /**
     * ButterKnife.bind in onCreateView assigns both views, so they are null before that call.
     */
    @BindView(R.id.recyclerViewNoMessages)
    View recyclerViewNoMessages;
    @BindView(R.id.dialogsList)
    DialogsList dialogsList;
    private final String TAG = getClass().getSimpleName();
    private DataPojo<ArrayList<ThreadPojo>> arrayListDataPojo;
    private ChatkitThreadsAdapter<ThreadPojo> dialogsAdapter;
    private ArrayList<ThreadPojo> threadPojoArrayList;
    /**
     * Holds the pages requested since the last refresh; a page stays here even if its request
     * fails, so it is not fetched again until refreshData.
     */
    private HashSet<Integer> requestedPages = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_threads_chatkit, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        prepareUI();

        // prepareUI must come first, because refreshData clears threadPojoArrayList, which
        // prepareUI creates.
        refreshData();
    }

    @Override
    public void refreshData() {
        // The adapter is not notified here; what it shows changes only when updateList sets new
        // items.
        threadPojoArrayList.clear();
        requestedPages.clear();
        requestDataByPage(1);
    }

    private void requestDataByPage(int page) {

        if (requestedPages.contains(page)) {
            Timber.d("CUT due to page contained");
            return;
        }

        ACTIVITY.showProgressBar();

        requestedPages.add(page);

        // The request runs on the io scheduler and its result is handled on the main thread, so
        // the callbacks can update views; the disposable is kept in singleObserver.
        singleObserver = TotalSchoolDevelopment.Companion.getAuthTSDApi().getThreads(GlobalSettings.getSchoolId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DataPojo<ArrayList<ThreadPojo>>>() {
                    @Override
                    public void onSuccess(DataPojo<ArrayList<ThreadPojo>> pojo) {
                        Timber.d("Succeeded!");
                        ACTIVITY.hideProgressBar();
                        if (page == 1) {
                            arrayListDataPojo = pojo;
                        } else {
                            // Appending requires that page 1 has already been stored in
                            // arrayListDataPojo. The latest page's meta replaces the old one, so
                            // the next page number follows it.
                            arrayListDataPojo.getData().addAll(pojo.getData());
                            arrayListDataPojo.setMeta(pojo.getMeta());
                        }

                        updateList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ACTIVITY.hideProgressBar();

                        Timber.e("Error :( = " + e);
                        handleNetworkError(e);
                    }
                });
    }

    private void updateList() {
        if (arrayListDataPojo != null) {
            if (arrayListDataPojo.getData() != null) {
                if (arrayListDataPojo.getData().size() > 0) {
                    // The whole merged list is copied each time, so after page 2 arrives the
                    // adapter receives pages 1 and 2 together.
                    threadPojoArrayList.clear();
                    threadPojoArrayList.addAll(arrayListDataPojo.getData());
                    recyclerViewNoMessages.setVisibility(View.GONE);

                    dialogsAdapter.setItems(threadPojoArrayList);
                    dialogsAdapter.setImageLoader((imageView, url, payload) -> UtilKt.loadImage(Picasso.with(ACTIVITY), imageView, url, payload));
                    // The image loader and the adapter are set again on every rebuild, not just
                    // once.
                    dialogsList.setAdapter(dialogsAdapter, false);
                    // The map is rebuilt from scratch so it holds only threads in the current
                    // data: each thread's recipient id maps to that thread's id.
                    Environment.threadIdUserIdMap.clear();
                    for (ThreadPojo pojo : threadPojoArrayList) {
                        Environment.threadIdUserIdMap.put(pojo.getRecipientId(), pojo.getId());
                    }
                    // For example, with totalPages 2 and currentPage 1 the callback requests page
                    // 2; after that page is merged, currentPage is 2 and the callback is removed.
                    final MetaPojo.PaginationPojo paginationPojo = arrayListDataPojo.getMeta().getPagination();

                    if (paginationPojo.getTotalPages() > paginationPojo.getCurrentPage()) {
                        dialogsAdapter.setRequestMoreDataCallback(new RequestMoreDataCallback() {
                            @Override
                            public void requestMoreData() {
                                requestDataByPage(paginationPojo.getCurrentPage() + 1);
                            }
                        });
                    } else {
                        dialogsAdapter.setRequestMoreDataCallback(null);
                    }

                    dialogsAdapter.notifyDataSetChanged();
                } else {
                    // With no threads, the map is emptied and the placeholder shown;
                    // threadPojoArrayList is not cleared here, since refreshData has already
                    // emptied it.
                    Environment.threadIdUserIdMap.clear();
                    recyclerViewNoMessages.setVisibility(View.VISIBLE);
                    dialogsAdapter.notifyDataSetChanged();
                }
            } else {
                Environment.threadIdUserIdMap.clear();
                recyclerViewNoMessages.setVisibility(View.VISIBLE);
                dialogsAdapter.notifyDataSetChanged();
            }
        } else {
            Environment.threadIdUserIdMap.clear();
            recyclerViewNoMessages.setVisibility(View.VISIBLE);
            dialogsAdapter.notifyDataSetChanged();
        }
    }

    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.VISIBLE);
        dialogsAdapter = new ChatkitThreadsAdapter<>(R.layout.chatkit_custom_dialog, (imageView, url, payload) -> UtilKt.loadImage(Picasso.with(ACTIVITY), imageView, url, payload), ACTIVITY);
        dialogsAdapter.setDatesFormatter(this);
        dialogsAdapter.setOnDialogClickListener(pojo -> {
            // The unread count is reset locally and the item redrawn before the thread opens.
            pojo.setUnreadCount(0);
            dialogsAdapter.updateItemById(pojo);
            Intent intent = new Intent(ACTIVITY, MessageActivity.class);
            intent.putExtra("thread_id", pojo.getId());
            intent.putExtra("recipient_name", pojo.getRecipientName());
            // The request code is not checked in onActivityResult; any RESULT_OK reloads the
            // threads from page 1.
            startActivityForResult(intent, Constants.REQUEST_CODE_MESSAGES);
        });

        threadPojoArrayList = new ArrayList<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any RESULT_OK, whatever the request code, reloads from page 1, and the superclass still
        // receives the result.
        if (resultCode == Activity.RESULT_OK) {
            refreshData();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String format(Date date) {
        if (DateFormatter.isToday(date)) {
            return DateFormatter.format(date, DateFormatter.Template.TIME);
        } else if (DateFormatter.isYesterday(date)) {
            return getString(R.string.yesterday);
        } else if (DateFormatter.isCurrentYear(date)) {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH);
        } else {
            return DateFormatter.format(date, DateFormatter.Template.STRING_DAY_MONTH_YEAR);
        }
    }
}
