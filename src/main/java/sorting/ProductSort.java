package sorting;

import java.io.Serializable;

/**
 * The sort a product list asks the server for: the field and its direction. A sort made without
 * arguments leaves both null, so the request carries no sort and the server picks its own order.
 */
public class ProductSort implements Serializable {

    private String sortField;
    private String sortDirection;

    public ProductSort() {
    }

    public ProductSort(String sortField, String sortDirection) {
        this.sortField = sortField;
        this.sortDirection = sortDirection;
    }

    /**
     * The server's own order.
     */
    public static ProductSort getDefault() {
        return new ProductSort();
    }

    public String getSortField() {
        return sortField;
    }

    public String getSortDirection() {
        return sortDirection;
    }
}
