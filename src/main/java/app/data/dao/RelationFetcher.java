/*
 * Adapts the DAO's three relation loaders to a Kotlin Function1: index 0 calls fetchSubscriptions,
 * 1 calls fetchPosts, and any other index calls fetchComments. Each call passes on the given
 * LongSparseArray and returns Unit.
 */
package app.data.dao;

import androidx.collection.LongSparseArray;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RelationFetcher implements Function1 {
    public final int index;
    public final ProfileDao_Impl owner;

    public RelationFetcher(ProfileDao_Impl profileDao, int index) {
        this.index = index;
        this.owner = profileDao;
    }

    @Override
    public final Object invoke(Object map) {
        Unit unit = Unit.INSTANCE;
        ProfileDao_Impl profileDao = this.owner;
        switch (this.index) {
            case 0:
                profileDao.fetchSubscriptions((LongSparseArray) map);
                return unit;
            case 1:
                profileDao.fetchPosts((LongSparseArray) map);
                return unit;
            default:
                profileDao.fetchComments((LongSparseArray) map);
                return unit;
        }
    }
}
