package app.checkout4;

import android.content.Context;

import com.evtetra.common.appsettings.SettingsRegistry;

import app.resolver.ModelDataResolver;
import javax.inject.Provider;
import viewitems.SummaryItem;

/**
 * The checkout screen's presenter with what it builds the screen from: its summary item builders,
 * the app settings, the form validator and the resolver of the fields' rules.
 */
public class CheckoutPresenter {
    public final Context context;
    public final Provider<SummaryItem.Builder> summaryItems;
    public final SettingsRegistry settings;
    public final ModelValidator validator;
    public final ModelDataResolver resolver;

    public CheckoutPresenter(Context context, Provider<SummaryItem.Builder> summaryItems, SettingsRegistry settings,
                             ModelValidator validator, ModelDataResolver resolver) {
        this.context = context;
        this.summaryItems = summaryItems;
        this.settings = settings;
        this.validator = validator;
        this.resolver = resolver;
    }
}
