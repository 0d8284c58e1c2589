/*
 * Shows one day's e-learning entries for the selected child, and lets the user move between days
 * by swiping, by the arrow buttons or through a popup calendar. The displayed date lives in
 * todaysCalendar, with year, month and day cached from it. Every date change goes through
 * updateValuesAndTextview, which re-reads those fields, calls refreshData and rewrites the header.
 * refreshData asks the API for that day and groups the answer by each entry's start string in
 * datesELearningHashMap. updateCurrentVisibleList then copies into the adapter's list only the
 * entries whose students include Environment.selectedChild. prepareUI must run before refreshData,
 * because it creates the list and adapter that refreshData clears.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.ELearningAdapter;
import gr.norveto.totalschooldevelopment.factories.FragmentFactory;
import gr.norveto.totalschooldevelopment.factories.FragmentTypes;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.ELearningPojo;
import gr.norveto.totalschooldevelopment.pojos.StudentPojo;
import gr.norveto.totalschooldevelopment.ui.main.MainActivity;
import gr.norveto.totalschooldevelopment.utilities.CurrentDayDecorator;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.RelativeLayoutTouchListener;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import timber.log.Timber;

public class ELearningFragment extends BaseMainFragment {

    /**
     * True for any orientation other than portrait, as set in onActivityCreated; on item click it
     * chooses between the side detail pane and a separate detail fragment.
     */
    private boolean isLandScape = false;

    private Calendar todaysCalendar; // keeps the date that's displayed
    /**
     * Cached parts of todaysCalendar; month is one-based, so it can be zero-padded straight into
     * the request and the map key.
     */
    private int year, month, day;

    /**
     * Entries shown for the current day and child; the adapter holds this same list, so after
     * prepareUI creates it, it is only cleared and refilled in place.
     */
    private ArrayList<ELearningPojo> eLearningPojoArrayList;

    /**
     * Entries from the last successful response, keyed by each entry's start string;
     * updateCurrentVisibleList looks up the displayed day's key here.
     */
    private HashMap<String, ArrayList<ELearningPojo>> datesELearningHashMap;
    /**
     * Used for the day and month names; it starts as Greek and setLocale replaces it with the
     * configured locale.
     */
    private Locale locale;
    @BindView(R.id.textViewNoCurriculum)
    TextView textViewNoCurriculum;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewDay)
    TextView textViewDay;
    private ELearningAdapter eLearningAdapter;
    /**
     * Calendar inside the open dialog; refreshData resets its decorators while the dialog is
     * showing.
     */
    private MaterialCalendarView popupCalendar;
    /**
     * Detail pane from the layout; it is null when the inflated layout has none, and then
     * landscape taps open no details.
     */
    private FrameLayout framelayoutDetail;
    private Dialog myAlertDialog;
    /**
     * switchChild only refilters once this is set, after the views and adapter exist.
     */
    private boolean loadedEverything;

    /**
     * The calendar starts at the current moment; the locale is only a default until
     * onActivityCreated calls setLocale.
     */
    public ELearningFragment() {
        todaysCalendar = Calendar.getInstance(); // Here, calendar should always be the current day
        datesELearningHashMap = new HashMap<>();
        locale = new Locale("el");
        loadedEverything = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_elearning, container, false);
        // Fills the @BindView text views from the inflated layout; they stay null until this runs,
        // and onActivityCreated writes to them.
        ButterKnife.bind(this, view);
        return view;
    }

    private void setLocale() {
        locale = new Locale(GlobalSettings.getLocale());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must come before refreshData below, which clears the list and notifies the adapter that
        // prepareUI creates.
        prepareUI();

        // Runs before the header texts are set, so the day and month names use the configured
        // locale instead of the Greek default.
        setLocale();

        loadedEverything = true;

        isLandScape = getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT;

        year = todaysCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so January (0) becomes 1 here.
        month = todaysCalendar.get(Calendar.MONTH) + 1;
        day = todaysCalendar.get(Calendar.DAY_OF_MONTH);

        textViewDay.setText(todaysCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
        // day is a plain int, so the header shows 7, not 07, followed by the month name and year.
        textViewDate.setText(day + " " + todaysCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + year);

        textViewNoCurriculum.setText(UtilKt.string(R.string.no_curriculum));

        refreshData();
    }

    /**
     * Re-reads the day, and also month and year when the month changed, then fetches that day and
     * rewrites the header. A step within one month cannot change the year, so in that case only
     * the day needs re-reading.
     */
    private void updateValuesAndTextview(boolean sameMonth) {
        day = todaysCalendar.get(Calendar.DAY_OF_MONTH);

        if (sameMonth) {
            refreshData();
        } else {
            // Month and year are updated before refreshData, because the request and the map key
            // are built from these fields.
            month = todaysCalendar.get(Calendar.MONTH) + 1;
            year = todaysCalendar.get(Calendar.YEAR);
            refreshData();
        }

        textViewDay.setText(todaysCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
        textViewDate.setText(day + " " + todaysCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + year);
    }

    /**
     * Builds a new calendar dialog on each call; both listeners write straight into
     * todaysCalendar, so paging months moves the displayed date even before a day is picked.
     */
    private void openCalendar() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ACTIVITY);

        popupCalendar = new MaterialCalendarView(ACTIVITY);
        popupCalendar.setOnMonthChangedListener((widget, date) -> {
            // The day is kept within the paged month, so the 31st does not roll over into the next.
            todaysCalendar.set(Calendar.DAY_OF_MONTH, Math.min(todaysCalendar.get(Calendar.DAY_OF_MONTH), date.getCalendar().getActualMaximum(Calendar.DAY_OF_MONTH)));
            todaysCalendar.set(Calendar.MONTH, date.getMonth());
            if (todaysCalendar.get(Calendar.YEAR) != date.getYear())
                todaysCalendar.set(Calendar.YEAR, date.getYear());
            // false makes updateValuesAndTextview re-read month and year and fetch the new day.
            updateValuesAndTextview(false);
        });
        popupCalendar.setOnDateChangedListener((widget, date, selected) -> {
            Timber.d("Selected: " + String.valueOf(date));
            // Only the day comes from the pick; month and year are whatever todaysCalendar holds,
            // which month paging keeps in step with the shown page, so true is passed below.
            todaysCalendar.set(Calendar.DAY_OF_MONTH, date.getDay());
            updateValuesAndTextview(true);
            // myAlertDialog is assigned by the show call at the end of this method, before any
            // date can be tapped.
            myAlertDialog.dismiss();
        });
        popupCalendar.addDecorator(new CurrentDayDecorator(ACTIVITY));
        popupCalendar.setSelectionColor(ContextCompat.getColor(ACTIVITY, R.color.gray));
        // Opens on the displayed day rather than on today.
        popupCalendar.setCurrentDate(todaysCalendar);

        // Wrap the calendar in a scroll view
        ScrollView scrollView = new ScrollView(ACTIVITY);
        scrollView.addView(popupCalendar);

        alertDialog.setView(scrollView);

        myAlertDialog = alertDialog.show();
    }

    /**
     * Returns each start key for which at least one entry lists Environment.selectedChild among
     * its students; a key appears once however many entries match, and entries without students
     * are skipped.
     */
    private HashSet<String> filterElearningDates() {
        HashSet<String> filteredElearningDates = new HashSet<>(); // data will be stored in format yyyy-mm-dd
        for (String dateString : datesELearningHashMap.keySet()) {
            for (int i = 0; i < datesELearningHashMap.get(dateString).size(); i++) {
                ELearningPojo eLearningPojo = datesELearningHashMap.get(dateString).get(i);

                if (eLearningPojo.getStudents() == null) continue;

                for (StudentPojo studentPojo : eLearningPojo.getStudents().getData())
                    if (studentPojo.getId() == Environment.selectedChild)
                        filteredElearningDates.add(dateString);
            }
        }
        return filteredElearningDates;
    }

    /**
     * Empties the map and the list first, so the previous day's entries vanish while the request
     * runs. The request takes month and day zero-padded to two digits, so month 3 and day 7 are
     * sent as 03 and 07.
     */
    @Override
    public void refreshData() {

        datesELearningHashMap.clear();
        eLearningPojoArrayList.clear();
        eLearningAdapter.notifyDataSetChanged();

        // A day's request still on its way is dropped, so its answer cannot replace a later day's.
        if (singleObserver != null) singleObserver.dispose();
        ACTIVITY.showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getNotesByDay(GlobalSettings.getSchoolId(), String.valueOf(year),
                String.format(new Locale(GlobalSettings.getLocale()), "%02d", month), String.format(new Locale("el"), "%02d", day))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<ELearningPojo>>>() {
                    // Regroups the response by start string, then shows the displayed day's
                    // entries for the selected child; a null or empty data list leaves both map
                    // and list empty.
                    @Override
                    public void onSuccess(DataPojo<ArrayList<ELearningPojo>> arrayListDataPojo) {
                        ACTIVITY.hideProgressBar();

                        if (arrayListDataPojo.getData() != null)
                            if (arrayListDataPojo.getData().size() > 0) {
                                datesELearningHashMap.clear();
                                for (ELearningPojo curriculum : arrayListDataPojo.getData()) {
                                    ArrayList<ELearningPojo> curricula;
                                    // Entries that share a start string go into one list, so two
                                    // entries with the same start give one key holding two
                                    // entries.
                                    if (datesELearningHashMap.containsKey(curriculum.getStart()))
                                        curricula = datesELearningHashMap.get(curriculum.getStart());
                                    else
                                        curricula = new ArrayList<>();

                                    curricula.add(curriculum);
                                    datesELearningHashMap.put(curriculum.getStart(), curricula);
                                }
                                updateCurrentVisibleList();
                            } else {
                                datesELearningHashMap.clear();
                                eLearningPojoArrayList.clear();
                                eLearningAdapter.notifyDataSetChanged();
                            }
                        else {
                            datesELearningHashMap.clear();
                            eLearningPojoArrayList.clear();
                            eLearningAdapter.notifyDataSetChanged();
                        }

                        // While the calendar dialog is open, its decorators are rebuilt so that
                        // only the current-day decorator remains.
                        if (myAlertDialog != null && myAlertDialog.isShowing()) {
                            popupCalendar.removeDecorators();
                            popupCalendar.addDecorator(new CurrentDayDecorator(ACTIVITY));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The progress bar is hidden on failure too; the map and list stay empty
                        // from the clear at the start of refreshData.
                        ACTIVITY.hideProgressBar();
                        Timber.e("Error :( = " + e);
                        handleNetworkError(e);
                    }
                });
    }

    /**
     * Sets up the action bar, the list with its adapter, the swipe handlers and the buttons; it
     * reads views through getView, so it can only run once the fragment's view exists, as in
     * onActivityCreated.
     */
    void prepareUI() {
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);

        eLearningPojoArrayList = new ArrayList<>();
        eLearningAdapter = new ELearningAdapter(eLearningPojoArrayList);
        eLearningAdapter.setOnItemClickListener((position, view) -> {

            ELearningPojo eLearningPojo;
            // A position outside the list is logged and the tap ignored.
            try {
                eLearningPojo = eLearningPojoArrayList.get(position);
            } catch (IndexOutOfBoundsException e) {
                Timber.e("Caught arrayIndexOutOfBoundsException");
                return;
            }

            Timber.d("Item with title: " + eLearningPojo.getTitle() + " clicked.");
            Bundle bundle = new Bundle();
            // The clicked entry is passed through the shared Environment field; the bundle carries
            // only the date.
            Environment.eLearningPojo = eLearningPojo;
            // This date is not zero-padded: year Y, month 3 and day 7 give Y-3-7, unlike the
            // Y-03-07 map key.
            bundle.putString("extra_data_2", (year + "-" + month + "-" + day));

            if (isLandScape) {
                Timber.d("Landscape!!");

                if (framelayoutDetail != null) {
                    BaseMainFragment baseMaterialFragment = (BaseMainFragment) FragmentFactory.getBaseFragment(FragmentTypes.ELearningFragmentDetail);
                    baseMaterialFragment.setArguments(bundle);
                    // Replaces whatever fragment is in the pane, so the pane shows one entry at a
                    // time.
                    ACTIVITY.getSupportFragmentManager().beginTransaction().replace(R.id.framelayoutDetail, baseMaterialFragment).commit();
                }
            } else {
                Timber.d("Portrait!!");
                ACTIVITY.switchFragment(FragmentTypes.ELearningFragmentDetail, bundle, MainActivity.SwitchType.ADD);
            }
        });
        ((RelativeLayout) getView().findViewById(R.id.relativeLayout)).setOnTouchListener(new RelativeLayoutTouchListener(ACTIVITY) {
            @Override
            public void onRightToLeftSwipe() {
                goToNextDay();
            }

            @Override
            public void onLeftToRightSwipe() {
                goToPreviousDay();
            }
        });
        RecyclerViewEmptySupport recyclerView = getView().findViewById(R.id.recyclerViewCurriculum);
        recyclerView.setLayoutManager(new LinearLayoutManager(ACTIVITY));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(eLearningAdapter);
        recyclerView.setEmptyView(getView().findViewById(R.id.recyclerViewNoCurriculum));
        // The list gets its own swipe handler, so swipes over the list also change the day: right
        // to left moves forward, left to right moves back.
        recyclerView.setOnTouchListener(new RelativeLayoutTouchListener(ACTIVITY) {
            @Override
            public void onRightToLeftSwipe() {
                goToNextDay();
            }

            @Override
            public void onLeftToRightSwipe() {
                goToPreviousDay();
            }
        });
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        framelayoutDetail = getView().findViewById(R.id.framelayoutDetail);
        // The calendar opener is looked up in the activity's views, not in this fragment's view.
        ACTIVITY.findViewById(R.id.layoutCalendar).setOnClickListener(view -> openCalendar());
        getView().findViewById(R.id.buttonLeft).setOnClickListener(view -> goToPreviousDay());
        getView().findViewById(R.id.buttonRight).setOnClickListener(view -> goToNextDay());
    }

    /**
     * Adding to DAY_OF_YEAR rolls over month and year ends: the last day of December plus one is
     * January 1 of the next year, the months differ, and so month and year are re-read.
     */
    private void goToNextDay() {
        int previousMonth = todaysCalendar.get(Calendar.MONTH);
        todaysCalendar.add(Calendar.DAY_OF_YEAR, 1);
        updateValuesAndTextview(previousMonth == todaysCalendar.get(Calendar.MONTH));
    }

    /**
     * Stepping back from the 1st lands on the previous month's last day; the month comparison then
     * passes false so month and year are re-read.
     */
    private void goToPreviousDay() {
        int previousMonth = todaysCalendar.get(Calendar.MONTH);
        todaysCalendar.add(Calendar.DAY_OF_YEAR, -1);
        updateValuesAndTextview(previousMonth == todaysCalendar.get(Calendar.MONTH));
    }

    @Override
    public void switchChild(int newChildId) {
        if (loadedEverything) {
            Timber.d("UI has been loaded");
            updateCurrentVisibleList();
        } else
            Timber.e("Trying to load before loaded UI");
    }

    /**
     * Rebuilds the visible list from datesELearningHashMap for the displayed date and
     * Environment.selectedChild, with no network call.
     */
    private void updateCurrentVisibleList() {
        if (eLearningPojoArrayList != null) {
            eLearningPojoArrayList.clear();

            if (eLearningAdapter != null) {
                eLearningAdapter.resetSelectedPos();
                eLearningAdapter.notifyDataSetChanged();
            }


            // Year Y, month 3 and day 7 give the key Y-03-07; an entry shows only if its start
            // string equals this key exactly.
            String dateString = year + "-" + String.format(new Locale(GlobalSettings.getLocale()), "%02d", month) + "-" + String.format(new Locale("el"), "%02d", day);
            if (datesELearningHashMap.containsKey(dateString)) {
                ArrayList<ELearningPojo> curricula = datesELearningHashMap.get(dateString);
                if (curricula != null && !curricula.isEmpty())
                    for (ELearningPojo curriculum : curricula) {
                        if (curriculum.getStudents() == null) continue;

                        // An entry is added once for each of its student records that matches the
                        // selected child.
                        for (StudentPojo studentPojo : curriculum.getStudents().getData())
                            if (studentPojo.getId() == Environment.selectedChild)
                                eLearningPojoArrayList.add(curriculum);
                    }
            }
            // Notified again after refilling, with the selection reset, so the adapter shows the
            // new contents.
            if (eLearningAdapter != null) {
                eLearningAdapter.resetSelectedPos();
                eLearningAdapter.notifyDataSetChanged();
            }
        } else
            Timber.e(new NullPointerException("eLearningPojoArrayList in ELearningFragment found null when trying to be cleared"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
