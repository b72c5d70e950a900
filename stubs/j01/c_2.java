// Stands in for greenrobot EventBus under the renamed name j01.c_2; hands on to the real
// org.greenrobot.eventbus.EventBus, taught by an index to find the renamed @m_2 / @Subscribe handlers.
package j01;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private static volatile EventBus shared;
    private static final c_2 DEFAULT = new c_2();

    final EventBus bus;

    /** A handle on the app's one bus, the default one. */
    public c_2() {
        this.bus = sharedBus();
    }

    /** getDefault */
    public static c_2 c() {
        return DEFAULT;
    }

    /** register */
    public void r(Object subscriber) {
        bus.register(subscriber);
    }

    /** unregister */
    public void w(Object subscriber) {
        bus.unregister(subscriber);
    }

    /** post */
    public void m(Object event) {
        bus.post(event);
    }

    static synchronized EventBus sharedBus() {
        if (shared == null) {
            try {
                shared = EventBus.builder().addIndex(new RenamedSubscriberIndex()).installDefaultEventBus();
            } catch (EventBusException alreadyInstalled) {
                shared = EventBus.getDefault();
            }
        }
        return shared;
    }

    /** Lists a class's public one-argument handlers marked with any of the bus's annotations. */
    static final class RenamedSubscriberIndex implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> infos = new ArrayList<>();
            boolean renamed = false;
            for (Method method : subscriberClass.getDeclaredMethods()) {
                int modifiers = method.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || method.isBridge()
                        || method.getParameterTypes().length != 1) {
                    continue;
                }
                Class<?> eventType = method.getParameterTypes()[0];
                ThreadMode threadMode;
                int priority = 0;
                boolean sticky = false;
                if (method.isAnnotationPresent(m_2.class)) {
                    threadMode = ThreadMode.POSTING;
                    renamed = true;
                } else if (method.isAnnotationPresent(Subscribe.class)) {
                    threadMode = method.getAnnotation(Subscribe.class).threadMode();
                    renamed = true;
                } else if (method.isAnnotationPresent(org.greenrobot.eventbus.Subscribe.class)) {
                    org.greenrobot.eventbus.Subscribe subscribe = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
                    threadMode = subscribe.threadMode();
                    priority = subscribe.priority();
                    sticky = subscribe.sticky();
                } else {
                    continue;
                }
                infos.add(new SubscriberMethodInfo(method.getName(), eventType, threadMode, priority, sticky));
            }
            if (!renamed) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, infos.toArray(new SubscriberMethodInfo[0]));
        }
    }
}
