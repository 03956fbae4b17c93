/*
 * Stand-in for the host's shared Gson setup: fields are named by the host's @SerializedName,
 * fields without the host's @Expose are skipped, and the host's JsonObject is (de)serialized as
 * the plain JSON object it wraps.
 */
package cn.uc.gamesdk.lib.json;

import cn.uc.gamesdk.lib.gson.JsonObject;
import cn.uc.gamesdk.lib.gson.annotations.Expose;
import cn.uc.gamesdk.lib.gson.annotations.SerializedName;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

public final class GsonUtil {
    private static final Gson sGson = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    SerializedName name = field.getAnnotation(SerializedName.class);
                    return name != null ? name.value() : field.getName();
                }
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Expose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .registerTypeAdapter(JsonObject.class, new JsonObjectAdapter())
            .create();

    private GsonUtil() {
    }

    public static Gson gson() {
        return sGson;
    }

    /** The object as a JSON tree, or null when it does not serialize to a JSON object. */
    public static JsonObject toJsonTree(Object object) {
        JsonElement tree = sGson.toJsonTree(object);
        return tree.isJsonObject() ? new JsonObject(tree.getAsJsonObject()) : null;
    }

    private static final class JsonObjectAdapter
            implements JsonSerializer<JsonObject>, JsonDeserializer<JsonObject> {
        @Override
        public JsonElement serialize(JsonObject src, Type type, JsonSerializationContext context) {
            return src.unwrap();
        }

        @Override
        public JsonObject deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            if (!json.isJsonObject()) {
                throw new JsonParseException("not a JSON object: " + json);
            }
            return new JsonObject(json.getAsJsonObject());
        }
    }
}
