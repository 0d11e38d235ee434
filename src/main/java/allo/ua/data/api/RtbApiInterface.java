/*
 * Package-private Retrofit interface with two overloads of one GET to tags, where type=none is
 * fixed in the path; each returns a Completable, so it reports only success or failure.
 */
package allo.ua.data.api;

import retrofit2.http.GET;
import retrofit2.http.Query;
import io.reactivex.rxjava3.core.Completable;

interface RtbApiInterface {

    @GET("tags?type=none")
    Completable sendEvent(@Query("ckt") String clientKeyType,
                     @Query("ck") String clientKey, @Query("id") String id);

    /**
     * Adds the boolean as the cd query parameter; RtbApiManager fills it from isRefreshDue.
     */
    @GET("tags?type=none")
    Completable sendEvent(@Query("ckt") String clientKeyType,
                     @Query("ck") String clientKey,
                     @Query("id") String id,
                     @Query("cd") boolean consentDate);
}
