package functions;

/**
 * A test on one value, for the list helpers in CollectionUtils.
 */
public interface Function2<T> {
    boolean apply(T t);
}
