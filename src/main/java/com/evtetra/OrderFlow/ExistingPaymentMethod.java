/*
 * Lets the shopper pick one of the saved payment methods passed in by the caller and submits the
 * order with it. onCreate reads the order products, payment methods and session ID from the intent
 * extras, fills the spinner with one label per method and wires the cancel, spinner and submit
 * listeners. Submitting shows a progress dialog, then one second later maps the chosen label back
 * to its PaymentMethodData, completes the order through OrderJSON and opens either the error
 * screen or the order confirmation screen, finishing this activity in both cases. Screens tell
 * each other where to navigate next through GlobalCommon.iActivityToReturnTo.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Choose an existing payment method for the new order
 */
public class ExistingPaymentMethod extends QVCActivity
{
	//Class variables
	private static ArrayAdapter<?> arrayAdapterSpCreditCard= null;

	//Dialog Variables
	protected static ProgressDialog pDiag= null;
	protected static AlertDialog aDiag= null;
	/**
	 * Holds this activity once onCreate runs; the delayed submit runnable uses it as the Context
	 * for OrderJSON and for the intents it builds.
	 */
	private static Context cntx= null;

	//Activity Variables
	private Spinner spCreditCard= null;
	private ImageView ivSubmitOrder= null;
	/**
	 * Products being ordered, received from the caller; only the first entry is read and replaced,
	 * and the whole list is forwarded to the next screen.
	 */
	private ArrayList<OrderProduct> aryOrderProduct= null;
	/**
	 * First entry of aryOrderProduct; its product number goes to the error screen, and it receives
	 * the order totals on success.
	 */
	private OrderProduct op= null;
	/**
	 * Saved payment methods from the caller; the spinner labels and both label-to-method lookups
	 * iterate this list.
	 */
	private ArrayList<PaymentMethodData> paymentMethods= null;
	/**
	 * Session ID handed to OrderJSON.completeOrder along with the chosen method.
	 */
	private String sessionId= null;

