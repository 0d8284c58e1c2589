/*
 * Holds integer binding identifiers named _all, studentFinanceList and viewModel, numbered zero to
 * two.
 */
package gr.norveto.totalschooldevelopment;

public class BR {
    public static final int _all = 0;

    public static final int studentFinanceList = 1;

    public static final int viewModel = 2;
}
