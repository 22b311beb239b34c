/*
 * Holds the suspended state of a FlingCoroutine.setUp call. On resume, invokeSuspend stores the
 * incoming value in input, sets the sign bit of label while keeping its lower bits, and calls
 * setUp again with this object; flingRunnable is not touched here.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlingSetupContinuation extends ContinuationImpl {
    public Object input;
    public int label;
    public FlingCoroutine flingRunnable;
    public final FlingCoroutine coroutine;

    public FlingSetupContinuation(FlingCoroutine coroutine, Continuation completion) {
        super(completion);
        this.coroutine = coroutine;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.input = $result;
        this.label |= Integer.MIN_VALUE;

        return this.coroutine.setUp(this);
    }
}
