/*
 * Shows school announcements in a paged list, keeping only those whose student list includes the
 * currently selected child. refreshData resets state and asks for page 1. Each reply either
 * replaces (page 1) or extends (later pages) the stored DataPojo, and updateList then rebuilds the
 * adapter's list from it. The adapter's request-more callback drives the later pages, and
 * requestedPages stops any page from being fetched twice until the next refresh. prepareUI must
 * run before the first refresh because it creates the list and adapter that clearLists and
 * updateList use.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.AnnouncementsAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentFactory;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.pojos.AnnouncementPojo;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.MetaPojo;
import gr.norveto.totalschooldevelopment.pojos.StudentPojo;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;
import gr.norveto.totalschooldevelopment.utilities.Utilities;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;

import timber.log.Timber;

public class NewsFragment extends BaseMainFragment {

    private FrameLayout framelayoutDetail;

    /**
     * All announcements fetched so far, together with the latest pagination meta. It is null until
     * the first page arrives, so updateList does nothing before then.
     */
    private DataPojo<ArrayList<AnnouncementPojo>> arrayListDataPojo;
    /**
     * Pages asked for since the last refresh. A page stays here even if its request fails, so it
     * is not asked for again until refreshData clears the set.
     */
    private HashSet<Integer> requestedPages = new HashSet<>();

    /**
     * The filtered list is shared with the adapter by reference. It is cleared and refilled in
     * place rather than replaced, so the adapter keeps seeing the same list.
     */
    private ArrayList<AnnouncementPojo> announcementPojoArrayList;
    // Complex objects
    private AnnouncementsAdapter announcementsAdapter;
    @BindView(R.id.recyclerViewNoAnnouncements)
    View recyclerViewNoAnnouncements;
    @BindView(R.id.textViewNoAnnouncements)
    TextView textViewNoAnnouncements;
    /**
     * True for any orientation other than portrait. It is read only when an item is clicked, to
     * choose between the side detail frame and a full fragment switch.
     */
    private boolean isLandScape = false;

    public NewsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before refreshData because refreshData's clearLists and updateList need the list
        // and adapter created here.
        prepareUI();

        isLandScape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;
        textViewNoAnnouncements.setText(UtilKt.string(R.string.no_announcements));

        refreshData();
    }

    @Override
    public void refreshData() {
        clearLists();
        // Clearing the set lets page 1 and later pages be requested again; otherwise the guard in
        // requestDataByPage would skip them.
        requestedPages.clear();

        requestDataByPage(1);
    }

    private void requestDataByPage(final int page) {
        // A page already requested since the last refresh is skipped, so repeated request-more
        // callbacks for the same page lead to only one request.
        if (requestedPages.contains(page)) {
            Timber.d("CUT due to page contained");
            return;
        }
        ACTIVITY.showProgressBar();
        requestedPages.add(page);

        if (page == 1) {
            // Device info is sent only together with the first page, on the io scheduler. Its
            // result is ignored except for logging a failure.
            TotalSchoolDevelopment.Companion.getAuthTSDApi().putDevice(Utilities.getDeviceInfo())
                    .subscribeOn(Schedulers.io())
                    .subscribe(() -> {}, e -> Timber.e("Failed to put device"));
        }

        TotalSchoolDevelopment.Companion.getAuthTSDApi().getAnnouncements(GlobalSettings.getSchoolId(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<AnnouncementPojo>>>() {
                    @Override
                    public void onSuccess(DataPojo<ArrayList<AnnouncementPojo>> arrayListDataPojo) {
                        // On complete.
                        ACTIVITY.hideProgressBar();
                        // Page 1 replaces the stored result. Later pages append their
                        // announcements and take the new pagination meta, so currentPage then
                        // reflects the last page loaded.
                        if (page == 1) {
                            NewsFragment.this.arrayListDataPojo = arrayListDataPojo;
                        } else {
                            NewsFragment.this.arrayListDataPojo.getData().addAll(arrayListDataPojo.getData());
                            NewsFragment.this.arrayListDataPojo.setMeta(arrayListDataPojo.getMeta());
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

    @Override
    public void switchChild(int childId) {
        // childId is not used here. updateList filters by Environment.selectedChild, so that value
        // must already be updated before this is called.
        updateList();
    }

    /**
     * Fills the list with the announcements of the selected child and
     * sets up loading of the next page when more pages exist.
     */
    private void updateList() {
        if (arrayListDataPojo != null) {
            if (arrayListDataPojo.getData() != null) {
                if (arrayListDataPojo.getData().size() > 0) {
                    clearLists();
                    for (AnnouncementPojo pojo : arrayListDataPojo.getData()) {
                        // An announcement is added once for each of its students whose id matches
                        // the selected child. getStudents().getData() must be non-null for every
                        // announcement.
                        for (StudentPojo student : pojo.getStudents().getData()) {
                            if (student.getId() == Environment.selectedChild) {
                                // The no-announcements view is hidden only when at least one
                                // announcement matches.
                                recyclerViewNoAnnouncements.setVisibility(View.GONE);
                                announcementPojoArrayList.add(pojo);
                            }
                        }
                    }

                    final MetaPojo.PaginationPojo pagination = arrayListDataPojo.getMeta().getPagination();
                    // Example: with totalPages 3 and currentPage 1, a callback asking for page 2
                    // is installed. Once currentPage reaches 3, the callback is removed.
                    if (pagination.getTotalPages() > pagination.getCurrentPage()) {
                        // The lambda captures this pagination object, so the next page number is
                        // fixed at the time the list is rebuilt.
                        announcementsAdapter.setRequestMoreDataCallback(() -> {
                            requestDataByPage(pagination.getCurrentPage() + 1);
                        });
                    } else {
                        announcementsAdapter.setRequestMoreDataCallback(null);
                    }

                    announcementsAdapter.notifyDataSetChanged();

                } else {
                    // Data that is empty and data that is null both show the empty view and clear
                    // the adapter.
                    recyclerViewNoAnnouncements.setVisibility(View.VISIBLE);
                    clearLists();
                    announcementsAdapter.notifyDataSetChanged();
                }
            } else {
                recyclerViewNoAnnouncements.setVisibility(View.VISIBLE);
                clearLists();
                announcementsAdapter.notifyDataSetChanged();
            }
        }
    }

    private void clearLists() {
        // The list and adapter are null until prepareUI runs. The resulting NullPointerException
        // is logged, along with the activity and visibility state, instead of being thrown.
        try {
            announcementPojoArrayList.clear();
            announcementsAdapter.notifyDataSetChanged();
        }
        catch (NullPointerException exception) {
            Timber.e(new Exception("Clearlists caught npe in NewsFragment, activity is: " + (ACTIVITY == null ? "null" : "not null while fragment is: " + (isVisible() ? "visible" : "not visible"))));
        }
    }

    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);

        announcementPojoArrayList = new ArrayList<>();

        // Initialize adapters
        announcementsAdapter = new AnnouncementsAdapter(announcementPojoArrayList, ACTIVITY);

        // A click opens the announcement detail, passing its id as a string under article_id.
        announcementsAdapter.setOnObjectClickListener(object -> {
            AnnouncementPojo pojo = (AnnouncementPojo) object;
            Bundle bundle = new Bundle();
            bundle.putString("article_id", String.valueOf(pojo.getId()));
            if (isLandScape) {
                Timber.d("Landscape!!");
                // In landscape, the detail replaces the contents of the side frame. If the layout
                // has no such frame, the click does nothing.
                if (framelayoutDetail != null) {
                    BaseMainFragment baseFragment = (BaseMainFragment) FragmentFactory.getBaseFragment(FragmentTypes.NewFragment);
                    baseFragment.setArguments(bundle);
                    ACTIVITY.getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutDetail, baseFragment).commit();
                }
            } else {
                Timber.d("Portrait!!");
                // In portrait, the activity adds the detail fragment over this one.
                ACTIVITY.switchFragment(FragmentTypes.NewFragment, bundle, MainActivity.SwitchType.ADD);
            }
        });

        // getView() is non-null here because prepareUI is called from onActivityCreated, after
        // onCreateView has returned the inflated layout.
        framelayoutDetail = getView().findViewById(R.id.framelayoutDetail);

        RecyclerViewEmptySupport recyclerViewAnnouncements = getView().findViewById(R.id.recyclerViewAnnouncements);
        recyclerViewAnnouncements.setLayoutManager(new LinearLayoutManager(ACTIVITY));
        recyclerViewAnnouncements.setItemAnimator(new DefaultItemAnimator());
        recyclerViewAnnouncements.setAdapter(announcementsAdapter);

        // The empty view is the same view that is bound as recyclerViewNoAnnouncements.
        recyclerViewAnnouncements.setEmptyView(getView().findViewById(R.id.recyclerViewNoAnnouncements));

        recyclerViewAnnouncements.addItemDecoration(new DividerItemDecoration(recyclerViewAnnouncements.getContext(), DividerItemDecoration.VERTICAL));

        announcementsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
