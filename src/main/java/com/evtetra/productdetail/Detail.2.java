package com.evtetra.ProductDetail;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.Channels.ChannelUtils;
import com.evtetra.Home.HomePage;
import com.evtetra.OrderFlow.SendEmail;
import com.evtetra.ProductVideos.ProductVideos;
import com.evtetra.R;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import java.util.HashMap;
import java.util.List;

public class Detail extends QVCActivity {

	public static Bundle iLastBundle = null;

	private ImageButton btnShare;
	private Button btnWatchVideos;
	private String strUrlProductImage;
	/**
	 * Reassigned in onCreate; dialogs and toasts in the listeners use it as their context.
	 */
	private Context cntx = this;
	private Bundle extras = null;
	private Product product = null;

	// Variables used for populate UI from Server response
	private DetailData pd = null;
	/**
	 * Defaults to an empty string, so fillData never receives null when PRODUCT_NBR is absent.
	 */
	private String strProductNbr = "";

	private RelativeLayout rlCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviewsLayout = null;
	private LinearLayout llCustomerReviews = null;
	private RelativeLayout rlWriteReview = null;
	private Button btnEditDone = null;
	private Button btnEditBack = null;
	private RelativeLayout rlEditProductContinue = null;
	private RelativeLayout rlProductDescLayout = null;
	private RelativeLayout rlHelpButtons = null;
	private Button btnEditProductContinue = null;

	private Button btnAddToCart = null;
	private Button btnPelmeZa = null;
	private Button btnCallToOrder = null;
	// For Select Swatches - start
	private RelativeLayout rvSwatchesLayout = null;
	private RelativeLayout rvSizesLayout = null;
	private RelativeLayout rvSizesTextLayout = null;
	private TextView tvSwatchSelected = null;
	private TextView tvSizeSelected = null;
	// For Select Swatches - end

	// EDIT UI Elements in Header
	private boolean bIsEdit = false;
	private String strOrderLineItemId = null;

	private String strOrigQuantity = null;
	private String strOrigSelectedColorCode = null;
	private String strOrigSelectedSizeCode = null;

	// Requirements for pelmeza
	private boolean bShouldPreselectColorSize = false;

	// Requirements for monogramming item
	private boolean bIsPersonalized = false;

	// Requirements for Related Item
	private String strRIRelationshipType = null;
	private String strRIIndexNumber = null;
	private String strRIReferringProduct = null;

	// Channel button
	private Button channelButton = null;
	private boolean bChannelChanged = false;

    // Used when video is chosen from Channel Selector Screen.
	private boolean isIOA = false;
	// Used for Product Videos when video is chosen from Channel Selector Screen.
	private String strGroupProductNumber = null;

