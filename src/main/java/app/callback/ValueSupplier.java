/*
 * Single-method callback that returns a value of type T when asked.
 */
package app.callback;

public interface ValueSupplier<T> {
    T get();
}
