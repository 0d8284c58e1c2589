/*
 * Binds the activity row layout: an inner LinearLayout and two TextViews for a report name and
 * value, under a LinearLayout root. inflate builds the tree and calls bind, which looks up each
 * view below the root and returns an immutable binding, or throws NullPointerException naming the
 * first missing id.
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

public final class RecyclerviewRowActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate object from getRoot().
   */
  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final TextView textViewReportName;

  @NonNull
  public final TextView textViewReportValue;

  private RecyclerviewRowActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutActivity, @NonNull TextView textViewReportName,
      @NonNull TextView textViewReportValue) {
    this.rootView = rootView;
    this.layoutActivity = layoutActivity;
    this.textViewReportName = textViewReportName;
    this.textViewReportValue = textViewReportValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout params, and attaching is done by addView below.
    // A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.recyclerview_row_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is layoutActivity, textViewReportName, textViewReportValue. If only the last two
      // are missing, the exception names textViewReportName.
      id = R.id.layoutActivity;
      LinearLayout layoutActivity = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.textViewReportName;
      TextView textViewReportName = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportName == null) {
        break missingId;
      }

      id = R.id.textViewReportValue;
      TextView textViewReportValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewReportValue == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-id exception.
      return new RecyclerviewRowActivityBinding((LinearLayout) rootView, layoutActivity,
          textViewReportName, textViewReportValue);
    }
    // id still holds the resource assigned just before the failed lookup, so the message names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
