// Part of the firebase-database stand-in (not served): the JSON tree behind FirebaseDatabase and DataSnapshot.
package com.google.firebase.database;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DataTree {
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy((FieldNamingStrategy) field -> {
                PropertyName name = field.getAnnotation(PropertyName.class);
                return name != null ? name.value() : field.getName();
            })
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes field) {
                    return field.getAnnotation(Exclude.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> type) {
                    return false;
                }
            })
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    private DataTree() {
    }

    /** Turns a model object into maps, lists, strings, numbers and booleans; ServerValue.TIMESTAMP becomes the clock. */
    static Object toTree(Object value) {
        if (value == null) {
            return null;
        }
        // The written time comes from this device's clock, unlike firebase-database, where the
        // server fills in its own time.
        if (value instanceof Map && "timestamp".equals(((Map<?, ?>) value).get(".sv"))) {
            return System.currentTimeMillis();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toTree(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        // Lists stay lists and keep their null items, unlike firebase-database, which stores
        // arrays as objects keyed by index. So get and DataSnapshot.child cannot step into a list
        // here.
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(toTree(item));
            }
            return list;
        }
        if (value instanceof String || value instanceof Boolean || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            Number number = (Number) value;
            return number.doubleValue() == number.longValue() ? (Object) number.longValue() : (Object) number.doubleValue();
        }
        // Other objects go through Gson's fields, private ones included, honouring @PropertyName
        // and @Exclude. Firebase-database reads getters and public fields instead.
        return toTree(fromJson(GSON.toJsonTree(value)));
    }

    private static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            element.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), fromJson(e.getValue())));
            return map;
        }
        if (element.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            element.getAsJsonArray().forEach(e -> list.add(fromJson(e)));
            return list;
        }
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
        }
        if (primitive.isNumber()) {
            return primitive.getAsNumber();
        }
        return primitive.getAsString();
    }

    static <T> T convert(Object tree, Class<T> type) {
        return tree == null ? null : GSON.fromJson(GSON.toJsonTree(tree), type);
    }

    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> root, String path) {
        Object node = root;
        if (path.isEmpty()) {
            return root.isEmpty() ? null : root;
        }
        for (String key : path.split("/")) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    /** Sets the value at path, creating parents; a null value removes the node and parents left empty. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> root, String path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
            return;
        }
        String[] keys = path.split("/");
        Map<String, Object> node = root;
        List<Map<String, Object>> parents = new ArrayList<>();
        for (int i = 0; i < keys.length - 1; i++) {
            parents.add(node);
            Object next = node.get(keys[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return;
                }
                next = new LinkedHashMap<String, Object>();
                node.put(keys[i], next);
            }
            node = (Map<String, Object>) next;
        }
        if (value == null) {
            node.remove(keys[keys.length - 1]);
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                parents.get(i).remove(keys[i]);
                node = parents.get(i);
            }
        } else {
            node.put(keys[keys.length - 1], value);
        }
    }
}
