/*
 * Declares only the token POST, so TeldaTroApi can bind it to a Retrofit client without the
 * AuthInterceptor that the form calls use.
 */
package allo.ua.data.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

import allo.ua.data.models.teldaTro.TeldaTroTokenResponse;

import java.util.Map;
import io.reactivex.rxjava3.core.Single;

public interface ServiceRefreshApiInterface {

    @POST
    Single<TeldaTroTokenResponse> teldaTroTokenRequest(
            @Url String url, @Header("Content-Type") String contentType, @Body Map<String, Object> data);
}
