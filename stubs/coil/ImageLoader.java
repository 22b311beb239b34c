// Stand-in for Coil (not served): shows a request's placeholder, loads its data (an http(s) URL or a file) on a
// background thread and shows the bitmap, or the error drawable when it can't be loaded, or the fallback for no data.
package coil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import coil.request.ImageRequest;
import coil.size.Scale;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ImageLoader {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private OkHttpClient client;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void enqueue(ImageRequest request) {
        ImageView target = request.target;
        // Coil leaves the view's scale type alone; here the request's scale sets it.
        target.setScaleType(request.scale == Scale.FILL ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
        if (request.data == null) {
            target.setImageResource(request.fallbackResId);
            return;
        }
        target.setImageResource(request.placeholderResId);
        target.setTag(request);
        // Unlike Coil, nothing is cached or downsampled, and crossfade and precision are ignored.
        executor.execute(() -> {
            Bitmap bitmap = load(request.data);
            mainHandler.post(() -> {
                if (target.getTag() != request) {
                    return;
                }
                if (bitmap != null) {
                    target.setImageBitmap(bitmap);
                } else {
                    target.setImageResource(request.errorResId);
                }
            });
        });
    }

    private Bitmap load(Object data) {
        String text = data.toString();
        try {
            if (text.startsWith("http://") || text.startsWith("https://")) {
                synchronized (this) {
                    if (client == null) {
                        client = new OkHttpClient();
                    }
                }
                try (Response response = client.newCall(new Request.Builder().url(text).build()).execute()) {
                    if (!response.isSuccessful()) {
                        return null;
                    }
                    try (InputStream stream = response.body().byteStream()) {
                        return BitmapFactory.decodeStream(stream);
                    }
                }
            }
            // Coil also loads resource ids and content Uris; here any other data is read as a file
            // path.
            File file = data instanceof File ? (File) data : new File(text.startsWith("file://") ? text.substring(7) : text);
            return file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
