package webcontroller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evtetra.Templates.TargetHandler;
import com.evtetra.web.URLTranslator;

import java.util.HashMap;

/**
 * Opens a deep link for the screen that received it, and follows that screen's start and stop. The
 * app's own links ("qvcapp:proddetail?ProductNbr=..." and the like) open their screen through
 * TargetHandler; wrapped browser links and web links open as a view intent.
 */
public class WebController {

    static final int REQUEST_OPEN_LINK = 2;

    private final Activity activity;
    private final Uri uri;
    private boolean released;

    WebController(Activity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    public void start() {
        if (released || uri == null) {
            return;
        }
        Intent intent = URLTranslator.intentForURL(uri.toString());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        if ("qvcapp".equalsIgnoreCase(intent.getScheme())) {
            new TargetHandler().followTargetInstructions(activity, instructions(intent.getData()));
        } else {
            activity.startActivityForResult(intent, REQUEST_OPEN_LINK);
        }
    }

    /** The link's action ("app:" + its host) and its query parameters, as TargetHandler reads them. */
    static HashMap<String, String> instructions(Uri link) {
        Uri hierarchical = Uri.parse("qvcapp://" + link.getEncodedSchemeSpecificPart().replaceFirst("^//", ""));
        HashMap<String, String> instructions = new HashMap<String, String>();
        instructions.put("Action", "app:" + hierarchical.getHost());
        for (String name : hierarchical.getQueryParameterNames()) {
            instructions.put(name, hierarchical.getQueryParameter(name));
        }
        return instructions;
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    public void release() {
        released = true;
    }

    public static class Factory {

        private final Activity activity;

        public Factory(Activity activity) {
            this.activity = activity;
        }

        public WebController create(Uri uri) {
            return new WebController(activity, uri);
        }
    }
}
