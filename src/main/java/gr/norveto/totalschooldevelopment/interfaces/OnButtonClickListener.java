package gr.norveto.totalschooldevelopment.interfaces;

/**
 * Click on a button inside a row, handing over the row's position.
 */
public interface OnButtonClickListener {
    /**
     * Only the position is passed; the receiver looks up the row's item.
     */
    void onButtonClick(int position);
}
