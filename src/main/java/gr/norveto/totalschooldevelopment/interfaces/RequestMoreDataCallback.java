package gr.norveto.totalschooldevelopment.interfaces;

/**
 * Asked for the next page when the last row of a list is bound.
 */
public interface RequestMoreDataCallback {
    /**
     * No page is passed; the receiver keeps track of which page comes next.
     */
    void requestMoreData();
}
