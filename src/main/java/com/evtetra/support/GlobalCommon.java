package com.evtetra.support;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import com.evtetra.Channels.ChannelDataEntry;
import com.evtetra.ForceUpdate.ForceUpdateData;
import com.evtetra.More.MoreData;
import com.evtetra.RateOurApp.RateOurAppData;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared constants plus process-wide state. Most mutable statics here, such as iTopParent and
 * pDiag, are plain fields with no locking; only the order-message fields are guarded by
 * ORDER_MESSAGE_MUTEX.
 */
public class GlobalCommon extends BaseCommon
{

	/** Response code for success login or registration. */
	public final static String SUCCESSFUL_LOGIN = "5000";
	
    /**
     * ASCII letters plus space, hyphen, period and apostrophe; accented letters do not match. None
     * of these patterns are anchored. With String.matches the whole input must match, while
     * Matcher.find accepts any matching substring.
     */
    public final static String FIRST_NAME_PATTERN = "[-a-zA-Z .']+";
    public final static String LAST_NAME_PATTERN = "[-a-zA-Z .']+";
    /**
     * One to four digits, leading zeros allowed: "0" up to "9999".
     */
    public final static String NUMERIC_0_THRU_9999_PATTERN = "[0-9]{1,4}";
    /**
     * Exactly four digits, leading zeros allowed: "0000" up to "9999".
     */
    public final static String NUMERIC_0000_THRU_9999_PATTERN = "[0-9]{4}";
    /**
     * One to three digits, leading zeros allowed.
     */
    public final static String NUMERIC_0_THRU_999_PATTERN = "[0-9]{1,3}";
    public final static String PATTERN_FOR_VALIDATING_EXISTING_CUSTOMER_SIGN_IN = "[A-Z0-9a-z\\.\\_\\%\\+\\-]+\\@([A-Za-z0-9-]+\\.)+[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}";
    public final static String CUST_AUTH_EMAIL_ADDRESS_PATTERN = "[A-Z0-9a-z\\.\\_\\%\\+\\-]{2,}\\@([A-Za-z0-9\\-]+\\.)+[A-Za-z]{2,4}";
    public final static String CUSTOMER_NUMBER_PATTERN = "[0-9]{1,}";
    /**
     * Accepts "12345", "12345-6789" or "123456789". A space in place of the hyphen fails.
     */
    public final static String US_ZIPCODE_PATTERN = "\\d{5}-\\d{4}|\\d{5}|\\d{9}";
    /**
     * Upper-case only, with exactly one space: "K1A 0B1" passes, while "k1a 0b1" and "K1A0B1"
     * fail.
     */
    public final static String CANADIAN_ZIPCODE_PATTERN = "[A-Z]\\d[A-Z] \\d[A-Z]\\d";
    /**
     * Alternation binds loosest, so plain concatenation gives the union of all four forms without
     * extra grouping.
     */
    public final static String US_CANADIAN_ZIPCODE_PATTERN = US_ZIPCODE_PATTERN + "|" + CANADIAN_ZIPCODE_PATTERN;
    /*
	 * (416) 555-2468 416-555-2468 4165552468
	 */
    public final static String PHONE_NUMBER_PATTERN = "^\\(\\d{3}\\) ?\\d{3}( |-)?\\d{4}|^\\d{3}( |-)?\\d{3}( |-)?\\d{4}";
    
    public static final String COPYRIGHT_SYMBOL = "©";
    public static final String REGISTERED_TRADEMARK = "®";
    /**
     * HTML markup. It shows as literal tags unless the text goes through an HTML renderer.
     */
    public static final String ASTERISK_SUPERSCRIPT = "<b><sup>*</sup></b>";
    
    /** The Constant OUTPUT. */
    public static final String OUTPUT = "output";
    public final static int PERSONALIZATION_SUCCESS = 1;
    public final static int PERSONALIZATION_CANCEL = 0;
    
    public final static String IS_IOA_INTENT_FLAG = "IS_IOA_INTENT_FLAG";
    public final static String IS_IOA_GROUP_ITEM_INTENT_FLAG = "IS_IOA_GROUP_ITEM_INTENT_FLAG";
    
    /** The Constant QVC_CREDIT_CODE. */
    public static final String QVC_CREDIT_CODE = "CR";

    /** The Constant BTN01_PRESSED. */
    public static final String BTN01_PRESSED = "btn01_pressed";
    
    /** The Constant BTN02_PRESSED. */
    public static final String BTN02_PRESSED = "btn02_pressed";
    
    /** The Constant BTN03_PRESSED. */
    public static final String BTN03_PRESSED = "btn03_pressed";
    
    /** The Constant PANEL_HOMEPAGE. */
    public static final String PANEL_HOMEPAGE = "Panel_HomePage";
    
    /** The Constant TC_PPLHEADER. */
    public static final String TC_PPLHEADER = "PPLHEADER";

    /** The Constant TC_PRODUCTLIST. */
    public static final String TC_PRODUCTLIST = "PRODUCTLIST";

    /** The Constant TC_FEATURED. */
    public static final String TC_FEATURED = "FEATURED";

    /** The Constant TC_SLIDER. */
    public static final String TC_SLIDER = "SLIDER";

    /** The Constant TC_PROMOLIST. */
    public static final String TC_PROMOLIST = "PROMOLIST";

    /** The Constant TC_PROMO. */
    public static final String TC_PROMO = "PROMO";

    /** The Constant TC_SEARCH. */
    public static final String TC_SEARCH = "SEARCH";

    /** The Constant TC_PRODUCTSTRIP. */
    public static final String TC_PRODUCTSTRIP = "PRODUCTSTRIP";

    /** The Constant TC_BUTTON. */
    public static final String TC_BUTTON = "BUTTON";

    /** The Constant TC_BUTTONSTRIP. */
    public static final String TC_BUTTONSTRIP = "BUTTONSTRIP";

    /** The Constant TC_IMAGE. */
    public static final String TC_IMAGE = "IMAGE";

    /** The Constant TC_PROMOSTRIP. */
    public static final String TC_PROMOSTRIP = "PROMOSTRIP";

    /** The Constant TC_PRODUCT. */
    public static final String TC_PRODUCT = "PRODUCT";
    
    /** The Constant TC_TSV. */
    public static final String TC_TSV = "TSV";
    
    /** The Constant hmTemplateControls. */
    public static final HashMap<String,String> hmTemplateControls = new HashMap<String,String>()
	{
		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = 1L;

		{
	        // c=com.evtetra.Templates.TC_Image
	        put("IMAGE", "com.evtetra.Templates.TC_Image");
	        
	        // c=com.evtetra.Templates.TC_Search
	        put("SEARCH", "com.evtetra.Templates.TC_Search");
	
	        // c=com.evtetra.Templates.TC_Slider
	        put("SLIDER", "com.evtetra.Templates.TC_Slider");
	
			// c=com.evtetra.Templates.TC_PromoStrip
			put("PROMOSTRIP", "com.evtetra.Templates.TC_PromoStrip");
	
			// c=com.evtetra.Templates.TC_PromoList
			put("PROMOLIST", "com.evtetra.Templates.TC_PromoList");
	
			// c=com.evtetra.Templates.TC_Promo
			put("PROMO", "com.evtetra.Templates.TC_Promo");
	
			// c=com.evtetra.Templates.TC_ProductStrip
			put("PRODUCTSTRIP", "com.evtetra.Templates.TC_ProductStrip");
	
			// c=com.evtetra.Templates.TC_Product
			put("PRODUCT", "com.evtetra.Templates.TC_Product");
	
			// c=com.evtetra.Templates.TC_ButtonStrip
			put("BUTTONSTRIP", "com.evtetra.Templates.TC_ButtonStrip");
	
			// c=com.evtetra.Templates.TC_Button
			put("BUTTON", "com.evtetra.Templates.TC_Button");
	
			// c=com.evtetra.Templates.TC_PPLHeader
			put("PPLHEADER", "com.evtetra.Templates.TC_PPLHeader");
	
			// c=com.evtetra.Templates.TC_ProductList
			put("PRODUCTLIST", "com.evtetra.Templates.TC_ProductList");
	
			// c=com.evtetra.Templates.TC_Featured
			put("FEATURED", "com.evtetra.Templates.TC_Featured");
			
			// c=com.evtetra.Templates.TC_TSV
			put("TSV", "com.evtetra.Templates.TC_TSV");
		}
	};
	
    /** The Constant VERSION_CODE. */
    public static final String VERSION_CODE = "version code";
    
    /** The Constant APPSETTING_REF_KEY. */
    public static final String APPSETTING_REF_KEY = "ref";
    
    /** The Constant APPSETTING_SHIPPING_INFO_DETAILS_URL_KEY. */
    public static final String APPSETTING_SHIPPING_INFO_DETAILS_URL_KEY ="ShippingInformation";
    
