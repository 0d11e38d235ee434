/*
 * Generic single-method callback that hands one value of type T onward.
 */
package app.callbacks;

public interface ValueCallback<T> {

    void invoke(T value);

}
