/*
 * Wraps the chatkit_custom_date_header layout, whose root view is itself the TextView exposed as
 * messageText, so rootView and messageText are the same object. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and then pass the root to
 * bind, which null-checks it and casts it.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import gr.norveto.totalschooldevelopment.R;

public final class ChatkitCustomDateHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView messageText;

  private ChatkitCustomDateHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatkitCustomDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatkitCustomDateHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the root itself is returned; when attachToParent is true
    // the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.chatkit_custom_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatkitCustomDateHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is cast, so a layout whose top view is not a TextView fails here with
    // ClassCastException.
    TextView messageText = (TextView) rootView;

    return new ChatkitCustomDateHeaderBinding((TextView) rootView, messageText);
  }
}
