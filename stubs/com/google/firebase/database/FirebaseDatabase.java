// Stand-in for Firebase Realtime Database: an in-memory replacement holding one tree for the process.
// Values are stored as the client hands them back: objects as HashMap<String, Object>, whole numbers as Long,
// other numbers as Double, String and Boolean; null or an empty object removes the node.
// Listener calls and task completions are posted to the main Looper.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private Object root;
    private final List<Registration> listeners = new ArrayList<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    synchronized Task<Void> set(List<String> path, Object value) {
        // Values are turned into the tree through Gson, which reads every field by name, private
        // ones included, whereas Firebase's own mapper reads public getters and fields, honours
        // its annotations and rejects types it cannot map.
        Object stored = value == null ? null : fromJson(GSON.toJsonTree(value));
        List<Registration> affected = new ArrayList<>();
        List<Object> before = new ArrayList<>();
        for (Registration r : listeners) {
            if (isPrefix(r.path, path) || isPrefix(path, r.path)) {
                affected.add(r);
                before.add(copy(get(r.path)));
            }
        }
        root = put(root, path, 0, stored);
        for (int i = 0; i < affected.size(); i++) {
            Registration r = affected.get(i);
            Object now = get(r.path);
            if (!Objects.equals(before.get(i), now)) {
                post(r.listener, snapshot(r.path, now));
            }
        }
        // The task succeeds on the next turn of the main Looper whatever was written, whereas
        // Firebase completes it only once the server has accepted or refused the write.
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
            }
        });
        return source.getTask();
    }

    synchronized void listen(List<String> path, ValueEventListener listener, boolean once) {
        if (!once) {
            listeners.add(new Registration(path, listener));
        }
        post(listener, snapshot(path, get(path)));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).listener == listener && listeners.get(i).path.equals(path)) {
                listeners.remove(i);
            }
        }
    }

    private static void post(final ValueEventListener listener, final DataSnapshot snapshot) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private static DataSnapshot snapshot(List<String> path, Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), copy(value));
    }

    private Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        HashMap<String, Object> map = node instanceof HashMap ? (HashMap<String, Object>) node : new HashMap<String, Object>();
        Object child = put(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    private static boolean isPrefix(List<String> prefix, List<String> path) {
        return prefix.size() <= path.size() && prefix.equals(path.subList(0, prefix.size()));
    }

    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            map.put((String) e.getKey(), copy(e.getValue()));
        }
        return map;
    }

    private static Object fromJson(JsonElement json) {
        if (json.isJsonPrimitive()) {
            if (json.getAsJsonPrimitive().isBoolean()) {
                return json.getAsBoolean();
            }
            if (json.getAsJsonPrimitive().isString()) {
                return json.getAsString();
            }
            BigDecimal number = new BigDecimal(json.getAsNumber().toString());
            if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
                return number.longValue();
            }
            return number.doubleValue();
        }
        JsonObject object;
        if (json.isJsonArray()) {
            object = new JsonObject();
            for (int i = 0; i < json.getAsJsonArray().size(); i++) {
                object.add(String.valueOf(i), json.getAsJsonArray().get(i));
            }
        } else if (json.isJsonObject()) {
            object = json.getAsJsonObject();
        } else {
            return null;
        }
        HashMap<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            Object child = fromJson(e.getValue());
            if (child != null) {
                map.put(e.getKey(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