    /** The Constant APPSETTING_SECURITY_CODE_DETAILS_URL_KEY. */
    public static final String APPSETTING_SECURITY_CODE_DETAILS_URL_KEY ="SecurityCodeHelp";
    
    /** The Constant APPSETTING_EASY_PAY_DETAILS_URL_KEY. */
    public static final String APPSETTING_EASY_PAY_DETAILS_URL_KEY ="EasyPayOffer";
    
    /** The Constant APPSETTING_BILL_ME_LATER__TERMS_URL_KEY. */
    public static final String APPSETTING_BILL_ME_LATER__TERMS_URL_KEY ="BillMeLaterTermsAndConditions";
    
    /** The Constant APPSETTING_GIFT_CARD_DETAILS_URL_KEY. */
    public static final String APPSETTING_GIFT_CARD_DETAILS_URL_KEY ="QVCGiftCardDetails";
    
    /** The Constant SIZE. */
    public static final String SIZE = "strSize";
    
    /** The Constant HEADLINE. */
    public static final String HEADLINE = "strHeadline";

    /** The Constant SWATCH. */
    public static final String SWATCH = "strSwatch";
    
    /** The Constant TERMS. */
    public static final String TERMS = "strTerms";

    /** The Constant TEXT_BOLD. */
    public static final int TEXT_BOLD = 1;
    
    public static final int SWATCHCOLORCODE = 0;
    public static final int SWATCHINDEX = 1;

    /** The Constant TEXT_ITALIC. */
    public static final int TEXT_ITALIC = 2;

    /** The Constant TEXT_UNDERLINED. */
    public static final int TEXT_UNDERLINED = 3;
    
    /** The Constant VISIBLE. */
    public static final int VISIBLE = 0;
    
    /** The Constant GONE. */
    public static final int GONE = 8;

	/** The Constant SELLINGPRICE. */
	public static final String SELLINGPRICE = "SELLINGPRICE";
	
	/** The Constant SPECIALPRICETEXT. */
	public static final String SPECIALPRICETEXT = "SPECIALPRICETEXT";
	
	/** The Constant TAXAMOUNT. */
	public static final String TAXAMOUNT = "TAXAMOUNT";
	
	/** The Constant SHIPPINGAMOUNT. */
	public static final String SHIPPINGAMOUNT = "SHIPPINGAMOUNT";
	
	/** The Constant ORDERTOTAL. */
	public static final String ORDERTOTAL = "ORDERTOTAL";
	
	/** The Constant ORDERNUMBER. */
	public static final String ORDERNUMBER = "ORDERNUMBER";
	
	/** The Constant PAYMENTMETHODDESC. */
	public static final String PAYMENTMETHODDESC = "PAYMENTMETHODDESC";
	
	/** The Constant CREDITTERMSDESC. */
	public static final String CREDITTERMSDESC = "CREDITTERMSDESC";
	
	/** The Constant PRODUCTSHORTDESC. */
	public static final String PRODUCTSHORTDESC = "PRODUCTSHORTDESC";

	/** The Constant ONAIR. */
	public static final String ONAIR = "ONAIR";

	/**
	 * Response codes are strings. Compare them with equals; they are never parsed as numbers here.
	 */
	public static final String ECOMM_RESPONSE_LOGON_SUCCESS_RESET_NEXT_LOGIN = "5707";
	public static final String ECOMM_RESPONSE_LOGON_FORCE_QUESTION_RESET = "5706";
	public static final String ECOMM_RESPONSE_LOGON_FORCE_PASSWORD_RESET = "5708";
	public static final String ECOMM_RESPONSE_LOGON_AUTHENTICATION_FAILURE = "5801";
	public static final String ECOMM_RESPONSE_INVALID_ANSWERS = "5015";
	public static final String ECOMM_RESPONSE_LOGON_GENERIC_ERROR = "5701";
	public static final String ECOMM_RESPONSE_LOGON_PASSWORD_AND_QUESTION_SETUP = "5709";
	public static final String ECOMM_RESPONSE_CONTACT_CS = "5703";
	public static final String ECOMM_RESPONSE_GENERIC_ERROR = "5001";
	public static final String ECOMM_RESPONSE_BLACKLISTED_EMAIL_ADDRESS = "5005";
	public static final String ECOMM_RESPONSE_BLACKLISTED_PASSWORD = "5002";
	public static final String ECCOM_RESPONSE_ACCOUNT_LOCK = "5075";
	
	public static final String ECOMM_FAILURE_ADD_CREDITCARD = "7101";
	public static final String ECOMM_FAILURE_ADD_CREDITCARD_ACCOUNT_SUSPENDED = "7103";
	public static final String ECOMM_CVV_DECLINED_MESSAGE = "7209";
	public static final String ECOMM_AUTHORIZATION_HAS_BEEN_DECLINED_MESSAGE = "7909";
	
	public static final int ECOMMERCE_PELMEZA_FROM_PRODUCT_DETAIL = 1;
	public static final int ECOMMERCE_PELMEZA_FROM_CART = 2;
	
	public static final String ECOMMERCE_PELMEZA_PRODUCT = "ECommercePelmezaProduct";
	public static final String ECOMMERCE_CHECKOUT_SIGNIN_FOR = "ECOMMERCE_CHECKOUT_SIGNIN_FOR";
	public static final String ECOMMERCE_FULL_CHECKOUT = "ECommerce_Full_CheckOut";
	
	/**
	 * Same "5000" as SUCCESSFUL_LOGIN and QWEBSERVICES_RESPONSE_SUCCESS, so the code alone does
	 * not tell which operation succeeded.
	 */
	public static final String NICKNAME_SUCCESSFULLY_CREATED = "5000";
	public static final String NICKNAME_ALREADY_IN_USE = "5953";

	public static final String PRODUCTDESC = "ProductDesc";

	public static final String hmkTARGETURL = "TargetURL";
	public static final String hmkACTION = "Action";
	public static final String hmkTARGETTYPE = "TargetType";
	public static final String hmkTARGETKEYNAME = "TargetKeyName";
	public static final String hmkTARGETKEYVALUE = "TargetKeyValue";
	
	public static final String TARGETURL = "TargetURL";
	/**
	 * "TargetKeyType" is a different key from hmkTARGETTYPE's "TargetType". The other three TARGET
	 * pairs share their text.
	 */
	public static final String TARGETKEYTYPE = "TargetKeyType";
	public static final String TARGETKEYNAME = "TargetKeyName";
	public static final String TARGETKEYVALUE = "TargetKeyValue";
	
	/** The Constant hmkCLASS. */
	public static final String hmkCLASS = "Class";
	
	/** The Constant hmkCONTROLTYPE. */
	public static final String hmkCONTROLTYPE = "ControlType";
	
	/** The Constant hmkDURATION. */
	public static final String hmkDURATION = "Duration";
	
	/** The Constant hmkID. */
	public static final String hmkID = "ID";

	/** The Constant hmkSPOTNUMBER. */
	public static final String hmkSPOTNUMBER = "SpotNumber";
	
	/** The Constant hmkHEADLINE. */
	public static final String hmkHEADLINE = "Headline";
	
	/** The Constant hmkPRODUCTNBR. */
	public static final String hmkPRODUCTNBR = "ProductNbr";
	
	/** The Constant hmkGROUPITEM. */
	public static final String hmkGROUPITEM = "GroupItem";

	/** The Constant hmkNEXT_N_ITEMS. */
	public static final String hmkNEXT_N_ITEMS = "NextNItems";
	
	/** The Constant appTEMPLATE. */
	public static final String appTEMPLATE = "app:template";
	
	/** The Constant appPRODUCTDETAIL. */
	public static final String appPRODUCTDETAIL = "app:proddetail";
	
	/** The Constant appPRODUCTLIST. */
	public static final String appPRODUCTLIST = "app:prodlist";
		
	/** The Constant hmkNORECORDSFOUND. */
	public static final String hmkNORECORDSFOUND = "NoRecordsFound";
	
	/** The i header id. */
	public static final int iHEADLINE = 1;
	
	/** The i spot number id. */
	public static final int iSPOTNUMBER = 2;
		
	/**
	 * The five i-ids run 0–4 with no duplicates; this one takes 0.
	 */
	public static final int iPRODUCTNUMBER = 0;

	/** The i promotion group item id. */
	public static final int iPROMOTIONGROUPITEM = 4;

	/** The i group item id. */
	public static final int iGROUPITEM = 3;
	
	/** The Constant SHOWTITLE. */
	public static final String SHOWTITLE = "Show Title";
	/** The Constant SHOWTIME. */
	public static final String SHOWTIME = "Show Time";
	
