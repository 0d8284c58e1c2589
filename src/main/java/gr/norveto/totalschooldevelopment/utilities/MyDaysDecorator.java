/*
 * Puts a green dot under calendar days found in one of two sets: CalendarDay objects from the
 * first constructor, or date strings from the second. Only the set passed to the constructor used
 * is non-null.
 */
package gr.norveto.totalschooldevelopment.utilities;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import gr.norveto.totalschooldevelopment.R;

import java.util.Locale;
import java.util.Set;

public class MyDaysDecorator implements DayViewDecorator {

    private Set<CalendarDay> calendarDaySet;
    private Set<String> stringSet;
    private Context context;

    //CALENDAR
    public MyDaysDecorator(Context context, Set<CalendarDay> calendarDaySet){
        this.calendarDaySet = calendarDaySet;
        this.context = context;
    }

    //EVENTS
    public MyDaysDecorator(AppCompatActivity activity, Set<String> stringSet){
        this.stringSet = stringSet;
        this.context = activity;
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // When the CalendarDay set is present it decides alone, and the string set is never
        // consulted.
        if(null != calendarDaySet){
            return calendarDaySet.contains(day);
        }

        // Formats year-month-day with two-digit parts and the month shifted by one, so month 2 and
        // day 5 give -03-05 after the year; stored strings must match this form exactly.
        String date = String.valueOf(day.getYear()) + "-" +
                String.format(new Locale(GlobalSettings.getLocale()), "%02d", day.getMonth() + 1) + "-" +
                String.format(new Locale("el"), "%02d", day.getDay());

        return stringSet.contains(date);
    }

    @Override
    public void decorate(DayViewFacade view) {
        // Draws a dot of radius 5 in the app_green colour.
        view.addSpan(new DotSpan(5, ContextCompat.getColor(context, R.color.app_green)));
    }
}
