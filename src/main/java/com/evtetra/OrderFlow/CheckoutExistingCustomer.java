/*
 * Drives a checkout screen where a returning customer types a four-character PIN to place the
 * order for the product passed in the launching Intent. Each edit re-checks the PIN and dims or
 * lights the submit image. Submitting shows a progress dialog and runs initOrder on a worker
 * thread. Back on the UI thread, the response is routed to a payment screen, an auto-delivery
 * screen, a completeOrder call or the Error screen. The new-account image adds a customer, then
 * re-runs initOrder with the returned session and member number. Before each child screen,
 * GlobalCommon.iActivityToReturnTo is set, and onActivityResult reads it to decide whether this
 * screen finishes too.
 */
package com.evtetra.OrderFlow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.Dialogs;
import com.evtetra.support.Error;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The activity registers itself as the TextWatcher of the PIN field, so afterTextChanged
 * re-evaluates the submit state after every edit.
 */
public class CheckoutExistingCustomer extends QVCActivity implements TextWatcher {

	 /**
	  * Set to this activity in onCreate. It is the Context for dialogs, Intents and JSON calls,
	  * including calls made from worker threads and inner listeners.
	  */
	 private Context 		  		cntx  				 = null;
	 /**
	  * Its alpha only signals whether the PIN passes requiredFieldsHaveData. Clicks are accepted
	  * in both states, and the click listener runs the same check again.
	  */
	 private ImageView         		ivSubmitOrder        = null;
	 private EditText				etPIN				 = null;
	 /**
	  * Only index 0 is read. After a successful server step it is replaced by op through remove(0)
	  * then add, so the list passed to the next screen carries the server's values.
	  */
	 private ArrayList<OrderProduct> aryOrderProduct		 = null;
	 /**
	  * Holds the first element of aryOrderProduct. The PIN, session id and server results are
	  * written into this object in place, so the list sees them even before it is rebuilt.
	  */
	 private OrderProduct         	 op       			 = null;
	 /**
	  * Only the first entry, oa, is used. It supplies the bill-to and ship-to fields that
	  * addCustomer sends when a new account is created.
	  */
	 private ArrayList<CustomerAddr> aryOrderCustomerAddr = null;
	 private CustomerAddr     		  oa       			 = null;
	 /**
	  * Static, so it is shared by every instance of this screen. afterTextChanged sets it on each
	  * PIN edit, and nothing in this class resets it.
	  */
	 private static boolean			bCorrectionsMade 	 = false;
	 	 
	 /** Progress dialog */
	 protected static ProgressDialog pDiag = null;

