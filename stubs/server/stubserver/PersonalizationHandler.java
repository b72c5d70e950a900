/*
 * Part of the stand-in for the shop's web services (see StubServer): item personalization, from
 * "personalizationTemplates" of data-legacy-product.json.
 *
 *   GET|POST /personalization/supportedTemplates.json   {"Templates": [{"Name", "isEnabled", "CoremetricsPageView"}]}
 *   GET /personalization/template?view=NAME&PersonalInfo=TEXT   an HTML form for an enabled template; sending it
 *       loads ?transaction=done&PersonalInfo=TEXT&PersonalDate=<today, MM/dd/yyyy>, cancelling loads ?cancel=true (what the app's
 *       web view watches for)
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class PersonalizationHandler extends StubHandler {

    PersonalizationHandler(StubData data) {
        super(data);
        ProductHandler.addProductData(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        JSONArray templates = data.array("personalizationTemplates");
        if (request.path.endsWith(".json")) {
            return new JSONObject().put("Templates", templates);
        }
        if (!request.path.equals("template")) {
            return null;
        }
        JSONObject template = data.find("personalizationTemplates", "Name", request.param("view", ""));
        if (template == null || !template.getBoolean("isEnabled")) {
            return null;
        }
        String info = request.param("PersonalInfo", "").replace("\"", "&quot;").replace("<", "&lt;");
        return "<html><head><title>" + template.getString("Name") + "</title></head><body>"
                + "<form action=\"template\" method=\"get\"><input type=\"hidden\" name=\"transaction\" value=\"done\">"
                + "<input type=\"text\" name=\"PersonalInfo\" value=\"" + info + "\"><input type=\"hidden\" name=\"PersonalDate\" value=\"" + new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US).format(new java.util.Date()) + "\">"
                + "<input type=\"submit\" value=\"Done\"></form><a href=\"template?cancel=true\">Cancel</a></body></html>";
    }
}
