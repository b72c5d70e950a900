// Stands in for androidx.appcompat.app.AppCompatActivity under the renamed name androidx.appcompat.app.d_2; it is one.
package androidx.appcompat.app;

public class d_2 extends AppCompatActivity {
}
