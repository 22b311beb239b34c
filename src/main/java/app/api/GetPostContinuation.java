/*
 * Keeps the state of StealthApi.getPost across suspensions. Its fields match
 * GetCommunityContinuation's except that it has no meta field. invokeSuspend records the resumed
 * value, sets label's sign bit and calls getPost again with this object.
 */
package app.api;

public final class GetPostContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public app.model.Header header;
    public app.api.StealthApi cachedService;
    public int label;
    public app.model.AfterKey ack;
    public java.lang.Object rawResult;
    public app.model.Response response;
    public final app.api.StealthApi service;
    public app.model.InstanceType request;
    public java.lang.Integer count;

    public GetPostContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        this.label |= Integer.MIN_VALUE;
        // Seven nulls precede this object.
        return this.service.getPost(null, null, null, null, null, null, null, this);
    }
}
