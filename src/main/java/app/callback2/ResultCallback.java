/*
 * Callback contract for an asynchronous result: subscription start, success, error and completion.
 */
package app.callback2;

import org.reactivestreams.Subscription;

public interface ResultCallback<T> {
  void onError(Throwable e);

  void onSuccess(T quotations);

  void onSubscribe(Subscription compositeDisposable);

  void onComplete();
}
