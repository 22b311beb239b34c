package app.worker.media;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

/**
 * Downloads url into a new MediaStore entry under collectionUri and records the entry's Uri in
 * result.element, resetting it to null if anything throws.
 */
public final class MediaStoreSaveLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final String url;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public final kotlin.jvm.internal.Ref.ObjectRef result;
    public final android.net.Uri collectionUri;
    public final String displayName;
    public final String mimeType;

    public MediaStoreSaveLambda(String url, MediaDownloadWorker worker, kotlin.jvm.internal.Ref.ObjectRef result, Uri collectionUri,
                                String displayName, String mimeType, kotlin.coroutines.Continuation completion) {
        // Arity 2: invoke receives the scope and the completion.
        super(2, completion);
        this.url = url;
        this.worker = worker;
        this.result = result;
        this.collectionUri = collectionUri;
        this.displayName = displayName;
        this.mimeType = mimeType;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((MediaStoreSaveLambda)
                create(value, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        // Each call gets a fresh instance with the same captured values; only scope differs
        // between runs.
        var lambda = new MediaStoreSaveLambda(
                this.url,
                this.worker,
                this.result,
                this.collectionUri,
                this.displayName,
                this.mimeType,
                completion
        );
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        kotlin.ResultKt.throwOnFailure(arg);
        Object outcome;
        try {
            // Request the media file
            var client = new okhttp3.OkHttpClient();
            var requestBuilder = new okhttp3.Request.Builder();
            requestBuilder.url(url);
            var response = client.newCall(requestBuilder.build()).execute();
            // The response is closed when the copy ends or fails, releasing its connection.
            try (response) {
                // When the response is not successful nothing is inserted, result.element is left
                // untouched and the outcome is still Unit.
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
                    // and result.element is null.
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
                                        // Copies at most 8192 bytes per read and tests worker.isStopped() before
                                        // every read, so setting it stops the copy after the current
                                        // chunk; read returning -1 ends the loop.
                                        while ((!worker.isStopped()) && input.read(sink.getBuffer(), 8192L) != -1L) {
                                            sink.emitCompleteSegments();
                                        }
                                    }
                                }
                                sink.close();
                            } catch (Throwable ex) {
                                // output goes through closeFinally on the failing path with the exception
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
                            resolver.update(fileUri, values, null, null);
                        } else {
                            // Undo download since the work was cancelled
                            resolver.delete(fileUri, null, null);
                        }
                    }
                }
            }
            outcome = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            // Any Throwable is caught here; invokeSuspend returns it wrapped in a Result failure instead
            // of throwing.
            outcome = kotlin.ResultKt.createFailure(th);
        }
        if (outcome instanceof kotlin.Result.Failure) {
            // Undo file URI on failure
            this.result.element = null;
        }
        return outcome;
    }
}
