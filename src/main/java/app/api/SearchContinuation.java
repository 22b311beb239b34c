/*
 * Resumption object for StealthApi.search. Besides service it holds only label and rawResult, even
 * though search takes eleven other arguments, each passed here as null.
 */
package app.api;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;
    public java.lang.Object rawResult;
    public final app.api.StealthApi service;

    public SearchContinuation(app.api.StealthApi _this, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.search(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
