/*
 * Binds ChatkitThreadsFragment's two view fields from the given root view by id, and the
 * required-view lookup fails if either view is absent. unbind sets both fields back to null.
 */
package gr.norveto.totalschooldevelopment.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stfalcon.chatkit.dialogs.DialogsList;

import gr.norveto.totalschooldevelopment.R;

public class ChatkitThreadsFragment_ViewBinding implements Unbinder {
    private ChatkitThreadsFragment target;

    public ChatkitThreadsFragment_ViewBinding(ChatkitThreadsFragment target, View source) {
        this.target = target;

        target.recyclerViewNoMessages = Utils.findRequiredView(source, R.id.recyclerViewNoMessages, "field 'recyclerViewNoMessages'");
        target.dialogsList = Utils.findRequiredViewAsType(source, R.id.dialogsList, "field 'dialogsList'", DialogsList.class);
    }

    @Override
    public void unbind() {
        ChatkitThreadsFragment target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewNoMessages = null;
        target.dialogsList = null;
    }
}
