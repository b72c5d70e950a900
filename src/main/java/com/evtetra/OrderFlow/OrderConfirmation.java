/*
 * Shows the order thank-you screen for the first OrderProduct passed in the launching intent under
 * "aryOrderProduct". onCreate first sends four CoreMetrics calls built from that product and a
 * stored preference value. It then inflates R.layout.orderthankyou, fills its text views, and
 * hides rows by current market. The check-order-status image opens OrderList with the product's
 * session id and the auth token from CustomerManager, then closes this screen. All of onCreate
 * runs in one try, so a failure at any step is logged and every later step is skipped, including
 * setContentView when the failure comes before it.
 */
package com.evtetra.OrderFlow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.OrderFlow.OrderStatus.OrderList;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderConfirmation extends QVCActivity  {
    
    /**
     * Set by onKeyDown and also used as its return value. It keeps its last value from one event
     * to the next.
     */
    boolean mBackPressed = false;
    /**
     * Kept for the click listener, where this would refer to the anonymous listener rather than
     * the activity.
     */
    Context cntx = null;
    private ArrayList<OrderProduct> aryOrderProduct = null;
    /**
     * Only the first element of the list is used. op is read here in onCreate and again later by
     * the click listener.
     */
    private OrderProduct op = null;
 
    
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        try {
            cntx = this;
            
            //Core Metrics
            HashMap<String, String> hmParams = new HashMap<String, String>();
            hmParams.put("pi","Order Confirmation");
            // The four metrics calls always run in the order 3, 5, 6, 7, all before the layout is
            // set.
            CoreMetrics.talkToCoreMetrics(3, hmParams);
            
            Intent ProdIntent = getIntent();
            Bundle extras = ProdIntent.getExtras();
            // Without this extra, op stays null and the first metrics map below throws. The final
            // catch logs it before any view has been set.
            if (extras != null && extras.containsKey("aryOrderProduct")) {
                aryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
                op = aryOrderProduct.get(0);
            }
            //Core Metrics
            HashMap<String, String> hmParams1 = new HashMap<String, String>();
            hmParams1.put("pr",op.strProductNbr);
            hmParams1.put("pm",op.strProductShortDesc);
            hmParams1.put("qt",op.strQty);
            hmParams1.put("bp",op.strSellPrice);
            CoreMetrics.talkToCoreMetrics(5, hmParams1);
            
            //Core Metrics
            HashMap<String, String> hmParams2 = new HashMap<String, String>();
            hmParams2.put("pr",op.strProductNbr);
            hmParams2.put("pm",op.strProductShortDesc);
            hmParams2.put("qt",op.strQty);
            hmParams2.put("bp",op.strSellPrice);
            // Mode 0 is Context.MODE_PRIVATE. A missing QNUMBER gives "", which is still sent
            // under "cd" here and in the next map.
            SharedPreferences qNumPrefs = getSharedPreferences("qNumPrefs", 0);     
            String QNumber = qNumPrefs.getString("QNUMBER", "");   
            hmParams2.put("cd",QNumber);
            hmParams2.put("on",op.strOrderNumber);
            hmParams2.put("tr",op.strOrderTotal);
            CoreMetrics.talkToCoreMetrics(6, hmParams2);
            
            //Core Metrics
            HashMap<String, String> hmParams3 = new HashMap<String, String>();
            hmParams3.put("sg",op.strShippingAmount);
            hmParams3.put("cd",QNumber);
            hmParams3.put("on",op.strOrderNumber);
            hmParams3.put("tr",op.strOrderTotal);
            CoreMetrics.talkToCoreMetrics(7, hmParams3);
            
            setContentView(R.layout.orderthankyou);
            
            final TextView tvOrderNumber = (TextView) findViewById(R.id.tvOrderNumber);
            final TextView tvProductNumber = (TextView) findViewById(R.id.tvProductNumber);
            final TextView tvProductShortDesc = (TextView) findViewById(R.id.tvProductShortDesc);
            final TextView tvQuantityCount = (TextView) findViewById(R.id.tvQuantityCount);
            final TextView tvTaxAmount = (TextView) findViewById(R.id.tvTaxAmount);
            final TextView tvSubtotalAmount = (TextView) findViewById(R.id.tvSubtotalAmount);
            final TextView tvShipAndHandleAmount = (TextView) findViewById(R.id.tvShipAndHandleAmount);
            final TextView tvTotalAmount = (TextView) findViewById(R.id.tvTotalAmount);
            final TextView tvPayMethodDesc = (TextView) findViewById(R.id.tvPaymentMethodDesc);
            final TextView tvCreditTermsDesc = (TextView) findViewById(R.id.tvCreditTermsDesc);
            final TextView tvEstimatedDeliveryDate = (TextView) findViewById(R.id.tvDeliveryDate);
            
            final LinearLayout llTax = (LinearLayout) findViewById(R.id.TaxLayout);
            final LinearLayout llDelivery = (LinearLayout) findViewById(R.id.llEstDeliveryDateLayout);
            
            ImageView ivCheckOrderStatus = (ImageView) findViewById(R.id.ivCheckOrderStatus); 
            ivCheckOrderStatus.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    try {
                        GlobalCommon.iTopParent = GlobalCommon.NAV_TOPPARENT_MORE;
                        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOMORE;
                        Intent i = new Intent(cntx, OrderList.class);
                        i.putExtra("SessionID", op.strSessionId);
                        i.putExtra("authToken", CustomerManager.getUserAuthToken());
                        // Calling finish() right after starting OrderList removes this
                        // confirmation from the back stack, so backing out of the list does not
                        // return here.
                        startActivityForResult(i, 5);
                        finish();
                    } catch (Exception ex) {
                        Log.e(getLocalClassName(), "== rlOrderStatus.setOnClickListener ==  " + ex.toString());
                    }
                }
            });

            tvOrderNumber.setText(getString(R.string.order_number) + ":    " + op.strOrderNumber);
            tvProductNumber.setText(op.strProductNbr + " ");
            tvProductShortDesc.setText(op.strProductShortDesc);
            tvQuantityCount.setText(op.strQty);
            // parseDouble("") throws NumberFormatException, which would jump to the outer catch
            // and leave every later field unset. So each amount is parsed only when non-empty, and
            // an empty amount keeps the layout's default text.
            if(op.strSellPrice.equals("") == false){
                tvSubtotalAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strSellPrice)));
            }
            
            // Tax is hidden for UK and filled only for US. In any other market the tax row keeps
            // its layout state and default text.
            if(GlobalCommon.isCurrentMarket("UK")){
                llTax.setVisibility(View.GONE);    
            }
            else if(GlobalCommon.isCurrentMarket("US")){
                if(op.strTotalTaxAmount.equals("") == false){
                    tvTaxAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strTotalTaxAmount)));
                }
            }
            
            if(op.strShippingAmount.equals("") == false){
                tvShipAndHandleAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strShippingAmount)));
            }
            if(op.strOrderTotal.equals("") == false){
                tvTotalAmount.setText(UtilityQVC.formatCurrency(Double.parseDouble(op.strOrderTotal)));
            }
            
            tvPayMethodDesc.setText(op.strPaymentMethodDesc);
            
            tvCreditTermsDesc.setText(op.strCreditTermsText);
            
            if(GlobalCommon.isCurrentMarket("UK")){
                //UK doesnt render EDD, so go ahead and hide it & kill the layout
                llDelivery.setVisibility(View.GONE);    
                
                LinearLayout llCheckOrder = (LinearLayout) findViewById(R.id.llFootNoteURLLayout);
                llCheckOrder.setVisibility(View.GONE);    
                
            }
            else if(GlobalCommon.isCurrentMarket("US")){
                // For US, an empty delivery date hides the whole delivery row instead of showing a
                // blank value. In markets other than UK and US, the delivery row and the footnote
                // both keep their layout state.
                if(op.strEstimatedDeliveryDate.equals("")){
                    llDelivery.setVisibility(View.GONE);    
                }
                else{
                    tvEstimatedDeliveryDate.setText(op.strEstimatedDeliveryDate);
                }
            }
            
            
        } 
        catch(Exception ex) {
            Log.e(getLocalClassName(),"==  btnClose.onClick ==  "+ ex.toString());    
        }
    }
    
    /**
     * Android calls this for key-down events, so the ACTION_DOWN check normally holds. It returns
     * true for the back key, marking that event handled, and false for other keys. super.onKeyDown
     * is never called, so Activity's own key-down handling is skipped for every key.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                mBackPressed = true;
                break;

            default:
                mBackPressed = false;
                break;
            }
        }
        return mBackPressed;
    }
}
