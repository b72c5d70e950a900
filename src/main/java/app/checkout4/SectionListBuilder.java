/*
 * Collects a short list of items (a header, an account section and a password field) in the order
 * the add methods are called, and turns it into a SectionList. build() first has the resolver
 * process the collected items and installs the result as the validator map on ModelValidator, then
 * wraps the list.
 */
package app.checkout4;

import android.text.InputType;

import java.util.ArrayList;
import java.util.List;

import app.res.DimenIds;
import app.res.LayoutIds;
import app.res.ResourceIds;
import forms.FormSection;
import forms.HeaderItem;
import accountforms.PasswordField;
import checkoutconfig.SessionIdGenerator;
import app.resolver.ModelDataResolver;
import javax.inject.Provider;
import listitems.ProductDetailItem;

public class SectionListBuilder {
    List<ProductDetailItem> items = new ArrayList<>();
    private final int sessionId;
    private final Provider<FormSection.Builder> builderProvider;
    private final ModelValidator itemFactory;
    private final ModelDataResolver encoder;

    public SectionListBuilder(SessionIdGenerator sessionProvider,
                              Provider<FormSection.Builder> builderProvider,
                              ModelValidator itemFactory,
                              ModelDataResolver encoder) {
        // One id is drawn at construction, so every section added by addAddressItem on this
        // builder shares it.
        this.sessionId = sessionProvider.next();
        this.builderProvider = builderProvider;
        this.itemFactory = itemFactory;
        this.encoder = encoder;
    }


    public SectionListBuilder addHeader() {
        HeaderItem header = new HeaderItem(ResourceIds.headerTitle, DimenIds.spacing, LayoutIds.full);
        items.add(header);
        return this;
    }

    public SectionListBuilder addAddressItem() {
        FormSection.Builder builder = builderProvider.get();
        // The section is built collapsed, not sticky and not scrollable.
        builder.id(sessionId)
                .title(ResourceIds.accountSectionTitle)
                .sticky(false)
                .scrollable(false)
                .open(false);
        items.add(builder.build());
        return this;
    }

    public SectionListBuilder addPasswordItem() {
        PasswordField passwordField = new PasswordField(ResourceIds.passwordLabel, true);
        passwordField.fieldKey = "PASSWORD";
        passwordField.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordField.typeKey = "PASSWORD_TYPE";
        items.add(passwordField);
        return this;
    }

    public SectionList build() {
        // Runs on every build, so the validator map reflects the items present at that moment.
        itemFactory.setValidatorMap(encoder.resolveAll(items));
        return new SectionList(items);
    }
}
