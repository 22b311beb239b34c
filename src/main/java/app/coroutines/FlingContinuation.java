/*
 * Holds the suspended state of a FlingCoroutine.fling call. On resume, invokeSuspend saves the
 * incoming result, sets the sign bit of label while keeping its lower bits, and calls fling again
 * with this object.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlingCoroutine coroutine;

    public FlingContinuation(FlingCoroutine coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;

        return this.coroutine.fling(this);
    }
}
