/*
 * Gives typed access to one announcement row: an image and two text views under a LinearLayout
 * root. The inflate methods produce the row view and hand it to bind. Alternatively, bind can wrap
 * a row that was inflated elsewhere, for example by a list adapter. bind looks up the three
 * children in order and returns the binding only when each is present. Otherwise it throws one
 * exception naming the first id it could not find.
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

public final class RecyclerviewRowAnnouncementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewNews;

  @NonNull
  public final TextView textViewNewsDate;

  @NonNull
  public final TextView textViewNewsTitle;

  /**
   * Private so that instances come only from bind, once all three lookups have succeeded.
   */
  private RecyclerviewRowAnnouncementsBinding(@NonNull LinearLayout rootView,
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
  public static RecyclerviewRowAnnouncementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row comes back detached and its layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then adding the root by hand keeps the returned root the row
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recyclerview_row_announcements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run image, date, then title, and the first failure breaks out with its id kept; if
    // date and title are both absent, the message names textViewNewsDate.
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

      // The root passed to bind has to be a LinearLayout, or this cast throws ClassCastException.
      return new RecyclerviewRowAnnouncementsBinding((LinearLayout) rootView, imageViewNews,
          textViewNewsDate, textViewNewsTitle);
    }
    // getResourceName maps the failed id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
