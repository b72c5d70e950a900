/*
 * Assembles the checkout form as an ordered list of items through chained add calls, then packs
 * them into a StatusRequest. Each add method appends to items, so the order of calls is the order
 * of the form. Section-style adders also pass their section to addIfVisible, which copies it into
 * validatedItems only when it is not hidden. Tracked sections and CheckoutPage summaries
 * contribute ids to savedIds, and the email adders remember the latest email field. build()
 * appends a SavedIds item holding those ids and passes both lists, the validator, the last email
 * field and the checkout state to StatusRequest.
 */
package app.checkout4;

import android.content.Context;
import android.text.InputType;

import app.res.ColorIds;
import app.res.AnimatorIds;
import app.res.ResourceIds;

import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.network.NetworkUtilsProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import styles.StyleProvider;
import forms.BillingAsShippingSwitch;
import forms.DropdownField;
import forms.FormField;
import forms.FormSection;
import forms.NoticeField;
import forms.SpacerField;
import forms.ZipPhoneField;
import inputs.FormItem;
import models.ShippingFormModel;
import accountforms.PasswordField;
import accountforms.SavedIds;
import formrules.FormRules;
import checkout.CheckoutRepository;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;
import product.ProductDetailItem;
import session.SessionState;
import checkoutstate.CheckoutState;
import creditscoring.CreditScoringFeatureSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import javax.inject.Provider;

public class CheckoutFormBuilder {

    /**
     * Set only by addTrackedField; holds the most recent tracked section it built.
     */
    protected FormSection currentField;
    /**
     * Every item of the form, in the order the add methods were called; build() appends a SavedIds
     * entry at the end.
     */
    protected List<ProductDetailItem> items;
    /**
     * Items whose hidden flag was false when passed to addIfVisible. Email, password, switch,
     * notice, tracked-section and account-summary items never enter it.
     */
    protected List<FormItem> validatedItems;
    /**
     * Ids of tracked sections and of summary models; as a set, a repeated id is stored once.
     */
    private final Set<Integer> savedIds = new androidx.collection.ArraySet<>();

    private final SessionIdGenerator idGenerator;
    private final Storage<UserDataBO> userStorage;
    private final Provider<CheckoutPage> summaryProvider;
    private final ModelValidator builderHelper;
    private final Provider<FormSection.Builder> fieldBuilderProvider;
    private final LabelProvider labelProvider;
    private final Context context;
    private final StyleProvider styleProvider;
    private final FormRules rules;
    private final NetworkUtilsProvider networkUtils;
    private final SessionState sessionState;
    private final CheckoutState checkoutState;
    private final CheckoutRepository ownerFactory;
    private final CreditScoringFeatureSource orderTotals;
    private final BillingAsShippingSwitch billingAsShippingSwitch;
    private final SettingsRegistry settings;

    /**
     * Latest field from addEmailField or addRequiredEmailField. A later call replaces the earlier
     * one, and it stays null if neither is called.
     */
    private FormField lastEmailField;

    public CheckoutFormBuilder(SessionIdGenerator idGenerator,
                               Storage<UserDataBO> userStorage,
                               Provider<CheckoutPage> summaryProvider,
                               ModelValidator builderHelper,
                               Provider<FormSection.Builder> fieldBuilderProvider,
                               LabelProvider labelProvider,
                               SettingsRegistry settings,
                               Context context,
                               StyleProvider styleProvider,
                               FormRules rules,
                               NetworkUtilsProvider networkUtils,
                               CreditScoringFeatureSource orderTotals,
                               SessionState sessionState,
                               CheckoutState checkoutState,
                               CheckoutRepository ownerFactory) {
        this.idGenerator = idGenerator;
        this.userStorage = userStorage;
        this.summaryProvider = summaryProvider;
        this.builderHelper = builderHelper;
        this.fieldBuilderProvider = fieldBuilderProvider;
        this.labelProvider = labelProvider;
        this.settings = settings;
        this.context = context;
        this.styleProvider = styleProvider;
        this.rules = rules;
        this.networkUtils = networkUtils;
        this.sessionState = sessionState;
        this.checkoutState = checkoutState;
        this.ownerFactory = ownerFactory;
        // Both lists start with room for six entries and grow as needed.
        this.items = new ArrayList<>(6);
        this.validatedItems = new ArrayList<>(6);
        // One switch instance per builder, created here and reused by addBillingAsShippingSwitch.
        this.billingAsShippingSwitch = new BillingAsShippingSwitch(0);
        this.orderTotals = orderTotals;
    }

