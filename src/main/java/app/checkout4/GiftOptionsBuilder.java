/*
 * Assembles the gift-options section. Gift entries and the label go into giftOptions, and the to,
 * from and message fields and the circle image go into extraModules. build merges them into
 * modules in a fixed order: gift entries first, then the extra modules, then the optional submit
 * button. It then sets the shared ModelValidator's validator map from the merged list and returns
 * a CheckoutState that holds references to every part. buildFromModules restores the same state
 * from a saved item list by routing each item on its moduleId, then calls build.
 */
package app.checkout4;

import android.content.Context;
import android.text.InputType;

import androidx.collection.ArraySet;
import app.data.DataSource;
import app.gift.GiftCircleImage;
import app.gift.GiftOptionEntry;
import app.gift.GiftOptionField;
import app.items.SubmitButtonItem;
import app.di.Lazy;
import app.model.Model;
import product.ProductDetailItem;
import app.res.IconIds;
import app.res.ResourceIds;
import app.res.ColorIds;
import app.resolver.OrderItemResolver;
import com.evtetra.common.appsettings.SettingsRegistry;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.models.bo.checkout.GiftOptionBO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GiftOptionsBuilder {
    private final List<Model> extraModules;
    /**
     * Filled only by build, which appends every part again on each call.
     */
    final List<ProductDetailItem> modules;
    final List<GiftOptionEntry> giftOptions;

    /**
     * Set by addLabel or by a non-selectable entry in buildFromModules; addGiftOption never
     * touches it.
     */
    private GiftOptionEntry giftOptionItem;
    private GiftOptionField messageField;
    private GiftOptionField toField;
    private GiftOptionField fromField;
    private GiftCircleImage giftWrapCircle;
    /**
     * Read only by addMessageField for the message length limit.
     */
    private SettingsRegistry settings;

    /**
     * Holds only the submit button's id, whether drawn in addSubmitButton or read back in
     * buildFromModules.
     */
    private Set<Integer> moduleIds = new ArraySet<>();

    private final Context context;
    private final OrderItemResolver layoutProvider;
    private final DataSource idGenerator;
    private final ModelValidator sectionRegistry;
    private SubmitButtonItem submitButton;
    private Lazy<SubmitButtonItem.Builder> submitButtonProvider;

    public GiftOptionsBuilder(Context context, FieldValidator fieldValidator, SettingsRegistry settings,
                              OrderItemResolver layoutProvider, DataSource idGenerator,
                              ModelValidator sectionRegistry,
                              Lazy<SubmitButtonItem.Builder> submitButtonProvider) {
        this.context = context;
        this.settings = settings;
        this.layoutProvider = layoutProvider;
        this.idGenerator = idGenerator;
        this.sectionRegistry = sectionRegistry;
        this.submitButtonProvider = submitButtonProvider;
        // Five is only the lists' starting capacity; they grow past it as items are added.
        int sectionSize = 5;
        this.modules = new ArrayList<>(sectionSize);
        this.giftOptions = new ArrayList<>(sectionSize);
        this.extraModules = new ArrayList<>(sectionSize);
    }

    public GiftOptionsBuilder addCircleImage() {
        // The image starts hidden.
        this.giftWrapCircle = new GiftCircleImage(IconIds.iconDefault);
        this.giftWrapCircle.visible = false;
        extraModules.add(this.giftWrapCircle);
        return this;
    }

    public GiftOptionsBuilder addGiftOption(GiftOptionBO giftOptionBO, boolean enabled) {
        // With a null giftOptionBO the entry gets only its enabled flag but is still added. The
        // local variable hides the field of the same name, so the field keeps whatever addLabel
        // set.
        GiftOptionEntry giftOptionItem = new GiftOptionEntry();
        if (ReferenceCheckerHelper.isNotNull(giftOptionBO)) {
            giftOptionItem.giftWrapFlag = giftOptionBO.giftWrapFlag;
            giftOptionItem.name = giftOptionBO.name;
            giftOptionItem.description = giftOptionBO.description;
            giftOptionItem.giftWrapCost = giftOptionBO.giftWrapCost;
        }
        giftOptionItem.enabled = enabled;
        this.giftOptions.add(giftOptionItem);
        return this;
    }

    public GiftOptionsBuilder addToField() {
        // The to field starts hidden but is required. Its pattern allows only ASCII letters,
        // digits, whitespace and the listed symbols, so "Tom & Ann" passes while an accented
        // letter fails; at most 14 characters.
        this.toField = new GiftOptionField(ResourceIds.giftOptionToLabel, true);
        this.toField.searchIdentifier = "GIFT_OPTION_TO_FIELD_TYPE";
        this.toField.visible = false;
        this.toField.required = true;
        this.toField.validationRegex = "[a-zA-Z0-9\\s#\\$%&'\\(\\)\\*\\+\\-\\.\\/@\\[\\]\\{\\}_]*";
        this.toField.validateInput = true;
        this.toField.textColor = ColorIds.textColor;
        this.toField.maxLength = 14;
        extraModules.add(this.toField);
        return this;
    }

    public GiftOptionsBuilder addFromField() {
        // Same limits as the to field, and flagged as the last field of the group.
        this.fromField = new GiftOptionField(ResourceIds.giftOptionFromLabel, true);
        this.fromField.searchIdentifier = "GIFT_OPTION_FROM_FIELD_TYPE";
        this.fromField.visible = false;
        this.fromField.required = true;
        this.fromField.validationRegex = "[a-zA-Z0-9\\s#\\$%&'\\(\\)\\*\\+\\-\\.\\/@\\[\\]\\{\\}_]*";
        this.fromField.validateInput = true;
        this.fromField.textColor = ColorIds.textColor;
        this.fromField.maxLength = 14;
        this.fromField.isLastField = true;
        extraModules.add(this.fromField);
        return this;
    }

    public GiftOptionsBuilder addMessageField() {
        int defaultMessageMaxChar = 60;
        this.messageField = new GiftOptionField(ResourceIds.giftOptionMessageLabel, true);
        this.messageField.searchIdentifier = "GIFT_OPTION_MESSAGE_FIELD_TYPE";
        this.messageField.minLines = 2;
        this.messageField.visible = false;
        this.messageField.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        this.messageField.multiLine = true;
        this.messageField.required = true;
        this.messageField.validationRegex = "[a-zA-Z0-9\\s#\\$%&'\\(\\)\\*\\+\\-\\.\\/@\\[\\]\\{\\}_]*";
        this.messageField.validateInput = true;
        this.messageField.textColor = ColorIds.textColor;
        // The setting is read as a string and parsed with Integer.valueOf, so "120" gives 120 and
        // non-numeric text throws NumberFormatException; when the setting is absent, 60 applies.
        this.messageField.maxLength = ReferenceCheckerHelper.isNotNull(settings.getString("packslipMessageMaxCharacters")) ? Integer.valueOf(settings.getString("packslipMessageMaxCharacters")) : defaultMessageMaxChar;
        extraModules.add(messageField);
        return this;
    }

    public GiftOptionsBuilder addLabel() {
        // The label is a non-selectable entry, which is how buildFromModules tells it apart when
        // restoring giftOptionItem.
        giftOptionItem = new GiftOptionEntry();
        giftOptionItem.name = context.getString(ResourceIds.giftOptionsHeader);
        giftOptionItem.isLabel = true;
        giftOptionItem.selectable = false;
        giftOptions.add(giftOptionItem);
        return this;
    }

    public GiftOptionsBuilder addSubmitButton() {
        // Draws a fresh id and records it in moduleIds so the section can recognise the button.
        int submitId = idGenerator.nextId();
        this.moduleIds.add(submitId);
        this.submitButton = submitButtonProvider.get()
                .id(submitId)
                .fullWidth(true)
                .text(ResourceIds.giftOptionsSubmitText)
                .enabled(true)
                .build();
        return this;
    }

    public CheckoutState build() {
        // Order matters: gift entries come before the extra modules, and the submit button, when
        // present, is always last. A second build on one instance appends everything again.
        modules.addAll(giftOptions);
        modules.addAll(extraModules);
        if (ReferenceCheckerHelper.isNotNull(submitButton)) modules.add(submitButton);
        // Sets the validator map on the shared ModelValidator from every item merged here, so
        // validators cover the fields and the button.
        sectionRegistry.setValidatorMap(layoutProvider.resolveAll(modules));
        return new CheckoutState(modules, giftOptions, sectionRegistry, extraModules, giftOptionItem,
                toField, fromField, giftWrapCircle, messageField, this.moduleIds);
    }

    /**
     * Items with other moduleIds are dropped from the rebuilt list. Found parts are appended to
     * whatever this builder already holds, so the restore is meant for a fresh instance.
     */
    public CheckoutState buildFromModules(List<ProductDetailItem> items) {
        for (ProductDetailItem item : items) {
            switch (item.moduleId) {
                case "CHECKOUT_GIFT_OPTION_ITEM_MODULE_IDENTIFIER":
                    handleGiftOption(item);
                    break;
                case "CHECKOUT_GIFT_OPTION_COUNT_FIELD_MODULE_IDENTIFIER":
                    handleCountField(item);
                    break;
                case "CHECKOUT_GIFT_OPTION_CIRCLE_IMAGE_MODULE_IDENTIFIER":
                    handleCircleImage(item);
                    break;
                case "CHECKOUT_COMMON_SUBMIT_BUTTON_ITEM_MODULE_IDENTIFIER":
                    handleSubmitButton(item);
                    break;
            }
        }

        return build();
    }

    private void handleSubmitButton(ProductDetailItem item) {
        this.submitButton = (SubmitButtonItem) item;
        // Records the restored button's own id instead of drawing a new one.
        this.moduleIds.add(submitButton.buttonId);
    }

    private void handleCircleImage(ProductDetailItem item) {
        this.giftWrapCircle = (GiftCircleImage) item;
        extraModules.add(giftWrapCircle);
    }

    private void handleCountField(ProductDetailItem item) {
        GiftOptionField field = (GiftOptionField) item;
        // Fields are told apart only by the searchIdentifier set in the add methods; a field with
        // any other identifier is dropped.
        switch (field.searchIdentifier) {
            case "GIFT_OPTION_TO_FIELD_TYPE":
                toField = (GiftOptionField) item;
                extraModules.add(toField);
                break;
            case "GIFT_OPTION_FROM_FIELD_TYPE":
                fromField = (GiftOptionField) item;
                extraModules.add(fromField);
                break;
            case "GIFT_OPTION_MESSAGE_FIELD_TYPE":
                messageField = field;
                extraModules.add(messageField);
                break;
        }

    }

    private void handleGiftOption(ProductDetailItem item) {
        GiftOptionEntry option = (GiftOptionEntry) item;
        // A non-selectable entry is taken as the label; when several appear, the last one wins.
        // Every entry, label or not, is kept in giftOptions.
        if (!option.selectable) {
            giftOptionItem = option;
        }
        giftOptions.add(option);
    }
}
