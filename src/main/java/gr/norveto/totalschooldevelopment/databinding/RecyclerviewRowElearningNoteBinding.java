/*
 * Binds an e-learning note row: title, curriculum and projects text views plus a LinearLayout
 * named viewAttachements, all inside a LinearLayout root. The two inflate overloads share one
 * path, with the shorter one passing a null parent and false. Both finish in bind, which resolves
 * the four children by id in order and builds the instance only once all of them are found.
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

/**
 * getRoot returns the LinearLayout root passed to bind, typed as LinearLayout rather than plain
 * View.
 */
public final class RecyclerviewRowElearningNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textViewCurriculum;

  @NonNull
  public final TextView textViewProjects;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final LinearLayout viewAttachements;

  private RecyclerviewRowElearningNoteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textViewCurriculum, @NonNull TextView textViewProjects,
      @NonNull TextView textViewTitle, @NonNull LinearLayout viewAttachements) {
    this.rootView = rootView;
    this.textViewCurriculum = textViewCurriculum;
    this.textViewProjects = textViewProjects;
    this.textViewTitle = textViewTitle;
    this.viewAttachements = viewAttachements;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewRowElearningNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewRowElearningNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching means inflate returns the row root rather
    // than the parent, which bind needs. The optional addView then attaches it.
    View root = inflater.inflate(R.layout.recyclerview_row_elearning_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewRowElearningNoteBinding bind(@NonNull View rootView) {
    // Look up each child view; the first one missing is reported by its id.
    int id;
    // Each failed lookup breaks out with id still set. For example, a layout lacking
    // viewAttachements passes the three text lookups and then throws an exception naming
    // viewAttachements.
    missingId: {
      id = R.id.textViewCurriculum;
      TextView textViewCurriculum = ViewBindings.findChildViewById(rootView, id);
      if (textViewCurriculum == null) {
        break missingId;
      }

      id = R.id.textViewProjects;
      TextView textViewProjects = ViewBindings.findChildViewById(rootView, id);
      if (textViewProjects == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.viewAttachements;
      LinearLayout viewAttachements = ViewBindings.findChildViewById(rootView, id);
      if (viewAttachements == null) {
        break missingId;
      }

      // Reached only when all four children were found, which is why every public field can be
      // declared @NonNull.
      return new RecyclerviewRowElearningNoteBinding((LinearLayout) rootView, textViewCurriculum,
          textViewProjects, textViewTitle, viewAttachements);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
