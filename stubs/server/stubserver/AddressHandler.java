/*
 * Part of the stand-in for the shop's web services (see StubServer): the signed-in customer's
 * address book and the cart's ship-to address and shipping methods, kept in memory. A customer's
 * book starts with their address in data.json (id 1, also the bill-to address).
 *
 *   /webapp/wcs/stores/servlet/QVCShipToBillToService    authToken, orderId
 *       {"message": {"header": {"orderId", "sessionid", "authToken"}, "body": {"responsecode", "ADDRESSBOOK":
 *        {"ADDRESSBOOKENTRYARRAY": {"ADDRESSBOOKENTRY": [{"ADDRESSID", "NICKNAME", "FIRSTNAME", "LASTNAME", "ADDRESS1",
 *        "ADDRESS2", "ADDRESS3", "CITY", "STATE", "ZIPCODE", "ZIPEXTENSION", "COUNTRY", "COUNTY", "PERMSHIPTOIND"}]}},
 *        "billto": {"billtofirstname", ..., "billToAddressId"}, "shipto": {"shiptofirstname", ..., "shipToAddressId"}}}}
 *   /webapp/wcs/stores/servlet/QVCAddShipToAddressService  authToken, nickName, firstName, lastName, address1,
 *       address2, city, state, zipCode, country   {"shipToAddressStandardization": {"body": {"responseCode",
 *       "responseCodeText", "responseCodeDescription", "standardizationReq": "N", "fromPage", "addressId",
 *       "erroneousFields": {"zip"|"city": "Y"}}}}   5000 added, 5760 a field is wrong (a US ZIP has five digits)
 *   /webapp/wcs/stores/servlet/QVCSetShipToAddressService  authToken, orderId, addressId (also QVCGetShipMethodService)
 *       {"ShippingMethodResponse": {"Header": {"OrderId", "SessionId", "Authtoken"}, "Body": {"ResponseCode",
 *        "ResponseCodeText", "ResponseCodeDescription", "downtime": false, "InStock"|"Waitlist": {"LineItem": [{"OrderItemId",
 *        "Item", "ShipFeeDesc", "ShippingMethods": {"default", "Method": [{"value", "MethodDesc", "EDD", "Price"}]}}]}}}}
 * A token that is not valid answers responsecode 9000.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Locale;

final class AddressHandler extends StubHandler {

    static final String INVALID_FIELD = "5760";

    AddressHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String service = request.exchange.getHttpContext().getPath();
        service = service.substring(service.lastIndexOf('/') + 1);
        JSONObject customer = data.customer(request.param("authToken"));
        if (customer == null) {
            return CustomerHandler.response("message",
                    CustomerHandler.message(CustomerHandler.INVALID_TOKEN, "INVALID_TOKEN", "Please sign in again."));
        }
        JSONArray book = book(customer);
        String orderId = request.param("orderId", "");
        JSONObject carts = data.root.optJSONObject("carts");
        JSONObject cart = carts != null && carts.has(orderId) ? carts.getJSONObject(orderId) : null;

        if (service.equals("QVCAddShipToAddressService")) {
            String zip = request.param("zipCode", "");
            boolean zipOk = "US".equalsIgnoreCase(request.param("country", "US")) ? zip.matches("\\d{5}") : !zip.trim().isEmpty();
            boolean cityOk = !request.param("city", "").trim().isEmpty();
            JSONObject body = new JSONObject().put("standardizationReq", "N").put("fromPage", request.param("fromPage", ""));
            if (!zipOk || !cityOk) {
                JSONObject wrong = new JSONObject();
                if (!zipOk) {
                    wrong.put("zip", "Y");
                }
                if (!cityOk) {
                    wrong.put("city", "Y");
                }
                return new JSONObject().put("shipToAddressStandardization", new JSONObject().put("body", body
                        .put("responseCode", INVALID_FIELD).put("responseCodeText", "INVALID_ADDRESS")
                        .put("responseCodeDescription", "Please check the address.").put("erroneousFields", wrong)));
            }
            int id = book.length() + 1;
            book.put(new JSONObject()
                    .put("ADDRESSID", String.valueOf(id))
                    .put("NICKNAME", request.param("nickName", "Address " + id))
                    .put("FIRSTNAME", request.param("firstName", "")).put("LASTNAME", request.param("lastName", ""))
                    .put("ADDRESS1", request.param("address1", "")).put("ADDRESS2", request.param("address2", "")).put("ADDRESS3", "")
                    .put("CITY", request.param("city", "")).put("STATE", request.param("state", ""))
                    .put("ZIPCODE", zip).put("ZIPEXTENSION", "").put("COUNTRY", request.param("country", "US"))
                    .put("COUNTY", "").put("PERMSHIPTOIND", "Y"));
            if (cart != null) {
                cart.put("shipTo", String.valueOf(id));
            }
            return new JSONObject().put("shipToAddressStandardization", new JSONObject().put("body", body
                    .put("responseCode", CustomerHandler.SUCCESS).put("responseCodeText", "SUCCESS")
                    .put("responseCodeDescription", "Address added.").put("addressId", String.valueOf(id))));
        }

        if (service.equals("QVCShipToBillToService")) {
            JSONObject billTo = book.getJSONObject(0);
            JSONObject shipTo = entry(book, cart == null ? "1" : cart.optString("shipTo", "1"));
            JSONObject body = new JSONObject()
                    .put("responsecode", CustomerHandler.SUCCESS)
                    .put("ADDRESSBOOK", new JSONObject().put("ADDRESSBOOKENTRYARRAY", new JSONObject().put("ADDRESSBOOKENTRY", book)))
                    .put("billto", flatten(billTo, "billto", "billToAddressId"))
                    .put("shipto", flatten(shipTo, "shipto", "shipToAddressId")
                            .put("shiptohomephone", customer.getJSONObject("Address").optString("HomePhone"))
                            .put("shiptoworkphone", "").put("shiptoprefix", customer.optString("Prefix")));
            JSONObject header = new JSONObject().put("orderId", orderId).put("sessionid", "").put("authToken", request.param("authToken"));
            return new JSONObject().put("message", new JSONObject().put("header", header).put("body", body));
        }

        // QVCSetShipToAddressService, QVCGetShipMethodService
        String code = CustomerHandler.SUCCESS;
        String addressId = request.param("addressId", cart == null ? "1" : cart.optString("shipTo", "1"));
        if (cart == null || entry(book, addressId) == null) {
            code = CartHandler.NOT_FOUND;
        } else {
            cart.put("shipTo", addressId);
        }
        JSONArray inStock = new JSONArray();
        JSONArray waitlist = new JSONArray();
        JSONArray lines = cart == null ? new JSONArray() : cart.getJSONArray("lines");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject product = data.find("products", "ProductNbr", line.getString("product"));
            JSONArray methods = ProductHandler.shippingMethods(product);
            JSONArray offered = new JSONArray();
            for (int m = 0; m < methods.length(); m++) {
                JSONObject method = methods.getJSONObject(m);
                offered.put(new JSONObject().put("value", method.getString("method")).put("MethodDesc", method.getString("desc"))
                        .put("EDD", method.getString("EDD")).put("Price", String.format(Locale.US, "%.2f", method.getDouble("price"))));
            }
            JSONObject item = new JSONObject()
                    .put("OrderItemId", line.getString("id"))
                    .put("Item", line.getString("product") + line.getString("color") + line.getString("size"))
                    .put("ShipFeeDesc", "Shipping & handling")
                    .put("ShippingMethods", new JSONObject().put("default", line.optString("shipMethod", "STD")).put("Method", offered));
            boolean available = CartHandler.stock(product, line.getString("color"), line.getString("size")) >= line.getInt("qty");
            (available ? inStock : waitlist).put(item);
        }
        JSONObject body = new JSONObject()
                .put("ResponseCode", code)
                .put("ResponseCodeText", code.equals(CustomerHandler.SUCCESS) ? "SUCCESS" : "NOT_FOUND")
                .put("ResponseCodeDescription", code.equals(CustomerHandler.SUCCESS) ? "" : "That order or address could not be found.")
                .put("downtime", false)
                .put("InStock", new JSONObject().put("LineItem", inStock))
                .put("Waitlist", new JSONObject().put("LineItem", waitlist));
        JSONObject header = new JSONObject().put("OrderId", orderId).put("SessionId", "").put("Authtoken", request.param("authToken"));
        return new JSONObject().put("ShippingMethodResponse", new JSONObject().put("Header", header).put("Body", body));
    }

    /** The customer's address book, made from their address on first use. */
    static JSONArray book(JSONObject customer) throws Exception {
        if (!customer.has("AddressBook")) {
            JSONObject address = customer.getJSONObject("Address");
            customer.put("AddressBook", new JSONArray().put(new JSONObject()
                    .put("ADDRESSID", "1").put("NICKNAME", "Home")
                    .put("FIRSTNAME", customer.getString("FirstName")).put("LASTNAME", customer.getString("LastName"))
                    .put("ADDRESS1", address.getString("AddressLine1")).put("ADDRESS2", address.optString("AddressLine2")).put("ADDRESS3", "")
                    .put("CITY", address.getString("City")).put("STATE", address.getString("State"))
                    .put("ZIPCODE", address.getString("ZipCode")).put("ZIPEXTENSION", "")
                    .put("COUNTRY", address.getString("CountryCode")).put("COUNTY", "").put("PERMSHIPTOIND", "Y")));
        }
        return customer.getJSONArray("AddressBook");
    }

    static JSONObject entry(JSONArray book, String id) throws Exception {
        for (int i = 0; i < book.length(); i++) {
            if (book.getJSONObject(i).getString("ADDRESSID").equals(id)) {
                return book.getJSONObject(i);
            }
        }
        return null;
    }

    /** An address-book entry under the bill-to or ship-to names ("billtofirstname", ...). */
    private static JSONObject flatten(JSONObject entry, String prefix, String idName) throws Exception {
        return new JSONObject()
                .put(prefix + "firstname", entry.getString("FIRSTNAME")).put(prefix + "lastname", entry.getString("LASTNAME"))
                .put(prefix + "addressline1", entry.getString("ADDRESS1")).put(prefix + "addressline2", entry.getString("ADDRESS2"))
                .put(prefix + "addressline3", entry.getString("ADDRESS3")).put(prefix + "cityname", entry.getString("CITY"))
                .put(prefix + "regioncode", entry.getString("STATE")).put(prefix + "postalcode", entry.getString("ZIPCODE"))
                .put(prefix + "countrycode", entry.getString("COUNTRY")).put("zipcodeextension", entry.getString("ZIPEXTENSION"))
                .put(idName, Integer.parseInt(entry.getString("ADDRESSID")));
    }
}
