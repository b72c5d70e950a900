/*
 * Builds a horizontal strip of template buttons from JSON build instructions. It inflates the
 * strip layout, reads the item-control array through T_JSON, and creates a TC_Button for each
 * entry whose ControlType is "BUTTON". It then adds the button to the strip and marks only the
 * first entry as selected.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtetra.R;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class TC_ButtonStrip implements TCI_Control {

	private Context				cntx				= null;
	private Display				display				= null;
	private LinearLayout 		llLayout 			= null;
	
	
	public TC_ButtonStrip(Context context) {
		cntx = context;
	}
	
	@Override
	public LinearLayout buildYourself(JSONObject jobjBuildInstructions, Display _display) {
		try {
			Log.d(TC_ButtonStrip.class.getSimpleName(), "== buildYourself ==");

			
			LayoutInflater inflater = (LayoutInflater) cntx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			llLayout = (LinearLayout) inflater.inflate(R.layout.t_button_strip, null);
			
			
			// Passed to each TC_Button, which sizes its width as a third of the display width plus
			// one.
			display = _display;
			Button btnControl = null;
			float totalWeight = 0;
			
			T_JSON tj = new T_JSON();
			T_Data td = tj.getDataFromJSONObject(jobjBuildInstructions);
			JSONArray _jaryItemControl = td.jaryItemControl;
			JSONObject _jobjBuildInstructions = null;
			
			// If the item array is missing, this throws; the outer catch then returns the inflated
			// strip with no buttons.
			for (int i = 0; i < _jaryItemControl.length(); i++) {
				// A bad entry is logged and skipped, so the remaining buttons still get built.
				try {
					_jobjBuildInstructions = _jaryItemControl.getJSONObject(i);
					
					if (_jobjBuildInstructions.has("ControlType")) {
						if (_jobjBuildInstructions.getString("ControlType").equals("BUTTON")) {
							btnControl = new TC_Button(cntx).buildYourself(_jobjBuildInstructions, display);
							llLayout.addView(btnControl);
							
							// The cast needs the strip's LinearLayout params, which the button has
							// once it has been added; their weight is added to the strip total.
							LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) btnControl.getLayoutParams();
							if (buttonLayoutParams != null) {
								totalWeight += buttonLayoutParams.weight;
							}
							
							// This tests the array index, not a count of buttons: if entry 0 is
							// not a button, no button starts selected.
							switch (i) {
								case 0:
									btnControl.setTextColor(Color.BLACK);
									btnControl.setSelected(true);
									break;
								default:
									btnControl.setSelected(false);
									break;
							} // end for switch(i)
						} // end if button
					} // end if has ControlType
				} catch (Exception e) {
					Log.e(TC_ButtonStrip.class.getSimpleName(), "== Call TC_Button ==   " + e.toString());
				}
			} // end for loop

			llLayout.setWeightSum(totalWeight);
		} catch (Exception e) {
			Log.e(TC_ButtonStrip.class.getSimpleName(), "== buildYourself ==   " + e.toString());
		}
		return llLayout;
	}
}
