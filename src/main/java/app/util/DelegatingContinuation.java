package app.util;

import lambda.SuspendFunction;

/**
 * Continuation that re-enters the delegate with its stored result on resume.
 */
public final class DelegatingContinuation extends sb.c_2 {

	public Object result;

	public int state;

	public final SuspendFunction delegate;

	public DelegatingContinuation(SuspendFunction delegate, qb.d_2 completion) {
		super(completion);
		this.delegate = delegate;
	}

	@Override
	public final Object x(Object result) {
		this.result = result;
		// Sets the top bit so the delegate sees a resumed call, not a fresh start.
		this.state |= 0x80000000;
		return this.delegate.invoke(null, this);
	}
}
