package com.evtetra.OrderFlow;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * A contact picked from the phone's contacts: its name, photo and postal addresses.
 */
public class ContactData
	{
	public String DisplayName = "";
	public Bitmap Photo = null;
	public ArrayList<ContactAddressData> addresses = new ArrayList<ContactAddressData>();

	public ContactData(Context ctx)
		{
		}
	}
