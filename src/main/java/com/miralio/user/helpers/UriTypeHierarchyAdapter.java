/*
 * Gson adapter that writes a Uri as a JSON string and parses it back with Uri.parse, so Uri fields
 * round-trip through stored JSON.
 */
package com.miralio.user.helpers;

import android.net.Uri;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stores a Uri as its string form and parses it back.
 */
public class UriTypeHierarchyAdapter implements JsonSerializer<Uri>, JsonDeserializer<Uri> {

    @Override
    public JsonElement serialize(Uri src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.toString());
    }

    @Override
    public Uri deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A JSON value that is not a primitive makes getAsString throw.
        return Uri.parse(json.getAsString());
    }
}
