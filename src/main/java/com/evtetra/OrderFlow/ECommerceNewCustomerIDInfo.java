/*
 * Runs the first step of new-customer sign-up: it collects an email, a password and up to three
 * security questions with answers, then checks the email with the server before moving to the next
 * screen. The questions are fetched on a worker thread, and only then does a UI-thread runnable
 * inflate the layout and wire every listener, so no view exists before that load ends. Each
 * keystroke re-reads the fields, refreshes the match and strength indicators and gates the
 * Continue button. Choosing a question rebuilds the other revealed spinners so that no question
 * appears twice.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.OrderFlow.CustAuth.CustAuthSetupJSON;
import com.evtetra.OrderFlow.CustAuth.CustAuthSetupResponse;
import com.evtetra.OrderFlow.CustAuth.SecurityQuestion;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.PasswordStrengthAnalyzer;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ECommerceNewCustomerIDInfo extends QVCActivity implements View.OnClickListener, TextWatcher {

	/**
	 * Set to the activity itself so the worker thread, the runnable and the background task can
	 * pass it to helpers.
	 */
	private Context mCntx;
	/**
	 * Read from the launching intent and forwarded unchanged to the next screen; a value of 6 also
	 * picks the account-creation wording when the user cancels.
	 */
	private int advance_to;
	private int signinFor;

	private Button btnYourInfoContinue;

	/**
	 * Written by the worker thread in onCreate and read only inside mSetUpUI and the spinner and
	 * link listeners, which all run after runOnUiThread hands it over.
	 */
	private CustAuthSetupResponse mAuthSetup;

	/**
	 * Category value sent with each metrics event from this screen, suffixed with the app version
	 * name.
	 */
	private static final String strCategoryId = "APPANDROIDQVC:" + GlobalCommon.APPLICATION_VERSION_NAME;

	/**
	 * Counts how many question rows the add-question link has revealed. It starts at 1 and the
	 * link's case 1 raises it to 2.
	 */
	private int mCurrQuestions = 1;
	/**
	 * When one of these flags is true, the next onItemSelected call on that spinner is ignored and
	 * only clears the flag. A listener sets the flag just before it calls setSelection on another
	 * spinner, so restoring that spinner's choice does not trigger another round of rebuilds.
	 */
	private boolean spinner1SelectedBySystem = false;
	private boolean spinner2SelectedBySystem = false;
	private boolean spinner3SelectedBySystem = false;

	private TextView tvEmailIndicator;
	private TextView tvEmailIndicatorConfirm;
	private TextView tvPasswordIndicator;
	private TextView tvPasswordIndicatorConfirm;
	private TextView tvAddSecQuestion;
	private EditText etEmail;
	private EditText etEmailConfirmation;
	private EditText etPassword;
	private EditText etPasswordConfirmation;
	private EditText etAnswer1;
	private EditText etAnswer2;
	private EditText etAnswer3;
	private Spinner spQuestion1;
	private Spinner spQuestion2;
	private Spinner spQuestion3;

	/**
	 * The choices each spinner currently offers. A list for spinner 2 or 3 stays null until the
	 * add-question link reveals that row, and the selection listeners use that null to skip rows
	 * that are not shown yet.
	 */
	private List<SecurityQuestion> spinner1QuestionList;
	private List<SecurityQuestion> spinner2QuestionList;
	private List<SecurityQuestion> spinner3QuestionList;

	/**
	 * Maps a question id to its position in the matching spinner list. The same loop fills the
	 * list and the map, so the map is used to put a spinner back on its earlier choice after the
	 * list is rebuilt.
	 */
	private Map<Integer, Integer> spinner1idToIndexMap;
	private Map<Integer, Integer> spinner2idToIndexMap;
	private Map<Integer, Integer> spinner3idToIndexMap;

	private ArrayAdapter<SecurityQuestion> adapter1;
	private ArrayAdapter<SecurityQuestion> adapter2;
	private ArrayAdapter<SecurityQuestion> adapter3;

	/**
	 * The question id chosen in each spinner. Null means the row has no choice yet, and the code
	 * also treats -1 as no question chosen.
	 */
	private Integer qID1;
	private Integer qID2;
	private Integer qID3;
	private String qAnswer1 = "";
	private String qAnswer2 = "";
	private String qAnswer3 = "";
	private String email = "";
	private String email2 = "";
	private String password = "";
	private String password2 = "";

	/**
	 * Set by setPasswordFieldIndicators: pass1ok when the password is long enough and the analyzer
	 * reports no rule failure, pass2ok when the confirmation is non-empty and matches.
	 */
	private boolean pass1ok = false;
	private boolean pass2ok = false;

	/**
	 * Reads the extras, records a page view, then starts the question load off the UI thread. The
	 * layout is not set here, so every view field stays null until mSetUpUI runs.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try{
			mCntx = this;

			//Capture extra bundle sent during construction.
			Bundle b = getIntent().getExtras();
			// Either key may be missing, and then the matching field keeps its default of 0.
			if (b != null)
			{
				if(b.containsKey("SignInAdvanceTo")) {
					advance_to = b.getInt("SignInAdvanceTo");
				}
				if(b.containsKey("ECOMMERCE_CHECKOUT_SIGNIN_FOR")){
					signinFor = b.getInt("ECOMMERCE_CHECKOUT_SIGNIN_FOR");
				}
			}
			CoreMetrics.submitPageView("New User - YourInfo");

			// The security-question download may block, so it runs on a plain thread.
			// runOnUiThread then builds the UI, which needs mAuthSetup to be filled first.
			Thread t = new Thread() {
				public void run() {
					//load the security questions
					mAuthSetup = CustAuthSetupJSON.getSecurityQuestions(mCntx);

					runOnUiThread(mSetUpUI);
				}
			};
			t.start();
		} catch (Exception e) {
			Log.e(getLocalClassName(),"== onCreate ==",e);
		}
	}

	//Builds the UI once the security questions have been loaded
	private Runnable mSetUpUI = new Runnable(){

		// Inflates the layout, binds the views and attaches the listeners. Spinner 1 gets the full
		// question list, while spinners 2 and 3 get adapters only when the add-question link
		// reveals them.
		public void run() {
			setContentView(R.layout.ecommerce_add_customer_login);

			btnYourInfoContinue = (Button)findViewById(R.id.btnYourInfoContinue);
			btnYourInfoContinue.setOnClickListener(ECommerceNewCustomerIDInfo.this);

			tvAddSecQuestion = (TextView)findViewById(R.id.tvAddSecurityQuestion);
			// OR-ing in the underline flag keeps the paint flags the TextView already had.
			tvAddSecQuestion.setPaintFlags(tvAddSecQuestion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//Underline text

			etAnswer1 = (EditText)findViewById(R.id.etAnswer1);
			etAnswer2 = (EditText)findViewById(R.id.etAnswer2);
			etAnswer3 = (EditText)findViewById(R.id.etAnswer3);
			// The activity itself is the TextWatcher for all seven inputs, so any edit runs
			// onTextChanged, which refreshes every indicator and the Continue state.
			etAnswer1.addTextChangedListener(ECommerceNewCustomerIDInfo.this);
			etAnswer2.addTextChangedListener(ECommerceNewCustomerIDInfo.this);
			etAnswer3.addTextChangedListener(ECommerceNewCustomerIDInfo.this);

			etEmail = (EditText)findViewById(R.id.etEmail);
			etEmailConfirmation = (EditText)findViewById(R.id.etEmailConfirmation);
			etPassword = (EditText)findViewById(R.id.etPassword);
			etPasswordConfirmation = (EditText)findViewById(R.id.etPasswordConfirmation);

			tvEmailIndicator = (TextView)findViewById(R.id.tvEmailIndicator);
			tvEmailIndicatorConfirm = (TextView)findViewById(R.id.tvEmailIndicatorConfirm);
			tvPasswordIndicator = (TextView)findViewById(R.id.tvPasswordIndicator);
			tvPasswordIndicatorConfirm = (TextView)findViewById(R.id.tvPasswordIndicatorConfirm);

			etEmail.addTextChangedListener(ECommerceNewCustomerIDInfo.this);
			etEmailConfirmation.addTextChangedListener(ECommerceNewCustomerIDInfo.this);
			etPassword.addTextChangedListener(ECommerceNewCustomerIDInfo.this);
			etPasswordConfirmation.addTextChangedListener(ECommerceNewCustomerIDInfo.this);

			CheckBox cbShowPass = (CheckBox)findViewById(R.id.cbShowPassword);
			cbShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// Setting a null transformation shows the plain text. Each field gets a new
					// PasswordTransformationMethod to hide it again, and both fields are switched
					// together.
					if (isChecked) {
						//show password
						etPassword.setTransformationMethod(null);
						etPasswordConfirmation.setTransformationMethod(null);
					} else {
						//hide password
						etPassword.setTransformationMethod(new PasswordTransformationMethod());
						etPasswordConfirmation.setTransformationMethod(new PasswordTransformationMethod());
					}
				}
			});

			// Spinner 1 lists the questions as returned by getSecurityQuestions, while its
			// id-to-index map counts positions in the key order of idToQuestionMap.
			spinner1QuestionList = mAuthSetup.getSecurityQuestions();
			spinner1idToIndexMap = new HashMap<Integer, Integer>();
			int value = 0;
			for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
				spinner1idToIndexMap.put(key, value);
				value++;
			}
			adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);
			spQuestion1 = (Spinner)findViewById(R.id.spQuestion1);
			spQuestion2 = (Spinner)findViewById(R.id.spQuestion2);
			spQuestion3 = (Spinner)findViewById(R.id.spQuestion3);
			spQuestion1.setAdapter(adapter1);
			// The link to add a second question stays disabled until spinner 1 reports a choice.
			tvAddSecQuestion.setEnabled(false);
			spQuestion1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// A user pick stores the id, updates the add-question link and, when the id is
				// real, rebuilds whichever of spinners 2 and 3 are already shown. setContinueState
				// runs on every call, including ones skipped through the system flag.
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					if(spinner1SelectedBySystem){
						spinner1SelectedBySystem = false;
					}else{
						SecurityQuestion sq = adapter1.getItem(position);
						qID1 = sq.getId();
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						// Rebuilding is skipped for a null or -1 id, so picking such an entry
						// leaves the other spinners' options as they were.
						if(qID1 != null && qID1 != -1){
							//load all questions in the other two lists without the current value
							//so that the other two spinners don't have this question option
							if(spinner2QuestionList!=null && spinner2idToIndexMap!=null){
								spQuestion2.setEnabled(false);
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									// Each rebuild leaves out the ids picked in the other two
									// spinners. For example, with ids 10, 20 and 30, qID1 = 20 and
									// no qID3, spinner 2 gets [10, 30] and its map becomes {10:0,
									// 30:1}.
									if((qID1!=null && sq1.getId().compareTo(qID1) == 0) || (qID3 != null && qID3 != -1 && sq1.getId().compareTo(qID3) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner2QuestionList.add(sq1);
										spinner2idToIndexMap.put(key, value);
										value++;
									}
								}
								adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner2QuestionList);
								spQuestion2.setAdapter(adapter2);
								// The flag is raised before setSelection, so the callback this
								// call causes is swallowed instead of being treated as a user
								// pick.
								spinner2SelectedBySystem = true;
								// The map is keyed by id, so spinner 2 is put back on the position
								// of its earlier choice in the new, filtered list.
								spQuestion2.setSelection(spinner2idToIndexMap.get(qID2));
								spQuestion2.setEnabled(true);
							}
							if(spinner3QuestionList!=null && spinner3idToIndexMap!=null){
								spQuestion3.setEnabled(false);
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if((qID1!=null && sq1.getId().compareTo(qID1) == 0) || (qID2 != null && qID2 != -1 && sq1.getId().compareTo(qID2) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner3QuestionList.add(sq1);
										spinner3idToIndexMap.put(key, value);
										value++;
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
				public void onNothingSelected(AdapterView<?> arg0) {	/*do nothing*/ }
			});
			spQuestion2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// Mirrors spinner 1's listener: a user pick in spinner 2 rebuilds spinners 1 and 3
				// without that id, and each rebuild uses the flags to ignore its own programmatic
				// selection.
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					if(spinner2SelectedBySystem){
						spinner2SelectedBySystem = false;
					}else{
						SecurityQuestion sq = adapter2.getItem(position);
						qID2 = sq.getId();
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						if(qID2 != null && qID2 != -1){
							//load all questions in the other two lists without the current value
							//so that the other two spinners don't have this question option
							if(spinner1QuestionList!=null && spinner1idToIndexMap!=null){
								spQuestion1.setEnabled(false);
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									// The -1 guard is applied only to the other spinner's id. The
									// spinner's own current id, qID2 here, is known to be real
									// because of the check above.
									if((qID2!=null && sq1.getId().compareTo(qID2) == 0) || (qID3 != null && qID3 != -1 && sq1.getId().compareTo(qID3) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner1QuestionList.add(sq1);
										spinner1idToIndexMap.put(key, value);
										value++;
									}
								}
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
							}
							if(spinner3QuestionList!=null && spinner3idToIndexMap!=null){
								spQuestion3.setEnabled(false);
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if((qID1!=null && qID1 != -1 && sq1.getId().compareTo(qID1) == 0) || (qID2 != null && sq1.getId().compareTo(qID2) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner3QuestionList.add(sq1);
										spinner3idToIndexMap.put(key, value);
										value++;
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
				public void onNothingSelected(AdapterView<?> arg0) {	/*do nothing*/ }
			});
			spQuestion3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				// Same pattern for spinner 3: a user pick rebuilds spinners 1 and 2 so that
				// neither offers the id now held by spinner 3.
				public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
					if(spinner3SelectedBySystem){
						spinner3SelectedBySystem = false;
					}else{
						SecurityQuestion sq = adapter3.getItem(position);
						qID3 = sq.getId();
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						if(qID3 != null && qID3 != -1){
							//load all questions in the other two lists without the current value
							//so that the other two spinners don't have this question option
							if(spinner1QuestionList!=null && spinner1idToIndexMap!=null){
								spQuestion1.setEnabled(false);
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if((qID2!=null && qID2 != -1 && sq1.getId().compareTo(qID2) == 0) || (qID3 != null && sq1.getId().compareTo(qID3) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner1QuestionList.add(sq1);
										spinner1idToIndexMap.put(key, value);
										value++;
									}
								}
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
							}
							if(spinner2QuestionList!=null && spinner2idToIndexMap!=null){
								spQuestion2.setEnabled(false);
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();
								int value = 0;
								for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if((qID1!= null && qID1 != -1 && sq1.getId().compareTo(qID1) == 0) || (qID3!=null && sq1.getId().compareTo(qID3) == 0)){
										//don't add the option from the other two lists
									}else{
										spinner2QuestionList.add(sq1);
										spinner2idToIndexMap.put(key, value);
										value++;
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
				public void onNothingSelected(AdapterView<?> arg0) {	/*do nothing */ }
			});

			// Reveals the question rows one at a time. Each row's list is built at the moment it
			// appears, excluding the ids already picked, and that non-null list is what later lets
			// the selection listeners rebuild the row.
			tvAddSecQuestion.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					switch(mCurrQuestions){
					case 1:
						// Only questions not chosen in spinner 1 or spinner 3 are offered. Here
						// the -1 id is not skipped, unlike in the listeners.
						spinner2QuestionList = new ArrayList<SecurityQuestion>();
						spinner2idToIndexMap = new HashMap<Integer, Integer>();
						int value = 0;
						for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
							SecurityQuestion sq = mAuthSetup.idToQuestionMap.get(key);
							if((qID1 != null && sq.getId().compareTo(qID1) == 0) || (qID3 != null && sq.getId().compareTo(qID3) == 0)){
								//don't add
							}else{
								spinner2QuestionList.add(sq);
								spinner2idToIndexMap.put(key, value);
								value++;
							}
						}
						adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner2QuestionList);
						spQuestion2.setAdapter(adapter2);
						spQuestion2.setVisibility(View.VISIBLE);
						etAnswer2.setVisibility(View.VISIBLE);
						// Moves the counter to 2 so the next click reveals the third row.
						mCurrQuestions++;
						break;
					case 2:
						spinner3QuestionList = new ArrayList<SecurityQuestion>();
						spinner3idToIndexMap = new HashMap<Integer, Integer>();
						int value2 = 0;
						for(Integer key : mAuthSetup.idToQuestionMap.keySet()){
							SecurityQuestion sq = mAuthSetup.idToQuestionMap.get(key);
							if((qID1 != null && sq.getId().compareTo(qID1) == 0) || (qID2 != null && sq.getId().compareTo(qID2) == 0)){
								//don't add
							}else{
								spinner3QuestionList.add(sq);
								spinner3idToIndexMap.put(key, value2);
								value2++;
							}
						}
						adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques, spinner3QuestionList);
						spQuestion3.setAdapter(adapter3);
						spQuestion3.setVisibility(View.VISIBLE);
						etAnswer3.setVisibility(View.VISIBLE);
						// After the third row appears the link is disabled and removed from the
						// layout, so no more rows can be added.
						tvAddSecQuestion.setEnabled(false);
						tvAddSecQuestion.setVisibility(View.GONE);
						break;
					case 3:
						//do nothing, other text view shouldnt be visible
						break;
					};
				}
			});

			// The slide-in animation starts only after the layout and all listeners are in place.
			ScrollView llContainer = (ScrollView)findViewById(R.id.llAddCustomerLoginInfo);
			Animation mLoadAnimation = AnimationUtils.loadAnimation(ECommerceNewCustomerIDInfo.this, R.anim.slide_left_in);
			llContainer.startAnimation(mLoadAnimation);
		}
	};

	/**
	 * Decides whether another question row may be added by walking the ids in order. A null id
	 * gives true, -1 gives false, and a real id moves on to the next one. For example, qID1 = 5
	 * and qID2 = null gives true, while qID1 = -1 gives false at once. The result is true only
	 * when qID3 is null.
	 */
	private boolean shouldEnableTvAddSecQuestion(){
		boolean result;
		if(qID1==null){
			result = true;
		}else if(qID1 == -1){
			result = false;
		}else if(qID2==null){
			result = true;
		}else if(qID2 == -1){
			result = false;
		}else if(qID3 == null){
			result = true;
		}else{
			result = false;
		}

		return result;
	}

	/**
	 * The cancel button clears the pending new-customer data before asking for confirmation. Any
	 * other click shows progress, and only the Continue button goes on to check the fields.
	 */
	public void onClick(View view) {
		int id = view.getId();
		if(id == R.id.btnCancel){

			CustomerManager.setNewCustomerData(new CustomerAddr());//clears the customer data
			if (advance_to == 6){
				// advance_to == 6 selects the account-creation message, and any other value
				// selects the order-cancel message with its metrics tag.
				ConfirmCancel(getString(R.string.cancel_create_account_confirmation_message), null, 1);
			}else{
				ConfirmCancel(getString(R.string.cancel_order_confirmation_message), "REVIEW ORDER: CANCEL", -1);
			}
		}else{
			showProgress();
			if(id == R.id.btnYourInfoContinue){
				boolean ok = validateFields();
				// Progress was shown before validation, so it has to be hidden here when
				// validation fails. On success it stays up until the server check ends.
				if(!ok) hideProgress();
				if(ok){
					// The button stays disabled while the email check runs, so the request cannot
					// be sent twice by repeated taps.
					btnYourInfoContinue.setEnabled(false);
					new ExistingAccountFound().execute(new String[]{email});
				}
			}
		}
	}

	/**
	 * Request code 2 is the one continueWithSignup uses for the next screen. Its result code 3 is
	 * passed straight up to this activity's caller.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);

		int iReturnTo = GlobalCommon.iActivityToReturnTo;

		if ((requestCode == 2 && resultCode == 3)){
			setResult(resultCode);
			finish();
		}else if ( iReturnTo != GlobalCommon.NAV_RETURNTOYOURINFORMATION) {
			setResult(-1);
			finish();
		}
	}

	/**
	 * Checks the cached email and password strings, which the text listeners keep current. Each
	 * failing field gets an error message, focus goes to the first failing field in screen order,
	 * and the method returns true only when all four checks pass. Any exception is logged and
	 * yields false.
	 */
	private boolean validateFields(){
		boolean ok = false;

		try {
			boolean fieldFocusWasSet = false;

			boolean eMailOK = false;
			eMailOK = Pattern.matches("[A-Z0-9a-z\\.\\_\\%\\+\\-]{2,}\\@([A-Za-z0-9\\-]+\\.)+[A-Za-z]{2,}", email);
			if (eMailOK){
				etEmail.setError(null);
			}else{
				//send core metrics 'NEW MEMBER SIGNUP: MY ACCOUNT: INVALID EMAIL ADDRESS'
				HashMap<String, String> hmParams = new HashMap<String, String>();
		      	hmParams.put("pi", "NEW MEMBER SIGNUP: MY ACCOUNT: INVALID EMAIL ADDRESS");
		      	hmParams.put("cg", strCategoryId);
		      	// An invalid email is also reported to the metrics helper as a page event of type
		      	// 3.
		      	CoreMetrics.talkToCoreMetrics(3, hmParams);
				etEmail.setError(getString(R.string.validate_email_error));
				etEmail.requestFocus();
				fieldFocusWasSet = true;
			}
			boolean eMail2OK = false;
			eMail2OK = (email.equals(email2));
			if (eMail2OK){
				etEmailConfirmation.setError(null);
			}else{
				etEmailConfirmation.setError(getString(R.string.validate_emailconf_error));
				if(!fieldFocusWasSet){
					etEmailConfirmation.requestFocus();
					fieldFocusWasSet = true;
				}
			}
			boolean pinOK = false;
			// Accepts only lengths from 8 to 23. An 8-character password passes, while 7 or 24
			// characters fail.
			pinOK = (password.length()>7 && password.length()<24);
			if (pinOK){
				etPassword.setError(null);
			}else{
				etPassword.setError(getString(R.string.validate_pin_error));
				if(!fieldFocusWasSet){
					etPassword.requestFocus();
					fieldFocusWasSet = true;
				}
			}
			boolean pin2OK = false;
			pin2OK = (password.equals(password2));
			if (pin2OK){
				etPasswordConfirmation.setError(null);
			}else{
				etPasswordConfirmation.setError(getString(R.string.validate_pinconf_error));
				if(!fieldFocusWasSet){
					etPasswordConfirmation.requestFocus();
				}
			}

			if (eMailOK && eMail2OK && pinOK && pin2OK) ok = true;

		} catch (Exception e) {
			Log.e(getLocalClassName(),"== validateFields ==",e);
		}

		return ok;
	}

	/**
	 * Caches both email strings and colours their indicators. An empty field clears its indicator,
	 * so nothing is shown until the user types.
	 */
	private void setEmailFieldIndicators(){
		email = etEmail.getText().toString();
		email2 = etEmailConfirmation.getText().toString();
		// The same pattern that validateFields uses, so the live indicator and the final check
		// agree.
		Pattern p = Pattern.compile("[A-Z0-9a-z\\.\\_\\%\\+\\-]{2,}\\@([A-Za-z0-9\\-]+\\.)+[A-Za-z]{2,}");
		if(email.length() > 0){
			if(!p.matcher(email).matches()){
				tvEmailIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvEmailIndicator.setText(getString(R.string.not_valid_email));
			}else{
				tvEmailIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
				tvEmailIndicator.setText(getString(R.string.valid_email));
			}
		}else{
			tvEmailIndicator.setBackgroundDrawable(null);
			tvEmailIndicator.setText("");
		}
		if(email2.length() > 0){
			if(email.equals(email2)){
				tvEmailIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
				tvEmailIndicatorConfirm.setText(getString(R.string.match));
			}else{
				tvEmailIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvEmailIndicatorConfirm.setText(getString(R.string.does_not_match));
			}
		}else{
			tvEmailIndicatorConfirm.setBackgroundDrawable(null);
			tvEmailIndicatorConfirm.setText("");
		}
	}

	/**
	 * Caches both password strings, shows the strength or rule failure, and sets pass1ok and
	 * pass2ok for setContinueState. The analyzer runs only from 8 characters up.
	 */
	private void setPasswordFieldIndicators(){
		password = etPassword.getText().toString();
		password2 = etPasswordConfirmation.getText().toString();
		if(password.length() >= 8){
			int strength = PasswordStrengthAnalyzer.getStrength(password);
			// Negative results name a failed rule and clear pass1ok. Values 0 to 2 are accepted
			// strengths shown in red, yellow and green, so even a weak password enables Continue.
			// A value outside -3 to 2 changes nothing.
			switch (strength) {
				case -3:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.letter_required));
					pass1ok = false;
					break;
				case -2:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.number_required));
					pass1ok = false;
					break;
				case -1:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.invalid_character));
					pass1ok = false;
					break;
				case 0:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
					tvPasswordIndicator.setText(getString(R.string.strength_weak));
					pass1ok = true;
					break;
				case 1:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_yellow));
					tvPasswordIndicator.setText(getString(R.string.strength_good));
					pass1ok = true;
					break;
				case 2:
					tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
					tvPasswordIndicator.setText(getString(R.string.strength_strong));
					pass1ok = true;
					break;
			}
		}else if(password.length()>0){
			tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
			tvPasswordIndicator.setText(getString(R.string.too_short));
			pass1ok = false;
		}else{
			// An emptied password field clears its indicator but leaves pass1ok with its previous
			// value.
			tvPasswordIndicator.setBackgroundDrawable(null);
			tvPasswordIndicator.setText("");
		}

		if(password2.length()>0){
			if(!password.equals(password2)){
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicatorConfirm.setText(getString(R.string.does_not_match));
				pass2ok = false;
			}else{
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
				tvPasswordIndicatorConfirm.setText(getString(R.string.match));
				pass2ok = true;
			}
		}else{
			tvPasswordIndicatorConfirm.setBackgroundDrawable(null);
			tvPasswordIndicatorConfirm.setText("");
			// An empty confirmation always clears pass2ok, even when the password is empty too.
			pass2ok = false;
		}
	}

	/**
	 * Re-reads all seven fields and enables Continue only when both emails are non-empty, both
	 * password flags are set, and at least one row has a real question id with a non-empty answer.
	 * Email format is not checked here; validateFields does that on click.
	 */
	private void setContinueState(){
		email = etEmail.getText().toString();
		email2 = etEmailConfirmation.getText().toString();
		password = etPassword.getText().toString();
		password2 = etPasswordConfirmation.getText().toString();
		qAnswer1 = etAnswer1.getText().toString();
		qAnswer2 = etAnswer2.getText().toString();
		qAnswer3 = etAnswer3.getText().toString();

		boolean QAsOK = false;
		// Rows are checked in order and the first complete one is enough. For example, qID1 = -1
		// with qID2 = 7 and answer "x" still passes.
		if(qID1 != null && qID1 != -1 && (qAnswer1 != null && qAnswer1.length()>0)){
			QAsOK = true;
		}else if(qID2 != null && qID2 != -1 && (qAnswer2 != null && qAnswer2.length()>0)){
			QAsOK = true;
		}else if(qID3 != null && qID3 != -1 && (qAnswer3 != null && qAnswer3.length()>0)){
			QAsOK = true;
		}

		boolean z = (email.length()>0 && email2.length()>0 && pass1ok && pass2ok && QAsOK);

		btnYourInfoContinue.setEnabled(z);
	}

	public void afterTextChanged(Editable arg0) {/*do nothing*/}

	public void beforeTextChanged(CharSequence s, int start, int count,int after) {/*do nothing*/}

	/**
	 * Every edit in any watched field runs all three refreshes, because the listener cannot tell
	 * which field changed.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setEmailFieldIndicators();
		setPasswordFieldIndicators();
		setContinueState();
	}

	/**
	 * Copies the entered values into the shared new-customer record. Null ids are stored as empty
	 * strings, and the screen then opens the next step with request code 2, which onActivityResult
	 * checks.
	 */
	private void continueWithSignup(){

		CustomerAddr ca = CustomerManager.getNewCustomerData();
		ca.strEmailAddress = email;
		ca.strPIN = password;
		ca.strQID1 = (qID1 == null) ? "" : qID1.toString();
		ca.strQID2 = (qID2 == null) ? "" : qID2.toString();
		ca.strQID3 = (qID3 == null) ? "" : qID3.toString();
		ca.strAns1 = qAnswer1;
		ca.strAns2 = qAnswer2;
		ca.strAns3 = qAnswer3;
		CustomerManager.setNewCustomerData(ca);

		Intent i = new Intent(mCntx, ECommerceNewCustomerInfo.class);

		i.putExtra("SignInAdvanceTo",advance_to);
		i.putExtra("ECOMMERCE_CHECKOUT_SIGNIN_FOR", signinFor);
		i.putExtra("emailAddress", email);

		hideProgress();
		startActivityForResult(i, 2);
	}

	//Builds dialog box for the error
	  private void showDialog(String title, String message){
		  // Used when the email already has an account. Pressing OK clears both email fields and
		  // puts focus back on the first one.
		  AlertDialog.Builder builder = new AlertDialog.Builder(this);

		  builder.setTitle(title);
		  builder.setMessage(message);
		  builder.setCancelable(false);
		  builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int id) {
            	 etEmail.setText("");
            	 etEmailConfirmation.setText("");
            	 etEmail.requestFocus();
            	 dialog.dismiss();
             }

         });

		  AlertDialog alert = builder.create();

		  alert.show();
	  }

		//Builds dialog box for the error
		  private void showAlert(String title, String message){
			  // A plain error dialog that leaves all fields as they are.
			  AlertDialog.Builder builder = new AlertDialog.Builder(this);

			  builder.setTitle(title);
			  builder.setMessage(message);
			  builder.setCancelable(false);
			  builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
	             public void onClick(DialogInterface dialog, int id) {
	            	 dialog.dismiss();
	             }

	         });

			  AlertDialog alert = builder.create();

			  alert.show();
		  }

	/**
	 * Posts the email and password with a validate flag to the customer service off the UI thread.
	 * It returns true only when a JSON response was received and parsed, and onPostExecute then
	 * acts on the stored status code.
	 */
	private class ExistingAccountFound extends AsyncTask<String,Boolean,Boolean>{
		private String strEmail;
		@Override
		protected Boolean doInBackground(String... strings) {
			Boolean result = false;
			// Exactly one argument, the email, is expected; anything else returns false without a
			// request.
			if (strings == null || strings.length != 1) return result;
			strEmail = strings[0];//email address is always first value in the array
			JSONObject jObject;
			try {
				List<NameValuePair> nameValuePairs;
				String orderAddCustomerURL;

				nameValuePairs = new ArrayList<NameValuePair>();
				orderAddCustomerURL = GlobalCommon.gCustomerURL;

				nameValuePairs.add(new BasicNameValuePair("password", password));
				nameValuePairs.add(new BasicNameValuePair("eml", strEmail));
				nameValuePairs.add(new BasicNameValuePair("output", "json"));
				nameValuePairs.add(new BasicNameValuePair("validate","Y"));

				jObject = UtilityQVC.eCommerceDownloadData(mCntx, orderAddCustomerURL, nameValuePairs);
				if(jObject != null){
					AddCustomerJSON.parseAddCustomerJSON(jObject);
					result = true;
				}
			} catch (Exception e) {
				Log.e(getLocalClassName(),"== validateExistingAccount ==",e);
			}
			return result;
		}

		/**
		 * A failed or empty request (false) still moves on to the next step. On success, status
		 * 5000 continues, while 5003, 5005, 5002 and any other code hide the progress and show a
		 * dialog.
		 */
		protected void onPostExecute(Boolean jsonResult){
			if (jsonResult){
				AddCustomerData acd = CustomerManager.getECommerceAddCustomerData();
				// For 5000, continueWithSignup hides the progress itself, so this line hides it
				// only for the error codes.
				if(!acd.serviceStatusCode.equals("5000")) hideProgress();

				if(acd.serviceStatusCode.equals("5000")){
					//no existing account found, continue
					continueWithSignup();
				}else if(acd.serviceStatusCode.equals("5003")){
					//existing account found in error

					//send core metrics 'NEW MEMBER SIGNUP: MY ACCOUNT: EXISTING ACCOUNT FOUND'
					HashMap<String, String> hmParams = new HashMap<String, String>();
			      	hmParams.put("pi", "NEW MEMBER SIGNUP: MY ACCOUNT: EXISTING ACCOUNT FOUND");
			      	hmParams.put("cg", strCategoryId);
			      	CoreMetrics.talkToCoreMetrics(3, hmParams);

					// After the metrics event, this dialog clears the email fields so the user can
					// enter a different address.
					showDialog(getString(R.string.new_acct_existing_email_alert_dialog_title), getString(R.string.new_acct_existing_email_alert_dialog_text));
				}else if(acd.serviceStatusCode.equals("5005")){
					//Blacklisted

					showAlert(getString(R.string.error_generic), getString(R.string.new_acct_blacklisted_email_text));
				}else if(acd.serviceStatusCode.equals("5002")){

					//send core metrics 'NEW MEMBER SIGNUP: MY ACCOUNT: ERROR: COMMONLY USED PASSWORD'
					HashMap<String, String> hmParams = new HashMap<String, String>();
			      	hmParams.put("pi", "NEW MEMBER SIGNUP: MY ACCOUNT: ERROR: COMMONLY USED PASSWORD");
			      	hmParams.put("cg", strCategoryId);
			      	CoreMetrics.talkToCoreMetrics(3, hmParams);

					// For 5002 and any unlisted code, the dialog shows the description the service
					// returned.
					showAlert(getString(R.string.error_generic), acd.serviceStatusCodeDesc);
				}else{
					showAlert(getString(R.string.error), acd.serviceStatusCodeDesc);
				}
			}else{
				continueWithSignup();
			}
		}
	}
}
