/*
 * Looks up the two legal text views under the given root once; a field is null if the root lacks
 * that id.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;

/**
 * The views of the order review's legal texts.
 */
public class LegalTextsBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public LegalTextsBinding(View root) {
        primaryText = root.findViewById(ViewIds.primary_legal_text);
        secondaryText = root.findViewById(ViewIds.secondary_legal_text);
    }
}
