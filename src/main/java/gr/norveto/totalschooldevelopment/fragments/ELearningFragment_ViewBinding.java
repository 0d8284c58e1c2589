/*
 * Binds three text views of an e-learning fragment's view into its fields and clears them again.
 * The constructor looks each one up by id. unbind nulls the fields so the fragment stops holding
 * the views. Each instance can be unbound only once.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class ELearningFragment_ViewBinding implements Unbinder {
  private ELearningFragment target;

  public ELearningFragment_ViewBinding(ELearningFragment target, View source) {
    this.target = target;

    // A missing view or one of another type throws, with the quoted field name in the message.
    target.textViewNoCurriculum = Utils.findRequiredViewAsType(source, R.id.textViewNoCurriculum, "field 'textViewNoCurriculum'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewDay = Utils.findRequiredViewAsType(source, R.id.textViewDay, "field 'textViewDay'", TextView.class);
  }

  @Override
  public void unbind() {
    ELearningFragment target = this.target;
    // A second unbind finds target already nulled and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewNoCurriculum = null;
    target.textViewDate = null;
    target.textViewDay = null;
  }
}
