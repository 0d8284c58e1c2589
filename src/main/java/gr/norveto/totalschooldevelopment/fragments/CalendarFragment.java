/*
 * Shows a month calendar of school events for the selected child, with the list of events for the
 * chosen day below it. onActivityCreated builds the views in prepareUI, then refreshData requests
 * the event pages one after another and merges them into arrayListDataPojo. After the last page
 * arrives, updateList groups that child's events by start day into datesEventPojoHashMap, marks
 * those days on the calendar and calls checkDate for today. checkDate copies one day's events into
 * eventPojoArrayList, the list the adapter renders, so prepareUI must run before either of them.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;
import gr.norveto.totalschooldevelopment.adapters.EventsAdapter;
import gr.norveto.totalschooldevelopment.pojos.DataPojo;
import gr.norveto.totalschooldevelopment.pojos.EventPojo;
import gr.norveto.totalschooldevelopment.pojos.StudentPojo;
import gr.norveto.totalschooldevelopment.utilities.CurrentDayDecorator;
import gr.norveto.totalschooldevelopment.utilities.Environment;
import gr.norveto.totalschooldevelopment.utilities.GlobalSettings;
import gr.norveto.totalschooldevelopment.utilities.MyDaysDecorator;
import gr.norveto.totalschooldevelopment.utilities.UtilKt;
import gr.norveto.totalschooldevelopment.utilities.Utilities;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

/**
 * Main fragment layout class that contains a calendar, viewing events.
 */
