/*
 * Holds a module list and a count with value equality. Two states are equal when the counts match
 * and the lists are equal through Guava's Objects.equal, which defers to the list's own equals.
 * hashCode combines the same two fields, keeping it consistent with equals.
 */
package app.checkout4;

import com.google.common.base.Objects;

import product.ProductDetailItem;

import java.util.List;

public class ModuleListState {

    private final List<ProductDetailItem> modules;
    private final int count;

    public ModuleListState(List<ProductDetailItem> modules, int count) {
        this.modules = modules;
        this.count = count;
    }

    public List<ProductDetailItem> getModules() {
        return modules;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ModuleListState that = (ModuleListState) o;
        return count == that.count &&
                Objects.equal(modules, that.modules);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(modules, count);
    }
}
