package allo.ua.data.models;

/**
 * Answer to the session-extension request; only its status is read.
 */
public class ExtendSession extends BaseResponse {
}
