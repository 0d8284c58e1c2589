/*
 * Binds the row used for each announcement: a LinearLayout root with an inner LinearLayout
 * biggerView and text views for author, date, subject and time. Inflation and binding run in one
 * direction. inflate creates the detached root and adds it to the parent only on request. bind
 * then resolves the five children by id in a fixed order and fails on the first one that is
 * absent.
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

public final class RecyclerviewRowAnnouncementsNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout biggerView;

  @NonNull
  public final TextView textViewAnnouncementAuthor;

  @NonNull
  public final TextView textViewAnnouncementDate;

  @NonNull
  public final TextView textViewAnnouncementSubject;

  @NonNull
  public final TextView textViewAnnouncementTime;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup succeeded, which keeps every field non-null.
   */
  private RecyclerviewRowAnnouncementsNewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout biggerView, @NonNull TextView textViewAnnouncementAuthor,
      @NonNull TextView textViewAnnouncementDate, @NonNull TextView textViewAnnouncementSubject,
      @NonNull TextView textViewAnnouncementTime) {
    this.rootView = rootView;
    this.biggerView = biggerView;
    this.textViewAnnouncementAuthor = textViewAnnouncementAuthor;
    this.textViewAnnouncementDate = textViewAnnouncementDate;
    this.textViewAnnouncementSubject = textViewAnnouncementSubject;
    this.textViewAnnouncementTime = textViewAnnouncementTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until a later addView supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so only its layout params shape the root. Attaching
    // here and again with addView would give the same view a parent twice.
    View root = inflater.inflate(R.layout.recyclerview_row_announcements_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowAnnouncementsNewBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // Lookups run in the order biggerView, author, date, subject, time. If both date and time are
    // missing, the error names only textViewAnnouncementDate, because the block is left at the
    // first failure.
    missingId: {
      id = R.id.biggerView;
      LinearLayout biggerView = ViewBindings.findChildViewById(rootView, id);
      if (biggerView == null) {
        break missingId;
      }

      id = R.id.textViewAnnouncementAuthor;
      TextView textViewAnnouncementAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnouncementAuthor == null) {
        break missingId;
      }

      id = R.id.textViewAnnouncementDate;
      TextView textViewAnnouncementDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnouncementDate == null) {
        break missingId;
      }

      id = R.id.textViewAnnouncementSubject;
      TextView textViewAnnouncementSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnouncementSubject == null) {
        break missingId;
      }

      id = R.id.textViewAnnouncementTime;
      TextView textViewAnnouncementTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewAnnouncementTime == null) {
        break missingId;
      }

      return new RecyclerviewRowAnnouncementsNewBinding((LinearLayout) rootView, biggerView,
          textViewAnnouncementAuthor, textViewAnnouncementDate, textViewAnnouncementSubject,
          textViewAnnouncementTime);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
