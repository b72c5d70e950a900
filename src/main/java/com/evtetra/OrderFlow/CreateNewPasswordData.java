package com.evtetra.OrderFlow;

/**
 * Class would contain the Create New Password details
 */
public class CreateNewPasswordData {

	public String ResponseCode = "";
	public String ResponseCodeText = "";
	public String ResponseCodeDescription = "";
}
