package app.worker.media;

import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.galravan.unreddit.data.worker.MediaDownloadWorker;

/**
 * Downloads url into a new MediaStore entry under collectionUri and records the entry's Uri in
 * result.x, resetting it to null if anything throws.
 */
public final class MediaStoreSaveLambda extends sb.h_2 implements yb.c_2 {
    public java.lang.Object scope;

    public final java.lang.String url;
    public final com.galravan.unreddit.data.worker.MediaDownloadWorker worker;
    public final zb.w_2 result;
    public final android.net.Uri collectionUri;
    public final java.lang.String displayName;
    public final java.lang.String mimeType;

    public MediaStoreSaveLambda(java.lang.String url, MediaDownloadWorker worker, zb.w_2 result, Uri collectionUri,
                                java.lang.String displayName, java.lang.String mimeType, qb.d_2 completion) {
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
    public final java.lang.Object k(java.lang.Object p1, java.lang.Object p2) {
        return ((MediaStoreSaveLambda)
                u((oe.b0_2) p1, (qb.d_2) p2))
                .x(mb.d0_2.a);
    }

    @Override
    public final qb.d_2 u(java.lang.Object value, qb.d_2 completion) {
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

            // When response.e() is false nothing is inserted, result.x is left untouched and the
            // outcome is still mb.d0_2.a.
            if (response.e()) {
                // Get file URI based on suggested file name and content type
                var values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
                // IS_PENDING 1 hides the entry from other apps while it is written; it is set back
                // to 0 only if the copy was not stopped.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                var resolver = worker.x.getContentResolver();
                var fileUri = resolver.insert(collectionUri, values);
                // Stored before writing; insert can return null, in which case nothing is written
                // and result.x is null.
                result.x = fileUri;

                // Get output stream and write file content
                if (fileUri != null) {
                    var output = resolver.openOutputStream(fileUri);
                    if (output != null) {
                        try {
                            var sink = ng.e_2.o(ng.e_2.L0(output));
                            var body = response.D;
                            if (body != null) {
                                var input = body.e();
                                if (input != null) {
                                    var bytesCopied = 0L;
                                    var len = 0L;
                                    // Copies at most 8192 bytes per read and tests worker.z before
                                    // every read, so setting it stops the copy after the current
                                    // chunk; i0 returning -1 ends the loop.
                                    while ((!worker.z) && (bytesCopied = input.i0(sink.y, 8192L)) != -1L) {
                                        len += bytesCopied;
                                        sink.R();
                                    }
                                    new Long(len);
                                }
                            }
                            sink.close();
                        } catch (java.lang.Throwable ex) {
                            // output goes through ib.d_2.u on the failing path with the exception
                            // and on the normal path with null; the exception is then rethrown to
                            // the outer catch.
                            ib.d_2.u(output, ex);
                            throw ex;
                        }
                        ib.d_2.u(output, null);
                    }

                    // Mark media file as not pending
                    if (!worker.z) {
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
            outcome = mb.d0_2.a;
        } catch (java.lang.Throwable th) {
            // Any Throwable is caught here; x returns it wrapped in mb.o_2 instead of throwing.
            outcome = oe.e0_2.A(th);
        }
        if (mb.o_2.a(outcome) != null) {
            // Undo file URI on failure
            this.result.x = null;
        }
        return new mb.o_2(outcome);
    }
}
