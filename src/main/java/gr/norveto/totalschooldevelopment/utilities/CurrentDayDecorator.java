/*
 * Marks today's cell in a MaterialCalendarView by giving it the calendar-days selector drawable as
 * its selection background.
 */
package gr.norveto.totalschooldevelopment.utilities;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import gr.norveto.totalschooldevelopment.R;

import java.util.Date;

public class CurrentDayDecorator implements DayViewDecorator {
    private Drawable drawable;

    public CurrentDayDecorator(Context context) {
        drawable = ContextCompat.getDrawable(context, R.drawable.selector_calendar_days);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Builds today from the clock on every call, so the mark follows the date whenever the
        // view runs its decorators again.
        return day.equals(CalendarDay.from(new Date()));
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(drawable);
    }
}
