/*
 * Lets the user choose between the "UK" and "US" markets with two radio buttons. On creation it
 * reports a page view through talkToCoreMetrics and checks the button that GlobalCommon reports as
 * the current market. Each button's click handler writes its market code straight back with
 * GlobalCommon.setCurrentMarket, so the choice takes effect on the click itself, with no separate
 * save step.
 */
package com.evtetra.Settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.QVCActivity;

import java.util.HashMap;

public class Market extends QVCActivity {
  	
	/** Called when the activity is first created. */
    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market);
        
        //Tell CoreMetrics data -----------------
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", "CHANGE QVC MARKET");
		CoreMetrics.talkToCoreMetrics(3, hmParams);
        
        //Add on click listeners
        final RadioButton rbUnitedKingdom = (RadioButton) findViewById(R.id.rbUnitedKingdom);
        final RadioButton rbUnitedStates = (RadioButton) findViewById(R.id.rbUnitedStates);

        // These are two independent checks, so if the current market is neither "UK" nor "US",
        // both buttons start unchecked.
        if(GlobalCommon.isCurrentMarket("UK"))
        	rbUnitedKingdom.setChecked(true);
        
        if(GlobalCommon.isCurrentMarket("US"))
        	rbUnitedStates.setChecked(true);
                
        rbUnitedKingdom.setOnClickListener(new View.OnClickListener() {
       	 @Override
            public void onClick(View v) {
            	GlobalCommon.setCurrentMarket("UK");
            }
        });
        
        rbUnitedStates.setOnClickListener(new View.OnClickListener() {
          	 @Override
               public void onClick(View v) {
               	GlobalCommon.setCurrentMarket("US");
               }
           });
        
    }
	
}
