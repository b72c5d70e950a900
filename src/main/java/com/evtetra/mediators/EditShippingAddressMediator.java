/*
 * Drives the edit-shipping-address screen: it reads the chosen address from the screen arguments
 * on create, builds the form from it or from loaded items, and turns the view model's results into
 * form updates, dialogs, snackbars and stored state. Field edits and save clicks arrive through
 * event-bus subscriptions, and saves go to the view model, whose LiveData streams are observed
 * once the mediator is attached. The form in addressForm and the address in selectedAddress are
 * shared by nearly every handler, so onCreate must have filled selectedAddress before setupForm
 * runs on a phone layout. The screen ends through finishWithResult, which stores an AddressState
 * and then closes the controller.
 */
package com.evtetra.mediators;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import address.AddressState;
import address.ShippingAddress;

import api.CartItemRequest;
import api.CartItemResponse;

import checkout.OrderSummary;

import com.google.android.material.snackbar.Snackbar;

import com.evtetra.cms.BackPressHandler;
import com.evtetra.cms.Cms;
import com.evtetra.cms.CountryPicker;
import com.evtetra.cms.FormObserver;
import com.evtetra.cms.FormUpdater;

import com.evtetra.common.di.ScreenScope;
import com.evtetra.common.di.ViewLifecycleOwnerProvider;
import com.evtetra.common.helpers.ReferenceCheckerHelper;
import com.evtetra.common.interfaces.QvcViewModelProvider;
import com.evtetra.common.storages.Storage;
import com.evtetra.common.utils.Optional;
import com.evtetra.common.utils.converters.Converter;

import com.evtetra.views.common.customviews.FormViewBinder;

import dialogs.OptionAdapter;

import checkout.errors.ApiErrorWrapperException;
import checkout.errors.CartWrapperException;
import checkout.errors.CheckoutErrorWrapperException;
import checkout.errors.OrderErrorWrapperException;
import checkout.errors.OrderSubmitErrorWrapperException;
import checkout.errors.OrderSubmitWrapperException;
import checkout.errors.PaymentWrapperException;

import eventbus.CoroutineDispatcher;
import eventbus.Subscribe;

import app.checkout.OrderSource;

import fields.BillingFlagField;
import fields.DropdownField;
import fields.FormField;
import fields.ShippingFormModel;

import formevents.FieldEditEvent;
import formevents.FormSaveEvent;

import app.checkout4.AddressResult;
import app.checkout4.CheckoutHelper;
import app.checkout4.ModelValidator;

import app.checkout3.CheckoutConfig;
import handlers.ExceptionHandler;

import items.FormItem;

import java.util.List;

import logging.Logger;

import model.ProductDetailItem;

import postal.PostalAddressUpdate;

import app.res.ResourceIds;

import screen.Analytics;
import screen.CheckoutController;
import screen.OptionSelectorBindStrategy;
import screen.ScreenDependencies;

import sources.AddressSource;

import state.LoadingState;

import tracking.Tracker;

import util.AddressPart;

import viewmodels.AddressViewModel;
import viewmodels.SubmitResult;

@ScreenScope
public class EditShippingAddressMediator extends BaseMediator implements BackPressHandler {

    private final FormViewBinder viewFactory;
    private final Storage<AddressState> addressStorage;
    private final Converter<CartItemRequest, ShippingAddress> addressConverter;
    private final LoadingState serviceLocator;
    private final CheckoutController controller;
    private final OptionAdapter errorMapper;
    private final OptionSelectorBindStrategy messageDisplayer;
    private final Bundle arguments;
    private final ModelValidator validator;
    private final Analytics analytics;
    private final OrderSource formFactory;
    private final Context context;
    private final CheckoutHelper formMapper;
    private final Tracker tracker;
    /**
     * Form being edited; set by setupForm on a non-tablet layout and replaced by
     * onAddressesLoaded, then read by the edit, save, postal-update and result handlers.
     */
    AddressResult addressForm;
    /**
     * Address from the screen arguments, filled by onCreate; its country, state, postal value and
     * id seed and complete the form.
     */
    ShippingAddress selectedAddress;
    private final AddressViewModel viewModel;
    private final ViewLifecycleOwnerProvider lifecycleOwnerProvider;
    private final ExceptionHandler fieldErrorHandler;
    private final AddressSource addressSource;

