/*
 * ButterKnife view binding that fills the fragment's seven annotated view fields. The constructor
 * looks each one up by id in the inflated layout and casts it to the field's type, failing if a
 * view is missing. unbind nulls every field and the stored target, so a second unbind throws.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

/**
 * ButterKnife view binding for {@link DailyProgressFragment}.
 */
public class DailyProgressFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null is how a repeated unbind is detected.
     */
    private DailyProgressFragment target;

    /**
     * source is the fragment's inflated layout, as passed to ButterKnife.bind in onCreateView.
     */
    public DailyProgressFragment_ViewBinding(DailyProgressFragment target, View source) {
        this.target = target;

        target.webViewNotes = Utils.findRequiredViewAsType(source,
                R.id.webViewNotes, "field 'webViewNotes'", WebView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source,
                R.id.textViewDate, "field 'textViewDate'", TextView.class);
        target.textViewDay = Utils.findRequiredViewAsType(source,
                R.id.textViewDay, "field 'textViewDay'", TextView.class);
        target.titleNotes = Utils.findRequiredViewAsType(source,
                R.id.titleNotes, "field 'titleNotes'", TextView.class);
        target.textViewNoActivities = Utils.findRequiredViewAsType(source,
                R.id.textViewNoActivities, "field 'textViewNoActivities'", TextView.class);
        target.emptyView = Utils.findRequiredViewAsType(source,
                R.id.emptyView, "field 'emptyView'", LinearLayout.class);
        target.recyclerViewActivities = Utils.findRequiredViewAsType(source,
                R.id.recyclerViewActivities, "field 'recyclerViewActivities'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DailyProgressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails at the check above.
        this.target = null;

        target.webViewNotes = null;
        target.textViewDate = null;
        target.textViewDay = null;
        target.titleNotes = null;
        target.textViewNoActivities = null;
        target.emptyView = null;
        target.recyclerViewActivities = null;
    }
}
