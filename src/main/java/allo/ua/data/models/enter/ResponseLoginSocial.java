/*
 * Models the response to a social login: a top-level customer, a result object and a message. The
 * result, EmailExistsResult, holds a success flag, its own customer and a list of AuthError
 * entries. Each AuthError has a code, a type, a message and a list of Additional records carrying
 * a resend timeout. Serialized names map these to keys such as result, errors, additional_data and
 * resend_timeout.
 */
package allo.ua.data.models.enter;

import allo.ua.data.models.BaseResponse;
import allo.ua.data.models.authentification.verifi_phone.CustomerVerification;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResponseLoginSocial extends BaseResponse {
    @SerializedName("customer")
    private CustomerVerification customer;
    @SerializedName("result")
    private EmailExistsResult result;
    /**
     * Package-private with no accessor in this class, so only code in the same package can read it
     * directly.
     */
    @SerializedName("message")
    String message;

    public CustomerVerification getCustomer() {
        return customer;
    }

    public EmailExistsResult getResult() {
        return result;
    }

    public void setCustomer(CustomerVerification customer) {
        this.customer = customer;
    }

    public void setResult(EmailExistsResult result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created without a ResponseLoginSocial instance.
     */
    public static class EmailExistsResult {

        /**
         * Not static, so each Additional instance is tied to an enclosing EmailExistsResult.
         */
        public class Additional {
            /**
             * A primitive int, so it reads 0 rather than null when never assigned.
             */
            @SerializedName("resend_timeout")
            private int resendTimeout;

            public int getResendTimeout() {
                return resendTimeout;
            }

            public void setResendTimeout(int resendTimeout) {
                this.resendTimeout = resendTimeout;
            }

            @Override
            public String toString() {
                return "Additional{" +
                        "resendTimeout=" + resendTimeout +
                        '}';
            }
        }

        /**
         * Static, so it can be created on its own through the four-argument constructor.
         */
        public static class AuthError {
            @SerializedName("code")
            private int code;

            @SerializedName("type")
            private String type;

            @SerializedName("message")
            private String message;

            /**
             * Read from the key additional_data; a null list shows as null in toString through
             * string concatenation.
             */
            @SerializedName("additional_data")
            private List<Additional> additional;

            public AuthError(int code, String type, String message, List<Additional> additional) {
                this.code = code;
                this.type = type;
                this.message = message;
                this.additional = additional;
            }

            public List<Additional> getAdditional() {
                return additional;
            }

            public int getCode() {
                return code;
            }

            public String getMessage() {
                return message;
            }

            public String getType() {
                return type;
            }

            public void setAdditional(List<Additional> additional) {
                this.additional = additional;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return "AuthError{" +
                        "code=" + code +
                        ", type='" + type + '\'' +
                        ", message='" + message + '\'' +
                        ", additional=" + additional +
                        '}';
            }
        }

        /**
         * A second customer slot, separate from the one on ResponseLoginSocial; each is set and
         * read independently.
         */
        @SerializedName("customer")
        private CustomerVerification customer;

        @SerializedName("success")
        private boolean success;

        /**
         * May be null, which toString handles separately.
         */
        @SerializedName("errors")
        private List<AuthError> errors;

        public CustomerVerification getCustomer() {
            return customer;
        }

        public List<AuthError> getErrors() {
            return errors;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setCustomer(CustomerVerification customer) {
            this.customer = customer;
        }

        public void setErrors(List<AuthError> errors) {
            this.errors = errors;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        @Override
        public String toString() {
            // Substitutes the text "is null" for a missing errors list, while a null customer
            // prints as null through concatenation.
            String errorStr = errors != null ? errors.toString() : "is null";
            return "EmailExistsResult:" +
                    " success - " + success +
                    ", errors list - " + errorStr +
                    ", customer - " + customer;
        }
    }
}
