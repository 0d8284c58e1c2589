/*
 * Gson model for an error response whose JSON carries a single "error" string.
 */
package gr.norveto.totalschooldevelopment.pojos;

public class ErrorPojo {

    private String error;

    public String getError() {
        return error;
    }
}
