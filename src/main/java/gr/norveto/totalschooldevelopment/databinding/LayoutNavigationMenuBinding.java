/*
 * Binds the navigation menu layout: a user avatar, user name and version text, a schools list, and
 * several nested LinearLayouts. bind finds seven required descendants and returns an immutable
 * binding, or throws naming the first one it cannot find. Unlike a plain lookup, layoutMenu is
 * taken from the root itself, so getRoot() and layoutMenu return the same object.
 */
package gr.norveto.totalschooldevelopment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.norveto.totalschooldevelopment.R;

public final class LayoutNavigationMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView imageViewUserAvatar;

  @NonNull
  public final LinearLayout layoutLogout;

  /**
   * The same object as rootView, set in bind without any id lookup.
   */
  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView recyclerViewSchools;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewVersion;

  private LayoutNavigationMenuBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageViewUserAvatar, @NonNull LinearLayout layoutLogout,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutMiddle,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView recyclerViewSchools,
      @NonNull TextView textViewUserName, @NonNull TextView textViewVersion) {
    this.rootView = rootView;
    this.imageViewUserAvatar = imageViewUserAvatar;
    this.layoutLogout = layoutLogout;
    this.layoutMenu = layoutMenu;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.recyclerViewSchools = recyclerViewSchools;
    this.textViewUserName = textViewUserName;
    this.textViewVersion = textViewVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNavigationMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavigationMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so parent only supplies layout params and the addView below attaches
    // the view. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_navigation_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavigationMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first absent view breaks out. For example, with the
      // avatar present and layoutLogout missing, the exception names layoutLogout.
      id = R.id.imageViewUserAvatar;
      CircleImageView imageViewUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUserAvatar == null) {
        break missingId;
      }

      id = R.id.layoutLogout;
      LinearLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      // The root needs no lookup, so this step cannot trigger a break, and id stays at
      // R.id.layoutLogout. Because the cast runs before the remaining lookups, a root of another
      // type throws ClassCastException even if later children are also missing.
      LinearLayout layoutMenu = (LinearLayout) rootView;

      id = R.id.layoutMiddle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.recyclerViewSchools;
      // Typed as a plain RecyclerView, so any RecyclerView subclass with this id binds.
      RecyclerView recyclerViewSchools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSchools == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.textViewVersion;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as layoutMenu.
      return new LayoutNavigationMenuBinding((LinearLayout) rootView, imageViewUserAvatar,
          layoutLogout, layoutMenu, layoutMiddle, layoutTop, recyclerViewSchools, textViewUserName,
          textViewVersion);
    }
    // id holds the last resource assigned before the break, which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
