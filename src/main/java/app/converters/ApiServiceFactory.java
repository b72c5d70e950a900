/*
 * Supplies a ProgramsService with no dependencies: each get() calls ProgramsModule's static
 * provider and throws NullPointerException if it returns null.
 */
package app.converters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import programsapi.ProgramsService;

public final class ApiServiceFactory implements Factory<ProgramsService> {
    @Override
    public ProgramsService get() {
        return provideApiService();
    }

    public static ProgramsService provideApiService() {
        return Preconditions.checkNotNull(ProgramsModule.provideProgramsService());
    }
}
