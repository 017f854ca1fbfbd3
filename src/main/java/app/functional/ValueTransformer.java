/*
 * Has a single abstract method, so a lambda fits; apply maps a T to an R.
 */
package app.functional;

public interface ValueTransformer<T, R> {
    R apply(T a);
}
