package builders;

import forms.TitleProvider;

/**
 * The title text resolved for the screen, with the provider it came with.
 */
public class TitleTextImpl implements TitleText {

    private final TitleProvider provider;
    private final String title;

    public TitleTextImpl(TitleProvider provider, String title) {
        this.provider = provider;
        this.title = title;
    }
}
