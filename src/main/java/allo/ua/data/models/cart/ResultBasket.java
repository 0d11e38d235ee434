package allo.ua.data.models.cart;

import allo.ua.ui.checkout.models.BasketError;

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
	private BasketError error;

	@SerializedName("errors")
	private ArrayList<BasketError> errors;

	/**
	 * A missing id comes back as u9.c_2.t, never null. Because setCartId stores 0 as null, setting
	 * 0 reads back as u9.c_2.t.
	 */
	public Long getCartId() {
		if (cartId == null) {
			return (long) u9.c_2.t;
		} else {
			return cartId;
		}
	}

	public BasketError getError() {
		return error;
	}

	/**
	 * Returns the first error's message, or an empty string when there are none.
	 */
	public String getErrorMessage() {
		return errors != null && !errors.isEmpty() ? errors.get(0).getMessage() : "";
	}

	public ArrayList<BasketError> getErrors() {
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
		if (cartId == u9.c_2.t || cartId == 0) {
			this.cartId = null;
		} else {
			this.cartId = cartId;
		}
	}

	public void setError(BasketError error) {
		this.error = error;
	}

	public void setErrors(ArrayList<BasketError> errors) {
		this.errors = errors;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setItems(ArrayList<ProductAkaItem> items) {
		// A copy is stored, so later changes to the caller's list are not seen; null throws.
		this.items = new ArrayList<>(items);
	}

	public void setSubTotalFormat(String subTotalFormat) {
		this.subTotalFormat = subTotalFormat;
	}

	public void setSummary_qty(int summaryQty) {
		this.summary_qty = summaryQty;
	}

	/**
	 * This overload copies the list, while the ArrayList overload keeps the caller's instance; a
	 * null argument throws here.
	 */
	public void setErrors(List<BasketError> errors) {
		this.errors = new ArrayList<>(errors);
	}
}
