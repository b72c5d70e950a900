// Stands in for data binding's androidx.databinding.DataBinderMapper (the runtime is not served): maps a layout id
// to the binding that binds an inflated view of it. The app's own mapper is androidx.databinding.DataBinderMapperImpl.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
