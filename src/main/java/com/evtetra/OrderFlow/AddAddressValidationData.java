package com.evtetra.OrderFlow;

import android.widget.EditText;

/**
 * A server validation error for one field of the new-address form.
 */
public class AddAddressValidationData
	{
	public String fieldName;
	public EditText inputField;
	public String serverValidationErrorMessage;
	}
