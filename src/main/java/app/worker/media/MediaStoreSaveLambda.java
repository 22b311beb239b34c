package app.worker.media;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

/**
 * Downloads url into a new MediaStore entry under collectionUri and records the entry's Uri in
 * result.x, resetting it to null if anything throws.
 */
public final class MediaStoreSaveLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public java.lang.Object scope;

    public final java.lang.String url;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public final kotlin.jvm.internal.Ref.ObjectRef result;
    public final android.net.Uri collectionUri;
    public final java.lang.String displayName;
    public final java.lang.String mimeType;

    public MediaStoreSaveLambda(java.lang.String url, MediaDownloadWorker worker, kotlin.jvm.internal.Ref.ObjectRef result, Uri collectionUri,
                                java.lang.String displayName, java.lang.String mimeType, kotlin.coroutines.Continuation completion) {
        // Two parameters: k receives the scope and the completion.
        super(2, completion);
        this.url = url;
        this.worker = worker;
        this.result = result;
        this.collectionUri = collectionUri;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object p1, java.lang.Object p2) {
        return ((MediaStoreSaveLambda)
                create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object value, kotlin.coroutines.Continuation completion) {
        // Each call gets a fresh instance with the same captured values; only scope differs
        // between runs.
        var result = new MediaStoreSaveLambda(
                this.url,
                this.worker,
                this.result,
                this.collectionUri,
                this.displayName,
                this.mimeType,
                completion
        );
        result.scope = value;
        return result;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object arg) {
        java.lang.Object coroutineResult = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(arg);
        java.lang.Object outcome;
        try {
            // Request the media file
            var client = new okhttp3.OkHttpClient();
            var requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            var response = client.newCall(requestBuilder.build()).execute();
            // The response is closed when the copy ends or fails, releasing its connection.
            try (response) {
                // When response.e() is false nothing is inserted, result.x is left untouched and the
                // outcome is still mb.d0_2.a.
                if (response.isSuccessful()) {
                    // Get file URI based on suggested file name and content type
                    var values = new ContentValues();
                    values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                    values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                    // IS_PENDING 1 hides the entry from other apps while it is written; it is set back
                    // to 0 only if the copy was not stopped.
                    values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                    var resolver = worker.getApplicationContext().getContentResolver();
                    var fileUri = resolver.insert(collectionUri, values);
                    // Stored before writing; insert can return null, in which case nothing is written
                    // and result.x is null.
                    result.element = fileUri;

                    // Get output stream and write file content
                    if (fileUri != null) {
                        var output = resolver.openOutputStream(fileUri);
                        if (output != null) {
                            try {
                                var sink = okio.Okio.buffer(okio.Okio.sink(output));
                                var body = response.body();
                                if (body != null) {
                                    var input = body.source();
                                    if (input != null) {
                                        var bytesCopied = 0L;
                                        var len = 0L;
                                        // Copies at most 8192 bytes per read and tests worker.isStopped() before
                                        // every read, so setting it stops the copy after the current
                                        // chunk; i0 returning -1 ends the loop.
                                        while ((!worker.isStopped()) && (bytesCopied = input.read(sink.getBuffer(), 8192L)) != -1L) {
                                            len += bytesCopied;
                                            sink.emitCompleteSegments();
                                        }
                                        new Long(len);
                                    }
                                }
                                sink.close();
                            } catch (java.lang.Throwable ex) {
                                // output goes through ib.d_2.u on the failing path with the exception
                                // and on the normal path with null; the exception is then rethrown to
                                // the outer catch.
                                kotlin.io.CloseableKt.closeFinally(output, ex);
                                throw ex;
                            }
                            kotlin.io.CloseableKt.closeFinally(output, null);
                        }

                        // Mark media file as not pending
                        if (!worker.isStopped()) {
                            values.clear();
                            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            var updateIndex = resolver.update(fileUri, values, null, null);
                            new Integer(updateIndex);
                        } else {
                            // Undo download since the work was cancelled
                            var deleteIndex = resolver.delete(fileUri, null, null);
                            new Integer(deleteIndex);
                        }
                    }
                }
            }
            outcome = kotlin.Unit.INSTANCE;
        } catch (java.lang.Throwable th) {
            // Any Throwable is caught here; x returns it wrapped in mb.o_2 instead of throwing.
            outcome = kotlin.ResultKt.createFailure(th);
        }
        if (outcome instanceof kotlin.Result.Failure) {
            // Undo file URI on failure
            this.result.element = null;
        }
        return outcome;
    }
}
