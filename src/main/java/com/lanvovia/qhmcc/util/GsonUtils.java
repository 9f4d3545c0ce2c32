/*
 * Supplies one lazily built, shared Gson that tolerates loose server JSON: empty or "null" strings
 * become zero for int, Double and Long values, and BaseResponse envelopes are unpacked by a custom
 * deserializer. Callers go through getInstance().getGson(); the holder and the Gson are each
 * created on first call and reused afterwards. The envelope deserializer copies retCode and
 * resMsg, then turns retObj into the response's generic argument type by passing it back through
 * the same Gson context, so nested numbers get the same zero defaults. The adapters are inner
 * classes, so they can only be created from a GsonUtils instance.
 */
package com.lanvovia.qhmcc.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.lanvovia.qhmcc.bean.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import timber.log.Timber;

public class GsonUtils {
    static GsonUtils instance;
    Gson gson;
    public static GsonUtils getInstance() {
        if (instance == null) {
            instance = new GsonUtils();
        }
        return instance;
    }

    public Gson getGson() {
        // The int adapter is keyed to the primitive class only, so boxed Integer fields keep
        // Gson's default parsing, while Double and Long cover only the boxed types. BaseResponse
        // is registered by its raw class, so parameterized forms such as BaseResponse<Foo> reach
        // the same deserializer.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(BaseResponse.class, new HttpResultGsonDeserializer())
                    .create();
        }
        return gson;
    }

    public class HttpResultGsonDeserializer implements
            JsonDeserializer {

        @Override
        public Object deserialize(JsonElement json,
                                  Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            return parseResponse(json,typeOfT,context);
        }

        /**
         * 方法描述：定制服务器返回数据格式解析，将数据解析成可用数据
         */
        public BaseResponse parseResponse(JsonElement json, Type typeOfT,
                                     JsonDeserializationContext context) throws JsonParseException {
            //获取最外层数据
            JsonObject jobject = json.getAsJsonObject();
            //获取内层需要解析的retObj
            JsonElement arrayRetObj = null;
            // retObj stays null when the key is absent, which makes the result an empty string
            // further down.
            if (jobject.has("retObj")) {
                arrayRetObj = jobject.get("retObj");
            }
            BaseResponse rsp = new BaseResponse();
            //处理response的外层数据
            rsp.setRetCode(jobject.has("retCode")?jobject.get("retCode").getAsInt():0);
            Timber.d("BaseResponse>>>>>>>:%s",jobject.toString());
            // Any failure reading resMsg, such as a missing key or a JSON null (both make
            // getAsString throw), falls back to an empty string, as does the literal text "null".
            try {
                if (jobject.get("resMsg").getAsString().equals(null)||jobject.get("resMsg").getAsString().equals("null")) {
                    rsp.setResMsg("");
                } else {
                    rsp.setResMsg(jobject.has("resMsg") ? jobject.get("resMsg").getAsString() : "");
                }
            } catch (Exception e) {
                rsp.setResMsg("");
            }
            //retObj缺失或类型不符时置为空字符串
            if (arrayRetObj == null || !arrayRetObj.isJsonObject()) {
                // An array or a number under retObj also takes this branch and yields an empty
                // string.
                rsp.setRetObj("");
            } else {
                //按泛型参数类型解析retObj
                if (typeOfT instanceof ParameterizedType)
                    rsp.setRetObj(context.deserialize(arrayRetObj, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]));
                else
                    rsp.setRetObj(arrayRetObj);
            }
            // retObj now holds a deserialized instance of the first type argument (for
            // BaseResponse<Foo>, a Foo), the raw JsonObject when the requested type is not
            // parameterized, or an empty string.
            return rsp;
        }
    }

    public class IntegerDefault0Adapter implements JsonDeserializer<Integer>,
            JsonSerializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                   JsonDeserializationContext context) throws JsonParseException {
            return deserializeInteger(json, typeOfT, context);
        }

        public Integer deserializeInteger(JsonElement json, Type typeOfT,
                                          JsonDeserializationContext context) throws JsonParseException {
            // Checking the string form first turns "" and "null" into 0 before any numeric parse.
            // Arrays and objects throw from getAsString; that is ignored, and they go on to
            // getAsInt.
            try {
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }
            try {
                // "12" gives 12. Non-numeric text such as "abc" raises NumberFormatException,
                // which is rewrapped as JsonSyntaxException so Gson reports an ordinary parse
                // error.
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc, JsonSerializationContext context) {
            // Writing is unchanged; the zero default applies only when reading.
            return new JsonPrimitive(src);
        }
    }

    public class DoubleDefault0Adapter implements JsonDeserializer<Double>,
            JsonSerializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT,
                                  JsonDeserializationContext context) throws JsonParseException {
            return deserializeDouble(json, typeOfT, context);
        }

        public Double deserializeDouble(JsonElement json, Type typeOfT,
                                        JsonDeserializationContext context) throws JsonParseException {

            try {
                // Same rule as the int adapter: "" or "null" give 0.0.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0.0;
                }
            } catch (Exception ignore) {
            }
            try {
                // "3.5" gives 3.5, and text that is not a number becomes a JsonSyntaxException.
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    public class LongDefault0Adapter implements JsonDeserializer<Long>,
            JsonSerializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) throws JsonParseException {
            return deserializeLong(json, typeOfT, context);
        }

        public Long deserializeLong(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
            try {
                // "" or "null" give 0L.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0L;
                }
            } catch (Exception ignore) {

            }
            try {
                // A value outside the long range, such as "99999999999999999999", fails
                // Long.parseLong and is rethrown as JsonSyntaxException.
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

}
