package app.api;

public final class SecondStepContinuation extends sb.c_2 {
    public String key;
    public app.api.StealthApi cachedService;
    public int label;
    public app.model.InstanceType request;
    public java.lang.Object rawResult;
    public final app.api.StealthApi service;

    public SecondStepContinuation(app.api.StealthApi _this, qb.d_2 completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object x(java.lang.Object result) {
        this.rawResult = result;
        // Sets only bit 31 of label; the lower 31 bits are unchanged.
        this.label |= -2147483648;
        // Re-enters getCommunityInfo with this object as its last argument.
        return this.service.getCommunityInfo(null, null, null, this);
    }
}
