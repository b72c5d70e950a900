package images;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * The address of a product or swatch image, as Glide loads it.
 */
public class SwatchUrlModel extends GlideUrl {

    public SwatchUrlModel(String url) {
        super(url);
    }
}
