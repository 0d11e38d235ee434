package items;

/**
 * A list entry with a group key and a position, for CollectionUtils.groupByKey and isConsecutive.
 */
public interface Item {
    String getKey();

    int getIndex();
}
