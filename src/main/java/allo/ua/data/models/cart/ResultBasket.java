/*
 * Holds a cart response read by Gson: the cart id, formatted subtotal, items, total quantity and
 * validation errors. Only id has an ORMLite column mapping. The cart id is normalised so that
 * unset, zero and default values are all kept as null.
 */
package allo.ua.data.models.cart;

import allo.ua.ui.checkout.models.ValidationError;

import app.prefs.AppPrefs;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResultBasket implements Serializable {
	@SerializedName("cart_id") private Long cartId;
	@SerializedName("sub_total_format") private String subTotalFormat;
	@SerializedName("items")
	private ArrayList<ProductAkaItem> items;
	@DatabaseField(columnName = "_id", generatedId = true)
	private int id;

	@SerializedName("summary_qty")
	private int summary_qty;

	@SerializedName("error_basket")
	private ValidationError error;

	@SerializedName("errors")
	private ArrayList<ValidationError> errors;

	/**
	 * A missing id comes back as AppPrefs.defaultId, never null. Because setCartId stores 0 as null, setting
	 * 0 reads back as AppPrefs.defaultId.
	 */
	public Long getCartId() {
		if (cartId == null) {
			return (long) AppPrefs.defaultId;
		} else {
			return cartId;
		}
	}

	public ValidationError getError() {
		return error;
	}

	/**
	 * Takes only the first entry of errors; the single error field is not consulted, and a null or
	 * empty list gives "".
	 */
	public String getErrorMessage() {
		return errors != null && !errors.isEmpty() ? errors.get(0).getMessage() : "";
	}

	public ArrayList<ValidationError> getErrors() {
		return errors;
	}

	public int getId() {
		return id;
	}

	public ArrayList<ProductAkaItem> getItems() {
		return items;
	}

	public String getSubTotalFormat() {
		return subTotalFormat;
	}

	public int getSummary_qty() {
		return summary_qty;
	}

	public void setCartId(Long cartId) {
		if (cartId == null || cartId == AppPrefs.defaultId || cartId == 0) {
			this.cartId = null;
		} else {
			this.cartId = cartId;
		}
	}

	public void setError(ValidationError error) {
		this.error = error;
	}

	/**
	 * An ArrayList argument picks this overload, which keeps the caller's list itself rather than
	 * a copy.
	 */
	public void setErrors(ArrayList<ValidationError> errors) {
		this.errors = errors;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Copies the list so later changes by the caller don't reach this object; a null argument
	 * makes the ArrayList constructor throw NullPointerException.
	 */
	public void setItems(ArrayList<ProductAkaItem> items) {
		this.items = new ArrayList<>(items);
	}

	public void setSubTotalFormat(String subTotalFormat) {
		this.subTotalFormat = subTotalFormat;
	}

	public void setSummary_qty(int summaryQty) {
		this.summary_qty = summaryQty;
	}

	/**
	 * Copies the list, unlike the ArrayList overload, and throws NullPointerException for a null
	 * argument.
	 */
	public void setErrors(List<ValidationError> errors) {
		this.errors = new ArrayList<>(errors);
	}
}
