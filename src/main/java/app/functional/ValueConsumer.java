/*
 * Has a single abstract method, so a lambda can implement it; accept takes a T and returns
 * nothing.
 */
package app.functional;

public interface ValueConsumer<T> {
    void accept(T t);
}
