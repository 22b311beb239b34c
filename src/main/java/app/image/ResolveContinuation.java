/*
 * Holds ImageEngine.resolve's suspended state, including a loop index, a cache key and the resume
 * label. invokeSuspend stores the resumed value in result and sets label's top bit, so a label of
 * 3 reads as -2147483645. It then calls resolve with five nulls and itself.
 */
package app.image;

import app.image.config.ImageSize;
import app.image.config.Options;
import app.image.core.CacheKey;
import app.image.core.Target;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
	
	public Target request;
	
	public CacheKey cacheKey;
	
	public Object result;
	
	public Object target;
	
	public Options options;
	
	public ImageEngine loader;
	
	public ImageSize size;
	
	public int index;
	
	public int label;
	
	public final ImageEngine owner;
	
	public ResolveContinuation(ImageEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return this.owner.resolve(null, null, null, null, null, this);
	}
}
