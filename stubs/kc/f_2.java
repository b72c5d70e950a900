// Stands in for Glide's com.bumptech.glide.request.transition.Transition under the renamed name kc.f_2; it is one.
package kc;

import com.bumptech.glide.request.transition.Transition;

public interface f_2<R> extends Transition<R> {

    /** Presents a real Transition under this name. */
    @SuppressWarnings("unchecked")
    static <R> f_2<R> a(Transition<R> transition) {
        if (transition == null || transition instanceof f_2) {
            return (f_2<R>) transition;
        }
        return transition::transition;
    }
}
