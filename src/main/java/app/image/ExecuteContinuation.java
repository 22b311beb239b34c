/*
 * Holds ImageEngine.execute's suspended state, with four of its values inside Ref.ObjectRef boxes
 * whose element can be reassigned while the box is shared. invokeSuspend stores the resumed value,
 * sets label's top bit, and calls execute with owner, four nulls and itself.
 */
package app.image;

import app.image.config.ImageSize;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ExecuteContinuation extends ContinuationImpl {
	
	public Object request;
	
	public Object target;
	
	public Ref.ObjectRef firstStep;
	
	public Ref.ObjectRef secondStep;
	
	public Ref.ObjectRef thirdStep;
	
	public Ref.ObjectRef fourthStep;
	
	public Object result;
	
	public int label;
	
	public ImageEngine loader;
	
	public ImageSize size;
	
	public final ImageEngine owner;
	
	public ExecuteContinuation(ImageEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}
	
	@Override
	public final Object invokeSuspend(Object value) {
		this.result = value;
		this.label |= Integer.MIN_VALUE;
		return ImageEngine.execute(this.owner, null, null, null, null, this);
	}
}
