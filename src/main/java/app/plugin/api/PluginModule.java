/*
 * Module contract: lists the module classes it depends on and builds a T from a Context.
 */
package app.plugin.api;

import android.content.Context;

import java.util.List;

public interface PluginModule<T> {
    List<Class<? extends PluginModule<?>>> getDependencies();

    T provide(Context context);
}