	/** The Constant CANNOTCREATEMEMBERSHIP. */
	public static final String CANNOTCREATEMEMBERSHIP = "Cannot Create Membership";

	/** The Constant CALLCUSTOMERSERVICE. */
	public static final String CALLCUSTOMERSERVICE = "Call Customer Service!";

	// STRINGS INDEPENDENT OF DEVICE SOFTWARE OR SERVER DATA
	/** The Constant DETAIL_ADD_EDIT_KEY. */
	public static final String DETAIL_ADD_EDIT_KEY = "DETAIL_ADD_EDIT_KEY";
	
	/** The Constant DETAIL_VIEW. */
	public static final String DETAIL_VIEW = "DETAIL_VIEW";
	
	/** The Constant DETAIL_ADD. */
	public static final String DETAIL_ADD = "DETAIL_ADD";
	
	/** The Constant DETAIL_EDIT. */
	public static final String DETAIL_EDIT = "DETAIL_EDIT";
	
	/** The Constant DETAIL_CART_LINE_NUMBER_KEY. */
	public static final String DETAIL_CART_LINE_NUMBER_KEY = "DETAIL_CART_LINE_NUMBER_KEY";
	
	/** The Constant OK. */
	public static final String OK = "OK";
	
	/** The Constant YES. */
	public static final String YES = "YES";
	
	/** The Constant NO. */
	public static final String NO = "NO";
	
	/** The Constant CLOSE. */
	public static final String CLOSE = "Close";
	
	/** The Constant VIEWITEMSBYSHOW. */
	public static final String VIEWITEMSBYSHOW = "View Items by Show";
	
	/** The Constant VIEWRECENTLYAIREDITEMS. */
	public static final String VIEWRECENTLYAIREDITEMS = "View Items Recently Aired";
	
	/** The Constant CANCEL. */
	public static final String CANCEL = "CANCEL";
	
	/** The Constant SEARCH. */
	public static final String SEARCH = "Search";
	
	/** The Constant NORESULTSFOUND. */
	public static final String NORESULTSFOUND = "No results found";

	/** The Constant NONETWORKCONNECTION. */
	public static final String NONETWORKCONNECTION = "No Network Connection";

	/** The Constant SORRYNONETWORKCONNECTIONATTHISTIME. */
	public static final String SORRYNONETWORKCONNECTIONATTHISTIME = "Sorry, there is no network connection at this time.";
	
	/** The Constant LOGINERROR. */
	public static final String LOGINERROR = "Login Error";
	
	/** The Constant ORDERPROCESSINGERROR. */
	public static final String ORDERPROCESSINGERROR = "Order Processing Error";
	
	/** The Constant ERRORHEADER. */
	public static final String ERRORHEADER = "Error Header";

	/** The Constant ERRORTITLE. */
	public static final String ERRORTITLE = "Error Title";

	/** The Constant ERRORRESPONSE. */
	public static final String ERRORRESPONSE = "Error Response";

	/** The Constant FEATUREDPRODUCTBUTTON. */
	public static final String FEATUREDPRODUCTBUTTON = "FeaturedProductButton";

	/** The Constant EMSNAME. */
	public static final String EMSNAME = "emsName";
	
	/** The Constant aryLA_ROW. */
	public static final String aryLA_ROW = "aryLA_Row";
	
	public static final String ARYORDERLISTORDER = "aryOrderListOrder";
	
	public static final String ARYORDERPRODUCT = "aryOrderProduct";
	
	public static final String ARYORDERCUSTOMERADDR = "aryOrderCustomerAddr";
	
	public static final String ARYPRODUCTLISTPRODUCT = "aryProductListProduct";

	/** The Constant PROD_NUM_ON_AIR. */
	public static final String PROD_NUM_ON_AIR = "ONAIR";

	/** The Constant QUANTITY. */
	public static final String QUANTITY = "QUANTITY";

	/** The Constant CUSTOMERID. */
	public static final String CUSTOMERID = "CustomerId";

	/** The Constant SESSIONID. */
	public static final String SESSIONID = "SessionID";

	/** The Constant AUTHENTICATION_TOKEN. */
	public static final String AUTHENTICATION_TOKEN = "authToken";

	/** The Constant EMAIL. */
	public static final String EMAIL = "Email";

	/** The Constant SOURCECODE. */
	public static final String SOURCECODE = "SOURCECODE";

	/** The Constant SOLDOUT. */
	public static final String SOLDOUT = "Sold Out";

	/** The Constant WAITLIST. */
	public static final String WAITLIST = "Waitlist";

	/** The Constant PIN. */
	public static final String PIN = "PIN";

	/** The Constant CART. */
	public static final String CART = "Cart";

	/** The Constant CATEGORIES. */
	public static final String CATEGORIES = "CATEGORIES";
	
	/** The Constant MOREINFOHTML. */
	public static final String MOREINFOHTML = "MoreInfoHTML";

	/** The Constant SEARCHQUERYSTRING. */
	public static final String SEARCHQUERYSTRING = "SearchQueryString";

	/** The Constant SELECTCOLOR. */
	public static final String SELECTCOLOR = "Select Color: ";
	
	/** The Constant SELECTSIZE. */
	public static final String SELECTSIZE = "Select Size: ";
	
	/** The Constant SELECTOPTION. */
	public static final String SELECTOPTION = "Select Option: ";
	
	/** The Constant PRESELECT_COLOR_SIZE. */
	public static final String PRESELECT_COLOR_SIZE = "PRESELECT_COLOR_SIZE";
		
	/** The Constant COLOR_CODE. */
	public static final String COLOR_CODE = "ColorCode";
	
	/** The Constant SIZE_CODE. */
	public static final String SIZE_CODE = "SizeCode";
	
	/** The Constant ADVANCED_ORDER. */
	public static final String ADVANCED_ORDER = "Advanced Order";
	
	/** The Constant PRODUCTBULLETEDTEXT. */
	public static final String PRODUCTBULLETEDTEXT = "ProductBulletedText";
	
	/** The Constant PRICE. */
	public static final String PRICE = "Price";
	
	/** The Constant QVCPRICE. */
	public static final String QVCPRICE = "QVCPrice";
	
	/** The Constant DISPLAYTEXT. */
	public static final String DISPLAYTEXT = "DisplayText";
	
	/** The Constant ACTION_SHOW. */
	public static final String ACTION_SHOW = "ShowNumber";
	
	/** The Constant GENERALTERMSOFUSE. */
	public static final String GENERALTERMSOFUSE = "GeneralTermsOfUse";
	
	/** The Constant PRIVACYSTATEMENT. */
	public static final String PRIVACYSTATEMENT = "PrivacyStatement";
	
	/** The Constant SAFEHARBORSTATEMENT. */
	public static final String SAFEHARBORSTATEMENT = "SafeHarborStatement";
	
	/** The Constant ORDERHELP. */
	public static final String ORDERHELP = "OrderHelp";
	
	/** The Constant ORDERDATE. */
	public static final String ORDERDATE = "OrderDate";
	
	/** The Constant ORDERCARDTYPE. */
	public static final String ORDERCARDTYPE = "Card Type";
	
	// Navigation Bar
	
	public static final int SIGNIN_ADVANCE_TO_SHIPTO = 1;

	public static final int SIGNIN_ADVANCE_TO_ORDERSTATUS = 2;
	
	public static final int SIGNIN_ADVANCE_TO_HOME = 3;

	public static final int SIGNIN_ADVANCE_TO_CART = 4;

	public static final int SIGNIN_ADVANCE_TO_PELMEZA = 5;

	public static final int SIGNIN_ADVANCE_TO_MORE = 6;

	public static final int SIGNIN_ADVANCE_TO_SHIPPING_METHODS = 7;
	
	/**
	 * Key under which one of the SIGNIN_ADVANCE_TO_ values (1–7) is passed.
	 */
	public static final String SIGNIN_ADVANCE_TO = "SignInAdvanceTo";
	
	/**
	 * Its values (ACTIVITY_SIGNIN 2, ECOMMERCE_CHECKOUT 3) overlap numerically with the advance-to
	 * values, so always read each under its own key.
	 */
	public static final String SIGNIN_LAUNCHED_BY = "SignInLaunchedBy";
	
	public static final int ACTIVITY_SIGNIN = 2;
	
	public static final int ECOMMERCE_CHECKOUT = 3;	
	
	public static final String SIGNIN_COREMETRICS_PAGE_TAG = "SigninCoremetricsPageTag";	
	
	public static final String EXISTING_ACCOUNT_COREMETRICS_PAGE_TAG = "ExistingAccountCoremetricsPageTag";
	
