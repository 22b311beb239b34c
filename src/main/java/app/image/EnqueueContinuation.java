/*
 * Holds the values ImageEngine.enqueue keeps while suspended, including a loop index and the
 * resume label. On resume, invokeSuspend stores the value in resultData, sets label's top bit, and
 * calls the static enqueue with owner, nulls for the six other arguments and this continuation.
 */
package app.image;

import app.image.config.ImageSize;
import app.image.config.Options;
import app.image.core.CacheKey;
import app.image.core.Target;
import app.image.request.ImageRequest;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueContinuation extends ContinuationImpl {
	
	public ImageRequest request;
	
	public CacheKey cacheKey;
	
	public Object resultData;
	
	public Target target;
	
	public Options options;
	
	public ImageEngine loader;
	
	public ImageSize size;
	
	public Object data;
	
	public int index;
	
	public int label;
	
	public final ImageEngine owner;
	
	public EnqueueContinuation(ImageEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.resultData = value;
		this.label |= Integer.MIN_VALUE;
		return ImageEngine.enqueue(this.owner, null, null, null, null, null, null, this);
	}
}
