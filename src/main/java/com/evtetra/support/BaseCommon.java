package com.evtetra.support;

import com.evtetra.BuildConfig;
import com.evtetra.common.ServerSettings;

import java.util.Locale;

/**
 * The build's and the market's settings under GlobalCommon: where the app settings are, which
 * market the app shows, and whether the shop's eCommerce services are up.
 */
public class BaseCommon
{
	/** The legacy app settings (url-*, orderline, ...), read by HomePageJSON.downloadAppSettings. */
	public static String gAppSettings = ServerSettings.baseUrl() + "/appsettings";

	/** The legacy web services: products (the first %@ takes the product number, the next the refcode), sign-in, cart. */
	public static String gGetProductServiceURL = ServerSettings.baseUrl() + "/legacy/product?Product=%@%@";
	public static String gProductListServiceURL = ServerSettings.baseUrl() + "/legacy/productlist";
	public static String gDeliveryDateEstimateURL = ServerSettings.baseUrl() + "/legacy/deliveryestimate?GroupItem=%@&Product=%@&Personalized=%@&Item=%@&Zip=%@%@";
	private static final String SERVLETS = ServerSettings.baseUrl() + "/webapp/wcs/stores/servlet/";
	public static String gCustomerLogonURL = SERVLETS + "QVCLogonService";
	public static String gCustomerServiceLogonURL = SERVLETS + "CustomerServiceLogon";
	public static String gPelmeZaLogonServiceURL = SERVLETS + "PelmeZaLogonService";
	public static String gNickNameServiceURL = SERVLETS + "QVCNicknameService";
	public static String gGetCartService = SERVLETS + "QVCGetCartService";
	public static String gCartService = SERVLETS + "QVCCartService";
	public static String gCartUpdateSelectionService = SERVLETS + "QVCCartUpdateSelectionService";
	public static String gMoveAllSavedItemsURL = SERVLETS + "QVCMoveAllSavedItemsService";
	public static String gRemoveSavedItemServiceURL = SERVLETS + "QVCRemoveSavedItemService";
	public static String gRemoveSavedListServiceURL = SERVLETS + "QVCRemoveSavedListService";
	public static String gSubmitOrderServiceURL = SERVLETS + "QVCSubmitOrderService";
	public static String gGetOrderListURL = SERVLETS + "QVCOrderListService";

	/** The back end the build points at, shown in the More menu's title when set. */
	public static String gBackEndPointingTo = "";

	public static final boolean RELEASED_TO_MARKET = !BuildConfig.DEBUG;
	public static String builtByBuildOption = "";
	public static String BUILD_DESCRIPTION = "";

	/** "US" or "UK"; Settings/Market switches it. */
	public static String currentMarket = "US";
	public static Locale currencyLocale = Locale.US;
	public static String CURRENCY_SYMBOL = "$";

	/** False while the eCommerce services answer that they are down. */
	public static boolean bECommerceUp = true;

	/** Set when the app settings' countries-billto / countries-shipto name Canada. */
	public static boolean bBillToCanada = false;
	public static boolean bShipToCanada = false;

	/** The checkout, account and order services (legacy-orderflow) and the product services (legacy-product). */
	public static String gUpdatePersonalizationServiceURL = SERVLETS + "QVCUpdatePersonalizationService";
	public static String gShipToBillToService = SERVLETS + "QVCShipToBillToService";
	public static String gSetShipToAddressService = SERVLETS + "QVCSetShipToAddressService";
	public static String gAddShipToAddressServiceURL = SERVLETS + "QVCAddShipToAddressService";
	public static String gGetShipMethodService = SERVLETS + "QVCGetShipMethodService";
	public static String gSetShippingMethodService = SERVLETS + "QVCSetShippingMethodService";
	public static String gGetPaymentService = SERVLETS + "QVCGetPaymentService";
	public static String gSetPaymentService = SERVLETS + "QVCSetPaymentService";
	public static String gAddCreditCardService = SERVLETS + "QVCAddCreditCardService";
	public static String gAddGiftCardServiceURL = SERVLETS + "QVCAddGiftCardService";
	public static String gReviewOrderServiceURL = SERVLETS + "QVCReviewOrderService";
	public static String gOrderDetailsServiceURL = SERVLETS + "QVCOrderDetailsService";
	public static String gInitialOrderService = SERVLETS + "QVCInitialOrderService";
	public static String gPelmeZaServiceURL = SERVLETS + "QVCPelmeZaService";
	public static String gStreamlineCheckOutServiceURL = SERVLETS + "QVCStreamlineCheckOutService";
	public static String gCustomerURL = SERVLETS + "QVCCustomerService";
	public static String gCustomerAuthURL = SERVLETS + "QVCCustomerAuthService";
	public static String gSetupPasswordService = SERVLETS + "QVCSetupPasswordService";
	public static String gQvcForgotPasswordServiceUrl = SERVLETS + "QVCForgotPasswordService";
	public static String gForgotPinURL = SERVLETS + "QVCForgotPinService";
	public static String gLegacyCustomerURL = ServerSettings.baseUrl() + "/qwebservices/Customer.aspx";
	public static String gInitialSearchURL = ServerSettings.baseUrl() + "/legacy/search";
	public static String gPersonalizationGetTemplateListURL = ServerSettings.baseUrl() + "/personalization/supportedTemplates.json";
	public static String gPersonalizationServiceGetTemplateURL = ServerSettings.baseUrl() + "/personalization/template";

	/** The help pages of the checkout screens. */
	public static String HTML_HELP_EASY_PAY_DETAILS = ServerSettings.baseUrl() + "/pages/help/easypay";
	public static String HTML_HELP_GIFT_CARD_DETAILS = ServerSettings.baseUrl() + "/pages/help/giftcard";
	public static String HTML_HELP_SECURITY_CODE_DETAILS = ServerSettings.baseUrl() + "/pages/help/securitycode";
	public static String HTML_HELP_BILL_ME_LATER_TERMS = ServerSettings.baseUrl() + "/pages/help/billmelater";
	public static String HTML_HELP_SHIPPING_INFO_DETAILS = ServerSettings.baseUrl() + "/pages/help/shipping";

	/** The legacy order service's reply: its success code and the tags of its message parts. */
	public static final String SUCCESSFUL_ORDER_RESPONSE = "3003";
	public static final String MOBILE_MESSAGE_ORDER_RESPONSE_TAG = "mobilemessage";
	public static final String PAY_OPTION_ORDER_RESPONSE_TAG = "payoption";
	public static final String SHIP_OPTION_ORDER_RESPONSE_TAG = "shipoption";
	public static final String CREDIT_TERMS_ORDER_RESPONSE_TAG = "creditterms";

	/** The date format of review dates (MM/dd/yyyy in the US market). */
	public static String dateFormat = "MM/dd/yyyy";
}
