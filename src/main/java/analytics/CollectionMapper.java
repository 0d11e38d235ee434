package analytics;

import java.util.ArrayList;
import java.util.List;

import checkout2.Mapper;

/**
 * Maps each element of a list, with its position, into a new list. The mapped elements are taken
 * off the given list (callers hand in a copy), so the trackers that log until the list is empty
 * end.
 */
public final class CollectionMapper {
    private CollectionMapper() {
    }

    public static <T, R> ArrayList<R> map(AnalyticsBundleProvider provider, List<T> collection, Mapper<T, R> mapper) {
        ArrayList<R> result = new ArrayList<>();
        if (collection == null) return result;
        while (!collection.isEmpty()) {
            result.add(mapper.map(collection.remove(0), result.size()));
        }
        return result;
    }
}
