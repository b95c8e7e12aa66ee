// Stand-in for Firebase Realtime Database's DataSnapshot: a copy of the in-memory tree at one path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return FirebaseDatabase.copy(value);
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        // Gson maps the stored tree onto the class by field name, private fields included, whereas
        // Firebase's own mapper goes through public getters, setters and fields and throws
        // DatabaseException on a mismatch.
        return FirebaseDatabase.GSON.fromJson(FirebaseDatabase.GSON.toJsonTree(value), valueType);
    }

    // Children in the database's key order: keys that are 32-bit integers first, by number, then the rest by text.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) value).keySet()) {
                keys.add((String) k);
            }
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    Integer x = asInt(a);
                    Integer y = asInt(b);
                    if (x != null && y != null) {
                        return x.compareTo(y);
                    }
                    if (x != null || y != null) {
                        return x != null ? -1 : 1;
                    }
                    return a.compareTo(b);
                }
            });
            for (String k : keys) {
                children.add(new DataSnapshot(k, ((Map<?, ?>) value).get(k)));
            }
        }
        return children;
    }

    private static Integer asInt(String key) {
        try {
            Integer number = Integer.valueOf(key);
            return number.toString().equals(key) ? number : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
