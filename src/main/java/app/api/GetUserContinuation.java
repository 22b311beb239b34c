/*
 * Keeps the state of StealthApi.getUser across suspensions. It has the widest field set of these
 * continuations: the fields of GetCommunityContinuation plus extra. invokeSuspend saves the
 * resumed value in rawResult, flags label and re-enters getUser with this object.
 */
package app.api;

public final class GetUserContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public app.model.Header header;
    public app.model.Metadata meta;
    public app.api.StealthApi cachedService;
    public app.model.Extra extra;
    public int label;
    public app.model.AfterKey ack;
    public java.lang.Object rawResult;
    public app.model.Response response;
    public final app.api.StealthApi service;
    public app.model.InstanceType request;
    public java.lang.Integer count;

    public GetUserContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        // Sets only the top bit; the lower 31 bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        // Nine null arguments come first, so the call's other inputs have to come from this
        // object's fields.
        return this.service.getUser(null, null, null, null, null, null, null, null, null, this);
    }
}
