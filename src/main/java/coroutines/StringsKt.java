/*
 * Static facade whose methods each forward their arguments unchanged to JvmStrings or
 * CommonStrings and return that result. trim and getLimit go to JvmStrings, and the others go to
 * CommonStrings. Behaviour such as parsing, clamping and defaults comes entirely from those
 * classes.
 */
package coroutines;

public final class StringsKt {
  public static final String trim(String value) {
    return JvmStrings.trim(value);
  }

  public static final int getLimit() {
    return JvmStrings.getLimit();
  }

  public static final String replace(String $this$replace, String oldValue) {
    return CommonStrings.replace($this$replace, oldValue);
  }

  public static final boolean toBoolean(String $this$toBoolean, boolean defaultValue) {
    return CommonStrings.toBoolean($this$toBoolean, defaultValue);
  }

  /**
   * mask and marker are passed through as given and are not read here.
   */
  public static int parseIntOr$default(String value, int defaultValue, int min, int max, int mask, Object marker) {
    return CommonStrings.parseIntOr$default(value, defaultValue, min, max, mask, marker);
  }

  public static final int clampInt(String value, int defaultValue, int min, int max) {
    return CommonStrings.clampInt(value, defaultValue, min, max);
  }

  /**
   * Same pass-through as parseIntOr$default, for long values and bounds.
   */
  public static long parseLongOr$default(String value, long defaultValue, long min, long max, int mask, Object marker) {
    return CommonStrings.parseLongOr$default(value, defaultValue, min, max, mask, marker);
  }

  public static final long clampLong(String value, long defaultValue, long min, long max) {
    return CommonStrings.clampLong(value, defaultValue, min, max);
  }
}
