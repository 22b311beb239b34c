package app.worker.media;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

import java.io.IOException;

public final class DownloadContinuation extends sb.c_2 {
    public java.lang.String fileName;
    public d0.FileRef file;
    public com.galravan.unreddit.data.worker.MediaDownloadWorker currentWorker;
    public int label;
    public java.lang.Object rawResult;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public com.galravan.unreddit.data.worker.MediaType mediaType;

    public DownloadContinuation(MediaDownloadWorker _this, qb.d_2 completion) {
        super(completion);
        this.worker = _this;
    }

    @Override
    public final java.lang.Object x(java.lang.Object result) throws IOException {
        this.rawResult = result;
        // Sets only bit 31 of label; the lower 31 bits are kept.
        this.label |= -2147483648;
        // Re-enters worker.g with this object; g can throw IOException, hence the throws clause.
        return this.worker.g(this);
    }
}
