package base;

/**
 * Actions on the rows of a list: a tap on a row, the removal of one row and clearing them all.
 */
public interface ItemActionListener<T> {

    void onClearAllClick();

    void onItemRemoveClick(T item, int pos);

    void onItemClick(T item, int pos);
}
