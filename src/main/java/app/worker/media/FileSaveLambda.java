package app.worker.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads url into file and sets result.element to the file's Uri only after a copy that worker.isStopped() did
 * not stop; any Throwable resets it to null.
 */
public final class FileSaveLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object scope;

    public final String url;
    public final java.io.File file;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public final String mimeType;
    public final kotlin.jvm.internal.Ref.ObjectRef result;

    public FileSaveLambda(String url, File file, MediaDownloadWorker worker, String mimeType,
                          kotlin.jvm.internal.Ref.ObjectRef result, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.url = url;
        this.file = file;
        this.worker = worker;
        this.mimeType = mimeType;
        this.result = result;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FileSaveLambda)
                create(value, (kotlin.coroutines.Continuation) completion))
                .invokeSuspend(kotlin.Unit.INSTANCE);
    }

    /**
     * Each call gets a fresh instance with the same captured values; only scope differs.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        var lambda = new FileSaveLambda(
                this.url,
                this.file,
                this.worker,
                this.mimeType,
                this.result,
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
                // When the response is not successful the file is not touched, result.element is left as
                // it was and the outcome is still Unit.
                if (response.isSuccessful()) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "<this>");
                    // Write the response body into the file
                    var sink = okio.Okio.buffer(okio.Okio.sink(new FileOutputStream(file, false)));
                    var body = response.body();
                    // The file is closed even when the copy fails midway.
                    try {
                        if (body != null) {
                            var input = body.source();
                            if (input != null) {
                                // Reads at most 8192 bytes at a time and tests worker.isStopped() before each read;
                                // read returning -1 ends the loop.
                                while ((!worker.isStopped()) && input.read(sink.getBuffer(), 8192L) != -1L) {
                                    sink.emitCompleteSegments();
                                }
                            }
                        }
                    } finally {
                        sink.close();
                    }

                    // Scan file to make it available at default gallery app
                    if (!worker.isStopped()) {
                        // Runs only after sink.close(), so the scan sees the finished file; the null
                        // callback means completion is not reported back.
                        MediaScannerConnection.scanFile(worker.getApplicationContext(),
                                new String[]{file.getAbsolutePath()},
                                new String[]{mimeType}, null);
                        // Unlike the MediaStore path, result.element is set only here, after an unstopped
                        // copy.
                        result.element = Uri.fromFile(file);
                    } else {
                        // Undo download since the work was cancelled
                        file.delete();
                    }
                }
            }
            outcome = kotlin.Unit.INSTANCE;
        } catch (Throwable th) {
            outcome = kotlin.ResultKt.createFailure(th);
        }
        if (outcome instanceof kotlin.Result.Failure) {
            // Undo file URI on failure
            this.result.element = null;
        }
        return outcome;
    }
}
