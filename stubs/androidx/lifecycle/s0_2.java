// Stands in for androidx.lifecycle.ViewModel under the renamed name androidx.lifecycle.s0_2; it is one.
package androidx.lifecycle;

public abstract class s0_2 extends ViewModel {
}
