/*
 * Screen that shows delivery estimates for a product by zip code. onCreate reads the product
 * extras, links the footer to a shipping information web view, and enables Go only once the zip
 * field holds five or more characters. Go shows progress and calls downloadDeliveryDateEstimates,
 * which fetches on a background thread and posts the result back to the UI thread.
 * setUpEstimatesTable then clears the old rows and shows either the zip error or one row per ship
 * line.
 */
package com.evtetra.DeliveryDateEstimate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.QVCWebView;

public class DeliveryDateEstimate extends QVCActivity implements TextWatcher {

    
    /**
     * Assigned only on the UI thread, from the latest request's result, just before
     * setUpEstimatesTable reads it.
     */
    private DeliveryDateData mDeliveryDateData = null;
    private TableLayout mTable = null;
    private EditText mZipCode = null;
    private Button mGo = null;
    /**
     * Stays empty unless both extras are present; it is used only in metrics labels.
     */
    private String mProductNbr = "";
    private String mProductDesc = "";
    // Counts download requests on the UI thread so only the latest result fills the table.
    private int mRequestSeq = 0;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.estimated_delivery_date);
        this.getSupportActionBar().setTitle(R.string.estimated_delivery_date);

        mTable = (TableLayout)findViewById(R.id.tblEstDelDate);
        
        String productNbr = null, productDesc = null;
        
        Intent i = getIntent();
        if (i.getStringExtra("PRODUCT_NBR") != null) 
            productNbr = i.getStringExtra("PRODUCT_NBR");
        if (i.getStringExtra("ProductDesc") != null) 
            productDesc = i.getStringExtra("ProductDesc");
            
        // Both extras are needed: with only one, the item text stays unset and no page view is
        // sent.
        if (productNbr != null && productDesc  != null) {
            TextView tvItemText = (TextView)findViewById(R.id.tvItemText);
            tvItemText.setText(productNbr + " - " + productDesc);
            mProductNbr = productNbr;
            mProductDesc = productDesc;
            CoreMetrics.submitPageView("PRODUCT: " + productNbr + " - " + productDesc + " - DELIVERY DATE ESTIMATE");
        }

        TextView tvFooter2 = (TextView)findViewById(R.id.tvEstInstructions2);
        tvFooter2.setText(Html.fromHtml(getResources().getString(R.string.est_del_date_text)));
        tvFooter2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                Intent i = new Intent(DeliveryDateEstimate.this, QVCWebView.class);
                i.putExtra("TITLE", getString(R.string.shipping_information));                    
                i.putExtra("RIGHT_TEXT", "");
                String url = GlobalCommon.getAppSetting("ShippingInformation");
                i.putExtra("URL", url);
                DeliveryDateEstimate.this.startActivityForResult(i, 0);
            }
        });        
        
        mZipCode = (EditText)findViewById(R.id.etZipCode);
        mZipCode.addTextChangedListener(this);
        
        // fProduct is null when the PRODUCT_NBR extra is missing, and is passed on as it is.
        final String fProduct = productNbr;
        
        mGo = (Button)findViewById(R.id.btnZipCodeGo);
        // Starts disabled; onTextChanged turns it on once the zip is long enough.
        mGo.setEnabled(false);
        mGo.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeliveryDateEstimate.this.showProgressActionBarOnly();
                String zip = mZipCode.getText().toString();
                downloadDeliveryDateEstimates(fProduct, zip);
            }
        });
    }
    
    private void downloadDeliveryDateEstimates(String productNbr, String zip) {
        
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mZipCode.getWindowToken(), 0);

        TextView tvZipError = (TextView)findViewById(R.id.tvZipError);
        // A previous error is hidden before each new request; setUpEstimatesTable shows it again
        // if the result has no lines.
        tvZipError.setVisibility(View.GONE);
        
        final int seq = ++mRequestSeq;
        Thread t = new Thread(){
            public void run(){
                // Fetch the delivery estimates off the UI thread, then fill the table.
                CoreMetrics.submitPageView("DELIVERYESTIMATE>GO: " + mProductNbr + " - " + mProductDesc);
                // getDeliveryDateEstimate always returns an object; when the download yields
                // nothing, shipLines stays empty and the error branch runs.
                final DeliveryDateData data = DeliveryDateEstimateJSON.getDeliveryDateEstimate(productNbr, zip);
                DeliveryDateEstimate.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Example: two taps set seq to 1 and then to 2; if result 1 arrives after
                        // the second tap, mRequestSeq is 2, so result 1 is dropped and only result
                        // 2 fills the table.
                        if (seq != mRequestSeq)
                            return;
                        mDeliveryDateData = data;
                        setUpEstimatesTable.run();
                    }
                });
            }
        };
        t.start();
    }
    
    // This is a helper to get info into our TableLayout.
    private Runnable setUpEstimatesTable = new Runnable() {
        
        public void run() {
            
            // Ends the progress indicator that the Go click started.
            hideProgress();
            
            TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT);
                        
            // Remove all rows except the header row
            TableLayout table = (TableLayout)findViewById(R.id.tblEstDelDate);
            int views = table.getChildCount();
            // Example: with 4 children, indexes 3, 2 and 1 are removed, keeping the header at
            // index 0.
            for(int i = views - 1; i > 0; i--)
                table.removeViewAt(i);  
            
            // With no lines at all, the whole table is hidden and the zip error is shown instead.
            if (mDeliveryDateData.shipLines.size() == 0) {
                TextView tvZipError = (TextView)findViewById(R.id.tvZipError);
                tvZipError.setVisibility(View.VISIBLE);
                mTable.setVisibility(View.GONE);    
                CoreMetrics.submitPageView("DELIVERYESTIMATE>ERROR: " + mProductNbr + " - " + mProductDesc);
            }
            else {
                mTable.setVisibility(View.VISIBLE);
                int count = 0;
                for(DeliveryDateEstimateShipLine eddLine : mDeliveryDateData.shipLines) {
                    
                    // Lines with an empty description are skipped; count grows only for added
                    // rows, so the stripes alternate among the rows shown.
                    if (eddLine.desc != null && eddLine.desc.length() > 0) {
                        
                        TableRow tr = new TableRow(DeliveryDateEstimate.this);
                        tr.setLayoutParams(lp);
                        // Rows with an even count get a white background; odd rows keep the
                        // default.
                        if((count % 2) == 0) 
                            tr.setBackgroundColor(getResources().getColor(R.color.white));
    
                        TextView method = new TextView(DeliveryDateEstimate.this);
                        method.setTextSize(12);
                        method.setText(eddLine.desc);
                        method.setLayoutParams(lp);
                        
                        TextView price = new TextView(DeliveryDateEstimate.this);
                        price.setTextSize(12);
                        price.setText(eddLine.price);
                        price.setLayoutParams(lp);
                        
                        TextView date = new TextView(DeliveryDateEstimate.this);
                        date.setTextSize(12);
                        date.setText(eddLine.EDD);
                        date.setLayoutParams(lp);
                        
                        tr.addView(method);
                        tr.addView(price);
                        tr.addView(date);
                        
                        table.addView(tr);
                        
                        count++;
                    }
                }
            }
        }
    };
    
    /**
     * Only onTextChanged matters here; the other two TextWatcher callbacks do nothing.
     */
    @Override public void afterTextChanged(Editable  s) {}

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override 
    public void onTextChanged(CharSequence s, int start, int before, int count) { 
        
        // Example: "1234" keeps Go disabled, while "12345" enables it.
        if (s.length() > 4)
            mGo.setEnabled(true);
        else
            mGo.setEnabled(false);            
    }
}
