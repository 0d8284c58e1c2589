/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package gr.norveto.totalschooldevelopment;

public class DataBindingTriggerClass {

}
