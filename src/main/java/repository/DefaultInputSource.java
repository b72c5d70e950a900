package repository;

import app.common.InputSource;

/**
 * The input source of checkout pages that ask for input id 1.
 */
public class DefaultInputSource implements InputSource {

    @Override
    public String getName() {
        return "inputSource";
    }
}
