/*
 * Holds typed references to the views of the layout_daily_progress layout: two side buttons, the
 * date and day labels, an activity list with its empty-state views, and a notes title with a
 * WebView. inflate builds the layout detached and adds it to parent only on request, then calls
 * bind. bind resolves the ten child views by id in a fixed order and fails on the first one that
 * is missing, so a returned binding always has every field non-null.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class LayoutDailyProgressBinding implements ViewBinding {
  /**
   * This is the layout's top-level view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLeft;

  @NonNull
  public final LinearLayout buttonRight;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * The activity list is paired with emptyView and textViewNoActivities in the same binding, so
   * callers can switch between the list and its empty state.
   */
  @NonNull
  public final RecyclerView recyclerViewActivities;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDay;

  @NonNull
  public final TextView textViewNoActivities;

  @NonNull
  public final TextView titleNotes;

  /**
   * The notes are held in a WebView, so callers load content into it rather than setting plain
   * text as on the TextViews.
   */
  @NonNull
  public final WebView webViewNotes;

  private LayoutDailyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonLeft, @NonNull LinearLayout buttonRight,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerViewActivities,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView textViewDate,
      @NonNull TextView textViewDay, @NonNull TextView textViewNoActivities,
      @NonNull TextView titleNotes, @NonNull WebView webViewNotes) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.emptyView = emptyView;
    this.recyclerViewActivities = recyclerViewActivities;
    this.relativeLayout = relativeLayout;
    this.textViewDate = textViewDate;
    this.textViewDay = textViewDay;
    this.textViewNoActivities = textViewNoActivities;
    this.titleNotes = titleNotes;
    this.webViewNotes = webViewNotes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDailyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument overload with no parent, so the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDailyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the layout's own view for bind. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_daily_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDailyProgressBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Every lookup that fails breaks out with id naming that view. For example, if the layout
    // lacks webViewNotes, the nine earlier lookups have already passed, and the exception reports
    // the webViewNotes resource name.
    missingId: {
      id = R.id.buttonLeft;
      LinearLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      LinearLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recyclerViewActivities;
      RecyclerView recyclerViewActivities = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewActivities == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewDay;
      TextView textViewDay = ViewBindings.findChildViewById(rootView, id);
      if (textViewDay == null) {
        break missingId;
      }

      id = R.id.textViewNoActivities;
      TextView textViewNoActivities = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoActivities == null) {
        break missingId;
      }

      id = R.id.titleNotes;
      TextView titleNotes = ViewBindings.findChildViewById(rootView, id);
      if (titleNotes == null) {
        break missingId;
      }

      id = R.id.webViewNotes;
      WebView webViewNotes = ViewBindings.findChildViewById(rootView, id);
      if (webViewNotes == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new LayoutDailyProgressBinding((LinearLayout) rootView, buttonLeft, buttonRight,
          emptyView, recyclerViewActivities, relativeLayout, textViewDate, textViewDay,
          textViewNoActivities, titleNotes, webViewNotes);
    }
    // getResourceName turns the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
