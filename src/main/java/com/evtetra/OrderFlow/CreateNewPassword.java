/*
 * Runs the screen where a signed-in customer sets a new password and picks up to three security
 * questions with answers, then submits them to the server. onCreate loads the question set on a
 * worker thread and only then posts mSetUpUI, which inflates the layout, wires every listener and
 * reads mAuthSetup, so no listener fires before the questions exist. Each keystroke in the
 * password, confirmation or answer fields refreshes the strength badges and the Continue button's
 * enabled state, and each spinner choice rebuilds the other visible spinners so the same question
 * can't be picked twice. Continue re-validates the password, sends the form on a worker thread and
 * maps the server's response code to an alert or a dialog back to sign-in. The chosen ids
 * (qID1..qID3), the field text copies and the pass flags are shared by all these callbacks on the
 * UI thread.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own click listener (Continue button) and text watcher (both password fields
 * and all three answer fields).
 */
public class CreateNewPassword extends QVCActivity implements OnClickListener, TextWatcher {

	private Context mCntx;

	// Intent extras;
	private boolean mGracePeriod = false;

	/**
	 * Number of question spinners currently shown; the add-question link moves it from 1 to 2 and
	 * then hides itself at the third.
	 */
	private int mCurrQuestions = 1;
	private Button btnYourInfoContinue;
	private EditText etPassword;
	private EditText etPasswordConfirmation;
	private TextView tvPasswordTextTitle;
	private TextView tvPasswordTextDesc;
	private TextView tvAddSecQuestion;
	private TextView tvPasswordIndicator;
	private TextView tvPasswordIndicatorConfirm;
	private EditText etAnswer1;
	private EditText etAnswer2;
	private EditText etAnswer3;

	private Spinner spQuestion1;
	private Spinner spQuestion2;
	private Spinner spQuestion3;
	/**
	 * Ids of the questions chosen in each spinner; each stays null until the user picks in that
	 * spinner, and an id of -1 is treated as no usable choice.
	 */
	private Integer qID1;
	private Integer qID2;
	private Integer qID3;
	private List<SecurityQuestion> spinner1QuestionList;
	private List<SecurityQuestion> spinner2QuestionList;
	private List<SecurityQuestion> spinner3QuestionList;
	/**
	 * Maps a question id to its position in that spinner's current list, so a kept choice can be
	 * reselected after the list is rebuilt; a null map means that spinner has not been shown yet.
	 */
	private Map<Integer, Integer> spinner1idToIndexMap;
	private Map<Integer, Integer> spinner2idToIndexMap;
	private Map<Integer, Integer> spinner3idToIndexMap;
	private ArrayAdapter<SecurityQuestion> adapter1;
	private ArrayAdapter<SecurityQuestion> adapter2;
	private ArrayAdapter<SecurityQuestion> adapter3;

	/**
	 * Set just before a programmatic setSelection so the listener swallows the next callback
	 * instead of treating it as a user pick and rebuilding the other spinners again.
	 */
	private boolean spinner1SelectedBySystem = false;
	private boolean spinner2SelectedBySystem = false;
	private boolean spinner3SelectedBySystem = false;

	private String qAnswer1 = "";
	private String qAnswer2 = "";
	private String qAnswer3 = "";

	private String password = "";
	private String password2 = "";
	/**
	 * pass1ok is set when the password has at least 8 characters and an accepted strength, pass2ok
	 * when a non-empty confirmation equals it; both gate the Continue button.
	 */
	private boolean pass1ok = false;
	private boolean pass2ok = false;

	/**
	 * Question set from the server, written by the loader thread in onCreate and read by mSetUpUI
	 * and the spinner and link listeners.
	 */
	private CustAuthSetupResponse mAuthSetup;

	private int advance_to;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			mCntx = this;

			// page view metrics
			HashMap<String, String> hmParams = new HashMap<String, String>();
			hmParams.put("pi", "APP|ANDROID|QVC: UPDATE YOUR ACCOUNT");
			hmParams.put("cg", "P0042");
			CoreMetrics.talkToCoreMetrics(3, hmParams);

			// Both extras are optional; without gracePeriod the normal instructions text is shown.
			Bundle b = getIntent().getExtras();
			if (b != null && b.containsKey("SignInAdvanceTo"))
				advance_to = b.getInt("SignInAdvanceTo");
			if (b != null && b.containsKey("gracePeriod"))
				mGracePeriod = b.getBoolean("gracePeriod");

