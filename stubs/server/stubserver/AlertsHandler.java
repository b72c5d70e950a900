/*
 * Part of the stand-in for the shop's web services (see StubServer): the alerts service that
 * registers a device for push messages and for show reminders, kept in memory per device token.
 *
 *   POST /qWebServices/alertsdev.aspx  action=registerPushNotification, devicetoken, deviceid, subscribedalerts,
 *                                      actiontype (addalert | removealert)
 *                                      action=registerShowReminders, devicetoken, shows, leadminutes
 *       {"response": {"responsecode": "5000", "action", "devicetoken", "subscribedalerts", "shows", "leadminutes"}}
 *       (the device's registration as stored); no device token or an unknown action: responsecode "5105"
 */
package stubserver;

import org.json.JSONObject;

final class AlertsHandler extends StubHandler {

    static final String BAD_REQUEST = "5105";

    AlertsHandler(StubData data) {
        super(data);
    }

    @Override
    Object answer(Request request) throws Exception {
        String action = request.param("action", "");
        String token = request.param("devicetoken", "");
        if (!data.root.has("devices")) {
            data.root.put("devices", new JSONObject());
        }
        JSONObject devices = data.root.getJSONObject("devices");
        if (token.isEmpty() || !action.equals("registerPushNotification") && !action.equals("registerShowReminders")) {
            return new JSONObject().put("response", new JSONObject().put("responsecode", BAD_REQUEST).put("action", action));
        }
        JSONObject device = devices.optJSONObject(token);
        if (device == null) {
            device = new JSONObject().put("subscribedalerts", "").put("shows", "").put("leadminutes", "15");
            devices.put(token, device);
        }
        if (action.equals("registerPushNotification")) {
            device.put("deviceid", request.param("deviceid", ""));
            device.put("subscribedalerts", "removealert".equals(request.param("actiontype", "")) ? "" : request.param("subscribedalerts", "all"));
        } else {
            device.put("shows", request.param("shows", ""));
            device.put("leadminutes", request.param("leadminutes", "15"));
        }
        return new JSONObject().put("response", new JSONObject(device.toString())
                .put("responsecode", CustomerHandler.SUCCESS).put("action", action).put("devicetoken", token));
    }
}
