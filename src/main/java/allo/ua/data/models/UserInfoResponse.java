/*
 * Reply type adding no fields of its own, so Gson fills only what BaseResponse declares.
 */
package allo.ua.data.models;

public class UserInfoResponse extends BaseResponse
{

}
