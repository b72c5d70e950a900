/*
 * Collects how a single-product order will be paid: a card type, card number, expiry month and
 * year and security code, or "Check", which needs no card details. Every edit or spinner change
 * re-runs requiredFieldsHaveData and fades or restores the submit image. Tapping submit shows a
 * blocking progress dialog and runs the OrderJSON calls on a worker thread: addCreditCard for
 * cards, initOrder for Check. A 3003 response copies the returned order data into the shared
 * OrderProduct and moves on to completeOrder or to ConfirmAutoDelivery. Navigation back through
 * the screens is steered by the static GlobalCommon.iActivityToReturnTo, which both this screen
 * and the screens it opens read and write.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Error;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Registered as the TextWatcher of both the card number and security code fields; only
 * afterTextChanged does any work.
 */
public class LegacyPaymentMethod extends QVCActivity implements TextWatcher {
	/**
	 * Each spinner first gets a short list from the *select* resources, and its touch listener
	 * replaces that list with the full one. Because these fields are static, every instance of
	 * this screen shares them.
	 */
	private static ArrayAdapter  <?>  				        arrayAdapterSpCreditCardType = null;
	private static ArrayAdapter  <?>  				        arrayAdapterSpMonth = null;
	private static ArrayAdapter  <?>  				        arrayAdapterSpYear = null;
	/**
	 * Created on each submit and dismissed by the worker thread, either before it acts on the
	 * response or when it catches an exception.
	 */
	protected static ProgressDialog							pDiag = null;
	protected static AlertDialog							aDiag = null;
	
	/**
	 * Set to true by every text edit and every spinner selection, including the selections the
	 * adapters fire when they are first set.
	 */
	private static boolean                                  bCorrectionsMade = false; 
	
	private Context                                         cntx = null;
	
	private final boolean                                   bInvalidCCV = false;
	
	private Spinner                                         spCardType = null;
	private EditText                                        etCardNumber = null;
	private Spinner                                         spMonth = null;
	private Spinner                                         spYear = null;
	private EditText                                        etSecurityCode = null;
	private TextView                                        tvTotalPurchaseAmount = null;
	
	/**
	 * Serves both as the submit button and as the readiness indicator, through its alpha.
	 */
	ImageView                                               ivSubmitOrder = null;
	/**
	 * Comes from the intent extra; element 0 is op. The list is forwarded to the next screen after
	 * the server responds.
	 */
	private ArrayList<OrderProduct>                         aryOrderProduct = null; 
	private OrderProduct                                    op = null;
	
