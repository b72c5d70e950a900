/*
 * Shows an error screen filled from the launching intent's extras, hides the app header and
 * footer, and decides where the Try again image leads by reading the shared AppState.errorCode.
 * When a product number is passed, a call-to-order dialog can open the phone dialer with the order
 * line number taken from AppState. Debug builds add a network details panel that is filled from
 * AppState on a long press. The activity finishes itself when paused and after Try again, so it
 * does not stay behind other screens.
 */
package com.evtetra.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetra.Home.HomePage;
import com.evtetra.Home.SplashActivity;
import com.evtetra.R;

import com.evtetra.BuildConfig;

import core.AppState;

import java.util.Objects;

import fragments.FragmentNavigation;

import result.UnitResult;

import di.ComponentBuilderHolder;
import di.ComponentProvider;

import app.di.factories.ActivityModule;

import instrumentation.TraceHelper;

public class Error extends BaseActivity {

    private String productNumber = "";
    private Context context = null;
    private Bundle extras = null;

    /**
     * Gets the activity component builder from the application, which must implement
     * ComponentProvider or the cast throws. It binds this activity through ActivityModule and
     * injects its fields, and onCreate runs it before super.onCreate.
     */
    private void injectDependencies() {
        ((ComponentBuilderHolder.Builder) ((ComponentProvider) getApplication()).findComponent(ComponentBuilderHolder.Builder.class)).activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Serves as the back callback given to the options handler: it navigates back, then returns
     * the unit value the handler's callback type expects.
     */
    private UnitResult getPopResult() {
        navigateBack();
        return UnitResult.INSTANCE;
    }

    @Override
    public void onBackPressed() {
        // While the shared error code is 13, the system back key does nothing, so the user can
        // only leave through Try again.
        if (AppState.errorCode != 13) {
            super.onBackPressed();
        }
    }

    /**
     * Error messages reported to this screen are deliberately ignored.
     */
    @Override
    public void onErrorMessage(String errorMessage) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.error);