    /**
     * Builds a one-field street section. hidden follows collapsable, so a collapsable line is kept
     * out of validatedItems, while required and the validation pattern come from the caller. The
     * section goes into items first and is then offered to addIfVisible.
     */
    private CheckoutFormBuilder addStreetLine(final String fieldKey, final boolean collapsable, final boolean required, String pattern) {
        ShippingFormModel addressSection = new ShippingFormModel();
        addressSection.hidden = collapsable;
        FormField field = new FormField(ResourceIds.streetAddressLabel, true);
        field.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        field.labelRes = ResourceIds.streetAddressLabel;
        field.pattern = pattern;
        field.textColor = ColorIds.primary;
        field.searchIdentifier = fieldKey;
        field.maxLength = labelProvider.maxLength();
        field.required = required;
        addressSection.fields.add(field);
        items.add(addressSection);
        addIfVisible(addressSection);
        return this;
    }

    /**
     * Same shape as addStreetLine but for the second address line. No required flag is set, so the
     * field keeps the default that FormField gives it.
     */
    private CheckoutFormBuilder addAddressLine(final String fieldKey, final boolean collapsable, String pattern) {
        ShippingFormModel addressSection = new ShippingFormModel();
        addressSection.hidden = collapsable;
        FormField field = new FormField(ResourceIds.address2Label, true);
        field.labelRes = ResourceIds.address2Label;
        field.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        field.searchIdentifier = fieldKey;
        field.pattern = pattern;
        field.textColor = ColorIds.primary;
        field.maxLength = labelProvider.maxLength();
        addressSection.fields.add(field);
        items.add(addressSection);
        addIfVisible(addressSection);
        return this;
    }

    /**
     * Draws a fresh id from idGenerator and records it in savedIds so build() can include it in
     * SavedIds. visible decides whether the section starts open. Nothing is added to
     * validatedItems here.
     */
    private CheckoutFormBuilder addTrackedField(final boolean visible) {
        final int id = idGenerator.next();
        savedIds.add(id);
        this.currentField = fieldBuilderProvider.get()
                .id(id)
                .title(ResourceIds.secureSectionTitle)
                .dismissible(true)
                .open(visible)
                .sticky(false)
                .build();
        items.add(currentField);
        return this;
    }

    /**
     * The item is copied only when hidden is false at the moment of the call, so hidden must be
     * set before this runs. Changing the flag later does not update the list.
     */
    private void addIfVisible(final FormItem item) {
        if (!item.hidden) {
            validatedItems.add(item);
        }
    }

    /**
     * Prefills the email from the stored user, or uses an empty string when storage holds no user.
     * The field is editable either way and is not yet added to any list.
     */
    private FormField createEmailField() {
        FormField email = new FormField(ResourceIds.emailLabel, true);
        // Storage is read twice, once for the null check and once for the email.
        email.value = ReferenceCheckerHelper.isNull(userStorage.get()) ? "" : userStorage.get().email;
        email.hintRes = ResourceIds.emailHint;
        email.searchIdentifier = "EMAIL_ADDRESS_NEW_ACCOUNT";
        email.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        email.editable = true;
        return email;
    }

    /**
     * Shipping street is never collapsable and is passed required=false, with the general text
     * pattern from labelProvider.
     */
    public CheckoutFormBuilder addShippingStreet() {
        return addStreetLine("SHIPPING_STREET_NAME", false, false, labelProvider.textPattern());
    }

    public CheckoutFormBuilder addShippingAddress2() {
        return addAddressLine("SHIPPING_ADDRESS2", false, labelProvider.address2Pattern());
    }

