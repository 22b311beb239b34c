/*
 * Continuation for MappingCollector.emit: on resume it saves the result, sets the sign bit of
 * label so emit can tell a resumption from a first call, and re-enters emit with a null element.
 */
package app.lambda;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final MappingCollector owner;
    public Object result;
    public int label;

    public EmitContinuation(MappingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
