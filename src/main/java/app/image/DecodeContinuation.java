/*
 * Stores ImageChain.decode's state while suspended. invokeSuspend saves the resumed value, sets
 * the top bit of label (label 1 becomes -2147483647), and calls decode again with this
 * continuation.
 */
package app.image;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {
	
	public Object result;
	
	public ImageChain request;
	
	public ChainStep size;
	
	public int label;
	
	public final ImageChain owner;
	
	public DecodeContinuation(ImageChain owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.decode(null, this);
	}
}
