/*
 * Holds ImageEngine.fetch's suspended state. invokeSuspend saves the resumed value, sets label's
 * top bit, and calls fetch again with a null first argument and this continuation.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
	
	public ImageChain request;
	
	public Object result;
	
	public ImageEngine loader;
	
	public int label;
	
	public final ImageEngine owner;
	
	public FetchContinuation(ImageEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetch(null, this);
	}
}
