/*
 * Wraps the coming soon layout, whose one required child is a LinearLayout, in a typed binding.
 * Both inflate methods inflate the layout and pass its root to bind. bind either returns the
 * binding or throws, naming the missing id.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;

public final class FragmentComingSoonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout recyclerViewNoBuses;

  /**
   * Private so a binding exists only after bind has found the child.
   */
  private FragmentComingSoonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout recyclerViewNoBuses) {
    this.rootView = rootView;
    this.recyclerViewNoBuses = recyclerViewNoBuses;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when asked, so the returned root is the
    // layout's own root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coming_soon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComingSoonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out to the throw below with id holding the absent view's id.
    missingId: {
      id = R.id.recyclerViewNoBuses;
      LinearLayout recyclerViewNoBuses = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNoBuses == null) {
        break missingId;
      }

      // The root passed to bind has to be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentComingSoonBinding((LinearLayout) rootView, recyclerViewNoBuses);
    }
    // The full resource name turns the numeric id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
