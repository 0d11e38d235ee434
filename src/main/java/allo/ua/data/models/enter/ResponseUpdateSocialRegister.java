/*
 * Holds the customer returned after updating a social registration, in addition to the
 * BaseResponse fields; it is read only through getCustomer.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.Customer;

public class ResponseUpdateSocialRegister extends BaseResponse{
    private Customer customer;

    public Customer getCustomer() {
        return customer;
    }
}
