package status;

/**
 * Status of a service (repair/return) request, by the status code the service API sends.
 * getForStatus never returns null: an unknown code, or a failed request, reads as STATUS_ERROR.
 */
public enum ReturnStatusModel {
    PRODUCT_IN_SERVICE(1, "The product is being serviced"),
    PRODUCT_RETURN(2, "The product is ready to be returned"),
    STATUS_ERROR(4, "The request status is not available");

    public final int status;
    public final String description;

    ReturnStatusModel(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public static ReturnStatusModel getForStatus(int status) {
        for (ReturnStatusModel model : values()) {
            if (model.status == status) {
                return model;
            }
        }
        return STATUS_ERROR;
    }
}
