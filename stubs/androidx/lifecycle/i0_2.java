// Stands in for androidx.lifecycle.ViewModelStoreOwner under the renamed name androidx.lifecycle.i0_2; it is one.
package androidx.lifecycle;

public interface i0_2 extends ViewModelStoreOwner {
}
