/*
 * Supplies an Intent from ActivityModule.provideIntent. The module is stored directly rather than
 * behind a Provider because provideIntent is called on that instance.
 */
package app.di.factories;

import android.content.Intent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntentProvider implements Factory<Intent> {
        private final ActivityModule module;

        private IntentProvider(ActivityModule module) {
            this.module = module;
        }

        public static IntentProvider create(ActivityModule module) {
            return new IntentProvider(module);
        }

        public static Intent provide(ActivityModule module) {
            // Asks the module again on each invocation and throws if it returns null.
            return Preconditions.checkNotNullFromProvides(module.provideIntent());
        }

        @Override
        public Intent get() {
            return provide(module);
        }
    }
