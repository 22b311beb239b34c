/*
 * Supplies Moshi with the ProfileBackup JSON adapter. create builds a new ProfileBackupJsonAdapter
 * from the given Moshi only for an unannotated ProfileBackup type. For any other request it
 * returns null, so Moshi goes on to its other factories.
 */
package app.backup.json;

import com.galravan.unreddit.data.model.backup.ProfileBackup;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.lang.reflect.Type;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class BackupProfileAdapterFactory implements JsonAdapter.Factory {
    /**
     * Shared instance; the factory keeps no state.
     */
    public static final BackupProfileAdapterFactory INSTANCE = new BackupProfileAdapterFactory();

    @Override
    public final JsonAdapter create(Type type, Set annotations, Moshi moshi) {
        boolean hasAnnotations = !annotations.isEmpty();
        ProfileBackupJsonAdapter adapter = null;
        if (!hasAnnotations) {
            Class rawType = Types.getRawType(type);
            if (Intrinsics.areEqual(rawType, ProfileBackup.class)) {
                adapter = new ProfileBackupJsonAdapter(moshi);
            }
        }
        return adapter;
    }
}
