/*
 * Retrofit interface for form-service calls in which every method takes its full endpoint per call
 * through @Url instead of relying on the Retrofit base URL. Six of the seven methods POST a
 * String-to-Object map that the configured converter serializes, and each emits one typed response
 * as a Single.
 */
package allo.ua.data.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import allo.ua.data.models.teldaTro.AddTTNTeldaTroResponse;
import allo.ua.data.models.teldaTro.DuplicateOrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.FormServiceStatusResponse;
import allo.ua.data.models.teldaTro.OrdersTeldaTroResponse;
import allo.ua.data.models.teldaTro.SaveTeldaTroResponse;
import allo.ua.data.models.teldaTro.TeldaTroTokenResponse;
import allo.ua.data.models.teldaTro.UserServiceRequestsResponse;

import java.util.Map;
import io.reactivex.rxjava3.core.Single;

public interface ServiceApiInterface {

    @POST
    Single<AddTTNTeldaTroResponse> addTTNTeldaTro(@Url String url, @Body Map<String, Object> data);

    @POST
    Single<DuplicateOrdersTeldaTroResponse> duplicateOrdersTeldaTro(@Url String url, @Body Map<String, Object> data);

    /**
     * Sends no body: docNumber travels as a query parameter on the POST, and the caller supplies
     * the Authorization header.
     */
    @POST
    Single<FormServiceStatusResponse> getFormServiceStatus(@Url String url, @Header("Authorization") String auth,
                                                         @Query("docNumber") String docNumber);
    @POST
    Single<OrdersTeldaTroResponse> getOrdersTeldaTro(@Url String url, @Body Map<String, Object> data);

    @POST
    Single<UserServiceRequestsResponse> getUserServiceRequests(@Url String url, @Body Map<String, Object> data);

    @POST
    Single<SaveTeldaTroResponse> saveTeldaTro(@Url String url, @Body Map<String, Object> data);

    /**
     * Content-Type is passed per call as a header rather than fixed by an annotation.
     */
    @POST
    Single<TeldaTroTokenResponse> teldaTroTokenRequest(
            @Url String url, @Header("Content-Type") String contentType, @Body Map<String, Object> data);
}
