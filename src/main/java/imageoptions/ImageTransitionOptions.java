package imageoptions;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options for the list images (placeholder and error drawables).
 */
public class ImageTransitionOptions extends RequestOptions {
}