	/**
	 * Runs after each change to either field. Alpha 255 is fully opaque and signals that the form
	 * can be submitted.
	 */
	@Override
	public void afterTextChanged(Editable s) {			
		if (requiredFieldsHaveData()) {
			ivSubmitOrder.setAlpha(255);		
		} else {
			ivSubmitOrder.setAlpha(102);   /* 102 = 40% opaque */
		}
		
		bCorrectionsMade = true;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	/**
	 * The shared navigation flag decides what happens, whatever result code comes back.
	 * NAV_RETURNTODETAIL closes this screen with RESULT_OK so the caller can keep unwinding. Any
	 * other value is overwritten with NAV_RETURNTOWAITLIST and the screen stays open.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    
		   if (GlobalCommon.iActivityToReturnTo == GlobalCommon.NAV_RETURNTODETAIL) {
			   setResult(RESULT_OK);	
			   finish();			 
		   } else { 
			  GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWAITLIST;
		   }
	}	

	/**
	 * Builds the form, wires the listeners and installs the submit handler. The calling intent
	 * must carry "aryOrderProduct" with at least one element, because the total line reads
	 * op.strOrderTotal.
	 */
	@SuppressWarnings("deprecation")
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getWidth();
				
		cntx = this;
		
		// Sends a page tag for this screen through CoreMetrics before the layout is set.
		HashMap<String, String>			hmParams = new HashMap<String, String>();
		hmParams.put("pi", "New User - Payment Method");
		CoreMetrics.talkToCoreMetrics(3, hmParams);
			
		setContentView(R.layout.orderpaymentmethod);
		
		Intent productIntent = getIntent();
		Bundle bundle = productIntent.getExtras();
		
		if (bundle != null) {
			if (bundle.containsKey ("aryOrderProduct")) {
				aryOrderProduct = bundle.getParcelableArrayList("aryOrderProduct");
				// op is the same object as element 0, so later changes to op are also visible
				// through the list.
				op = aryOrderProduct.get(0);		     
			}
        }
		
		spCardType = (Spinner) findViewById(R.id.spCardType);
		etCardNumber = (EditText) findViewById(R.id.etCardNumber);
		etCardNumber.addTextChangedListener(this);
		spMonth = (Spinner) findViewById(R.id.spMonth);
		spYear = (Spinner) findViewById(R.id.spYear);
		etSecurityCode = (EditText) findViewById(R.id.etSecurityCode);
		etSecurityCode.addTextChangedListener(this);
		tvTotalPurchaseAmount = (TextView) findViewById(R.id.tvTotalPurchaseAmount);
		ivSubmitOrder = (ImageView) findViewById(R.id.ivSubmitOrder);
		
		// strOrderTotal must parse as a double. String concatenation keeps only the text of the
		// Spanned that Html.fromHtml returns, so any styling in that resource is lost.
		tvTotalPurchaseAmount.setText(getString(R.string.total_purchase_amount) + Html.fromHtml(getString(R.string.shippingandhandling)) + ": " + UtilityQVC.formatCurrency(Double.parseDouble(op.strOrderTotal)));	
		
		Button btnCancel = (Button) findViewById(R.id.btnCancel);
		
		// If the cancel button is clicked
		btnCancel.setOnClickListener(new Button.OnClickListener() {
		    public void onClick(View v) {				                           
		    	// One listener serves both dialog buttons. Only the positive button acts: it marks
		    	// the return to detail, reports RESULT_OK and closes the screen. The negative
		    	// button just lets the dialog close.
		    	DialogInterface.OnClickListener diagClickListener=new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
					    	case DialogInterface.BUTTON_POSITIVE:		
					    		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;	 
								setResult(RESULT_OK);	
							    finish();
							    break;
					    }
					}
				};	
			    
		    	// This local builder shadows the static aDiag field, so that field stays null.
		    	AlertDialog.Builder aDiag=new AlertDialog.Builder(cntx);
			    aDiag.setTitle(getString(R.string.cancel_checkout));
			    aDiag.setMessage(getString(R.string.cancel_checkout_message));
			    aDiag.setPositiveButton(getString(R.string.answer_yes),diagClickListener);
			    aDiag.setNegativeButton(getString(R.string.answer_no), diagClickListener);
			    aDiag.show();		

		    }
		});
		
		// Credit Card Type Spinner
		arrayAdapterSpCreditCardType = ArrayAdapter.createFromResource(this, R.array.selectCard, android.R.layout.simple_spinner_item);
		// The placeholder list stays in place until the first touch, and requiredFieldsHaveData
		// rejects the "Select Card" entry.
		arrayAdapterSpCreditCardType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spCardType.setAdapter(arrayAdapterSpCreditCardType);
		
		// Every touch event delivered here, down and up alike, rebuilds the adapter from
		// creditCardType. It then restores the saved position from the "Credit Card Type"
		// preferences, where 99999 means no saved value and index 0 is used instead. Returning
		// false lets the Spinner handle the touch normally and open its drop-down.
		spCardType.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	try { 	  
			    	Spinner spCardType = (Spinner) findViewById(R.id.spCardType);
				    arrayAdapterSpCreditCardType = ArrayAdapter.createFromResource(cntx, R.array.creditCardType, android.R.layout.simple_spinner_item);
				    arrayAdapterSpCreditCardType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    spCardType.setAdapter(arrayAdapterSpCreditCardType);
			  				    
				    SharedPreferences settings = getSharedPreferences("Credit Card Type", 0);
				    int iPosition = settings.getInt("position", 99999);
				    
				    if (iPosition != 99999) {
				    	spCardType.setSelection(iPosition);
				    } else {
				    	spCardType.setSelection(0);
				    }
				    
		    	} catch (Exception e) {
		    		Log.e(getLocalClassName(), "== spCardType.onTouch ==  " + e.toString());
		    	}
		    	
		    	return false;
		    }
		});

		// Also fires when an adapter or selection is set in code, not only when the user picks an
		// item.
		spCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
	        	// Disable and enable parts of the form
	    	    RelativeLayout rlCardNumber = (RelativeLayout) findViewById(R.id.rlCardNumber);
	    	    RelativeLayout rlExpirationDate = (RelativeLayout) findViewById(R.id.rlExpirationDate);
	    	    RelativeLayout rlSecurityCode = (RelativeLayout) findViewById(R.id.rlSecurityCode);
	    	    
	    	    // "Check" needs no card details, so the number, expiry and security code rows are
	    	    // hidden.
	    	    if (spCardType.getSelectedItem().toString().equals("Check")) {
	    	    	// Only rlCardNumber's visibility is tested, so the three rows are assumed to
	    	    	// always change together.
	    	    	if (rlCardNumber.getVisibility() == View.VISIBLE) {
	    	    		rlCardNumber.setVisibility(View.GONE);
	    	    		rlExpirationDate.setVisibility(View.GONE);
	    	    		rlSecurityCode.setVisibility(View.GONE);
	    	    	}
	    	    } else {
	    	    	if (rlCardNumber.getVisibility() != View.VISIBLE) {
		    	    	rlCardNumber.setVisibility(View.VISIBLE);
			    	    rlExpirationDate.setVisibility(View.VISIBLE);
			    	    rlSecurityCode.setVisibility(View.VISIBLE);
	    	    	}
	    	    }

	    	    // Re-evaluated here because requiredFieldsHaveData checks far fewer fields when
	    	    // Check is chosen.
	    	    if (requiredFieldsHaveData()) {
	    			ivSubmitOrder.setAlpha(255);		
	    		} else {
	    			ivSubmitOrder.setAlpha(102);   /* 102 = 40% opaque */
	    		}
				
	    		bCorrectionsMade = true;
	        }

	        public void onNothingSelected(AdapterView<?> parent) {}
	    });
		
		// Month Spinner
		arrayAdapterSpMonth = ArrayAdapter.createFromResource(this, R.array.selectMonth, android.R.layout.simple_spinner_item);
		arrayAdapterSpMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spMonth.setAdapter(arrayAdapterSpMonth);
		
		// Same pattern as the card type spinner, using the month list and the "Credit Card Month"
		// preferences.
		spMonth.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	try {  
			    	Spinner spMonth = (Spinner) findViewById(R.id.spMonth);
				    arrayAdapterSpMonth = ArrayAdapter.createFromResource(cntx, R.array.month, android.R.layout.simple_spinner_item);
				    arrayAdapterSpMonth.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				    spMonth.setAdapter(arrayAdapterSpMonth);
			  				    
				    SharedPreferences settings = getSharedPreferences("Credit Card Month", 0);
				    int iPosition = settings.getInt("position", 99999);
				    
				    if (iPosition != 99999) {
				    	spMonth.setSelection(iPosition);
				    } else {
				    	spMonth.setSelection(0);
				    }
				    
		    	} catch (Exception e) {
		    		Log.e(getLocalClassName(), "== spMonth.onTouch ==  " + e.toString());
		    	}
		    	
		    	return false;
		    }
		});
		
		// Month and year changes only refresh the submit image's alpha and the corrections flag.
		spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
	          if (requiredFieldsHaveData()) {
	    			ivSubmitOrder.setAlpha(255);		
	    		} else {
	    			ivSubmitOrder.setAlpha(102);   /* 102 = 40% opaque */
	    		}
				
	    		bCorrectionsMade = true;
	        }

	        public void onNothingSelected(AdapterView<?> parent) {}
	    });
		
		// Year Spinner
		arrayAdapterSpYear = ArrayAdapter.createFromResource(this, R.array.selectYear, android.R.layout.simple_spinner_item);
		arrayAdapterSpYear.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spYear.setAdapter(arrayAdapterSpYear);
		
		spYear.setOnTouchListener(new View.OnTouchListener() {
		    public boolean onTouch(View v, MotionEvent event) {
		    	try { 	  	    	
			    	// Built on every touch from the current calendar year. A year Y gives the five
			    	// entries Y through Y+4, so a saved index refers to a list that moves along as
			    	// the year changes.
			    	ArrayList<String> yearArray = new ArrayList<String>();;
			    	
			    	Calendar cal = Calendar.getInstance();
					int iYear = cal.get(Calendar.YEAR);
					
					for (int i = iYear; i < iYear + 5; i++) {
						yearArray.add(Integer.toString(i));
					}
						        
			        Spinner spYear = (Spinner) findViewById(R.id.spYear);
			              
		        	ArrayAdapter<String> spAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, yearArray);
		        	spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        	spYear.setAdapter(spAdapter);
			  				    
				    // The saved position indexes the five-year list that was just built, not the
				    // placeholder list.
				    SharedPreferences settings = getSharedPreferences("Credit Card Year", 0);
				    int iPosition = settings.getInt("position", 99999);
				    
				    if (iPosition != 99999) {
				    	spYear.setSelection(iPosition);
				    } else {
				    	spYear.setSelection(0);
				    }
				    
		    	} catch (Exception e) {
		    		Log.e(getLocalClassName(), "== spMonth.onTouch ==  " + e.toString());
		    	}
		    	
		    	return false;
		    }
		});
		
		spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {	
	           if (requiredFieldsHaveData()) {
	    			ivSubmitOrder.setAlpha(255);		
	    		} else {
	    			ivSubmitOrder.setAlpha(102);   /* 102 = 40% opaque */
	    		}
				
	    		bCorrectionsMade = true;
	        }

	        public void onNothingSelected(AdapterView<?> parent) {}
	    });

		// Looks up the same view that was already assigned earlier.
		ivSubmitOrder = (ImageView) findViewById(R.id.ivSubmitOrder);
		ivSubmitOrder.setOnClickListener(new ImageView.OnClickListener() {
		    public void onClick(View v) {
		    	try {	 
		    		// When fields are missing, a tap does nothing, even though the faded image
		    		// stays clickable.
		    		if (requiredFieldsHaveData()) {	

		    			if (pDiag!=null) {
			          		pDiag = null;
			          	}
						
			    		// Indeterminate and not cancelable (the final false), so the user cannot
			    		// dismiss it. It stays up until the worker closes it.
			    		pDiag = ProgressDialog.show(cntx, getString(R.string.progress_dialog_title), getString(R.string.progress_dialog_loading), true, false);
	
						final Handler handler=new Handler();
						   // The Handler belongs to the UI thread. The order calls run on a
						   // worker thread, and view changes are posted back through the
						   // Handler.
						   new Thread(new Runnable() {
							   @Override
							   public void run() {
								   OrderData  od = null;
								   OrderJSON  oj = null;
								   // Looked up once and held as finals so that the runnables
								   // posted to the Handler can capture them.
								   final RelativeLayout rlInvalidCCErrorMsg = (RelativeLayout) findViewById(R.id.rlInvalidCCErrorMsg);
								   final RelativeLayout rlInvalidCCSecurityCodeErrorMsg = (RelativeLayout) findViewById(R.id.rlInvalidCCSecurityCodeErrorMsg);
								   final RelativeLayout rlDuplicateCardErrorMsg = (RelativeLayout) findViewById(R.id.rlDuplicateCardErrorMsg);
								   final TextView tvCardNumber = (TextView) findViewById(R.id.tvCardNumber);
								   final TextView tvSecurityCode = (TextView) findViewById(R.id.tvSecurityCode);
								   // Set when a response should send the user to the error screen
								   // once the dialog is dismissed.
								   boolean bError = false;
								   
								     try {
								    	 if (spCardType.getSelectedItem().toString().compareTo("Check") != 0) {
								    		oj = new OrderJSON();
								    	
								    		// Card type and month are sent as values from parallel
								    		// arrays indexed by spinner position, so
								    		// creditCardTypeValues must line up with
								    		// creditCardType and monthValues with month. The year
								    		// is sent as its displayed text.
								    		od = oj.addCreditCard(cntx, getResources().getStringArray(R.array.creditCardTypeValues)[spCardType.getSelectedItemPosition()], etCardNumber.getText().toString().trim(), getResources().getStringArray(R.array.monthValues)[spMonth.getSelectedItemPosition()], spYear.getSelectedItem().toString(), etSecurityCode.getText().toString().trim(), op.strSessionId);	
		
										    // A set global network-error flag and a null response
										    // are treated alike and lead to the no-network error
										    // screen.
										    if (!GlobalCommon.bNetworkError && (od != null)) {
										    	// Code 9999 leaves this screen for the error screen
										    	// with fixed texts, not the server's description.
										    	if (od.strResponseCode.equals("9999")) {
													Intent i = new Intent(cntx, Error.class);
													i.putExtra("Error Title","Cannot Create Membership");	
													i.putExtra("Error Header","Cannot Create Membership");	
													i.putExtra("Error Response","Call Customer Service!");	
													startActivity(i);	
												    finish();				
											    } else if (od.strResponseCode.equals("1027")) {
											    	handler.post(new Runnable() {
											    	public void run() {
											    	if (rlDuplicateCardErrorMsg.getVisibility() != View.VISIBLE) {
											    		rlDuplicateCardErrorMsg.setVisibility(View.VISIBLE);
											    	}
											    	
											    	tvCardNumber.setTextColor(Color.parseColor("#FF0000"));
											    	// The suffix is appended once, and repeated submits
											    	// leave it as it is.
											    	String strOrderLine = "" + GlobalCommon.getAppSetting("orderline");
											    	if (!tvCardNumber.getText().toString().endsWith(strOrderLine))
											    		tvCardNumber.setText(tvCardNumber.getText() + strOrderLine);
											    	}
											    	});
											    } else if (od.strResponseCode.equals("1026") || od.strResponseCode.equals("1028")) {
											    	handler.post(new Runnable() {
											    	public void run() {
											    	if (rlInvalidCCSecurityCodeErrorMsg.getVisibility() != View.VISIBLE) {
											    		rlInvalidCCSecurityCodeErrorMsg.setVisibility(View.VISIBLE);
											    	}
											    	
											    	tvSecurityCode.setTextColor(Color.parseColor("#FF0000"));				    	
											    	}
											    	});
											    } else if (od.strResponseCode.equals("1024")) {
											    	handler.post(new Runnable() {
											    	public void run() {
											    	if (rlInvalidCCSecurityCodeErrorMsg.getVisibility() != View.VISIBLE) {
											    		rlInvalidCCSecurityCodeErrorMsg.setVisibility(View.VISIBLE);
											    	}
											    	
											    	tvSecurityCode.setTextColor(Color.parseColor("#FF0000"));
											    	}
											    	});
											    } else if (od.strResponseCode.equals("1020")) {
											    	bError = true;
											    }
										    } else {
												Intent i = new Intent(cntx, Error.class);
												i.putExtra("Error Title","No Network Connection");									
												i.putExtra("Error Header","No Network Connection");										
												i.putExtra("Error Response","Sorry, there is no network connection at this time.");	
												startActivity(i);	
											    finish();	
										    }
								    	 } else {
								    		// The Check path creates the order from the product
								    		// fields. Only 3003, 1026 and 1028 are accepted; any
								    		// other code sets bError.
								    		oj = new OrderJSON();
								    	
								    		od = oj.initOrder(cntx, op.strProductNbr, op.strItemNumber, op.strQty, op.strSize, op.strSwatch, op.strAvailInd, op.strCustomerNumber, op.strPIN, op.strSessionId);	
											    
										    if (!GlobalCommon.bNetworkError && (od != null)) {
										    	if (od.strResponseCode.equals("3003") || od.strResponseCode.equals("1026") || od.strResponseCode.equals("1028")) {} else {
												   bError = true;
											    }
										    } else {
												Intent i = new Intent(cntx, Error.class);
												i.putExtra("PRODUCT_NBR", op.strProductNbr);	
												i.putExtra("Error Title","No Network Connection");									
												i.putExtra("Error Header","No Network Connection");										
												i.putExtra("Error Response","Sorry, there is no network connection at this time.");	
												startActivity(i);	
											    finish();	
										    }
								    	 }
									     
									     final RelativeLayout rlGlobalErrorMsg = (RelativeLayout) findViewById(R.id.rlGlobalErrorMsg);

							          	 // The dialog is dismissed before the screen either leaves
							          	 // for the error screen or continues with the order.
							          	 if (pDiag.isShowing())
							          		 pDiag.dismiss();
							          	
							          	 if (bError) {
												Intent i = new Intent(cntx, Error.class);
												i.putExtra("Error Title","Cannot Create Membership");	
												// bError is only ever set when od is non-null. A
												// description shorter than five characters, such as
												// an empty one, falls back to the fixed header;
												// otherwise the description is passed as the error
												// response.
												if (od.strResponseCodeDescription.length() < 5)
													i.putExtra("Error Header","Cannot Create Membership");
												else
													i.putExtra("Error Response",od.strResponseCodeDescription);	
												startActivity(i);	
											    finish();				
										 } else {
							          		 // Every outcome without an error hides the global and
							          		 // invalid-card rows, even when a row for another code
							          		 // was just shown.
							          		 handler.post(new Runnable() {
							          		 public void run() {
							          		 if (rlGlobalErrorMsg.getVisibility() == View.VISIBLE) {
							          			 rlGlobalErrorMsg.setVisibility(View.GONE);
							          		 }
		
							          		 if (rlInvalidCCErrorMsg.getVisibility() == View.VISIBLE) {
										    	 rlInvalidCCErrorMsg.setVisibility(View.GONE);
										     } 
		
							          		 }
							          		 });
							          	 if (od != null){
							          		 // Only 3003 moves the order forward. It resets both
							          		 // labels to black and copies the returned order
							          		 // fields into op.
							          		 if (od.strResponseCode.equals("3003")) {
							          			 handler.post(new Runnable() {
							          			 public void run() {
											    	 tvCardNumber.setTextColor(Color.parseColor("#000000"));				    	
											    	 tvSecurityCode.setTextColor(Color.parseColor("#000000"));	
											    	
							          			 }
							          			 });
											    	op.strSwatch = od.strColorCode;
											    	op.strCreditTermsText = od.strCreditTermsDesc;
											    	op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
											    	op.strItemNumber = od.strItemNumber;
											    	op.strSellPrice = od.strItemPrice;
											    	op.strNumberOfPayments = od.strNumberOfPayments;
											    	op.strOrderNumber = od.strOrderNumber;
											    	op.strOrderTotal = od.strOrderTotal;
											    	op.strPaymentMethodDesc = od.strPaymentMethodDesc;
											    	op.strQty = od.strQuantity;
											    	op.strSellPrice = od.strSellPrice;
											    	op.strSessionId = od.strSessionId;
											    	op.strShippingAmount = od.strShippingAmount;
											    	op.strSize = od.strSizeCode;
											    	op.strTotalTaxAmount = od.strTotalTaxAmount;
											    	
											    	// op is already element 0, so this moves it to the
											    	// end. In a one-element list it simply stays at
											    	// index 0.
											    	aryOrderProduct.remove(0);
										    		aryOrderProduct.add(op);
										    		
											    	// A null or empty ad prompt completes the order at
											    	// once. Any other prompt opens ConfirmAutoDelivery
											    	// first, with request code 28.
											    	if ((od.strAdPrompt == null) || (od.strAdPrompt.equals(""))) {
											    		oj = new OrderJSON();
														
														od = oj.completeOrder(cntx,op.strSessionId, null);
														
													    // Only the failure branch acts. On success, control
													    // continues to the response code check.
													    if (!GlobalCommon.bNetworkError && (od != null)) {
													    } else {
															Intent i = new Intent(cntx, Error.class);
															i.putExtra("PRODUCT_NBR", op.strProductNbr);	
															i.putExtra("Error Title","No Network Connection");									
															i.putExtra("Error Header","No Network Connection");										
															i.putExtra("Error Response","Sorry, there is no network connection at this time.");	
															startActivity(i);	
														    finish();	
													    }
														
											    	   // The order number is copied into op before the list
											    	   // goes into the intent, so the confirmation screen
											    	   // receives it.
											    	   if (od.strResponseCode.equals("3003")) {
											    		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
											    		
											    		op.strOrderNumber = od.strOrderNumber;
												   	    
												   	    Intent i = new Intent(cntx, OrderConfirmation.class);	
									        			i.putParcelableArrayListExtra ("aryOrderProduct", aryOrderProduct);
													    startActivityForResult(i, 1);	
													    finish();
											    	   }									    	
											    	} else {
											    		// This screen is not finished on this path, so its
											    		// onActivityResult reads this flag when the child
											    		// screen returns.
											    		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
											    		
											    		od.strProductShortDesc = op.strProductShortDesc;
											    		
											    		   Intent i = new Intent(cntx, ConfirmAutoDelivery.class);	
											    		i.putParcelableArrayListExtra ("aryOrderProduct", aryOrderProduct);
													    startActivityForResult(i, 28);	
											    	}
											     }
							          		 }
									     }	  
								     }
								   catch(Exception e) {
								      Log.e(getLocalClassName(), "== Handler().postDelayed ==  " + e.toString());
								      if (pDiag != null && pDiag.isShowing())
								    	  pDiag.dismiss();
								    }
							   }
						   }).start();
		    		}
		    	} catch (Exception e) {
		    		Log.e(getLocalClassName(), "== ivSubmitOrder ==  " + e.toString());
		    	}
		    }
		});
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before,int count) {}
	
	/**
	 * For a card, the card type, month and year must each be non-empty and not their placeholder
	 * ("Select Card", "Month", "Year"), and the trimmed card number and security code must be
	 * non-empty. For example, a card number of "  " trims to "" and the method returns false. For
	 * Check, only the card type is tested.
	 */
	private boolean requiredFieldsHaveData() {
		boolean bRequiredFieldsHaveData = false;
		
		if (spCardType.getSelectedItem().toString().compareTo("Check") != 0) { 
			if ((spCardType.getSelectedItem().toString().compareTo("") != 0) &&
				(spCardType.getSelectedItem().toString().compareTo("Select Card") != 0) &&
				(etCardNumber.getText().toString().trim().compareTo("") != 0) &&
				(spMonth.getSelectedItem().toString().compareTo("") != 0) &&
				(spMonth.getSelectedItem().toString().compareTo("Month") != 0) &&
				(spYear.getSelectedItem().toString().compareTo("") != 0) &&
				(spYear.getSelectedItem().toString().compareTo("Year") != 0) &&
				(etSecurityCode.getText().toString().trim().compareTo("")) != 0) {			
				
				bRequiredFieldsHaveData = true;
			}
		} else {
			if ((spCardType.getSelectedItem().toString().compareTo("") != 0) &&
				(spCardType.getSelectedItem().toString().compareTo("Select Card") != 0)) {			
				
				bRequiredFieldsHaveData = true;
			}
		}
		
		return bRequiredFieldsHaveData;
	}
}
