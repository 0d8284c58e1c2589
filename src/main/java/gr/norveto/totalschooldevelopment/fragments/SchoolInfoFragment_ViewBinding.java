/*
 * Assigns SchoolInfoFragment's seven TextView fields from the inflated layout, looking each one up
 * by id and casting it to TextView, and unbind sets them all back to null. The target reference is
 * cleared on unbind, so a second call throws IllegalStateException instead of clearing again.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.norveto.totalschooldevelopment.R;

public class SchoolInfoFragment_ViewBinding implements Unbinder {
  private SchoolInfoFragment target;

  public SchoolInfoFragment_ViewBinding(SchoolInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and its
    // message names the field.
    target.textViewSchoolName = Utils.findRequiredViewAsType(source, R.id.textViewSchoolName, "field 'textViewSchoolName'", TextView.class);
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewCity = Utils.findRequiredViewAsType(source, R.id.textViewCity, "field 'textViewCity'", TextView.class);
    target.textViewPostcode = Utils.findRequiredViewAsType(source, R.id.textViewPostcode, "field 'textViewPostcode'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.textViewPhone, "field 'textViewPhone'", TextView.class);
    target.textViewUrl = Utils.findRequiredViewAsType(source, R.id.textViewUrl, "field 'textViewUrl'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.textViewEmail, "field 'textViewEmail'", TextView.class);
  }

  @Override
  public void unbind() {
    SchoolInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks these bindings as released before the fields are nulled.
    this.target = null;

    target.textViewSchoolName = null;
    target.textViewAddress = null;
    target.textViewCity = null;
    target.textViewPostcode = null;
    target.textViewPhone = null;
    target.textViewUrl = null;
    target.textViewEmail = null;
  }
}
