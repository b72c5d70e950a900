/*
 * Shows a screen where the user picks up to three security questions, answers them, and submits
 * them with a PIN taken from the launching intent. onCreate fetches the question set on a worker
 * thread and then posts mSetUpUI. mSetUpUI inflates the layout and wires three spinners, three
 * answer fields, an add-question link and a Continue button. The spinners share the qID fields:
 * when a real question (not -1) is picked in one, each other revealed spinner gets a rebuilt list
 * without it. A per-spinner flag swallows the selection event that the rebuild itself causes.
 * Continue is enabled once any real question has a non-empty answer, and submission runs off the
 * UI thread and ends in a dialog that closes the activity.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.OrderFlow.CustAuth.CustAuthSetupJSON;
import com.evtetra.OrderFlow.CustAuth.CustAuthSetupResponse;
import com.evtetra.OrderFlow.CustAuth.SecurityQuestion;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves as the Continue button's click listener and as the TextWatcher for all three
 * answer fields.
 */
public class ForceQAReset extends QVCActivity implements OnClickListener,TextWatcher{

	private Context mCntx;
	/**
	 * Assigned on the worker thread before mSetUpUI is posted. The key order of its
	 * idToQuestionMap sets the order of every rebuilt spinner list.
	 */
	private CustAuthSetupResponse mAuthSetup;
	private TextView tvAddSecQuestion;   
	/**
	 * The link handler only moves this from 1 to 2, and it hides the link at 2, so the value never
	 * goes past 2.
	 */
	private int mCurrQuestions = 1;  //1 is initial state, add 2 via tv, add 3 via tv
	private Spinner spQuestion1;
	private Spinner spQuestion2;
	private Spinner spQuestion3;
	private EditText etAnswer1;
	private EditText etAnswer2;
	private EditText etAnswer3;
	private Button btnYourInfoContinue;
	
	private List<SecurityQuestion> spinner1QuestionList;
	/**
	 * Null until the link reveals spinner 2 or 3. The listeners rebuild a spinner's list only when
	 * it is non-null, so a hidden spinner is left untouched.
	 */
	private List<SecurityQuestion> spinner2QuestionList;
	private List<SecurityQuestion> spinner3QuestionList;
	private Map<Integer, Integer> spinner1idToIndexMap;  //map the id of question to the indexes in adapter
	private ArrayAdapter<SecurityQuestion> adapter1;
	/**
	 * After a rebuild, setSelection uses these maps to put a spinner back on its chosen id,
	 * because its index may shift. Example: with key order 3, 5, 8, 9, spinner 2 holding 8 sits at
	 * index 2. Once 5 is picked in spinner 1, 5 is dropped, so 8 moves to index 1.
	 */
	private Map<Integer, Integer> spinner2idToIndexMap;
	private ArrayAdapter<SecurityQuestion> adapter2;
	private Map<Integer, Integer> spinner3idToIndexMap;
	private ArrayAdapter<SecurityQuestion>adapter3;
	
	/**
	 * The question id the user last picked in each spinner. It is null until that spinner's
	 * listener handles a selection, and -1 counts as no real question, so it is never removed from
	 * the other spinners.
	 */
	private Integer qID1;
	private Integer qID2;
	private Integer qID3;
	
	/**
	 * Each flag is set just before a programmatic setSelection. The listener then ignores the one
	 * callback this triggers instead of treating it as a user pick and rebuilding the other
	 * spinners again.
	 */
	private boolean spinner1SelectedBySystem = false;
	private boolean spinner2SelectedBySystem = false;
	private boolean spinner3SelectedBySystem = false;
	
	/**
	 * Copies of the answer text made by setContinueState. onClick sends these copies, not the live
	 * field text.
	 */
	private String qAnswer1 = "";
	private String qAnswer2 = "";
	private String qAnswer3 = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mCntx = this;
			
			CoreMetrics.submitPageView("Force Reset Security Questions");
			
