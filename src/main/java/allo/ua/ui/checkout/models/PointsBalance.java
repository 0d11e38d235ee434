/*
 * Holds a loyalty points balance and the server's points-amount errors, each a ServerMessage under
 * its own JSON key. Each public error getter returns that message's text. It returns null when
 * either the errors block or that particular error is absent, so the UI can test each rule
 * separately.
 */
package allo.ua.ui.checkout.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PointsBalance implements Serializable {
    @SerializedName("points_available")
    private Double pointsAvailable;

    @SerializedName("errors")
    private PointsErrors errors;

    /**
     * Calls the static accessor twice, once to test the message for null and once to read its
     * text.
     */
    public String getExceedError() {
        return errors != null && PointsErrors.getExceedError(errors) != null ? PointsErrors.getExceedError(errors).getMessage() : null;
    }

    public String getNotEnoughBalanceError() {
        return errors != null && PointsErrors.getNotEnoughBalanceError(errors) != null ? PointsErrors.getNotEnoughBalanceError(errors).getMessage() : null;
    }

    public String getTooLittleError() {
        return errors != null && PointsErrors.getTooLittleError(errors) != null ? PointsErrors.getTooLittleError(errors).getMessage() : null;
    }

    public String getMultipleOfError() {
        return errors != null && PointsErrors.getMultipleOfError(errors) != null ? PointsErrors.getMultipleOfError(errors).getMessage() : null;
    }

    /**
     * Missing points count as 0.0, so this getter never returns null.
     */
    public Double getPointsAvailable() {
        return pointsAvailable != null ? pointsAvailable : 0.0;
    }

    public class PointsErrors implements Serializable {
        /**
         * The number-format error is parsed under its own key but has no getter in the outer
         * class.
         */
        @SerializedName("tsg_error_points_amount_shot_be_number")
        private ServerMessage numberError;

        @SerializedName("tsg_error_points_amount_is_too_little")
        private ServerMessage tooLittleError;

        @SerializedName("tsg_error_points_amount_is_multiple_of")
        private ServerMessage multipleOfError;

        @SerializedName("not_enough_balance")
        private ServerMessage notEnoughBalanceError;

        @SerializedName("tsg_error_points_amount_is_exceed")
        private ServerMessage exceedError;

        /**
         * Static accessors give the outer class the private fields. The outer getters check errors
         * for null before calling any of them.
         */
        static ServerMessage getNotEnoughBalanceError(PointsErrors errors) {
            return errors.notEnoughBalanceError;
        }

        static ServerMessage getExceedError(PointsErrors errors) {
            return errors.exceedError;
        }

        static ServerMessage getMultipleOfError(PointsErrors errors) {
            return errors.multipleOfError;
        }

        static ServerMessage getTooLittleError(PointsErrors errors) {
            return errors.tooLittleError;
        }
    }
}
