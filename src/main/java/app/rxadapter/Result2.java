package app.rxadapter;

import retrofit2.Response;

/**
 * The result of executing an HTTP request: holds either a response or an error.
 *
 * @param <T> Successful response body type.
 */
public final class Result2<T> {
  /** Creates a {@link Result2} with an error. */
  public static <T> Result2<T> ofError(Throwable error) {
    // Exactly one of response and error is non-null. Both factories reject null, which keeps that
    // rule.
    if (error == null) {
      throw new NullPointerException("error == null");
    }
    return new Result2<>(null, error);
  }

  /** Creates a {@link Result2} with a response. */
  public static <T> Result2<T> ofResponse(Response<T> response) {
    if (response == null) {
      throw new NullPointerException("response == null");
    }
    return new Result2<>(response, null);
  }

  private final Response<T> response;
  private final Throwable error;

  private Result2(Response<T> response, Throwable error) {
    this.response = response;
    this.error = error;
  }
}
