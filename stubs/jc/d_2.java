// Stands in for Glide's com.bumptech.glide.request.target.CustomViewTarget under the renamed name jc.d_2: a real
// CustomViewTarget that hands Glide's callbacks on to the renamed ones (k ready, l cleared, i failed; m the view).
package jc;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class d_2<T extends View, Z> extends CustomViewTarget<T, Z> {
    /** The view. */
    protected final T m;

    public d_2(T view) {
        super(view);
        this.m = view;
    }

    /** onResourceReady */
    public abstract void k(Z resource, kc.f_2<? super Z> transition);

    /** onResourceCleared */
    protected abstract void l(Drawable placeholder);

    /** onLoadFailed */
    public abstract void i(Drawable errorDrawable);

    @Override
    @SuppressWarnings("unchecked")
    public final void onResourceReady(Z resource, Transition<? super Z> transition) {
        k(resource, (kc.f_2<? super Z>) (kc.f_2<?>) kc.f_2.a((Transition<Object>) transition));
    }

    @Override
    protected final void onResourceCleared(Drawable placeholder) {
        l(placeholder);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        i(errorDrawable);
    }
}
