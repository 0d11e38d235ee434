/*
 * Carries a customer id with the current and new password for a password change. All three are
 * passed to the single constructor and can be read or replaced through plain getters and setters.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseRequest;

public class RequestChangePassword extends BaseRequest {
    private String customer_id;
    private String current_password;
    private String new_password;

    /**
     * There is no no-argument constructor, so every instance starts with all three values as
     * given, including any nulls.
     */
    public RequestChangePassword(String customer_id, String current_password, String new_password) {
        this.customer_id = customer_id;
        this.current_password = current_password;
        this.new_password = new_password;
    }

    public String getCurrent_password() {
        return current_password;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setCurrent_password(String current_password) {
        this.current_password = current_password;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
