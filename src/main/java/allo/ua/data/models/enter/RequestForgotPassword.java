package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;

/**
 * Body of the typed forgot-password request.
 */
public class RequestForgotPassword extends BaseRequest {
}
