/*
 * Declares an empty generic interface with two type parameters, T1 and T2, and no methods.
 */
package app.functional;

public interface TwoTypeHolder<T1,T2> {
}