	/**
	 * Values run 1–16 with no gaps. iTopParent starts at 0, which matches none of them.
	 */
	public static final int NAV_TOPPARENT_HOME = 1;
	public static final int NAV_TOPPARENT_SEARCH = 2;
	public static final int NAV_TOPPARENT_FEATURED = 3;
	public static final int NAV_TOPPARENT_QVCTV = 4;
	public static final int NAV_TOPPARENT_MORE = 5;
	public static final int NAV_TOPPARENT_CATEGORIES = 6;
	public static final int NAV_TOPPARENT_BACK = 7;
	public static final int NAV_TOPPARENT_CYNEREN = 8;
	public static final int NAV_TOPPARENT_CART = 9;
	public static final int NAV_TOPPARENT_ADDRESSBOOK = 10;
	public static final int NAV_TOPPARENT_SHIPPINGMETHOD = 11;
	public static final int NAV_TOPPARENT_PAYMENTMETHOD = 12;
	public static final int NAV_TOPPARENT_ORDERCONFIRMATION = 13;
	public static final int NAV_TOPPARENT_REVIEWORDER = 14;
	public static final int NAV_TOPPARENT_ECOMMERCESIGNIN = 15;
	public static final int NAV_TOPPARENT_DETAIL = 16;
	
	/**
	 * The first six values equal the matching NAV_TOPPARENT_ constants (1–5 and 8). The rest start
	 * at 25, above the top-parent range of 1–16.
	 */
	public static final int NAV_RETURNTOHOME = 1;
	public static final int NAV_RETURNTOSEARCH = 2;
	public static final int NAV_RETURNTOFEATURED = 3;
	public static final int NAV_RETURNTOQVCTV = 4;
	public static final int NAV_RETURNTOMORE = 5;
	public static final int NAV_RETURNTOPROGRAMGUIDE = 8;
	
	public static final int NAV_RETURNTODETAIL = 25;
	public static final int NAV_RETURNTOPRODUCTLIST = 26;
	public static final int NAV_RETURNTOITEMSRECENTLYONAIR = 29;
	public static final int NAV_RETURNTOAUTODELIVERY = 30;
	public static final int NAV_RETURNTOORDERSTATUS = 31;
	public static final int NAV_RETURNTOORDERLIST = 32;
	public static final int NAV_RETURNTOBILLTOADDRESS = 33;
	public static final int NAV_RETURNTOYOURINFORMATION = 34;
	public static final int NAV_RETURNTOSETCVV = 35;
	public static final int NAV_RETURNTOORDERCHECKOUT = 36;
	public static final int NAV_RETURNTOLISTACTIVITY = 37;
	public static final int NAV_RETURNTOCATEGORIES = 38;
	public static final int NAV_RETURNTOTCACTIVITY = 39;
	public static final int NAV_RETURNTOWRITEREVIEW = 40;
	public static final int NAV_RETURNTOREVIEWTHANKYOU = 41;
	public static final int NAV_RETURNTOCART = 42;
	public static final int NAV_RETURNTOADDRESSBOOK = 43;
	public static final int NAV_RETURNTOSHIPPINGMETHOD = 44;
	public static final int NAV_RETURNTOPAYMENTMETHOD = 45;
	public static final int NAV_RETURNTOORDERCONFIRMATION = 46;
	public static final int NAV_RETURNTOREVIEWORDER = 47;
	public static final int NAV_RETURNTOECOMMERCESIGNIN = 48;
	/**
	 * Out of order, but these fill the 27–28 gap. Every return-to value is unique, and a new entry
	 * must keep it that way.
	 */
	public static final int NAV_RETURNTOWAITLIST = 27;
	public static final int NAV_RETURNTOSUBMITORDER = 28;

	// ECommerce Constants reelated gifts and all

	public static final String GIFT_OPTIONS_TAG = "GIFT_OPTIONS_TAG";
	
	public static final String GIFT_OPTIONS_GIFT_WRAP_OK = "GIFT_OPTIONS_GIFT_WRAP_OK";
	
	public static final String RELATED_ITEM_RELATIONSHIP_TYPE = "RELATED_ITEM_RELATIONSHIP_TYPE";
	
	public static final String SINGLE_ITEM_PELMEZA = "SINGLE_ITEM_PELMEZA";
	
	public static final String GROUP_ITEM_NBR = "GROUP_ITEM_NBR";
	
	public static final String ITEM_NBR = "ITEM_NBR";
	
	public static final String ORDER_LINE_ID = "ORDER_LINE_ID";
	
	public static String PERSONALIZATION_TEMPLATE_NAME = "PERSONALIZATION_TEMPLATE_NAME";
	
	public static String PERSONALIZATION_ORDER_ITEM_ID = "PERSONALIZATION_ORDER_ITEM_ID";
	
	public static String PERSONALIZATION_DATA = "PERSONALIZATION_DATA";
	
	/**
	 * Request codes occupy 1001–1005 and result codes 2001–2003. Keep both ranges clear of the
	 * checkout flow codes.
	 */
	public static final int SHOPPING_CART_REQUEST_CODE = 1001;
	
	public static final int SHOPPING_CART_REQUEST_GIFT_OPTIONS = 1002;
	
	public static final int SHOPPING_CART_REQUEST_PERSONALIZATION = 1003;
	
	public static final int SHOPPING_CART_REQUEST_GIFT_ADD_TO_SAVED_ITEMS = 1004;
	
	public static final int SHOPPING_CART_EDIT_REQUEST_CODE = 1005;
	
	public static final int SHOPPING_CART_RESPONSE_CANCEL = 2001;
	
	public static final int SHOPPING_CART_RESPONSE_BACK = 2002;
	
	public static final int SHOPPING_CART_RESPONSE_CONTINUE =2003;

	
	public static final String RELATED_ITEM_INDEX_NUMBER = "RELATED_ITEM_INDEX_NUMBER";
	
	public static final String RELATED_ITEM_REFERRING_PRODUCT = "RELATED_ITEM_REFERRING_PRODUCT";
	
	public static final String IS_PERSONALIZED = "IS_PERSONALIZED";
	//added constants related to this prefix value before response code description
	
	public static final String QWEBSERVICES_RESPONSE_ITEM_SOLD_OUT_RESPONSE_DESC = "_ERR_ORDER_OUTOFSTOCK.100";
	
	/**
	 * Differs from the sold-out text only in its final digit, so any match must include the whole
	 * suffix.
	 */
	public static final String QWEBSERVICES_RESPONSE_ITEM_PARTIAL_SOLD_OUT_RESPONSE_DESC = "_ERR_ORDER_OUTOFSTOCK.101";
	
	public static final String QWEBSERVICES_RESPONSE_EXCEEDS_CART_LIMIT = "_ERR_ORDER_CANNOT_ADD_TO_CART.103";
	
	//Response codes for QCOMMERCE WEB SERVICES
	
	/** Bad Authentication Code for QWEBSERVICES */
	public static final String QWEBSERVICES_RESPONSE_INVALID_EXPIRED_AUTHTOKEN = "9000";
	
	/**
	 * Built from the code above, so it matches only that exact tag, with no whitespace or
	 * attributes.
	 */
	public static final String QWEBSERVICES_RESPONSE_INVALID_EXPIRED_AUTHTOKEN_XML_FORMAT = 
    "<responsecode>" + QWEBSERVICES_RESPONSE_INVALID_EXPIRED_AUTHTOKEN + "</responsecode>";
	
	public static final String QWEBSERVICES_RESPONSE_FAILURE_SHIPPING_ADDRESS_STANDARDIZATION = "FAILURE_SHIPPING_ADDRESS_STANDARDIZATION";
	
	/** Successful Authentication Code for QWEBSERVICES */
	public static final String QWEBSERVICES_RESPONSE_SUCCESS = "5000";
	
	public static final String QWEBSERVICES_RESPONSE_EXISTING_EMAIL_ADDRESS = "5003";
	
	public static final String QWEBSERVICES_RESPONSE_INVALID_EMAIL_ADDRESS = "5004";
	
	/** Authentication Code for QWEBSERVICES guest checkout */	
	public static final String QWEBSERVICES_GUEST_AUTHTOKEN = "-1";

	/** Authentication Code for QVC Add Address Validation */	
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_FAILURE_ADD_ADDRESS_CODE = "5856";

	/** Authentication Code for QVC add Address Validation Missing Param */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_MISSING_PARAM_CODE = "5857";

	/** Authentication Code for QVC Add Address Success */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_SUCCESS_ADD_ADDRESS_CODE = "5855";
	
	/** Authentication Code for QVC AddAddressValidation Exact Match*/
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_EXACT_MATCH_CODE = "5858";
		
	/** Authentication Code for QVC AddAddressValidation City Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_CITY_FAILURE_CODE = "5859";

	/** Authentication Code for QVC AddAddressValidation Street Failure*/
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_STREET_FAILURE_CODE = "5860";

