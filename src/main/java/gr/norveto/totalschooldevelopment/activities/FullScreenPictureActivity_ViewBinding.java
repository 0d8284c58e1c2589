/*
 * Fills the activity's three button fields from the given view, or from the window's decor view,
 * and sets them to null again on unbind; calling unbind a second time throws
 * IllegalStateException.
 */
package gr.norveto.totalschooldevelopment.activities;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class FullScreenPictureActivity_ViewBinding implements Unbinder {
   private FullScreenPictureActivity target;

   public FullScreenPictureActivity_ViewBinding(FullScreenPictureActivity target) {
      // Looks the views up in the decor view, so the content view must already be set; onCreate
      // binds after setContentView.
      this(target, target.getWindow().getDecorView());
   }

   public FullScreenPictureActivity_ViewBinding(FullScreenPictureActivity target, View source) {
      this.target = target;

      // A missing view or a view of another type fails here, naming the field.
      target.btnDownload = Utils.findRequiredViewAsType(source, R.id.btnDownload, "field 'btnDownload'", LinearLayout.class);
      target.btnShare = Utils.findRequiredViewAsType(source, R.id.btnShare, "field 'btnShare'", LinearLayout.class);
      target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      FullScreenPictureActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Dropping the target first makes any later unbind fail.
      this.target = null;

      target.btnDownload = null;
      target.btnShare = null;
      target.btnClose = null;
   }
}
