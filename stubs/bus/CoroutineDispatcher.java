// Stands in for the renamed greenrobot EventBus that the checkout modules post to (bus); hands on to j01.c_2.
package bus;

public class CoroutineDispatcher extends j01.c_2 {
    public void post(Object event) {
        m(event);
    }
}
