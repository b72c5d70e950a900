/*
 * Shows an auto-delivery confirmation prompt for an order and routes the Yes answer one of three
 * ways, chosen by flags read from the launching intent. Without the product-detail or cart
 * markers, Yes completes the order through OrderJSON and opens the confirmation, error or CVV
 * screen. With the single-item flag it opens ECommercePelmeza, and otherwise it returns a YES
 * answer to the caller. The OrderProduct list arrives as the aryOrderProduct extra, and its first
 * element is the product acted on. Each exit path writes GlobalCommon.iActivityToReturnTo, a
 * static field shared with other screens, before finishing.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmAutoDelivery extends QVCActivity {

    /**
     * Kept so the anonymous click listeners can build intents and call OrderJSON with this
     * activity as the context.
     */
    private Context cntx = null;
    private ArrayList<OrderProduct> aryOrderProduct = null;
    /**
     * The same object as aryOrderProduct.get(0), so edits made to it are also seen through the
     * list.
     */
    private OrderProduct op = null;
    /**
     * Set only when the extra of the same name holds DETAIL_VIEW in any letter case. Together with
     * bFromCart it decides whether the order is completed here or the answer is handed back.
     */
    private boolean bFromProdDetail = false;
    private boolean bFromCart = false;
    private boolean isSingleItemPelmeZa = false;

    /**
     * Whatever the request or result code, a child screen returning closes this one too, after
     * setting the shared return target. This is how the SetCVV path, which does not finish on
     * launch, ends this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
         /*--- this is used to pass the data to parent activity ---*/
        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
        finish();
    }/* onActivityResult */

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            cntx = this;
            HashMap<String, String> hmParams = new HashMap<>();
            hmParams.put("pi", "ConfirmAutoDelivery");
            // Reports this screen's name under key pi to CoreMetrics before the layout is built.
            CoreMetrics.talkToCoreMetrics(3, hmParams);

            setContentView(R.layout.orderconfirmautodelivery);
            Intent iOrderSignin = getIntent();
            Bundle extras = iOrderSignin.getExtras();

		       /*--- get the aryOrderProduct passed over from the parent activity ---*/
            if (extras != null && extras.containsKey("aryOrderProduct")) {
                aryOrderProduct = extras
                        .getParcelableArrayList("aryOrderProduct");
                // Only the first product is used. A present but empty list throws here, and the
                // outer catch logs it, so the rest of setup is skipped.
                op = aryOrderProduct.get(0);
            }

		      /*--- get the call from where check ---*/
            if (extras != null && extras.containsKey("DETAIL_VIEW")) {
                String strFromProdDetail = extras.getString("DETAIL_VIEW");
                // If the key is present with a different value, the flag stays false. A null value
                // throws, and setup ends in the outer catch.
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

		       /*--- if we come from shopping cart activity then we don't transfer
		        * data from OrderProduct ---*/
            TextView tvDeliveryInfo = (TextView) findViewById(R.id.tvDeliveryInfo);
            // Product-detail and cart launches take the prompt text from ShoppingCartManager, and
            // single-item calls use that item's own response text. The direct path shows the
            // prompt carried in the first product.
            if (bFromProdDetail || bFromCart) {
                if (isSingleItemPelmeZa) {
                    tvDeliveryInfo.setText(ShoppingCartManager.getSingleItemPelmeZaData()
                            .pelmeZaRespCodeText);
                } else {
                    tvDeliveryInfo.setText(ShoppingCartManager.getResponseCodeText());
                }
                Button btnOneShotPurchase = (Button) findViewById(R.id.btnOneShotPurchase);
                btnOneShotPurchase
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
            } else {
                tvDeliveryInfo.setText(op.strAdPrompt);
            }

            Button btnConfirmYES = (Button) findViewById(R.id.btnConfirmYES);
            btnConfirmYES.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // This is the direct path. The order is completed from here unless the
                        // product's CVV field holds one of two codes, which send the user to
                        // card-code entry instead.
                        if (!bFromProdDetail && !bFromCart) {
                            if (!op.strCVVInvalid.equals("1026")
                                    && !op.strCVVInvalid.equals("1028")) {

                                OrderJSON oj = new OrderJSON();
                                PaymentMethodData str = null;
                                // Completes the order for the product's session id, with no
                                // payment method object supplied.
                                OrderData od = oj.completeOrder(cntx, op.strSessionId, str);
                                // Only response code 3003 counts as success. A null result or any
                                // other code goes to the error screen.
                                if (od != null && od.strResponseCode.equals("3003")) {
                                    // Copies the server's order details into the product, so the
                                    // confirmation screen receives them inside the list.
                                    op.strAdPrompt = od.strAdPrompt;
                                    op.strProductNbr = od.strProductNumber;
                                    op.strSellPrice = od.strSellPrice;
                                    op.strQty = od.strQuantity;
                                    op.strOrderNumber = od.strOrderNumber;
                                    op.strOrderTotal = od.strOrderTotal;
                                    op.strShippingAmount = od.strShippingAmount;
                                    op.strTotalTaxAmount = od.strTotalTaxAmount;
                                    op.strPaymentMethodDesc = od.strPaymentMethodDesc;
                                    op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
                                    op.strSessionId = od.strSessionId;
                                    GlobalCommon.iActivityToReturnTo = GlobalCommon.iTopParent;
                                    // Removing the first element and appending op moves the
                                    // updated product to the end. A list [A, B] with op == A
                                    // becomes [B, A], and a one-item list stays [A].
                                    aryOrderProduct.remove(0);
                                    aryOrderProduct.add(op);
                                    Intent i = new Intent(cntx, LegacyOrderConfirmation.class);
                                    i.putParcelableArrayListExtra("aryOrderProduct",
                                            aryOrderProduct);
                                    startActivityForResult(i, 1);
                                    finish();
                                } else {
                                    // On failure, the error screen is started with the product
                                    // number and this screen finishes.
                                    GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOAUTODELIVERY;
                                    Intent i = new Intent(cntx, com.evtetra.support.Error.class);
                                    i.putExtra("PRODUCT_NBR", op.strProductNbr);
                                    startActivityForResult(i,
                                            30);
                                    finish();
                                }
                            } else {
                                // This branch does not finish, so this activity stays under
                                // SetCVV. When SetCVV returns, onActivityResult replaces this
                                // target with NAV_RETURNTOSUBMITORDER and finishes.
                                GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOORDERCHECKOUT;
                                Intent i = new Intent(cntx, SetCVV.class);
                                i.putExtra("Card Type",
                                        op.strPaymentMethodDesc);
                                i.putParcelableArrayListExtra("aryOrderProduct",
                                        aryOrderProduct);
                                startActivityForResult(i, 36);
                            }
                        } else if (isSingleItemPelmeZa) {
                            // Reached only from detail or cart launches that carry the single-item
                            // flag. The sign-in extra is fixed at 1.
                            Intent intent = new Intent(cntx, ECommercePelmeza.class);
                            intent.putParcelableArrayListExtra("aryOrderProduct",
                                    aryOrderProduct);
                            intent.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", 1);
                            startActivityForResult(intent, 25);
                            finish();
                        } else {
                            // Other detail or cart launches just answer the caller with RESULT_OK
                            // and CONFIRMATION_ANSWER set to YES. That extra is the only thing
                            // that tells this result apart from the No button's RESULT_OK with no
                            // data.
                            Intent intent = new Intent();
                            intent.putExtra("CONFIRMATION_ANSWER", "YES");
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    } catch (Exception e) {
                        // Failures in the click handler are only logged, and the screen stays
                        // open.
                        Log.e(getLocalClassName(), "== ivConfirmYES.setOnClickListener == "
                                + e.toString());
                    }
                }

            });

            Button btnCancel = (Button) findViewById(R.id.btnConfirmNo);
            btnCancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        // No sets the submit-order return target and returns RESULT_OK without
                        // extras.
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== ivCancel.setOnClickListener == "
                                + e.toString());
                    }
                }

            });
        } catch (Exception e) {
            // Any setup failure is logged, and the activity keeps whatever views and listeners
            // were already bound.
            Log.e(getLocalClassName(), "== onCreate ==  " + e.toString());
        }
    }
}
