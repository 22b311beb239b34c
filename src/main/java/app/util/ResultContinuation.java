package app.util;

import data.SuspendFunction;

/**
 * Continuation that re-enters the delegate with its stored result.
 */
public final class ResultContinuation extends sb.c_2 {

	public Object result;

	public int state;

	public final SuspendFunction delegate;

	public ResultContinuation(SuspendFunction delegate, qb.d_2 completion) {
		super(completion);
		this.delegate = delegate;
	}

	@Override
	public final Object x(Object result) {
		this.result = result;
		// The top bit marks that the call is resuming rather than starting.
		this.state |= 0x80000000;
		return this.delegate.invoke(null, this);
	}
}
