/*
 * Supplies the converter that maps a Retrofit response body to a list of Program, built by
 * ProgramsModule from a ProgramsResponseMapper held directly rather than through a provider.
 */
package app.converters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.evtetra.common.utils.converters.Converter;
import com.evtetra.model.product.iroa.Program;

import java.util.List;

import okhttp3.ResponseBody;

import programsmapping.ProgramsResponseMapper;

import retrofit2.Response;

public final class ProgramsConverterFactory implements Factory<Converter<Response<ResponseBody>, List<Program>>> {

    private final ProgramsResponseMapper module;

    public ProgramsConverterFactory(ProgramsResponseMapper module) {
        this.module = module;
    }

    @Override
    public Converter<Response<ResponseBody>, List<Program>> get() {
        return provideProgramsConverter(module);
    }

    public static Converter<Response<ResponseBody>, List<Program>> provideProgramsConverter(ProgramsResponseMapper module) {
        // Fails with NullPointerException when the module returns null; the same mapper instance
        // is passed in on every call.
        return Preconditions.checkNotNull(ProgramsModule.provideProgramsConverter(module));
    }
}
