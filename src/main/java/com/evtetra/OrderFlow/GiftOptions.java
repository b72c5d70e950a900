/*
 * Screen where the user picks none, packing slip or gift wrap for one cart line item and enters
 * To, From and Message text. onCreate finds the item by the id passed in the intent, shows the
 * gift wrap row only when the intent allows it, and preselects the item's current option and
 * texts. Row clicks change giftOptionType and enable or clear the fields, and each text change
 * re-checks whether Continue is enabled. Continue saves through ShoppingCartManager and finishes
 * with a continue result, while Back finishes with a cancel result.
 */
package com.evtetra.OrderFlow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtetra.OrderFlow.ShoppingCartData.ShoppingCartGiftOptionsEnum;
import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

public class GiftOptions extends QVCActivity implements TextWatcher, View.OnClickListener
	{
	private Context cntx;
	private Button btnGiftOptionsContinue;
	private RelativeLayout rlGiftOptionNone, rlGiftOptionPackingSlip, rlGiftOptionGiftWrap;
	private ImageView ivGiftOptionNone, ivGiftOptionPackingSlip, ivGiftOptionGiftWrap;
	private View vDivider2;
	private TextView tvGiftOptionGiftWrap, tvMessageHeader;
	private EditText etTo, etFrom, etMessage;
	/**
	 * Cart line item being edited; null when no item matches orderLineItemId, in which case the
	 * price label and preselection are skipped.
	 */
	private ShoppingCartLineItemData lid;
	/**
	 * Option chosen on screen; while it is null, Continue neither saves nor closes the screen.
	 */
	private ShoppingCartGiftOptionsEnum giftOptionType;
	private String orderLineItemId = "";
	/**
	 * Whether the gift wrap row and its divider are shown; false unless the intent extra says
	 * otherwise.
	 */
	private boolean giftWrapOK = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		try
			{
			cntx = this;
			CoreMetrics.submitPageView("PERSONALIZED INFORMATION: GIFTWRAP OPTIONS");
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			
			Bundle extras = getIntent().getExtras();
			if(extras != null)
				{
				if(extras.containsKey("GIFT_OPTIONS_TAG"))
					{
					orderLineItemId = extras.getString("GIFT_OPTIONS_TAG");
					}
				if(extras.containsKey("GIFT_OPTIONS_GIFT_WRAP_OK"))
					{
					giftWrapOK = extras.getBoolean("GIFT_OPTIONS_GIFT_WRAP_OK");
					}
				}
			
			// Must run before the label and preselection below, which both read lid.
			lid = ShoppingCartManager.getCartItem(orderLineItemId);
			setContentView(R.layout.gift_options);
			
			btnGiftOptionsContinue = (Button)findViewById(R.id.btnGiftOptionsContinue);
			btnGiftOptionsContinue.setOnClickListener(this);
			rlGiftOptionNone = (RelativeLayout)findViewById(R.id.rlGiftOptionNone);
			rlGiftOptionNone.setOnClickListener(this);
			rlGiftOptionPackingSlip = (RelativeLayout)findViewById(R.id.rlGiftOptionPackingSlip);
			rlGiftOptionPackingSlip.setOnClickListener(this);
			rlGiftOptionGiftWrap = (RelativeLayout)findViewById(R.id.rlGiftOptionGiftWrap);
			rlGiftOptionGiftWrap.setOnClickListener(this);
			ivGiftOptionNone = (ImageView)findViewById(R.id.ivGiftOptionNone);
			ivGiftOptionNone.setOnClickListener(this);
			ivGiftOptionPackingSlip = (ImageView)findViewById(R.id.ivGiftOptionPackingSlip);
			ivGiftOptionPackingSlip.setOnClickListener(this);
			ivGiftOptionGiftWrap = (ImageView)findViewById(R.id.ivGiftOptionGiftWrap);
			ivGiftOptionGiftWrap.setOnClickListener(this);
			vDivider2 = findViewById(R.id.vDivider2);
			
			tvGiftOptionGiftWrap = (TextView)findViewById(R.id.tvGiftOptionGiftWrap);
			String label = getString(R.string.gift_wrap_option_text);
			if(lid != null)
				{
				// The |GIFTWRAPPRICE| placeholder in the label string is replaced with the item's
				// formatted gift wrap price.
				label = label.replace("|GIFTWRAPPRICE|", UtilityQVC.formatCurrency(lid.GiftWrapPrice));
				}
			tvGiftOptionGiftWrap.setText(label);
			tvMessageHeader = (TextView)findViewById(R.id.tvMessageHeader);
			tvMessageHeader.setText(Html.fromHtml(getString(R.string.gift_options_message_text)));
			
			rlGiftOptionGiftWrap.setVisibility(giftWrapOK ? View.VISIBLE : View.GONE);
			vDivider2.setVisibility(giftWrapOK ? View.VISIBLE : View.GONE);
			
			etTo = (EditText)findViewById(R.id.etGiftOptionsTo);
			etFrom = (EditText)findViewById(R.id.etGiftOptionsFrom);
			etMessage = (EditText)findViewById(R.id.etGiftOptionsMessage);
			
			etTo.addTextChangedListener(this);
			etFrom.addTextChangedListener(this);
			etMessage.addTextChangedListener(this);
			
			// LengthFilter cuts typed or pasted text beyond the cap, so To and From hold at most
			// 14 characters and Message 60.
			etTo.setFilters(new InputFilter[]
				{
				new InputFilter.LengthFilter(14)
				});
			etFrom.setFilters(new InputFilter[]
				{
				new InputFilter.LengthFilter(14)
				});
			etMessage.setFilters(new InputFilter[]
				{
				new InputFilter.LengthFilter(60)
				});
			
			if(lid != null)
				{
				giftOptionType = lid.GiftOptionsType;
				etTo.setText(lid.GiftOptionsTo);
				etFrom.setText(lid.GiftOptionsFrom);
				etMessage.setText(lid.GiftOptionsMessage);
				// A null option is shown with the None check mark, though giftOptionType itself
				// stays null until a row is tapped.
				ivGiftOptionNone.setVisibility((lid.GiftOptionsType == null || (lid.GiftOptionsType == ShoppingCartGiftOptionsEnum.NONE))
					? View.VISIBLE : View.GONE);
				ivGiftOptionPackingSlip.setVisibility((lid.GiftOptionsType != null && (lid.GiftOptionsType == ShoppingCartGiftOptionsEnum.PACKING_SLIP))
					? View.VISIBLE : View.GONE);
				ivGiftOptionGiftWrap.setVisibility((lid.GiftOptionsType != null && (lid.GiftOptionsType == ShoppingCartGiftOptionsEnum.GIFT_WRAP))
					? View.VISIBLE : View.GONE);
				}
			
			// Sets Continue's initial state; when an item was found, the setText calls above have
			// already triggered this through onTextChanged.
			checkContinueEnable();
			}
		catch(Exception e)
			{
			Log.e(this.getLocalClassName(), "== onCreate == " + e.toString());
			e.printStackTrace();
			}
		
		}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
		{
		boolean result = true;
		
		// Back finishes with a cancel result and saves nothing; other keys go to the superclass.
		if(keyCode == KeyEvent.KEYCODE_BACK)
			{
			handleBack();
			result = false;
			}
		else
			{
			result = super.onKeyDown(keyCode, event);
			}
		
		return(result);
		}
	
	private void handleBack()
		{
		setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
		finish();
		}
	
	private void handleFinish()
		{
		// The continue result is set first, but the screen only closes on the paths below that
		// call finish.
		setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CONTINUE);
		
		// For packing slip or gift wrap, all three trimmed texts must be non-empty, otherwise the
		// user is asked whether to leave without saving. Example: a message of only spaces passes
		// the Continue check, which doesn't trim, but fails here.
		if((giftOptionType == ShoppingCartGiftOptionsEnum.PACKING_SLIP) || (giftOptionType == ShoppingCartGiftOptionsEnum.GIFT_WRAP))
			{
			String from = etFrom.getText().toString().trim();
			String to = etTo.getText().toString().trim();
			String message = etMessage.getText().toString().trim();
			
			if((from.length() == 0) || (to.length() == 0) || (message.length() == 0))
				{
				showNoSaveWarning();
				}
			else
				{
				// The untrimmed texts are saved, so surrounding spaces are kept.
				ShoppingCartManager.setGiftOptionsForCartLineItem(orderLineItemId, giftOptionType, etFrom.getText().toString(), etTo.getText().toString(), etMessage.getText().toString());
				finish();
				}
			}
		else if(giftOptionType == ShoppingCartGiftOptionsEnum.NONE)
			{
			// Choosing NONE saves empty texts, clearing any earlier gift message.
			ShoppingCartManager.setGiftOptionsForCartLineItem(orderLineItemId, giftOptionType, "", "", "");
			finish();
			}
		}
	
	private void showNoSaveWarning()
		{
		DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener()
		{
		public void onClick(DialogInterface dialog, int which)
			{
			switch(which)
				{
				// Yes leaves the screen with a cancel result and no save; No just closes the
				// dialog so the user can keep editing.
				case DialogInterface.BUTTON_POSITIVE:
					setResult(GlobalCommon.SHOPPING_CART_RESPONSE_CANCEL);
					finish();
					break;
				
				case DialogInterface.BUTTON_NEGATIVE:
					break;
				}
			}
		};
		
		AlertDialog.Builder aDiag = new AlertDialog.Builder(cntx);
		aDiag.setTitle(getString(R.string.alert_dialog_giftcard_options_title));
		aDiag.setMessage(getString(R.string.alert_dialog_giftcard_options_text));
		aDiag.setPositiveButton(getString(R.string.answer_yes), diagClickListener);
		aDiag.setNegativeButton(getString(R.string.answer_no), diagClickListener);
		aDiag.show();
		}
	
	@Override
	public void afterTextChanged(Editable arg0)
		{
		}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
		{
		checkContinueEnable();
		}
	
	private void checkContinueEnable()
		{
		// Continue is enabled only when all three fields hold at least one character, spaces
		// included.
		btnGiftOptionsContinue.setEnabled((etTo.getText().toString().length() > 0) && (etFrom.getText().toString().length() > 0)
			&& (etMessage.getText().toString().length() > 0));
		}
	
	/**
	 * Filter that turns each whitespace character, such as a newline or tab, into a plain space.
	 */
	protected class WhiteSpaceInputFilter implements InputFilter
		{
		@Override
		public CharSequence filter(CharSequence source, int srcStart, int srcEnd, Spanned destination, int destStart, int destEnd)
			{
			CharSequence result = source;
			
			// A SpannableStringBuilder source is edited in place and returned whole; other sources
			// are copied character by character into a new String, which drops any spans. Example:
			// "a\nb" becomes "a b".
			if(source instanceof SpannableStringBuilder)
				{
				SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
				for(int i = srcEnd - 1; i >= srcStart; i--)
					{
					char currentChar = source.charAt(i);
					if(Character.isWhitespace(currentChar))
						{
						sourceAsSpannableBuilder.replace(i, i + 1, " ");
						}
					}
				}
			else
				{
				StringBuilder filteredStringBuilder = new StringBuilder();
				for(int i = srcStart; i < srcEnd; i++)
					{
					char currentChar = source.charAt(i);
					if(Character.isWhitespace(currentChar))
						{
						filteredStringBuilder.append(" ");
						}
					else
						{
						filteredStringBuilder.append(currentChar);
						}
					}
				result = filteredStringBuilder.toString();
				}
			
			return(result);
			}
		}
	
	@Override
	public void onClick(View view)
		{
		int id = view.getId();
		
		if(id == R.id.btnGiftOptionsContinue)
			{
			handleFinish();
			}
		else if(id == R.id.rlGiftOptionNone)
			{
			// The setText("") calls fire onTextChanged, which disables Continue because the fields
			// are empty, so Continue must be re-enabled after them.
			giftOptionType = ShoppingCartGiftOptionsEnum.NONE;
			ivGiftOptionNone.setVisibility(View.VISIBLE);
			ivGiftOptionPackingSlip.setVisibility(View.GONE);
			ivGiftOptionGiftWrap.setVisibility(View.GONE);
			etTo.setText("");
			etFrom.setText("");
			etMessage.setText("");
			etTo.setEnabled(false);
			etFrom.setEnabled(false);
			etMessage.setEnabled(false);
			btnGiftOptionsContinue.setEnabled(true);
			}
		else if(id == R.id.rlGiftOptionPackingSlip)
			{
			giftOptionType = ShoppingCartGiftOptionsEnum.PACKING_SLIP;
			ivGiftOptionNone.setVisibility(View.GONE);
			ivGiftOptionPackingSlip.setVisibility(View.VISIBLE);
			ivGiftOptionGiftWrap.setVisibility(View.GONE);
			etTo.setEnabled(true);
			etFrom.setEnabled(true);
			etMessage.setEnabled(true);
			// Resetting To with its own text fires onTextChanged, re-checking Continue after None
			// had force-enabled it.
			etTo.setText(etTo.getText().toString());
			}
		else if(id == R.id.rlGiftOptionGiftWrap)
			{
			giftOptionType = ShoppingCartGiftOptionsEnum.GIFT_WRAP;
			ivGiftOptionNone.setVisibility(View.GONE);
			ivGiftOptionPackingSlip.setVisibility(View.GONE);
			ivGiftOptionGiftWrap.setVisibility(View.VISIBLE);
			etTo.setEnabled(true);
			etFrom.setEnabled(true);
			etMessage.setEnabled(true);
			// Same Continue re-check as for packing slip.
			etTo.setText(etTo.getText().toString());
			}
		}
	
	}
