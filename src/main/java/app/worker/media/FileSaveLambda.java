package app.worker.media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.logging.Logger;

/**
 * Downloads url into file and sets result.x to the file's Uri only after a copy that worker.z did
 * not stop; any Throwable resets it to null.
 */
public final class FileSaveLambda extends sb.h_2 implements yb.c_2 {
    public java.lang.Object scope;

    public final java.lang.String url;
    public final java.io.File file;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public final java.lang.String mimeType;
    public final zb.w_2 result;

    public FileSaveLambda(java.lang.String url, File file, MediaDownloadWorker worker, java.lang.String mimeType,
                          zb.w_2 result, qb.d_2 completion) {
        super(2, completion);
        this.url = url;
        this.file = file;
        this.worker = worker;
        this.mimeType = mimeType;
        this.result = result;
    }

    @Override
    public final java.lang.Object k(java.lang.Object p1, java.lang.Object p2) {
        return ((FileSaveLambda)
                u((oe.b0_2) p1, (qb.d_2) p2))
                .x(mb.d0_2.a);
    }

    /**
     * Each call gets a fresh instance with the same captured values; only scope differs.
     */
    @Override
    public final qb.d_2 u(java.lang.Object value, qb.d_2 completion) {
        var result = new FileSaveLambda(
                this.url,
                this.file,
                this.worker,
                this.mimeType,
                this.result,
                completion
        );
        result.scope = value;
        return result;
    }

    @Override
    public final java.lang.Object x(java.lang.Object arg) {
        java.lang.Object coroutineResult = rb.a_2.COROUTINE_SUSPENDED;
        oe.e0_2.h1(arg);
        java.lang.Object outcome;
        try {
            // Request the media file
            var client = new ef.b0_2();
            var requestBuilder = new ef.e0_2();
            requestBuilder.f(url);
            var response = client.a(requestBuilder.a()).f();

            // When response.e() is false the file is not touched, result.x is left as it was and
            // the outcome is still mb.d0_2.a.
            if (response.e()) {
                Logger logger = rf.x_2.a;
                ib.c_2.N(file, "<this>");
                // Write the response body into the file
                var sink = ng.e_2.o(ng.e_2.L0(new FileOutputStream(file, false)));
                var body = response.D;
                if (body != null) {
                    var input = body.e();
                    if (input != null) {
                        var bytesCopied = 0L;
                        var len = 0L;
                        // Reads at most 8192 bytes at a time and tests worker.z before each read;
                        // i0 returning -1 ends the loop.
                        while ((!worker.z) && (bytesCopied = input.i0(sink.y, 8192L)) != -1L) {
                            len += bytesCopied;
                            sink.R();
                        }
                        new Long(len);
                    }
                }
                sink.close();

                // Scan file to make it available at default gallery app
                if (!worker.z) {
                    // Runs only after sink.close(), so the scan sees the finished file; the null
                    // callback means completion is not reported back.
                    MediaScannerConnection.scanFile(worker.x,
                            new java.lang.String[]{file.getAbsolutePath()},
                            new java.lang.String[]{mimeType}, null);
                    // Unlike the MediaStore path, result.x is set only here, after an unstopped
                    // copy.
                    result.x = Uri.fromFile(file);
                } else {
                    // Undo download since the work was cancelled
                    file.delete();
                }
            }
            outcome = mb.d0_2.a;
        } catch (java.lang.Throwable th) {
            outcome = oe.e0_2.A(th);
        }
        if (mb.o_2.a(outcome) != null) {
            // Undo file URI on failure
            this.result.x = null;
        }
        return new mb.o_2(outcome);
    }
}
