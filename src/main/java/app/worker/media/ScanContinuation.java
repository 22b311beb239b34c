package app.worker.media;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

public final class ScanContinuation extends sb.c_2 {

    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public zb.w_2 state;
    public int label;
    public java.lang.Object rawResult;

    public ScanContinuation(MediaDownloadWorker _this, qb.d_2 completion) {
        super(completion);
        this.worker = _this;
    }

    @Override
    public final java.lang.Object x(java.lang.Object result) {
        this.rawResult = result;
        // Sets only bit 31 of label, leaving the lower bits unchanged.
        this.label |= -2147483648;
        // saveToFile is static, so the worker goes in first and this object last; the rest are
        // null.
        return com.galravan.unreddit.data.worker.MediaDownloadWorker.saveToFile(this.worker, null, null, null, null, this);
    }
}
