package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a white vertical block with a grey horizontal strip of ProductList buttons on top and,
 * below it, the product list panel for the first entry.
 */
public class TC_Featured implements TCI_Control{

	private Context		cntx 						= null;
	private Display		display						= null;
	private LinearLayout llButtonStripLayout		= null;
	private LinearLayout llLayout					= null;
	private T_Data		td							= null;
	private LinearLayout llLinearLayoutForListView	= null;

	public TC_Featured(Context context){
		cntx 	= context;
	}


	//Creates and returns the control
	@Override
	public LinearLayout buildYourself(JSONObject	jobjBuildInstructions, Display _display){
		try {
			Log.d(TC_Featured.class.getSimpleName(), "== buildYourself ==");

			//Main holder
			llLayout				= new LinearLayout(cntx);
			LinearLayout.LayoutParams llLayoutParams	// Make the linear layout fill the parent
				= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			llLayoutParams.setMargins(0,0,0,0);
			llLayout.setBackgroundColor(Color.WHITE);
			llLayout.setLayoutParams(llLayoutParams);
			llLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			llLayout.setOrientation(LinearLayout.VERTICAL);

			//Create the holder for the button strip
			llButtonStripLayout				= new LinearLayout(cntx);
			LayoutParams llButtonStripParams
				= new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			llButtonStripParams.setMargins(0,0,0,0);
			llButtonStripLayout.setLayoutParams(llButtonStripParams);
			llButtonStripLayout.setGravity(Gravity.CENTER);
			llButtonStripLayout.setBackgroundColor(Color.LTGRAY);
			llButtonStripLayout.setOrientation(LinearLayout.HORIZONTAL);

			//Hold on to the display for future use
			display = _display;

			//Translate the data into our datatype
			T_JSON	tj = new T_JSON();
			// The NavItems block below may replace td.jaryItemControl, so this must run first.
			td = tj.getDataFromJSONObject(jobjBuildInstructions);

			//If the json object has a section called NavItems, then we need to go to a deeper level to fetch the NavItem data
			if (jobjBuildInstructions.has("NavItems")){
				if(jobjBuildInstructions.get("NavItems") instanceof JSONArray){
					td.jaryNavItems	= jobjBuildInstructions.getJSONArray("NavItems");
					// For loop, going through the array of navitems
					for(int navIndex = 0; navIndex < td.jaryNavItems.length(); navIndex++){
						if (!(td.jaryNavItems.isNull(navIndex))){
							JSONObject	jobjNavItems	= td.jaryNavItems.getJSONObject(navIndex);
							if(jobjNavItems.has("NavItem")){
								if(jobjNavItems.get("NavItem") instanceof JSONArray){
									td.jaryItemControl	= jobjNavItems.getJSONArray("NavItem");
								}
							}
						}
					}
				}
			}

			//Get the list of buttons to display
			JSONArray	_jaryItemControl = td.jaryItemControl;

			//Figure out how big the layout will be
			float totalWeight = 0;

			//Build each button
			for (int i = 0; i < _jaryItemControl.length(); i++) {
				// A failing entry is logged and skipped, so the remaining buttons are still built.
				try {
				 	//Get the button data
					JSONObject	_jobjBuildInstructions	= _jaryItemControl.getJSONObject(i);

					//Make sure we have button data
					if (_jobjBuildInstructions.has("TargetType")) {

						//Only product list buttons are handled
						String strTargetType = _jobjBuildInstructions.getString("TargetType");
						if (strTargetType.equals("ProductList")) {

							Button	btnControl = new TC_Button(cntx).buildYourself(_jobjBuildInstructions, display);

							//Include it in the button strip
							llButtonStripLayout.addView(btnControl);

							//Make sure the button strip is big enough
							LayoutParams	buttonLayoutParams = (LayoutParams) btnControl.getLayoutParams();
							if (buttonLayoutParams != null) {
								// Summed so the strip's weightSum matches its children. Buttons
								// without layout params add nothing.
								totalWeight	+= buttonLayoutParams.weight;
							}

							// This switches on the array index, not on the count of buttons added.
							// If entry 0 is not a ProductList, no button is selected and no panel
							// is loaded.
							switch (i) {
								case 0:
									//First button gets the first panel loaded, associated with it
									btnControl.setTextColor(Color.BLACK);
									btnControl.setSelected(true);

									//Display the panel for the first button
									String	strTC_ButtonStripTargetURL = _jobjBuildInstructions.getString("TargetURL");

									// The first "%@" in the app setting is replaced by this
									// button's TargetURL. This local td hides the field.
									T_Data	td = tj.getPanelContent(cntx, GlobalCommon.getAppSetting("url-panelcontent-format").replaceFirst("%@", java.util.regex.Matcher.quoteReplacement(strTC_ButtonStripTargetURL)));
									if ( ( td == null ) || (td.jObject == null) ) {
										Log.e(TC_Featured.class.getSimpleName(), "== Response from getPanelContent is empty == ");
									} else {
										llLinearLayoutForListView	= new TC_ProductList(cntx).buildYourself(td.jObject, display);
									}
									break;
								default:
									//The other buttons start unselected
									btnControl.setSelected(false);
									break;
							}
						}
					}
				} catch (Exception e) {
					Log.e(TC_Featured.class.getSimpleName(), "== Call TC_Button ==   " + e.toString());
				}
			}

			//Support the weight of all the buttons
			llButtonStripLayout.setWeightSum(totalWeight);

			//"Remember" the list view
			llButtonStripLayout.setTag(llLinearLayoutForListView);

			//Add the button strip
			llLayout.addView(llButtonStripLayout);

			//Add the main content layout
			llLayout.addView(llLinearLayoutForListView);

		} catch (Exception e) {
			Log.e(TC_Featured.class.getSimpleName(), "== buildYourself ==   " + e.toString());
		}

		//Displays in the UI
		return llLayout;
	}
}
