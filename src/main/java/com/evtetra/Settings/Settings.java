/*
 * Shows the alert lead times 1, 5, 15, 30 and 60 minutes as checkbox rows tied to the
 * "leadMinutes" value in the "alarms" preferences. Every onStart rebuilds the rows through draw(),
 * which checks the row matching the stored value or, if none matches, falls back to the 15-minute
 * row. A row click goes through setAlert(View), which toggles that row's box. The resulting check
 * change reaches alertSettingsCheckHandler, which calls setAlert(Integer) to uncheck the other
 * rows, store the lead time and re-register alarms through Alarms. The bFromDraw flag tells the
 * handler when unchecks come from a bulk clear.
 */
package com.evtetra.Settings;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.Alarms;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Settings extends QVCActivity {

	/**
	 * Set in onCreate and read by checkPreferences to open the "alarms" preferences, so draw()
	 * must not run before onCreate.
	 */
	private static Context cntx = null;
	/**
	 * Rows in display order, rebuilt by each draw(), and walked by checkChecked and both setAlert
	 * overloads.
	 */
	private ArrayList<LinearLayout> rows = new ArrayList<LinearLayout>();
	/**
	 * True only while setAlert(View) clears every box, so the check handler skips its 15-minute
	 * fallback for those unchecks.
	 */
	private boolean bFromDraw;
	/**
	 * Minutes per option. Index 0 gets no row, so a row's tag equals its index here, e.g. tag 3
	 * gives iAlertTimes[3] = 15.
	 */
	private int[] iAlertTimes = {0,1,5,15,30,60};
	
	/** Called when the activity is first created. */
	  @Override
	  public void onCreate(Bundle savedInstanceState) {
	      super.onCreate(savedInstanceState);
			cntx = this;

			runCoreMetrics("PROGRAM GUIDE: Settings"); 
	    	
	      setContentView(R.layout.settings);
			
	      LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
	      llContainer.startAnimation(AnimationUtils.loadAnimation(this,
	      		R.anim.slide_left_in));
			
	  }
	  
	  @Override
	  public void onStart() {
		  super.onStart();
		  // Runs on every start, so the checked row reflects whatever lead time is stored at that
		  // moment.
		  draw();
	  }
	  	  	  
	  private void draw() {
		  LinearLayout mRows = (LinearLayout) findViewById(R.id.SettingRows);
		  LinearLayout llChild = null;
		  LinearLayout mRow15 = null;
		  String strMessage = "";

		  // Both are cleared first; otherwise a second onStart would append a duplicate set of
		  // rows.
		  mRows.removeAllViews();
		  rows.clear();

		  int iRow = 0;
		  Boolean bHasAlert = false;

		  for(int iAlertTime: iAlertTimes) {

			  if (iAlertTime > 0) {
				  strMessage = setAlertMessage(iAlertTime);
				  llChild = getChild(strMessage);

				  // Kept for the fallback below, which checks this row when no stored value
				  // matches.
				  if (iAlertTime == 15)
					  mRow15 = llChild;

				  iRow++;

				  // iRow counts only the shown rows, so the 1-minute row is 1 and white, the
				  // 5-minute row is 2 and light grey, and so on.
				  if ((iRow % 2) != 0) {
					  llChild.setBackgroundColor(Color.WHITE);
				  } else {
					  llChild.setBackgroundColor(Color.LTGRAY);
				  }

				  // Row Clicked
				  llChild.setTag((Integer) iRow);
				  llChild.setOnClickListener(alertSettingsClickHandler);

				  // Checkbox
				  CheckBox checkbox = (CheckBox) llChild.findViewById(R.id.CheckBox);
				  // The box carries the same tag as its row, so the check handler can find the
				  // index without a lookup.
				  checkbox.setTag((Integer) iRow);

				  // May need to set it checked
				  if (!bHasAlert && checkPreferences(iRow)) {
					  // The box is checked before the listener is attached on the next lines, so
					  // this restore does not re-save or re-register the alarm. bHasAlert ensures
					  // at most one box is checked here.
					  bHasAlert = true;
					  checkbox.setChecked(true);
					  runCoreMetrics("PROGRAM GUIDE: Settings : Alert Set - " + setAlertMessage(iAlertTimes[iRow]));
					  checkbox.requestFocusFromTouch();
				  }

				  checkbox.setOnCheckedChangeListener(alertSettingsCheckHandler);
				  rows.add(llChild);
				  mRows.addView(llChild);
			  }
		  }

		  // Reached when the stored value matches no row, e.g. "leadMinutes" is absent and reads
		  // as 0. Here the listener is already attached, so checking mRow15 runs setAlert(3),
		  // which stores 15 and registers the alarm with Alarms toasts switched off.
		  if (!bHasAlert) {
			  Log.d(this.getLocalClassName(), "Alert time default to " + iAlertTimes[3]);
			  Alarms.showToasts(false);
			  ((CheckBox) mRow15.findViewById(R.id.CheckBox)).setChecked(true);
			  Alarms.showToasts(true);
			  runCoreMetrics("PROGRAM GUIDE: Settings : Alert Set - " + setAlertMessage(iAlertTimes[3]));
		  }
	  }
	  
	  /**
	   * Builds the row label from a string resource. 60 uses the one-hour text alone, 1 uses "1"
	   * plus the singular text, and any other value is prefixed to the plural text, e.g. 5 gives
	   * "5" plus the minutes text.
	   */
	  private String setAlertMessage(Integer iAlertTime) {
		  String strMessage = "";
		  
		  if (iAlertTime == 60)
			  strMessage = this.getResources().getString(R.string.alert_message_one_hour_prior);
		  else if (iAlertTime == 1)
			  strMessage = iAlertTime + this.getResources().getString(R.string.alert_message_one_minute_prior);
		  else
			  strMessage = iAlertTime + this.getResources().getString(R.string.alert_message_minutes_prior);

		  return strMessage;
	  }

	  /**
	   * True only when the option at this index is positive and equals the stored lead minutes.
	   * The default of 0 therefore never matches.
	   */
	  private Boolean checkPreferences(Integer iTag) {
		  Boolean bChecked = false;
		  int lead = cntx.getSharedPreferences("alarms", Context.MODE_PRIVATE).
				  getInt("leadMinutes", 0);
		  int i = iAlertTimes[iTag];

		  if (i > 0) {
			  if (i == lead) {
				 bChecked = true;
			  }
		  }

		  return bChecked;
	  }
	  
	  /**
	   * Returns true as soon as any row's box is checked and false for an empty list.
	   */
	  private Boolean checkChecked() {
		  Boolean bChecked = false;
		  LinearLayout mRow = null;
		  CheckBox mCheckBox = null;

		  Iterator<LinearLayout> elements = rows.iterator();
		  while(elements.hasNext()){
			  mRow = elements.next();
			  mCheckBox = (CheckBox)mRow.findViewById(R.id.CheckBox);
	      
			  if (mCheckBox.isChecked())
			  {
				  bChecked = true;
				  break;
			  }
		  }
	      
		  return bChecked;
	  }
	  
	  /**
	   * Used for row clicks. A checked box is simply unchecked. Otherwise every box is cleared
	   * under bFromDraw and the clicked box is then checked, which fires the check handler and
	   * saves that choice.
	   */
	  private void setAlert(View v) {
		  CheckBox cBox = (CheckBox) v.findViewById(R.id.CheckBox);
		  LinearLayout mRow = null;
		  CheckBox mCheckBox = null;
		  
		  if (cBox.isChecked()) {
			  cBox.setChecked(false);
		  } else {
			  bFromDraw = true;
			  Iterator<LinearLayout> elements = rows.iterator();
			  while(elements.hasNext()){
				  mRow = elements.next();
				  mCheckBox = (CheckBox)mRow.findViewById(R.id.CheckBox);
				  mCheckBox.setChecked(false);
			  }	      
			  bFromDraw = false;

			  cBox = (CheckBox) v.findViewById(R.id.CheckBox);
			  cBox.setChecked(true);
		  }
	  }
	  
	  /**
	   * Called from the check handler after this box is already checked. When the others are
	   * unchecked, their handler calls see this box through checkChecked and skip the fallback.
	   */
	  private void setAlert(Integer iCheckId) {
		  LinearLayout mRow = null;
		  CheckBox mCheckBox = null;
		  Integer iLayoutId = 0;
	      
		  Iterator<LinearLayout> elements = rows.iterator();
		  while(elements.hasNext()){
			  mRow = elements.next();
			  iLayoutId = (Integer)mRow.getTag();
			  mCheckBox = (CheckBox)mRow.findViewById(R.id.CheckBox);
	      
			  // Integer objects are compared with equals, because == on boxed values would compare
			  // references.
			  if (iLayoutId.equals(iCheckId))
				  mCheckBox.requestFocusFromTouch();
			  else
				  mCheckBox.setChecked(false);
		  }
		 
		  runCoreMetrics("PROGRAM GUIDE: Settings : Alert Set - " + setAlertMessage(iAlertTimes[iCheckId]));

		  // The lead time is stored first so that doRegister schedules with the new value.
		  Alarms.setLeadMinutes(this, iAlertTimes[iCheckId]);
		  Alarms.doRegister(this);
	  }
	  
	  /**
	   * Inflates the shared row layout into a new full-width row, hides its image and shows the
	   * given label in black 17sp text.
	   */
	  private LinearLayout getChild(String name) {
		  LinearLayout child = new LinearLayout(this);
		  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				  ViewGroup.LayoutParams.WRAP_CONTENT);

		  child.setLayoutParams(params);
		  View.inflate(this, R.layout.managerows, child);

		  ImageView img = (ImageView) child.findViewById(R.id.ImageView01);

		  img.setVisibility(View.GONE);

		  TextView tView = (TextView) child.findViewById(R.id.TitleText);

		  tView.setText(name);
		  tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) 17);
		  tView.setTextColor(0xFF000000);

		  child.setGravity(Gravity.CENTER_VERTICAL);

		  return child;
	  }
	  private void runCoreMetrics(String strMessage) {
		  //Tell CoreMetrics data -----------------
		  HashMap<String, String> hmParams = new HashMap<String, String>();
		  // The page name is sent under the "pi" key with the same first argument, 3, that is used
		  // elsewhere for page views.
		  hmParams.put("pi", strMessage); 
		  CoreMetrics.talkToCoreMetrics(3, hmParams);      
	  }

	  // ClickHandler for alert rows
	  protected View.OnClickListener alertSettingsClickHandler = new View.OnClickListener() {
	      public void onClick(View v) {
	    	  try {
	    		  // Any exception from the toggle is caught here and goes no further.
	    		  setAlert(v);
	    	  } catch (Exception e) {
	    		  e.toString();
	    	  }
	      }
	  };	  
	  
	  // ClickHandler for Alerts
	  protected CompoundButton.OnCheckedChangeListener alertSettingsCheckHandler = new CompoundButton.OnCheckedChangeListener() {
	      // Fires for user and programmatic check changes alike. The tag set in draw() gives the
	      // row index.
	      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	    	  try {
	    		  Integer iCheckId = (Integer)buttonView.getTag();
	    		  if (isChecked) {
	    			  setAlert(iCheckId);
	    		  } else {
	    			  // Nothing left checked: fall back to the 15 minute default
	    			  if (!bFromDraw && !checkChecked()) {
	    					// This stores and registers 15 minutes but checks no box on screen, so
	    					// the list shows nothing checked until the next draw().
	    					runCoreMetrics("PROGRAM GUIDE: Settings : Alert Set - " + setAlertMessage(15));

	    					Alarms.showToasts(false);
	    					Alarms.setLeadMinutes(Settings.this, 15);
	    					Alarms.doRegister(Settings.this);
	    					Alarms.showToasts(true);
	    			  }
	    	      }
	    	  } catch (Exception e) {
	    		  Log.e(getLocalClassName(), "== alertSettingsCheckHandler ==", e);
	    	  }
	      }
	  };	  
}
