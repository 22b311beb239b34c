/*
 * Resumption object for StealthApi.getMoreFeedables. It stores no locals, only label and
 * rawResult, so a resumed call has just those two fields and service to work from.
 */
package app.api;

public final class GetMoreFeedablesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public java.lang.Object rawResult;
    public final app.api.StealthApi service;

    public GetMoreFeedablesContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        this.label |= Integer.MIN_VALUE;
        // The one other argument is null.
        return this.service.getMoreFeedables(null, this);
    }
}
