/*
 * Gson adapter that writes booleans as the numbers 1 and 0 and reads them back from either numeric
 * or textual forms.
 */
package com.jalvito.shoper.service.api.serializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class BooleanSerializer implements JsonSerializer<Boolean>, JsonDeserializer<Boolean> {

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src ? 1 : 0);
    }

    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Only the string forms "1" and "true" give true; "0", "false", "TRUE" or any other value
        // give false, and a JSON number 1 also reads as true through getAsString.
        return json.getAsString().equals("1") || json.getAsString().equals("true");
    }

}
