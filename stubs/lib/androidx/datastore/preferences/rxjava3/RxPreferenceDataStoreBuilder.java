// Stand-in for datastore-preferences-rxjava3
// (androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder): builds an RxDataStore of
// datastore-preferences-core Preferences kept in <files dir>/datastore/<name>.preferences_json
// (a JSON object: key -> {"t": type, "v": value}). Reads load the file once; each update runs on the
// io scheduler, one at a time, writes the file (temp file + rename) and then emits the new
// Preferences to data() subscribers.
package androidx.datastore.preferences.rxjava3;

import android.content.Context;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.rxjava3.RxDataStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxPreferenceDataStoreBuilder {
    private final File file;

    public RxPreferenceDataStoreBuilder(Context context, String name) {
        this.file = new File(new File(context.getApplicationContext().getFilesDir(), "datastore"), name + ".preferences_json");
    }

    public RxDataStore<Preferences> build() {
        return new FileStore(file);
    }

    private static final class FileStore extends RxDataStore<Preferences> {
        private final File file;
        private final Object lock = new Object();
        private BehaviorProcessor<Preferences> current;

        FileStore(File file) {
            this.file = file;
        }

        private BehaviorProcessor<Preferences> current() throws Exception {
            synchronized (lock) {
                if (current == null) {
                    current = BehaviorProcessor.createDefault(read());
                }
                return current;
            }
        }

        @Override
        public Flowable<Preferences> data() {
            return Flowable.defer(this::current).onBackpressureLatest();
        }

        @Override
        public Single<Preferences> updateDataAsync(Function<Preferences, Single<Preferences>> transform) {
            return Single.<Preferences>create(emitter -> {
                Preferences after;
                synchronized (lock) {
                    BehaviorProcessor<Preferences> processor = current();
                    Preferences before = processor.getValue();
                    after = transform.apply(before).blockingGet().toPreferences();
                    if (!after.equals(before)) {
                        write(after);
                        processor.onNext(after);
                    }
                }
                emitter.onSuccess(after);
            }).subscribeOn(Schedulers.io());
        }

        private Preferences read() throws Exception {
            MutablePreferences prefs = PreferencesFactory.createMutable();
            if (!file.exists()) {
                return prefs.toPreferences();
            }
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            JSONArray names = json.names();
            for (int i = 0; names != null && i < names.length(); i++) {
                String name = names.getString(i);
                JSONObject entry = json.getJSONObject(name);
                switch (entry.getString("t")) {
                    case "int":
                        prefs.set(PreferencesKeys.intKey(name), entry.getInt("v"));
                        break;
                    case "long":
                        prefs.set(PreferencesKeys.longKey(name), entry.getLong("v"));
                        break;
                    case "float":
                        prefs.set(PreferencesKeys.floatKey(name), (float) entry.getDouble("v"));
                        break;
                    case "double":
                        prefs.set(PreferencesKeys.doubleKey(name), entry.getDouble("v"));
                        break;
                    case "boolean":
                        prefs.set(PreferencesKeys.booleanKey(name), entry.getBoolean("v"));
                        break;
                    case "string":
                        prefs.set(PreferencesKeys.stringKey(name), entry.getString("v"));
                        break;
                    case "stringSet":
                        JSONArray array = entry.getJSONArray("v");
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < array.length(); j++) {
                            set.add(array.getString(j));
                        }
                        prefs.set(PreferencesKeys.stringSetKey(name), set);
                        break;
                }
            }
            return prefs.toPreferences();
        }

        private void write(Preferences prefs) throws Exception {
            JSONObject json = new JSONObject();
            for (Map.Entry<Preferences.Key<?>, Object> e : prefs.asMap().entrySet()) {
                Object value = e.getValue();
                JSONObject entry = new JSONObject();
                if (value instanceof Integer) {
                    entry.put("t", "int");
                } else if (value instanceof Long) {
                    entry.put("t", "long");
                } else if (value instanceof Float) {
                    entry.put("t", "float");
                    value = ((Float) value).doubleValue();
                } else if (value instanceof Double) {
                    entry.put("t", "double");
                } else if (value instanceof Boolean) {
                    entry.put("t", "boolean");
                } else if (value instanceof String) {
                    entry.put("t", "string");
                } else if (value instanceof Set) {
                    entry.put("t", "stringSet");
                    value = new JSONArray((Set<?>) value);
                } else {
                    continue;
                }
                entry.put("v", value);
                json.put(e.getKey().getName(), entry);
            }
            File dir = file.getParentFile();
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File tmp = new File(dir, file.getName() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
                out.getFD().sync();
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
    }
}
