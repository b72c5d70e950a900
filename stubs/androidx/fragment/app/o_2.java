// Stands in for androidx.fragment.app.FragmentManager under the renamed name androidx.fragment.app.o_2; it is one.
package androidx.fragment.app;

public abstract class o_2 extends FragmentManager {
}
