package transitions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * Builds the transition a loaded list image comes in with: a cross-fade.
 */
public class ImageTransition {

    public DrawableTransitionOptions build() {
        return DrawableTransitionOptions.withCrossFade();
    }
}
