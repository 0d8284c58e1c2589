/*
 * View-binding holder for the viewpager_page_announcements layout, giving typed access to a
 * RecyclerViewEmptySupport list and a LinearLayout with the id recyclerViewNoAnnouncements.
 * inflate builds the view tree, then bind looks up both children in order. If a child is absent,
 * bind throws a NullPointerException naming the first missing id, so a built holder has both
 * fields non-null.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

public final class ViewpagerPageAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptySupport recyclerViewAnnouncements;

  @NonNull
  public final LinearLayout recyclerViewNoAnnouncements;

  private ViewpagerPageAnnouncementsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptySupport recyclerViewAnnouncements,
      @NonNull LinearLayout recyclerViewNoAnnouncements) {
    this.rootView = rootView;
    this.recyclerViewAnnouncements = recyclerViewAnnouncements;
    this.recyclerViewNoAnnouncements = recyclerViewNoAnnouncements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerPageAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerPageAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; the root is added
    // explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_page_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerPageAnnouncementsBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips to the throw with id set to the view that failed. For example, if the list
    // is found but recyclerViewNoAnnouncements is not, id is that second id when the message is
    // built.
    missingId: {
      id = R.id.recyclerViewAnnouncements;
      RecyclerViewEmptySupport recyclerViewAnnouncements =
          (RecyclerViewEmptySupport) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAnnouncements == null) {
        break missingId;
      }

      id = R.id.recyclerViewNoAnnouncements;
      LinearLayout recyclerViewNoAnnouncements =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoAnnouncements == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ViewpagerPageAnnouncementsBinding((LinearLayout) rootView,
          recyclerViewAnnouncements, recyclerViewNoAnnouncements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
