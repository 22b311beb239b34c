package app.profiles;

import app.coroutines.CompletionContinuation;
import app.lambda.ProfileService;
import continuations.SuspendContinuation;

public final class ProfileSaveContinuation extends SuspendContinuation {
    public int label;
    public Object result;
    public final ProfileService service;

    public ProfileSaveContinuation(ProfileService service, CompletionContinuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resume and keeps the state number in the low bits; execute
        // gets null first and this continuation.
        this.label |= Integer.MIN_VALUE;

        return this.service.execute(null, this);
    }
}
