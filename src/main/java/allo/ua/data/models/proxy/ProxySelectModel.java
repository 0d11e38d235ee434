/*
 * Pairs a value of any type with a public boolean selection flag that starts out false.
 */
package allo.ua.data.models.proxy;

import java.io.Serializable;

public class ProxySelectModel<T> implements Serializable {

    public T value;
    public boolean isSelected;

    public ProxySelectModel(T value) {
        this.value = value;
        this.isSelected = false;
    }
}
