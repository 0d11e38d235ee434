/*
 * Holds the message text of a restore response alongside the BaseResponse fields.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseResponse;

public class ResponseRestore extends BaseResponse{
    private String message;

    public String getMessage() {
        return message;
    }
}
