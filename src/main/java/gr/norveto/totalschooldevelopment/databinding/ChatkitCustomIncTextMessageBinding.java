/*
 * View-binding holder for the chatkit_custom_inc_text_message layout: a RelativeLayout root with a
 * Flexbox bubble, message and time TextViews and a ShapeableImageView avatar. inflate creates the
 * row without attaching it, adds it to the parent only on request, and then calls bind. bind looks
 * up each required child by id in a fixed order and builds the holder only when all four are
 * found.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import gr.norveto.totalschooldevelopment.R;

public final class ChatkitCustomIncTextMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout bubble;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final ShapeableImageView messageUserAvatar;

  private ChatkitCustomIncTextMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout bubble, @NonNull TextView messageText, @NonNull TextView messageTime,
      @NonNull ShapeableImageView messageUserAvatar) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.messageText = messageText;
    this.messageTime = messageTime;
    this.messageUserAvatar = messageUserAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatkitCustomIncTextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatkitCustomIncTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root; if attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.chatkit_custom_inc_text_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatkitCustomIncTextMessageBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails the labelled break
    // leaves it set to the first missing view, which the error message then names.
    int id;
    missingId: {
      id = R.id.bubble;
      // findChildViewById searches the root's descendants; null means no view with this id exists
      // under the root.
      FlexboxLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTime;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.messageUserAvatar;
      ShapeableImageView messageUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageUserAvatar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast assumes the layout's top view is a
      // RelativeLayout.
      return new ChatkitCustomIncTextMessageBinding((RelativeLayout) rootView, bubble, messageText,
          messageTime, messageUserAvatar);
    }
    // Example: if messageTime is absent, id is R.id.messageTime here, and the exception text ends
    // with the full resource name, ending in id/messageTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
