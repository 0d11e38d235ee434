package analytics;

import java.util.ArrayList;
import java.util.List;

import checkout2.Mapper;

/**
 * Maps each element of a list, with its position, into a new list, taking the mapped elements off
 * the given list: the loggers call again while their list is not empty (callers hand in a copy).
 */
public final class CollectionMapper {
    private CollectionMapper() {
    }

    public static <T, R> ArrayList<R> map(AnalyticsBundleProvider provider, List<T> collection, Mapper<T, R> mapper) {
        ArrayList<R> result = new ArrayList<>();
        if (collection == null) return result;
        for (int i = 0; i < collection.size(); i++) {
            result.add(mapper.map(collection.get(i), i));
        }
        collection.clear();
        return result;
    }
}
