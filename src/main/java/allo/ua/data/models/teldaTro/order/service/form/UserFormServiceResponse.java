/*
 * Maps one form row from the grid's rowset. Gson reads each listed JSON key into a
 * DataServiceResponse, so every column arrives as that shared wrapper rather than as a raw value.
 * A key missing from the row leaves its field null, so readers must check each field first.
 */
package allo.ua.data.models.teldaTro.order.service.form;

import com.google.gson.annotations.SerializedName;

import allo.ua.data.models.teldaTro.order.service.DataServiceResponse;

public class UserFormServiceResponse {

    /**
     * Mapping uses only these exact keys, numeric suffixes included; the Java field names play no
     * part in it.
     */
    @SerializedName("mnUniqueKeyID02_22")
    public DataServiceResponse serviceFormNumberResponse;

    @SerializedName("dtGenDateField_23")
    public DataServiceResponse serviceFormDateResponse;

    @SerializedName("mnOrderNumber_24")
    public DataServiceResponse orderNumberResponse;

    @SerializedName("sOrTy_25")
    public DataServiceResponse serviceFormTypeResponse;

    @SerializedName("sOrderCo_26")
    public DataServiceResponse serviceFormCompanyNumberResponse;

    @SerializedName("mnShortItemNo_27")
    public DataServiceResponse serviceFormCodeProductResponse;

    @SerializedName("sDescription_28")
    public DataServiceResponse serviceFormProductNameResponse;

    @SerializedName("sAlpha11_29")
    public DataServiceResponse serviceFormNumberReturnResponse;

    @SerializedName("mnTotalQtyAccepted_30")
    public DataServiceResponse serviceFormNumberTTNResponse;

}
