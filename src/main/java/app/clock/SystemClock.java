/*
 * Implements Clock with the device wall-clock time from System.currentTimeMillis().
 */
package app.clock;

public class SystemClock implements Clock {

    @Override
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