	/** Authentication Code for QVC AddAddressValidation House No Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_HOUSE_NO_FAILURE_CODE = "5861";
	
	/** Authentication Code for QVC AddAddressValidation Street Components Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_STREET_COMPONENTS_FAILURE_CODE = "5862";
	
	/** Authentication Code for QVC AddAddressValidation Ambiguous Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_AMBIGUOUS_FAILURE_CODE = "5863";

	/** Authentication Code for QVC AddAddressValidation Missing Apt/Unit Number Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_MISSING_APT_UNIT_FAILURE_CODE = "5864";

	/** Authentication Code for QVC AddAddressValidation House No DNE Failure */
	public static final String QWEBSERVICES_RESPONSE_ADDRESS_VALIDATION_HOUSE_NO_DNE_CODE = "5865";	

	/** Authentication Code for QVC Add Address Failure */
	public static final String QWEBSERVICES_RESPONSE_ADD_ADDRESS_FAIL = "7351";
	
	/** QWEBSERVICEs AutoDelivery response code (item) */
	public static final String QWEBSERVICES_RESPONSE_AUTODELIVERY_ITEM = "5158";
	
	/** QWEBSERVICEs Waitlist response code (item) */
	public static final String QWEBSERVICES_RESPONSE_WAITLISTED_ITEM = "5155";

	/** QWEBSERVICEs cart is Empty*/
	public static final String QWEBSERVICES_RESPONSE_CART_EMPTY = "5103";
	
	/** Response code for successful ship to and bill to address */	
	public static final String QWEBSERVICES_RESPONSE_SHIP_TO_BILL_TO_SUCCESS = "5751";

	/** Response code for ship to and bill to address */	
	public static final String QWEBSERVICES_RESPONSE_SHIP_TO_BILL_TO_STATE_ISSUE = "5752";
	
	/** Response code for PIN_ANSWER_DOES_NOT_MATCH*/	
	public static final String QWEBSERVICES_RESPONSE_FORGOT_PIN_INVALID_CRITERIA  = "8401";
	
	public static final String QWEBSERVICES_RESPONSE_ADD_TO_CART_FAILURE = "5151";
	
	
	public static final String QWEBSERVICES_RESPONSE_MOVE_ALL_SAVED_ITEMS_TO_CART_FAILURE = "8651";	
	
	public static final String QWEBSERVICES_RESPONSE_USER_NOT_LOGGED_IN = "7303";
	
	public static final String QWEBSERVICES_RESPONSE_CVV_NOT_VALIDATED = "7301";
	
	/**
	 * Text form that goes with the numeric code 7301 above.
	 */
	public static final String QWEBSERVICES_RESPONSE_CVV_NOT_VALIDATED_TEXT = "CVV_NOT_VALIDATED";
	
	public static final String QWEBSERVICES_RESPONSE_SSC_FAILURE_ADD_CUSTOMER = "5853";
	
	public static final String QWEBSERVICES_RESPONSE_SSC_SUCCESS_ADD_ADDRESS_BADCONNECTION = "5854";
	
	public static final String QWEBSERVICES_RESPONSE_SSC_FAILURE_STANDARDIZING_ADDRESS = "5851";
	
	public static final String QWEBSERVICES_RESPONSE_SSC_DUPLICATE_ACCOUNT_FOUND= "5852";
	
	public static final String QWEBSERVICES_RESPONSE_STREAMLINE_FAILURE_EZPAY_CHECK = "7253";
	
	
	public static final int PERSONALIZATION_ACTIVITY_UPDATE = 454;
	public static final int PERSONALIZATION_ACTIVITY_ADD_TO_CART = 455;
	public static final int PERSONALIZATION_ACTIVITY_PELMEZA = 456;
	
	// Order Review
	
	public static final String ESTIMATEDDELIVERYDATE = "ESTIMATEDDELIVERYDATE";	
	
	public static final String ORDER_REVIEW_EDIT_SHIPMETHODS = "EditShipMethod";
	
	public static final String ORDER_REVIEW_EDIT_PAYMENT = "EditPaymentTypeLevel";
	
	public static final String ORDER_REVIEW_EDIT_ORDER_LINE_ITEM_ID = "EditShiptMethod_OrderLineItemId";
	
	public static final String ORDER_REVIEW_EDIT_SHIPTOADDRESS = "EditShipToAddress";
	
	//Shopping Cart
	
	public static final String SHOPPING_CART = "Shopping_Cart";	
	
	//Featured / Homepage Promotion Group Item
	public static final String HOMEPAGEGROUPITEM = "HomePageGroupItem";	
	
	//Image Resolution And Converter Changes
	public static final String PRODUCT_NBR = "PRODUCT_NBR";
	public static final String PRODUCT_IMAGE = "PRODUCT_IMAGE";
	public static final String SINGLE_PAYMENT_TYPE = "Single Payment";
	public static final String EZ_PAY_FINANCE_TYPE = "Easy Pay Finance";
	
	/**
	 * Same text as hmkGROUPITEM. Changing only one of them makes the two stop matching.
	 */
	public static final String GROUPITEM = "GroupItem";
	
	public static final String BEGINSEARCH = "BeginSearch";
	
	// Product List Group Header
	public static final String PROMOTION = "Promotion";
	public static final String PRODUCTGROUP = "Product Group";
	public static final String IOAGROUP = "IOA Group";
	
	//Panel
	public static final String PROGRAM_DATE = "ProgramDate";
	public static final String PROGRAM_DATA = "ProgramData";
	public static final String SELECTED_DATE ="SelectedDate";
	public static final String SELECTED_VIEW_ID = "SelectedViewId";
	
	//Featured Product List Group Header
	public static final String ITEM_ON_AIR = "Item On Air";
	public static final String HELP = "Help";
	public static final String FEEDBACK ="Feedback";
	public static final String CONTACTQVC="ContactQVC";
	public static final String ORDERSTATUS="OrderStatus";
	
	
	//Search List Group Header
	public static final String SEARCHBYCATEGORY = "Search By Category";
	public static final String REFINEMENT = "Refinement";
	public static final String ITEMSRECENTLYONAIR = "ItemsRecentlyOnAir";
	public static final String SEED_LIST = "seedList";
	public static final String SEARCHTERM = "SearchTerm";
	/**
	 * Same text as TC_PRODUCTLIST. Changing only one of them makes the two stop matching.
	 */
	public static final String PRODUCTLIST = "PRODUCTLIST";
	
	// Navigate from ProductDetail List
	public static final String CONFIRMATION_ANSWER = "CONFIRMATION_ANSWER";
	