    /**
     * Besides storing dependencies, this takes the AddressViewModel from the provider and
     * registers the field error handler with the checkout config, so both happen once per mediator
     * instance.
     */
    EditShippingAddressMediator(final ScreenDependencies screenDependencies, final CoroutineDispatcher eventBus, final OrderSummary checkoutModel, final Cms cms, final LifecycleOwner lifecycleOwner, final CheckoutController controller, final OrderSource formFactory, final Storage<AddressState> addressStorage, final Converter<CartItemRequest, ShippingAddress> addressConverter, final FormViewBinder viewFactory, final ModelValidator validator, final OptionSelectorBindStrategy messageDisplayer, final OptionAdapter errorMapper, final LoadingState serviceLocator, final Bundle arguments, final QvcViewModelProvider viewModelProvider, final ViewLifecycleOwnerProvider lifecycleOwnerProvider, final Analytics analytics, final ExceptionHandler fieldErrorHandler, final CheckoutConfig registrar, final CheckoutHelper formMapper, final AddressSource addressSource, final Context context, final Tracker tracker) {
        super(screenDependencies, eventBus, checkoutModel, cms, lifecycleOwner);
        this.controller = controller;
        this.formFactory = formFactory;
        this.addressStorage = addressStorage;
        this.addressConverter = addressConverter;
        this.viewFactory = viewFactory;
        this.validator = validator;
        this.messageDisplayer = messageDisplayer;
        this.errorMapper = errorMapper;
        this.serviceLocator = serviceLocator;
        this.arguments = arguments;
        this.viewModel = viewModelProvider.get(AddressViewModel.class);
        this.lifecycleOwnerProvider = lifecycleOwnerProvider;
        this.analytics = analytics;
        this.fieldErrorHandler = fieldErrorHandler;
        registrar.register(fieldErrorHandler);
        this.formMapper = formMapper;
        this.addressSource = addressSource;
        this.context = context;
        this.tracker = tracker;
    }

    @Override
    protected int getTitleResId() {
        return ResourceIds.edit_shipping_address_title;
    }

    private void resetCountryState(final DropdownField country) {
        // no entry matched the address: refresh the form with the placeholder label, then restore the regular label
        if (country.selectedIndex == -1) {
            country.labelResId = ResourceIds.postal_address_placeholder;
            syncBillingFlag();
            country.labelResId = ResourceIds.postal_address_label;
        }
    }

    /**
     * A null result is ignored. The confirmation and location-update cases mark the form submitted
     * and keep the screen open, while any other result closes it with no error.
     */
    private void handleShippingAddressResult(final CartItemResponse result) {
        if (ReferenceCheckerHelper.isNotNull(result)) {
            if (result.requiresConfirmation()) {
                addressForm.setSubmitted(true);
                navigator.show(errorMapper.createAddressDialog(result));
            } else if (result.requiresLocationUpdate()) {
                addressForm.setSubmitted(true);
                openCountryStateCityPicker();
                showSnackbar(ResourceIds.address_location_message);
            } else {
                finishWithResult(null);
            }
        }
    }

    /**
     * Branches the same way as handleShippingAddressResult, but needs both the response and its
     * address to be non-null, and on the plain path hands the converted address to
     * viewModel.confirmAddress instead of closing the screen.
     */
    private void handleAddressSaveResult(final CartItemResponse response) {
        if (ReferenceCheckerHelper.isNotNull(response) && ReferenceCheckerHelper.isNotNull(response.address)) {
            final ShippingAddress shippingAddress = addressConverter.convert(response.address);
            if (response.requiresConfirmation()) {
                addressForm.setSubmitted(true);
                navigator.show(errorMapper.createAddressDialog(response));
            } else if (response.requiresLocationUpdate()) {
                addressForm.setSubmitted(true);
                openCountryStateCityPicker();
                showSnackbar(ResourceIds.address_location_message);
            } else {
                viewModel.confirmAddress(shippingAddress);
            }
        }
    }

    /**
     * Errors from the view model are logged and tracked before handleNetworkError decides whether
     * to close the screen or show a dialog.
     */
    private void handleSaveError(final Throwable error) {
        Logger.error(error);
        analytics.trackError(error);
        handleNetworkError(error);
    }

    /**
     * Any submit result, whatever it holds, closes the screen with no error.
     */
    private void onSubmitCompleted(final SubmitResult submitResult) {
        finishWithResult(null);
    }

    /**
     * Copies the validator's overall result into the billing flag field and redraws just that
     * item, so the flag follows each edit.
     */
    private void syncBillingFlag() {
        final boolean isValid = validator.isValid();
        final BillingFlagField billingFlag = addressForm.getBillingFlag();
        billingFlag.formValid = isValid;
        formView.updateItem(billingFlag);
    }

