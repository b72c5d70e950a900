package com.evtetra.OrderFlow;

import android.content.Intent;
import android.os.Bundle;

import com.evtetra.support.QVCActivity;

/**
 * The start of the checkout used while e-commerce is down: it hands the order (aryOrderProduct)
 * to the customer's information screen, whose result goes back to the screen that started it.
 */
public class Checkout extends QVCActivity {

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		Intent i = new Intent(this, YourInformation.class);
		i.putExtras(getIntent());
		i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(i);
		finish();
	}
}