            // These are inherited views, hidden so the error layout takes the whole screen.
            headerView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);

            // The listeners created below use this stored context to build their intents and
            // dialogs.
            context = this;

            initViews();

            AppState.busy = false;

            TextView prodNbr = findViewById(R.id.tvProductNumber);
            Intent intent = getIntent();
            extras = intent.getExtras();

            if (extras != null) {
                // The action bar is hidden only when the key is present and false, so a missing
                // key leaves it shown. If there is no action bar, requireNonNull throws and the
                // outer catch stops the rest of the setup.
                if (extras.containsKey("is_show_actionbar") && !extras.getBoolean("is_show_actionbar")) {
                    Objects.requireNonNull(getSupportActionBar()).hide();
                }

                if (extras.containsKey("PRODUCT_NBR")) {
                    // The stored value may be null if the key maps to null, and the check before
                    // call-to-order handles that.
                    productNumber = extras.getString("PRODUCT_NBR");
                    prodNbr.setText(productNumber);
                }

                // Besides filling the text, the presence of this key decides whether Try again
                // follows the error code.
                if (extras.containsKey("Error Response")) {
                    TextView errorResponse = findViewById(R.id.tvErrorResponse);
                    errorResponse.setText(extras.getString("Error Response"));
                }

                if (extras.containsKey("Error Title")) {
                    Objects.requireNonNull(getSupportActionBar()).setTitle(extras.getString("Error Title"));
                }

                if (extras.containsKey("Error Header")) {
                    TextView errorHeader = findViewById(R.id.tvHeader);
                    errorHeader.setText(extras.getString("Error Header"));
                }
            }

            findViewById(R.id.tvErrorResponse);
            findViewById(R.id.tvHeader);

            ImageView imgError = findViewById(R.id.ivTryAgain);
            imgError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TraceHelper.enterClick(v);
                    try {
                        // Without the "Error Response" extra, the error code is ignored and the
                        // splash screen starts without CLEAR_TOP.
                        if (extras != null && extras.containsKey("Error Response")) {
                            // For example, errorCode 4 opens HomePage with the IROA fragment
                            // preselected, and 16 opens it with product detail preselected. Code 1
                            // and any unlisted value restart SplashActivity with CLEAR_TOP.
                            switch (AppState.errorCode) {

                                case 1:
                                    Intent intent0 = new Intent(context, SplashActivity.class);
                                    // If SplashActivity is already in the task, CLEAR_TOP closes
                                    // the activities above it instead of stacking a new copy.
                                    intent0.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent0);
                                    break;
                                case 4:
                                    Intent intent1 = new Intent(Error.this,
                                            HomePage.class);
                                    Bundle parameters = new Bundle();
                                    parameters.putSerializable("ARG_PRESELECTED_FRAGMENT",
                                            FragmentNavigation.PreselectedFragment.IROA_FRAGMENT);
                                    intent1.putExtras(parameters);
                                    startActivity(intent1);
                                    break;
                                case 16:
                                    Intent intent2 = new Intent(Error.this,
                                            HomePage.class);
                                    Bundle parameters2 = new Bundle();
                                    parameters2.putSerializable("ARG_PRESELECTED_FRAGMENT",
                                            FragmentNavigation.PreselectedFragment.PRODUCT_DETAIL_FRAGMENT);
                                    intent2.putExtras(parameters2);
                                    startActivity(intent2);
                                    break;
                                case 17:
                                    // no screen to open, the error screen just closes
                                    break;

                                default:
                                    Intent startActivityIntent = new Intent(Error.this,
                                            SplashActivity.class);
                                    startActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(startActivityIntent);
                            }
                        } else {
                            Intent startActivityIntent = new Intent(context, SplashActivity.class);
                            startActivity(startActivityIntent);
                        }
                        // Each path ends here, so the error screen closes after any launch, and
                        // case 17 only closes.
                        finish();
                    } finally {
                        // Running this in finally keeps exitClick paired with enterClick even when
                        // an activity launch throws.
                        TraceHelper.exitClick();
                    }
                }
            });


            // The details panel exists only in debug builds and stays hidden otherwise.
            if (BuildConfig.DEBUG) {
                LinearLayout errorDetails = findViewById(R.id.llNetworkDetails);
                errorDetails.setVisibility(View.VISIBLE);

                final TextView serverRequestURL = findViewById(R.id.tvServerRequestURL);
                final TextView networkError = findViewById(R.id.tvNetworkError);
                final TextView serverResponse = findViewById(R.id.tvServerResponse);

                errorDetails.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The texts are read from AppState at long-press time, not when the screen
                        // opens, so they show the latest request. Returning false leaves the event
                        // unconsumed.
                        serverRequestURL.setText(AppState.serverRequestUrl);
                        networkError.setText(AppState.networkError);
                        serverResponse.setText(AppState.serverResponse);
                        return false;
                    }
                });
            }

            // Call-to-order needs a product number, and a null or empty one hides the whole
            // layout.
            if (productNumber != null && !productNumber.equals("")) {
                ImageView imgCallToOrder = findViewById(R.id.ivCallToOrder);
                imgCallToOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TraceHelper.enterClick(v);
                        try {
                            Dialog dialog = new Dialog(context);
                            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);

                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    context);

                            builder.setTitle("");
                            // The order_item_cust_serv resource must hold one format placeholder,
                            // which receives the product number.
                            builder.setMessage(String.format(
                                    getString(R.string.order_item_cust_serv), productNumber));
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppState.pendingAction = 25;
                                            // The number comes from the AppState value
                                            // "orderline". ACTION_DIAL only pre-fills the dialer
                                            // and places no call.
                                            String number = "tel:" + AppState.getValue("orderline");
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL,
                                                    Uri.parse(number));
                                            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(callIntent);
                                        }
                                    });

                            builder.setNegativeButton("CANCEL",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });

                            builder.show();
                        } finally {
                            TraceHelper.exitClick();
                        }
                    }
                });

            } else {
                LinearLayout callToOrder = findViewById(R.id.llCallToOrderLayout);
                callToOrder.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception during setup is only logged, which can leave the screen partly set up.
            Log.e(getLocalClassName(), e.toString());
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Finishing on every pause means that opening the dialer or any screen launched from here
        // also closes this error screen.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        TraceHelper.onMenuItemEnter(item);
        try {
            Error e = this;
            // The handler decides what the menu item does, and back or up navigation goes through
            // getPopResult.
            return optionsItemHandler.onItemSelected(item, () -> e.getPopResult());
        } finally {
            TraceHelper.onMenuItemExit();
        }
    }

}