	    /** Called when the activity is first created. */
	    @Override
	    public void onCreate(Bundle icicle) {
	        // The rest of the body sits in one try block. An exception during setup is only
	        // logged, and any listeners after the failing step stay unwired.
	        super.onCreate(icicle);        
	        try {
	            cntx = CheckoutExistingCustomer.this;
	            Log.d(getLocalClassName(),"==onCreate==");
	            
	            // CoreMetrics Tagging -------------------------------------------------
	    		HashMap<String, String> hmParams = new HashMap<String, String>();
	    			// The only tag sent is the page id under the key pi, named after this screen.
	    			hmParams.put("pi", "CheckoutExistingCustomer");
	    		CoreMetrics.talkToCoreMetrics(3, hmParams);
	    		// ---------------------------------------------------------------------

	    		// Set up the user interface
	            setContentView(R.layout.ordercheckoutexistingcustomer);
	            
	            // Both views must exist in the layout set just above. A null here would throw, and
	            // the outer catch would skip all remaining wiring.
	            ivSubmitOrder  		= (ImageView) findViewById(R.id.ivSubmitOrder);
	            etPIN     		  	= (EditText) findViewById(R.id.etPIN); 	            
	            
	            // With this registration, every PIN change calls afterTextChanged, which sets the
	            // submit image to alpha 255 or 102.
	            etPIN.addTextChangedListener(CheckoutExistingCustomer.this);	            
	            // The image starts dimmed at 102 of 255 (40% opacity), the same value
	            // afterTextChanged uses while the PIN fails the check.
	            ivSubmitOrder.setAlpha(102);
	            
	            Intent productIntent = getIntent();
	            Bundle extras = productIntent.getExtras();
	            // The extra is optional. Without it, op stays null and later handlers throw inside
	            // their own try blocks. get(0) also needs at least one element.
	            if ((null != extras) && extras.containsKey("aryOrderProduct")) {
	            	aryOrderProduct = extras.getParcelableArrayList("aryOrderProduct");
	            	op = aryOrderProduct.get(0);
	            }
	            
	            // This follows the same pattern for addresses. If the key is absent, oa stays null
	            // until the new-account handler reads it.
	            if ((null != extras) && extras.containsKey("aryOrderCustomerAddr")) {
	            	aryOrderCustomerAddr = extras.getParcelableArrayList("aryOrderCustomerAddr");
	            	oa = aryOrderCustomerAddr.get(0);
	            } // if
	            
	            Button btnCancel  = (Button) findViewById(R.id.btnCancel);
	            // Cancel asks for confirmation first, so a single tap never abandons the checkout.
	            btnCancel.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
				    	DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() {
				    		public void onClick(DialogInterface dialog, int which) {
				    			switch (which){
				    			// Yes records NAV_RETURNTODETAIL in the shared global, then closes
				    			// the screen with RESULT_OK.
				    			case DialogInterface.BUTTON_POSITIVE:
				    				// LEGACY: set value to return to
				    				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
									
				    				// setResult must come before finish, or the launching activity
				    				// would not receive RESULT_OK.
				    				setResult(Activity.RESULT_OK);
					  	    	    finish();
				    				
				    				break;
				    			
				    			// No does nothing. The dialog dismisses itself and checkout stays
				    			// open.
				    			case DialogInterface.BUTTON_NEGATIVE:
				    				//No button clicked
				    				break;				    			
				    			}
				    		}
				    	}; // DialogInterface

				    	// Format the alert dialog 
				    	AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);		    		
				    	// One listener serves both buttons and tells them apart by the which
				    	// argument.
				    	aDiag.setTitle(getString(R.string.cancel_checkout));
				    	aDiag.setMessage(getString(R.string.cancel_checkout_message));
				    	aDiag.setPositiveButton(getString(R.string.answer_yes), diagClickListener);		    	
				    	aDiag.setNegativeButton(getString(R.string.answer_no), diagClickListener);		    	
				    	aDiag.show();	
				    	
					}// onClick
				});
	            
	            // Submit path: PIN check, progress dialog, initOrder on a worker thread, then
	            // routing of the response on the UI thread.
	            ivSubmitOrder.setOnClickListener(new View.OnClickListener() {
	            	/** {@inheritDoc} */
	            	public void onClick(View v) {	            		
	            		// Any exception while the click is being handled is only logged, and the
	            		// screen stays as it was.
	            		try {
	            			// STEP 1: Check to make sure we have all of our required fields (if not, do nothing - they can't submit order yet)
	            			if (requiredFieldsHaveData()) {
	            			
	            				// Text that trims to "PIN" is treated like a blank PIN. For
	            				// example, " PIN" with a leading space is four characters, passes
	            				// requiredFieldsHaveData and lands here, while "1234" goes on to
	            				// the order call.
	            				if ((etPIN.getText().toString().trim().compareTo("PIN") == 0) || (etPIN.getText().toString().trim().compareTo("") == 0 )) {
	            					//QUESTION: Should this dialog be code OR layout based???
	            					Dialogs dialogs = new Dialogs(cntx);
	            					// The alert has an empty title and shows only the PIN message.
	            					dialogs.showAlert(cntx, "", getString(R.string.order_alert_pin));
	            				} else {
	            					
	            					// STEP 1: Kick off progress dialog
			    	        		if (null == pDiag || !pDiag.isShowing()) {
			    						// A dialog that is still showing is reused, so repeated
			    						// taps do not stack dialogs. It is indeterminate and not
			    						// cancelable, so the user cannot dismiss it while the
			    						// calls run.
			    						pDiag = ProgressDialog.show(cntx, 
			    													getString(R.string.progress_dialog_title), 
			    													getString(R.string.progress_dialog_loading), 
			    													true, 
			    													false);		    		
					               } // if
		            
									// STEP 2: Give the progress dialog time to show up
									new Handler().postDelayed(new Runnable() {						
										// The Handler was created on the UI thread, so this runs
										// there. The JSON calls run on a worker thread, and their
										// results are handled back on the UI thread.
										public void run() { 	
											
											// STEP 1: Call new JSON function
											try {
												// The PIN is stored untrimmed, so it is exactly the
												// four-character text that requiredFieldsHaveData
												// measured.
												op.strPIN = etPIN.getText().toString();
												
												// initOrder runs off the UI thread. Its result is
												// kept in a final local so the UI runnable can read
												// it.
												new Thread() {
												// Unlike the initOrder method of this class, this
												// call sends op.strEmail where that method sends
												// op.strCustomerNumber, and it passes an empty
												// session id.
												public void run() {
												//  CALL JSON FUNCTION ***********************************************************************
												OrderJSON oj = new OrderJSON();
												
												//  INITORDER JSON CALL ...
												final OrderData odInit = oj.initOrder(cntx, op.strProductNbr, op.strItemNumber, op.strQty, op.strSize, op.strSwatch, op.strAvailInd, op.strEmail, op.strPIN, "");									  		
											
												// Views, dialogs and activity starts are touched
												// only from the UI thread, so the response handling
												// is posted back with runOnUiThread.
												runOnUiThread(new Runnable() {
												public void run() {
												try {
												// The local name od matches the handler code below,
												// which reads the captured result.
												OrderData od = odInit;
											// STEP 2: Process results after JSON call
											if (!GlobalCommon.bNetworkError && od!=null) {
												
								        		// The inline error box is looked up only when it is
								        		// needed, for response 1007.
								        		RelativeLayout rlInvalidLoginInfoErrorMsg = (RelativeLayout) findViewById(R.id.rlInvalidLoginInfoErrorMsg);
								        		TextView tvInvalidLoginInfoErrorMsg = (TextView) findViewById(R.id.tvInvalidLoginInfoErrorMsg);

								        		// Response 1007 puts the server's text into the
								        		// inline box and keeps the screen open for another
								        		// try. The visibility test skips rewriting a box
								        		// that is already shown.
								        		if ((null != od) && (od.strResponseCode.equals("1007"))) {
								        			if (rlInvalidLoginInfoErrorMsg.getVisibility() != View.VISIBLE) {
								        				tvInvalidLoginInfoErrorMsg.setText(od.strResponseCodeText);
								    	        		rlInvalidLoginInfoErrorMsg.setVisibility(View.VISIBLE);
								        			}						        			
						        					
								                } else if ((null != od) && (od.strResponseCode.equals("3003"))) {
													/*
                                                     * ---------------------------------------------------------
					                                 *  Transaction successful - update our objects and open return
                                      		    	 *--------------------------------------------------------- 
                                      			     */

													 op.strProductNbr = od.strProductNumber;
													 // On 3003 the server's order values overwrite op's
													 // fields, including the session id that
													 // completeOrder needs below.
													 op.strSellPrice = od.strSellPrice;
													 op.strQty = od.strQuantity;
													 op.strOrderNumber = od.strOrderNumber;
													 op.strOrderTotal = od.strOrderTotal;
													 op.strShippingAmount = od.strShippingAmount;
													 op.strTotalTaxAmount = od.strTotalTaxAmount;
													 op.strPaymentMethodDesc = od.strPaymentMethodDesc;
													 op.strAdPrompt = od.strAdPrompt;
													 op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
													 op.strSessionId = od.strSessionId;
													
													 // A Check payment goes to LegacyPaymentMethod with
													 // request code 28. The list is not rebuilt here, but
													 // op is the list's element object, so it already
													 // carries the updated fields.
													 if (op.strPaymentMethodDesc.equals("Check")) {
														 Intent i = new Intent(cntx, LegacyPaymentMethod.class);
                                        		    	 i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
			                                  	         startActivityForResult(i, 28);								    					
							            			 } else if (od.strAdPrompt != null && (!od.strAdPrompt.equals(""))) {

						                        		// LEGACY: for setting return
						                        		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;

					                        			// start confirmautodelivery activity, passing orderproduct ArrayList
				                                    	 aryOrderProduct.remove(0);
				                                    	 // remove(0) then add leaves op as the only element
				                                    	 // when the list held one. With two elements [op, B],
				                                    	 // the result is [B, op].
				                                    	 aryOrderProduct.add(op);
			                                    	 Intent i = new Intent(cntx, ConfirmAutoDelivery.class);
                                        		    	 i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
			                                  	         // Request code 28 is used with
			                                  	         // NAV_RETURNTOSUBMITORDER, so when this child
			                                  	         // returns, onActivityResult finishes checkout with
			                                  	         // RESULT_OK.
			                                  	         startActivityForResult(i, 28);
							            			 } else {
							    						
							    					// COMPLETE ORDER JSON CALL *************************************************************
					                                    // It runs on a worker thread too, and the progress dialog stays up
					                                    // until its result has been handled.
					                                    new Thread() {
					                                    // completeOrder uses the session id that initOrder
					                                    // just returned, so it can only run after the first
					                                    // call has been handled.
					                                    public void run() {
					                                    OrderJSON oj1 = new OrderJSON();
					                                    
					                                    // COMPLETE ORDER ***********************************************************************
					                                    final OrderData odComplete = oj1.completeOrder(cntx, od.strSessionId, null);
					                                    // As with the first call, the result is handled on
					                                    // the UI thread.
					                                    runOnUiThread(new Runnable() {
					                                    public void run() {
					                                    try {
					                                    OrderData od = odComplete;
					                                    
						            					  // A network flag or a null result opens the Error
						            					  // screen with fixed no-connection text, and checkout
						            					  // closes.
						            					  if (GlobalCommon.bNetworkError || od == null) {
	            							    			  	Intent i = new Intent(cntx, Error.class);
	            							    			  	i.putExtra("PRODUCT_NBR", op.strProductNbr);
	            							    			  	i.putExtra("Error Title", "No Network Connection");
	            							    			  	i.putExtra("Error Header", "No Network Connection");
	            							    			  	i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
	            							    			  	startActivity(i);

	            							    				// Finishing removes checkout from the back stack, so
	            							    				// leaving the Error screen does not return here.
	            							    				finish();
						            		    		   } else if (od.strResponseCode.equals("3003")) {
					                                    // REMAINING FROM COMPLETE ORDER JSON CALL
															/*
		                                                     * ---------------------------------------------------------
							                                 *  Transaction successful so complete order
		                                      		    	 *---------------------------------------------------------   
		                                      			     */
				    		                            // STEP 1: Set value to return to here
				    		                           	 	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
				    		                            // STEP 2: Add data to global object
						                            	 	op.strOrderNumber = od.strOrderNumber;
		                                        		    // STEP 3: start orderconfirmation activity, passing orderproduct ArrayList
						                                	aryOrderProduct.remove(0);
						                                	// The list is rebuilt so the confirmation screen
						                                	// receives op with the new order number.
						                                	aryOrderProduct.add(op);
						                                	Intent i = new Intent(cntx, LegacyOrderConfirmation.class);
	                                        		    	 i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
		                                  	         startActivityForResult(i, 1);
		                                  	        // The order is placed, so checkout closes right
		                                  	        // after the confirmation screen is started.
		                                  	        finish();
			    		                            } else {
													// Any other code shows the server's description and text on the
													// Error screen, and this screen stays open for another try.
													GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

													// Request code 25 with NAV_RETURNTODETAIL: when
													// Error returns, onActivityResult falls to its last
													// branch and this screen stays open.
													Intent i = new Intent(cntx, Error.class);
													i.putExtra("PRODUCT_NBR", op.strProductNbr);
													i.putExtra("Error Header", od.strResponseCodeDescription);
													i.putExtra("Error Title", od.strResponseCodeDescription);
													i.putExtra("Error Response", od.strResponseCodeText);
													startActivityForResult(i, 25);
			    		                            } // else
			    		                            // This dismisses the dialog started at submit, which
			    		                            // has stayed up through both calls.
			    		                            if (pDiag.isShowing()) {
			    		                            	pDiag.dismiss();
			    		                            }
			    		                            } catch (Exception e) {
			    		                            	// An exception here is only logged. The progress
			    		                            	// dialog may then stay up, since the dismiss above
			    		                            	// is skipped.
			    		                            	Log.e(getLocalClassName(), "== completeOrder ==  " + e.toString());
			    		                            } // catch
			    		                            } // run
			    		                            }); // runOnUiThread
			    		                            } // run
			    		                            }.start(); // Thread
			    		                            // Without this return, the dismiss at the end of the
			    		                            // init handler would close the dialog before
			    		                            // completeOrder's result arrives.
			    		                            return;
							            			} // else
								             	} else if (od != null) {
													// Any other initOrder code except 1007 and 3003
													// opens the Error screen with the server's
													// description as title and header, and the server's
													// text as body.
													GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;

													Intent i = new Intent(cntx, Error.class);
													i.putExtra("PRODUCT_NBR", op.strProductNbr);													
													i.putExtra("Error Header", od.strResponseCodeDescription);
													i.putExtra("Error Title", od.strResponseCodeDescription);
													i.putExtra("Error Response", od.strResponseCodeText);
													startActivityForResult(i, 25);
		    									} // else if od
											} else {
    			    			  				// This branch covers a network flag or a null
    			    			  				// result. The screen shows fixed no-connection text,
    			    			  				// then checkout closes.
    			    			  				Intent i = new Intent(cntx, Error.class);
    					    			  		i.putExtra("PRODUCT_NBR", op.strProductNbr);
    					    			  		i.putExtra("Error Title", "No Network Connection");		    			  				
    					    			  		i.putExtra("Error Header", "No Network Connection");
    					    			  		i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
    					    			  		startActivity(i);

    					    			  		finish();
    											
											} //else !GlobalCommon.bNetworkError	
											
											/*
											 * GET RID OF PROGRESS DIALOG
											 */    		    					
											 if (pDiag.isShowing()) {
								    				// This is reached after the 1007, other-code and
								    				// no-network outcomes, and after the Check and
								    				// auto-delivery routes.
								    				pDiag.dismiss();
								    	     }	
											} catch (Exception e) {
												// Exceptions in the UI-thread handling are logged
												// under the initOrder tag.
												Log.e(getLocalClassName(), "== initOrder ==  " + e.toString());
											} // catch
												} // run
												}); // runOnUiThread
												} // run
												}.start(); // Thread
											} catch (Exception e) {						
												// Only exceptions raised while setting up the worker
												// thread reach this catch. Those inside the thread
												// are caught in its own runnable.
												Log.e(getLocalClassName(), "== Handler().postDelayed ==  " + e.toString());
											} // catch
					            	} // run	            		
			            		}, 100); // Handler postDelayed r							
	            					
	            				} // else - (etPIN.getText().toString().trim().compareTo("PIN") == 0)
	            			} // if requiredFieldsHaveData
	            		} catch (Exception e) {
			      			// Catches failures in the PIN check and dialog setup of the click
			      			// itself.
			      			Log.e(getLocalClassName(),"== ivSubmitOrder.setOnClickListener ==" + e.toString());
			      		} // catch		      			
	            	} // onClick              		
            	}); //ivSubmitOrder.setOnClickListener ***********************************************************************************
	     	           
	            // New-account path: addCustomer, an email notice, then on OK a second initOrder
	            // with the new session and member number.
	            ImageView ivCreateNewAccount  = (ImageView) findViewById(R.id.ivCreateNewAccount);
	            ivCreateNewAccount.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						try {
							
							// STEP 1: LEGACY
					    	 GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;							    				
					    	 CheckBox cbSameAsBillto            = null;
							 // The checkbox is read, but its state changes nothing in this
							 // handler.
							 cbSameAsBillto  		  			= (CheckBox) findViewById(R.id.cbSameAsBillto);
							
							 if (cbSameAsBillto.isChecked()) {
							 } // if cbSameAsBillto 
							 
							 LegacyCustomerData ocd = null;
								
							 // addCustomer is called directly in the click handler, and the dialog
							 // below is built only after it returns.
							 LegacyCustomerJSON oj = new LegacyCustomerJSON();
								
							 // ADD CUSTOMER ***********************************************************************
							 ocd = oj.addCustomer(cntx,
									 			 op.strEmail,
									 			 op.strPIN,
									 			 op.strSessionId,
									             oa.strNamePrefix,
								                 oa.strBillToFirstName,
								                 oa.strBillToLastName,
								                 oa.strBillToAddressLine1,
								                 oa.strBillToAddressLine2,
								                 oa.strBillToCityName,
								                 oa.strBillToStateCode,
								                 oa.strBillToPostalCode,
								                 oa.strBillToCountryCode,
								                 oa.strBillToHomePhone,
								                 oa.strBillToWorkPhone,
								                 oa.strShipToSameAsBillTo,
								                 oa.strShipToFirstName,
								                 oa.strShipToLastName,
								                 oa.strShipToAddressLine1,
								                 oa.strShipToAddressLine2,
								                 oa.strShipToCityName,
								                 oa.strShipToStateCode,
								                 oa.strShipToPostalCode,
								                 oa.strShipToCountryCode,
								                 "Y",
								                 "N");
								
								 // handle network error
								 if (!GlobalCommon.bNetworkError && ocd != null) {
									 
									 // initOrder sends strSessionId and strCustomerNumber, so both
									 // must be stored in op before the OK button runs it.
									 op.strSessionId = ocd.getStrSessionId();
									 op.strCustomerNumber = ocd.getStrMemberNumber();
									 
									 aryOrderProduct.remove(0);
									 // Same rebuild as on the submit path, so later screens
									 // receive op with the new ids.
									 aryOrderProduct.add(op);
									 
								 } else {
								 	 // start error activity
									 Intent iError = new Intent(cntx, Error.class);

									 // The error screen gets no PRODUCT_NBR here, unlike the
									 // submit path's error screens.
									 iError.putExtra("Error Title", "No Network Connection");
									 iError.putExtra("Error Header", "No Network Connection");
									 iError.putExtra("Error Response", "Sorry, there is no network connection at this time.");
									 startActivity(iError);
						    				
									 // finish only schedules the close. Execution continues, so
									 // the email dialog below is still built and shown.
									 finish();
								 } // else !GlobalCommon.bNetworkError && ocd!=null
								 
								 /*
								  * GET RID OF PROGRESS DIALOG
								  */    		    					
								 if (pDiag != null) {
									 // pDiag is static and shared with the submit path. Setting it
									 // to null makes the next submit create a fresh dialog.
									 if((pDiag.isShowing())) {
							    		pDiag.dismiss();
							    	 }
									 
									 // Once pDiag is null, the later dismiss checks in this path
									 // test for null first and skip.
									 pDiag = null;
								 } //
								
						    	// EMAIL ALERT DIALOG
								// QUESTION: Do we need to take care of multiple instances of alert box???
								AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);
								aDiag.setTitle(getString(R.string.alert_dialog_account_info_title));
								aDiag.setMessage(getString(R.string.alert_dialog_email1) + 
														op.strEmail + 
														System.getProperty("line.separator") +
														System.getProperty("line.separator") +
														getString(R.string.alert_dialog_email2)
														);
								
								// The only button is OK, so the order call runs only after the
								// user acknowledges the account notice.
								aDiag.setPositiveButton("OK", new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int arg1) {
									  	    // Unlike the submit path, initOrder runs on the UI
									  	    // thread inside this click.
									  	    OrderData od = null;

				    				    	//  CALL JSON FUNCTION *****************************************************************************
				    						  od = initOrder(op);

				    						  // handle fatal error
				    						  if (!GlobalCommon.bNetworkError && (od!=null)) {
				    						  		// Any code other than 3003 opens the Error screen.
				    						  		if (!od.strResponseCode.equals("3003")) {
							    						  // NAV_RETURNTOBILLTOADDRESS has no branch in
							    						  // onActivityResult. When Error returns, the value is
							    						  // reset to NAV_RETURNTOWAITLIST and this screen
							    						  // stays.
							    						  GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;
							    						  
										    			  // start error activity
								    					  Intent i = new Intent(cntx, Error.class);
		    					    			  		  i.putExtra("Error Title", "Order Processing Error");

		    					    			  		  // A description under five characters, such as an
		    					    			  		  // empty string or "ERR", is replaced by the generic
		    					    			  		  // header. A longer one, such as "Card declined", is
		    					    			  		  // shown as is.
		    					    			  		  if (od.strResponseCodeDescription.length() < 5) {
		    					    			  			 i.putExtra("Error Header", "Order Processing Error");						    					    			  		
		    					    			  		  } else {
		    					    			  			 i.putExtra("Error Header", od.strResponseCodeDescription);
		    					    			  		  } // else

		    					    			  		  i.putExtra("Error Response", od.strResponseCodeText);
		    					    			  		  // Request code 33 marks the Error screens started
		    					    			  		  // from the new-account path.
		    					    			  		  startActivityForResult(i, 33);
							            		
		    					    			  		 /*
		  				                    			  * GET RID OF PROGRESS DIALOG
		  				                    			 */    		    					
		  				                    			 if (pDiag != null && pDiag.isShowing()) {
		  				                    				 // The null test is needed because pDiag was set to
		  				                    				 // null above, unless a submit has since created a
		  				                    				 // new one.
		  				                    				 pDiag.dismiss();
		  				                    			 }				    						  				
				    						  		} else {
		  				                    			 // transaction successful
						    		    			// QUESTION: is this info really updated on LEGACY side?
		  				                    	  		op.strSessionId = od.strSessionId;

				    								// Only the success code gives op the values of the
				    								// initialised order.
				    								op.strSellPrice = od.strSellPrice;
						    		            	// These copies happen only on success, so a failed
						    		            	// attempt leaves op's earlier values untouched.
						    		            	op.strShippingAmount = od.strShippingAmount;	
						    		            	op.strEstimatedDeliveryDate = od.strEstimatedDeliveryDate;
						    		            	op.strOrderNumber = od.strOrderNumber;
						    		            	op.strPaymentMethodDesc = od.strPaymentMethodDesc;
						    		            	op.strTotalTaxAmount = od.strTotalTaxAmount;
						    		            	op.strOrderTotal = od.strOrderTotal;
						    		            	
						    		            	// start legacypaymentmethod activity, passing orderproduct ArrayList
						    		            	aryOrderProduct.remove(0);
						    		            	// This rebuild happens before routing, so every next
						    		            	// screen gets the updated op.
						    		            	aryOrderProduct.add(op);
						    		            	
	                                  	            // open next activity
	                                  	            if (op.strPaymentMethodDesc.equals("Check")) {
	                                  	            	       // The Check route records NAV_RETURNTOBILLTOADDRESS,
	                                  	            	       // so onActivityResult keeps this screen open when
	                                  	            	       // the payment screen returns.
	                                  	            	       GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;

	                                  	            	       Intent i = new Intent(cntx, LegacyPaymentMethod.class);
	                                      		    	 i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
				                                  	     startActivityForResult(i, 33);				                                  	    
	                                  	           } else if (od.strAdPrompt != null && (!od.strAdPrompt.equals(""))) {
	                                  	            	       // As on the submit path: an auto-delivery item is asked about
	                                  	            	       // first, and any other payment completes the order.
	                                  	            	       op.strAdPrompt = od.strAdPrompt;
	                                  	            	       // With NAV_RETURNTOSUBMITORDER, returning from
	                                  	            	       // ConfirmAutoDelivery finishes checkout through
	                                  	            	       // onActivityResult.
	                                  	            	       GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOSUBMITORDER;
	                                  	            	       Intent i = new Intent(cntx, ConfirmAutoDelivery.class);
	                                  	            	       i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
	                                  	            	       startActivityForResult(i, 28);
	                                  	           } else {
	                                  	            	       // completeOrder runs on a worker thread with the
	                                  	            	       // session id just stored in op.
	                                  	            	       new Thread() {
	                                  	            	       public void run() {
	                                  	            	       final OrderData odComplete = new OrderJSON().completeOrder(cntx, op.strSessionId, null);
	                                  	            	       runOnUiThread(new Runnable() {
	                                  	            	       public void run() {
	                                  	            	       // Only the network flag is tested here. The other
	                                  	            	       // branches read odComplete's fields directly.
	                                  	            	       if (GlobalCommon.bNetworkError) {
	                                  	            	       	Intent i = new Intent(cntx, Error.class);
	                                  	            	       	i.putExtra("Error Title", "No Network Connection");
	                                  	            	       	i.putExtra("Error Header", "No Network Connection");
	                                  	            	       	i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
	                                  	            	       	startActivity(i);
	                                  	            	       	finish();
	                                  	            	       } else if (odComplete.strResponseCode.equals("3003")) {
	                                  	            	       	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOHOME;
	                                  	            	       	op.strOrderNumber = odComplete.strOrderNumber;
	                                  	            	       	Intent i = new Intent(cntx, LegacyOrderConfirmation.class);
	                                  	            	       	i.putParcelableArrayListExtra("aryOrderProduct", aryOrderProduct);
	                                  	            	       	startActivityForResult(i, 1);
	                                  	            	       	finish();
	                                  	            	       } else {
	                                  	            	       	// Other codes keep the screen open, because
	                                  	            	       	// onActivityResult has no branch for
	                                  	            	       	// NAV_RETURNTOBILLTOADDRESS.
	                                  	            	       	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOBILLTOADDRESS;
	                                  	            	       	Intent i = new Intent(cntx, Error.class);
	                                  	            	       	i.putExtra("Error Title", "Order Processing Error");
	                                  	            	       	i.putExtra("Error Header", odComplete.strResponseCodeDescription);
	                                  	            	       	i.putExtra("Error Response", odComplete.strResponseCodeText);
	                                  	            	       	startActivityForResult(i, 33);
	                                  	            	       }
	                                  	            	       } // run
	                                  	            	       }); // runOnUiThread
	                                  	            	       } // run
	                                  	            	       }.start(); // Thread
	                                  	           }
				    						  		} // ELSE if (!od.strResponseCode.equals("3003"))
	                                  	            
				                             		// QUESTION: What's the error handling process for this JSON call?
				                             	} else { // !GlobalCommon.bNetworkError && (od!=null)				                             		
			    			                             // start error activity
			    			                           		Intent i = new Intent(cntx, Error.class);
			    			                              	// Same fixed no-connection text as the other
			    			                              	// network-error branches, again without PRODUCT_NBR.
			    			                              	i.putExtra("Error Title", "No Network Connection");
			    			                              	i.putExtra("Error Header", "No Network Connection");
			    			                              	i.putExtra("Error Response", "Sorry, there is no network connection at this time.");
			    			                              	startActivity(i);

			    					                     	// Checkout closes, and the dismiss below still runs,
			    					                     	// since finish does not return.
			    					                     	finish();
						    		            	   
			    					                     	// GET RID OF PROGRESS DIALOG
			    					                       if (pDiag != null && pDiag.isShowing()) {
							    							// This guards against a dialog left showing from an
							    							// earlier submit.
							    							pDiag.dismiss();
							    					   } // if isShowing
				                             	} // ELSE !GlobalCommon.bNetworkError && (od!=null)
										} // onClick
									}); // OK Button

									// Showing the dialog ends the click. The order work waits for
									// the OK button.
									aDiag.show();
									
								} catch (Exception e) {
						        	Log.e(getLocalClassName(), "== ivCreateNewAccount.onClickListener ==  " + e.toString());
						        } // catch
							} // onClick
						}); // ivCreateNewAccount.setOnClickListener *****************************************************
	            
	        } catch (Exception e) {
	        	// A failure anywhere in setup is only logged, so the screen can appear with some
	        	// listeners not wired.
	        	Log.e(getLocalClassName(), "== onCreate ==  " + e.toString());
	        } // catch
	    } // onCreate
	    
	    @SuppressWarnings("static-access")
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The request and result codes are passed to the superclass, but the routing below
            // ignores them.
            super.onActivityResult(requestCode, resultCode, data);

            // The choice comes from the shared global, not from requestCode or resultCode, so
            // every child's return is handled alike. SUBMITORDER, SEARCH and HOME finish with
            // RESULT_OK; any other value becomes NAV_RETURNTOWAITLIST and the screen stays open.
            int iReturnTo = GlobalCommon.iActivityToReturnTo;
            if (iReturnTo == GlobalCommon.NAV_RETURNTOSUBMITORDER) {
            	setResult(Activity.RESULT_OK);
                finish();
            } else if (iReturnTo == GlobalCommon.NAV_RETURNTOSEARCH) {
            	setResult(Activity.RESULT_OK);
                finish();
            } else if (iReturnTo == GlobalCommon.NAV_RETURNTOHOME) {
            	setResult(Activity.RESULT_OK);
                finish();
            } else {

            	// if this is called, or the user hits the back button
            	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWAITLIST;
            }
    	} // public void onActivityResult(int requestCode, int resultCode, Intent data)
	    
	    
	    /** {@inheritDoc} */
	    @SuppressWarnings("static-access")
	    public void onTextChanged(CharSequence s, int start, int before, int count) {} // onTextChanged

		/** {@inheritDoc} */
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		/** {@inheritDoc} */
		@SuppressWarnings("static-access")
		public void afterTextChanged(Editable s) {
			// STEP 1: Set the alpha on the ivSubmitOrder
    		if (requiredFieldsHaveData()) {
            	// Full opacity once the PIN passes requiredFieldsHaveData.
            	ivSubmitOrder.setAlpha(255);
            } else {
            	// Dimmed again whenever an edit makes the PIN fail, for example when deleting one
            	// digit of "1234".
            	ivSubmitOrder.setAlpha(102);
            } // else

    		// STEP 2: Indicate that corrections have been made
    		bCorrectionsMade = true;
		} // afterTextChanged
		
		  /**
		   * True only when the untrimmed text is exactly four characters and trims to something
		   * non-empty. "1234" and " PIN" pass, "    " fails the trim test and "123" fails the
		   * length test.
		   */
		  private boolean requiredFieldsHaveData() {
			  boolean bRequiredFieldsHaveData = false;	
			  
				// Start giving credit where credit is due...
	    		if ((etPIN.getText().toString().trim().compareTo("") != 0) && etPIN.getText().toString().length() == 4) {
						// Both the submit click and afterTextChanged depend on this single flag.
						bRequiredFieldsHaveData = true;
				} // if etPIN
	    		return bRequiredFieldsHaveData;	
		  }

		/**
		 * Used by the new-account path. It sends op's customer number and session id from
		 * addCustomer, where the submit path sends the email and an empty session. It runs on the
		 * caller's thread.
		 */
		public OrderData initOrder(OrderProduct op) {
			  OrderData od = null;
			  
			// INIT JSON CALL **************************************** ********************************************
			  OrderJSON oj = new OrderJSON();
			
			  // AND HERE IS THE CALL
			  od = oj.initOrder(cntx, op.strProductNbr, op.strItemNumber, op.strQty, op.strSize,
			  							op.strSwatch, op.strAvailInd, op.strCustomerNumber, op.strPIN, op.strSessionId);
			
			  // Returns whatever OrderJSON.initOrder gave. The caller checks both null and
			  // GlobalCommon.bNetworkError before reading fields.
			  return od;

		}
	} // class
