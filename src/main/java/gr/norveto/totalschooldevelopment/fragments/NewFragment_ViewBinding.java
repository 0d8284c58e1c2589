/*
 * Binds NewFragment's five announcement views. The constructor looks each id up in the inflated
 * source view and assigns the view to the fragment's field, throwing if a view is missing or of
 * the wrong type. unbind clears those fields and the target, and a second call throws because the
 * target is already null.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  public NewFragment_ViewBinding(NewFragment target, View source) {
    this.target = target;

    target.textViewAnnouncementAuthor = Utils.findRequiredViewAsType(source, R.id.textViewAnnouncementAuthor, "field 'textViewAnnouncementAuthor'", TextView.class);
    target.textViewAnnouncementDate = Utils.findRequiredViewAsType(source, R.id.textViewAnnouncementDate, "field 'textViewAnnouncementDate'", TextView.class);
    target.textViewAnnouncementSubject = Utils.findRequiredViewAsType(source, R.id.textViewAnnouncementSubject, "field 'textViewAnnouncementSubject'", TextView.class);
    target.textViewAnnouncementTime = Utils.findRequiredViewAsType(source, R.id.textViewAnnouncementTime, "field 'textViewAnnouncementTime'", TextView.class);
    target.webViewAnnouncementBody = Utils.findRequiredViewAsType(source, R.id.webViewAnnouncementBody, "field 'webViewAnnouncementBody'", WebView.class);
  }

  @Override
  public void unbind() {
    NewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    // Dropping these references keeps the fragment from holding its views after unbinding.
    target.textViewAnnouncementAuthor = null;
    target.textViewAnnouncementDate = null;
    target.textViewAnnouncementSubject = null;
    target.textViewAnnouncementTime = null;
    target.webViewAnnouncementBody = null;
  }
}
