/*
 * Declares one Retrofit POST to productInfo that sends a photo request body with a caller-supplied
 * Authorization header and emits the list of image models as a Single.
 */
package allo.ua.data.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import allo.ua.data.models.productCard.ProductImageModel;
import allo.ua.data.models.teldaTro.PhotoRequestModel;

import java.util.List;
import io.reactivex.rxjava3.core.Single;

/**
 * Retrofit API interface for product image requests.
 */
public interface ProductImageApi {

    /**
     * Content-Type is fixed to text/plain whatever converter serializes the body.
     */
    @Headers("Content-Type: text/plain")
    @POST("productInfo")
    Single<List<ProductImageModel>> getImage(
            @Header("Authorization") String authHeader,
            @Body PhotoRequestModel body);
}
