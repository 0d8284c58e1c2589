/*
 * Gives typed access to a contact row's name and email text views inside its LinearLayout root.
 * inflate creates the row, optionally attaches it itself, and then relies on bind to find both
 * children and reject a layout missing either one.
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

public final class RecyclerviewRowContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewContactEmail;

  @NonNull
  public final TextView textViewContactName;

  private RecyclerviewRowContactsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewContactEmail, @NonNull TextView textViewContactName) {
    this.rootView = rootView;
    this.textViewContactEmail = textViewContactEmail;
    this.textViewContactName = textViewContactName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind receives the row's own root. With attach true,
    // LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.recyclerview_row_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowContactsBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // The email view is looked up before the name view, so a layout missing both reports
    // textViewContactEmail.
    missingId: {
      id = R.id.textViewContactEmail;
      TextView textViewContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactEmail == null) {
        break missingId;
      }

      id = R.id.textViewContactName;
      TextView textViewContactName = ViewBindings.findChildViewById(rootView, id);
      if (textViewContactName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this binding fits only a layout whose root is one.
      return new RecyclerviewRowContactsBinding((LinearLayout) rootView, textViewContactEmail,
          textViewContactName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
