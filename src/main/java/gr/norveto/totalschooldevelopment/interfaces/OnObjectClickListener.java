package gr.norveto.totalschooldevelopment.interfaces;

/**
 * Click on a row, handing over the row's item.
 */
public interface OnObjectClickListener {
    /**
     * The item arrives as Object; receivers must cast it to the row type.
     */
    void onObjectClick(Object o);
}
