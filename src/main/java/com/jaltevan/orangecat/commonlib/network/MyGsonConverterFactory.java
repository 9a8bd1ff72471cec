/*
 * create builds the factory around one Gson, which both converters use. Retrofit asks
 * responseBodyConverter for each reply type and requestBodyConverter for each body, and the
 * annotations are ignored. A request body is written by the type's TypeAdapter as UTF-8 bytes. A
 * reply is read whole and checked for the HttpResult failure case; otherwise Gson parses it into
 * the requested type. The body is closed on every path, including when parsing throws.
 */
package com.jaltevan.orangecat.commonlib.network;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter of the RequestManager clients. Bodies go out as JSON. A reply read as HttpResult
 * whose code is not 1 (success) keeps only code, message and total: its source is not parsed,
 * since a failed reply may carry a source of another shape, and MySubscriber reports the message.
 */
public class MyGsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;

    public static MyGsonConverterFactory create() {
        return create(new Gson());
    }

    public static MyGsonConverterFactory create(Gson gson) {
        // Failing here stops a null Gson from surfacing later as a NullPointerException inside a
        // converter.
        if (gson == null) throw new NullPointerException("gson == null");
        return new MyGsonConverterFactory(gson);
    }

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No TypeAdapter is looked up here, because the response converter needs the Gson and the
        // Type itself to read HttpResult fields by hand.
        return new ResponseConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new RequestConverter<>(adapter);
    }

    static final class RequestConverter<T> implements Converter<T, RequestBody> {
        private final TypeAdapter<T> adapter;

        @SuppressWarnings("unchecked")
        RequestConverter(TypeAdapter<?> adapter) {
            this.adapter = (TypeAdapter<T>) adapter;
        }

        @Override
        public RequestBody convert(T value) {
            return RequestBody.create(MEDIA_TYPE, adapter.toJson(value).getBytes(UTF_8));
        }
    }

    static final class ResponseConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                // string() reads the whole body into memory, since the text is used twice: once
                // for the check and once for Gson.
                String json = value.string();
                // Only the raw class is compared, so HttpResult<A> and HttpResult<B> both take
                // this path, but a subclass of HttpResult does not.
                if (HttpResult.class == TypeToken.get(type).getRawType()) {
                    JsonElement element = JsonParser.parseString(json);
                    // A reply that is not a JSON object, such as an array or a bare value, skips
                    // the check and goes straight to Gson.
                    if (element.isJsonObject()) {
                        JsonObject object = element.getAsJsonObject();
                        JsonElement code = object.get("code");
                        // For example, {"code":1} parses normally, while {"code":0,"message":"x"}
                        // gives code 0, message "x" and total 0. A missing or non-primitive code
                        // gives -1, and a primitive code that is not a number makes getAsInt throw
                        // NumberFormatException.
                        if (code == null || !code.isJsonPrimitive() || code.getAsInt() != 1) {
                            HttpResult<Object> failed = new HttpResult<>();
                            failed.code = code != null && code.isJsonPrimitive() ? code.getAsInt() : -1;
                            JsonElement message = object.get("message");
                            failed.message = message != null && message.isJsonPrimitive() ? message.getAsString() : null;
                            JsonElement total = object.get("total");
                            // A missing total falls back to 0, while a missing message stays null.
                            failed.total = total != null && total.isJsonPrimitive() ? total.getAsInt() : 0;
                            @SuppressWarnings("unchecked")
                            T result = (T) failed;
                            return result;
                        }
                    }
                }
                return gson.fromJson(json, type);
            } finally {
                // Closing in finally releases the body whether the reply parsed, was cut short as
                // a failure, or threw.
                value.close();
            }
        }
    }
}
