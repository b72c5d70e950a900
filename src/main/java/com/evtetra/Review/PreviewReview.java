/*
 * Shows a read-only preview of a review composed on an earlier screen. It fills the layout from
 * intent extras (product number and description, title, text, nickname and star position) and
 * loads the product thumbnail through an AsyncTask. The submit button posts the review on a plain
 * thread through WriteReviewJSON, then returns to the UI thread to choose the next screen from the
 * response. Submit, cancel, edit and the two policy links each write the shared
 * GlobalCommon.iActivityToReturnTo before leaving, so the value written last is the one in place
 * when this screen goes away.
 */
package com.evtetra.Review;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtetra.R;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.ImageCache;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.StarRatings;

import java.util.Date;
import java.util.HashMap;

/**
 * PreviewReview will display the composed review as the user will end up seeing
 * it on the site, and allow the user to submit or make changes as necessary.
 */
public class PreviewReview extends QVCActivity {
	/**
	 * Activity reference for the anonymous listeners and runnables below, where "this" would name
	 * the inner object instead.
	 */
	private Context cntx = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.previewreview);
		final Bundle extras = getIntent().getExtras();

		HashMap<String, String> hmParams = new HashMap<String, String>();
		hmParams.put("pi", "WRITE A REVIEW: PREVIEW");
		CoreMetrics.talkToCoreMetrics(3, hmParams);

		// Default return target while the preview is open; the submit path and a confirmed cancel
		// switch it to the detail screen.
		GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;

		String strProductNmbr = extras.getString("strProductNbr");
		TextView postedInfo = (TextView) findViewById(R.id.tvPreviewReviewPosted);
		// The layout's current text is the first format argument, followed by the nickname and
		// today's date as a two-digit month/day/year.
		String postedVal = String.format(getString(R.string.posted_review_val),
				postedInfo.getText(), extras.getString("nickname"),
				DateFormat.format("MM/dd/yy", new Date()));
		postedInfo.setText(postedVal);
		((TextView) findViewById(R.id.txtProductReviewNumber))
				.setText(strProductNmbr);
		((TextView) findViewById(R.id.txtProductReviewDesc))
				.setText(extras.getString("strProductDesc"));
		((TextView) findViewById(R.id.tvPreviewReviewTitle))
				.setText(extras.getString("reviewTitle"));
		((TextView) findViewById(R.id.tvPreviewReviewText))
				.setText(extras.getString("reviewText"));
		setOverallRatingImage();

		/*------------------------------------------------*/
		/*------------- Set the image -------------------*/
		/*------------------------------------------------*/
		FetchImageTask fit = new FetchImageTask();
		// The product number is the task's only argument; the bitmap arrives later in
		// onPostExecute, so the rest of the screen is usable before the image loads.
		fit.execute(new String[] { strProductNmbr });

		final Button ivSubmitReview = (Button) findViewById(R.id.ivPreviewReviewContinue);
		ivSubmitReview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
				final Intent i = new Intent(cntx, WriteReviewThankYou.class);
				showProgressActionBarOnly();
				// Made unclickable so a second tap cannot post the review twice while the request
				// runs; it is made clickable again when a result arrives, whatever the outcome.
				ivSubmitReview.setClickable(false);

				// The post is network work, so it runs off the UI thread; every value it sends
				// comes straight from the bundle passed in by the previous screen.
				Thread t = new Thread() {
					@Override
					public void run() {
						final WriteReviewData reviewData;
						WriteReviewJSON writeReviewJSON = new WriteReviewJSON();
						reviewData = writeReviewJSON.postReview(
								extras.getString("session"),
								extras.getString("nickname"),
								extras.getString("strProductNbr"),
								extras.getString("starPositionString"),
								extras.getString("reviewTitle"),
								extras.getString("reviewText"),
								extras.getString("wouldRecommend"),
								extras.getString("wouldRecommendGift"),
								extras.getString("perfectForSelection"),
								extras.getString("authToken"));

						// Views may only be touched and activities started on the UI thread, hence
						// the hop back before the result is read.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								hideProgress();
								ivSubmitReview.setClickable(true);
								// A network error flag, a missing response object and a response
								// without a code are all handled the same way: open the
								// no-connection error screen and close the preview.
								if (GlobalCommon.bNetworkError
										|| reviewData == null
										|| reviewData.responseCode == null) {
									Intent i = new Intent(cntx,
											com.evtetra.support.Error.class);
									i.putExtra("Error Title",
											"No Network Connection");
									i.putExtra("Error Header",
											"No Network Connection");
									i.putExtra("Error Response",
											"Sorry, there is no network connection at this time.");
									startActivity(i);
									finish();
								} else {
									// Any code other than "3003" keeps the user here and shows the
									// server's description in a dialog; only "3003" moves on to
									// the thank-you screen, passing the product number.
									if (!(reviewData.responseCode
											.equals("3003"))) {
										createDialog(reviewData.responseCodeDescription);
									} else {
										i.putExtra("strProductNbr",
												extras.getString("strProductNbr"));
										startActivityForResult(i, 25);
										finish();
									}
								}
							}
						});
					}
				};
				t.start();

			}
		});
		
		final Button ivPreviewReviewCancel = (Button) findViewById(R.id.ivPreviewReviewCancel);
		ivPreviewReviewCancel
		.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogInterface.OnClickListener diagClickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						// -1 is DialogInterface.BUTTON_POSITIVE; the No button shares this
						// listener but matches no case, so it only dismisses the dialog.
						switch (which) {
						case -1: // yes
							GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTODETAIL;
							finish();
							break;
						}
					}
				};

				AlertDialog.Builder aDiag = new AlertDialog.Builder(
						cntx);

				aDiag.setTitle(getString(R.string.cancel_review_title));
				aDiag.setPositiveButton(
						getString(R.string.answer_yes),
						diagClickListener);
				aDiag.setNegativeButton(
						getString(R.string.answer_no),
						diagClickListener);
				aDiag.show();
			}
		});
		
		final Button ivPreviewReviewEdit = (Button) findViewById(R.id.ivPreviewReviewEdit);
		ivPreviewReviewEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes only this screen and leaves the write-review screen as the return target.
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
				finish();
			}
		});

		TextView tvTermsAndConditions = (TextView) findViewById(R.id.tvTermsAndConditions);
		tvTermsAndConditions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
				// Both policy links open Policy with a display title and a policy key under
				// request code 40, and leave the write-review screen as the return target.
				Intent i = new Intent(cntx, Policy.class);
				i.putExtra("title", "Terms and Conditions");
				i.putExtra("policy", "general-terms");
				startActivityForResult(i, 40);
			}
		});

		TextView tvCommunityStandards = (TextView) findViewById(R.id.tvCommunityStandards);
		tvCommunityStandards.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GlobalCommon.iActivityToReturnTo = GlobalCommon.NAV_RETURNTOWRITEREVIEW;
				Intent i = new Intent(cntx, Policy.class);
				i.putExtra("title", "Community Standards");
				i.putExtra("policy", "community-standards");
				startActivityForResult(i, 40);
			}
		});
	}// end onCreate

	/*--------------------------------------------------------*/
	/*-------------- Set the ratings number/image ------------*/
	/*--------------------------------------------------------*/
	private void setOverallRatingImage() {
		ImageView ivPreviewOverallRating = (ImageView) findViewById(R.id.ivPreviewOverallRating);
		final Bundle extras = getIntent().getExtras();
		// Star position is a zero-based index: 0 gives one star, 2 gives 3.0 stars and 4 gives
		// five; any other value leaves the image as the layout set it.
		switch (extras.getInt("starPosition")) {
		case 0:
			ivPreviewOverallRating.setImageBitmap(StarRatings.getStarRating(1.0));
			break;
		case 1:
			ivPreviewOverallRating.setImageBitmap(StarRatings.getStarRating(2.0));
			break;
		case 2:
			ivPreviewOverallRating.setImageBitmap(StarRatings.getStarRating(3.0));
			break;
		case 3:
			ivPreviewOverallRating.setImageBitmap(StarRatings.getStarRating(4.0));
			break;
		case 4:
			ivPreviewOverallRating.setImageBitmap(StarRatings.getStarRating(5.0));
			break;
		}
	}

	/*----------------------------------------------*/
	/*-------- Create alert dialog -----------------*/
	/*-----------------------------------------------*/
	private void createDialog(String sMessage) {
		// The dialog cannot be cancelled, so back or a tap outside does not dismiss it; only the
		// OK button closes it, and the preview stays open behind it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(sMessage)
				.setCancelable(false)
				.setNegativeButton(getString(R.string.answer_okay),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/*---------------------------------------------*/
	/*--------- FetchImageTask -------------------*/
	/*--------------------------------------------*/
	private class FetchImageTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected Bitmap doInBackground(String... strings) {
			// Stays null unless exactly one non-empty product number is passed, in which case
			// onPostExecute receives a null bitmap.
			Bitmap result = null;
			if (strings != null && strings.length == 1) {
				String strProductNmbr = strings[0];
				if (strProductNmbr != null && !"".equals(strProductNmbr)) {
					// The configured template holds successive %@ placeholders, and replaceFirst
					// fills them in order: the lowercased first character, the last two
					// characters, the lowercased number, ".001", then "?". For product A12345
					// these are a, 45, a12345, .001 and ?, and the small-image setting is appended
					// after them. The number needs at least two characters for the second
					// substitution.
					String strImageURL = GlobalCommon
							.getAppSetting("url-image-path");
					strImageURL = strImageURL.replaceFirst("%@",
							strProductNmbr.substring(0, 1).toLowerCase());
					strImageURL = strImageURL.replaceFirst("%@", strProductNmbr
							.substring(strProductNmbr.length() - 2));

					strImageURL = strImageURL
							.replaceFirst("%@", strProductNmbr.toLowerCase())
							.replaceFirst("%@", ".001").replaceFirst("%@", "?");
					strImageURL = strImageURL.concat(GlobalCommon
							.getAppSetting("img-small"));
					result = ImageCache.getImageForUrl(PreviewReview.this,
							strImageURL, false);
				}
			}
			return result;
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// when the background thread finishes, then set the image
			ImageView ivImage = (ImageView) findViewById(R.id.imgProductReviewImg);
			// A null result from doInBackground clears the image view.
			ivImage.setImageBitmap(bitmap);
		}
	}
}