public class CalendarFragment extends BaseMainFragment {
    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.textViewEventDate) TextView textViewEventDate;
    @BindView(R.id.scrollViewCalendar)
    NestedScrollView nestedScrollView;
    @BindView(R.id.textViewNoEvents) TextView textViewNoEvents;
    @BindView(R.id.layoutEvents)     View     layoutEvents;
    private MaterialCalendarView    materialCalendarView;
    private ArrayList<EventPojo>    eventPojoArrayList;
    private RecyclerViewEmptySupport recyclerViewEmptySupport;
    /**
     * Day-to-events index for the selected child. updateList clears and rebuilds it on every call.
     */
    private HashMap<CalendarDay, ArrayList<EventPojo>> datesEventPojoHashMap;
    private EventsAdapter eventsAdapter;
    /**
     * Set in onActivityCreated. When true, checkDate does not scroll the event list into view.
     */
    private boolean       isLandScape     = false;
    /**
     * Becomes true only after prepareUI has run. switchChild checks it so the list is not rebuilt
     * before the map and calendar exist.
     */
    private boolean       loadedEverything = false;
    /**
     * All fetched events, merged across pages. It stays null until the first page arrives.
     */
    private DataPojo<ArrayList<EventPojo>> arrayListDataPojo;

    private final Locale locale = new Locale(GlobalSettings.getLocale());

    // View creation
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareUI();

        loadedEverything = true;

        // Any orientation other than portrait counts as landscape, including undefined or square.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                isLandScape = false;
                break;
            default:
                isLandScape = true;
        }

        textViewNoEvents.setText(UtilKt.string(R.string.no_events));
        refreshData();
    }

    @Override
    public void refreshData() {
        // The bar stays visible across all page requests. It is hidden only after the last page or
        // on an error.
        ACTIVITY.showProgressBar();
        getEventsByPage(0);
    }

    private void getEventsByPage(int page){
        // Each page is fetched on the IO scheduler and handled on the main thread. The observer is
        // stored in singleObserver, so each new page request replaces the previous reference.
        TotalSchoolDevelopment.Companion.getAuthTSDApi().getEvents(GlobalSettings.getSchoolId(), page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(singleObserver = new DisposableSingleObserver<DataPojo<ArrayList<EventPojo>>>() {
                @Override
                public void onSuccess(DataPojo<ArrayList<EventPojo>> arrayListDataPojo) {
                    Timber.d("Success!");
                    int currentPage = arrayListDataPojo.getMeta().getPagination().getCurrentPage();
                    int totalPages = arrayListDataPojo.getMeta().getPagination().getTotalPages();
                    // Page 1 replaces the stored result outright, so a refresh starts over instead
                    // of appending to old data. Later pages are merged into it by addData.
                    if (currentPage == 1){
                        CalendarFragment.this.arrayListDataPojo = arrayListDataPojo;
                    }else{
                        addData(arrayListDataPojo.getData());
                    }
                    // Requests run strictly one after another. With totalPages 3, pages 1, 2 and 3
                    // are merged in order, then updateList runs once. The next page number comes
                    // from this call's argument, not from currentPage.
                    if (currentPage < totalPages){
                        getEventsByPage(page+1);
                    }else{
                        ACTIVITY.hideProgressBar();
                        updateList();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the chain stops. Pages already merged are kept, but the calendar
                    // is not rebuilt here.
                    Timber.e("Error :( :"+e);
                    ACTIVITY.hideProgressBar();
                    handleNetworkError(e);
                }
            });
    }

    /**
     * Appends a later page to the list held by the page-1 result, so that result must already be
     * stored.
     */
    private void addData(ArrayList<EventPojo> incomingEvents){
        ArrayList<EventPojo> data = this.arrayListDataPojo.getData();
        data.addAll(incomingEvents);
        this.arrayListDataPojo.setData(data);
    }

    @Override
    public void switchChild(int childId) {
        // Picking another child regroups the events already fetched, without a new request, but
        // only once the UI has been prepared.
        if(loadedEverything) {
            Timber.d("UI has been loaded");
            updateList();
        } else{
            Timber.e("Trying to load before loaded UI");
        }
    }

    /**
     * Rebuilds the per-day index from arrayListDataPojo, keeping only events whose student list
     * contains Environment.selectedChild, then resets the selection to today. Old decorators are
     * removed first so days belonging to a previous child are no longer marked.
     */
    private void updateList(){
        if(datesEventPojoHashMap != null) {
            datesEventPojoHashMap.clear();
            materialCalendarView.removeDecorators();
            if (arrayListDataPojo != null) {
                if(arrayListDataPojo.getData() != null){
                    if (arrayListDataPojo.getData().size() > 0) {
                        for(EventPojo eventPojo : arrayListDataPojo.getData()){
                            for(StudentPojo studentPojo : eventPojo.getStudents().getData()){
                                // An event is added once per matching student entry. If the same
                                // child appears twice in its students, the event is listed twice
                                // on that day.
                                if(studentPojo.getId() == Environment.selectedChild) {
                                    try {
                                        // Events are keyed by the calendar day of their start. For
                                        // example, two events starting at 09:00 and 14:00 on the
                                        // same day share one list under that day. An unparseable
                                        // start drops only that event.
                                        long date = Utilities.convertReceivedDate(eventPojo.getStart());
                                        CalendarDay calendarDay = CalendarDay.from(new Date(date));

                                        ArrayList<EventPojo> arrayList;
                                        if (datesEventPojoHashMap.containsKey(calendarDay)) {
                                            arrayList = datesEventPojoHashMap.get(calendarDay);
                                        } else {
                                            arrayList = new ArrayList<>();
                                        }
                                        arrayList.add(eventPojo);

                                        datesEventPojoHashMap.put(calendarDay, arrayList);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // Decorators on material calendar
                        materialCalendarView.addDecorators(new MyDaysDecorator(ACTIVITY, datesEventPojoHashMap.keySet()));
                        // The event-day markers and the today marker are added only when at least
                        // one event exists. With an empty list, the calendar stays undecorated.
                        materialCalendarView.addDecorators(new CurrentDayDecorator(ACTIVITY));
                    } else {
                        Timber.d("No data :(");
                    }
                }
            }
            // After every rebuild, the selection and the event list return to today, whichever day
            // was selected before.
            materialCalendarView.setSelectedDate(Calendar.getInstance());
            checkDate(CalendarDay.from(Calendar.getInstance()));
        } else {
            Timber.e("Clear event pojo hashmap when it's null");
            Timber.e(new NullPointerException("datesEventPojoHashMap in CalendarFragment found null when trying to be cleared"));
        }
    }

    /**
     * Wires up the views and creates the adapter, its backing list and the empty day index. It
     * reads getView, so it must run after onCreateView.
     */
    void prepareUI() {
        // Shows the activity's action bar title and hides its new-message area while this screen
        // is in use.
        ACTIVITY.findViewById(R.id.layoutActionbarTitle).setVisibility(View.VISIBLE);
        ACTIVITY.findViewById(R.id.layoutNewMessage).setVisibility(View.INVISIBLE);

        // Create the event arraylist and adapter along with an initialized hashmap that will hold all events per date
        eventPojoArrayList = new ArrayList<>();
        // The adapter keeps this same list object, which checkDate clears and refills in place.
        // Assigning a new list to the field would leave the adapter showing the old one.
        eventsAdapter = new EventsAdapter(eventPojoArrayList);
        // Opens the device calendar's insert screen, prefilled with the tapped event's title,
        // description, times, private access and busy availability.
        eventsAdapter.setOnButtonAddToCalendarListener(position -> {
            EventPojo eventPojo = eventPojoArrayList.get(position);
            long startMillis = 0;
            long endMillis = 0;
            // If either date fails to parse, that time stays 0 and is sent as is.
            try {
                startMillis = Utilities.convertReceivedDate(eventPojo.getStart());
                endMillis = Utilities.convertReceivedDate(eventPojo.getEnd());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(Intent.ACTION_INSERT);
            intent.setType("vnd.android.cursor.item/event");
            intent.putExtra(CalendarContract.Events.TITLE, eventPojo.getTitle());
            intent.putExtra(CalendarContract.Events.DESCRIPTION, eventPojo.getDescription());
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis);
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis);
            intent.putExtra(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_PRIVATE);
            intent.putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
            startActivity(intent);
        });
        datesEventPojoHashMap = new HashMap<>();

        // Setup calendar
        materialCalendarView = getView().findViewById(R.id.materialCalendarView);
        // Selecting a day shows that day's events through checkDate.
        materialCalendarView.setOnDateChangedListener(((view, date, b) -> this.checkDate(date)));
        // Month and weekday labels come from resources for the app's configured locale rather than
        // the device locale.
        String[] months = UtilKt.getArrayByLocale(ACTIVITY, R.array.months, locale);
        String[] days = UtilKt.getArrayByLocale(ACTIVITY, R.array.days, locale);
        materialCalendarView.setTitleMonths(months);
        materialCalendarView.setWeekDayLabels(days);

        recyclerViewEmptySupport = getView().findViewById(R.id.recyclerViewEvents);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ACTIVITY);
        recyclerViewEmptySupport.setLayoutManager(linearLayoutManager);
        recyclerViewEmptySupport.setItemAnimator(new DefaultItemAnimator());
        recyclerViewEmptySupport.setAdapter(eventsAdapter);
        recyclerViewEmptySupport.setEmptyView(getView().findViewById(R.id.layoutNoEvents));
    }

    /**
     * Replaces the contents of the adapter's list with the events indexed under the given day, or
     * leaves it empty. The heading shows the first event's start date. When the day has no events,
     * the heading is cleared and the empty view takes over.
     */
    private void checkDate(CalendarDay calendarDay) {
        eventPojoArrayList.clear();
        if (datesEventPojoHashMap.containsKey(calendarDay)) {
            eventPojoArrayList.addAll(datesEventPojoHashMap.get(calendarDay));
            if (eventPojoArrayList.size() > 0) {
                EventPojo eventPojo = eventPojoArrayList.get(0);
                try {
                    long date = Utilities.convertReceivedDate(eventPojo.getStart());
                    textViewEventDate.setText(Utilities.convertTimeToEventTitle(date));
                    if (!isLandScape) {
                        // Posting delays the scroll until after layout, so layoutEvents reports
                        // its updated height.
                        nestedScrollView.post(() -> {
                            nestedScrollView.smoothScrollBy(0, layoutEvents.getHeight());
                        });
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                textViewEventDate.setText("");
            }
            eventsAdapter.notifyDataSetChanged();
        } else {
            textViewEventDate.setText("");
        }
        eventsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
