/*
 * Resumes a SuspendFunction by storing the result handed back, flagging label and re-invoking the
 * delegate with null and this continuation.
 */
package app.util;

import data.SuspendFunction;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public Object result;

	public int label;

	public final SuspendFunction delegate;

	public ResultContinuation(SuspendFunction delegate, kotlin.coroutines.Continuation completion) {
		super(completion);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Only the sign bit changes; the lower bits of label stay as they were.
		this.label |= Integer.MIN_VALUE;
		return this.delegate.invoke(null, this);
	}
}
