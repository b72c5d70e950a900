/*
 * Delegates to Gson's Retrofit converters and wraps only the response side; request bodies are
 * written exactly as Gson's factory writes them.
 */
package core;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Reads and writes the web services' JSON with the app's Gson. An empty answer body reads as null
 * instead of failing.
 */
public class JsonConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;

    public JsonConverterFactory(Gson gson) {
        // Created once here and reused for every converter Retrofit asks for.
        this.gsonFactory = GsonConverterFactory.create(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<ResponseBody, ?> converter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
        // A contentLength() of 0 returns null without calling Gson. An unknown length of -1 still
        // goes to Gson, so a body without Content-Length is parsed normally.
        return body -> body.contentLength() == 0 ? null : converter.convert(body);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