    /**
     * Built inline rather than through addStreetLine. The FormField's second constructor argument
     * is collapsable rather than true, and the pattern is a fixed literal instead of a
     * labelProvider value. addIfVisible runs before the section is put in items, unlike the
     * shipping adders; the two lists are separate, so this order does not change either list.
     */
    public CheckoutFormBuilder addBillingStreet(boolean collapsable) {
        final ShippingFormModel section = new ShippingFormModel();
        section.hidden = collapsable;
        final FormField addressLine = new FormField(ResourceIds.streetAddressLabel, collapsable);
        addressLine.labelRes = ResourceIds.streetAddressLabel;
        addressLine.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        addressLine.searchIdentifier = "BILLING_STREET_ADDRESS";
        addressLine.pattern = "|`,^!~<>";
        addressLine.textColor = ColorIds.primary;
        addressLine.maxLength = labelProvider.maxLength();
        section.fields.add(addressLine);
        addIfVisible(section);
        items.add(section);
        return this;
    }

    /**
     * Billing counterpart of addAddressLine, with collapsable also passed to the FormField
     * constructor.
     */
    public CheckoutFormBuilder addBillingAddress2(boolean collapsable) {
        ShippingFormModel section = new ShippingFormModel();
        section.hidden = collapsable;
        FormField line = new FormField(ResourceIds.address2Label, collapsable);
        line.labelRes = ResourceIds.address2Label;
        line.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        line.searchIdentifier = "BILLING_ADDRESS2";
        line.pattern = labelProvider.address2Pattern();
        line.textColor = ColorIds.primary;
        line.maxLength = labelProvider.maxLength();
        section.fields.add(line);
        addIfVisible(section);
        items.add(section);
        return this;
    }

    /**
     * Groups city, state and country into one section tagged by typeKey. The fields are added in
     * that order, which is their order within the section. The section's hidden flag follows
     * collapsable and decides whether it reaches validatedItems.
     */
    public CheckoutFormBuilder addBillingCityStateCountry(boolean collapsable) {
        ShippingFormModel citySection = new ShippingFormModel();
        citySection.typeKey = "BILLING_ADDRESS_COUNTRY_STATE_CITY_MODEL_TYPE";
        citySection.hidden = collapsable;

        FormField city = new FormField(ResourceIds.cityLabel);
        city.searchIdentifier = "BILLING_CITY";
        city.searchable = true;
        city.textColor = ColorIds.primary;
        city.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        city.maxLength = labelProvider.cityMaxLength();
        city.pattern = labelProvider.cityPattern();
        city.hintRes = ResourceIds.cityHint;

        DropdownField state = new DropdownField(ResourceIds.stateLabel, -1, true);
        state.searchIdentifier = "BILLING_STATE";
        state.typeKey = "BILLING_STATE_TYPE";
        state.searchable = true;
        state.hintRes = ResourceIds.stateHint;

        DropdownField country = new DropdownField(ResourceIds.countryLabel, 0);
        country.searchIdentifier = "BILLING_COUNTRY";
        country.typeKey = "BILLING_COUNTRY_TYPE";
        country.searchable = true;

        citySection.fields.add(city);
        citySection.fields.add(state);
        citySection.fields.add(country);
        items.add(citySection);
        addIfVisible(citySection);
        return this;
    }

