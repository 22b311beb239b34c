/*
 * A flow collector placed in front of downstream. Each emitted item passes through map and is then
 * handed on, so a flow of Preferences snapshots becomes a flow of one setting's value. emit is a
 * suspend state machine over EmitContinuation, so it can resume after downstream suspends.
 */
package app.lambda;

import androidx.datastore.preferences.core.Preferences;

import app.holder.PreferenceKeys;
import app.settings.SettingKeys;
import app.util.StoredSettingKeys;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Maps each stored Preferences snapshot to the value of one key, picked by caseIndex, or to the
 * key's default when nothing is stored; other items pass through unchanged.
 */
public final class MappingCollector implements FlowCollector {

    public final FlowCollector downstream;
    /**
     * Chooses the key and default in map; an index outside 0 to 5 forwards items unmapped.
     */
    public final int caseIndex;

    public MappingCollector(FlowCollector downstream, int caseIndex) {
        this.downstream = downstream;
        this.caseIndex = caseIndex;
    }

    public final Object map(Object value) {
        // Items that are not Preferences are passed on as they are.
        if (!(value instanceof Preferences)) {
            return value;
        }
        Preferences preferences = (Preferences) value;
        switch (caseIndex) {
            case 0: return valueOr(preferences, StoredSettingKeys.INSTANCE.getBooleanKey(), false);
            // An unset int maps to -1 here, so an empty snapshot yields -1, not 0.
            case 1: return valueOr(preferences, StoredSettingKeys.INSTANCE.getIntKey(), -1);
            case 2: return valueOr(preferences, SettingKeys.INSTANCE.getSettingKey(), false);
            case 3: return valueOr(preferences, PreferenceKeys.INSTANCE.getPrivacyFlagKey(), false);
            case 4: return valueOr(preferences, PreferenceKeys.INSTANCE.getIndexKey(), 0);
            // The default here is a boxed Long, unlike the Integer 0 in case 4.
            case 5: return valueOr(preferences, PreferenceKeys.INSTANCE.getLastUpdatedKey(), 0L);
            default: return value;
        }
    }

    private static Object valueOr(Preferences preferences, Preferences.Key key, Object defaultValue) {
        Object stored = preferences.get(key);
        // Only a missing key falls back to the default; a stored false or 0 is returned as stored.
        return stored == null ? defaultValue : stored;
    }

    @Override
    public final Object emit(Object value, Continuation completion) {
        EmitContinuation continuation;
        // A continuation of this class with the top bit set resumes this same call, and clearing
        // the bit restores its label. Otherwise a fresh continuation starts at label 0.
        if (completion instanceof EmitContinuation && (((EmitContinuation) completion).label & Integer.MIN_VALUE) != 0) {
            continuation = (EmitContinuation) completion;
            continuation.label -= Integer.MIN_VALUE;
        } else {
            continuation = new EmitContinuation(this, completion);
        }
        switch (continuation.label) {
            case 0:
                ResultKt.throwOnFailure(continuation.result);
                // The label becomes 1 before the call, so if downstream suspends, the resumed call
                // enters case 1 and only checks the result.
                continuation.label = 1;
                if (downstream.emit(map(value), continuation) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(continuation.result);
                break;
            default:
                // Any other label means the state machine was resumed out of order.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Both paths end here once downstream has taken the mapped item.
        return Unit.INSTANCE;
    }
}
