/*
 * Identifies the referring product, its index and the relationship type; the constructor replaces
 * every default, including index "0".
 */
package com.evtetra.OrderFlow;

public class ProductReferral 
{
	public String ReferringProductNumber = "";
	public String ReferringProductIndex = "0";
	public String ReferringRelationshipType = "";

	public ProductReferral(String pn, String pi, String rt) 
	{
		this.ReferringProductNumber = pn;
		this.ReferringProductIndex = pi;
		this.ReferringRelationshipType = rt;
	}

}
