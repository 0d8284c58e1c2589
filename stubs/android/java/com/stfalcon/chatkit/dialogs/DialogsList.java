// Stands in for chatkit's com.stfalcon.chatkit.dialogs.DialogsList (library not served).
package com.stfalcon.chatkit.dialogs;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list of dialogs, filled by a DialogsListAdapter. */
public class DialogsList extends RecyclerView {

    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogsList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the layout manager is set here. Chatkit's DialogsList also reads its dialog style from
     * the XML attributes and passes it to the adapter.
     */
    public void setAdapter(DialogsListAdapter adapter, boolean reverseLayout) {
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, reverseLayout));
        super.setAdapter(adapter);
    }
}