    /**
     * Billing name section holding title, first name and last name, in that order. The three inner
     * fields are flagged hidden unconditionally, while the section itself is hidden only when
     * collapsable; addIfVisible checks just the section flag.
     */
    public CheckoutFormBuilder addBillingName(boolean collapsable) {
        final ShippingFormModel nameSection = new ShippingFormModel();
        nameSection.typeKey = "BILLING_FULL_NAME_TYPE";
        final FormField firstName = new FormField(ResourceIds.firstNameLabel,true);
        final FormField lastName = new FormField(ResourceIds.firstNameLabel, true);
        final DropdownField title = new DropdownField(ResourceIds.titleLabel, 4);
        title.hidden = true;
        // Title span is fixed at 4 here, whereas addShippingName takes it from the caller.
        title.span = 4;
        title.labelRes = ResourceIds.titleLabel;

        title.searchIdentifier = "BILLING_TITLE";
        title.typeKey = "BILLING_TITLE";
        firstName.hidden = true;
        lastName.hidden = true;
        nameSection.hidden = collapsable;
        firstName.labelRes = ResourceIds.firstNameLabel;
        firstName.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        firstName.pattern = labelProvider.textPattern();
        firstName.textColor = ColorIds.primary;
        firstName.maxLength = labelProvider.firstNameMaxLength();
        firstName.searchIdentifier = "BILLING_FIRST_NAME";
        lastName.labelRes = ResourceIds.lastNameLabel;
        lastName.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        lastName.pattern = labelProvider.textPattern();
        lastName.textColor = ColorIds.primary;
        lastName.maxLength = labelProvider.lastNameMaxLength();
        lastName.searchIdentifier = "BILLING_LAST_NAME";
        nameSection.fields.add(title);
        nameSection.fields.add(firstName);
        nameSection.fields.add(lastName);

        addIfVisible(nameSection);
        items.add(nameSection);
        return this;
    }

    /**
     * Zip and phone share one ZipPhoneField with equal left and right weights of 1.0. Only the
     * outer helper's hidden flag follows collapsable and feeds addIfVisible; the inner zip and
     * phone flags are set to true regardless.
     */
    public CheckoutFormBuilder addBillingZipPhone(boolean collapsable) {
        ZipPhoneField helper = new ZipPhoneField();
        helper.typeKey = "BILLING_ZIP_PHONE_TYPE";
        helper.leftWeight = 1.0f;
        helper.zip.labelRes = ResourceIds.billingZipLabel;
        helper.zip.searchIdentifier = "BILLING_ZIP";
        // Zip length is capped at a fixed 10 characters rather than a labelProvider value.
        helper.zip.maxLength = 10;
        helper.zip.pattern = labelProvider.zipPattern();
        helper.zip.textColor = ColorIds.primary;
        helper.zip.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        helper.phone.labelRes = ResourceIds.phoneLabel;
        helper.phone.searchIdentifier = "BILLING_PHONE";

        helper.rightWeight = 1.0f;
        helper.hidden = collapsable;
        helper.zip.hidden = true;

        helper.phone.hidden = true;
        helper.phone.typeKey = "PHONE_TYPE";
        helper.phone.inputType = InputType.TYPE_CLASS_PHONE;
        helper.phone.maxLength = labelProvider.phoneMaxLength();
        helper.phone.helpText = labelProvider.phoneHelp();
        helper.phone.hintRes = ResourceIds.phoneHint;

        items.add(helper);
        addIfVisible(helper);
        return this;
    }

    /**
     * Spacer of the given height. When collapsable, it stays out of validatedItems like the other
     * sections.
     */
    public CheckoutFormBuilder addSpacer(int height, boolean collapsable) {
        SpacerField spacked = new SpacerField(0, true);
        spacked.height = height;
        spacked.hidden = collapsable;
        items.add(spacked);
        addIfVisible(spacked);
        return this;
    }

    /**
     * Pulls a CheckoutPage from the provider and builds a summary with session, addresses,
     * payments, totals and offers. Its items are appended to items and its ids to savedIds, but
     * none of its items go to validatedItems.
     */
    public CheckoutFormBuilder addAccountSection() {
        final CheckoutPage provider = summaryProvider.get();
        final SummaryModel summary = provider.withSession()
                .withAddresses().withPayments()
                .withTotals(true)
                .withOffers().build();

        items.addAll(summary.getItems());
        savedIds.addAll(summary.getIds());
        return this;
    }

    /**
     * Appends a prefilled email field and makes it the lastEmailField passed to StatusRequest. It
     * is not added to validatedItems.
     */
    public CheckoutFormBuilder addEmailField() {
        final FormField email = createEmailField();
        items.add(this.lastEmailField = email);
        return this;
    }

