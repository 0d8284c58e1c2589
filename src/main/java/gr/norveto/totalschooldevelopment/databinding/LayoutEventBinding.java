/*
 * Binds the event layout. inflate builds the tree, and bind resolves four required descendants
 * under a LinearLayout root. It returns a binding whose fields are all non-null, or throws
 * NullPointerException naming the first id it could not find.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.RecyclerViewEmptySupport;

public final class LayoutEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNoEvents;

  /**
   * bind assigns the lookup result to this type, so a view with this id of another class fails
   * with ClassCastException.
   */
  @NonNull
  public final RecyclerViewEmptySupport recyclerViewEvents;

  @NonNull
  public final TextView textViewEventDate;

  @NonNull
  public final TextView textViewNoEvents;

  private LayoutEventBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutNoEvents,
      @NonNull RecyclerViewEmptySupport recyclerViewEvents, @NonNull TextView textViewEventDate,
      @NonNull TextView textViewNoEvents) {
    this.rootView = rootView;
    this.layoutNoEvents = layoutNoEvents;
    this.recyclerViewEvents = recyclerViewEvents;
    this.textViewEventDate = textViewEventDate;
    this.textViewNoEvents = textViewNoEvents;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params, and addView below does the attaching. A
    // null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.layout_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are absent. If textViewEventDate
    // and textViewNoEvents are both missing, the message names textViewEventDate, because the
    // break comes before the last lookup.
    missingId: {
      id = R.id.layoutNoEvents;
      LinearLayout layoutNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoEvents == null) {
        break missingId;
      }

      id = R.id.recyclerViewEvents;
      RecyclerViewEmptySupport recyclerViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEvents == null) {
        break missingId;
      }

      id = R.id.textViewEventDate;
      TextView textViewEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEventDate == null) {
        break missingId;
      }

      id = R.id.textViewNoEvents;
      TextView textViewNoEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoEvents == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root of another type throws
      // ClassCastException rather than the missing-id exception.
      return new LayoutEventBinding((LinearLayout) rootView, layoutNoEvents, recyclerViewEvents,
          textViewEventDate, textViewNoEvents);
    }
    // id is assigned before each lookup, so here it holds the resource that failed, and
    // getResourceName turns it into a readable "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
