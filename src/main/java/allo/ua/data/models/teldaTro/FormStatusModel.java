/*
 * Wraps a single ReturnStatusModel that is set at construction and can be replaced later through
 * setStatus, with null accepted either way.
 */
package allo.ua.data.models.teldaTro;

import status.ReturnStatusModel;

public class FormStatusModel {
    private ReturnStatusModel status;

    public FormStatusModel(ReturnStatusModel status) {
        this.status = status;
    }

    public ReturnStatusModel getStatus() {
        return status;
    }

    public void setStatus(ReturnStatusModel status) {
        this.status = status;
    }
}