    /**
     * Like addEmailField, but flags the field with requiredEmail and adds a tooltip.
     */
    public CheckoutFormBuilder addRequiredEmailField() {
        final FormField email = createEmailField();
        email.tooltipRes = ResourceIds.emailTooltip;
        email.requiredEmail = true;
        items.add(this.lastEmailField = email);
        return this;
    }

    /**
     * The section's hidden flag is forced false, so it always reaches validatedItems. span sets
     * both the title dropdown's constructor argument and its span field. First and last name use a
     * fixed literal pattern rather than labelProvider.textPattern(), which the billing name uses.
     */
    public CheckoutFormBuilder addShippingName(int span) {
        final ShippingFormModel nameSection = new ShippingFormModel();
        nameSection.hidden = false;
        nameSection.typeKey = "SHIPPING_FULL_NAME_TYPE";
        final FormField firstName = new FormField(ResourceIds.firstNameLabel,true);
        final FormField lastName = new FormField(ResourceIds.firstNameLabel, true);
        final DropdownField title = new DropdownField(ResourceIds.titleLabel, span);
        firstName.hidden = true;
        lastName.hidden = true;
        firstName.labelRes = ResourceIds.firstNameLabel;
        firstName.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        firstName.searchIdentifier = "SHIPPING_FIRSTNAME";
        firstName.pattern = "|`,^!~<>";
        firstName.textColor = ColorIds.primary;
        firstName.maxLength = labelProvider.firstNameMaxLength();
        lastName.labelRes = ResourceIds.lastNameLabel;
        lastName.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS;
        lastName.searchIdentifier = "SHIPPING_LASTNAME";
        lastName.pattern = "|`,^!~<>";
        lastName.textColor = ColorIds.primary;
        lastName.maxLength = labelProvider.lastNameMaxLength();

        title.hidden = true;
        title.typeKey = "SHIPPING_TITLE";
        title.span = span;
        title.labelRes = ResourceIds.titleLabel;
        title.searchIdentifier = "SHIPPING_TITLE";

        nameSection.fields.add(title);
        nameSection.fields.add(firstName);
        nameSection.fields.add(lastName);

        items.add(nameSection);
        addIfVisible(nameSection);
        return this;
    }

    /**
     * Adds a notice linking the general terms and the privacy policy read from settings. If either
     * URL is empty, the builder returns unchanged and no notice is added; the two titles are not
     * checked.
     */
    public CheckoutFormBuilder addTermsNotice() {
        final String terms = settings.getString("general-terms");
        final String privacy = settings.getString("url-privacy-policy");
        final String termsTitle = settings.getString("policy.general.terms.title");
        final String privacyTitle = settings.getString("policy.privacy.title");

        if (!ReferenceCheckerHelper.isNotEmpty(terms) || !ReferenceCheckerHelper.isNotEmpty(privacy)) {
            return this;
        }

        // Arguments go in the order terms URL, terms title, privacy URL, privacy title, so the
        // placeholders in the termsNotice string must consume them in that order.
        String t = String.format(context.getString(ResourceIds.termsNotice), terms, termsTitle, privacy, privacyTitle);
        NoticeField notice = new NoticeField(t);
        // Link texts are the two titles, in the same order as in the formatted text.
        notice.links = new String[] {
                termsTitle,
                privacyTitle,
        };
        notice.textStyle = styleProvider.textStyle();
        notice.linkStyle = styleProvider.linkStyle();
        notice.setAnimator(AnimatorIds.fadeIn);
        items.add(notice);
        return this;
    }

    /**
     * Password field that is neither required nor shows a strength meter.
     */
    public CheckoutFormBuilder addDefaultPasswordField() {
        return addPasswordField(false, false);
    }

    /**
     * Builds a summary with totals set to false and appends all its items and ids. Only the first
     * summary item is offered to addIfVisible, and only when it is a FormItem; an empty summary
     * adds nothing to validatedItems.
     */
    public CheckoutFormBuilder addOffersSection() {
        final SummaryModel summary = summaryProvider.get()
                .withTotals(false)
                .build();

        items.addAll(summary.getItems());
        savedIds.addAll(summary.getIds());

        // This local list shadows the items field and refers to the summary's items, not the
        // builder's.
        final List<ProductDetailItem> items = summary.getItems();
        if (!items.isEmpty() && (items.get(0) instanceof FormItem)) {
            addIfVisible((FormItem) items.get(0));
        }
        return this;
    }

