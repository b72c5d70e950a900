// Stands in for the renamed greenrobot EventBus that the product screen posts to (j01); hands on to j01.c_2.
package j01;

public class CoroutineDispatcher extends c_2 {
    public void postEvent(Object event) {
        m(event);
    }
}
