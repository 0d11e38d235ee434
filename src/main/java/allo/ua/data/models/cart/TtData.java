/*
 * Holds a Gson-mapped record of city, ERP and tt identifiers plus a shipping description and
 * method. The ids are boxed Longs, so a key missing from the JSON stays null instead of becoming
 * 0, and callers must check for null before unboxing.
 */
package allo.ua.data.models.cart;

import com.google.gson.annotations.SerializedName;

public class TtData
{
	@SerializedName("city_id")
	private Long cityId;

	@SerializedName("erp_id")
	private Long erpId;

	@SerializedName("tt_id")
	private Long ttId;

	@SerializedName("shipping_description")
	private String shippingDescription;

	@SerializedName("shipping_method")
	private String shippingMethod;

	public Long getCityId()
	{
		return cityId;
	}

	public Long getErpId()
	{
		return erpId;
	}

	public String getShippingDescription()
	{
		return shippingDescription;
	}

	public String getShippingMethod()
	{
		return shippingMethod;
	}

	public Long getTtId()
	{
		return ttId;
	}

	public void setCityId(Long cityId)
	{
		this.cityId = cityId;
	}

	public void setErpId(Long erpId)
	{
		this.erpId = erpId;
	}

	public void setShippingDescription(String shippingDescription)
	{
		this.shippingDescription = shippingDescription;
	}

	public void setShippingMethod(String shippingMethod)
	{
		this.shippingMethod = shippingMethod;
	}

	public void setTtId(Long ttId)
	{
		this.ttId = ttId;
	}
}
