/*
 * Gives typed, non-null handles to the views of the pictures screen layout. Callers either inflate
 * the layout through one of the inflate methods or wrap an already inflated view with bind. Both
 * inflate paths end in bind, which looks up each required child in turn and either builds the
 * binding or throws one exception naming the first id it could not find. Once built, every field
 * is final and non-null for the binding's lifetime.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import gr.norveto.totalschooldevelopment.R;
import gr.norveto.totalschooldevelopment.utilities.viewextensions.HeaderGridView;

public final class ActivityPicturesBinding implements ViewBinding {
  /**
   * The inflated layout root; exposed through getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout containerRefreshLayout;

  @NonNull
  public final HeaderGridView gridviewPictures;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout layoutNoPictures;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewShadow;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityPicturesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout containerRefreshLayout,
      @NonNull HeaderGridView gridviewPictures, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout layoutNoPictures, @NonNull ProgressBar progressBar,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.containerRefreshLayout = containerRefreshLayout;
    this.gridviewPictures = gridviewPictures;
    this.headerLayout = headerLayout;
    this.layoutNoPictures = layoutNoPictures;
    this.progressBar = progressBar;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and its XML layout params are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand, so the returned root is the
    // layout's own root rather than the parent; with attachToParent true, parent has to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicturesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's id; if only progressBar is absent, the first four lookups succeed and id is
    // R.id.progressBar when the block is left.
    missingId: {
      id = R.id.containerRefreshLayout;
      SwipeRefreshLayout containerRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerRefreshLayout == null) {
        break missingId;
      }

      id = R.id.gridviewPictures;
      HeaderGridView gridviewPictures = ViewBindings.findChildViewById(rootView, id);
      if (gridviewPictures == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.layoutNoPictures;
      LinearLayout layoutNoPictures = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoPictures == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast requires the root view passed to bind to be a RelativeLayout; any other root type
      // throws ClassCastException here.
      return new ActivityPicturesBinding((RelativeLayout) rootView, containerRefreshLayout,
          gridviewPictures, headerLayout, layoutNoPictures, progressBar, viewShadow);
    }
    // getResourceName returns the id's full name in package:type/entry form, which makes the
    // message identify the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
