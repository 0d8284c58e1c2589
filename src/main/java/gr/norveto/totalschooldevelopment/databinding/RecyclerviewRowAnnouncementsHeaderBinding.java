/*
 * Wraps the announcements header row, a LinearLayout root holding a news image and date and title
 * text views, with direct references to each child. Both inflate paths inflate the layout without
 * attaching it, add it to the parent themselves only when asked, and then hand the root to bind.
 * bind finds each child by id and builds the instance through the private constructor.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class RecyclerviewRowAnnouncementsHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNews;

  @NonNull
  public final TextView textViewNewsDate;

  @NonNull
  public final TextView textViewNewsTitle;

  private RecyclerviewRowAnnouncementsHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewNews, @NonNull TextView textViewNewsDate,
      @NonNull TextView textViewNewsTitle) {
    this.rootView = rootView;
    this.imageViewNews = imageViewNews;
    this.textViewNewsDate = textViewNewsDate;
    this.textViewNewsTitle = textViewNewsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater only borrows the parent for layout params and
    // attaching is done below by addView. A true attachToParent with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.recyclerview_row_announcements_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsHeaderBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // id is written before each lookup, so when a break leaves the labelled block it still holds
    // the id that was not found. For example, a row without textViewNewsDate leaves id at
    // R.id.textViewNewsDate, and the message carries that id's full resource name.
    missingId: {
      id = R.id.imageViewNews;
      ImageView imageViewNews = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNews == null) {
        break missingId;
      }

      id = R.id.textViewNewsDate;
      TextView textViewNewsDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsDate == null) {
        break missingId;
      }

      id = R.id.textViewNewsTitle;
      TextView textViewNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewsTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RecyclerviewRowAnnouncementsHeaderBinding((LinearLayout) rootView, imageViewNews,
          textViewNewsDate, textViewNewsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
