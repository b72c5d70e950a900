package checkoutconfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the ids of a checkout session's form sections, each one once.
 */
public class SessionIdGenerator {
    private final AtomicInteger lastId = new AtomicInteger();

    public int next() {
        return lastId.incrementAndGet();
    }
}