    /**
     * Adds a tracked section that starts open.
     */
    public CheckoutFormBuilder addSecureSection() {
        return addTrackedField(true);
    }

    /**
     * Configures the builder's single switch: position takes span, and the switch starts unchecked
     * and visible. The same instance is appended on each call, so calling twice puts one object in
     * items twice, carrying the later position.
     */
    public CheckoutFormBuilder addBillingAsShippingSwitch(int span) {
        billingAsShippingSwitch.position = span;
        billingAsShippingSwitch.typeKey = "BILLING_AS_SHIPPING_ADDRESS_SWITCHER_TYPE";
        billingAsShippingSwitch.checked = false;
        billingAsShippingSwitch.visible = true;
        items.add(billingAsShippingSwitch);
        return this;
    }

    /**
     * Shipping version of addBillingZipPhone. The outer helper is never hidden, so it always
     * reaches validatedItems, and no typeKey is set on the helper itself.
     */
    public CheckoutFormBuilder addShippingZipPhone() {
        final ZipPhoneField helper = new ZipPhoneField();
        helper.leftWeight = 1.0f;
        helper.zip.labelRes = ResourceIds.shippingZipLabel;
        helper.zip.searchIdentifier = "SHIPPING_ZIP";
        helper.zip.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
        helper.zip.maxLength = 10;
        helper.zip.pattern = labelProvider.zipPattern();
        helper.zip.textColor = ColorIds.primary;

        helper.rightWeight = 1.0f;
        helper.hidden = false;
        helper.zip.hidden = true;

        helper.phone.labelRes = ResourceIds.phoneLabel;
        helper.phone.searchIdentifier = "SHIPPING_PHONE";
        helper.phone.typeKey = "PHONE_TYPE";
        helper.phone.inputType = InputType.TYPE_CLASS_PHONE;
        helper.phone.maxLength = labelProvider.phoneMaxLength();
        helper.phone.helpText = labelProvider.phoneHelp();
        helper.phone.hintRes = ResourceIds.phoneHint;
        helper.phone.hidden = true;

        items.add(helper);
        addIfVisible(helper);
        return this;
    }

    /**
     * Wraps savedIds into a SavedIds item appended to the end of items, then builds the request
     * from the accumulated lists. Each call appends another SavedIds item, so a second build() on
     * the same builder leaves two such entries in items.
     */
    public StatusRequest build() {
        SavedIds savedIds = new SavedIds(this.savedIds);
        items.add(savedIds);
        StatusRequest request = new StatusRequest(items, validatedItems, builderHelper, lastEmailField, checkoutState, ownerFactory);
        // The same SavedIds object is kept on the request as well as inside items.
        request.savedIds = savedIds;
        return request;
    }

    /**
     * Builds a StatusRequest from caller-supplied lists instead of the builder's own state. No
     * SavedIds item is added and savedIds is not set on the request.
     */
    public StatusRequest buildWith(List<ProductDetailItem> items, List<FormField> models, List<FormItem> validatedItems,
                             FormField lastEmailField) {
        return new StatusRequest(items, validatedItems, builderHelper, lastEmailField, checkoutState, ownerFactory);
    }

    /**
     * required follows isSummaryPassword and the strength meter follows isCaptchaPassword; for
     * example, (true, false) yields a required field without a meter. The field goes only into
     * items.
     */
    public CheckoutFormBuilder addPasswordField(boolean isSummaryPassword, boolean isCaptchaPassword) {
        PasswordField passwordField = new PasswordField(ResourceIds.passwordLabel, true);
        passwordField.searchIdentifier = "PASSWORD";
        passwordField.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordField.typeKey = "PASSWORD_TYPE";
        passwordField.required = isSummaryPassword;
        passwordField.strengthMeter = isCaptchaPassword;
        items.add(passwordField);
        return this;
    }
}
