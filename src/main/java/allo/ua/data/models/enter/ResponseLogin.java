/*
 * Holds the customer from a login response on top of the BaseResponse fields; getCustomer returns
 * null when no customer was set.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.Customer;

public class ResponseLogin extends BaseResponse{
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }

}
