package allo.ua.data.models.cart;

import rm.c_2;

/**
 * Holds values only and has no defaults. The ids are boxed Long and may be null, so check them
 * before unboxing or doing arithmetic.
 */
public class TtData
{
	@c_2("city_id")
	private Long cityId;

	@c_2("erp_id")
	private Long erpId;

	@c_2("tt_id")
	private Long ttId;

	@c_2("shipping_description")
	private String shippingDescription;

	@c_2("shipping_method")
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
