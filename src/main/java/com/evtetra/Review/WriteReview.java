/*
 * Collects a product review on one screen and hands it to PreviewReview. The review has a
 * five-star rating, a title, body text of at least 50 characters, two yes/no toggles and an
 * optional "perfect for" choice. onCreate wires listeners that write into shared fields
 * (starPosition, wouldRecommend, wouldRecommendGift, perfectForPosition), and the preview button
 * runs validInputs over those fields and the two text boxes before packing everything into the
 * intent. Before it opens the help, policy or preview screen, the code sets
 * GlobalCommon.iActivityToReturnTo to NAV_RETURNTOWRITEREVIEW, and onActivityResult closes this
 * screen when that flag holds anything else. Page views and validation errors go to CoreMetrics,
 * and Tealium is told of resume and pause.
 */
package com.evtetra.Review;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.OrderFlow.CustomerManager;
import com.evtetra.R;
import com.evtetra.Tealium.TealiumUtil;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.tealium.library.Tealium;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Presents the user with the interface for writing a review.
 */
public class WriteReview extends QVCActivity {
	
	/**
	 * Holds the activity itself so the anonymous listeners can build intents and dialogs without
	 * naming WriteReview.this.
	 */
	private Context ctx = this;
	
	/**
	 * Read by both the spinner's touch listener and the preview button, so it must be assigned in
	 * onCreate before either can fire.
	 */
	private Spinner spPerfectFor;
	/**
	 * Each instance holds its own adapter. It is replaced on every create and every touch of
	 * the spinner.
	 */
	private ArrayAdapter<?> arrayAdapterSpPerfectFor = null;
	
