/*
 * Lets a SuspendFunction resume itself: it keeps the latest result and a label, and invokeSuspend
 * re-enters the delegate with this object as its continuation.
 */
package app.util;

import lambda.SuspendFunction;

public final class DelegatingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public Object result;

	public int label;

	public final SuspendFunction delegate;

	public DelegatingContinuation(SuspendFunction delegate, kotlin.coroutines.Continuation completion) {
		super(completion);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the sign bit while keeping the lower bits of label intact.
		this.label |= Integer.MIN_VALUE;
		return this.delegate.invoke(null, this);
	}
}
