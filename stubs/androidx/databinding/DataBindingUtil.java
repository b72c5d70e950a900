// Stands in for data binding's androidx.databinding.DataBindingUtil (the runtime is not served): keeps the default
// binding component and finds the binding for an inflated layout through the app's mapper,
// androidx.databinding.DataBinderMapperImpl, when the app has one.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private static DataBindingComponent defaultComponent;
    private static DataBinderMapper mapper;

    private DataBindingUtil() {
    }

    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static void setDefaultComponent(DataBindingComponent bindingComponent) {
        defaultComponent = bindingComponent;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        DataBinderMapper binderMapper = mapper();
        if (binderMapper == null) {
            throw new IllegalStateException("No data binder mapper (androidx.databinding.DataBinderMapperImpl) for layout " + layoutId);
        }
        return (T) binderMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    private static synchronized DataBinderMapper mapper() {
        if (mapper == null) {
            try {
                mapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return mapper;
    }
}
