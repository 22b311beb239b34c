package app.api;

public final class EighthStepContinuation extends sb.c_2 {

    public int label;
    public java.lang.Object rawResult;
    public final app.api.StealthApi service;

    public EighthStepContinuation(app.api.StealthApi _this, qb.d_2 completion) {
        super(completion);
        this.service = _this;
    }

    @Override
    public final java.lang.Object x(java.lang.Object result) {
        this.rawResult = result;
        // Sets only bit 31 of label, keeping the lower bits.
        this.label |= -2147483648;
        // Re-enters search with this object as the last argument; all others are null.
        return this.service.search(null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
