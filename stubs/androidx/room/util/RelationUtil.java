// Stand-in for androidx.room's runtime (not served): splits a large key map into batches for a relation fetch.
package androidx.room.util;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelationUtil {
    private static final int MAX_BIND_PARAMETER_CNT = 999;

    private RelationUtil() {
    }

    /** Fetches in batches of 999 keys and copies each batch's lists back into map. */
    public static <V> void recursiveFetchLongSparseArray(LongSparseArray<V> map, boolean isRelationCollection,
            Function1<LongSparseArray<V>, Unit> fetchBlock) {
        LongSparseArray<V> batch = new LongSparseArray<>(MAX_BIND_PARAMETER_CNT);
        for (int i = 0; i < map.size(); i++) {
            batch.put(map.keyAt(i), map.valueAt(i));
            if (batch.size() == MAX_BIND_PARAMETER_CNT || i == map.size() - 1) {
                fetchBlock.invoke(batch);
                if (!isRelationCollection) {
                    for (int j = 0; j < batch.size(); j++) {
                        map.put(batch.keyAt(j), batch.valueAt(j));
                    }
                }
                batch = new LongSparseArray<>(MAX_BIND_PARAMETER_CNT);
            }
        }
    }
}
