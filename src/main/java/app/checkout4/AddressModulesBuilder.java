/*
 * Assembles the list of detail items for an address screen, in the order the add methods are
 * called. addShippingAddress builds a read-only shipping form from the page provider, copies a
 * ShippingAddressInput into its rows and appends the form's items. addFormModule appends a submit
 * form module whose id comes from the DataSource. Both methods mutate the shared modules list and
 * return this for chaining. build resolves validation data for the accumulated list and hands it
 * to the ModelValidator before wrapping the list in an AddressResult. buildWith does the same for
 * a list the caller supplies.
 */
package app.checkout4;

import com.evtetra.common.helpers.ReferenceCheckerHelper;

import java.util.ArrayList;
import java.util.List;

import address.ShippingAddressInput;
import app.data.DataSource;
import forms.FormModule;
import models.ShippingFormModel;
import product.ProductDetailItem;
import res.R;
import app.resolver.FlatModelDataResolver;
import text.TextResolver;
import utils.ZipCodeFormatter;

public class AddressModulesBuilder {

    /**
     * Starts empty in the constructor and only grows. build passes this list object itself to
     * AddressResult.
     */
    protected List<ProductDetailItem> modules;
    private final String separator = "-";
    private final javax.inject.Provider<OptionItemData> pageProvider;
    private final DataSource itemCounter;
    private final ModelValidator mapper;
    private final javax.inject.Provider<FormModule.Builder> modelProvider;
    private final FlatModelDataResolver responseMapper;
    private final ZipCodeFormatter converter;
    private final TextResolver textResolver;

    AddressModulesBuilder(
            DataSource itemCounter,
            javax.inject.Provider<OptionItemData> pageProvider,
            ModelValidator mapper,
            javax.inject.Provider<FormModule.Builder> modelProvider,
            FlatModelDataResolver responseMapper,
            ZipCodeFormatter converter,
            TextResolver textResolver) {
        this.itemCounter = itemCounter;
        this.pageProvider = pageProvider;
        this.mapper = mapper;
        this.modelProvider = modelProvider;
        this.responseMapper = responseMapper;
        this.modules = new ArrayList<>();
        this.converter = converter;
        this.textResolver = textResolver;
    }

    /**
     * Any of the five rows may be null, for example when the form was built without that section;
     * a null row is skipped and its input value is dropped. For each row that is present,
     * findField must return a field for the given key. The information argument must be non-null.
     */
    private void fillShippingFields(ShippingAddressInput information, SummaryModel summary) {
        ShippingFormModel title = summary.getNameRow();
        ShippingFormModel street = summary.getStreetRow();
        ShippingFormModel address2 = summary.getAddress2Row();
        ShippingFormModel zip = summary.getZipRow();
        ShippingFormModel city = summary.getCityRow();

        if (ReferenceCheckerHelper.isNotNull(title)) {
            title.findField("SHIPPING_TITLE").value = information.title;
            title.findField("SHIPPING_FIRSTNAME").value = information.firstName;
            title.findField("SHIPPING_LASTNAME").value = information.lastName;
        }

        if (ReferenceCheckerHelper.isNotNull(street)) {
            street.findField("SHIPPING_STREET_NAME").value = information.street;
        }

        if (ReferenceCheckerHelper.isNotNull(address2)) {
            address2.findField("SHIPPING_ADDRESS2").value = information.address2;
        }

        if (ReferenceCheckerHelper.isNotNull(zip)) {
            // The zip is stored in the converter's formatted form, not as the raw input.
            zip.findField("SHIPPING_ZIP").value = converter.format(information.zip);
        }

        if (ReferenceCheckerHelper.isNotNull(city)) {
            // The city row is marked required whenever it exists, regardless of how the form built
            // it.
            city.required = true;
            city.findField("SHIPPING_CITY").value = information.city;
        }
    }

    public AddressModulesBuilder addShippingAddress(ShippingAddressInput information) {
        // Each call asks the page provider for an OptionItemData and builds a form that is not
        // editable, with name, address and contact sections.
        SummaryModel summary = pageProvider.get()
                .newShippingForm()
                .withName()
                .withAddress()
                .editable(false)
                .withContact()
                .build();

        // Rows are filled before their items are added, so the list receives items that already
        // carry the input values.
        fillShippingFields(information, summary);

        modules.addAll(summary.getItems());
        return this;
    }

    public AddressModulesBuilder addFormModule() {
        // A new id is requested from the data source on every call, before the module is built.
        int itemId = itemCounter.nextId();
        FormModule module = modelProvider.get()
                .setId(itemId)
                .setTitle(R.string.address_submit_label)
                .setEnabled(true)
                .setHidePrices(true)
                .compact()
                .build();
        modules.add(module);
        return this;
    }

    public AddressResult build() {
        // The validator's map is replaced on each build. Whichever build or buildWith call runs
        // last decides the rules the validator holds.
        mapper.setValidatorMap(responseMapper.resolveAll(modules));
        return new AddressResult(modules);
    }

    public AddressResult buildWith(List<ProductDetailItem> modules) {
        // Works on the parameter list, which shadows the field. Modules added through this builder
        // are neither used nor changed here.
        mapper.setValidatorMap(responseMapper.resolveAll(modules));
        return new AddressResult(modules);
    }

}