	/**
	 * Called when the activity is first created.
	 */
    @Override
    public void onCreate(Bundle icicle)
    {   	
		super.onCreate( icicle );
		    Display display = ( (WindowManager)getSystemService( Context.WINDOW_SERVICE ) ).getDefaultDisplay();     
		    display.getWidth();
		    
		    cntx= ExistingPaymentMethod.this;
		
			//Get Passed Variables
			Intent viewProductIntent = getIntent();
			Bundle b= viewProductIntent.getExtras();
			
			//Register the view with CoreMetrics
			HashMap<String, String> hmParams= new HashMap<String, String>();
			hmParams.put( "pi", "Existing Payment Method" );
			CoreMetrics.talkToCoreMetrics( 3, hmParams );		
	   	
			setContentView( R.layout.chooseexistingpaymentmethod );

			// Each extra is optional; a missing key leaves the matching field null.
			if (b != null)
				{
					if (b.containsKey("aryOrderProduct"))
						{
							this.aryOrderProduct= b.getParcelableArrayList( "aryOrderProduct" );
							// get(0) needs a non-empty list; an empty list throws
							// IndexOutOfBoundsException here.
							op= this.aryOrderProduct.get( 0 );
						}
					
					if (b.containsKey("paymentMethods"))
						this.paymentMethods= b.getParcelableArrayList("paymentMethods");
					
					if (b.containsKey("SessionID"))
						this.sessionId= b.getString("SessionID");		
				}
			
			//Set references
			spCreditCard= (Spinner)findViewById( R.id.spCreditCard );
			ivSubmitOrder= (ImageView)findViewById( R.id.ivSubmitOrder );
			
			//Set header button listeners
			Button btnCancel= (Button)findViewById(R.id.btnCancel);
	        btnCancel.setOnClickListener(new View.OnClickListener()
	        	{
	        		public void onClick(View view){
	        		    DialogInterface.OnClickListener diagClickListener= new DialogInterface.OnClickListener()
		    		    	{
	        	                public void onClick(DialogInterface dialog, int which)
		    		                {
	        	                		switch (which)
		    		                    	{
	        	                		        //User confirms cancelling the checkout
		    		                			case DialogInterface.BUTTON_POSITIVE:
		    										// Confirming the cancel marks the detail screen as
		    										// the return target, the same flag this class's
		    										// onActivityResult checks to keep passing a cancel
		    										// up the stack.
		    										GlobalCommon.iActivityToReturnTo= GlobalCommon.NAV_RETURNTODETAIL;
		    		                				
		    										setResult( RESULT_OK );
		    										finish();
		    		                				break;      
	        	                		        
	        	                		        //User keeps the checkout
		    		                			case DialogInterface.BUTTON_NEGATIVE:
		    		                				// Choosing No only closes the dialog and leaves the
		    		                				// checkout as it is.
		    		                				break;      
		    	                        }
	        	 	                }
	        	        	};
	        		    
	        		    AlertDialog.Builder aDiag= new AlertDialog.Builder( cntx );
	        		    aDiag.setTitle( getString( R.string.cancel_checkout ) );
	        		    aDiag.setMessage( getString( R.string.cancel_checkout_message ) );
	        		    aDiag.setPositiveButton( getString(R.string.answer_yes), diagClickListener);
	        		    aDiag.setNegativeButton( getString(R.string.answer_no), diagClickListener);
	        		    aDiag.show();
	        		}
	        	}
	        );
	        
			//Build the display text for each payment method
			ArrayList<String> paymentMethodChoices= new ArrayList<String>();
			// Label rule, repeated word for word in the submit lookup and in
			// requiredFieldsHaveData: the trimmed description alone when lastDigits is blank,
			// otherwise the description plus the digits in parentheses, e.g. "Visa" and " 1234 "
			// give "Visa (1234)". Changing it here without changing both copies stops the lookups
			// from finding a match.
			for( PaymentMethodData pmData : this.paymentMethods )
				paymentMethodChoices.add( (pmData.lastDigits.trim().equals(""))? pmData.description.trim() : ( pmData.description.trim() + " (" + pmData.lastDigits.trim() + ")" ) );
			
			//Populate Payment Methods selection
			arrayAdapterSpCreditCard = new ArrayAdapter<String>( this, android.R.layout.simple_spinner_item, paymentMethodChoices );
			arrayAdapterSpCreditCard.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			spCreditCard.setAdapter( arrayAdapterSpCreditCard );
			// Before the dropdown opens, restores the position saved under key "position" in the
			// "Credit Card" preferences; 99999 is the default that means no position is stored,
			// and the selection is then left alone.
			spCreditCard.setOnTouchListener
				( new Spinner.OnTouchListener()
					{
						@Override
						public boolean onTouch( View view, MotionEvent me )
							{
								try
									{
									    SharedPreferences settings = getSharedPreferences( "Credit Card", MODE_PRIVATE );
									    int iPosition= settings.getInt("position", 99999);
									    
										if ( iPosition != 99999 )
										    spCreditCard.setSelection( iPosition );			    
								    }
								catch( Exception ex )
									{
										Log.e( ExistingPaymentMethod.this.getLocalClassName(), "== spCreditCard.onTouch ==  " + ex.toString() );
									}
								
								// Returning false lets the spinner handle the touch normally, so
								// it still opens its dropdown.
								return false;
							}
					}
				);
			spCreditCard.setOnItemSelectedListener
				( new Spinner.OnItemSelectedListener()
					{
						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
							{
								int iShow= View.GONE;
								// Because the adapter labels come from paymentMethods by the same
								// formula, an item picked from the spinner finds a match and the
								// submit image is shown; it is GONE otherwise.
								if ( ExistingPaymentMethod.this.requiredFieldsHaveData() )
									iShow= View.VISIBLE;
								ExistingPaymentMethod.this.ivSubmitOrder.setVisibility( iShow );
							}
	
						@Override
						public void onNothingSelected(AdapterView<?> parent)
							{
							}
					}
				);

			//Submit the order to the server
			ImageView ivSubmitOrder= (ImageView)findViewById( R.id.ivSubmitOrder );
			ivSubmitOrder.setOnClickListener(
					new View.OnClickListener()
					{				
						@Override
						public void onClick(View v)
							{
								try
									{
										//Show the progress dialog
										showProgress();
										
										//Handle post operations 1 second after displaying progress indicator
										new Handler().postDelayed
											( new Runnable()
												{
													// Runs one second later on the thread that created
													// the Handler, here the UI thread of the click
													// callback, so the progress dialog gets a chance to
													// appear before the order call below.
													public void run()
														{
															try
																{
																	//Hide the progress indicator
																	hideProgress();	
																	
															    	//Find the payment method matching the selected entry
																	String selectedPaymentMethod= ExistingPaymentMethod.this.spCreditCard.getSelectedItem().toString();
																	PaymentMethodData selectedPaymentMethodData= null;
																	// Maps the selected label back to its method; with
																	// duplicate labels the first matching entry wins,
																	// and if none matches selectedPaymentMethodData
																	// stays null and is passed on as null.
																	for( PaymentMethodData pmData : ExistingPaymentMethod.this.paymentMethods )
																		{
																			if( selectedPaymentMethod.equals( (pmData.lastDigits.trim().equals(""))? pmData.description.trim() : ( pmData.description.trim() + " (" + pmData.lastDigits.trim() + ")" ) ) )
																				{
																					selectedPaymentMethodData= pmData;
																					break;
																				}
																		}
																	
																	OrderJSON oj= new OrderJSON();
																	OrderData od= oj.completeOrder( ExistingPaymentMethod.cntx, ExistingPaymentMethod.this.sessionId, selectedPaymentMethodData );
																	
													    			// A null result and the global network-error flag
													    			// both lead to the no-network error screen, with the
													    			// product list passed along.
													    			if ( GlobalCommon.bNetworkError || od == null )
													    				{
							    					    		     	//Display the ERROR page
							        					    		     	GlobalCommon.iActivityToReturnTo= GlobalCommon.NAV_RETURNTOSUBMITORDER;
							        					    		     	
							        					    		     	//Update the Top Parent
							        					    		     	GlobalCommon.iTopParent= GlobalCommon.NAV_TOPPARENT_BACK;			        					    		     	
							        					    		     	
							        					    		     	Intent errorIntent= new Intent( ExistingPaymentMethod.cntx, com.evtetra.support.Error.class );
							        					                	errorIntent.putExtra( "PRODUCT_NBR" , op.strProductNbr );
							        					                	errorIntent.putExtra( "Error Title", "No Network Connection" );
							        					                	errorIntent.putExtra( "Error Header", "No Network Connection" );
							        					                	errorIntent.putExtra( "Error Response", "Sorry, there is no network connection at this time." );
							    					                	    errorIntent.putParcelableArrayListExtra( "aryOrderProduct", aryOrderProduct );
							        					                	
							        					                	ExistingPaymentMethod.this.startActivityForResult( errorIntent, 28 );
							        					                	
							        					                	// Finishing right after starting the error screen
							        					                	// removes this screen from the back stack.
							        					                	finish();
							                        			    }
													    			
													    			//Handle error returned by server
													    			else if ( !od.strResponseCode.equals( GlobalCommon.SUCCESSFUL_ORDER_RESPONSE ) )
													    				{
							    					    		     	//Display the ERROR page
							        					    		     	GlobalCommon.iActivityToReturnTo= GlobalCommon.NAV_RETURNTOSUBMITORDER;
							        					    		     	
							        					    		     	//Update the Top Parent
							        					    		     	GlobalCommon.iTopParent= GlobalCommon.NAV_TOPPARENT_BACK;			        					    		     	
							        					    		     	
							        					    		     	// Any response code other than
							        					    		     	// GlobalCommon.SUCCESSFUL_ORDER_RESPONSE shows the
							        					    		     	// server's response text on the same error screen.
							        					    		     	Intent errorIntent= new Intent( ExistingPaymentMethod.cntx, com.evtetra.support.Error.class );
							        					                	errorIntent.putExtra( "PRODUCT_NBR" , op.strProductNbr );
							        					                	errorIntent.putExtra( "Error Title", "Order Processing Error" );
							        					                	errorIntent.putExtra( "Error Header", "Order Processing Error" );
							        					                	errorIntent.putExtra( "Error Response", od.strResponseCodeText );
							    					                	    errorIntent.putParcelableArrayListExtra( "aryOrderProduct", aryOrderProduct );
							        					                	
							        					                	ExistingPaymentMethod.this.startActivityForResult( errorIntent, 28 );
							        					                	
							        					                	finish();
									                			    }
													    			else
									                			    {
													    				//Display the ORDER CONFIRMATION page
							        					    		    GlobalCommon.iActivityToReturnTo= GlobalCommon.NAV_RETURNTOHOME;			        					    		     	
							        					    		    
							        					    		    //Grab order information into the OrderProduct
							                    		            op.strOrderNumber= od.strOrderNumber;
							                    		            op.strSellPrice= od.strSellPrice;
							                    		            op.strShippingAmount= od.strShippingAmount;
							                    		            op.strOrderTotal= od.strOrderTotal;
							                    		            // Only the first payment method in the response is
							                    		            // used; an empty collection makes next() throw
							                    		            // NoSuchElementException, which the catch below
							                    		            // logs.
							                    		            PaymentMethodData paymentMethod= od.paymentMethods.iterator().next();
							                    		            op.strPaymentMethodDesc= paymentMethod.description;
							                    		            // The untrimmed description is joined with the
							                    		            // credit_card_ending_in string, the digits and a
							                    		            // closing parenthesis; blank digits leave the
							                    		            // description alone.
							                    		            if ( !paymentMethod.lastDigits.equals( "" ) )
							                    		            	op.strPaymentMethodDesc+= ExistingPaymentMethod.this.getString(R.string.credit_card_ending_in) + paymentMethod.lastDigits + ")";
							                    		            // Instalment text is set only when description,
							                    		            // count and amount are all non-empty; the amount is
							                    		            // parsed as a double and formatted as currency, e.g.
							                    		            // count "5" and amount "19.99" become the two format
							                    		            // arguments of easy_payments_of. A non-numeric
							                    		            // amount throws here and the catch below logs it.
							                    		            if ( !od.strCreditOptionDesc.equals( "" ) && !od.strCreditOptionCount.equals( "" ) && !od.strCreditOptionAmount.equals( "" ) )
							                    		            	op.strCreditTermsText= String.format( ExistingPaymentMethod.this.getString(R.string.easy_payments_of), od.strCreditOptionCount, UtilityQVC.formatCurrency( Double.parseDouble( od.strCreditOptionAmount ) ) );
							                    		            
                	                    		                //Replace the first entry in aryOrderProduct with the updated product
							                    		            ExistingPaymentMethod.this.aryOrderProduct.remove( 0 );
							                    		            // remove(0) followed by add at index 0 replaces the
							                    		            // first entry, so the updated product stays first
							                    		            // whatever the list size.
							                    		            ExistingPaymentMethod.this.aryOrderProduct.add( 0, op );
							        					    		    
							        					    		Intent checkoutIntent= new Intent( ExistingPaymentMethod.cntx, LegacyOrderConfirmation.class );
							                	                checkoutIntent.putParcelableArrayListExtra( "aryOrderProduct", ExistingPaymentMethod.this.aryOrderProduct );
							        					    		
							        					    		// The confirmation screen receives the list with the
							        					    		// updated first product; iActivityToReturnTo was set
							        					    		// to home above.
							        					    		ExistingPaymentMethod.this.startActivityForResult( checkoutIntent, 1 );
							        					    		
							        					    		finish();				                			
									                			}
																}
															catch( Exception ex )
																{
																	// Exceptions after hideProgress are only logged,
																	// leaving this screen open with no message.
																	Log.e( ExistingPaymentMethod.this.getLocalClassName(), "== Handler().postDelayed ==  " + ex.toString() );
																}
														}
												    }, 1000L );
									}
								catch( Exception ex )
									{
										Log.e( ExistingPaymentMethod.this.getLocalClassName(), "== ivSubmitOrder ==  " + ex.toString() );
									}
							}
					}
            );
    }

