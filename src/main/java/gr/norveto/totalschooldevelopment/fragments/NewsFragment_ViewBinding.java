/*
 * Binds NewsFragment's two annotated view fields by id from the inflated layout and clears them on
 * unbind. A second unbind throws IllegalStateException because the target is already null.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // findRequiredView fails with an exception that names the field if the layout lacks this id.
    target.recyclerViewNoAnnouncements = Utils.findRequiredView(source, R.id.recyclerViewNoAnnouncements, "field 'recyclerViewNoAnnouncements'");
    target.textViewNoAnnouncements = Utils.findRequiredViewAsType(source, R.id.textViewNoAnnouncements, "field 'textViewNoAnnouncements'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewNoAnnouncements = null;
    target.textViewNoAnnouncements = null;
  }
}
