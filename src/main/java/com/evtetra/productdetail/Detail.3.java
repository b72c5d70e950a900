package com.evtetra.ProductDetail;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.evtetra.More.More;
import com.evtetra.More.MoreData;
import com.evtetra.OrderFlow.PersonalizationData;
import com.evtetra.OrderFlow.ShoppingCartManager;
import com.evtetra.R;
import com.evtetra.Review.WriteAReviewSignIn;
import com.evtetra.ServiceContracts.ServiceContract;
import com.evtetra.jsonTypes.DetailData;
import com.evtetra.jsonTypes.Product;
import com.evtetra.jsonTypes.ProductTypes.Availability;
import com.evtetra.support.CoreMetrics;
import com.evtetra.support.GlobalCommon;
import com.evtetra.support.Log;
import com.evtetra.support.QVCActivity;
import com.evtetra.support.UtilityQVC;

/**
 * Activity for the product detail screen. It wires the purchase, review, gallery, help and
 * call-to-order controls for a single product held in product/pd, and supports an edit mode used
 * to update an item already in the cart.
 */
public class Detail extends QVCActivity {

    private String strUrlProductImage;
    /**
     * The listeners below are anonymous classes, where "this" means the listener. They use this
     * field when they need the Activity as a Context.
     */
    private Context cntx = this;
    /**
     * Gates the repeating scroll-indicator checks. Each pass reschedules itself only while this is
     * true.
     */
    private boolean mActivityActive = false;
    private Product product = null;
    private DetailData pd = null;
    private ReviewsData pr = null;
    private AlertDialog addedToCartAlert = null;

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

    private RelativeLayout rvSwatchesLayout = null;
    private RelativeLayout rvSizesLayout = null;

    private TextView tvSwatchSelected = null;
    private TextView tvSizeSelected = null;

    private boolean bIsEdit = false;
    private String strOrigSelectedColorCode = null;

    private boolean bShouldPreselectColorSize = false;
    private ImageView ivSwatchToPreselect = null;
    private TextView tvSwatchToPreselect = null;
    private TextView tvSizeToPreselect = null;

    private boolean bSingleOption = false;
    private ImageView ivSingleOptionSwatch = null;
    private TextView tvSingleOptionSwatch = null;

    private ServiceContract selectedContract = null;

    private View vFirstSwatch = null;
    private View vLastSwatch = null;
    private View vFirstSize = null;
    private View vLastSize = null;

    private String strGroupProductNumber = null;

