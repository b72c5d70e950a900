// Stands in for androidx.compose.material.icons.Icons under the renamed name j0.a_2: its icon-style
// objects b_2 (Icons.Filled) and c_2 (Icons.Outlined), each with its instance in field a.
package j0;

public final class a_2 {

    public static final class b_2 {
        public static final b_2 a = new b_2();
    }

    public static final class c_2 {
        public static final c_2 a = new c_2();
    }
}
