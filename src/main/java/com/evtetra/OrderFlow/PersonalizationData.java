/*
 * Personalization values for one cart item; every string starts empty rather than null.
 */
package com.evtetra.OrderFlow;

public class PersonalizationData {

	public String	TemplateName = "";
	public String	PersonalInfo = "";
	public String	StatusCode = "";
	public String	OrderItemId = "";
	public String	PersonalDate = "";
	public boolean	IsPersonalized = false;
}
