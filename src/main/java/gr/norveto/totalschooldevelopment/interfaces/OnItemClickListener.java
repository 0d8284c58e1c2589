package gr.norveto.totalschooldevelopment.interfaces;

import android.view.View;

/**
 * Click on a row, handing over its adapter position and view.
 */
public interface OnItemClickListener {
    /**
     * position is the adapter position; v is the clicked row view.
     */
    void onItemClick(int position, View v);
}
