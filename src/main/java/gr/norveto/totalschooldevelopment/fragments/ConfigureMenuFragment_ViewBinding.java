/*
 * Connects ConfigureMenuFragment to its layout: the constructor finds R.id.dragListViewMenu in the
 * given root as a DragListView and stores it in the fragment's field, and unbind clears that
 * field; a second unbind throws IllegalStateException.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.woxthebox.draglistview.DragListView;

import gr.norveto.totalschooldevelopment.R;

public class ConfigureMenuFragment_ViewBinding implements Unbinder {
  private ConfigureMenuFragment target;

  public ConfigureMenuFragment_ViewBinding(ConfigureMenuFragment target, View source) {
    this.target = target;

    target.dragListViewMenu = Utils.findRequiredViewAsType(source, R.id.dragListViewMenu, "field 'dragListViewMenu'", DragListView.class);
  }

  @Override
  public void unbind() {
    ConfigureMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragListViewMenu = null;
  }
}
