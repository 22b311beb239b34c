/*
 * Keeps the state of StealthApi.getUserInfo across suspensions, with the same field layout as
 * GetCommunityInfoContinuation. On resume it saves the result, flags label and re-enters
 * getUserInfo.
 */
package app.api;

public final class GetUserInfoContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public app.api.StealthApi cachedService;
    public int label;
    public app.model.InstanceType request;
    public java.lang.Object rawResult;
    public final app.api.StealthApi service;

    public GetUserInfoContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        this.label |= Integer.MIN_VALUE;
        // The three other arguments are null.
        return this.service.getUserInfo(null, null, null, this);
    }
}