	//Coremetrics
	public static final String COREMETRICS_SEARCH_CATEGORY ="SEARCH CATEGORY";
	public static final String COREMETRICS_ITEM_ADDED_TO_CART = "ITEM ADDED TO CART";
	public static final String COREMETRICS_SHOPPING_CART = "SHOPPING CART";
	public static final String COREMETRICS_SIGN_IN_VERIFICATION = "SIGN IN: SPEED BUY VERIFICATION";
	public static final String COREMETRICS_SIGN_OUT_ACCOUNT = "SIGN OUT: CONFIRMATION";
	public static final String COREMETRICS_SIGN_IN_SPEED_BUY="SIGN IN: SPEED BUY";
	public static final String COREMETRICS_SIGN_IN_CHECKOUT ="SIGN IN: CHECKOUT";
	public static final String COREMETRICS_SIGN_IN_ACCOUNT = "SIGN IN: ACCOUNT";
	public static final String COREMETRICS_FORGOT_PIN = "FORGOT PIN";
	public static final String COREMETRICS_REVIEW_ORDER = "REVIEW ORDER";
	public static final String COREMETRICS_SHOPPING_CART_DRAWER = "SHOPPING CART DRAWER";	
	public static final String COREMETRICS_EDIT_CART = "SHOPPING CART EDIT CART";
	public static final String COREMETRICS_NEW_MEMBER_COMMON_PASSWORD = "NEW MEMBER SIGNUP: MY ACCOUNT: ERROR: COMMONLY USED PASSWORD";
	public static final String COREMETRICS_NEW_MEMBER_INVALID_EMAIL = "NEW MEMBER SIGNUP: MY ACCOUNT: INVALID EMAIL ADDRESS";
	public static final String COREMETRICS_NEW_MEMBER_EXISTING_ACCT = "NEW MEMBER SIGNUP: MY ACCOUNT: EXISTING ACCOUNT FOUND";
	public static final String COREMETRICS_ORDER_CONFIRMATION = "ORDER CONFIRMATION";
	public static final String COREMETRICS_RECEIPT = "RECEIPT";
	public static final String COREMETRICS_PAYMENT_METHOD = "PAYMENT METHOD";
	public static final String COREMETRICS_PAYMENT_METHOD_ERROR ="PAYMENT METHOD: ERROR";
	public static final String COREMETRICS_PAYMENT_METHOD_VALIDATE_CVV="PAYMENT METHOD: VALIDATE CVV";
	public static final String COREMETRICS_SHIPPING_METHOD = "SHIPPING METHOD";
	public static final String COREMETRICS_PAYMENT_METHOD_NEW_CCARD = "PAYMENT METHOD: NEW CREDIT CARD";
	public static final String COREMETRICS_PAYMENT_METHOD_EASY_PAY = "PAYMENT METHOD: EASY PAY";
	public static final String COREMETRICS_PAYMENT_METHOD_EASY_PAY_DETAILS = "PAYMENT METHOD: EASY PAY: DETAILS";
	public static final String COREMETRICS_PAYMENT_METHOD_QVC_GIFT_CARD = "PAYMENT METHOD: QVC GIFT CARD";
	public static final String COREMETRICS_PRODUCT_HELP="PRODUCT HELP";
	public static final String COREMETRICS_UNABLE_TO_SHIP = "UNABLE TO SHIP TO ADDRESS";
	public static final String COREMETRICS_ASIS_ACKNOWLEDGEMENT = "AS IS ACKNOWLEDGEMENT";
	public static final String COREMETRICS_SELECT_PHONE_CONTACT = "SELECT ADDRESS FROM CONTACTS";
	public static final String COREMETRICS_ADDRESS_ERROR = "ERROR: ADDRESS ERROR";
	/**
	 * Ends with ": " so that a specific error text can be appended.
	 */
	public static final String COREMETRICS_ADDRESS_ERROR_SPECIFIC = "ERROR: ADDRESS ERROR: ";
	public static final String COREMETRICS_ADDRESS_BOOK = "ADDRESS BOOK";	
	/**
	 * Unlike the other tags, these two already carry a pipe-separated prefix.
	 */
	public static final String COREMETRICS_CREATE_NEW_PASSWORD_ADD_ADDTL_SEC_QUES = "APP|ANDROID|QVC: ADD ADDITIONAL SECURITY QUESTION";
	public static final String COREMETRICS_CREATE_NEW_PASSWORD_CREATED_CONFIRMATION = "APP|ANDROID|QVC: PASSWORD CREATED CONFIRMATION";
	public static final String COREMETRICS_CART_UNAVAILABLE = "ERROR: CART UNAVAILABLE";	
	public static final String COREMETRICS_PERSONALIZED_MONOGRAM = "PERSONALIZED INFORMATION: MONOGRAM";
	public static final String COREMETRICS_PERSONALIZED_GIFTWRAP = "PERSONALIZED INFORMATION: GIFTWRAP OPTIONS";
	public static final String COREMETRICS_PERSONALIZED_TEXT = "PERSONALIZED INFORMATION: TEXT";	
	public static final String COREMETRICS_PERSONALIZED_AGE = "PERSONALIZED INFORMATION: AGE VERIFICATION";
	public static final String COREMETRICS_PERSONALIZED_DELIVERY ="PERSONALIZED INFORMATION: DELIVERY";
	public static final String COREMETRICS_PERSONALIZED_GIFT_CARD = "PERSONALIZED INFORMATION: GIFT CARD";
	public static final String COREMETRICS_SHOPPING_CART_CHECKOUT_TYPE = "SHOPPING CART CHECKOUT TYPE";
	public static final String COREMETRICS_CREATE_ADDRESS = "SHIP TO ADDRESS: CREATE ADDRESS";
	public static final String COREMETRICS_REVIEW_ADDRESS = "SHIP TO ADDRESS: REVIEW ADDRESS";
	public static final String COREMETRICS_SHIP_TO_ADDRESS_BOOK = "SHIP TO ADDRESS: ADDRESS BOOK";
	public static final String COREMETRICS_SHIP_TO_CURRENT_ADDRESS = "SHIP TO ADDRESS: CURRENT ADDRESS";
	public static final String COREMETRICS_EDIT_PRODUCT_PAGE = "EDIT PRODUCT PAGE";
	public static final String COREMETRICS_EDIT_PRODUCT_PAGE_SAVE = "EDIT PRODUCT PAGE: SAVE CHANGES";
	public static final String COREMETRICS_REVIEW_ORDER_CANCEL = "REVIEW ORDER: CANCEL";
	public static final String COREMETRICS_EXISTING_ACCOUNT = "EXISTING ACCOUNT FOUND";
	public static final String COREMETRICS_FORGOT_PIN_CONFIRMATION = "FORGOT PIN CONFIRMATION";
	public static final String COREMETRICS_SHIPPING_METHOD_SELECT = "SHIPPING METHOD: SELECT OPTION";
	public static final String COREMETRICS_SHIPPING_METHOD_WAITLIST = "SHIPPING METHOD: SELECT OPTION: WAITLIST";
	public static final String COREMETRICS_PAYMENT_METHOD_CHECK_ALERT = "PAYMENT METHOD: CHECK ORDER EASY PAY ALERT";
	
	public static final String ITEM_LEVEL_PAYMENT = "ItemLevelPayment";
	public static final String ORDER_LEVEL_PAYMENT = "OrderLevelPayment";
	
	public static final String PAYMENT_METHODS = "paymentMethods";
	public static final String GRACE_PERIOD = "gracePeriod";
	
	/**
	 * Exact two-letter codes, compared case-sensitively.
	 */
	public static final String PAYMENT_ORDER_CREDIT_CARD = "CC";
	public static final String PAYMENT_ORDER_QCARD = "QV";
	public static final String PAYMENT_ORDER_CHECK = "CK";
	public static final String PAYMENT_ORDER_BILL_ME_LATER = "BL";
	
	public static final String PRODUCT_DETAIL_INTERMEDIATE_PAGE = "PRODUCT_DETAIL_INTERMEDIATE_PAGE";
	// The device os version
	public static int DEVICE_OS_VERSION = 0;

	/** The Constant OS_CUPCAKE. */
	public static int OS_CUPCAKE = 3;

	/** The Constant OS_DONUT. */
	public static int OS_DONUT = 4;

	/** The Constant OS_ECLAIR. */
	public static int OS_ECLAIR = 7;

	/** The Constant OS_FROYO. */
	public static int OS_FROYO = 8;

	/** The Constant OS_GINGERBREAD_1. */
	public static int OS_GINGERBREAD_1 = 9;
	
	/** The Constant OS_GINGERBREAD_2. */
	public static int OS_GINGERBREAD_2 = 10;
	
	/** The Constant OS_HONEYCOMB_1. */
	public static int OS_HONEYCOMB_1 = 11;

	/** The Constant OS_HONEYCOMB_2. */
	public static int OS_HONEYCOMB_2 = 12;

	/** The Constant OS_HONEYCOMB_3. */
	public static int OS_HONEYCOMB_3 = 13;

	/**
	 * These values equal the platform API levels, so they compare directly with
	 * Build.VERSION.SDK_INT.
	 */
	public static int OS_ICE_CREAM_SANDWICH_1 = 14;
	
	public static int OS_ICE_CREAM_SANDWICH_2 = 15;

	public static int OS_JELLY_BEAN = 16;

	/** HTTP Response - Page not found */
	public static int HTTP_RESPONSE_NOT_FOUND = 404;

	/** HTTP Response - Server error */
	public static int HTTP_RESPONSE_SERVER_ERROR = 500;

	/** HTTP Response - Service unavailable error */
	public static int HTTP_RESPONSE_SERVICE_UNAVAILABLE = 503;
	
	/** HTTP Response - Gateway not available error */
	public static int HTTP_RESPONSE_GATEWAY_TIMEDOUT = 504;
	
	/** The i top parent. */
	// This is where the Activity's @onBackPressed(this.finish()) will go
	public static int iTopParent = 0;

	/** The i activity to return to. */
	// This is where a subactivity returns to. 1 if Home, 2 if Search, etc.
	public static int iActivityToReturnTo = 0;

	/** The b network error. */
	// Network Error
	public static boolean bNetworkError = false;

	/** The s network error text. */
	public static String sNetworkErrorText = "";
	
	/** The s server response. */
	// Server Error
	public static String sServerResponse = "";

	/** The s next_n_items. */
	public static String NEXT_N_ITEMS = "Next 25 Items";
	
	/**
	 * The default matches the 25 in the initial NEXT_N_ITEMS text; change both together.
	 */
	private static int iItemsPerPage = 25;

	
	/** The s view_more_items. */
	 public static String VIEW_MORE_ITEMS = "View more Items";

	public static boolean isDevicePhone=false;
	
	/**
	 * Interface fields are implicitly public, static and final even without the keywords.
	 */
	public interface SHARED_PREFERENCES
	{
		public static String CREDIT_CARD = "Credit Card";
		
