/*
 * Shows the school's photo albums in a grid, keeping only albums whose student list contains the
 * currently selected child. Pages are fetched from the authenticated API one at a time: page 1
 * replaces the stored response and later pages are appended to it, after which updateList rebuilds
 * the adapter's list from the merged data. The adapter's more-data callback drives paging, and
 * requestedPages stops any page from being requested twice until refreshData clears it. prepareUI
 * must run before refreshData, which notifies the adapter that prepareUI creates.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.activities.PicturesActivity;
import gr.norveto.totalschooldevelopment.adapters.AlbumAdapter;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.PhotoAlbum;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.MetaPojo;
import gr.norveto.totalschooldevelopment.pojos.StudentPojo;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

public class AlbumsFragment extends BaseMainFragment {

    private final String TAG = getClass().getSimpleName();
    private ArrayList<PhotoAlbum> albumPojoArrayList;
    private DataPojo<ArrayList<PhotoAlbum>> arrayListDataPojo;
    private View recyclerViewNoAlbums;
    private AlbumAdapter albumsAdapter;
    /**
     * Holds the last first-visible position reported by onScroll, which onScrollStateChanged
     * reads; it is -1 until the first scroll event.
     */
    private int myFirstVisibleItem = -1;
    /**
     * Becomes true once the views exist, so switchChild only rebuilds the list after prepareUI has
     * run.
     */
    private boolean loadedEverything = false;

    /**
     * Holds the pages requested since the last refresh. A page is added before its request
     * completes and stays even if that request fails, so it is not fetched again until
     * refreshData.
     */
    private HashSet<Integer> requestedPages = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_albums, container, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // prepareUI creates albumsAdapter, and refreshData notifies it at once, so swapping these
        // two calls would throw NullPointerException.
        prepareUI();

        loadedEverything = true;

        refreshData();
    }

    @Override
    public void refreshData() {
        if (albumPojoArrayList != null) {
            // Clearing the shown list and notifying the adapter empties the grid right away,
            // before page 1 arrives.
            albumPojoArrayList.clear();
        }
        albumsAdapter.notifyDataSetChanged();

        // Forgetting the earlier pages lets page 1 and any later pages be fetched again.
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

        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callbacks can touch views; the disposable is kept in singleObserver.
        singleObserver = TotalSchoolDevelopment.Companion.getAuthTSDApi().getPhotoAlbums(GlobalSettings.getSchoolId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<DataPojo<ArrayList<PhotoAlbum>>>() {
                    @Override
                    public void onSuccess(DataPojo<ArrayList<PhotoAlbum>> pojo) {
                        ACTIVITY.hideProgressBar();
                        if (page == 1) {
                            arrayListDataPojo = pojo;
                        } else {
                            // Later pages rely on page 1 having already set arrayListDataPojo. The
                            // new meta replaces the old one so that pagination follows the page
                            // just loaded.
                            arrayListDataPojo.getData().addAll(pojo.getData());
                            arrayListDataPojo.setMeta(pojo.getMeta());
                        }
                        updateList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ACTIVITY.hideProgressBar();
                        Timber.e("Error :( " + e);
                        handleNetworkError(e);
                    }
                });
    }

    @Override
    public void switchChild(int activeChild) {

        if (loadedEverything) {
            Timber.e("UI has been loaded");
            // Rerunning the filter over the stored data is enough to switch child; nothing is
            // fetched again.
            updateList();
        } else {
            Timber.e("Trying to load before loaded UI");
        }
    }

    private void updateList() {
        // albumPojoArrayList is null only before prepareUI. In that case the error is logged with
        // the activity and visibility state, and nothing is updated.
        try {
            albumPojoArrayList.clear();
        } catch (NullPointerException e) {
            Timber.e(new Exception("Clearlists caught npe in AlbumsFragment, activity is: " + ((ACTIVITY == null) ? "null" : ("not null while fragment is: " + (AlbumsFragment.this.isVisible() ? "visible" : "not visible")))));
            return;
        }

        if (arrayListDataPojo != null) {
            if (arrayListDataPojo.getData() != null) {
                if (arrayListDataPojo.getData().size() > 0) {

                    // Only albums that include the currently selected child are shown
                    for (PhotoAlbum pojo : arrayListDataPojo.getData()) {
                        for (StudentPojo studentPojo : pojo.getStudents().getData()) {
                            if (studentPojo.getId() == Environment.selectedChild) {
                                recyclerViewNoAlbums.setVisibility(View.GONE);
                                albumPojoArrayList.add(pojo);
                            }
                        }
                    }
                    if (albumPojoArrayList.isEmpty()) recyclerViewNoAlbums.setVisibility(View.VISIBLE);

                    // Paging follows the unfiltered data. For example, with totalPages 3 and
                    // currentPage 1 the callback asks for page 2; once page 2 is merged,
                    // currentPage is 2 and it asks for page 3; at 3 of 3 the callback is removed.
                    final MetaPojo.PaginationPojo paginationPojo = arrayListDataPojo.getMeta().getPagination();

                    if (paginationPojo.getTotalPages() > paginationPojo.getCurrentPage()) {
                        albumsAdapter.setRequestMoreDataCallback(new RequestMoreDataCallback() {
                            @Override
                            public void requestMoreData() {
                                requestDataByPage(paginationPojo.getCurrentPage() + 1);
                            }
                        });
                    } else {
                        albumsAdapter.setRequestMoreDataCallback(null);
                    }

                    albumsAdapter.notifyDataSetChanged();
                } else {
                    // Empty data, missing data and no response all lead to the same state: the
                    // placeholder is shown and the grid is cleared.
                    recyclerViewNoAlbums.setVisibility(View.VISIBLE);
                    albumPojoArrayList.clear();
                    albumsAdapter.notifyDataSetChanged();
                }
            } else {
                recyclerViewNoAlbums.setVisibility(View.VISIBLE);
                albumPojoArrayList.clear();
                albumsAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerViewNoAlbums.setVisibility(View.VISIBLE);
            albumPojoArrayList.clear();
            albumsAdapter.notifyDataSetChanged();
        }
    }

    void prepareUI() {

        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);

        ACTIVITY.findViewById(R.id.viewShadow).bringToFront();

        recyclerViewNoAlbums = getView().findViewById(R.id.recyclerViewNoAlbums);
        albumPojoArrayList = new ArrayList<>();
        albumsAdapter = new AlbumAdapter(ACTIVITY, albumPojoArrayList);
        // A tap opens PicturesActivity for that album, passing its id and name, with the
        // transition animation turned off.
        albumsAdapter.setOnItemClickListener((position, v) -> {
            final PhotoAlbum pojo = albumPojoArrayList.get(position);

            Timber.d("Item number " + position + " clicked. Let's handle that");

            Intent intent = new Intent(ACTIVITY, PicturesActivity.class);
            intent.putExtra("album_id", pojo.getId());
            intent.putExtra("album_title", pojo.getName());
            ACTIVITY.startActivity(intent);
            ACTIVITY.overridePendingTransition(0, 0);
        });

        final GridView gridView = (GridView) getView().findViewById(R.id.gridviewAlbums);
        gridView.setAdapter(albumsAdapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pull-to-refresh is only allowed while the grid rests at its very top
                try {
                    if (myFirstVisibleItem == 0 && scrollState == SCROLL_STATE_IDLE && (view.getChildAt(0).getTop() == 0)) {
                        ACTIVITY.enableRefreshing(true);
                    } else {
                        ACTIVITY.enableRefreshing(false);
                    }
                } catch (NullPointerException e) {
                    // With no child views, as in an empty grid, getChildAt(0) is null, and
                    // refreshing is then enabled.
                    ACTIVITY.enableRefreshing(true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                myFirstVisibleItem = firstVisibleItem;
            }

        });
    }

    @Override
    public void onDestroy() {
        // Restores refreshing for the activity, since scrolling this grid may have left it
        // disabled.
        ACTIVITY.enableRefreshing(true);
        super.onDestroy();
    }

}
