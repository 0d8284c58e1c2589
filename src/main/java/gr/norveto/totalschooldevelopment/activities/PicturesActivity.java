/*
 * Shows one album's photos in a paged grid. refreshData reads the album id and title from the
 * launching intent and asks for page 1. Each response is stored in arrayListDataPojo and handed to
 * updateList, which builds or extends the shared photo list. The adapter calls back into
 * requestDataByPage to load the next page, and requestedPages keeps any page from being requested
 * twice. Tapping a picture opens the full-screen viewer with the whole list loaded so far, and a
 * swipe refresh starts again from page 1.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.PhotoAdapter;
import gr.norveto.totalschooldevelopment.interfaces.RequestMoreDataCallback;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.MetaPojo;
import gr.norveto.totalschooldevelopment.pojos.Photo;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.Utilities;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.HeaderGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

public class PicturesActivity extends BaseActivity {

    private final String TAG = getClass().getSimpleName();
    public static final String ALBUM_ID = "album_id";
    public static final String ALBUM_TITLE = "album_title";

    private String albumId = "-1";
    private String albumTitle = "";
    private ProgressBar progressBar;
    private DataPojo<ArrayList<Photo>> arrayListDataPojo;
    /**
     * Each request assigns a new observer here, so this field holds only the most recent one,
     * which onDestroy disposes.
     */
    private DisposableSingleObserver<DataPojo<ArrayList<Photo>>> singleObserver;
    private SwipeRefreshLayout containerRefreshLayout;
    private PhotoAdapter photoAdapter;
    private ArrayList<Photo> photoPojoArrayList;
    /**
     * Page numbers already sent. A page whose request failed stays in the set, so it is fetched
     * again only after refreshData clears it.
     */
    private HashSet<Integer> requestedPages = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictures);

        prepareUI();
        Timber.d( "showing content: " + TAG);

        refreshData();
        // Runs after prepareUI has set up the grid, so the header layout is drawn above the grid
        // and its spacer row.
        findViewById(R.id.headerLayout).bringToFront();
    }

    private void refreshData() {
        requestedPages.clear();
        // Without an ALBUM_ID extra nothing is requested and albumId keeps its "-1" default.
        if (getIntent().hasExtra(ALBUM_ID)){
            albumId = getIntent().getStringExtra(ALBUM_ID);

            if (getIntent().hasExtra(ALBUM_TITLE)){
                albumTitle=getIntent().getStringExtra(ALBUM_TITLE);
                ((TextView)findViewById(R.id.textViewActionBarTitle)).setText(getIntent().getStringExtra(ALBUM_TITLE));
            }
            showProgressBar();
            // Page 1 makes updateList replace the adapter, which drops the pictures of the
            // previous load.
            requestDataByPage(1);
        }
    }

    private void requestDataByPage(int page){
        // each page is requested only once until the next refresh
        if (requestedPages.contains(page)) {
            Timber.d(  "CUT due to page contained"); return;
        }
        requestedPages.add(page);
        // The call runs on an IO thread, and results come back on the main thread because both
        // callbacks touch views.
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getPhotos(GlobalSettings.getSchoolId(), albumId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<Photo>>>() {
                    @Override
                    public void onSuccess(DataPojo<ArrayList<Photo>> arrayListDataPojo) {
                        hideProgressBar();
                        // Kept in the field because updateList takes no argument and reads the
                        // latest response from here.
                        PicturesActivity.this.arrayListDataPojo = arrayListDataPojo;
                        updateList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        Timber.d( "Errrrrrrror! : " + e);
                        // The page number stays in requestedPages after an error.
                        activityHandleNetworkError(e, TAG);
                    }
                });
    }

    /**
     * Page 1 rebuilds the adapter and list; each later page is appended to them, so the grid keeps
     * the pictures and the scroll position it has. Empty or missing data shows the "no pictures"
     * layout and leaves the previous adapter in place.
     */
    private void updateList() {
        if (arrayListDataPojo != null && arrayListDataPojo.getData() != null && arrayListDataPojo.getData().size() > 0) {
                Timber.d( "Success!");
                // The page number comes from the response meta, not from the page that was asked
                // for. Only page 1 creates a new list and adapter, and later pages reuse them.
                if (arrayListDataPojo.getMeta().getPagination().getCurrentPage() == 1) {
                    photoPojoArrayList = new ArrayList<>();
                    photoAdapter = new PhotoAdapter(this, photoPojoArrayList);
                    photoAdapter.setOnItemClickListener((position, view) -> {
                        Intent intent = new Intent(PicturesActivity.this, FullScreenPictureActivity.class);
                        // Passes the full list of every page loaded so far, together with the
                        // tapped index, so the viewer can move across all of them.
                        intent.putExtra("arraylist", photoPojoArrayList);
                        intent.putExtra("position", position);
                        intent.putExtra(ALBUM_TITLE, albumTitle);
                        ActivityOptionsCompat.makeSceneTransitionAnimation(PicturesActivity.this, view, getString(R.string.transition_pics));
                        startActivity(intent);
                        }
                    );
                    ((GridView) findViewById(R.id.gridviewPictures)).setAdapter(photoAdapter);
                    photoPojoArrayList.clear();
                }
                photoPojoArrayList.addAll(arrayListDataPojo.getData());
                MetaPojo.PaginationPojo paginationPojo = arrayListDataPojo.getMeta().getPagination();
                // For example, with current page 2 of 5 a callback is installed that asks for page
                // 3. On page 5 of 5 the callback is cleared, so the adapter has nothing more to
                // request.
                if (paginationPojo.getTotalPages()>paginationPojo.getCurrentPage()) {
                    photoAdapter.setRequestMoreDataCallback(new RequestMoreDataCallback() {
                        @Override
                        public void requestMoreData() {
                            // paginationPojo is captured from this response. If the adapter calls
                            // back several times, requestedPages lets only the first call through.
                            requestDataByPage(paginationPojo.getCurrentPage()+1);
                        }
                    });
                } else {
                    photoAdapter.setRequestMoreDataCallback(null);
                }
                // The list is updated in place, so this notify makes the grid show the new items
                // without a new adapter.
                photoAdapter.notifyDataSetChanged();
                findViewById(R.id.layoutNoPictures).setVisibility(View.GONE);
            } else {
                findViewById(R.id.layoutNoPictures).setVisibility(View.VISIBLE);
            }

    }

    @Override
    protected void prepareUI() {
        findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutNewMessage).setVisibility(View.GONE);
        findViewById(R.id.layoutMenuButton).setVisibility(View.GONE);
        findViewById(R.id.layoutBack).setVisibility(View.VISIBLE);
        findViewById(R.id.layoutBack).setOnClickListener(backView -> onBackPressed());
        findViewById(R.id.actionBar).setBackgroundColor(ContextCompat.getColor(this, R.color.purple_transparency));
        View v = new View(this);
        // A blank 56dp header row goes above the first row of pictures.
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utilities.myDpToPx(this, 56)));
        ((HeaderGridView)findViewById(R.id.gridviewPictures)).addHeaderView(v);
        progressBar = findViewById(R.id.progressBar);
        // SRC_IN tints the spinner's drawable to the blue color while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.blue), PorterDuff.Mode.SRC_IN);

        containerRefreshLayout = findViewById(R.id.containerRefreshLayout);

        containerRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary), ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark), ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        containerRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads from page 1. The spinner it shows is stopped by hideProgressBar
                // on success or on error.
                refreshData();
            }
        });
    }

    public void showProgressBar() {
        if (progressBar !=null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.bringToFront();
        }
    }

    public void hideProgressBar() {
        if (progressBar !=null) {
            progressBar.setVisibility(View.GONE);
        }
        // Also ends the swipe-refresh spinner, so both request callbacks leave the refresh
        // indicator off.
        if (containerRefreshLayout!=null) containerRefreshLayout.setRefreshing(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (singleObserver!=null){
            // Disposing stops a pending response from reaching this activity's views after it is
            // destroyed.
            singleObserver.dispose();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero resource ids turn off the exit animation when going back.
        overridePendingTransition(0, 0);
    }
}
