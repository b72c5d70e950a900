package checkoutconfig;

import android.content.res.Resources;

import app.res.ResourceIds;

/**
 * The limits of the checkout's address and contact fields: their lengths, the characters they
 * refuse and the help shown with the phone number.
 */
public class LabelProvider {
    private static final String REFUSED_CHARACTERS = "|`,^!~<>";

    private final Resources resources;

    public LabelProvider(Resources resources) {
        this.resources = resources;
    }

    public int maxLength() {
        return 35;
    }

    public int cityMaxLength() {
        return 30;
    }

    public int firstNameMaxLength() {
        return 20;
    }

    public int lastNameMaxLength() {
        return 25;
    }

    public int phoneMaxLength() {
        return 10;
    }

    public String textPattern() {
        return REFUSED_CHARACTERS;
    }

    public String address2Pattern() {
        return REFUSED_CHARACTERS;
    }

    public String cityPattern() {
        return REFUSED_CHARACTERS;
    }

    public String zipPattern() {
        return REFUSED_CHARACTERS;
    }

    public String phoneHelp() {
        return resources.getString(ResourceIds.phoneHelp);
    }
}
