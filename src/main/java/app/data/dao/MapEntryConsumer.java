package app.data.dao;

import collection.LongSparseArray;
import functions.Function1;
import lang.Unit;

/**
 * Callback that fills one relation map of a profile: index 0 loads subscriptions, 1 loads posts,
 * and any other value loads comments.
 */
public final class MapEntryConsumer implements Function1 {
    public final int index;
    public final ProfileDao owner;

    public MapEntryConsumer(ProfileDao profileDao, int i) {
        this.index = i;
        this.owner = profileDao;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int i = this.index;
        ProfileDao profileDao = this.owner;
        switch (i) {
            case 0:
                profileDao.loadSubscriptions((LongSparseArray) obj);
                return unit;
            case 1:
                profileDao.loadPosts((LongSparseArray) obj);
                return unit;
            default:
                profileDao.loadComments((LongSparseArray) obj);
                return unit;
        }
    }
}
