/*
 * Holds the state of MediaDownloadWorker.doWork across suspensions. fileName, file, mediaType and
 * currentWorker keep their values between steps. invokeSuspend saves the resumed value in
 * rawResult, sets label's sign bit and passes this object to doWork as its only argument.
 */
package app.worker.media;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

public final class DownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.String fileName;
    public d0.FileRef file;
    public com.galravan.unreddit.data.worker.MediaDownloadWorker currentWorker;
    public int label;
    public java.lang.Object rawResult;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public com.galravan.unreddit.data.worker.MediaType mediaType;

    public DownloadContinuation(MediaDownloadWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        // Only the sign bit changes; the low 31 bits of label stay as they were.
        this.label |= Integer.MIN_VALUE;
        // Re-enters worker.doWork with this object.
        return this.worker.doWork(this);
    }
}
