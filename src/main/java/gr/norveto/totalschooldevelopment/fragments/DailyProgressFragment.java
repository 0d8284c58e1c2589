/*
 * Shows one child's activities and HTML notes for a single day and lets the user move that day by
 * swipes, arrow buttons or a popup month calendar. Every move changes todaysCalendar, copies it
 * into year, month and day through updateValuesAndTextview, and calls refreshData. refreshData
 * asks the school API for that one day's progress entries and rebuilds two caches from the answer.
 * updateList then picks the shown date and the selected child out of those caches and fills the
 * adapter's list and the notes WebView. switchChild re-runs only updateList, so changing child
 * uses cached data without a new request.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.ActivitiesAdapter;
import gr.norveto.totalschooldevelopment.pojos.DailyProgressPojo;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.ReportPojo;
import gr.norveto.totalschooldevelopment.pojos.StudentPojo;
import gr.norveto.totalschooldevelopment.utilities.CurrentDayDecorator;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.RelativeLayoutTouchListener;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class DailyProgressFragment extends BaseMainFragment {
    /**
     * Set true for any orientation other than portrait.
     */
    private boolean isLandScape = false;

    /**
     * Holds the date on screen, not only today. Navigation and the popup calendar change it in
     * place. It is made non-lenient in prepareUI, so an impossible date such as day 31 of a 30-day
     * month throws on the next read instead of rolling over.
     */
    private Calendar todaysCalendar = Calendar.getInstance();

    private MaterialCalendarView popupCalendar;

    /**
     * Copies of todaysCalendar used to build request dates and cache keys; month is 1-based here
     * (January is 1), unlike Calendar.MONTH.
     */
    private int year, month, day;

    private Dialog myAlertDialog;

    /**
     * Progress entries from the last successful response, grouped by each entry's start string.
     * Entries with the same start share one list. updateList looks keys up as "yyyy-MM-dd", so
     * only starts in exactly that form are ever shown.
     */
    private HashMap<String, ArrayList<DailyProgressPojo>> datesDailyProgressHashMap =
            new HashMap<String, ArrayList<DailyProgressPojo>>();

    /**
     * This same list object is given to the adapter in prepareUI and is only cleared and refilled
     * in place, so the adapter sees every change; replacing the reference would detach it from the
     * adapter.
     */
    private ArrayList<ReportPojo.ActivityPojo> activityPojoArrayList = new ArrayList<>();

    private ActivitiesAdapter activitiesAdapter;

    /**
     * Used only for the day and month names; setLocale replaces this default with the app's
     * setting.
     */
    private Locale locale = new Locale("el");

    @BindView(R.id.webViewNotes)
    WebView webViewNotes;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewDay)
    TextView textViewDay;
    @BindView(R.id.titleNotes)
    TextView titleNotes;
    @BindView(R.id.textViewNoActivities)
    TextView textViewNoActivities;
    @BindView(R.id.emptyView)
    LinearLayout emptyView;
    @BindView(R.id.recyclerViewActivities)
    RecyclerView recyclerViewActivities;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Binding must happen before any bound field is used; prepareUI in onActivityCreated
        // relies on it.
        View view = inflater.inflate(R.layout.fragment_daily_progress, container, false);

        ButterKnife.bind(this, view);

        return view;
    }

    private void setLocale() {
        locale = new Locale(GlobalSettings.getLocale());
    }

    private boolean loadedEverything = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The order below matters: prepareUI needs the bound views and getView(), and the locale
        // must be set before the day and month names are written.
        super.onActivityCreated(savedInstanceState);

        prepareUI();
        setLocale();
        // Set before the first request, so a switchChild call from here on re-filters cached data
        // instead of only logging.
        loadedEverything = true;

        isLandScape = (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT);

        year = todaysCalendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get the month number used in request
        // dates and cache keys.
        month = todaysCalendar.get(Calendar.MONTH) + 1;
        day = todaysCalendar.get(Calendar.DAY_OF_MONTH);

        textViewDay.setText(todaysCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
        textViewDate.setText(day + " " + todaysCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + year);
        textViewNoActivities.setText(UtilKt.string(R.string.no_activities));

        refreshData();
    }

    /**
     * Wires the adapter and every navigation control. Both the list and the surrounding layout get
     * swipe listeners so a swipe works over the list or an empty area: right-to-left moves a day
     * forward, left-to-right a day back.
     */
    void prepareUI() {

        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);

        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);

        activitiesAdapter = new ActivitiesAdapter(ACTIVITY, activityPojoArrayList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ACTIVITY);

        recyclerViewActivities.setLayoutManager(layoutManager);

        recyclerViewActivities.setItemAnimator(new DefaultItemAnimator());

        recyclerViewActivities.setAdapter(activitiesAdapter);

        recyclerViewActivities.setOnTouchListener(new RelativeLayoutTouchListener(ACTIVITY) {
            @Override
            public void onRightToLeftSwipe() {
                goToNextDay();
            }

            @Override
            public void onLeftToRightSwipe() {
                goToPreviousDay();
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

        ACTIVITY.findViewById(R.id.layoutCalendar).setOnClickListener(view -> openCalendar());

        getView().findViewById(R.id.buttonLeft).setOnClickListener(view -> goToPreviousDay());

        getView().findViewById(R.id.buttonRight).setOnClickListener(view -> goToNextDay());

        todaysCalendar.setLenient(false);
    }

    /**
     * Builds a new dialog and calendar on each call. Paging to another month already moves
     * todaysCalendar and reloads data; tapping a day only sets the day of month, because month and
     * year were set while paging.
     */
    private void openCalendar() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ACTIVITY);
        popupCalendar = new MaterialCalendarView(ACTIVITY);

        popupCalendar.setOnMonthChangedListener((materialCalendarView, calendarDay) -> {
            // c is the 1st of the paged month and year, so February's length follows the paged
            // year.
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DATE, 1);
            c.set(Calendar.YEAR, calendarDay.getYear());
            c.set(Calendar.MONTH, calendarDay.getMonth());

            // Clamp the selected day so it exists in the newly shown month
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            int shownDay = todaysCalendar.get(Calendar.DAY_OF_MONTH);
            if(shownDay > max){
                todaysCalendar.set(Calendar.DAY_OF_MONTH, max);
            }

            // The day was clamped above, so this month change cannot make a date the non-lenient
            // calendar rejects; for example, the 31st paged into a 30-day month becomes the 30th
            // first.
            todaysCalendar.set(Calendar.MONTH, calendarDay.getMonth());

            if (todaysCalendar.get(Calendar.YEAR) != calendarDay.getYear()) {
                todaysCalendar.set(Calendar.YEAR, calendarDay.getYear());
            }
            // false makes updateValuesAndTextview copy the new month and year into the fields
            // before the request.
            updateValuesAndTextview(false);
        });

        popupCalendar.setOnDateChangedListener((widget, date, selected) -> {
            Timber.d("Selected: " + popupCalendar.getSelectedDate());
            // Only the day is taken from the selection; month and year come from the month-change
            // listener, which is why true is passed below.
            todaysCalendar.set(Calendar.DATE, popupCalendar.getSelectedDate().getDay());

            updateValuesAndTextview(true);
            myAlertDialog.dismiss();
        });

        popupCalendar.addDecorator(new CurrentDayDecorator(ACTIVITY));

        popupCalendar.setSelectionColor(ContextCompat.getColor(ACTIVITY, R.color.gray));
        popupCalendar.setCurrentDate(todaysCalendar);

        ScrollView scrollView = new ScrollView(ACTIVITY);
        scrollView.addView(popupCalendar);

        alert.setView(scrollView);

        myAlertDialog = alert.show();
    }

    /**
     * Collects every cached date key that has at least one entry for the selected child; a key is
     * added once however many of its entries match.
     */
    private HashSet<String> filterDailyProgressDates() {
        HashSet<String> filteredDates = new HashSet<String>();

        for (String date : datesDailyProgressHashMap.keySet()) {
            for (int i = 0; i < datesDailyProgressHashMap.get(date).size(); i++) {
                if (datesDailyProgressHashMap.get(date).get(i).getStudent().getData().getId() == Environment.selectedChild) {
                    filteredDates.add(date);
                }
            }
        }

        return filteredDates;
    }

    private void goToNextDay() {

        int currentMonth = todaysCalendar.get(Calendar.MONTH);

        // Adding to DAY_OF_YEAR carries over into month and year, so from the last day of a month
        // this gives the 1st of the next.
        todaysCalendar.add(Calendar.DAY_OF_YEAR, 1);

        // The month is compared before and after the step; a change, including December to
        // January, makes updateValuesAndTextview also refresh month and year.
        updateValuesAndTextview(currentMonth == todaysCalendar.get(Calendar.MONTH));
    }

    private void goToPreviousDay() {

        int currentMonth = todaysCalendar.get(Calendar.MONTH);

        todaysCalendar.add(Calendar.DAY_OF_YEAR, -1);

        updateValuesAndTextview(currentMonth == todaysCalendar.get(Calendar.MONTH));
    }

    /**
     * day is always taken from todaysCalendar, but month and year only when sameMonth is false, so
     * callers must pass false whenever the month or year may have changed.
     */
    private void updateValuesAndTextview(boolean sameMonth) {
        day = todaysCalendar.get(Calendar.DAY_OF_MONTH);

        if (sameMonth) {
            refreshData();
        } else {
            month = todaysCalendar.get(Calendar.MONTH) + 1;
            year = todaysCalendar.get(Calendar.YEAR);
            refreshData();
        }

        textViewDay.setText(todaysCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, locale));
        textViewDate.setText(day + " " + todaysCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, locale) + " " + year);
    }

    @Override
    public void refreshData() {
        super.refreshData();

        // Start and end are the same date, so the createdAt range covers one day; "%02d" pads
        // single digits, for example month 3 and day 5 give "-03-05".
        String fromDate = year + "-" + String.format(new Locale(GlobalSettings.getLocale()), "%02d", month) + "-" + String.format(new Locale("el"), "%02d", day);
        String toDate = year + "-" + String.format(new Locale(GlobalSettings.getLocale()), "%02d", month) + "-" + String.format(new Locale("el"), "%02d", day);

        Map parametersHashMap = new HashMap<String, String>();
        parametersHashMap.put("createdAt", fromDate + "," + toDate);
        parametersHashMap.put("include", "reports,student");
        // A day's request still on its way is dropped, so its answer cannot replace a later day's.
        if (singleObserver != null) singleObserver.dispose();
        ACTIVITY.showProgressBar();
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getDailyProgress(GlobalSettings.getSchoolId(), parametersHashMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<DailyProgressPojo>>>() {
                    @Override
                    public void onSuccess(DataPojo<ArrayList<DailyProgressPojo>> arrayListDataPojo) {
                        ACTIVITY.hideProgressBar();
                        if (arrayListDataPojo.getData() != null) {
                            if (arrayListDataPojo.getData().size() > 0) {
                                // Both caches are emptied before refilling, so they only ever hold
                                // the answer for the latest requested day.
                                datesDailyProgressHashMap.clear();
                                studentPojoHashMap.clear();
                                for (DailyProgressPojo dailyProgressPojo : arrayListDataPojo.getData()) {
                                    ArrayList<DailyProgressPojo> arrayList;

                                    if (datesDailyProgressHashMap.containsKey(dailyProgressPojo.getStart())) {
                                        arrayList = datesDailyProgressHashMap.get(dailyProgressPojo.getStart());
                                    } else {
                                        arrayList = new ArrayList<DailyProgressPojo>();
                                    }

                                    arrayList.add(dailyProgressPojo);

                                    datesDailyProgressHashMap.put(dailyProgressPojo.getStart(), arrayList);
                                    // An entry without a student still goes into the date map but
                                    // adds nothing to studentPojoHashMap; a later entry with the
                                    // same student id replaces the earlier one.
                                    if (dailyProgressPojo.getStudent() != null) {
                                        StudentPojo studentPojo = dailyProgressPojo.getStudent().getData();
                                        studentPojoHashMap.put(studentPojo.getId(), studentPojo);
                                    }
                                }
                                updateList();
                            } else {
                                datesDailyProgressHashMap.clear();
                                studentPojoHashMap.clear();
                                activitiesAdapter.notifyDataSetChanged();
                                updateList();
                            }
                        } else {
                            datesDailyProgressHashMap.clear();
                            studentPojoHashMap.clear();
                            activitiesAdapter.notifyDataSetChanged();
                            updateList();
                        }
                        // While the popup is open its decorators are removed and a fresh
                        // CurrentDayDecorator is added to redraw it.
                        if (myAlertDialog != null && myAlertDialog.isShowing()) {
                            popupCalendar.removeDecorators();
                            popupCalendar.addDecorator(new CurrentDayDecorator(ACTIVITY));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.e("Error!!");
                        ACTIVITY.hideProgressBar();
                        handleNetworkError(e);
                    }
                });
    }

    @Override
    public void switchChild(int newStudentId) {
        if (loadedEverything) {
            Timber.d("UI has been loaded");
            updateList();
        } else {
            Timber.e("Trying to load before loaded UI");
        }
    }

    /**
     * Students from the last response keyed by id, rebuilt together with
     * datesDailyProgressHashMap.
     */
    private HashMap<Integer, StudentPojo> studentPojoHashMap = new HashMap<>();

    /**
     * Rebuilds the shown list from the caches for the current date and Environment.selectedChild.
     * The first matching entry supplies activities from element 0 of its reports data and HTML
     * notes from element 1; the loop then stops, so any further entries for that child are
     * ignored.
     */
    private void updateList() {
        if (activityPojoArrayList != null) {
            activityPojoArrayList.clear();

            // Must be built the same way as the dates sent in refreshData so the key matches the
            // returned start strings.
            String today = year + "-" + String.format(new Locale("el"), "%02d", month) + "-" + String.format(new Locale("el"), "%02d", day);

            if (datesDailyProgressHashMap.containsKey(today)) {
                for (int i = 0; i < datesDailyProgressHashMap.get(today).size(); i++) {
                    DailyProgressPojo dailyProgressPojo = datesDailyProgressHashMap.get(today).get(i);
                    if (dailyProgressPojo.getStudent().getData().getId() == Environment.selectedChild) {
                        JsonArray reportsJsonArray = dailyProgressPojo.getReports().get("data").getAsJsonArray();
                        Gson gson = new Gson();
                        JsonObject activitiesJsonObject = reportsJsonArray.get(0).getAsJsonObject();
                        Type listType = new TypeToken<List<ReportPojo.ActivityPojo>>() {
                        }.getType();
                        List<ReportPojo.ActivityPojo> activityPojoList = gson.fromJson(activitiesJsonObject.get("activities"), listType);
                        for (ReportPojo.ActivityPojo activityPojo : activityPojoList) {
                            // Activities without a value are left out of the list.
                            if (activityPojo.getValue() != null) {
                                activityPojoArrayList.add(activityPojo);
                            }
                        }
                        //========Notes========
                        try {
                            // Gson's getAsString throws UnsupportedOperationException when
                            // comments is JSON null or not a primitive; the catch below then
                            // blanks and hides the notes.
                            String comments = reportsJsonArray.get(1).getAsJsonObject().get("comments").getAsString();
                        if (comments.equals("")) {
                            titleNotes.setVisibility(View.GONE);
                            webViewNotes.setVisibility(View.GONE);
                        } else {
                            titleNotes.setVisibility(View.VISIBLE);
                            webViewNotes.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                webViewNotes.loadDataWithBaseURL("", comments, "text/html; charset=UTF-8", "UTF-8", "");
                            else webViewNotes.loadData(comments, "text/html; charset=UTF-8", "UTF-8");
                        }
                        } catch (UnsupportedOperationException e) {
                            // Loading a blank page clears notes left over from another day.
                            webViewNotes.loadUrl("about:blank");
                            titleNotes.setVisibility(View.GONE);
                            webViewNotes.setVisibility(View.GONE);
                        }
                        //========Notes========
                        break;
                    } else {
                        try {
                            // A non-matching entry hides the notes; if the selected child's entry
                            // comes later in the list, it shows them again.
                            titleNotes.setVisibility(View.GONE);
                            webViewNotes.setVisibility(View.GONE);
                        } catch (NullPointerException npe) {
                            Timber.e(new NullPointerException("Visibility in DailyProgressFragment"));
                        }
                    }
                }
            } else {
                try {
                    titleNotes.setVisibility(View.GONE);
                    webViewNotes.setVisibility(View.GONE);
                } catch (NullPointerException npe) {
                    Timber.e(new NullPointerException("Visibility in DailyProgressFragment"));
                }
            }

            if (activitiesAdapter != null) {
                activitiesAdapter.notifyDataSetChanged();
                // The empty view appears only when there are no notes and no activities; notes
                // alone keep the list area visible.
                if (titleNotes.getVisibility() == View.GONE && activitiesAdapter.getItemCount() == 0) {
                    setEmptyViewVisibility(true);
                } else {
                    setEmptyViewVisibility(false);
                }
            } else {
                setEmptyViewVisibility(titleNotes.getVisibility() == View.GONE);
            }

        } else {
            Timber.e("Update list where list is null");
            Timber.e(new NullPointerException("activityPojoArrayList in ELearningFragment found " + "null when trying to be cleared"));
        }
    }

    /**
     * Switches between the list and the empty view; exactly one of the two is visible after each
     * call.
     */
    private void setEmptyViewVisibility(Boolean empty) {
        if (empty) {
            recyclerViewActivities.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerViewActivities.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
