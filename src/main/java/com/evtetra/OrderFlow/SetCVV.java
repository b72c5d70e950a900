/*
 * Reads the order products from the intent and takes the first as the order to finish. The
 * continue handler sends the code, then completes the order on the same session, then starts the
 * next screen; cancel just closes with a cancelled result.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;

/**
 * Asks for the card's security code when the order was refused for it, sends it and completes the
 * order, then shows the thank-you screen or the error screen.
 */
public class SetCVV extends QVCActivity {

	private Context cntx = null;
	private ArrayList<OrderProduct> aryOrderProduct = null;
	private OrderProduct op = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		cntx = this;
		setContentView(R.layout.cvv_dialog);
		Bundle extras = getIntent().getExtras();
		// Without this extra op stays null, so the continue handler throws inside its try and ends
		// on the error screen with no product number.
		if (extras != null && extras.containsKey("aryOrderProduct")) {
			aryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
			op = aryOrderProduct.get(0);
		}
		TextView tvCVVCardInfo = (TextView) findViewById(R.id.tvCVVCardInfo);
		if (extras != null && extras.getString("Card Type") != null)
			tvCVVCardInfo.setText(extras.getString("Card Type"));

		final EditText etCVV = (EditText) findViewById(R.id.etCVV);
		Button btnCVVContinue = (Button) findViewById(R.id.btnCVVContinue);
		btnCVVContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strCVV = etCVV.getText().toString().trim();
				// Checked after trimming: " 12 " becomes "12", length 2, so the field shows an
				// error and nothing is sent.
				if (strCVV.length() < 3) {
					etCVV.setError(getString(R.string.cvv_dialog_security_information));
					return;
				}
				try {
					OrderJSON oj = new OrderJSON();
					// The code is set on the session before the order is completed with that same
					// session id.
					oj.setCVV(cntx, strCVV, op.strSessionId);
					OrderData od = oj.completeOrder(cntx, op.strSessionId, null);
					Intent i;
					// Only response code "3003" leads to the confirmation; a null reply or any
					// other code goes to the error screen.
					if (od != null && "3003".equals(od.strResponseCode)) {
						op.strOrderNumber = od.strOrderNumber;
						op.strOrderTotal = od.strOrderTotal;
						op.strShippingAmount = od.strShippingAmount;
						op.strTotalTaxAmount = od.strTotalTaxAmount;
						op.strPaymentMethodDesc = od.strPaymentMethodDesc;
						op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
						op.strSessionId = od.strSessionId;
						GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;
						// Removing the first entry and appending op moves the updated product to
						// the end, e.g. [A, B] becomes [B, A'].
						aryOrderProduct.remove(0);
						aryOrderProduct.add(op);
						i = new Intent(cntx, LegacyOrderConfirmation.class);
						i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
					} else {
						i = new Intent(cntx, com.evtetra.support.Error.class);
						i.putExtra("PRODUCT_NBR", op.strProductNbr);
					}
					startActivity(i);
				} catch (Exception e) {
					Log.e(getLocalClassName(), "== btnCVVContinue == " + e);
					Intent err = new Intent(cntx, com.evtetra.support.Error.class);
					if (op != null)
						err.putExtra("PRODUCT_NBR", op.strProductNbr);
					startActivity(err);
				}
				// Runs after either screen is started, including after an exception, so every send
				// ends with RESULT_OK.
				setResult(RESULT_OK);
				finish();
			}
		});

		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}
}
