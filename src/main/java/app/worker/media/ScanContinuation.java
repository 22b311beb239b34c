/*
 * Holds the state of the static MediaDownloadWorker.saveToFile across suspensions. The state
 * ObjectRef survives between steps. invokeSuspend stores the resumed value, sets label's sign bit
 * and re-enters saveToFile with the worker, four null arguments and this object.
 */
package app.worker.media;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

public final class ScanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public kotlin.jvm.internal.Ref.ObjectRef state;
    public int label;
    public java.lang.Object rawResult;

    public ScanContinuation(MediaDownloadWorker worker, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object result) {
        this.rawResult = result;
        this.label |= Integer.MIN_VALUE;
        return com.galravan.unreddit.data.worker.MediaDownloadWorker.saveToFile(this.worker, null, null, null, null, this);
    }
}
