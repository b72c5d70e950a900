package ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * The view models of one screen, kept across configuration changes.
 */
public class ViewModelProvider {

    private final ViewModelStoreOwner owner;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.owner = owner;
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        return new androidx.lifecycle.ViewModelProvider(owner).get(modelClass);
    }
}
