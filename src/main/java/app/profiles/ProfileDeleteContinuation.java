/*
 * Holds the suspended state of a ProfileService.execute call made for deletion. On resume,
 * invokeSuspend stores the result, sets the sign bit of label while keeping its lower bits, and
 * calls execute again with a null first argument and this object.
 */
package app.profiles;

import kotlin.coroutines.Continuation;
import app.lambda.ProfileService;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProfileDeleteContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProfileService service;

    public ProfileDeleteContinuation(ProfileService service, Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;

        return this.service.execute(null, this);
    }
}
