/*
 * Suspend predicate that tests a store state against the expected state captured at construction.
 * invoke makes a new instance through create that holds the state argument, then runs
 * invokeSuspend directly, which rethrows a failed resume result and returns the answer without
 * suspending.
 */
package app.lambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import coroutines.Coroutines;

public final class StateCheckLambda extends SuspendLambda implements Function2 {

    public final StoreState expected;
    public Object value;

    public StateCheckLambda(StoreState expected, Continuation completion) {
        super(2, completion);
        this.expected = expected;
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((StateCheckLambda) create((StoreState) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per call keeps each state argument apart while sharing the same expected
        // state.
        StateCheckLambda cl = new StateCheckLambda(expected, completion);
        cl.value = value;
        return cl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Coroutines.throwOnFailure(result);
        StoreState state = (StoreState) value;
        StoreState expected = this.expected;
        // An expected DataState or FinalState gives false every time; any other expected state
        // matches only the identical object, not an equal copy.
        boolean isData = expected instanceof DataState;
        if (!isData) {
            boolean isFinal = expected instanceof FinalState;
            if (!isFinal) {
                boolean matches = state == expected;
                return Boolean.valueOf(matches);
            }
        }
        return false;
    }
}
