package allo.ua.data.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface RtbApiInterface {

    @GET("tags?type=none")
    pd.b_2 sendEvent(@Query("ckt") String clientKeyType,
                     @Query("ck") String clientKey, @Query("id") String idType);

    /**
     * This is the same endpoint as above plus the cd flag, which Retrofit sends as "true" or
     * "false".
     */
    @GET("tags?type=none")
    pd.b_2 sendEvent(@Query("ckt") String clientKeyType,
                     @Query("ck") String clientKey,
                     @Query("id") String idType,
                     @Query("cd") boolean consentDate);
}