    /**
     * Builds the interactive parts of the screen from product, pd and pr, so those must already be
     * loaded. Everything runs in one try block. Any exception is logged, and every step after the
     * failing one is skipped, including later listeners and the final button enabling.
     */
    private void setUpUI() {
        try {
            // A "TSV" special price code hides the whole reviews section, its dividers and the
            // write-review row, whatever pr holds.
            if (("TSV").equalsIgnoreCase(pd.getSpecialPriceCode())) {
                rlCustomerReviewsLayout.setVisibility(View.GONE);
                // hide space
                llCustomerReviewsLayout.setVisibility(View.GONE);
                llCustomerReviews.setVisibility(View.GONE);
                rlWriteReview.setVisibility(View.GONE);

                View vDivider = (View) findViewById(R.id.divReviews);
                vDivider.setVisibility(View.GONE);

                View vDivider2 = (View) findViewById(R.id.divWriteReview);
                vDivider2.setVisibility(View.GONE);

                vDivider = (View) findViewById(R.id.divReviews);
                vDivider.setVisibility(View.GONE);

            } else {

                // With no review data, the review rows and dividers are hidden. The write-review
                // row itself is left as the layout sets it.
                if (pr == null) {
                    rlCustomerReviewsLayout.setVisibility(View.GONE);

                    // hide space
                    llCustomerReviewsLayout.setVisibility(View.GONE);
                    llCustomerReviews.setVisibility(View.GONE);

                    View vDivider = (View) findViewById(R.id.divReviews);
                    vDivider.setVisibility(View.GONE);
                    View vDivider2 = (View) findViewById(R.id.divReviews);
                    vDivider2.setVisibility(View.GONE);
                    View vDivider3 = (View) findViewById(R.id.divWriteReview);
                    vDivider3.setVisibility(View.GONE);

                }// if
                else {
                    // Reviews load only when statistics exist and are non-empty. Otherwise the
                    // section stays as the layout defines it.
                    if (null != pr.jaryReviewStatistics && pr.jaryReviewStatistics.length() > 0) {
                        loadReviews();
                    }// if
                }// else

            }// else

            setPelmeZaVisibility();

            // US Availability check
            if (GlobalCommon.isCurrentMarket("US")) {
                // In the US, Add to Cart and Speed Buy are disabled only when an availability
                // entry is "False" and the product status code is also "12". Either condition
                // alone has no effect here.
                for (Availability a : product.getAvailability()) {
                    if (a.getAvailable().equalsIgnoreCase("False") && product.getStatusCode().equals("12")) {
                        btnAddToCart.setEnabled(false);
                        btnPelmeZa.setEnabled(false);
                    }// if
                }// for
            }// if

            // UK Availability check
            if (GlobalCommon.isCurrentMarket("UK")) {
                // In the UK, any unavailable entry hides the buy-now layout and shows an
                // out-of-stock dialog. The loop does not stop, so a dialog is built for each such
                // entry.
                for (Availability a : product.getAvailability()) {
                    if (a.getAvailable().equalsIgnoreCase("False")) {

                        hideProgress();
                        LinearLayout llBuyNow = (LinearLayout) findViewById(R.id.PelmeZaLayout);
                        llBuyNow.setVisibility(View.GONE);
                        AlertDialog.Builder ad = new AlertDialog.Builder(cntx);
                        ad.setTitle(getString(R.string.sorry_out_of_stock));
                        ad.setMessage(getString(R.string.curr_out_of_stock));
                        ad.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int arg1) {

                            }// onClick
                        });

                        ad.show();
                    }// if
                }// for
            } // if

            // alProductImageLayout
            RelativeLayout alProductImageLayout = (RelativeLayout) findViewById(R.id.ProductImageLayout);
            // The tag carries the product number into the click handler. An empty number, which is
            // the field's default, makes the image area do nothing.
            alProductImageLayout.setTag(strProductNbr);
            alProductImageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The tag must be a String, because the cast would throw otherwise. The
                        // resulting exception is caught and logged below.
                        if ((((String) v.getTag()).equals(""))) {
                            return;
                        } else {

                            // Every screen launched from here uses request code 25 and sets
                            // iActivityToReturnTo to the same value before starting.
                            GlobalCommon.iActivityToReturnTo = 25;
                            CoreMetrics.submitPageView("VIEWPHOTOS");
                            Intent i = new Intent(cntx, ProductGallery.class);
                            i.putExtra("PRODUCT_NBR", pd.strProductNbr);
                            if (strGroupProductNumber != null) {
                                i.putExtra("GROUP_ITEM_NBR", strGroupProductNumber);
                            }
                            i.putExtra("PRODUCT_IMAGE", strUrlProductImage);
                            // The gallery always receives an explicit SHOW_VIDEOS flag, false when
                            // pd has no videos.
                            if(pd.bHasVideos){
                                i.putExtra("SHOW_VIDEOS", true);
                            } else {
                                i.putExtra("SHOW_VIDEOS", false);
                            }
                            startActivityForResult(i, 25);

                        }// else
                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== alProductImageLayout.onClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            // llCustomerReviewsLayout
            llCustomerReviewsLayout.setTag(strProductNbr);
            llCustomerReviewsLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if ((((String) v.getTag()).equals(""))) {
                            return;
                        }
                        GlobalCommon.iActivityToReturnTo = 25;
                        Intent i = new Intent(cntx, Reviews.class);
                        i.putExtra("PRODUCT_NBR", product.getProductNumber());
                        i.putExtra("Price", "" + product.getRetailPrice());
                        i.putExtra("QVCPrice", "" + product.getQvcPrice());
                        i.putExtra("SPECIALPRICETEXT", product.getSpecialPriceText());
                        i.putExtra("SELLINGPRICE", "" + product.getSpecialPrice());
                        i.putExtra("SHIPPINGAMOUNT", "" + product.getShippingHandlingCharge());
                        i.putExtra("CREDITTERMSDESC", product.getCreditTermsText());
                        startActivityForResult(i, 25);

                    } catch (Exception e) {
                        Log.e(getLocalClassName(), "== llCustomerReviewsLayout.onClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            // rlWriteReview
            rlWriteReview.setOnClickListener(new RelativeLayout.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The write-review screen opens only if no added-to-cart alert exists, or it
                    // exists but is not showing. A tap while that alert is visible is ignored.
                    if (addedToCartAlert == null) {
                        GlobalCommon.iActivityToReturnTo = 25;
                        Intent i = new Intent(cntx, WriteAReviewSignIn.class);
                        i.putExtra("strProductNbr", pd.strProductNbr);
                        i.putExtra("strProductDesc", product.getShortDescription());

                        startActivityForResult(i, 25);
                    } else if (addedToCartAlert != null && !addedToCartAlert.isShowing()) {
                        GlobalCommon.iActivityToReturnTo = 25;
                        Intent i = new Intent(cntx, WriteAReviewSignIn.class);
                        i.putExtra("strProductNbr", pd.strProductNbr);
                        i.putExtra("strProductDesc", product.getShortDescription());
                        startActivityForResult(i, 25);
                    }// else if
                }// OnClick
            });// OnClickListener

            // btnPelmeZa

            btnPelmeZa.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Both labels must hold plain String text, because a styled CharSequence here
                    // would throw ClassCastException. The prompt checks compare these labels
                    // against the select_* strings.
                    String strSwatchSelected = (String) tvSwatchSelected.getText();
                    String strSizeSelected = (String) tvSizeSelected.getText();
                    boolean optionVisible = rvSwatchesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    boolean sizeVisible = rvSizesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    // option or color was not chosen
                    boolean optionSelected = strSwatchSelected.equals(getString(R.string.select_option)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // option or color was not chosen
                    boolean colorSelected = strSwatchSelected.equals(getString(R.string.select_color)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // Each flag is true while that row still lacks a usable choice: the label
                    // shows its prompt or contains "Sold Out". A "Sold Out" swatch sets both the
                    // option and the color flag.
                    boolean sizeSelected = strSizeSelected.equals(getString(R.string.select_size)) || strSizeSelected.contains("Sold Out")
                            || strSizeSelected == null;
                    // The branches are tested in order and the first match wins. Option checks
                    // come before color checks. For example, with both rows visible, a "Sold Out"
                    // swatch and the select_size prompt, the option-and-size message is shown, not
                    // the color one. The size-only message also applies when the swatch row is
                    // hidden. Only when no branch matches does the purchase go ahead.
                    if (optionSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose option and size

                        AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option_size)).setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }// onClick
                                });// AlertDialog.Builder
                        builder.create().show();

                    } else if (colorSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose color and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(
                                getString(R.string.detail_oops_select_color_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (!optionSelected && sizeSelected && optionVisible && sizeVisible
                            || !colorSelected && sizeSelected && optionVisible && sizeVisible
                            || sizeSelected && !optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose a size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                    int id) {


                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (optionSelected && !sizeSelected && optionVisible && sizeVisible || optionSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a option
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && !sizeSelected && optionVisible && sizeVisible || colorSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a color
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_color))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else {
                        // Reached only after the selection checks pass. Unlike Add to Cart, this
                        // path does not check bECommerceUp.
                        GlobalCommon.iTopParent = 16;
                        GlobalCommon.iActivityToReturnTo = 25;

                        // kind of tricky, but we use the template name to
                        // decide whether the experience is personalized - or
                        // not
                        String templateName = getTemplateName();
                        // A non-empty template name routes the purchase through personalization.
                        // An empty name means a regular speed buy.
                        if (templateName.length() > 0) {

                            // OK. This is a personalized experience! Check to
                            // see if we know how to handle it...

                            if (ProductManager.isPersonalizationTemplateSupported(templateName)) {

                                // save some personalization data in a class
                                // variable that we can hand off to the
                                // Personalization activities...

                                PersonalizationData pd = new PersonalizationData();
                                // The personalization data is stored in ShoppingCartManager before
                                // launching, so the personalization screens can read it.
                                pd.TemplateName = templateName;
                                ShoppingCartManager.saveSelectedItemPersonalization(pd);
                                // Speed Buy launches personalization with request code 456. Add to
                                // Cart uses 455, so the result can tell which button started it.
                                ProductManager.launchPersonalization(cntx, pd, 456);

                            } else {
                                showPersonalizationNotSupportedDialog();
                            }

                        } else {

                            // This is a regular, non-personalized purchase...

                            executePelmeza(product);

                        }
                    }// else

                }// onClick
            });// OnClickListener

            // btnAddToCart
            btnAddToCart.setOnClickListener(new Button.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Same selection validation as Speed Buy, and the messages are in the same
                    // order.
                    String strSwatchSelected = (String) tvSwatchSelected.getText();
                    String strSizeSelected = (String) tvSizeSelected.getText();
                    boolean optionVisible = rvSwatchesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    boolean sizeVisible = rvSizesLayout.getVisibility() == RelativeLayout.VISIBLE;
                    // option or color was not chosen
                    boolean optionSelected = strSwatchSelected.equals(getString(R.string.select_option)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    // option or color was not chosen
                    boolean colorSelected = strSwatchSelected.equals(getString(R.string.select_color)) || strSwatchSelected != null
                            && strSwatchSelected.contains("Sold Out");
                    boolean sizeSelected = strSizeSelected.equals(getString(R.string.select_size)) || strSizeSelected.contains("Sold Out")
                            || strSizeSelected == null;
                    if (optionSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose option and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option_size)).setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }// onClick
                                });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && sizeSelected && optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose color and size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(
                                getString(R.string.detail_oops_select_color_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (!optionSelected && sizeSelected && optionVisible && sizeVisible
                            || !colorSelected && sizeSelected && optionVisible && sizeVisible
                            || sizeSelected && !optionVisible && sizeVisible) {
                        // warn the user he/she needs to choose a size
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_size))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                    int i) {


                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (optionSelected && !sizeSelected && optionVisible && sizeVisible || optionSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a option
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_option))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else if (colorSelected && !sizeSelected && optionVisible && sizeVisible || colorSelected
                            && optionVisible && !sizeVisible) {
                        // warn the user he/she needs to choose a color
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                cntx);
                        builder.setMessage(getString(R.string.detail_oops_select_color))
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int id) {
                                            }// onClick
                                        });// AlertDialog.Builder
                        builder.create().show();
                    } else {
                        // Add to Cart proceeds only while e-commerce is flagged as up. Otherwise
                        // the e-commerce-down dialog is shown instead.
                        if (GlobalCommon.bECommerceUp) {
                            GlobalCommon.iTopParent = 16;
                            GlobalCommon.iActivityToReturnTo = 25;

                            // kind of tricky, but we use the template name to
                            // decide
                            // whether the experience is personalized - or not
                            String templateName = getTemplateName();
                            if (templateName.length() > 0) {

                                // OK. This is a personalized experience! Check
                                // to see if we know how to handle it...

                                if (ProductManager.isPersonalizationTemplateSupported(templateName)) {

                                    // save some personalization data in a class
                                    // variable that we can hand off to the
                                    // Personalization activities...

                                    PersonalizationData pd = new PersonalizationData();
                                    // Inside this block, the local pd is a PersonalizationData
                                    // that hides the DetailData field of the same name.
                                    pd.TemplateName = templateName;
                                    ShoppingCartManager.saveSelectedItemPersonalization(pd);
                                    // Request code 455 marks personalization started from Add to
                                    // Cart.
                                    ProductManager.launchPersonalization(
                                            cntx,
                                            pd,
                                            455);

                                } else {
                                   showPersonalizationNotSupportedDialog();
                                }

                            } else {

                                // This is a regular, non-personalized purchase...
                                if (selectedContract != null && !btnPelmeZa.isEnabled() && (tvSingleOptionSwatch != null || ivSingleOptionSwatch != null)) {
                                        // This prompt appears only when a service contract is
                                        // selected, Speed Buy is disabled, and a single-option
                                        // swatch reference is still set. It offers to add only the
                                        // contract, and Cancel adds nothing.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(Detail.this);
                                        // Here pd is the DetailData field again, because the
                                        // PersonalizationData local exists only in the other
                                        // branch. The product's short description replaces
                                        // @PRODUCT@ in the message.
                                        builder.setMessage(getString(R.string.add_only_contract_dialog_message).replace("@PRODUCT@", pd.strShortDesc));
                                        builder.setNegativeButton(getString(R.string.cancel_button_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // dont add anything, cancel the action
                                            }
                                        });
                                        builder.setPositiveButton(getString(R.string.add_contract_to_cart), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Add contract to cart, not product
                                                Thread t = new Thread() {
                                                    @Override
                                                    public void run() {
                                                        // The contract is wrapped as its own ProductData and
                                                        // added on a new thread. The dialog closes without
                                                        // waiting for the add to finish.
                                                        ProductData pdContract = new ProductData(selectedContract);
                                                        ShoppingCartManager.addCartItem(cntx, pdContract, GlobalCommon.PRODUCT_INTERMEDIARY_ACCEPTANCE.NOTAPPLICABLE);
                                                    }// run
                                                };
                                                t.start();

                                            }
                                        });
                                    final AlertDialog dialogJustAddContract = builder.create();
                                    dialogJustAddContract.show();

                                } else {
                                    // The normal case: the selected product goes to the cart.
                                    addItemToCart();
                                }

                            }

                        } else {
                            UtilityQVC.showEcommerceDownDialog(cntx);
                        }// else
                    }// else

                }// onClick

            });// OnClickListener

            // tvCallToOrder
            QVCActivity.CallToOrderListener callToOrderListener = new QVCActivity.CallToOrderListener(cntx, pd.getProduct().getProductNumber(), getLocalClassName(), 1);
            // The same listener serves both the underlined text link and the call-to-order button.
            final TextView tvCallToOrder = (TextView) findViewById(R.id.tvCallToOrder);
            final SpannableString content = new SpannableString(getResources().getString(R.string.call_to_order));
            // The underline spans the whole string, from 0 to its length.
            content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
            tvCallToOrder.setText(content);
            tvCallToOrder.setOnClickListener(callToOrderListener);
            btnCallToOrder =(Button)findViewById(R.id.btnCallToOrder);
            btnCallToOrder.setOnClickListener(callToOrderListener);

            // tvHelp
            TextView tvDetailHelp = (TextView) findViewById(R.id.tvDetailHelp);
            final SpannableString content1 = new SpannableString(getResources().getString(R.string.help));
            content1.setSpan(new UnderlineSpan(), 0, content1.length(), 0);
            tvDetailHelp.setText(content1);
            tvDetailHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {

                        // SetCoreMetrics
                        CoreMetrics.submitPageView("PRODUCT HELP");
                        GlobalCommon.iActivityToReturnTo = 25;
                        // This closes any activity this screen started with request code 25 before
                        // the help screen is opened with that same code.
                        finishActivity(25);
                        Intent iHelp = new Intent(cntx, More.class);

                        // The UK opens order help directly. The US needs a "Help" entry from the
                        // More links.
                        if (GlobalCommon.isCurrentMarket("UK")) {
                            Log.i("selected UK", "Order Help");
                            iHelp.putExtra("OrderHelp", "OrderHelp");
                            startActivityForResult(iHelp, 25);
                        } else if (GlobalCommon.isCurrentMarket("US")) {
                            Log.i("selected US", "Order Help");
                            // When the More links are missing or empty, the unavailable dialog is
                            // shown. When links exist but none is named "Help", the tap does
                            // nothing.
                            if (GlobalCommon.getMoreLinks() != null &&
                                    !GlobalCommon.getMoreLinks().getNavItems().isEmpty()) {
                                for (MoreData.NavItem link : GlobalCommon.getMoreLinks().getNavItems()) {
                                    // The match on display text ignores case. Each matching entry
                                    // starts the help screen.
                                    if (link.getDisplayText().equalsIgnoreCase("Help")) {
                                        iHelp.putExtra("Help", "Help");
                                        iHelp.putExtra("DisplayText", link.getDisplayText());
                                        iHelp.putExtra("TargetURL", link.getTargetURL());
                                        startActivityForResult(iHelp, 25);
                                    }// if
                                }// for
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        cntx);
                                builder.setMessage(R.string.moreMenu_links_unavailable)
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {


                                                    }// onClick
                                                });// AlertDialog.Builder
                                builder.create().show();

                            }// else

                        }// else

                    }// try
                    catch (Exception e) {
                        Log.e(getLocalClassName(), "== tvHelp.OnClick ==", e);
                    }// try/catch
                }// OnClick
            });// OnClickListener

            hideProgress();

            LinearLayout llContainer = (LinearLayout) findViewById(R.id.llScreenLayout);
            // The slide-in animation starts before the INVISIBLE check below makes the layout
            // visible.
            llContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_left_in));

            LinearLayout llScreenLayout = (LinearLayout) findViewById(R.id.llScreenLayout);
            if (llScreenLayout.getVisibility() == View.INVISIBLE) {
                llScreenLayout.setVisibility(View.VISIBLE);
            }

            // Attach the scroll views to the arrows
            final HorizontalScrollView hsvSwatches = (HorizontalScrollView) findViewById(R.id.hsvSwatches);
            final HorizontalScrollView hsvSizes = (HorizontalScrollView) findViewById(R.id.hsvSizes);

            final View vLeftIndicator = findViewById(R.id.ivScrollLeft);
            vLeftIndicator.setSoundEffectsEnabled(false);
            vLeftIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The arrows scroll the strip by dip(-100) or dip(100). Negative values move
                    // it left and positive values move it right.
                    hsvSwatches.smoothScrollBy(UtilityQVC.dip(-100, cntx), 0);
                }

            });
            final View vRightIndicator = findViewById(R.id.ivScrollRight);
            vRightIndicator.setSoundEffectsEnabled(false);
            vRightIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSwatches.smoothScrollBy(UtilityQVC.dip(100, cntx), 0);
                }

            });

            hsvSwatches.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the touch unconsumed, so the scroll view still
                    // scrolls normally.
                    return false;
                }

            });
            final View vLeftSizeIndicator = findViewById(R.id.ivScrollSizeLeft);
            vLeftSizeIndicator.setSoundEffectsEnabled(false);
            vLeftSizeIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSizes.smoothScrollBy(UtilityQVC.dip(-100, cntx), 0);
                }

            });
            final View vRightSizeIndicator = findViewById(R.id.ivScrollSizeRight);
            vRightSizeIndicator.setSoundEffectsEnabled(false);
            vRightSizeIndicator.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hsvSizes.smoothScrollBy(UtilityQVC.dip(100, cntx), 0);
                }

            });

            hsvSizes.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }

            });

            btnEditProductContinue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItemInCart();
                }// onClick
            });// OnClickListener

            btnEditDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateItemInCart();
                }// onClick
            });// OnClickListener

            // Edit mode shows the edit buttons and restores the saved attributes. It also hides
            // the description, reviews, help, purchase, square-trade and related-item sections,
            // and gives the screen a white background.
            if (bIsEdit) {
                CoreMetrics.submitPageView("EDIT PRODUCT PAGE");
                btnEditProductContinue.setVisibility(View.VISIBLE);
                btnEditBack.setVisibility(View.VISIBLE);
                btnEditDone.setVisibility(View.VISIBLE);
                setSelectedAttributes();
                rlEditProductContinue.setVisibility(View.VISIBLE);
                rlCustomerReviewsLayout.setVisibility(View.GONE);
                rlProductDescLayout.setVisibility(View.GONE);
                rlHelpButtons.setVisibility(View.GONE);
                rlWriteReview.setVisibility(View.GONE);

                View vDivider = (View) findViewById(R.id.divProductDesc);
                vDivider.setVisibility(View.GONE);
                View vDivider2 = (View) findViewById(R.id.divReviews);
                vDivider2.setVisibility(View.GONE);
                // hide space
                View vDivider3 = (View) findViewById(R.id.divWriteReview);
                vDivider3.setVisibility(View.GONE);
                LinearLayout llScreen = (LinearLayout) findViewById(R.id.llScreenLayout);
                llScreen.setBackgroundColor(0xFFFFFFFF);
                RelativeLayout llPurchase = (RelativeLayout) findViewById(R.id.llBuyLayout);
                llPurchase.setVisibility(View.GONE);
                LinearLayout llSquareTrades = (LinearLayout) findViewById(R.id.llSquareTrades);
                llSquareTrades.setVisibility(View.GONE);
                View v = (View) findViewById(R.id.divSquareTrade);
                v.setVisibility(View.GONE);
                LinearLayout llRelated = (LinearLayout) findViewById(R.id.llRelatedItems);
                llRelated.setVisibility(View.GONE);

            } else {
                rlEditProductContinue.setVisibility(View.GONE);
                rlProductDescLayout.setVisibility(View.VISIBLE);
                rlHelpButtons.setVisibility(View.VISIBLE);
                btnEditProductContinue.setVisibility(View.GONE);
                btnEditDone.setVisibility(View.GONE);
            }// else
            if (bIsEdit && strOrigSelectedColorCode != null) {
                // In edit mode, the image is reset to the color the cart item originally had, when
                // one is known.
                setItemImage(strProductNbr, strOrigSelectedColorCode);
            }// if

            if (bShouldPreselectColorSize) {

                if (ivSwatchToPreselect != null) {
                    // Preselection clicks the swatch image, then the swatch text, then the size.
                    // Each one is clicked only if it is set.
                    ivSwatchToPreselect.performClick();
                }// if
                if (tvSwatchToPreselect != null) {
                    tvSwatchToPreselect.performClick();
                }// if
                if (tvSizeToPreselect != null) {
                    tvSizeToPreselect.performClick();
                }// if

            }// if

            if (bSingleOption) {
                Log.d(getLocalClassName(), "== fillData == Only one swatch option available - auto-selecting");
                if (ivSingleOptionSwatch != null) {
                    ivSingleOptionSwatch.setSelected(true);
                    // Clear all sound effects in this block so that
                    // the normal sound effect of the screen animation
                    // is preserved.
                    ivSingleOptionSwatch.setSoundEffectsEnabled(false);
                    ivSingleOptionSwatch.performClick();
                    ivSingleOptionSwatch.setSoundEffectsEnabled(true);
                    // With a single swatch there is nothing to scroll to, so the right arrow is
                    // hidden.
                    vRightIndicator.setVisibility(View.GONE);
                } else if (tvSingleOptionSwatch != null) {
                    tvSingleOptionSwatch.setSelected(true);
                    tvSingleOptionSwatch.setSoundEffectsEnabled(false);
                    tvSingleOptionSwatch.performClick();
                    tvSingleOptionSwatch.setSoundEffectsEnabled(true);
                    vRightIndicator.setVisibility(View.GONE);
                }// else if
                // Clear the flag so that future calls do not
                // try to select again
                bSingleOption = false;
                ivSingleOptionSwatch = null;
                tvSingleOptionSwatch = null;
            }// if

            btnPelmeZa.setEnabled(true);
            btnAddToCart.setEnabled(true);

        }// try
        catch (Exception e) {
            // Setup stops at the first exception. The screen is left partially wired, and that
            // state is only logged.
            Log.e(getLocalClassName(), "== setUpUI ==", e);
        }// try/catch
    }// setUpUI

    /**
     * Starts a repeating check that shows the left arrow while the first swatch is entirely out of
     * view, and the right arrow while the last swatch is. A missing first or last swatch hides
     * that arrow.
     */
    private void showSwatchScrollIndicators(int delay) {

        final HorizontalScrollView hsvSwatches = (HorizontalScrollView) findViewById(R.id.hsvSwatches);
        final Rect scrollBounds = new Rect();
        hsvSwatches.getHitRect(scrollBounds);

        final View vLeftIndicator = findViewById(R.id.ivScrollLeft);
        final View vRightIndicator = findViewById(R.id.ivScrollRight);

        // A Handler created this way binds to the calling thread's Looper, so this method must be
        // called from a thread that has one. The checks then run on that thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // getLocalVisibleRect returns false only when no part of the view is visible. A
                // partly shown swatch therefore hides the arrow.
                if (vFirstSwatch != null && !vFirstSwatch.getLocalVisibleRect(scrollBounds)) {
                    vLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    vLeftIndicator.setVisibility(View.GONE);
                }// else
                if (vLastSwatch != null && !vLastSwatch.getLocalVisibleRect(scrollBounds)) {
                    vRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    vRightIndicator.setVisibility(View.GONE);
                }// else

                // After the first delay, the check repeats every 50 ms while mActivityActive is
                // true. Each call starts its own chain, so calling this twice doubles the checks.
                if (mActivityActive) {
                    showSwatchScrollIndicators(50);
                }// if

            }// run
        }, delay);

    }// showSwatchScrollIndicators

    /**
     * Same repeating arrow check as for swatches, applied to the size strip and its first and last
     * sizes.
     */
    private void showSizeScrollIndicators(int delay) {

        final HorizontalScrollView hsvSizes = (HorizontalScrollView) findViewById(R.id.hsvSizes);
        final Rect scrollBounds = new Rect();
        hsvSizes.getHitRect(scrollBounds);

        final View vLeftIndicator = findViewById(R.id.ivScrollSizeLeft);
        final View vRightIndicator = findViewById(R.id.ivScrollSizeRight);

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (vFirstSize != null && !vFirstSize.getLocalVisibleRect(scrollBounds)) {
                    vLeftIndicator.setVisibility(View.VISIBLE);
                } else {
                    vLeftIndicator.setVisibility(View.GONE);
                }// else
                if (vLastSize != null && !vLastSize.getLocalVisibleRect(scrollBounds)) {
                    vRightIndicator.setVisibility(View.VISIBLE);
                } else {
                    vRightIndicator.setVisibility(View.GONE);
                }// else

                if (mActivityActive) {
                    showSizeScrollIndicators(50);
                }// if

            }// run
        }, delay);

    }// showSizeScrollIndicators

}// Detail
