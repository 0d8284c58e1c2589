/*
 * Binds HelpFragment's help web view: the constructor looks the id up in the inflated view and
 * stores the view in the fragment, throwing if it is absent or not a WebView; unbind clears it and
 * works only once.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  public HelpFragment_ViewBinding(HelpFragment target, View source) {
    this.target = target;

    target.webviewHelp = Utils.findRequiredViewAsType(source, R.id.webviewHelp, "field 'webviewHelp'", WebView.class);
  }

  @Override
  public void unbind() {
    HelpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewHelp = null;
  }
}
