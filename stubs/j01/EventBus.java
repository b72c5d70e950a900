// Stands in for greenrobot EventBus under the renamed package j01; hands on to the app's one bus (j01.c_2).
package j01;

public class EventBus extends c_2 {
    public void register(Object subscriber) {
        r(subscriber);
    }

    public void unregister(Object subscriber) {
        w(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void post(Object event) {
        m(event);
    }
}
