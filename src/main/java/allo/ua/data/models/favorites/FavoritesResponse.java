/*
 * Empty subclass of BaseResponse whose only member is a public no-argument constructor.
 */
package allo.ua.data.models.favorites;

import allo.ua.data.models.BaseResponse;

public class FavoritesResponse extends BaseResponse {

    public FavoritesResponse() {
    }

}
