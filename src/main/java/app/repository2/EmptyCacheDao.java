package app.repository2;

import java.util.Collections;
import java.util.List;

/**
 * The CacheDao implementation: no queries, so it needs no type converters.
 */
public final class EmptyCacheDao implements CacheDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
