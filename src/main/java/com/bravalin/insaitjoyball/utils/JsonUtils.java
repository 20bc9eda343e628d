/*
 * Turns raw response bytes into a Gson JsonObject and returns null for every failure instead of
 * throwing.
 */
package com.bravalin.insaitjoyball.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

public class JsonUtils {

    /** Parses a UTF-8 response body; null when it is empty or not a JSON object. */
    public static JsonObject byteToJsonObject(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            // An array, a primitive or a JSON null parses but gives null here. Malformed text
            // throws a JsonParseException subclass, which is a RuntimeException and is caught
            // below.
            JsonElement element = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
