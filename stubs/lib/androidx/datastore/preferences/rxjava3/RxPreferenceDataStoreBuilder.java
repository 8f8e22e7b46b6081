// Stand-in for datastore-preferences-rxjava3
// (androidx.datastore.preferences.rxjava3.RxPreferenceDataStoreBuilder): builds an RxDataStore of
// datastore-preferences-core Preferences kept in <files dir>/datastore/<name>.preferences_json
// (a JSON object of the int, boolean and string values the app stores). Reads load the file once;
// each update runs on the io scheduler, one at a time, writes the file (temp file + rename) and then
// emits the new Preferences to data() subscribers.
package androidx.datastore.preferences.rxjava3;

import android.content.Context;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import androidx.datastore.preferences.core.PreferencesKeys;
import androidx.datastore.rxjava3.RxDataStore;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Loads the JSON file once into one shared BehaviorProcessor; each update, under the same lock,
 * applies the transform, writes any changed result to the file and emits it to data() subscribers.
 */
public class RxPreferenceDataStoreBuilder {
    private final File file;

    public RxPreferenceDataStoreBuilder(Context context, String name) {
        // The real builder keeps a protobuf file, datastore/<name>.preferences_pb; this stub
        // writes JSON to a file with another name.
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
            if (file.exists()) {
                JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                for (Iterator<String> names = json.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Object value = json.get(name);
                    if (value instanceof Integer) {
                        prefs.set(PreferencesKeys.intKey(name), (Integer) value);
                    } else if (value instanceof Boolean) {
                        prefs.set(PreferencesKeys.booleanKey(name), (Boolean) value);
                    } else {
                        // Any value that is not an Integer or Boolean reloads as a string, so a
                        // stored long, float or double comes back with another type, unlike the
                        // real store, which keeps each key's type.
                        prefs.set(PreferencesKeys.stringKey(name), value.toString());
                    }
                }
            }
            return prefs.toPreferences();
        }

        private void write(Preferences prefs) throws Exception {
            JSONObject json = new JSONObject();
            for (Map.Entry<Preferences.Key<?>, Object> e : prefs.asMap().entrySet()) {
                json.put(e.getKey().getName(), e.getValue());
            }
            file.getParentFile().mkdirs();
            File tmp = new File(file.getPath() + ".tmp");
            Files.write(tmp.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            if (!tmp.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
        }
    }
}
