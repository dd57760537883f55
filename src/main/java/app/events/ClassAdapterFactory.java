/*
 * Pairs a supports check on a class with creating a ClassAdapter for that class.
 */
package app.events;

public interface ClassAdapterFactory {
    boolean supports(Class<?> cls);

    ClassAdapter createAdapter(Class<?> cls);
}
