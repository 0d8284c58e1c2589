/*
 * Binds the event row, whose ConstraintLayout root holds a LinearLayout used as an add-to-calendar
 * control, a plain divider View, title and start/end text views, and a WebView for the
 * description. inflate builds the detached root and attaches it to the parent only when asked.
 * bind then looks up the five children by id, stops at the first one that is missing and reports
 * it. Otherwise it returns an instance whose fields all point at views in that root.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class RecyclerviewRowEventsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * buttonAddToCalendar is typed as a LinearLayout, not a Button, so listeners attach to the
   * layout itself.
   */
  @NonNull
  public final LinearLayout buttonAddToCalendar;

  /**
   * Typed as plain View, so the lookup below accepts any kind of view with this id.
   */
  @NonNull
  public final View dividerEvents;

  @NonNull
  public final TextView textViewEventStartEnd;

  @NonNull
  public final TextView textViewEventTitle;

  @NonNull
  public final WebView webViewEventDescription;

  private RecyclerviewRowEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonAddToCalendar, @NonNull View dividerEvents,
      @NonNull TextView textViewEventStartEnd, @NonNull TextView textViewEventTitle,
      @NonNull WebView webViewEventDescription) {
    this.rootView = rootView;
    this.buttonAddToCalendar = buttonAddToCalendar;
    this.dividerEvents = dividerEvents;
    this.textViewEventStartEnd = textViewEventStartEnd;
    this.textViewEventTitle = textViewEventTitle;
    this.webViewEventDescription = webViewEventDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this returns the ConstraintLayout root itself. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.recyclerview_row_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowEventsBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // The lookup order is calendar button, divider, start/end, title, web view. id tracks the
    // current lookup, so the error after the block names the first one that is absent.
    missingId: {
      id = R.id.buttonAddToCalendar;
      LinearLayout buttonAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddToCalendar == null) {
        break missingId;
      }

      id = R.id.dividerEvents;
      View dividerEvents = ViewBindings.findChildViewById(rootView, id);
      if (dividerEvents == null) {
        break missingId;
      }

      id = R.id.textViewEventStartEnd;
      TextView textViewEventStartEnd = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventStartEnd == null) {
        break missingId;
      }

      id = R.id.textViewEventTitle;
      TextView textViewEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventTitle == null) {
        break missingId;
      }

      id = R.id.webViewEventDescription;
      WebView webViewEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (webViewEventDescription == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RecyclerviewRowEventsBinding((ConstraintLayout) rootView, buttonAddToCalendar,
          dividerEvents, textViewEventStartEnd, textViewEventTitle, webViewEventDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
