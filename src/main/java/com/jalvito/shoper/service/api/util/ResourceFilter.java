/*
 * Builds the JSON filter strings passed as the filters query parameter of the list endpoints. A
 * Builder accumulates named conditions in one JSONObject, build() wraps it, and getFilter()
 * serializes it; the static equals helpers produce single-key filters directly. JSON errors are
 * printed and swallowed, so every method returns normally.
 */
package com.jalvito.shoper.service.api.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResourceFilter {

    private JSONObject filter;

    public ResourceFilter(Builder builder) {
        this.filter = builder.getFilter();
    }

    public String getFilter() {
        // An empty filter yields null rather than "{}", so new Builder().build().getFilter()
        // returns null.
        return filter.length() == 0 ? null : filter.toString();
    }

    /**
     * Returns a one-key object, e.g. equals("status", "new") gives {"status":"new"}; a null value
     * leaves the object empty, giving "{}".
     */
    public static String equals(String name, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String equals(String name, Integer value) {
        JSONObject json = new JSONObject();
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static class Builder {

        private JSONObject filter;

        public Builder() {
            this.filter = new JSONObject();
        }

        /**
         * Stores an {"in":[...]} object under name, e.g. inIntArray("id", [3, 7]) adds
         * "id":{"in":[3,7]}; a later call with the same name replaces this entry, except
         * condition, which merges into it.
         */
        public Builder inIntArray(String name, List<Integer> value) {
            try {
                JSONObject json = new JSONObject();
                json.put("in", new JSONArray(value));
                filter.put(name, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder inStringArray(String name, List<String> value) {
            try {
                JSONObject json = new JSONObject();
                json.put("in", new JSONArray(value));
                filter.put(name, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder likeString(String name, String value) {
            try {
                JSONObject json = new JSONObject();
                json.put("like", value);
                filter.put(name, json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Merges keys under one name: condition(n, "a", "1") then condition(n, "b", "2") yields
         * n:{"a":"1","b":"2"}. If name already holds a plain value from equalsString or
         * equalsInteger, getJSONObject throws and the call changes nothing.
         */
        public Builder condition(String name, String innerName, String value) {
            try {
                if (!filter.has(name)) {
                    JSONObject json = new JSONObject();
                    json.put(innerName, value);
                    filter.put(name, json);
                } else {
                    JSONObject json = filter.getJSONObject(name);
                    json.put(innerName, value);
                    filter.put(name, json);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Plain equality entry: the value is stored directly under name with no wrapping object,
         * e.g. "name":"x".
         */
        public Builder equalsString(String name, String value) {
            try {
                filter.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        public Builder equalsInteger(String name, Integer value) {
            try {
                filter.put(name, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Hands out the live JSONObject, which build() shares with the ResourceFilter, so builder
         * calls made after build() also change filters already built.
         */
        public JSONObject getFilter() {
            return filter;
        }

        public ResourceFilter build() {
            return new ResourceFilter(this);
        }

    }

}
