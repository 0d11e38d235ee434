/*
 * Represents one cart line item that Gson reads from JSON and ORMLite stores as a table row.
 * Several fields carry only one of the two mappings, and some JSON keys differ from their column
 * names. An item is built empty (item id -1, count 1) or copied from a ProductCard or Product.
 * Equality and hashCode use the product id, the package fields and, unless switched off, the item
 * id. Totals multiply a price by the count, and the maximum quantity is capped by an attached
 * sub-product.
 */
package allo.ua.data.models.cart;

import allo.ua.data.models.credit.response.ErrorInItem;
import allo.ua.data.models.productCard.Product;
import allo.ua.data.models.productCard.ProductCard;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProductFromBasket implements Serializable {

	@SerializedName(value = "category_id")
	@DatabaseField(columnName = "category_id")
	protected int categoryId;

	@DatabaseField(columnName = "discount")
	@SerializedName(value = "discount")
	protected double discount;

	@SerializedName(value = "gift_notification")
	@DatabaseField(columnName = "gift_notification")
	protected String giftNotification;

	/**
	 * ORMLite generates this key on insert; it has no JSON mapping.
	 */
	@DatabaseField(columnName = "_id", generatedId = true)
	private int id;

	/**
	 * isProductSet() works out its answer from packageId and subProduct rather than reading this
	 * stored column.
	 */
	@DatabaseField(columnName = "is_product_set")
	protected boolean isProductSet;

	@DatabaseField(columnName = "is_temporary")
	protected boolean isTemporery;

	@SerializedName(value = "max_qty")
	@DatabaseField(columnName = "max_qty")
	protected int maxQty;

	@SerializedName(value = "package_with")
	@DatabaseField(columnName = "package_with")
	protected int packageWith;

	@SerializedName(value = "parent_item_id")
	@DatabaseField(columnName = "parent_item_id")
	protected int parentItemId;

	@DatabaseField(columnName = "sku")
	protected String sku;

	/**
	 * Kept as an int where 1 means gift: getIsGift tests for exactly 1, and setIsGift writes 1 or
	 * 0.
	 */
	@SerializedName(value = "is_gift")
	@DatabaseField(columnName = "is_gift")
	protected int isGift = 0;

	@SerializedName(value = "package_id")
	@DatabaseField(columnName = "package_id")
	protected int packageId = 0;

	/**
	 * The JSON key need_show_price_for_checkout is stored in the show_old_price column; it
	 * switches the old price in or out of the checkout totals.
	 */
	@SerializedName(value = "need_show_price_for_checkout")
	@DatabaseField(columnName = "show_old_price")
	protected boolean needToShowOldPrice = true;

	/**
	 * Decides whether itemId takes part in equals and hashCode; only this object's own flag is
	 * read during a comparison.
	 */
	protected boolean isItemIdUsesInEquals = true;

	/**
	 * When set, this caps getMaxQty, and isProductSet() needs it to be non-null.
	 */
	protected ProductFromBasket subProduct = null;

	@SerializedName(value = "item_id")
	@DatabaseField(columnName = "item_id")
	protected int itemId;

	/**
	 * The JSON "qty" value is stored in the count_items column and multiplies every summary price.
	 */
	@SerializedName(value = "qty")
	@DatabaseField(columnName = "count_items")
	protected int productCount;

	/**
	 * The JSON key product_id maps to the entity_id column.
	 */
	@DatabaseField(columnName = "entity_id")
	@SerializedName(value = "product_id")
	protected int productId;

	@SerializedName(value = "name")
	@DatabaseField(columnName = "name")
	protected String name;

	@SerializedName(value = "image")
	@DatabaseField(columnName = "thumbnail")
	protected String thumbnail;

	@SerializedName(value = "price")
	@DatabaseField(columnName = "price")
	protected double price;

	@SerializedName(value = "old_price")
	@DatabaseField(columnName = "old_price")
	protected double oldPrice;

	/**
	 * Starts empty; addGift appends to this list, while setProductGifts replaces the list
	 * reference entirely.
	 */
	private ArrayList<ProductFromBasket> productGifts = new ArrayList<>();

	/**
	 * setErrors can replace this with null, which getMostPriorityError handles by returning an
	 * empty string.
	 */
	private List<ErrorInItem> error = new ArrayList<>();

	public ProductFromBasket() {
		itemId = -1;
		this.productCount = 1;
	}

	/**
	 * Copies only id, name, thumbnail and prices; itemId and productCount keep the int default 0,
	 * so summary totals stay 0 until setProductCount is called.
	 */
	public ProductFromBasket(ProductCard productCard) {
		this.productId = productCard.getProductId();
		this.name = productCard.getName();
		this.thumbnail = productCard.getThumbnailUrl();
		this.price = productCard.getPrice();
		this.oldPrice = productCard.getOldPrice();
	}

	public ProductFromBasket(Product product) {
		this.productId = product.getProductId();
		this.name = product.getName();
		this.thumbnail = product.getThumbnailUrl();
		this.price = product.getPrice();
		this.oldPrice = product.getOldPrice();
	}


	public void addGift(ProductFromBasket product) {
		productGifts.add(product);
	}

	/**
	 * Against another ProductFromBasket it compares productId, itemId (only while this object's
	 * flag is on), packageWith and packageId; against a Product it compares only productId and
	 * packageId.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof ProductFromBasket) {
			ProductFromBasket product = (ProductFromBasket) obj;
			if (getProductId() != product.getProductId()) {
				return false;
			}

			if (isItemIdUsesInEquals && getItemId() != product.getItemId()) {
				return false;
			}

			if (getPackageWith() != product.getPackageWith()) {
				return false;
			}

			if (getPackageId() != product.getPackageId()) {
				return false;
			}
			return true;
		} else if (obj instanceof Product) {
			Product product = (Product) obj;
			if (getProductId() != product.getProductId()) {
				return false;
			}

			return getPackageId() == product.getPackageId();

		} else {
			return false;
		}
	}

	public int getCategoryId() {
		return categoryId;
	}

	public double getDiscount() {
		return discount;
	}

	public String getGiftNotification() {
		return giftNotification;
	}

	public boolean getIsGift() {
		return isGift == 1;
	}

	public int getItemId() {
		return itemId;
	}

	/**
	 * Returns the smaller of this limit and the sub-product's limit: own 10 with sub 3 gives 3,
	 * while own 10 with sub 12 gives 10.
	 */
	public int getMaxQty() {
		if (subProduct != null && subProduct.getMaxQty() < this.maxQty) {
			return subProduct.getMaxQty();
		} else {
			return this.maxQty;
		}
	}

	/**
	 * Sorts the held list in place by descending priority and returns the top message; for
	 * priorities 1, 5, 3 the message with 5 wins. A list passed to setErrors is reordered as a
	 * result.
	 */
	public String getMostPriorityError() {
		StringBuilder builder = new StringBuilder();
		if (error == null || error.isEmpty()) {
			return builder.toString();
		}
		Collections.sort(error, (o1, o2) -> o1.getPriority() == o2.getPriority()
				? 0
				: (o1.getPriority() < o2.getPriority() ? 1 : -1));
		return builder.append(error.get(0).getErrorMessage()).toString();
	}

	public String getName() {
		return name;
	}

	public double getOldPrice() {
		return oldPrice;
	}

	public int getPackageId() {
		return packageId;
	}

	public int getPackageWith() {
		return packageWith;
	}

	public int getParentItemId() {
		return parentItemId;
	}

	public double getPrice() {
		return this.price;
	}

	public int getProductCount() {
		return productCount;
	}

	public ArrayList<ProductFromBasket> getProductGifts() {
		return productGifts;
	}

	public int getProductId() {
		return productId;
	}

	public String getSku() {
		return sku;
	}

	public ProductFromBasket getSubProduct() {
		return subProduct;
	}

	/**
	 * Gifts count as 0; otherwise oldPrice 150.0 with count 2 gives 300.0.
	 */
	public double getSummaryOldPrice() {
		return getIsGift() ? 0 : oldPrice * productCount;
	}

	/**
	 * Like getSummaryOldPrice, but it also returns 0 when the old price should not be shown at
	 * checkout.
	 */
	public double getSummaryOldPriceCheckout() {
		return getIsGift() || !needToShowOldPrice ? 0 : oldPrice * productCount;
	}

	public double getSummaryPrice() {
		return getIsGift() ? 0 : price * productCount;
	}

	/**
	 * Does not zero gifts: with needToShowOldPrice false, oldPrice 120 and price 100 at count 2
	 * give 240, while oldPrice 0 falls back to price and gives 200.
	 */
	public double getSummaryPriceForItem() {
		return (!needToShowOldPrice && oldPrice > 0 ? oldPrice : price) * productCount;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	/**
	 * Combines the same fields as equals, so changing them or the flag while the object sits in a
	 * hash-based collection alters its bucket.
	 */
	@Override
	public int hashCode() {
		int hash = getProductId();
		if (isItemIdUsesInEquals) {
			hash = 31 * hash + getItemId();
		}
		hash = 31 * hash + getPackageWith();
		hash = 31 * hash + getPackageId();
		return hash;
	}

	public boolean isItemIdUsesInEquals() {
		return isItemIdUsesInEquals;
	}

	public boolean isNeedToShowOldPrice() {
		return needToShowOldPrice;
	}

	/**
	 * True only when packageId is neither 0 nor 4 and a sub-product is attached.
	 */
	public boolean isProductSet() {
		return packageId != 0 && packageId != 4 && getSubProduct() != null;
	}

	public boolean isTemporery() {
		return isTemporery;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setErrors(List<ErrorInItem> error) {
		this.error = error;
	}

	public void setGiftNotification(String giftNotification) {
		this.giftNotification = giftNotification;
	}

	public void setIsGift(boolean gift) {
		this.isGift = gift ? 1 : 0;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	/**
	 * Changes the result of both equals and hashCode from this point on.
	 */
	public void setItemIdUsesInEquals(boolean itemIdUsesInEquals) {
		isItemIdUsesInEquals = itemIdUsesInEquals;
	}

	public void setMaxQty(int maxQty) {
		this.maxQty = maxQty;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOldPrice(double oldPrice) {
		this.oldPrice = oldPrice;
	}

	public void setPackageId(int packageId) {
		this.packageId = packageId;
	}

	public void setPackageWith(int packageWith) {
		this.packageWith = packageWith;
	}

	public void setParentItemId(int parentItemId) {
		this.parentItemId = parentItemId;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setProductCount(int productCount) {
		this.productCount = productCount;
	}

	public void setProductGifts(ArrayList<ProductFromBasket> productGifts) {
		this.productGifts = productGifts;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setSku(String sku) {
		this.sku = sku;
	}

	public void setSubProduct(ProductFromBasket subProduct) {
		this.subProduct = subProduct;
	}

	public void setTemporery(boolean temporery) {
		isTemporery = temporery;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
