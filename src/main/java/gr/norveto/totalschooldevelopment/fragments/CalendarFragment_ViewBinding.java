/*
 * Binds the calendar fragment's view fields to views in its inflated layout and clears them again
 * on unbind.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  /**
   * The three required views fail with an exception naming the field if they are missing.
   * layoutEvents uses a plain lookup and may be left null.
   */
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.textViewEventDate = Utils.findRequiredViewAsType(source, R.id.textViewEventDate, "field 'textViewEventDate'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scrollViewCalendar, "field 'nestedScrollView'", NestedScrollView.class);
    target.textViewNoEvents = Utils.findRequiredViewAsType(source, R.id.textViewNoEvents, "field 'textViewNoEvents'", TextView.class);
    target.layoutEvents = source.findViewById(R.id.layoutEvents);
  }

  @Override
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind call throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewEventDate = null;
    target.nestedScrollView = null;
    target.textViewNoEvents = null;
    target.layoutEvents = null;
  }
}