	/**
	 * Runs when an activity started from here returns. A cancelled checkout (NAV_RETURNTODETAIL)
	 * is passed on by finishing with RESULT_OK; any other outcome resets the return target to
	 * NAV_RETURNTOWAITLIST.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
		{
			super.onActivityResult( requestCode, resultCode, intent );
			
			//Pass a cancelled checkout on up the stack
			if ( GlobalCommon.iActivityToReturnTo == GlobalCommon.NAV_RETURNTODETAIL )
				{
					ExistingPaymentMethod.this.setResult( RESULT_OK );
					finish();
				}
			else
				GlobalCommon.iActivityToReturnTo= GlobalCommon.NAV_RETURNTOWAITLIST;
		}
	
	/**
	 * True when the spinner's current label equals a label built from some payment method by the
	 * same formula used to fill the spinner. It expects an item to be selected, since toString()
	 * is called on getSelectedItem() directly.
	 */
	private boolean requiredFieldsHaveData()
		{
			boolean b= false;
			String selectedPaymentMethod= ExistingPaymentMethod.this.spCreditCard.getSelectedItem().toString();
			
			for( PaymentMethodData pmData : ExistingPaymentMethod.this.paymentMethods )
				{
					if( selectedPaymentMethod.equals( (pmData.lastDigits.trim().equals(""))? pmData.description.trim() : ( pmData.description.trim() + " (" + pmData.lastDigits.trim() + ")" ) ) )
						{
							b= true;
							break;
						}
				}

			return b;
		}
}
