/*
 * Maps an input id to an InputSource. Only id 1 is supported, and it yields a DefaultInputSource
 * from the provider. Any other id logs a warning and returns null, which callers must handle.
 */
package app.checkout;

import javax.inject.Provider;

import app.common.InputSource;

import repository.DefaultInputSource;

import timber.log.Timber;

public class InputSourceResolver {
    private final Provider<DefaultInputSource> sourceProvider;

    public InputSourceResolver(Provider<DefaultInputSource> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public InputSource resolve(int inputId) {
        if (inputId != 1) {
            Timber.w("Unexpected input id: %s", inputId);
            return null;
        }

        return sourceProvider.get();
    }
}
