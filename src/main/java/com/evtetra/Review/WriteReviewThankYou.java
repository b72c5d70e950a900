/*
 * Shows the thank-you screen after a review is written and reports a page identifier made from the
 * launching intent's "strProductNbr" extra. It sets the global return target to the product detail
 * screen, and it closes when its return button is tapped or when an activity it started returns
 * while that target is anything other than NAV_RETURNTOREVIEWTHANKYOU.
 */
package com.evtetra.Review;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.QVCActivity;

import java.util.HashMap;

public class WriteReviewThankYou extends QVCActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.writereviewthankyou);

        HashMap<String, String> hmParams = new HashMap<String, String>();
        // The launching intent must carry extras, since getExtras() returns null when it has none;
        // a product number of "123" gives "WRITE A REVIEW THANK YOU: 123".
        hmParams.put("pi", "WRITE A REVIEW THANK YOU: " + getIntent().getExtras().getString("strProductNbr"));
        CoreMetrics.talkToCoreMetrics(3, hmParams);

        Button ivThankYouReturnProduct = (Button) findViewById(R.id.ivThankYouReturnProduct);
        // The return target is set on create, before any tap, so code that reads
        // iActivityToReturnTo afterwards sees the detail screen.
        GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
        ivThankYouReturnProduct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                WriteReviewThankYou.this.finish();
            }
        });
        
        TextView tvPreviewReviewInfoCommunity = (TextView) findViewById(R.id.tvPreviewReviewInfoCommunity);
        tvPreviewReviewInfoCommunity.setOnClickListener(new View.OnClickListener() {			
            @Override
            public void onClick(View v) {
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Unless some other screen has set the target back to this one, the result is reported as
        // OK and this screen closes, passing the return up the stack.
        if (GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOREVIEWTHANKYOU) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