		public static String CREDIT_CARD_TYPE = "Credit Card Type";
	}
	
	/**
	 * One-letter codes, compared exactly and case-sensitively.
	 */
	public interface AVAILABILITY_CODES
	{
		public static String IN_STOCK = "I";
		
		public static String WAITLIST = "W";
		
		public static String ADVANCED_ORDER = "A";
	}
	
	public static boolean isCurrentMarket(String marketToTest) {
		boolean result = false;

		if (marketToTest != null) {
			// An exact, case-sensitive match. A null argument is always false, even if the current
			// market is also null.
			result = marketToTest.equals(currentMarket);
		}
		return result;
	}

	public static void setCurrentMarket(String qvcMarket) 
	{
		// Does not refresh NEXT_N_ITEMS. Call setItemsPerPage again after changing the market to
		// update the label.
		currentMarket = qvcMarket;
	}

	/**
	 * @param itemsPerPage the itemsPerPage to set
	 */
	public static void setItemsPerPage(int itemsPerPage) 
	{
		try
		{
			// The count is stored first and for every market; only the label below depends on the
			// market.
			iItemsPerPage = itemsPerPage;
			// Markets other than UK and US keep whatever NEXT_N_ITEMS text was there before. UK
			// uses lower-case "items" and US uses "Items", so 40 gives "Next 40 items" or "Next 40
			// Items". The label is built only here, so setCurrentMarket must be called first to
			// get the right wording.
			if (isCurrentMarket("UK"))
			{
				GlobalCommon.NEXT_N_ITEMS = "Next " + itemsPerPage + " items";
			}
			else if (isCurrentMarket("US"))
			{
				GlobalCommon.NEXT_N_ITEMS = "Next " + itemsPerPage + " Items";
			}
		}
		catch (Exception e)
		{
		Log.e( GlobalCommon.class.getSimpleName(), e.toString() );		
		}
	}

	/**
	 * @param itemsPerPageAsString the itemsPerPage to set, as a String
	 */
	public static void setItemsPerPage(String itemsPerPageAsString) 
	{
		try
		{
			// Non-numeric text, surrounding spaces and null all throw NumberFormatException, which
			// leaves the current count and label unchanged. Zero and negative numbers are passed
			// on as they are.
			int itemsPerPage = Integer.parseInt(itemsPerPageAsString);
			setItemsPerPage(itemsPerPage);
		}
		catch (NumberFormatException nfe)
		{
			// ignore values that are not numbers
		}
	}
	
	/**
	 * @return the itemsPerPage
	 */
	public static int getItemsPerPage() 
	{
		return iItemsPerPage;
	}	
	
    /** The b product list involved. */
    // extra boolean for ProductList Template
	public static boolean bProductListInvolved = false;
	
	public static final String PPL = "PPL";
	
	/**
	 * Same text as TC_PPLHEADER. Changing only one of them makes the two stop matching.
	 */
	public static final String PPLHEADER = "PPLHEADER";
	
	public static final String AVAILIND = "availind";
	
	public static final String FEATURED_PRODUCT = "FeaturedProduct";
	
	/**
	 * Null until setMoreLinks is called; getMoreLinks returns it as it is.
	 */
	private static MoreData MORELINKS = null;
	
	public enum PRODUCT_INTERMEDIARY_ACCEPTANCE
	{
		NOTAPPLICABLE,
		WAITLIST,
		AUTODELIVERY
	}
	
	/**
	 * Each step carries a return code. These values (9001–9004) stay apart from
	 * FULL_CHECKOUT_FLOW's 6001–6004 and from the 1001–1005 and 2001–2003 cart codes, so a code
	 * alone tells which flow and step it came from. Keep new steps out of those ranges.
	 */
	public enum EXPRESS_CHECKOUT_FLOW
	{
		SHIP_TO_ADDRESS(9001),
		SHIPPING_METHOD(9002),
		EZ_PAY_OPTION(9003),
		PAYMENT_OPTION(9004);
		
		private int returnCode;
		
		private EXPRESS_CHECKOUT_FLOW(int rc) {
			returnCode = rc;
		}
		
		public int getReturnCode() {
			return returnCode;
		}
	}
	
	/**
	 * Same step order as EXPRESS_CHECKOUT_FLOW, but in the 6000 range.
	 */
	public enum FULL_CHECKOUT_FLOW
	{
		SHIP_TO_ADDRESS(6001),
		SHIPPING_METHOD(6002),
		EZ_PAY_OPTION(6003),
		PAYMENT_OPTION(6004);
		
		private int returnCode;
		
		private FULL_CHECKOUT_FLOW(int rc) {
			returnCode = rc;
		}
		
		public int getReturnCode() {
			return returnCode;
		}
	}
	
	public enum CHECK_OUT_FLOW_TYPE
	{
		SINGLE_ITEM_PELMEZA,
		MULTI_ITEM_PELMEZA,
		EXPRESS_BUY,
		FULL_CHECKOUT
	}
	
    /** The b second run. */
    // boolean for ability of templates to know if they are called for the
    // second time
    public static boolean bSecondRun = false;

    /** The p diag. */
    // ProgressDialog for the activities
    public static ProgressDialog pDiag = null;

    /** The b force refresh of page. */
    // Allow the Templates to force a refresh of the page
    public static boolean bForceRefreshOfPage = false;

    /** The str user prefs. */
    public static String strUserPrefs = "";

    /** The jary app settings. */
    // A copy of the app settings so we don't have to keep going to the
    // memory cache
    public static JSONArray jaryAppSettings = null;
    
    /**
     * Gets the more links.
     *
     * @return the more links
     */
    public static final MoreData getMoreLinks() { return MORELINKS; }
    
    /**
     * Resets the MoreLinks list.
     *
     * @param data the new moreLinks data
     */
    public static final void setMoreLinks(MoreData data) 
    {
    	// Replaces the reference only; the previous data is not merged in.
    	MORELINKS = data;
    }
    
    
    // ORDER MESSAGE SERVICE SUPPORT CLASS METHODS
    
    private static final Object ORDER_MESSAGE_MUTEX = new Object();
    
    /**
     * Null until initApplicationVersionName succeeds.
     */
    public static String APPLICATION_VERSION_NAME = null;
    
    /**
     * Boxed so that null can mean "not read yet". The user agent is not built while this is null.
     */
    private static Boolean DEVICE_SUPPORTS_TELEPHONY = null;
    
    private static DisplayMetrics DISPLAY_METRICS = null;
    
    /**
     * Passed to getDeviceCategory when the user agent is built.
     */
    public static final double ORDER_MESSAGE_DISPLAY_DIAGONAL_THRESHOLD_IN_INCHES = 5.0;
    
    private static String ORDER_MESSAGE_USER_AGENT = null;
    
    /**
     * Initialize the application version name
     */
    public static final void initApplicationVersionName(PackageManager packageManager, String packageName)
    {
    	synchronized (ORDER_MESSAGE_MUTEX)
    	{
    		// The lookup runs only while no version name is cached. After one success, later calls
    		// do nothing, even if they pass a different package name.
    		if (APPLICATION_VERSION_NAME == null)
	    	{
	    		try 
				{
					PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
					
					APPLICATION_VERSION_NAME = pi.versionName;
					
					// This is set only after the version name has been read, inside the same try.
					// A NameNotFoundException therefore leaves the telephony flag as it was, which
					// is null on a first attempt.
					DEVICE_SUPPORTS_TELEPHONY = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
				} 
	    		catch (PackageManager.NameNotFoundException nnfe) 
				{
					// Leaving the name null lets a later call retry the lookup.
					APPLICATION_VERSION_NAME = null;
					
					Log.e( GlobalCommon.class.getSimpleName(), nnfe.toString() );
				}
	    	}
    	}
    }
    
    /**
     * Initialize the display metrics
     */
    public static final void initDisplayMetrics(Display display)
    {
    	synchronized (ORDER_MESSAGE_MUTEX)
    	{
    		// Metrics are captured once, from the first display passed in, and never refreshed. A
    		// later rotation or a different display has no effect.
    		if (DISPLAY_METRICS == null)
	    	{
	    		DISPLAY_METRICS = new DisplayMetrics();
	    			
	    		// Fills the object created above in place.
	    		display.getMetrics(DISPLAY_METRICS);
	    	}
    	}
    }
    
