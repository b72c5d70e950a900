// Stands in for androidx.fragment.app.Fragment under the renamed name androidx.fragment.app.t_2; it is one.
package androidx.fragment.app;

public class t_2 extends Fragment {
}
