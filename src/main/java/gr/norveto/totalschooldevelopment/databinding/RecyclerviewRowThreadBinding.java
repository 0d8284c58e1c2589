/*
 * Gives typed access to the six views of a recyclerview_row_thread layout: an avatar image, name,
 * message preview, time and unread-count texts, and a divider. inflate builds the layout and
 * passes its root to bind. bind checks for each view in a fixed order and creates the binding only
 * when all six exist. getRoot exposes the root as a LinearLayout.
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

public final class RecyclerviewRowThreadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewAvatar;

  @NonNull
  public final TextView textViewMessagePreview;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewTime;

  @NonNull
  public final TextView textViewUnreadCount;

  @NonNull
  public final View tipsDivider;

  private RecyclerviewRowThreadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAvatar, @NonNull TextView textViewMessagePreview,
      @NonNull TextView textViewName, @NonNull TextView textViewTime,
      @NonNull TextView textViewUnreadCount, @NonNull View tipsDivider) {
    this.rootView = rootView;
    this.imageViewAvatar = imageViewAvatar;
    this.textViewMessagePreview = textViewMessagePreview;
    this.textViewName = textViewName;
    this.textViewTime = textViewTime;
    this.textViewUnreadCount = textViewUnreadCount;
    this.tipsDivider = tipsDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root view that bind received.
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root are not turned into layout
    // params and the caller must add the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflating rather than by the inflater, so bind
    // always gets the row root, not the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.recyclerview_row_thread, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowThreadBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order below, and the first missing one ends the search. For
    // example, if textViewName and textViewTime are both absent, only textViewName is reported.
    missingId: {
      id = R.id.imageViewAvatar;
      ImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.textViewMessagePreview;
      TextView textViewMessagePreview = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessagePreview == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewTime;
      TextView textViewTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewTime == null) {
        break missingId;
      }

      id = R.id.textViewUnreadCount;
      TextView textViewUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewUnreadCount == null) {
        break missingId;
      }

      id = R.id.tipsDivider;
      View tipsDivider = ViewBindings.findChildViewById(rootView, id);
      if (tipsDivider == null) {
        break missingId;
      }

      return new RecyclerviewRowThreadBinding((LinearLayout) rootView, imageViewAvatar,
          textViewMessagePreview, textViewName, textViewTime, textViewUnreadCount, tipsDivider);
    }
    // getResourceName turns the stored id into its resource name for the message, and the failure
    // is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
