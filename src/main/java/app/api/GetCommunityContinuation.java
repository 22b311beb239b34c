/*
 * Holds the state of StealthApi.getCommunity across suspensions. Its fields keep values from one
 * step to the next. When the coroutine machinery resumes it, invokeSuspend records the resumed
 * value and calls getCommunity again with this object.
 */
package app.api;

public final class GetCommunityContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public app.model.Header header;
    public app.model.Metadata meta;
    public app.api.StealthApi cachedService;
    public int label;
    public app.model.AfterKey ack;
    public java.lang.Object rawResult;
    public app.model.Response response;
    public final app.api.StealthApi service;
    public app.model.InstanceType request;
    public java.lang.Integer count;

    public GetCommunityContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        // Sets only the top bit; the lower 31 bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        // The eight other arguments are null, so anything the call needs beyond rawResult and
        // label has to come from this object's fields.
        return this.service.getCommunity(null, null, null, null, null, null, null, null, this);
    }
}