    /**
     * The state is saved before the controller closes the screen; error is null on the success
     * paths and a localized message for the API and submit failures in handleNetworkError.
     */
    private void finishWithResult(final String error) {
        addressStorage.save(AddressState.create(true, error));
        controller.close();
    }

    /**
     * Looks up the country/state/city item by its key and scrolls the country picker to that
     * item's position in the form's item list.
     */
    private void openCountryStateCityPicker() {
        final ShippingFormModel countryStateCityItem = addressForm.getItem("SHIPPING_ADDRESS_COUNTRY_STATE_CITY_MODEL_TYPE");
        serviceLocator.get(CountryPicker.class).scrollToPosition(addressForm.getItems().indexOf(countryStateCityItem));
    }

    /**
     * Snackbars use LENGTH_INDEFINITE, so they stay until dismissed, as onEditField does after an
     * edit without error.
     */
    private void showSnackbar(final int msgResId) {
        messageDisplayer.showMessage(msgResId, Snackbar.LENGTH_INDEFINITE);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Observers below are bound to the owner from lifecycleOwnerProvider, so LiveData removes
        // them when that owner is destroyed.
        final LifecycleOwner lifecycleOwner = lifecycleOwnerProvider.get();
        tracker.trackScreen();
        // The address source is set and all observers are registered before load is called with
        // the selected address.
        viewModel.setAddressSource(addressSource);
        viewModel.getItems().observe(lifecycleOwner, this::showItems);
        viewModel.getSubmitResult().observe(lifecycleOwner, submitResult -> EditShippingAddressMediator.this.onSubmitCompleted(submitResult));
        viewModel.getAddressSaveResult().observe(lifecycleOwner, response -> EditShippingAddressMediator.this.handleAddressSaveResult(response));
        viewModel.getShippingAddressResult().observe(lifecycleOwner, response -> EditShippingAddressMediator.this.handleShippingAddressResult(response));
        viewModel.getErrors().observe(lifecycleOwner, error -> EditShippingAddressMediator.this.handleSaveError(error));
        viewModel.getPostalAddressUpdates().observe(lifecycleOwner, this::onPostalAddressChanged);
        viewModel.getFieldErrors().observe(lifecycleOwner, this::reportError);
        viewModel.load(selectedAddress);
    }

    /**
     * Checks run top to bottom and the first matching type wins. For example an
     * ApiErrorWrapperException closes the screen storing the address error text, the order,
     * payment, submit, cart and checkout wrappers each show a dialog and keep the screen open, and
     * any other error closes it with a null error.
     */
    protected void handleNetworkError(final Throwable error) {
        if (error instanceof ApiErrorWrapperException) {
            finishWithResult(context.getString(ResourceIds.address_error_message));
        } else if (error instanceof OrderSubmitErrorWrapperException) {
            finishWithResult(context.getString(ResourceIds.address_submit_error_message));
        } else if (error instanceof OrderErrorWrapperException) {
            navigator.show(errorMapper.createOrderErrorDialog());
        } else if (error instanceof PaymentWrapperException) {
            navigator.show(errorMapper.createPaymentErrorDialog());
        } else if (error instanceof OrderSubmitWrapperException) {
            navigator.show(errorMapper.createOrderSubmitErrorDialog());
        } else if (error instanceof CartWrapperException) {
            navigator.show(errorMapper.createCartErrorDialog());
        } else if (error instanceof CheckoutErrorWrapperException) {
            navigator.show(errorMapper.createCheckoutErrorDialog());
        } else {
            finishWithResult(null);
        }
    }

    /**
     * Field-level errors from the view model are applied to the form after mapping it with the
     * checkout helper.
     */
    protected void reportError(final Throwable error) {
        fieldErrorHandler.handleError(error, formMapper.mapForm(addressForm));
    }

    /**
     * Does nothing when the form has no POSTAL_ADDRESS field. A dropdown field gets the new titles
     * and entries and a reselected value; the parent item is then flagged updated and redrawn only
     * if the service locator returns a FormUpdater.
     */
    protected void onPostalAddressChanged(final PostalAddressUpdate update) {
        final Optional<FormField> postalField = addressForm.findField("POSTAL_ADDRESS");
        if (postalField.isPresent()) {
            final FormField field = postalField.get();
            if (field instanceof DropdownField) {
                DropdownField postalAddressDropdown = (DropdownField) field;
                postalAddressDropdown.titles = update.getTitles();
                postalAddressDropdown.entries = update.getEntries();
                bindSelectedCountry(postalAddressDropdown, selectedAddress, update);
            }

            final FormItem postalAddressParent = addressForm.getItem("POSTAL_ADDRESS_PARENT");
            postalAddressParent.updated = true;
            final FormUpdater formUpdater = serviceLocator.get(FormUpdater.class);
            if (ReferenceCheckerHelper.isNotNull(formUpdater)) {
                formUpdater.update(postalAddressParent);
            }
        }
    }

