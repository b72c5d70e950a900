// Stands in for Retrofit's RxJava 3 call adapter factory under the renamed name s01.h_2: hands on to
// retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory for the RxJava 3 Singles and Completables the API interfaces return.
package s01;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public final class h_2 extends CallAdapter.Factory {
    private final RxJava3CallAdapterFactory delegate = RxJava3CallAdapterFactory.create();

    private h_2() {
    }

    /** create */
    public static h_2 d() {
        return new h_2();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        Type rxType;
        if (raw == io.reactivex.rxjava3.core.Single.class) {
            if (!(returnType instanceof ParameterizedType)) {
                throw new IllegalStateException(raw.getName() + " return type must be parameterized");
            }
            rxType = new Parameterized(io.reactivex.rxjava3.core.Single.class,
                    getParameterUpperBound(0, (ParameterizedType) returnType));
        } else if (raw == io.reactivex.rxjava3.core.Completable.class) {
            rxType = io.reactivex.rxjava3.core.Completable.class;
        } else {
            return delegate.get(returnType, annotations, retrofit);
        }
        @SuppressWarnings("unchecked")
        CallAdapter<Object, Object> inner = (CallAdapter<Object, Object>) delegate.get(rxType, annotations, retrofit);
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return inner.responseType();
            }

            @Override
            public Object adapt(Call<Object> call) {
                return inner.adapt(call);
            }
        };
    }

    private static final class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] arguments;

        Parameterized(Class<?> raw, Type... arguments) {
            this.raw = raw;
            this.arguments = arguments;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return arguments.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ParameterizedType
                    && raw.equals(((ParameterizedType) other).getRawType())
                    && Arrays.equals(arguments, ((ParameterizedType) other).getActualTypeArguments())
                    && ((ParameterizedType) other).getOwnerType() == null;
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(arguments) ^ raw.hashCode();
        }
    }
}