	/**
	 * Assigned once during onCreate and its helper methods, then reused by the click listeners and
	 * validInputs.
	 */
	private TextView tvStarText;
	private EditText etReviewTitle;
	private EditText etReviewText;
	private ScrollView svWriteReview;
	/**
	 * Zero-based index of the tapped star, 0 to 4. It stays -1 until a star is tapped, and
	 * validInputs treats -1 as a missing rating.
	 */
	private int starPosition = -1;
	/**
	 * Stays -1 until the spinner's touch handler sets it to 0. Once it leaves -1 it never changes
	 * again, and from then on the preview always receives a perfect-for value.
	 */
	private int perfectForPosition = -1;
	/**
	 * Holds "yes" or "no" from the recommend toggles. It is null until either toggle is tapped,
	 * and validInputs rejects null.
	 */
	private String wouldRecommend = null;
	/**
	 * Set the same way by the gift toggles, but validInputs never checks it, so the preview can
	 * receive null here.
	 */
	private String wouldRecommendGift = null;
	
	
	@Override
	public void onActivityResult(final int requestCode, 
			final int resultCode, final Intent data) {
		
		// The help, policy and preview launches set this flag just before they start. If a result
		// arrives while the flag holds any other value, this screen also finishes with RESULT_OK.
		// Otherwise it stays open for further editing.
		if (GlobalCommon.iActivityToReturnTo != GlobalCommon.NAV_RETURNTOWRITEREVIEW) {
			
			setResult(RESULT_OK);
			finish();
			return;
			
		}
		
	}
	
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.writereview);
		
		LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
        final Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
        llContainer.startAnimation(slideIn);
		
		// The launching intent must carry extras, because this bundle is dereferenced right away
		// and later forwarded whole to the preview.
		final Bundle extras = getIntent().getExtras();
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", 
			"WRITE REVIEW: " + extras.getString("strProductNbr"));
		CoreMetrics.talkToCoreMetrics(3, hmParams);
		
		/**
		 * Add the help icon to the action bar
		 */
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		LayoutInflater inflator = getLayoutInflater();
		View view = inflator.inflate(R.layout.write_review_help_button, null);
		ImageView ivHelp = view.findViewById(R.id.ivHelp);
		ivHelp.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				// Report the help tap to CoreMetrics
				HashMap<String, String> hmParams = new HashMap<String, String>();
				hmParams.put("pi", "WRITE A REVIEW: HELP");
				CoreMetrics.talkToCoreMetrics(3, hmParams);
				
				// Setting the flag before the launch lets onActivityResult keep this screen open
				// when the help screen returns, provided nothing else changes the flag.
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
				
				Intent i = new Intent(ctx, ReviewHelp.class);
				i.putExtra("title", getString(R.string.content_desc_review_help));
				i.putExtra("policy", "review-tips");
				startActivityForResult(i, 40);
			}
		});
		// Places the help icon at the right end of the action bar, centred vertically. The cast is
		// needed because setCustomView takes ActionBar.LayoutParams.
		ViewGroup.LayoutParams layoutParams = new ActionBar.LayoutParams(
				ActionBar.LayoutParams.WRAP_CONTENT,
				ActionBar.LayoutParams.MATCH_PARENT,
				Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		getSupportActionBar().setCustomView(view, (ActionBar.LayoutParams) layoutParams);

		
		// Scrollview with write review data
		etReviewText = (EditText) findViewById(R.id.etWriteReviewText);
		etReviewTitle = (EditText) findViewById(R.id.etWriteReviewTitle);
		svWriteReview = (ScrollView) findViewById(R.id.svWriteReview);
		svWriteReview.requestFocus();
		
		TextView tvReviewTitle = (TextView) findViewById(R.id.tvReviewTitle);
		final TextView tvWriteReviewTextCounter = (TextView) findViewById(R.id.tvWriteReviewTextCounter);
		tvReviewTitle.setText(extras.getString("strProductNbr") + " - " + extras.getString("strProductDesc"));
		
		createReviewSwatchListeners();
		createFriendListeners(
				(ImageView) findViewById(R.id.ivRecommendSwatch01), 
				(ImageView) findViewById(R.id.ivRecommendSwatch02));
		createGiftListeners(
				(ImageView) findViewById(R.id.ivGiftSwatch01), 
				(ImageView) findViewById(R.id.ivGiftSwatch02));

		// All five error labels start hidden. Only validInputs makes them visible again.
		hideErrorText();
		
		
		spPerfectFor = (Spinner) findViewById(R.id.spPerfectFor);
		// The spinner first shows R.array.perfectFor. On its first touch this adapter is replaced
		// by one built from R.array.perfectForSelection.
		arrayAdapterSpPerfectFor = 
			ArrayAdapter.createFromResource(this,
				R.array.perfectFor,
				android.R.layout.simple_spinner_item);
		arrayAdapterSpPerfectFor.setDropDownViewResource(
			android.R.layout.simple_spinner_dropdown_item);
		spPerfectFor.setAdapter(arrayAdapterSpPerfectFor);
		
		spPerfectFor.setOnTouchListener(new View.OnTouchListener() {			
			@Override
			public boolean onTouch(final View v, final MotionEvent event) {
				try {
					HashMap<String, String> hmParams = new HashMap<String, String>();
					hmParams.put("pi", "WRITE REVIEW: PERFECT FOR");
					CoreMetrics.talkToCoreMetrics(3, hmParams);
					
					// The position is read from the current adapter before the swap so a choice
					// already made survives it. For example, if item 2 was chosen, item 2 is
					// selected again in the new list and perfectForPosition is left alone. At
					// position 0 the selection stays at 0 and perfectForPosition becomes 0, which
					// makes the preview include the value.
					final int selectedPosition = spPerfectFor.getSelectedItemPosition();
					arrayAdapterSpPerfectFor = ArrayAdapter.createFromResource(
						ctx, R.array.perfectForSelection,
						android.R.layout.simple_spinner_item);
					arrayAdapterSpPerfectFor.setDropDownViewResource(
						android.R.layout.simple_spinner_dropdown_item);
					spPerfectFor.setAdapter(arrayAdapterSpPerfectFor);
					if (selectedPosition > 0) {
						spPerfectFor.setSelection(
							selectedPosition);
					} else {
						spPerfectFor.setSelection(0);
						perfectForPosition = 0;
					}

				}
				catch (final Exception e) {
				  Log.e(getClass().getSimpleName(),
						"== spPerfectFor.onTouch ==  " + e.toString(), e);
				}
				
				// Returning false leaves the touch unconsumed, so the spinner still handles it and
				// opens its dropdown.
				return false;
			}
		});
		
		final Button writeReviewPreview = (Button) findViewById(R.id.ivWriteReviewPreview);
		writeReviewPreview.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				
		        // Copies the zero-based star index. It is incremented only after validation, so
		        // the preview gets a one-to-five count: tapping the third star gives starPosition
		        // 2 and sends "3".
		        int inputStarVal = starPosition;
				if (validInputs()) {
					
					GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
					Intent i = new Intent(ctx, PreviewReview.class);
					// Copies every extra from the launching intent, authToken included, before the
					// review fields are added.
					i.putExtras(extras);
					inputStarVal++;
					i.putExtra("authToken", extras.getString("authToken"));
					i.putExtra("starPositionString", String.valueOf(inputStarVal));
					i.putExtra("starPosition", starPosition);
					i.putExtra("reviewTitle", etReviewTitle.getText().toString());
					i.putExtra("reviewText", etReviewText.getText().toString());
					i.putExtra("wouldRecommend", wouldRecommend);
					i.putExtra("wouldRecommendGift", wouldRecommendGift);
					// The value comes from perfectForValues at the spinner's current index. That
					// array therefore needs at least as many entries as the list the spinner
					// shows, in the same order.
					if (perfectForPosition != -1) {
						i.putExtra("perfectForSelection", 
							getResources().
							getStringArray(R.array.perfectForValues)[spPerfectFor.getSelectedItemPosition()]);
					}
					// The request code is the flag's current value, NAV_RETURNTOWRITEREVIEW,
					// rather than the 40 used for the help and policy screens.
					startActivityForResult(i, GlobalCommon.iActivityToReturnTo);
				}
				
			}
		});
		
		TextView tvReviewGuidelines = (TextView) findViewById(R.id.tvReviewGuidelines);
		// Each link opens Policy with its own title and policy key, through the shared helper
		// below.
		createPolicyListener(tvReviewGuidelines, getString(R.string.reviewGuidelines), "review-guidelines");
		
		TextView tvTermsAndConditions = (TextView) findViewById(R.id.tvTermsAndConditions);
		createPolicyListener(tvTermsAndConditions, getString(R.string.termsAndConditions), "general-terms");
		
		TextView tvCommunityStandards = (TextView) findViewById(R.id.tvCommunityStandards);
		createPolicyListener(tvCommunityStandards, getString(R.string.communityStandards), "community-standards");
		
		TextWatcher mTextEditorWatcher = new TextWatcher() {
		    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
		    }

		    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
		    	// The counter counts down to the same 50-character minimum that validInputs
		    	// enforces. With 12 characters typed it shows 38 followed by the
		    	// more_characters_required text. INVISIBLE keeps the counter's layout space once
		    	// the minimum is reached.
		    	if (s.length() < 50) {
		    		tvWriteReviewTextCounter.setVisibility(TextView.VISIBLE);
		    		tvWriteReviewTextCounter.setText(String.valueOf(
		    				50 - s.length()) + getString(R.string.more_characters_required));
		    	} else {
		    		tvWriteReviewTextCounter.setVisibility(TextView.INVISIBLE);
		    	}
		    }

		    public void afterTextChanged(final Editable s) {
		    }
		   };
		
		// The counter changes only when the text changes, so until the first edit it shows
		// whatever the layout gives it.
		etReviewText.addTextChangedListener(mTextEditorWatcher);
	}
	
	public void onResume() {
		super.onResume();
		// Paired with the Tealium.onPause call in onPause. The page view is reported only when a
		// customer is logged in.
		Tealium.onResume(this);
		if (CustomerManager.isCustomerLoggedIn()) {
			TealiumUtil.reportTealiumPageView(this, "write_review");
		}
	}
	
	public void onPause() {
		super.onPause();
		Tealium.onPause(this);
	}
	
	
	/**
	 * Sets the return flag so that returning from Policy keeps this screen open. It uses request
	 * code 40, the same code the help screen uses.
	 */
	public void createPolicyListener(final View view, final String title, final String policy) {
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
				Intent i = new Intent(ctx, Policy.class);
				i.putExtra("title", title);
				i.putExtra("policy", policy);
				startActivityForResult(i, 40);
			}
		});
	}

	/**
	 * Wires five star images by their list index. Tapping star pos fills every star up to and
	 * including pos, empties the rest, and shows the matching rating word: tapping the fourth star
	 * (pos 3) fills stars 0 to 3 and shows star_good. tvStarText is assigned here, so this method
	 * must run before any star can be tapped.
	 */
	private void createReviewSwatchListeners(){
		final List<ImageView> reviewSwatches = new LinkedList<ImageView>();
		tvStarText = (TextView) findViewById(R.id.tvStarText);
		
		reviewSwatches.add((ImageView) findViewById(R.id.ivReviewSwatch01));
		reviewSwatches.add((ImageView) findViewById(R.id.ivReviewSwatch02));
		reviewSwatches.add((ImageView) findViewById(R.id.ivReviewSwatch03));
		reviewSwatches.add((ImageView) findViewById(R.id.ivReviewSwatch04));
		reviewSwatches.add((ImageView) findViewById(R.id.ivReviewSwatch05));
		
		for (int i = 0; i < reviewSwatches.size(); i++) {
		    // Copies the loop index into a final local because the anonymous listener can capture
		    // only effectively final values.
		    final int pos = i;

		    final ImageView reviewSwatch = reviewSwatches.get(i);
		    reviewSwatch.setOnClickListener(new View.OnClickListener() {
		        public void onClick(final View v) {
		    	   starPosition = pos;
		           for (int j = 0; j < reviewSwatches.size(); j++) {
		        	   final ImageView selectableReviewSwatch = reviewSwatches.get(j);
		               if (j <= pos) {
		            	   selectableReviewSwatch.setImageDrawable(getResources()
		            	           .getDrawable(R.drawable.star_selected));
		               } 
		               else {
		            	   selectableReviewSwatch.setImageDrawable(getResources()
		            	           .getDrawable(R.drawable.star_unselected));
		               }
		           }
		            // The five cases match the five list indices, so every tap sets a label.
		            switch (pos) {
		            case 0:
		            	tvStarText.setText(getString(R.string.star_poor));
		            	break; 
		            case 1:
		            	tvStarText.setText(getString(R.string.star_fair));
		            	break; 
		            case 2:
		            	tvStarText.setText(getString(R.string.star_avg));
		            	break; 
		            case 3:
		            	tvStarText.setText(getString(R.string.star_good));
		            	break;
		            case 4:
		            	tvStarText.setText(getString(R.string.star_excellent));
		            	break;
		            }
		        }
		    });
		}
	}
	
	/**
	 * Both toggles start in the off image. Each tap lights its own image and dims the other, so at
	 * most one is lit and wouldRecommend always matches the lit one.
	 */
	private void createFriendListeners(final ImageView imageViewTrue, final ImageView imageViewFalse) {
		imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_off));
		imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_off));
		
		imageViewTrue.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_on));
				imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_off));
				wouldRecommend = "yes";
			}
		});
		imageViewFalse.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_on));
				imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_off));
				wouldRecommend = "no";
			}
		});
	}
	
	/**
	 * Behaves the same way as the recommend toggles but writes wouldRecommendGift, which
	 * validation does not require.
	 */
	private void createGiftListeners(final ImageView imageViewTrue, final ImageView imageViewFalse) {
		imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_off));
		imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_off));
		
		imageViewTrue.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_on));
				imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_off));
				wouldRecommendGift = "yes";
			}
		});
		imageViewFalse.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View v) {
				imageViewFalse.setImageDrawable(getResources().getDrawable(R.drawable.toggle_no_on));
				imageViewTrue.setImageDrawable(getResources().getDrawable(R.drawable.toggle_yes_off));
				wouldRecommendGift = "no";
			}
		});
	}
	
	/**
	 * Checks the user input.  If the review title, review text, recommendation
	 * or stars are missing then an error message is shown in red text and the
	 * screen is scrolled to the top to show the errors.
	 * 
	 * @return true if all inputs are valid
	 */
	private boolean validInputs() {
		// Every check runs even after an earlier one fails, so all errors appear at once. Each
		// failure also appends a space and its error label's text to cmString.
		boolean result = true;
		
		TextView tvReviewErrorReviewText = (TextView) findViewById(R.id.tvReviewErrorReviewText);
		TextView tvReviewErrorReviewTitle = (TextView) findViewById(R.id.tvReviewErrorReviewTitle);
		TextView tvReviewErrorTitle = (TextView) findViewById(R.id.tvReviewErrorTitle);
		TextView tvReviewErrorStar = (TextView) findViewById(R.id.tvReviewErrorStar);
		TextView tvReviewErrorRecommend = (TextView) findViewById(R.id.tvReviewErrorRecommend);
		TextView tvWriteReviewTitle = (TextView) findViewById(R.id.tvWriteReviewTitle);
		TextView tvWriteReviewText = (TextView) findViewById(R.id.tvWriteReviewText);
		TextView tvWriteReviewTextCounter = (TextView) findViewById(R.id.tvWriteReviewTextCounter);
		TextView tvOverallText = (TextView) findViewById(R.id.tvOverallText);
		TextView tvWouldRecomend = (TextView) findViewById(R.id.tvWouldRecommend);
		
		String cmString = "";
		
		// Only an empty title fails; a title made only of spaces passes.
		if (etReviewTitle.getText().toString().length() <= 0) {
			result = false;
			tvReviewErrorReviewTitle.setVisibility(TextView.VISIBLE);
			tvWriteReviewTitle.setTextColor(Color.parseColor("#FF0000"));
			cmString += " ";
			cmString += tvReviewErrorReviewTitle.getText();
		} else {
			tvReviewErrorReviewTitle.setVisibility(TextView.GONE);
			tvWriteReviewTitle.setTextColor(Color.parseColor("#000000"));
		}
		
		// Uses the same 50-character minimum as the live counter, so a 49-character body fails and
		// turns the counter red.
		if (etReviewText.getText().toString().length() < 50) {
			result = false;
			tvReviewErrorReviewText.setVisibility(TextView.VISIBLE);
			tvWriteReviewText.setTextColor(Color.parseColor("#FF0000"));
			tvWriteReviewTextCounter.setTextColor(Color.parseColor("#FF0000"));
			cmString += " ";
			cmString += tvReviewErrorReviewText.getText();
		} else {
			tvReviewErrorReviewText.setVisibility(TextView.GONE);
			tvWriteReviewText.setTextColor(Color.parseColor("#000000"));
			tvWriteReviewTextCounter.setTextColor(Color.parseColor("#000000"));
		}
		
		// Only the friend recommendation is required here; the gift answer is never checked.
		if (wouldRecommend == null) {
			tvReviewErrorRecommend.setVisibility(TextView.VISIBLE);
			tvWouldRecomend.setTextColor(Color.parseColor("#FF0000"));
			result = false;
			cmString += " ";
			cmString += tvReviewErrorRecommend.getText();
		} else {
			tvReviewErrorRecommend.setVisibility(TextView.GONE);
			tvWouldRecomend.setTextColor(Color.parseColor("#000000"));

		}
		
		// -1 is the initial value, meaning no star has been tapped yet.
		if (starPosition == -1) {
			result = false;
			tvReviewErrorStar.setVisibility(TextView.VISIBLE);
			tvOverallText.setTextColor(Color.parseColor("#FF0000"));
			cmString += " ";
			cmString += tvReviewErrorStar.getText();
		} else {
			tvReviewErrorStar.setVisibility(TextView.GONE);
			tvOverallText.setTextColor(Color.parseColor("#000000"));
		}
		
		if (!result) {
			tvReviewErrorTitle.setVisibility(TextView.VISIBLE);
		} else {
			tvReviewErrorTitle.setVisibility(TextView.GONE);			
		}
		
		/**
		 * Scroll to the top of the page if there are any errors.
		 */
		if (!result) {
			svWriteReview.fullScroll(ScrollView.FOCUS_UP);
		}

		// The report is sent on every call, with no error text when all checks pass. For a missing
		// title and star, pi is a space, the title error text, a space and the star error text.
		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", cmString);
		CoreMetrics.talkToCoreMetrics(3, hmParams);

		return result;
	}
	
	/**
	 * If the user presses the back button then they are asked to confirm
	 * the cancel of the review.
	 */
	@Override
    public void onBackPressed() {
        // show confirmation dialog
        final DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() {
            // Only the Yes button acts: it points the return flag at the detail screen and
            // finishes without setting a result. No just lets the dialog close.
            public void onClick(final DialogInterface dialog, final int which) {
                switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                	GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
                	finish();
                	break;
                }
            }
            
        };
        // Built with ctx so the dialog belongs to this activity's window.
        final AlertDialog.Builder aDiag = new AlertDialog.Builder(ctx);
        aDiag.setTitle(getString(R.string.cancel_review_title));
        aDiag.setPositiveButton(getString(R.string.answer_yes), diagClickListener);
        aDiag.setNegativeButton(getString(R.string.answer_no), diagClickListener);
        aDiag.show();
    }
	
	/**
	 * Hides the same five error labels that validInputs can show, looking each one up again by id.
	 */
	private void hideErrorText() {
		TextView tvReviewErrorTitle = (TextView) findViewById(R.id.tvReviewErrorTitle);
		TextView tvReviewErrorReviewText = (TextView) findViewById(R.id.tvReviewErrorReviewText);
		TextView tvReviewErrorReviewTitle = (TextView) findViewById(R.id.tvReviewErrorReviewTitle);
		TextView tvReviewErrorStar = (TextView) findViewById(R.id.tvReviewErrorStar);
		TextView tvReviewErrorRecommend = (TextView) findViewById(R.id.tvReviewErrorRecommend);
		
		tvReviewErrorTitle.setVisibility(TextView.GONE);
		tvReviewErrorReviewText.setVisibility(TextView.GONE);
		tvReviewErrorReviewTitle.setVisibility(TextView.GONE);
		tvReviewErrorStar.setVisibility(TextView.GONE);
		tvReviewErrorRecommend.setVisibility(TextView.GONE);
	}
	
}