    /**
     * Selects the entry whose value text equals the address's postalValue. Example: entries [null,
     * US, CA] with postalValue CA give selectedIndex 2, because null entries still advance
     * position, selectedValue CA, and the entry's label when it has text; with no match the field
     * stays at -1 with an empty value and a null label.
     */
    protected void bindSelectedCountry(final DropdownField postalAddressDropdownField, final ShippingAddress shippingAddress, final PostalAddressUpdate update) {
        int position = 0;
        // The selection is cleared first so a choice from an earlier update does not survive a
        // list without a match.
        postalAddressDropdownField.selectedIndex = -1;
        postalAddressDropdownField.selectedValue = "";
        postalAddressDropdownField.selectedLabel = null;

        for (final AddressPart postalAddressPart : update.getEntries()) {
            if (ReferenceCheckerHelper.isNotNull(postalAddressPart)
                    && ReferenceCheckerHelper.hasText((CharSequence) postalAddressPart.value)
                    && ((CharSequence) postalAddressPart.value).toString().equals(shippingAddress.postalValue)) {
                postalAddressDropdownField.selectedIndex = position;
                postalAddressDropdownField.selectedValue = shippingAddress.postalValue;
                if(ReferenceCheckerHelper.hasText((CharSequence) postalAddressPart.label)) {
                    postalAddressDropdownField.selectedLabel = ((CharSequence) postalAddressPart.label).toString();
                }
                break;
            }
            position++;
        }

        // Runs for both outcomes but only changes anything when nothing was selected.
        resetCountryState(postalAddressDropdownField);
    }

    @Override
    public boolean onBackPressed() {
        // Only records the back press and returns false.
        tracker.trackAction("EDIT SHIPPING ADDRESS", "back press");
        return false;
    }

    @Override
    void setupForm(final boolean isTablet) {
        if (!isTablet) {
            addressForm = formFactory.getOrder(selectedAddress);
            formView.setItems(addressForm.getItems());
            addBinding(viewFactory.bindCountry(addressForm, selectedAddress.countryCode, formView));
            addBinding(viewFactory.bindState(addressForm, selectedAddress.stateCode, formView));
        }
        final FormObserver formObserver = serviceLocator.get(FormObserver.class);
        formObserver.register(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // Must run before setupForm on a phone layout, which reads selectedAddress.countryCode and
        // stateCode.
        selectedAddress = arguments.getParcelable("BUNDLE_SELECTED_SHIPPING_ADDRESS");
    }

    @Subscribe
    public void onEditField(final FieldEditEvent event) {
        // The edit goes to the field error handler first, then the billing flag is recomputed from
        // the validator.
        fieldErrorHandler.handleEdit(event, formMapper.mapForm(addressForm));
        syncBillingFlag();
        if (!event.hasError) {
            messageDisplayer.dismiss();
        }
    }

    @Subscribe
    public void onSaveClicked(final FormSaveEvent event) {
        // Only a valid form is saved, after stamping it with the selected address's id; otherwise
        // validate marks the errors, each item is redrawn to show them and an indefinite snackbar
        // is shown. The save action is tracked in both cases.
        if (validator.isValid()) {
            addressForm.setAddressId(selectedAddress.addressId);
            viewModel.save(addressForm);
        } else {
            validator.validate();
            for (final ProductDetailItem item : addressForm.getItems()) {
                formView.updateItem(item);
            }
            showSnackbar(ResourceIds.form_invalid_message);
        }
        tracker.trackAction("EDIT SHIPPING ADDRESS", "save");
    }

    @Override
    protected void onRestoreState(final Bundle savedState) {
        // When state is restored with the edit-address dialog tag, the stored response leads to a
        // scroll to the location picker plus that response's message.
        if ("EDIT_ADDRESS_DIALOG_ARGUMENT".equals(errorMapper.getDialogTag(savedState))) {
            final CartItemResponse shippingAddressResult = errorMapper.getResponse(savedState);
            openCountryStateCityPicker();
            showSnackbar(shippingAddressResult.messageResId);
        }
    }

    @Override
    public void onAddressesLoaded(final List<ProductDetailItem> items) {
        super.onAddressesLoaded(items);
        // After the base class handles the items, the form is rebuilt from them, replacing any
        // form built in setupForm.
        addressForm = formFactory.getOrdersFor(items);
    }

}
