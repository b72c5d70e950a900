// Stands in for data binding's androidx.databinding.DataBindingComponent (the data binding runtime is not served
// by the registry); the app's bindings carry it and pass it on.
package androidx.databinding;

public interface DataBindingComponent {
}