			// The question fetch runs off the UI thread, and the UI is built only afterwards via
			// runOnUiThread, since mSetUpUI dereferences mAuthSetup.
			Thread t = new Thread() {
				public void run() {
					mAuthSetup = CustAuthSetupJSON.getSecurityQuestions(mCntx);
					runOnUiThread(mSetUpUI); // Update the UI
				}
			};
			t.start();
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}

	}

	/**
	 * Walks the spinners in order: the first one with no choice yet enables the link, a -1 choice
	 * disables it, and with all three chosen it stays disabled. Example: qID1=7, qID2=null gives
	 * true; qID1=7, qID2=-1 gives false.
	 */
	private boolean shouldEnableTvAddSecQuestion() {
		if(qID1 == null)
			return true;
		if(qID1 == -1)
			return false;
		if(qID2 == null)
			return true;
		if(qID2 == -1)
			return false;
		if(qID3 == null)
			return true;
		return false;
	}

	/**
	 * Builds the whole form once the questions are loaded; every view field used by the other
	 * methods is assigned here, so they must not run before this.
	 */
	private Runnable mSetUpUI = new Runnable() {

		@Override
		public void run() {
			setContentView(R.layout.ecommerce_add_customer_login);

			TextView tvInstructions = (TextView) findViewById(R.id.tvInstructions);
			if (mGracePeriod)
				tvInstructions.setText(getString(R.string.create_password_instructions_grace));
			else
				tvInstructions.setText(Html.fromHtml(getString(R.string.create_password_instructions)));

			btnYourInfoContinue = (Button) findViewById(R.id.btnYourInfoContinue);
			btnYourInfoContinue.setOnClickListener(CreateNewPassword.this);

			// security questions fields
			tvAddSecQuestion = (TextView) findViewById(R.id.tvAddSecurityQuestion);
			// Underlines the add-question text so it reads as a link.
			tvAddSecQuestion.setPaintFlags(tvAddSecQuestion.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			etAnswer1 = (EditText) findViewById(R.id.etAnswer1);
			etAnswer2 = (EditText) findViewById(R.id.etAnswer2);
			etAnswer3 = (EditText) findViewById(R.id.etAnswer3);

			etAnswer1.addTextChangedListener(CreateNewPassword.this);
			etAnswer2.addTextChangedListener(CreateNewPassword.this);
			etAnswer3.addTextChangedListener(CreateNewPassword.this);

			RelativeLayout rlEmail = (RelativeLayout) findViewById(R.id.rlEmailLayout);
			RelativeLayout rlEmail2 = (RelativeLayout) findViewById(R.id.rlEmailConfirmLayout);
			// Only a password is collected on this screen, so the shared layout's email rows are
			// hidden.
			rlEmail.setVisibility(View.GONE);
			rlEmail2.setVisibility(View.GONE);
			etPassword = ((EditText) CreateNewPassword.this.findViewById(R.id.etPassword));
			etPasswordConfirmation = ((EditText) CreateNewPassword.this.findViewById(R.id.etPasswordConfirmation));
			tvPasswordTextTitle = ((TextView) CreateNewPassword.this.findViewById(R.id.tvPasswordTextTitle));
			tvPasswordTextDesc = ((TextView) CreateNewPassword.this.findViewById(R.id.tvPasswordTextDesc));
			tvPasswordIndicator = (TextView) CreateNewPassword.this.findViewById(R.id.tvPasswordIndicator);
			tvPasswordIndicatorConfirm = (TextView) CreateNewPassword.this.findViewById(R.id.tvPasswordIndicatorConfirm);
			etPassword.addTextChangedListener(CreateNewPassword.this);
			etPasswordConfirmation.addTextChangedListener(CreateNewPassword.this);
			tvPasswordTextDesc.setText(getString(R.string.enter_password_below_desc));
			tvPasswordTextTitle.setVisibility(View.VISIBLE);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvPasswordTextDesc.getLayoutParams();
			params.setMargins(0, 5, 0, 0);
			tvPasswordTextDesc.setLayoutParams(params);

			// Setting a null transformation shows the password text plainly; a new
			// PasswordTransformationMethod masks it again.
			CheckBox cbShowPass = (CheckBox) findViewById(R.id.cbShowPassword);
			cbShowPass.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						etPassword.setTransformationMethod(null);
						etPasswordConfirmation.setTransformationMethod(null);
					}
					else {
						etPassword.setTransformationMethod(new PasswordTransformationMethod());
						etPasswordConfirmation.setTransformationMethod(new PasswordTransformationMethod());
					}
				}
			});

			/* 1 */
			spinner1QuestionList = mAuthSetup.getSecurityQuestions();
			// The first spinner lists every question. Its index map walks idToQuestionMap's keys,
			// so setSelection later relies on that key order matching the order of
			// getSecurityQuestions().
			spinner1idToIndexMap = new HashMap<Integer, Integer>();

			int value = 0;
			for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
				spinner1idToIndexMap.put(key, value);
				value += 1;
			}

			adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
					spinner1QuestionList);

			// set up drop downs
			spQuestion1 = (Spinner) findViewById(R.id.spQuestion1);
			spQuestion2 = (Spinner) findViewById(R.id.spQuestion2);
			spQuestion3 = (Spinner) findViewById(R.id.spQuestion3);
			spQuestion1.setAdapter(adapter1);
			// automatically disable
			tvAddSecQuestion.setEnabled(false);
			// A user pick in spinner 1 updates qID1, re-checks the add link, then rebuilds
			// spinners 2 and 3 without the new choice and reselects their own current choices.
			spQuestion1.setOnItemSelectedListener(new OnItemSelectedListener() {
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					// Clearing the flag here means only the one callback caused by the code's own
					// setSelection is ignored.
					if (spinner1SelectedBySystem) {
						spinner1SelectedBySystem = false;
					}
					else {
						SecurityQuestion sq = adapter1.getItem(position);
						qID1 = sq.getId();
						// automatically enable/disable
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						// A -1 or null choice does not rebuild the other lists.
						if (qID1 != null && qID1 != -1) {
							// A non-null list means spinner 2 has already been revealed by the add
							// link; hidden spinners are left alone.
							if (spinner2QuestionList != null && spinner2idToIndexMap != null) {
								spQuestion2.setEnabled(false);
								// replace list
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();

								// Keeps every question except the ones chosen in spinners 1 and 3,
								// so spinner 2's own choice stays listed. Example: ids 10,11,12,13
								// with qID1=10 and qID2=12 give list [11,12,13] and map {11:0,
								// 12:1, 13:2}.
								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID1!=null && sq1.getId().compareTo(qID1) == 0) || (qID3!=null && qID3 != -1 && sq1.getId().compareTo(qID3) == 0))
										continue;
									spinner2QuestionList.add(sq1);
									spinner2idToIndexMap.put(key, value);
									value += 1;
								}
								adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner2QuestionList);
								spQuestion2.setAdapter(adapter2);
								spinner2SelectedBySystem = true;
								// Looks the kept choice up by id, which assumes idToQuestionMap's
								// keys equal each question's getId(); in the example above qID2=12
								// selects position 1.
								spQuestion2.setSelection(spinner2idToIndexMap.get(qID2));
								spQuestion2.setEnabled(true);
							}
							// Same rebuild for spinner 3, excluding the choices of spinners 1 and
							// 2.
							if (spinner3QuestionList != null && spinner3idToIndexMap != null) {
								spQuestion3.setEnabled(false);
								// replace list
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();

								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID1!=null && sq1.getId().compareTo(qID1) == 0) || (qID2!=null && qID2 != -1 && sq1.getId().compareTo(qID2) == 0))
										continue;
									spinner3QuestionList.add(sq1);
									spinner3idToIndexMap.put(key, value);
									value += 1;
								}
								adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner3QuestionList);
								spQuestion3.setAdapter(adapter3);
								spinner3SelectedBySystem = true;
								spQuestion3.setSelection(spinner3idToIndexMap.get(qID3));
								spQuestion3.setEnabled(true);
							}
						}
					}
					// validate
					setContinueState();

				}

				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			/* 2 */
			spQuestion2.setOnItemSelectedListener(new OnItemSelectedListener() {
				// Mirror of spinner 1's listener: a pick in spinner 2 rebuilds spinners 1 and 3
				// and restores their own selections.
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (spinner2SelectedBySystem) {
						spinner2SelectedBySystem = false;
					}
					else {
						SecurityQuestion sq = adapter2.getItem(position);
						qID2 = sq.getId();
						// automatically enable/disable
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						// The rebuilt lists exclude this spinner's new id and the other visible
						// spinner's id, keeping the rebuilt spinner's own choice.
						if (qID2 != null && qID2 != -1) {
							if (spinner1QuestionList != null && spinner1idToIndexMap != null) {
								spQuestion1.setEnabled(false);
								// replace list
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();

								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID2!=null && sq1.getId().compareTo(qID2) == 0) || (qID3!=null && qID3 != -1 && sq1.getId().compareTo(qID3) == 0))
										continue;
									spinner1QuestionList.add(sq1);
									spinner1idToIndexMap.put(key, value);
									value += 1;
								}
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
							}
							if (spinner3QuestionList != null && spinner3idToIndexMap != null) {
								spQuestion3.setEnabled(false);
								// replace list
								spinner3QuestionList = new ArrayList<SecurityQuestion>();
								spinner3idToIndexMap = new HashMap<Integer, Integer>();

								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID1!=null && qID1 != -1 && sq1.getId().compareTo(qID1) == 0) || (qID2!=null && sq1.getId().compareTo(qID2) == 0))
										continue;
									spinner3QuestionList.add(sq1);
									spinner3idToIndexMap.put(key, value);
									value += 1;
								}
								adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner3QuestionList);
								spQuestion3.setAdapter(adapter3);
								spinner3SelectedBySystem = true;
								spQuestion3.setSelection(spinner3idToIndexMap.get(qID3));
								spQuestion3.setEnabled(true);
							}
						}
					}
					// validate
					setContinueState();

				}

				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			/* 3 */
			spQuestion3.setOnItemSelectedListener(new OnItemSelectedListener() {
				// Mirror of the listeners above for spinner 3, rebuilding spinners 1 and 2.
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					if (spinner3SelectedBySystem) {
						spinner3SelectedBySystem = false;
					}
					else {
						SecurityQuestion sq = adapter3.getItem(position);
						qID3 = sq.getId();
						// automatically enable/disable
						tvAddSecQuestion.setEnabled(shouldEnableTvAddSecQuestion());
						// Only a real choice in spinner 3 removes that question from spinners 1
						// and 2.
						if (qID3 != null && qID3 != -1) {
							if (spinner1QuestionList != null && spinner1idToIndexMap != null) {
								spQuestion1.setEnabled(false);
								// replace list
								spinner1QuestionList = new ArrayList<SecurityQuestion>();
								spinner1idToIndexMap = new HashMap<Integer, Integer>();

								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID2!=null && qID2 != -1 && sq1.getId().compareTo(qID2) == 0) || (qID3!=null && sq1.getId().compareTo(qID3) == 0))
										continue;
									spinner1QuestionList.add(sq1);
									spinner1idToIndexMap.put(key, value);
									value += 1;
								}
								adapter1 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner1QuestionList);
								spQuestion1.setAdapter(adapter1);
								spinner1SelectedBySystem = true;
								spQuestion1.setSelection(spinner1idToIndexMap.get(qID1));
								spQuestion1.setEnabled(true);
							}
							if (spinner2QuestionList != null && spinner2idToIndexMap != null) {
								spQuestion2.setEnabled(false);
								// replace list
								spinner2QuestionList = new ArrayList<SecurityQuestion>();
								spinner2idToIndexMap = new HashMap<Integer, Integer>();

								int value = 0;
								for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
									SecurityQuestion sq1 = mAuthSetup.idToQuestionMap.get(key);
									if ((qID1!=null && qID1 != -1 && sq1.getId().compareTo(qID1) == 0) || (qID3!=null && sq1.getId().compareTo(qID3) == 0))
										continue;
									spinner2QuestionList.add(sq1);
									spinner2idToIndexMap.put(key, value);
									value += 1;
								}
								adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
										spinner2QuestionList);
								spQuestion2.setAdapter(adapter2);
								spinner2SelectedBySystem = true;
								spQuestion2.setSelection(spinner2idToIndexMap.get(qID2));
								spQuestion2.setEnabled(true);
							}
						}
					}
					// validate
					setContinueState();

				}

				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});

			// Each click reveals one more question spinner with its answer field, filling it with
			// the questions not yet chosen elsewhere.
			tvAddSecQuestion.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// page view tracking
					HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put("pi", "APP|ANDROID|QVC: ADD ADDITIONAL SECURITY QUESTION");
					hmParams.put("cg", "APPANDROIDQVC:" + GlobalCommon.APPLICATION_VERSION_NAME);
					CoreMetrics.talkToCoreMetrics(3, hmParams);
					// With one spinner shown the second is revealed; with two shown the third is
					// revealed and the link is hidden, so no later click reaches this switch.
					switch (mCurrQuestions) {
					case 1:
						/* show spinner 2 */
						// two dropdowns allowed
						spinner2QuestionList = new ArrayList<SecurityQuestion>();
						spinner2idToIndexMap = new HashMap<Integer, Integer>();

						// Builds spinner 2's list and id-to-position map from the same key walk
						// used by the rebuilds, skipping spinner 1's choice.
						int value = 0;
						for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
							SecurityQuestion sq = mAuthSetup.idToQuestionMap.get(key);
							if ((qID1!=null && sq.getId().compareTo(qID1) == 0) || (qID3!=null && sq.getId().compareTo(qID3) == 0))
								continue;
							spinner2QuestionList.add(sq);
							spinner2idToIndexMap.put(key, value);
							value += 1;
						}
						adapter2 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
								spinner2QuestionList);

						spQuestion2.setAdapter(adapter2);
						spQuestion2.setVisibility(View.VISIBLE);
						etAnswer2.setVisibility(View.VISIBLE);
						// more possible
						mCurrQuestions++;
						break;

					// Spinner 3's list excludes the choices made in spinners 1 and 2.
					case 2:
						/* show spinner 3 */
						// three dropdowns allowed
						spinner3QuestionList = new ArrayList<SecurityQuestion>();
						spinner3idToIndexMap = new HashMap<Integer, Integer>();

						int value1 = 0;
						for (Integer key : mAuthSetup.idToQuestionMap.keySet()) {
							SecurityQuestion sq = mAuthSetup.idToQuestionMap.get(key);
							if ((qID1!=null && sq.getId().compareTo(qID1) == 0) || (qID2!=null && sq.getId().compareTo(qID2) == 0))
								continue;
							spinner3QuestionList.add(sq);
							spinner3idToIndexMap.put(key, value1);
							value1 += 1;
						}
						adapter3 = new ArrayAdapter<SecurityQuestion>(mCntx, R.layout.spinner_dropdown_item_sec_ques,
								spinner3QuestionList);

						spQuestion3.setAdapter(adapter3);
						spQuestion3.setVisibility(View.VISIBLE);
						etAnswer3.setVisibility(View.VISIBLE);
						// no more possible
						tvAddSecQuestion.setEnabled(false);
						// Falls through to the default break, which does nothing more.
						tvAddSecQuestion.setVisibility(View.GONE);

					default:
						break;
					}
				}
			});

			// show this dynamically
			ScrollView llContainer = (ScrollView) findViewById(R.id.llAddCustomerLoginInfo);
			// Slides the form in once it is built.
			llContainer.startAnimation(AnimationUtils.loadAnimation(CreateNewPassword.this, R.anim.slide_left_in));

		}
	};

	/**
	 * Continue runs the password checks again and, if they pass, submits the password and question
	 * data on a worker thread.
	 */
	public void onClick(View view) {
		if (view.getId() == R.id.btnYourInfoContinue) {
			boolean ok = validateFields();
			if (ok) {
				final CustomerAddr ca = new CustomerAddr();
				ca.strPIN = password;
				// Unchosen questions are sent as empty strings; answers come from the copies last
				// read by setContinueState.
				ca.strQID1 = qID1 == null ? "" : qID1.toString();
				ca.strQID2 = qID2 == null ? "" : qID2.toString();
				ca.strQID3 = qID3 == null ? "" : qID3.toString();
				ca.strAns1 = qAnswer1;
				ca.strAns2 = qAnswer2;
				ca.strAns3 = qAnswer3;

				// The progress indicator stays up until the worker posts the result back to the UI
				// thread.
				showProgressActionBarOnly();
				Thread t = new Thread() {
					public void run() {

						// set up the new password
						final CreateNewPasswordData response = CreateNewPasswordJSON.setupNewPassword(CreateNewPassword.this, ca);

						// make sure we pass this into the UI thread
						runOnUiThread(new Runnable() {
							public void run() {
								hideProgress();
								// 5000 is treated as success: it is tracked, then a dialog whose
								// OK returns to sign-in is shown.
								if (response.ResponseCode.equals("5000")) {
									// password created - show success

									// page view tracking
									HashMap<String, String> hmParams = new HashMap<String, String>();
									hmParams.put("pi", "APP|ANDROID|QVC: PASSWORD CREATED CONFIRMATION");
									hmParams.put("cg", "APPANDROIDQVC:" + GlobalCommon.APPLICATION_VERSION_NAME);
									hmParams.put("pr_a10", "App Version - " + GlobalCommon.APPLICATION_VERSION_NAME);
									hmParams.put("pr_a13", GlobalCommon.getAppSetting("ref"));
									CoreMetrics.talkToCoreMetrics(3, hmParams);

									showDialog(getString(R.string.success_generic),
											getString(R.string.success_create_password), true);

								}
								else if (response.ResponseCode.equals("5002")) {
									// 5002 uses the plain alert, which only closes itself and
									// leaves the user on this screen to change the password; the
									// other codes use showDialog, which leaves the screen.
									showAlert(getString(R.string.error_generic),
											getString(R.string.bad_password_dialog_text));
								} else if (response.ResponseCode.equals("5703")) {
									// should only contact customer service
									showDialog(getString(R.string.error_generic),
											getString(R.string.customer_service_assistance), false);
								} else if (response.ResponseCode.equals("5001")) {
									// may ask user to try again
									showDialog(getString(R.string.error_generic),
											response.ResponseCodeText, false);

								}
								else {
									// unspecified error
									showDialog(getString(R.string.error_generic),
											response.ResponseCodeText, false);
								}
							}
						});
					}
				};
				t.start();
			}
		}
	}

	/**
	 * Checks the password length is 8 to 23 characters and equals the confirmation, sets or clears
	 * each field's error, and moves focus to the first failing field. Any exception is logged and
	 * counts as invalid.
	 */
	private boolean validateFields() {
		try {
			boolean fieldFocusWasSet = false;
			boolean pinOK = false;
			// Example: a 7-character password fails here, while 8 and 23 characters pass.
			if (password.length() > 7 && password.length() < 24)
				pinOK = true;

			if (pinOK)
				etPassword.setError(null);
			else {
				etPassword.setError(getString(R.string.validate_pin_error));
				// fieldFocusWasSet keeps focus on the password field when both checks fail.
				if (!fieldFocusWasSet) {
					etPassword.requestFocus();
					fieldFocusWasSet = true;
				}
			}

			boolean pin2OK = false;
			if (password.equals(password2))
				pin2OK = true;

			if (pin2OK)
				etPasswordConfirmation.setError(null);
			else {
				etPasswordConfirmation.setError(getString(R.string.validate_pinconf_error));
				if (!fieldFocusWasSet) {
					etPasswordConfirmation.requestFocus();
					fieldFocusWasSet = true;
				}
			}

			boolean valid = false;
			if (pinOK && pin2OK) {
				valid = true;
			}
			return valid;
		} catch (Exception e) {
			Log.e(getLocalClassName(), "== validateFields ==", e);
		}

		return false;
	}

	/**
	 * Re-reads both fields and sets each badge's colour and text and the pass flags from the
	 * result.
	 */
	private void setPasswordFieldIndicators() {
		password = etPassword.getText().toString();
		password2 = etPasswordConfirmation.getText().toString();
		// Strength is asked for only from 8 characters up; shorter non-empty text is marked too
		// short.
		if (password.length() >= 8) {
			int strength = PasswordStrengthAnalyzer.getStrength(password);
			// Codes -1, -2 and -3 are rejections with their own messages; 0, 1 and 2 are accepted
			// with a red, yellow or green badge; any other value leaves the badge and pass1ok
			// unchanged.
			switch (strength) {
			case -1:
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicator.setText(getString(R.string.invalid_character));
				pass1ok = false;
				break;
			case 2:
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_green));
				tvPasswordIndicator.setText(getString(R.string.strength_strong));
				pass1ok = true;
				break;
			case -2:
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicator.setText(getString(R.string.number_required));
				pass1ok = false;
				break;
			case -3:
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicator.setText(getString(R.string.letter_required));
				pass1ok = false;
				break;
			case 1:
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_yellow));
				tvPasswordIndicator.setText(getString(R.string.strength_good));
				pass1ok = true;
				break;
			case 0:
				// helpful but meets minimum strength requirement
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicator.setText(getString(R.string.strength_weak));
				// A weak password still passes, so it alone does not block Continue.
				pass1ok = true;
				break;
			default:
				// nothing
			}
		} else{
			// An empty password clears the badge but leaves pass1ok as it was.
			if(password.length() > 0){
				tvPasswordIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.field_indicator_red));
				tvPasswordIndicator.setText(getString(R.string.too_short));
				pass1ok = false;
			} else {				
				tvPasswordIndicator.setBackgroundDrawable(null);
				tvPasswordIndicator.setText("");
			}
		}
		// An empty confirmation clears its badge and pass2ok.
		if (password2.length() > 0) {
			if (!password.equals(password2)) {
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.field_indicator_red));
				tvPasswordIndicatorConfirm.setText(getString(R.string.does_not_match));
				pass2ok = false;
			} else {
				tvPasswordIndicatorConfirm.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.field_indicator_green));
				tvPasswordIndicatorConfirm.setText(getString(R.string.match));
				pass2ok = true;
			}
		} else {
			tvPasswordIndicatorConfirm.setBackgroundDrawable(null);
			tvPasswordIndicatorConfirm.setText("");
			pass2ok = false;
		}
	}

	/**
	 * Copies all five fields into the shared strings and enables Continue only when pass1ok,
	 * pass2ok and at least one question check pass.
	 */
	private void setContinueState() {
		password = etPassword.getText().toString();
		password2 = etPasswordConfirmation.getText().toString();

		// security questions
		qAnswer1 = etAnswer1.getText().toString();
		qAnswer2 = etAnswer2.getText().toString();
		qAnswer3 = etAnswer3.getText().toString();

		// TODO: all answers must be greater than 0 if a question selected
		boolean QAsOK = false;
		// One usable chosen question with a non-empty answer is enough, checked in spinner order.
		// Example: qID1 chosen with an empty answer and qID2 chosen with answer "x" still sets
		// QAsOK.
		if (qID1!=null && qID1 != -1 && qAnswer1 != null && qAnswer1.length() > 0) {
			QAsOK = true;
		} else if (qID2!=null && qID2 != -1 && qAnswer2 != null && qAnswer2.length() > 0) {
			QAsOK = true;
		} else if (qID3!=null && qID3 != -1 && qAnswer3 != null && qAnswer3.length() > 0) {
			QAsOK = true;
		}

		boolean canEnable = false;
		// The pass flags come from setPasswordFieldIndicators, so this reads whatever that method
		// last set.
		if (pass1ok && pass2ok && QAsOK)
			canEnable = true;
		else
			canEnable = false;
		btnYourInfoContinue.setEnabled(canEnable);
	}

	public void afterTextChanged(Editable arg0) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	/**
	 * Indicators are refreshed before the Continue state because setContinueState reads the pass
	 * flags they set; both run for every watched field.
	 */
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		setPasswordFieldIndicators();
		setContinueState();
	}

	/**
	 * Non-cancelable dialog; OK starts the sign-in screen with this screen's own extras and closes
	 * this one.
	 */
	private void showDialog(String title, String message, final boolean finish) {
		AlertDialog.Builder builder;

		builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		// Copying the extras passes the incoming flags such as SignInAdvanceTo back to the sign-in
		// screen.
		builder.setPositiveButton(getString(R.string.answer_okay), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// return to the sign-in screen
				Intent i = new Intent(CreateNewPassword.this, ECommerceSignIn.class);
				Bundle extras = getIntent().getExtras();
				if (extras != null)
					i.putExtras(extras);
				startActivity(i);
				finish();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Non-cancelable alert whose OK only dismisses it, keeping the form and its entries.
	 */
	private void showAlert(String title, String message) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(getString(R.string.answer_okay), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

}
