/*
 * Builds a vertical list of promo rows from a control's item-control array. Each entry whose
 * ControlType is PROMO is built by a new TC_Promo and followed by a one-pixel light grey divider.
 * Other entries are skipped, and an entry that throws is logged and skipped without stopping the
 * loop.
 */
package com.evtetra.Templates;

import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.widget.LinearLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class TC_PromoList
    implements TCI_Control {

  Context cntx        = null;

  Display display     = null;
  LinearLayout llPromoListLayout = null;
  T_Data td = null;
  
  // Constructor.
  public TC_PromoList(Context context) {
    this.cntx     = context;

  }


  // ************** Public overrides from TCI_Control *********************
  public LinearLayout buildYourself(JSONObject jobjBuildInstructions, Display _display) {

    try {
    	com.evtetra.support.Log.d(TC_PromoList.class.getSimpleName(), "== buildYourself == ");

      this.display = _display;
      T_JSON tj = new T_JSON();
      this.td = tj.getDataFromJSONObject(jobjBuildInstructions);

      // llPromoListLayout setup
      this.llPromoListLayout = new LinearLayout(this.cntx);
      LinearLayout.LayoutParams llPromoListParams = new LinearLayout.LayoutParams(-1, -2);
      llPromoListParams.setMargins(0, 0, 0, 0);
      this.llPromoListLayout.setLayoutParams(llPromoListParams);
      this.llPromoListLayout.setOrientation(LinearLayout.VERTICAL);

      // build a promo for each PROMO item control
      JSONArray _jaryItemControl = td.jaryItemControl;
      // A null item-control array throws here and is caught by the outer handler, so the empty
      // list layout is returned.
      for (int i = 0; i < _jaryItemControl.length(); i++){
        try {
          JSONObject _jobjBuildInstructions = _jaryItemControl.getJSONObject(i);
          if (_jobjBuildInstructions.has("ControlType") && (_jobjBuildInstructions.getString("ControlType").equals("PROMO"))){
            TC_Promo tSpot = new TC_Promo(this.cntx);
            // tSpot.buildYourself returns the promo layout
            this.llPromoListLayout.addView(tSpot.buildYourself(_jobjBuildInstructions, this.display));
            
           
            // build the divider after each promo.
            LinearLayout llDividerLayout = new LinearLayout(this.cntx);
            // A 1 px height with a 5 px bottom margin follows every promo, including the last,
            // with a thin line and a small gap.
            LinearLayout.LayoutParams llDividerParams = new LinearLayout.LayoutParams(-1, 1);
            llDividerParams.setMargins(0, 0, 0, 5);
            llDividerLayout.setLayoutParams(llDividerParams);
            llDividerLayout.setBackgroundColor(Color.LTGRAY);
            this.llPromoListLayout.addView(llDividerLayout);
          }
        }
        catch (Exception e) {
          com.evtetra.support.Log.e(TC_PromoList.class.getSimpleName(), "== Call TC_Promo ==   " + e.toString());
        }
      }
    }
    catch (Exception e) {
    	com.evtetra.support.Log.e(TC_PromoList.class.getSimpleName(), "== buildYourself ==   " + e.toString());
    }
    
    return this.llPromoListLayout;
  }
}