    /**
     * Determines the device category from the display diagonal and telephony support.
     * 
     * @param deviceThreshold in inches
     * @return "tablet" above the threshold, otherwise "phone" or "other"
     */
    public static String getDeviceCategory(double deviceThreshold)
    {
    	// xdpi and ydpi are floats, so this is a floating-point division and is not truncated to
    	// whole inches.
    	double widthSquared = Math.pow(DISPLAY_METRICS.widthPixels / DISPLAY_METRICS.xdpi, 2.0);
    	
    	double heightSquared = Math.pow(DISPLAY_METRICS.heightPixels / DISPLAY_METRICS.ydpi, 2.0);
    	
    	double diagonalInches = Math.sqrt(widthSquared + heightSquared);
    	
    	String deviceCategory = null;
    	
    	// Only a diagonal strictly greater than the threshold counts as a tablet; exactly 5.0 does
    	// not. Example: 1080x1920 pixels at 440 dpi on both axes gives 2.45 and 4.36 inches, and
    	// sqrt(6.02 + 19.04) ≈ 5.007, so the result is "tablet".
    	if (deviceThreshold < diagonalInches)
    	{
    		deviceCategory = "tablet";
    	}
    	else
    	{
    		// Reached only for diagonals at or under the threshold. Here the telephony flag
    		// decides between "phone" and "other".
    		if (DEVICE_SUPPORTS_TELEPHONY)
    		{
    			deviceCategory = "phone";
    		}
    		else
    		{
    			deviceCategory = "other";
    		}
    	}
    	
    	return deviceCategory;
    }
    
    /**
     * Gets the user agent to be supplied to the order message service
     */
    public static final String getOrderMessageUserAgent()
    {
    	synchronized (ORDER_MESSAGE_MUTEX)
    	{
    		// The agent is built at most once per process. Once ORDER_MESSAGE_USER_AGENT is set,
    		// later calls return it unchanged, even if settings or metrics change afterwards.
    		if ("%1$s/%2$s/%3$s/%4$s/Android/%5$s/%6$s/%7$d/%8$d/%9$s/%10$s" != null
    				&& "".equals("%1$s/%2$s/%3$s/%4$s/Android/%5$s/%6$s/%7$d/%8$d/%9$s/%10$s") == false
    				&& ORDER_MESSAGE_USER_AGENT == null)
    		{
    			// The ref setting must be present and non-empty. Until it is, nothing is cached,
    			// so each call falls back to http.agent and tries to build the agent again.
    			String refCode = getAppSetting("ref");
    			// These inputs come from separate calls, so initApplicationVersionName and
    			// initDisplayMetrics must both have run and succeeded first. Both take
    			// ORDER_MESSAGE_MUTEX, so neither can be half done while these checks run.
    			if (refCode != null &&
    					"".equals(refCode) == false &&
    					DISPLAY_METRICS != null &&
    					APPLICATION_VERSION_NAME != null &&
    					DEVICE_SUPPORTS_TELEPHONY != null)
	    		{
	    			String deviceCategory = getDeviceCategory(ORDER_MESSAGE_DISPLAY_DIAGONAL_THRESHOLD_IN_INCHES);
	    			
	    			if (deviceCategory != null)
	    			{
	    				// Ten slash-separated fields in a fixed order: ref setting, app version,
	    				// model, device, the literal "Android", OS release, device category, width
	    				// and height in pixels as integers, telephony as "true" or "false", then
	    				// the system http.agent. The http.agent text usually holds slashes of its
	    				// own, so splitting the result on "/" does not always give exactly ten
	    				// parts.
	    				ORDER_MESSAGE_USER_AGENT = String.format("%1$s/%2$s/%3$s/%4$s/Android/%5$s/%6$s/%7$d/%8$d/%9$s/%10$s",
	    						getAppSetting("ref"),
	    						APPLICATION_VERSION_NAME, 
	    						Build.MODEL,
	    						Build.DEVICE,
	    						Build.VERSION.RELEASE,
	    						deviceCategory,
	    						DISPLAY_METRICS.widthPixels,
	    						DISPLAY_METRICS.heightPixels, 
	    						DEVICE_SUPPORTS_TELEPHONY.toString(),
	    						System.getProperty("http.agent"));
	    			}
	    		}
    		}
    	}
    	// When any input is still missing, the platform's default http.agent is returned. That
    	// fallback is never cached.
    	return (ORDER_MESSAGE_USER_AGENT == null) ? System.getProperty("http.agent") : ORDER_MESSAGE_USER_AGENT;
    }
	/** Looks up the value of an App setting, returns an empty string if it can't find it
	 * @param sAppSetting
	 * @return App setting
	 */
	public static String getAppSetting(String sAppSetting)
	{
		String strAppSetting = "";
		
		// An empty name, a null array or an empty array all return "" without scanning.
		if( (!sAppSetting.equals("")) && (jaryAppSettings != null) && (jaryAppSettings.length() > 0) )
		{
			for (int i = 0; i < jaryAppSettings.length(); i++)
			{
				try
				{
					// Null slots and entries without a "key" are skipped instead of failing the
					// lookup.
					if (!jaryAppSettings.isNull(i))
					{
						JSONObject jobjSetting = jaryAppSettings.getJSONObject(i);
						
						if (jobjSetting.has("key"))
						{
							// The first entry whose key matches wins; later duplicates are
							// ignored.
							if (jobjSetting.getString("key").equals(sAppSetting))
							{
								// If the matching entry has no "value", getString throws. The
								// exception is printed and the scan moves on, so a later entry
								// with the same key can still supply the result.
								strAppSetting = jobjSetting.getString("value");
								break;
							}
						}
					}
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return strAppSetting;
	}

	/**
	 * Sets an APP setting in the JSONArray in memory
	 *
	 * @param sAppSetting the setting TO set
	 * @param value the value TO set IT TO
	 */
	public static void setAppSetting(String sAppSetting, String value)
	{
		try
		{
			// With a null or empty array nothing is stored, not even as a new entry. A setting
			// takes effect only once the array holds at least one element.
			if ((!sAppSetting.equals("")) && (jaryAppSettings != null) && (jaryAppSettings.length() > 0))
			{
				for (int i = 0; i < jaryAppSettings.length(); i++)
				{
					try
					{
						if (!jaryAppSettings.isNull(i))
						{
							JSONObject jobjSetting = jaryAppSettings.getJSONObject(i);
							
							if (jobjSetting.has("key"))
							{
								if (jobjSetting.getString("key").equals(sAppSetting))
								{
									// Updates the first entry with a matching key in place.
									// Duplicates further along keep their old values.
									jobjSetting.put("value", value);
									jaryAppSettings.put(i, jobjSetting);
									return;
								}
							}
						}
					}
					catch (JSONException e)
					{
						e.printStackTrace();
						// A malformed entry ends the call here, so the setting is neither updated
						// nor appended.
						return;
					}
				}
				
				// Reached only when no entry had the key. The new pair is appended at the end.
				JSONObject jNew = new JSONObject();
				jNew.put("key", sAppSetting);
				jNew.put("value", value);
				jaryAppSettings.put(jNew);
			}
		}
		catch (JSONException e)
		{
			Log.e("GlobalCommon.setAppSetting", e.getMessage());
		}
	}
	
	/**
	 * Code to download the PDI Wrapper
	 */
	public static String PDI_HTML_WRAPPER = "";
	
	public static void downloadHTMLWrapper()
	{
		try
		{
			// The wrapper URL comes from the app settings, so this must run after jaryAppSettings
			// has been loaded.
			String wrapperUrl = getAppSetting("PDIncludeHtmlWrapper");

			// Assigned only after the download returns. If it throws, the previous wrapper text
			// stays in place.
			PDI_HTML_WRAPPER = UtilityQVC.downloadHtml(wrapperUrl);
		} 
		catch (Exception e)
		{
			Log.e(GlobalCommon.class.getSimpleName(), "== downloadHTMLWrapper == Error downloading HTML wrapper", e);
		}
	}

	public static ForceUpdateData forceUdateData = new ForceUpdateData();
	/**
	 * Set when the class loads, not at first use.
	 */
	public static Date lastUpdatedTime = new Date();
	
	// Video channels
	public static List<ChannelDataEntry> videoChannels = new ArrayList<>();
	public static String SELECTED_CHANNEL = "SELECTED_CHANNEL";
	public static String CHANNEL_CHANGED = "CHANNEL_CHANGED";
	
	// Last Web Service Name Value Pairs
	
	public static String strLastWebServiceRequestURL = "";
	
	/**
	 * Null until a request stores its pairs here.
	 */
	public static List<NameValuePair> listLastWebServiceNameValuePairs = null;
	
	// Network error file
	
	public static final String NETWORK_ERROR_FILE_NAME = "api_network_errors.json";

	// Rate Our App
	public static final String RATE_OUR_APP_PROMPT_DURATION = "Rate Our App Prompt Duration";
	public static final String RATE_OUR_APP_NO_THANKS = "Rate Our App No Thanks";
	public static final String RATE_OUR_APP_SHARED_PREF_KEY= "Rate Our App Preferences";
	public static RateOurAppData rateOurAppData = new RateOurAppData();
	
}
