/*
 * Common envelope for API responses, mapping success, error, code, errorCode, exclude_adults and
 * breadcrumbs from JSON, plus adultForbiddenResult, which has its own setter. The raw error is
 * kept as a JsonElement so getError can accept either a plain string or an object with a message
 * member. equals and hashCode use the same seven fields, so two responses are equal only when
 * every one of them matches, including adultForbiddenResult.
 */
package allo.ua.data.models;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;
import com.google.gson.annotations.SerializedName;

public class BaseResponse implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("error")
    private JsonElement error;
    @SerializedName("code")
    private int code;
    @SerializedName("errorCode")
    private int errorCode;

    /**
     * Boxed Boolean so a missing exclude_adults key stays null and can be told apart from an
     * explicit false.
     */
    @SerializedName("exclude_adults")
    private Boolean excludeAdults;

    @SerializedName("breadcrumbs")
    private List<BreadcrumbsModel> breadcrumbsList;

    private boolean adultForbiddenResult;

    public boolean isSuccess() {
        return success;
    }

    public List<BreadcrumbsModel> getBreadcrumbsList() {
        return breadcrumbsList;
    }

    public int getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Boolean getExcludeAdults() {
        return excludeAdults;
    }

    /**
     * True only when breadcrumbs is present and non-empty; a null list and an empty list both give
     * false.
     */
    public boolean hasBreadcrumbsList() {
        return breadcrumbsList != null && !breadcrumbsList.isEmpty();
    }

    public void setAdultForbiddenResult(boolean adultForbiddenResult) {
        this.adultForbiddenResult = adultForbiddenResult;
    }

    public boolean isAdultForbiddenResult() {
        return adultForbiddenResult;
    }

    public void setBreadcrumbsList(List<BreadcrumbsModel> breadcrumbsList) {
        this.breadcrumbsList = breadcrumbsList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExcludeAdults(Boolean excludeAdults) {
        this.excludeAdults = excludeAdults;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setError(JsonElement error) {
        this.error = error;
    }

    /**
     * Returns null when no error element was set, the text itself for a primitive such as "x", and
     * the message member for an object such as {"message":"x"}. Any other element kind, such as an
     * array, gives an empty string. An object needs a message member, or getAsString is called on
     * null.
     */
    public String getError() {

        if (error != null) {
            if (error.isJsonPrimitive()) return error.getAsString();
            else if (error.isJsonObject()) {
                return error.getAsJsonObject().get("message").getAsString();
            } else return "";
        }

        return null;

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseResponse that = (BaseResponse) o;
        return success == that.success && code == that.code && errorCode == that.errorCode &&
                adultForbiddenResult == that.adultForbiddenResult &&
                Objects.equals(error, that.error) &&
                Objects.equals(breadcrumbsList, that.breadcrumbsList) &&
                Objects.equals(excludeAdults, that.excludeAdults);
    }

    @Override
    public int hashCode() {
        return Objects.hash(success, error, code, breadcrumbsList, excludeAdults, errorCode, adultForbiddenResult);
    }
}
