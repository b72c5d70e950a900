/*
 * Holds the app's configuration as plain mutable fields, each written by its own setter with no
 * check or conversion. Setters can be called in any order and more than once, and the last value
 * wins. A field that is never set keeps the Java default, which is null for text and 0 for
 * numbers.
 */
package app.ui.helpers;

/**
 * The app's configuration as the Application sets it up: country, API hosts and versions, formats
 * and field limits, handed whole to the app component.
 */
public class AppConfigBuilder {

    private String countryCode;
    /**
     * Two API versions are stored side by side, and nothing here chooses between them.
     */
    private String apiVersion;
    private String alternateApiVersion;
    /**
     * The plain and secure hosts are separate fields, so setting one leaves the other as it was,
     * or null if it was never set.
     */
    private String apiHost;
    private String secureApiHost;
    private String languageCode;
    private String localeCode;
    /**
     * Display formats are kept as raw pattern strings. None is parsed when it is set, so a
     * malformed pattern is not caught here.
     */
    private String uxDateTimeFormat;
    private String uxPhoneFormat;
    private String uxCurrencyFormat;
    /**
     * An int capacity with no bound enforced: it stays 0 if never set, and a negative value is
     * kept as given.
     */
    private int uxPriceCacheCapacity;
    private String uxCardDateFormat;
    /**
     * Server formats are stored apart from the ux ones, so one kind of value, such as a card date,
     * can carry one pattern for display and another for the server.
     */
    private String serverDateTimeFormat;
    private String serverCardDateFormat;
    private String serverNewDateFormat;
    /**
     * An int resource id. Its default of 0 is never assigned to a real Android resource.
     */
    private int configResource;
    private String currencyCode;
    private String environmentName;
    /**
     * The length limits are ints with no check that they are positive; each stays 0 until its
     * setter is called.
     */
    private int firstNameMaxLength;
    private int lastNameMaxLength;
    private int addressMaxLength;
    private int cityMaxLength;
    private int zipMaxLength;
    private int emailMaxLength;
    private int phoneMaxLength;
    private int middleInitialMaxLength;
    private String decimalNumberFormat;
    /**
     * The approved expressions are stored as strings, not compiled, so a malformed one is not
     * caught here.
     */
    private String approvedRegExp;
    private String approvedRegExpKeys;
    private String approvedRegExpEnter;
    private String uxMenuSalesType;
    private String uxMenuNonSalesType;
    private String approvedRegExpNotes;
    private String featureManagementEndpointPath;

    /**
     * Each setter overwrites its field outright, and a null argument sets a text field back to
     * null.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setAlternateApiVersion(String alternateApiVersion) {
        this.alternateApiVersion = alternateApiVersion;
    }

    public void setApiHost(String apiHost) {
        this.apiHost = apiHost;
    }

    public void setSecureApiHost(String secureApiHost) {
        this.secureApiHost = secureApiHost;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLocaleCode(String localeCode) {
        this.localeCode = localeCode;
    }

    public void setUxDateTimeFormat(String uxDateTimeFormat) {
        this.uxDateTimeFormat = uxDateTimeFormat;
    }

    public void setUxPhoneFormat(String uxPhoneFormat) {
        this.uxPhoneFormat = uxPhoneFormat;
    }

    public void setUxCurrencyFormat(String uxCurrencyFormat) {
        this.uxCurrencyFormat = uxCurrencyFormat;
    }

    public void setUxPriceCacheCapacity(int uxPriceCacheCapacity) {
        this.uxPriceCacheCapacity = uxPriceCacheCapacity;
    }

    public void setUxCardDateFormat(String uxCardDateFormat) {
        this.uxCardDateFormat = uxCardDateFormat;
    }

    public void setServerDateTimeFormat(String serverDateTimeFormat) {
        this.serverDateTimeFormat = serverDateTimeFormat;
    }

    public void setServerCardDateFormat(String serverCardDateFormat) {
        this.serverCardDateFormat = serverCardDateFormat;
    }

    public void setServerNewDateFormat(String serverNewDateFormat) {
        this.serverNewDateFormat = serverNewDateFormat;
    }

    public void setConfigResource(int configResource) {
        this.configResource = configResource;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setEnvironmentName(String environmentName) {
        this.environmentName = environmentName;
    }

    public void setFirstNameMaxLength(int firstNameMaxLength) {
        this.firstNameMaxLength = firstNameMaxLength;
    }

    public void setLastNameMaxLength(int lastNameMaxLength) {
        this.lastNameMaxLength = lastNameMaxLength;
    }

    public void setAddressMaxLength(int addressMaxLength) {
        this.addressMaxLength = addressMaxLength;
    }

    public void setCityMaxLength(int cityMaxLength) {
        this.cityMaxLength = cityMaxLength;
    }

    public void setZipMaxLength(int zipMaxLength) {
        this.zipMaxLength = zipMaxLength;
    }

    public void setEmailMaxLength(int emailMaxLength) {
        this.emailMaxLength = emailMaxLength;
    }

    public void setPhoneMaxLength(int phoneMaxLength) {
        this.phoneMaxLength = phoneMaxLength;
    }

    public void setMiddleInitialMaxLength(int middleInitialMaxLength) {
        this.middleInitialMaxLength = middleInitialMaxLength;
    }

    public void setDecimalNumberFormat(String decimalNumberFormat) {
        this.decimalNumberFormat = decimalNumberFormat;
    }

    public void setApprovedRegExp(String approvedRegExp) {
        this.approvedRegExp = approvedRegExp;
    }

    public void setApprovedRegExpKeys(String approvedRegExpKeys) {
        this.approvedRegExpKeys = approvedRegExpKeys;
    }

    public void setApprovedRegExpEnter(String approvedRegExpEnter) {
        this.approvedRegExpEnter = approvedRegExpEnter;
    }

    public void setUxMenuSalesType(String uxMenuSalesType) {
        this.uxMenuSalesType = uxMenuSalesType;
    }

    public void setUxMenuNonSalesType(String uxMenuNonSalesType) {
        this.uxMenuNonSalesType = uxMenuNonSalesType;
    }

    public void setApprovedRegExpNotes(String approvedRegExpNotes) {
        this.approvedRegExpNotes = approvedRegExpNotes;
    }

    public void setFeatureManagementEndpointPath(String featureManagementEndpointPath) {
        this.featureManagementEndpointPath = featureManagementEndpointPath;
    }
}
