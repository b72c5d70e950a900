/*
 * Supplies ErrorMessageParser instances through one lazily created factory singleton; each get
 * returns a new parser.
 */
package app.checkout.cart;

import dagger.internal.Factory;

public final class ErrorMessageParserFactory implements Factory<ErrorMessageParser> {

    private static final class SingletonHolder {
        /**
         * The holder class delays creating the instance until getInstance first runs.
         */
        static final ErrorMessageParserFactory INSTANCE = new ErrorMessageParserFactory();
    }

    public static ErrorMessageParserFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static ErrorMessageParser newParser() {
        return new ErrorMessageParser();
    }

    @Override
    public ErrorMessageParser get() {
        return newParser();
    }
}
