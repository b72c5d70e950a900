/*
 * Holds one product line for an order: identifiers, colour and size codes, quantity, status,
 * description and personalization values, each read and written through plain getters and setters.
 * Instances start either empty or from a service contract, and only getSizeCode changes a value on
 * the way out.
 */
package com.evtetra.ProductDetail;

import com.evtetra.ServiceContracts.ServiceContract;

public class ProductData
{
	private boolean			isEdit					= false;
	private String			orderLineItemId			= "";
	private String			productNumber			= "";
	private String			itemNumber				= "";
	private String			colorCode				= "";
	private String			sizeCode				= "";
	private String			quantity				= "";
	private String			statusCode				= "";
	private String			description				= "";
	private String			personalizationData		= "";
	/**
	 * Left null by both constructors until its setter is called, unlike the String fields above,
	 * which start as "".
	 */
	private String			personalizationDate;
	private String			personalizationTemplateName;

	public ProductData()
	{
		this.productNumber = "";
		this.itemNumber = "";
		this.colorCode = "";
		this.sizeCode = "";
		this.quantity = "";
		this.statusCode = "";
		this.description = "";
		this.personalizationData = "";
	}

	/**
	 * Copies product number, item number and short description from the contract and fills the
	 * rest with fixed defaults: "000" colour and size, quantity "1". isEdit and orderLineItemId
	 * keep their field defaults.
	 */
	public ProductData(ServiceContract sf)
	{
		this.productNumber = sf.ProductNbr;
		this.itemNumber = sf.ItemNumber;
		this.colorCode = "000";
		this.sizeCode = "000";
		this.quantity = "1";
		this.statusCode = "";
		this.description = sf.ShortDesc;
		this.personalizationData = "";
	}

	public boolean isEdit()
	{
		return isEdit;
	}

	public void setEdit(boolean isEdit)
	{
		this.isEdit = isEdit;
	}

	public String getOrderLineItemId()
	{
		return orderLineItemId;
	}

	public void setOrderLineItemId(String orderLineItemId)
	{
		this.orderLineItemId = orderLineItemId;
	}

	public String getProductNumber()
	{
		return productNumber;
	}

	public void setProductNumber(String productNumber)
	{
		this.productNumber = productNumber;
	}

	public String getItemNumber()
	{
		return itemNumber;
	}

	public void setItemNumber(String itemNumber)
	{
		this.itemNumber = itemNumber;
	}

	public String getColorCode()
	{
		return colorCode;
	}

	public void setColorCode(String colorCode)
	{
		this.colorCode = colorCode;
	}

	public String getSizeCode()
	{
		// Both a real null and the literal text "null" come back as "000", so callers always get a
		// code string. For example, after setSizeCode("null") this returns "000".
		if (this.sizeCode == null || this.sizeCode.equals("null"))
		{
			return "000";
		}
		return sizeCode;
	}

	public void setSizeCode(String sizeCode)
	{
		this.sizeCode = sizeCode;
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public String getStatusCode()
	{
		return statusCode;
	}

	public void setStatusCode(String statusCode)
	{
		this.statusCode = statusCode;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}
	
	public void setPersonalizationData(String personalizationData)
	{
		this.personalizationData = personalizationData;
	}
	
	public void setPersonalizationDate(String personalizationDate)
	{
		this.personalizationDate = personalizationDate;
	}
	
	public void setPersonalizationTemplateName(String personalizationTemplateName)
	{
		this.personalizationTemplateName = personalizationTemplateName;
	}
	
	public String getPersonalizationData()
	{
		return personalizationData;
	}
	
	public String getPersonalizationDate()
	{
		return personalizationDate;
	}
	
	public String getPersonalizationTemplateName()
	{
		return personalizationTemplateName;
	}
}
