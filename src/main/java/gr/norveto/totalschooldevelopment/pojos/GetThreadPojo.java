/*
 * Declares no fields or methods, so JSON read into it keeps none of its keys.
 */
package gr.norveto.totalschooldevelopment.pojos;

public class GetThreadPojo {
}