			// The fetch runs off the UI thread. setContentView lives in mSetUpUI, so nothing is
			// inflated until the questions have arrived.
			Thread t = new Thread() { public void run() {
				mAuthSetup = CustAuthSetupJSON.getSecurityQuestions(mCntx);
				runOnUiThread(mSetUpUI);
			}};
			t.start();
			
		} catch (Exception e) {
			// The catch only covers starting the thread. Anything thrown inside run() happens
			// later on the worker thread.
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}
		


	/**
	 * Runs on the UI thread after the fetch. Every view lookup and listener below depends on the
	 * layout set on its first line.
	 */
	private Runnable mSetUpUI = new Runnable() {
		public void run() {
			setContentView(R.layout.force_qa_reset);
			btnYourInfoContinue = (Button) findViewById(R.id.btnYourInfoContinue);
			btnYourInfoContinue.setOnClickListener(ForceQAReset.this);
			tvAddSecQuestion = (TextView) findViewById(R.id.tvAddSecurityQuestion);
			//makes the tvAddSecQuestion label underlined
			tvAddSecQuestion.setPaintFlags(tvAddSecQuestion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			etAnswer1 = (EditText) findViewById(R.id.etAnswer1);
			etAnswer2 = (EditText) findViewById(R.id.etAnswer2);
			etAnswer3= (EditText) findViewById(R.id.etAnswer3);
			// Each edit in any answer field re-runs setContinueState through onTextChanged.
			etAnswer1.addTextChangedListener(ForceQAReset.this);
			etAnswer2.addTextChangedListener(ForceQAReset.this);
			etAnswer3.addTextChangedListener(ForceQAReset.this);
			
			// Spinner 1 starts with the full list, since nothing has been picked in the other
			// spinners yet.
			spinner1QuestionList = mAuthSetup.getSecurityQuestions(); //initialize spinner1QuestionList
			spinner1idToIndexMap = new HashMap<Integer, Integer>();
			int index = 0;
			//Setup Spinner1 for Security Question 1
						
			for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
				spinner1idToIndexMap.put(id, index);
				index++;
			}

			//Attach security questions to dropdown spinner
			adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx,
					R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);


			spQuestion1 = (Spinner) findViewById(R.id.spQuestion1);
			spQuestion2 = (Spinner) findViewById(R.id.spQuestion2);
			spQuestion3 = (Spinner) findViewById(R.id.spQuestion3);			
			spQuestion1.setAdapter(adapter1);
			// The link stays disabled until spinner 1's first handled selection consults
			// shouldEnableTvAddSecQuestion.
			tvAddSecQuestion.setEnabled(false);
			
			
			spQuestion1.setOnItemSelectedListener(new OnItemSelectedListener() {

				//Do this if we select an item in the drop down
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long rowId) {

					
					// A pending system selection is consumed here with no rebuild.
					// setContinueState below still runs on both paths.
					if(spinner1SelectedBySystem){
						spinner1SelectedBySystem = false;
					}
					else{
						SecurityQuestion sq  = adapter1.getItem(position);
						qID1 =  sq.getId();
						
												
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						// Picking -1 leaves the other lists alone; only a real question is removed
						// from them.
						if(qID1 != null && qID1 != -1){
							// Spinner 2 is rebuilt only if the link has revealed it, because that
							// is when its list and map are first created.
							if(spinner2QuestionList != null && spinner2idToIndexMap != null){
								// The spinner is disabled while its adapter is swapped and
								// re-enabled after its old question is reselected.
								spQuestion2.setEnabled(false);
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();

								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){

									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
																		
									// Each spinner lists every question except real ones picked in the
									// other two, so no question can be chosen twice; -1 stays listed.
									if ((qID1!=null && sq1.getId().compareTo(qID1)==0) || (qID3 != null && qID3 != -1 && sq1.getId().compareTo(qID3)==0) ) {
										continue;
									} 
									else {										
										spinner2QuestionList.add(sq1);
										spinner2idToIndexMap.put(id, index);
										index++;
									}
								}
								adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner2QuestionList);				
								spQuestion2.setAdapter(adapter2);
								// The flag is set first. Example: the user picks 5 in spinner 1,
								// and 5 leaves spinner 2's list. setSelection then fires spinner
								// 2's listener, which sees the flag, clears it and only updates
								// Continue, instead of rebuilding spinners 1 and 3.
								spinner2SelectedBySystem = true;
								// Looks up spinner 2's own question by id in the fresh map, since
								// the removal can shift its index.
								spQuestion2.setSelection(spinner2idToIndexMap.get(qID2));
								spQuestion2.setEnabled(true);
							}
							
							if(spinner3QuestionList != null && spinner3idToIndexMap != null){
								spQuestion3.setEnabled(false);
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();
								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
									// Same filter for spinner 3: it drops the new pick in spinner
									// 1 and a real pick held by spinner 2.
									if ((qID1!=null && sq1.getId().compareTo(qID1)==0) || (qID2 != null && qID2 != -1 && sq1.getId().compareTo(qID2)==0) ) {
										continue;
									} 
									else {											
										spinner3QuestionList.add(sq1);
										spinner3idToIndexMap.put(id, index);
										index++;
									}
								}
								adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner3QuestionList);
								spQuestion3.setAdapter(adapter3);
								spinner3SelectedBySystem = true;
								spQuestion3.setSelection(spinner3idToIndexMap.get(qID3));
								spQuestion3.setEnabled(true);
							}
						}
					}
					
					// Runs for both user and system selections, so Continue follows every change
					// of qID1.
					setContinueState();
				}

				
				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			
			spQuestion2.setOnItemSelectedListener(new OnItemSelectedListener() {

				//Do this if we select an item in the drop down
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long rowId) {
					if(spinner2SelectedBySystem){
						spinner2SelectedBySystem = false;
					}
					else{
						SecurityQuestion sq  = adapter2.getItem(position);
						// Mirrors spinner 1's handler with the roles swapped. Here spinners 1 and
						// 3 are the ones rebuilt around qID2.
						qID2 =  sq.getId();
						
						
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						if(qID2 != null && qID2 != -1){	
							if(spinner1QuestionList != null && spinner1idToIndexMap != null){
								
								spQuestion1.setEnabled(false);
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();
		
								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
		
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
		
									if ((qID2!=null && sq1.getId().compareTo(qID2)==0) || (qID3 != null && qID3 != -1 && sq1.getId().compareTo(qID3)==0) ) {
										continue;
									} 
									else {										
										spinner1QuestionList.add(sq1);
										spinner1idToIndexMap.put(id, index);
										index++;
									}
								}
							
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								// Puts spinner 1 back on qID1 under the flag, so its listener does
								// not start another round of rebuilds.
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
								
							}
							
							if(spinner3QuestionList != null && spinner3idToIndexMap != null){
								spQuestion3.setEnabled(false);
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();
								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
									// In this filter the -1 guard is on qID1, the id not being
									// picked now, while qID2 is known to be real here.
									if ((qID1!=null && qID1 != -1 && sq1.getId().compareTo(qID1)==0) || (qID2 != null && sq1.getId().compareTo(qID2)==0) ) {
										continue;
									} 
									else {											
										spinner3QuestionList.add(sq1);
										spinner3idToIndexMap.put(id, index);
										index++;
									}
								}
								adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner3QuestionList);
								spQuestion3.setAdapter(adapter3);
								spinner3SelectedBySystem = true;
								spQuestion3.setSelection(spinner3idToIndexMap.get(qID3));
								spQuestion3.setEnabled(true);
							}
						}
					}
					
					setContinueState();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
			
			spQuestion3.setOnItemSelectedListener(new OnItemSelectedListener() {

				//Do this if we select an item in the drop down
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long rowId) {
					if(spinner3SelectedBySystem){
						spinner3SelectedBySystem = false;
					}
					else{
						SecurityQuestion sq  = adapter3.getItem(position);
						// Third copy of the same pattern. A real qID3 is removed from spinners 1
						// and 2, and each is reselected under its own flag.
						qID3 =  sq.getId();
						
						
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						if(qID3 != null && qID3 != -1){	
							if(spinner1QuestionList != null && spinner1idToIndexMap != null){
								
								spQuestion1.setEnabled(false);
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();
		
								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
		
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
		
									if ((qID2!=null && qID2 != -1 && sq1.getId().compareTo(qID2)==0) || (qID3 != null && sq1.getId().compareTo(qID3)==0) ) {
										continue;
									} 
									else {										
										spinner1QuestionList.add(sq1);
										spinner1idToIndexMap.put(id, index);
										index++;
									}
								}
							
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
								
							}
							
							if(spinner2QuestionList != null && spinner2idToIndexMap != null){
								spQuestion2.setEnabled(false);
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();
		
								int index = 0;
								for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
		
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
											.get(id);
		
									if ((qID1!=null && qID1 != -1 && sq1.getId().compareTo(qID1)==0) || (qID3 != null && sq1.getId().compareTo(qID3)==0) ) {
										continue;
									} 
									else {										
										spinner2QuestionList.add(sq1);
										spinner2idToIndexMap.put(id, index);
										index++;
									}
								}
							
								adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner2QuestionList);
								spQuestion2.setAdapter(adapter2);
								spinner2SelectedBySystem = true;
								spQuestion2.setSelection(spinner2idToIndexMap.get(qID2));
								spQuestion2.setEnabled(true);
							}
						}
					}
					
					setContinueState();
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {		

				}
			});
			
			
			//Click on "Add another Security Question" label
			tvAddSecQuestion.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {	
					
					// Each click reveals the next question row: the first click reveals row 2, the
					// second reveals row 3.
					switch (mCurrQuestions) {
					//switch mCurrQuestions current state
					case 1:
						//handle questions 2
						spinner2QuestionList = new ArrayList<SecurityQuestion>();
						spinner2idToIndexMap = new HashMap<Integer, Integer>();
						int index = 0;
						//Initialize Security Question Spinner for Spinner2		
						for (Integer id : mAuthSetup.idToQuestionMap.keySet()){

							SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
									.get(id);

							if ((qID1!=null && sq1.getId().compareTo(qID1)==0) || (qID3 != null && sq1.getId().compareTo(qID3)==0) ) {
								continue;
							} 
							else {										
								spinner2QuestionList.add(sq1);
								spinner2idToIndexMap.put(id, index);
								index++;
							}
						}
						
						
						adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner2QuestionList);
						spQuestion2.setAdapter(adapter2);
						spQuestion2.setVisibility(View.VISIBLE);
						etAnswer2.setVisibility(View.VISIBLE);
						
						// The count moves to 2, so the next click reveals spinner 3.
						mCurrQuestions ++;
						break;
					case 2:
						//handle questions 3
						spinner3QuestionList = new ArrayList<SecurityQuestion>();
						spinner3idToIndexMap = new HashMap<Integer, Integer>();
						index = 0;
						//Initialize Security Question Spinner for Spinner3		
						for (Integer id : mAuthSetup.idToQuestionMap.keySet()){
							SecurityQuestion sq1 = mAuthSetup.idToQuestionMap
									.get(id);
							if ((qID1!=null && sq1.getId().compareTo(qID1)==0) || (qID2 != null && sq1.getId().compareTo(qID2)==0) ) {
								continue;
							} 
							else {											
								spinner3QuestionList.add(sq1);
								spinner3idToIndexMap.put(id, index);
								index++;
							}
						}
						
						adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner3QuestionList);
						spQuestion3.setAdapter(adapter3);
						spQuestion3.setVisibility(View.VISIBLE);
						etAnswer3.setVisibility(View.VISIBLE);
						//need to remove the messageAddAnother security question if 3 security questions have been added.
						tvAddSecQuestion.setEnabled(false);
						tvAddSecQuestion.setVisibility(View.GONE);
						
					default:
						break;							

					}
				}
			});
			
			// Slides the whole form in once, when the layout is first shown.
			ScrollView llContainer = (ScrollView) findViewById(R.id.ResetSecretQuestion);

			//Slides in the view when the page is initially loaded
			llContainer.startAnimation(AnimationUtils.loadAnimation(ForceQAReset.this, R.anim.slide_left_in));		
		}	
	};
	
	/**
	 * Walks the slots in order. The first slot still null allows another question, a -1 in slot 1
	 * or 2 blocks it, and three non-null slots block it. Examples: 5, null gives true; 5, -1 gives
	 * false; 5, 7, 9 gives false.
	 */
	private boolean shouldEnableTvAddSecQuestion(){
	
		
		
		if(qID1 == null){
			return true;
		}
		if(qID1 == -1){
			return false;
		}
		
		if(qID2 == null){
			return true;
		}
		if (qID2 == -1){
			return false;
		}
								
		if(qID3 == null){
			return true;
		}
		
		return false;			
	}



	@Override
	public void onClick(View v) {
		// Shows progress on the UI thread, then runs the request on a new thread. The result is
		// handled back on the UI thread, where the progress is hidden.
		showProgressActionBarOnly();
		Thread t = new Thread() {
			public void run() {
				
				CustomerAddr customerAddress = new CustomerAddr(); //for this call we just need the password from the previous screen (still in the intent) plus the questionIds and the answers
				final CreateNewPasswordData response;
				// The PIN comes from the launching intent's extras, keyed by the text of
				// R.string.password.
				customerAddress.strPIN = getIntent().getExtras().getString(getString(R.string.password));
				// An empty slot is sent as an empty string; a -1 slot is sent as "-1".
				customerAddress.strQID1 = qID1 == null ? "" : qID1.toString();
				customerAddress.strQID2 = qID2 == null ? "" : qID2.toString();
				customerAddress.strQID3 = qID3 == null ? "" : qID3.toString();
				// The answers are those copied by the last setContinueState run, including answers
				// in rows that were never revealed.
				customerAddress.strAns1 = qAnswer1;
				customerAddress.strAns2 = qAnswer2;
				customerAddress.strAns3 = qAnswer3;
				
				response = CreateNewPasswordJSON.setupNewPassword(ForceQAReset.this, customerAddress);
				runOnUiThread(new Runnable() {
					public void run() {
						hideProgress();
						// Only ResponseCode "5000" is shown as success. Any other code shows the
						// server's ResponseCodeText under a generic error title.
						if(response.ResponseCode.equals("5000")){							
							showDialog(getString(R.string.request_complete), getString(R.string.success_secret_question_reset),true);
						}
						else {
							showDialog(getString(R.string.error_generic), response.ResponseCodeText,false);
						}
					}
				});
			}
		};
		t.start();	
	}
	
	/**
	 * Continue is enabled when at least one slot pairs a real id with a non-empty answer. Example:
	 * qID1=-1, qID2=7 and answer 2 "blue" pass on the second check.
	 */
	private void setContinueState(){
		boolean QAsOK = false;
		
		// All three answers are reread on every call, so the copies sent by onClick stay current.
		qAnswer1  = etAnswer1.getText().toString();
		qAnswer2  = etAnswer2.getText().toString();
		qAnswer3 = etAnswer3.getText().toString();
		
		if( qID1 != null && qID1 != -1 && qAnswer1!=null && qAnswer1.length() > 0){
			QAsOK = true;
		}
		else if(qID2 != null && qID2 != -1 && qAnswer2!=null && qAnswer2.length() > 0){
			QAsOK = true;			
		}
		else if(qID3 != null && qID3 != -1 &&qAnswer3!=null && qAnswer3.length() > 0){
			QAsOK = true;
		}
		btnYourInfoContinue.setEnabled(QAsOK);
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The watcher is not told which field changed, so setContinueState rereads all three.
		setContinueState();
		
	}
		
	/**
	 * Builds a non-cancelable dialog that back cannot dismiss. Its single button closes this
	 * activity, returning to whatever screen lies beneath it.
	 */
	private void showDialog(String title, String message, final boolean finish) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.return_to_sign_in), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				ForceQAReset.this.finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
