// Stands in for the Android part of greenrobot EventBus (org.greenrobot:eventbus as an AAR, which the registry
// does not serve; its Java part, eventbus-java, is used): logs through android.util.Log and delivers
// ThreadMode.MAIN events on the main looper. eventbus-java finds this class by name.
package org.greenrobot.eventbus.android;

import android.os.Looper;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainLooperPoster;
import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.Poster;

import java.util.logging.Level;

public class AndroidComponentsImpl extends AndroidComponents {

    public AndroidComponentsImpl() {
        super(new AndroidLogger(), new MainThreadSupport() {
            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper() == Looper.myLooper();
            }

            @Override
            public Poster createPoster(EventBus eventBus) {
                return new MainLooperPoster(eventBus);
            }
        });
    }

    static final class AndroidLogger implements Logger {
        @Override
        public void log(Level level, String msg) {
            Log.println(priority(level), EventBus.TAG, msg);
        }

        @Override
        public void log(Level level, String msg, Throwable th) {
            Log.println(priority(level), EventBus.TAG, msg + "\n" + Log.getStackTraceString(th));
        }

        private static int priority(Level level) {
            int value = level.intValue();
            if (value < Level.INFO.intValue()) {
                return Log.DEBUG;
            } else if (value < Level.WARNING.intValue()) {
                return Log.INFO;
            } else if (value < Level.SEVERE.intValue()) {
                return Log.WARN;
            }
            return Log.ERROR;
        }
    }
}
