/*
 * Shows a wait-list confirmation prompt and, on Yes, sends the order list into Checkout, opens
 * ECommercePelmeza for a single item, or hands a YES answer back to the caller. The choice follows
 * the same intent flags as the auto-delivery prompt. The first entry of the aryOrderProduct extra
 * is the product acted on. GlobalCommon.iActivityToReturnTo links the screens: the Checkout path
 * sets it to NAV_RETURNTOWAITLIST, and onActivityResult closes this screen only once a child has
 * changed it.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmWaitList extends QVCActivity {

    private Context cntx = null;
    private ArrayList<OrderProduct> aryOrderProduct = null;
    /**
     * Taken from aryOrderProduct.get(0), so it is the same object the list holds.
     */
    private OrderProduct op = null;
    private boolean bFromProdDetail = false;
    private boolean bFromCart = false;
    private boolean isSingleItemPelmeZa = false;

    /**
     * Example: Yes sets the target to NAV_RETURNTOWAITLIST and starts Checkout. If Checkout
     * returns with the target still at that value, this screen stays open for another answer. If
     * the target was changed in the meantime, it finishes with RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOWAITLIST) {
         /*--- this is used to pass the data to parent activity ---*/
            setResult(RESULT_OK);
            finish();
        }
    }/* onActivityResult */

    /**
     * Event handler for activity initial loading
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            cntx = this;
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("pi", "ConfirmWaitList");
            CoreMetrics.talkToCoreMetrics(3, hmParams);

            setContentView(R.layout.orderconfirmwaitlist);
            Intent iOrderSignin = getIntent();
            Bundle extras = iOrderSignin.getExtras();
		       /*--- get the aryOrderProduct passed over from the parent activity ---*/
            if (extras != null && extras.containsKey("aryOrderProduct")) {
                aryOrderProduct = extras
                        .getParcelableArrayList("aryOrderProduct");
                // Only the first product is read, and later entries just travel along in the list.
                op = aryOrderProduct.get(0);
            }

		      /*--- get the call from where check ---*/
            if (extras != null && extras.containsKey("DETAIL_VIEW")) {
                String strFromProdDetail = extras.getString("DETAIL_VIEW");
                if (strFromProdDetail.equalsIgnoreCase("DETAIL_VIEW"))
                    bFromProdDetail = true;
            }

		      /*--- get the call from where check ---*/
            if (extras != null && extras.containsKey("SINGLE_ITEM_PELMEZA")) {
                String strFromProdDetail = extras.getString("SINGLE_ITEM_PELMEZA");
                if (strFromProdDetail.equalsIgnoreCase("SINGLE_ITEM_PELMEZA"))
                    isSingleItemPelmeZa = true;
            }

            if (extras != null && extras.containsKey("Shopping_Cart")) {
                String strFromProdDetail = extras.getString("Shopping_Cart");
                if (strFromProdDetail.equalsIgnoreCase("Shopping_Cart"))
                    bFromCart = true;
            }

            Button btnConfirmYES = (Button) findViewById(R.id.btnConfirmYES);
            btnConfirmYES.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // With neither the detail nor the cart flag, this is the direct wait-list
                        // path, and it keeps this activity open under Checkout.
                        if (!bFromProdDetail && !bFromCart) {
                            GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWAITLIST;
                            // Moves the first product to the end of the list before it goes to
                            // Checkout, so [A, B] becomes [B, A] and a one-item list is unchanged.
                            aryOrderProduct.remove(0);
                            aryOrderProduct.add(op);
                            Intent i = new Intent(cntx, Checkout.class);
                            i.putParcelableArrayListExtra("aryOrderProduct",
                                    aryOrderProduct);
                            startActivityForResult(i, 27);
                        } else if (isSingleItemPelmeZa) {
                            Intent intent = new Intent(cntx, ECommercePelmeza.class);
                            intent.putParcelableArrayListExtra("aryOrderProduct",
                                    aryOrderProduct);
                            intent.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", 1);
                            startActivityForResult(intent, 25);
                            finish();
                        } else {
                            // The caller sees RESULT_OK with CONFIRMATION_ANSWER set to YES, while
                            // No gives RESULT_OK with no extras.
                            Intent intent = new Intent();
                            intent.putExtra("CONFIRMATION_ANSWER", "YES");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== ivConfirmYES.setOnClickListener ==", e);
                    }
                }
            });

            Button btnConfirmNo = (Button) findViewById(R.id.btnConfirmNo);
            btnConfirmNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // No points the shared return target at NAV_RETURNTODETAIL before closing.
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== ivCancel.setOnClickListener ==" + e.toString());
                    }
                }
            });

        } catch (Exception e) {
            Log.e(getLocalClassName(), "== onCreate ==", e);
        }
    }
}
