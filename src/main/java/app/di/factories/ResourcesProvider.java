/*
 * Supplies Android Resources from the held ActivityModule's provideResources, calling the module
 * on each get() and throwing if it returns null.
 */
package app.di.factories;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesProvider implements Factory<Resources> {
        /**
         * Stored directly rather than behind a Provider because provideResources is called on this
         * module instance.
         */
        private final ActivityModule module;

        private ResourcesProvider(ActivityModule module) {
            this.module = module;
        }

        public static ResourcesProvider create(ActivityModule module) {
            return new ResourcesProvider(module);
        }

        public static Resources provide(ActivityModule module) {
            return Preconditions.checkNotNullFromProvides(module.provideResources());
        }

        @Override
        public Resources get() {
            return provide(module);
        }
    }
