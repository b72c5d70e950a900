package app.gift;

import app.model.Model;

/**
 * The round picture of the gift wrap.
 */
public class GiftCircleImage extends Model {
    public final int icon;
    public boolean visible = true;

    public GiftCircleImage(int icon) {
        this.moduleId = "CHECKOUT_GIFT_OPTION_CIRCLE_IMAGE_MODULE_IDENTIFIER";
        this.icon = icon;
    }
}
