package modifiers;

import ads.AdRequest;

/**
 * One step that rewrites an ad request before it is sent.
 */
public interface Modifier {
    AdRequest apply(AdRequest adRequest);
}