    public String pstrHeadline = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is logged and swallowed, leaving the screen with whatever was
		// wired before the failure.
		try {
			Log.d(getLocalClassName(), "== onCreate ==");
			cntx = this;

			// The layout depends on the market; the view ids looked up below must exist in both
			// layouts.
			if (GlobalCommon.isCurrentMarket("UK")) {
				setContentView(R.layout.product_detail_uk);
			} else if (GlobalCommon.isCurrentMarket("US")) {
				setContentView(R.layout.product_detail);
			}

			// Progress is shown before the background load starts and stays up until the loading
			// code hides it.
			showProgress();

			btnAddToCart = (Button) findViewById(R.id.btnAddToCart);
			btnPelmeZa = (Button) findViewById(R.id.btnPelmeZa);
			rlCustomerReviewsLayout = (RelativeLayout) findViewById(R.id.rlCustomerReviewsLayout);
			llCustomerReviewsLayout = (LinearLayout) findViewById(R.id.llCustomerReviewsLayout);
			llCustomerReviews = (LinearLayout) findViewById(R.id.llCustomerReviews);
			rlWriteReview = (RelativeLayout) findViewById(R.id.rlWriteReview);

			rlEditProductContinue = (RelativeLayout) findViewById(R.id.rlEditProductContinue);

			rlProductDescLayout = (RelativeLayout) findViewById(R.id.rlProductDescLayout);

			rlHelpButtons = (RelativeLayout) findViewById(R.id.rlHelpButtons);
			btnEditProductContinue = (Button) findViewById(R.id.btnEditProductContinue);
			rvSwatchesLayout = (RelativeLayout) findViewById(R.id.SelectSwatchLayout);
			rvSizesLayout = (RelativeLayout) findViewById(R.id.SelectSizeLayout);
			rvSizesTextLayout = (RelativeLayout) findViewById(R.id.SelectSizeTextLayout);
			tvSwatchSelected = (TextView) findViewById(R.id.txtSelectSwatchOption);
			tvSizeSelected = (TextView) findViewById(R.id.txtSelectSizeOption);
			btnCallToOrder = (Button) findViewById(R.id.btnCallToOrder);

			// customize the Action Bar
			ActionBar aBar = (ActionBar) getSupportActionBar();
			aBar.setDisplayShowCustomEnabled(true);

			LayoutInflater linflater = getLayoutInflater();
			View customHeader = linflater.inflate(
					R.layout.product_detail_done_button, null);
			btnEditDone = (Button) customHeader.findViewById(R.id.btnDone);
			btnEditBack = (Button) customHeader.findViewById(R.id.btnBack);
			btnShare = (ImageButton) customHeader.findViewById(R.id.btnShare);

			ActionBar.LayoutParams params = new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
					Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			aBar.setCustomView(customHeader, params);

			// The back button is optional in the header layout, while share is assumed to exist.
			if (btnEditBack != null) {
				btnEditBack.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}

			btnShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Sharing needs a product number of at least one character; otherwise the
					// click does nothing and no dialog or page view is sent.
					if (null != product && null != product.getProductNumber()
							&& product.getProductNumber().length() >= 1) {
						// Built once per dialog and shared by all four share handlers below.
						final String shortURL = "www.evtetra.com/.product."
								+ product.getProductNumber() + ".html";

						LayoutInflater inflater = getLayoutInflater();
						final PackageManager pm = getPackageManager();

						AlertDialog.Builder dialog = new AlertDialog.Builder(
								cntx);
						View view = inflater.inflate(R.layout.share_dialog,
								null);
						dialog.setView(view);

						LinearLayout llShareEmail = (LinearLayout) view
								.findViewById(R.id.shareEmail);
						LinearLayout llShareText = (LinearLayout) view
								.findViewById(R.id.shareText);
						LinearLayout llShareFacebook = (LinearLayout) view
								.findViewById(R.id.shareFb);
						LinearLayout llShareTwitter = (LinearLayout) view
								.findViewById(R.id.shareTwitter);
						// HTML entity prefixes in the short description are turned back into plain
						// characters before the name is put into shared text.
						final String productName = product
								.getShortDescription().replace("&amp", "&")
								.replace("&quot", "\"");

						llShareEmail.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								CoreMetrics
										.submitPageView("PRODUCT: "
												+ product.getProductNumber()
												+ " - "
												+ product
														.getShortDescription()
												+ " - SHARE OPTIONS - EMAIL");
								String url = shortURL.replace(
										"@PLATFORM@", 
										"EMAIL").replace(
										"@LOCATION@", "PRODUCTDETAIL");
								url.replace("@DETAIL@",
										product.getProductNumber());

								Intent iSendEmail = new Intent(cntx,
										SendEmail.class);
								iSendEmail.putExtra("PRODUCT_NBR", product
										.getProductNumber());
								iSendEmail.putExtra("PRODUCTSHORTDESC", product
										.getShortDescription());

								iSendEmail.putExtra("ProductDesc", product
										.getInternetSellingDescription());
								if (GlobalCommon
										.isCurrentMarket("UK")) {
									iSendEmail.putExtra("MoreInfoHTML",
											product.getMoreInfoHTML());

								} else if (GlobalCommon
										.isCurrentMarket("US")) {
									iSendEmail.putExtra("ProductBulletedText",
											product.getBulletText());
								}

								startActivity(iSendEmail);
							}
						});
						llShareText.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								try {
									CoreMetrics
											.submitPageView("PRODUCT: "
													+ product
															.getProductNumber()
													+ " - "
													+ product
															.getShortDescription()
													+ " - SHARE OPTIONS - SMS");
									String url = shortURL.replace(
											"@PLATFORM@", 
											"TEXT").replace(
											"@LOCATION@",
											"PRODUCTDETAIL");

									url = url.replace(
											"@DETAIL@",
											product.getProductNumber());

									Intent iTxt = new Intent(
											Intent.ACTION_VIEW);
									// The bare "sms:" URI opens a messaging app with no recipient
									// and the text preset; devices without one throw
									// ActivityNotFoundException and get a toast.
									iTxt.setData(Uri.parse("sms:"));
									iTxt.putExtra("sms_body",
											"Saw this on the QVC Mobile App!\n"
													+ url + "\n"
													+ productName);
									startActivity(iTxt);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(
											cntx,
											"Your device does not have SMS capabilities.",
											Toast.LENGTH_LONG).show();
								}
							}
						});
						llShareFacebook
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										CoreMetrics
												.submitPageView("PRODUCT: "
														+ product
																.getProductNumber()
														+ " - "
														+ product
																.getShortDescription()
														+ " - SHARE OPTIONS - FACEBOOK");
										String url = shortURL
												.replace("@PLATFORM@",
														"FB")
												.replace(
														"@LOCATION@",
														"PRODUCTDETAIL");
										url = url.replace("@DETAIL@",
												product.getProductNumber());

										Intent iFacebook = new Intent(
												Intent.ACTION_SEND);
										iFacebook.putExtra(
												Intent.EXTRA_SUBJECT, "Test");
										iFacebook.putExtra(
												Intent.EXTRA_TEXT,
												"Saw this on the QVC Mobile App!\n"
														+ url
														+ "\n"
														+ productName);
										iFacebook.setType("text/plain");

										// MATCH_DEFAULT_ONLY limits results to activities that
										// accept the default category, the same set a plain
										// startActivity could reach.
										List<ResolveInfo> matches = pm
												.queryIntentActivities(
														iFacebook,
														PackageManager.MATCH_DEFAULT_ONLY);
										// The first resolved package whose name contains
										// "facebook" anywhere is used, so any installed package
										// with that substring qualifies.
										for (ResolveInfo info : matches) {
											String p = info.activityInfo.packageName;
											if (p != null
													&& p.contains("facebook")) {
												iFacebook.setPackage(p);
												break;
											}
										}

										// The share goes out only with an explicit package set, so
										// the system chooser is never shown for Facebook.
										if (iFacebook.getPackage() != null
												&& iFacebook.getPackage()
														.length() > 0) {
											startActivity(iFacebook);
										} else {
											Toast.makeText(
													cntx,
													"You must have the Facebook app in order to share this item. Please install Facebook and try again.",
													Toast.LENGTH_LONG).show();
										}
									}
								});
						llShareTwitter.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CoreMetrics
										.submitPageView("PRODUCT: "
												+ product.getProductNumber()
												+ " - "
												+ product
														.getShortDescription()
												+ " - SHARE OPTIONS - TWITTER");
								String url = shortURL.replace(
										"@PLATFORM@",
										"TW")
										.replace("@LOCATION@",
												"PRODUCTDETAIL");
								url = url.replace("@DETAIL@",
										product.getProductNumber());

								String[] friendlyApps = new String[] {
										"com.twitter.android",
										"com.twidroid",
										"com.handmark.tweetcaster",
										"com.thedeck.android" };
								Intent iTweet = new Intent(Intent.ACTION_SEND);

								iTweet.putExtra(
										Intent.EXTRA_TEXT,
										"Saw this on the QVC Mobile App!\n"
												+ url + "\n"
												+ productName);

								iTweet.setType("text/plain");

								List<ResolveInfo> matches = pm
										.queryIntentActivities(
												iTweet,
												PackageManager.MATCH_DEFAULT_ONLY);

								// Every listed app is checked in turn, and the inner break only
								// stops the scan for the current name, so a later name that
								// matches replaces an earlier one. With com.twitter.android and
								// com.twidroid both installed, the intent goes to com.twidroid.
								for (int i = 0; i < friendlyApps.length; ++i) {
									for (ResolveInfo info : matches) {
										String p = info.activityInfo.packageName;
										if (p != null
												&& p
														.startsWith(friendlyApps[i])) {
											iTweet.setPackage(p);
											break;
										}
									}
								}

								// The tweet starts only when one of the listed packages matched;
								// otherwise a toast asks the user to install Twitter.
								if (iTweet.getPackage() != null) {
									startActivity(iTweet);
								} else {
									Toast.makeText(
											cntx,
											"You must have the Twitter app to share this item. Please install Twitter and try again.",
											Toast.LENGTH_LONG).show();
								}

							}
						});

						dialog.show();

						CoreMetrics
								.submitPageView("PRODUCT: "
										+ product.getProductNumber()
										+ " "
										+ product.getShortDescription()
										+ " - SHARE OPTIONS");

						// The page view for the share dialog is submitted after the dialog is
						// shown.
						return;
					}
				}
			}

			);

			btnWatchVideos = (Button) findViewById(R.id.btnWatchVideos);

			btnWatchVideos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

                    CoreMetrics.submitPageView("PRODUCT: "
                    + product.getProductNumber()
                    + " - "
                    + product.getShortDescription()
                    + " - VIDEO");

					Intent iProductVideos = new Intent(Detail.this,
							ProductVideos.class);

					// The group number is only present when the screen was opened with
					// GROUP_ITEM_NBR.
					if (strGroupProductNumber != null) {
						// GroupItemNumber - used to getChannel Videos
						iProductVideos.putExtra("GROUP_ITEM_NBR",
								strGroupProductNumber);
					}

					iProductVideos.putExtra("PRODUCT_NBR",
							pd.strProductNbr);
					iProductVideos.putExtra("PRODUCT_IMAGE",
							strUrlProductImage);

					// The video map is passed only when non-empty. The cast to HashMap makes the
					// call pick the Serializable putExtra overload.
					if (pd.aryProductVideo != null
							&& pd.aryProductVideo.size() > 0) {
						iProductVideos.putExtra(
								"EcomProductVideoList",
								(HashMap) pd.aryProductVideo);
					}
					// Request code 25 identifies this launch's result when it comes back to this
					// activity.
					startActivityForResult(iProductVideos,
							25);
				}
			});


			Intent productIntent = getIntent();
			extras = productIntent.getExtras();
			// The static field keeps the extras of the most recently created Detail, and each new
			// instance overwrites it, including with null when no extras were sent.
			iLastBundle = extras;

			if (extras != null
					&& extras.containsKey("PRODUCT_NBR")) {
				strProductNbr = extras.getString("PRODUCT_NBR");
			}

			// Used to get Product Videos
			if (extras != null
					&& extras.containsKey("GROUP_ITEM_NBR")) {
				strGroupProductNumber = extras
						.getString("GROUP_ITEM_NBR");
			}

			// Channels screen has been accessed to select the Video.
			if (extras != null
					&& extras.containsKey("IS_IOA_INTENT_FLAG")) {
				isIOA = extras.getBoolean("IS_IOA_INTENT_FLAG");
				if (isIOA) {
					addChannelButton(customHeader);
				}
			}

			// Passed when the user chose a new channel.
			if (extras != null
					&& extras.containsKey(GlobalCommon.CHANNEL_CHANGED)) {
				bChannelChanged = extras.getBoolean(GlobalCommon.CHANNEL_CHANGED);
			}

			// Headline handed on to fillData
			if (extras != null && extras.containsKey("strHeadline")) {
				// A missing headline is stored as an empty string rather than null before it is
				// handed to fillData.
				pstrHeadline = extras.getString("strHeadline");
			} else {
				pstrHeadline = "";
			}

			// Determine if it is EDIT or ADD
			ProductData prodData = ProductManager.getProductData();
			if (extras != null
					&& extras.containsKey("DETAIL_ADD_EDIT_KEY")) {
				// Any value other than DETAIL_EDIT, compared without case, opens the screen in add
				// mode. The flag is also copied to the shared ProductData, so later screens see
				// the same mode.
				bIsEdit = extras.getString("DETAIL_ADD_EDIT_KEY")
						.equalsIgnoreCase("DETAIL_EDIT");
				prodData.setEdit(bIsEdit);
			} else {
				bIsEdit = false;
				prodData.setEdit(false);
			}

			// Show DONE button for edit
			if (bIsEdit) {
				btnShare.setVisibility(View.GONE);
				btnEditDone.setVisibility(View.VISIBLE);
			}

			if (extras != null
					&& extras.containsKey("ORDER_LINE_ID")) {
				strOrderLineItemId = extras
						.getString("ORDER_LINE_ID");

				// The order line id is pushed to the shared ProductData as well as kept on this
				// screen.
				ProductData productData = ProductManager.getProductData();
				productData.setOrderLineItemId(strOrderLineItemId);
			}

			if (extras != null
					&& extras.containsKey("QUANTITY")) {
				strOrigQuantity = extras
						.getString("QUANTITY");
			}

			if (extras != null
					&& extras.containsKey("ColorCode")) {
				strOrigSelectedColorCode = extras
						.getString("ColorCode");
			}
			if (extras != null
					&& extras.containsKey("SizeCode")) {
				strOrigSelectedSizeCode = extras
						.getString("SizeCode");
			}
			// Only the key's presence matters here; its value is never read.
			if (extras != null
					&& extras.containsKey("PRESELECT_COLOR_SIZE")) {
				bShouldPreselectColorSize = true;
			} else {
				bShouldPreselectColorSize = false;
			}
			if (extras != null
					&& extras.containsKey("IS_PERSONALIZED")) {
				bIsPersonalized = extras
						.getBoolean("IS_PERSONALIZED");
			}

			if (extras != null
					&& extras.containsKey("RELATED_ITEM_RELATIONSHIP_TYPE")) {
				strRIRelationshipType = extras
						.getString("RELATED_ITEM_RELATIONSHIP_TYPE");
			}
			if (extras != null
					&& extras.containsKey("RELATED_ITEM_INDEX_NUMBER")) {
				strRIIndexNumber = extras
						.getString("RELATED_ITEM_INDEX_NUMBER");
			}
			if (extras != null
					&& extras.containsKey("RELATED_ITEM_REFERRING_PRODUCT")) {
				strRIReferringProduct = extras
						.getString("RELATED_ITEM_REFERRING_PRODUCT");
			}

			// fillData runs off the UI thread and is started only after every extra has been read,
			// so strProductNbr and pstrHeadline already hold their final values when it reads
			// them.
			Thread t = new Thread() {
				@Override
				public void run() {
					fillData(strProductNbr, pstrHeadline);
				}
			};
			t.start();

		} catch (Exception e) {
			Log.e(getLocalClassName(), "== onCreate ==", e);
		}
	}

	private void addChannelButton(View customHeader) {
		ViewStub channelButtonStub = (ViewStub) customHeader
				.findViewById(R.id.channelButtonStub);
		// The stub is looked up in the custom header, so the header must be inflated first. A
		// ViewStub can be inflated only once, and this method is called from onCreate only.
		channelButton = (Button) channelButtonStub.inflate();

		// The button is inflated either way but gets a listener only when at least one video
		// channel is loaded; otherwise it is hidden.
		if (GlobalCommon.videoChannels != null
				&& GlobalCommon.videoChannels.size() >= 1) {
			channelButton
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The page id for the channel selector is sent before the dialog
							// opens, so it is recorded even if the user cancels.
							HashMap<String, String> hmParams = new HashMap<String, String>();
							hmParams.put("pi",
									"IOA: CHANNEL SELECTOR");
							CoreMetrics.talkToCoreMetrics(
									3, hmParams);

							List<ChannelDataEntry> channels = GlobalCommon.videoChannels;

							ChannelUtils.showChannelDialog(Detail.this, channels, channelListener);
						}
					});
		} else {
			// Hide the channel button.
			channelButton.setVisibility(View.GONE);
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// If channel has been changed, return control to Home Page
		// after finishing with Detail Screen.
		if(bChannelChanged)  {

			// super.onBackPressed already finishes this screen. After a channel change the home
			// page is opened so the user does not fall back onto a screen for the old channel.
			Intent homePageIntent = new Intent(this, HomePage.class);
			startActivity(homePageIntent);
			finish();
		}

	}

}
