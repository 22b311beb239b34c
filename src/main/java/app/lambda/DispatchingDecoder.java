/*
 * Runs one of many small, unrelated jobs behind a single Producer: the int kind fixed at
 * construction picks the job, and payload holds the object that job works on, cast to whatever
 * type that branch expects. compute() is the entry point and returns the branch's value. Kinds 4,
 * 5, 15, 17 and 18 run a side effect through runAction and return NoValue.INSTANCE, kinds 8 and 9
 * decode an image through decodeImage, and kinds 10 and 20 extract a file extension. The
 * still-image path reads bounds and EXIF from peeks of one buffered source, works out sampling and
 * density scaling, decodes, and then applies any flip or rotation. The other image path decodes a
 * Movie into a GifMovieDrawable.
 */
package app.lambda;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorSpace;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.lifecycle.d1_2;

import com.galravan.stealth.sdk.data.model.api.Postable;
import com.galravan.unreddit.R;
import com.galravan.unreddit.ui.common.widget.InfoBarView;
import com.galravan.unreddit.ui.common.widget.ReactionView;
import com.galravan.unreddit.ui.preferences.PreferencesFragment;
import com.galravan.unreddit.ui.user.UserFragment;

import controls.Dismissible;

import support.RefHolder;

import uistate.ErrorState;
import uistate.ItemList;

import descriptors.DescriptorBuilder;
import descriptors.ElementSource;
import descriptors.KeyedSerializer;
import descriptors.KeyedSerializerDescriptor;
import descriptors.ValueSerializer;
import descriptors.ValueSerializerDescriptor;

import java.io.File;
import java.util.List;
import java.util.Set;

import animation.GifMovieDrawable;
import buffering.SourceBuffers;
import bytes.BufferedByteSource;
import bytes.ByteSource;
import bytes.SourceInputStream;
import checks.CastChecks;
import collections.CollectionHelpers;
import core.KeyValue;
import core.NoValue;
import coroutines.Coroutines;
import coroutines.DispatcherHolder;
import coroutines.TaskHandleImpl;
import datasource.SourceFactory;
import decode.BitmapFactoryDecoder;
import decode.ColorSpaceCompat;
import decode.DecodeResult;
import decode.DecodeUtils;
import decode.ExceptionCatchingSource;
import decode.ExifInputStream;
import decode.ExifOrientation;
import decode.ExifSupport;
import decode.FrameDelayRewritingSource;
import decode.MovieDecoder;
import decode.ResourceMetadata;
import exif.ExifAttribute;
import exif.ExifReader;
import extensions.CursorUtil;
import extractor.DefaultExtractors;
import functions.Producer;
import app.image.ImageUtils;
import kotlinutil.Checks;
import kotlinutil.CommonKt;
import lambdas.BaseLambda;
import lazy.SynchronizedLazyValue;
import media.MediaComponent;
import mediasource.ProgressiveSourceFactory;
import model.Redirect;
import navigation.NavigationController;
import navigation.NavigationInflater;
import navigation.NavigationOptions;
import redirect.RedirectFragment;
import repository.DataRepository;
import request.DecodeOptions;
import scheduling.SchedulerDispatcher;
import settings.ValueHolder;
import size.ScaleMode;
import size.TargetSize;
import source.ImageSource;
import sqlite.DatabaseOpenHelper;
import sqlite.LazyOpenHelper;
import transform.OpacityMode;
import transition.AutoViewTransition;
import transition.ViewTransition;

import paging.EventQueue;
import paging.ItemGroup;
import paging.LoadKind;
import paging.LoadStateEvent;
import paging.PagingDataHandle;
import paging.PagingEvent;
import paging.PagingReceiver;

/**
 * Each instance holds one job that is chosen once by kind and never changes. A payload whose type
 * does not match its kind fails with ClassCastException when the job runs, not when the instance
 * is built.
 */
public final class DispatchingDecoder extends BaseLambda implements Producer {
    /**
     * Selects the branch in compute, runAction, decodeImage and getFileExtensionFromUrl. Values 0
     * to 27 have their own case in compute, and any other value reaches compute's default branch.
     */
    public final int kind;
    /**
     * Input for the selected job, typed only by the cast in its branch.
     */
    public final Object payload;

    public DispatchingDecoder(int kind, Object payload) {
        super(0);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Used by compute for kinds 10 and 20, and hands the URL to
     * MimeTypeMap.getFileExtensionFromUrl.
     */
    public final String getFileExtensionFromUrl() {
        Object payload = this.payload;
        switch (this.kind) {
            // For kind 10 the URL comes from the payload's url field.
            case 10: {
                String url = ((Postable) payload).url;
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                return fileExtensionFromUrl;
            }
            // Reached by kind 20, where the payload is the URL string itself.
            default: {
                String url = (String) payload;
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url);
                return fileExtensionFromUrl;
            }
        }
    }

    /**
     * Kind 8 takes the BitmapFactory path and any other kind (9 from compute) takes the Movie
     * path. Anything thrown, checked or not, is rethrown unchanged through rethrow.
     */
    public final DecodeResult decodeImage() {
        try {
            Object payload = this.payload;
            switch (this.kind) {
                case 8: {
                    BitmapFactoryDecoder decoder = (BitmapFactoryDecoder) payload;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    ImageSource imageSource = decoder.source;
                    // The wrapper records a read failure in its exception field. That field is
                    // checked after each pass below, so a failed read surfaces as its real
                    // exception instead of as an empty or partial decode.
                    ExceptionCatchingSource safeSource = new ExceptionCatchingSource(imageSource.source());
                    // Buffering lets the same bytes be read three times: once for bounds, once for
                    // EXIF, and once for the real decode.
                    BufferedByteSource buffered = SourceBuffers.buffer(safeSource);
                    // With inJustDecodeBounds set, this pass only fills outWidth, outHeight,
                    // outMimeType and outConfig. No pixels are allocated. Reading through a peek
                    // leaves the buffered bytes in place for the later passes.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(buffered.peek().inputStream(), null, options);
                    Exception boundsException = (Exception) safeSource.exception;
                    if (boundsException != null) {
                        throw boundsException;
                    }
                    // Reset before the real decode. If left true, the final decodeStream would
                    // again return no bitmap.
                    options.inJustDecodeBounds = false;
                    Paint paint = DecodeUtils.paint;
                    String mimeType = options.outMimeType;
                    Set mimeTypes = ExifSupport.mimeTypes;
                    boolean readExif;
                    // Decides whether EXIF is read. RESPECT_PERFORMANCE reads it only for MIME
                    // types listed in ExifSupport.mimeTypes and never when the bounds pass found
                    // no MIME type. IGNORE never reads it, and RESPECT_ALL always reads it.
                    switch (decoder.exifOrientationPolicy) {
                        case RESPECT_PERFORMANCE:
                            readExif = mimeType != null && ExifSupport.mimeTypes.contains(mimeType);
                            break;
                        case IGNORE:
                            readExif = false;
                            break;
                        case RESPECT_ALL:
                            readExif = true;
                            break;
                        default:
                            throw new androidx.fragment.app.z_2();
                    }
                    ExifOrientation orientation;
                    // When EXIF is skipped, ExifOrientation.NONE is used, and neither the config
                    // override nor the matrix step below runs.
                    if (readExif) {
                        boolean debug = ExifReader.debug;
                        SourceInputStream exifStream = buffered.peek().inputStream();
                        ExifReader exif = new ExifReader(new ExifInputStream(exifStream));
                        // EXIF orientations 2, 4, 5 and 7 are mirrored
                        ExifAttribute flipAttribute = exif.getAttribute("Orientation");
                        int flipValue;
                        if (flipAttribute != null) {
                            try {
                                flipValue = flipAttribute.getIntValue(exif.byteOrder);
                            } catch (NumberFormatException e) {
                                flipValue = 1;
                            }
                        } else {
                            flipValue = 1;
                        }
                        // A missing or non-numeric Orientation attribute counts as 1, so it is
                        // neither flipped nor rotated.
                        boolean flipped = flipValue == 2 || flipValue == 7 || flipValue == 4 || flipValue == 5;
                        ExifAttribute rotationAttribute = exif.getAttribute("Orientation");
                        int rotationValue;
                        if (rotationAttribute != null) {
                            try {
                                rotationValue = rotationAttribute.getIntValue(exif.byteOrder);
                            } catch (NumberFormatException e) {
                                rotationValue = 1;
                            }
                        } else {
                            rotationValue = 1;
                        }
                        int degrees;
                        // Maps the Orientation value to clockwise degrees. For example, 6 and 7
                        // give 90, 3 and 4 give 180, 5 and 8 give 270, and 1, 2 and any unknown
                        // value give 0. Combined with the flip flag, 7 becomes a mirror followed
                        // by a 90 degree turn.
                        switch (rotationValue) {
                            case 3:
                            case 4:
                                degrees = 180;
                                break;
                            case 5:
                            case 8:
                                degrees = 270;
                                break;
                            case 6:
                            case 7:
                                degrees = 90;
                                break;
                            default:
                                degrees = 0;
                                break;
                        }
                        orientation = new ExifOrientation(degrees, flipped);
                    } else {
                        orientation = ExifOrientation.NONE;
                    }
                    // Catches a read failure during the EXIF pass, which would otherwise have
                    // shown up only as a missing attribute.
                    Exception exifException = (Exception) safeSource.exception;
                    if (exifException != null) {
                        throw exifException;
                    }
                    options.inMutable = false;
                    int sdkInt = Build.VERSION.SDK_INT;
                    DecodeOptions decodeOptions = decoder.options;
                    // ColorSpace on BitmapFactory.Options exists only from API 26, so older
                    // releases skip this setting.
                    if (sdkInt >= 26) {
                        ColorSpace colorSpace = decodeOptions.colorSpace;
                        if (colorSpace != null) {
                            ColorSpaceCompat.setColorSpace(options, colorSpace);
                        }
                    }
                    options.inPremultiplied = decodeOptions.premultipliedAlpha;
                    Bitmap.Config config = decodeOptions.config;
                    int rotation = orientation.rotationDegrees;
                    boolean isFlipped = orientation.isFlipped;
                    // A flip or rotation is drawn later onto a software Canvas. Drawing there
                    // needs a bitmap that is not in a hardware config, so a null or hardware
                    // config is replaced with ARGB_8888 in that case.
                    if ((isFlipped || rotation > 0) && (config == null || CursorUtil.isHardware(config))) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // JPEG carries no alpha channel, so when RGB_565 is allowed an ARGB_8888
                    // request for a JPEG is downgraded and uses half the bytes per pixel.
                    if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && Checks.areEqual(options.outMimeType, "image/jpeg")) {
                        config = Bitmap.Config.RGB_565;
                    }
                    // If the bounds pass reported RGBA_F16 for the source, wide-gamut precision is
                    // kept unless the caller asked for HARDWARE. Otherwise the config chosen above
                    // is used.
                    options.inPreferredConfig = (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) ? Bitmap.Config.RGBA_F16 : config;
                    CommonKt metadata = imageSource.metadata();
                    boolean isResource = metadata instanceof ResourceMetadata;
                    Context context = decodeOptions.context;
                    TargetSize size = decodeOptions.size;
                    // For a resource at original size, BitmapFactory's own density scaling is
                    // used. This scales from the resource's density to the screen's densityDpi, as
                    // resource loading does.
                    if (isResource && CursorUtil.isOriginal(size)) {
                        options.inSampleSize = 1;
                        options.inScaled = true;
                        options.inDensity = ((ResourceMetadata) metadata).density;
                        options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                    } else {
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        // When the bounds pass could not find dimensions, the image is decoded at
                        // full size with no scaling.
                        if (outWidth <= 0 || outHeight <= 0) {
                            options.inSampleSize = 1;
                            options.inScaled = false;
                        } else {
                            // At 90 or 270 degrees the stored width and height swap after
                            // rotation, so the target is compared against the upright dimensions.
                            boolean rotated = rotation == 90 || rotation == 270;
                            int srcWidth = rotated ? outHeight : outWidth;
                            int srcHeight = rotated ? outWidth : outHeight;
                            ScaleMode scale = decodeOptions.scale;
                            int dstWidth = CursorUtil.isOriginal(size) ? srcWidth : ImageUtils.resolveDimension(size.width, scale);
                            int dstHeight = CursorUtil.isOriginal(size) ? srcHeight : ImageUtils.resolveDimension(size.height, scale);
                            // Each ratio is rounded down to a power of two. For example, a
                            // 4000x3000 source with a 1000x1000 target gives widthRatio
                            // highestOneBit(4)=4 and heightRatio highestOneBit(3)=2.
                            int widthRatio = Integer.highestOneBit(srcWidth / dstWidth);
                            int heightRatio = Integer.highestOneBit(srcHeight / dstHeight);
                            int sampleSize;
                            // Ordinal 0 takes the smaller ratio, so the sampled image still covers
                            // both target sides. Ordinal 1 takes the larger ratio, so it fits
                            // inside both. In the example, ordinal 0 gives 2 and ordinal 1 gives
                            // 4.
                            switch (scale.ordinal()) {
                                case 0:
                                    sampleSize = Math.min(widthRatio, heightRatio);
                                    break;
                                case 1:
                                    sampleSize = Math.max(widthRatio, heightRatio);
                                    break;
                                default:
                                    throw new androidx.fragment.app.z_2();
                            }
                            // A source smaller than the target gives a ratio of 0, which is raised
                            // to 1 because no subsampling is wanted.
                            if (sampleSize < 1) {
                                sampleSize = 1;
                            }
                            options.inSampleSize = sampleSize;
                            // The remaining scale is what sampling alone did not reach. In the
                            // example with sample 2, widthScale is 1000/(4000/2)=0.5 and
                            // heightScale is 1000/(3000/2)≈0.667, and ordinal 0 takes the larger
                            // of these, about 0.667.
                            double sampled = sampleSize;
                            double widthScale = dstWidth / (srcWidth / sampled);
                            double heightScale = dstHeight / (srcHeight / sampled);
                            double scaleFactor;
                            switch (scale.ordinal()) {
                                case 0:
                                    scaleFactor = Math.max(widthScale, heightScale);
                                    break;
                                case 1:
                                    scaleFactor = Math.min(widthScale, heightScale);
                                    break;
                                default:
                                    throw new androidx.fragment.app.z_2();
                            }
                            // With inexact size allowed, the image is never scaled up. A scale
                            // above 1 is dropped, and the smaller bitmap is returned as it is.
                            if (decodeOptions.allowInexactSize && scaleFactor > 1.0d) {
                                scaleFactor = 1.0d;
                            }
                            boolean scaled = scaleFactor != 1.0d;
                            options.inScaled = scaled;
                            // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side
                            // to Integer.MAX_VALUE gives the ratio fine resolution. For example,
                            // scaleFactor 0.5 gives inTargetDensity
                            // round(2147483647*0.5)=1073741824 against inDensity 2147483647.
                            if (scaled) {
                                if (scaleFactor > 1.0d) {
                                    options.inDensity = Coroutines.roundToInt(Integer.MAX_VALUE / scaleFactor);
                                    options.inTargetDensity = Integer.MAX_VALUE;
                                } else {
                                    options.inDensity = Integer.MAX_VALUE;
                                    options.inTargetDensity = Coroutines.roundToInt(Integer.MAX_VALUE * scaleFactor);
                                }
                            }
                        }
                    }
                    Bitmap decoded;
                    try {
                        // The real decode reads the buffer itself rather than a peek and consumes
                        // it. On failure the buffer is closed with the throwable before that
                        // throwable propagates.
                        decoded = BitmapFactory.decodeStream(buffered.inputStream(), null, options);
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CommonKt.closeFinally(buffered, t);
                        }
                    }
                    // Closes the buffer on the success path. The catch above covers the failure
                    // path, so the buffer is closed exactly once either way.
                    CommonKt.closeFinally(buffered, null);
                    Exception decodeException = (Exception) safeSource.exception;
                    if (decodeException != null) {
                        throw decodeException;
                    }
                    // A null bitmap with no recorded read failure means the bytes were not a
                    // decodable image.
                    if (decoded == null) {
                        throw new IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.".toString());
                    }
                    // Setting the density to the screen's densityDpi makes the BitmapDrawable
                    // below draw the bitmap at its pixel size instead of rescaling it.
                    decoded.setDensity(context.getResources().getDisplayMetrics().densityDpi);
                    // Flip and rotation both pivot on the bitmap's centre, and the flip is applied
                    // first. Afterwards the matrix is shifted so the result starts at the origin.
                    // For example, a 200x100 bitmap turned 90 degrees about (100,50) maps to left
                    // 50, top -50, so it is translated by (-50,50) into a 100x200 output.
                    if (isFlipped || rotation > 0) {
                        Matrix matrix = new Matrix();
                        float centerX = decoded.getWidth() / 2.0f;
                        float centerY = decoded.getHeight() / 2.0f;
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY);
                        }
                        if (rotation > 0) {
                            matrix.postRotate(rotation, centerX, centerY);
                        }
                        RectF rectF = new RectF(0.0f, 0.0f, decoded.getWidth(), decoded.getHeight());
                        matrix.mapRect(rectF);
                        if (!(rectF.left == 0.0f) || !(rectF.top == 0.0f)) {
                            matrix.postTranslate(-rectF.left, -rectF.top);
                        }
                        int newWidth;
                        int newHeight;
                        if (rotation == 90 || rotation == 270) {
                            newWidth = decoded.getHeight();
                            newHeight = decoded.getWidth();
                        } else {
                            newWidth = decoded.getWidth();
                            newHeight = decoded.getHeight();
                        }
                        // getConfig can return null for some formats, and createBitmap needs a
                        // concrete config.
                        Bitmap.Config outputConfig = decoded.getConfig();
                        if (outputConfig == null) {
                            outputConfig = Bitmap.Config.ARGB_8888;
                        }
                        Bitmap transformed = Bitmap.createBitmap(newWidth, newHeight, outputConfig);
                        new Canvas(transformed).drawBitmap(decoded, matrix, DecodeUtils.paint);
                        // The source bitmap is recycled once it has been drawn into the new one,
                        // so only one copy of the pixels stays alive.
                        decoded.recycle();
                        decoded = transformed;
                    }
                    Resources resources = context.getResources();
                    BitmapDrawable drawable = new BitmapDrawable(resources, decoded);
                    // Reports whether the result is smaller or larger than the source: true when
                    // subsampling or density scaling was applied.
                    boolean isSampled = options.inSampleSize > 1 || options.inScaled;
                    return new DecodeResult(drawable, isSampled);
                }
                // Movie path. Reached from compute by kind 9, and by any other kind that calls
                // decodeImage.
                default: {
                    MovieDecoder decoder = (MovieDecoder) payload;
                    boolean enforceDelay = decoder.enforceMinimumFrameDelay;
                    ImageSource imageSource = decoder.source;
                    ByteSource movieSource;
                    // When a minimum frame delay is enforced, the bytes pass through
                    // FrameDelayRewritingSource and are buffered before Movie reads them.
                    // Otherwise the source is read directly.
                    if (enforceDelay) {
                        Object marker = FrameDelayRewritingSource.frameMarker;
                        ByteSource original = imageSource.source();
                        movieSource = SourceBuffers.buffer(new FrameDelayRewritingSource(original));
                    } else {
                        movieSource = imageSource.source();
                    }
                    Movie movie;
                    try {
                        // As in the bitmap path, the source is closed with the throwable if
                        // decoding fails, and closed normally afterwards.
                        movie = Movie.decodeStream(movieSource.inputStream());
                    } catch (Throwable t) {
                        try {
                            throw t;
                        } finally {
                            CommonKt.closeFinally(movieSource, t);
                        }
                    }
                    CommonKt.closeFinally(movieSource, null);
                    // A null Movie or one with a non-positive side counts as a failed decode.
                    if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                        throw new IllegalStateException("Failed to decode GIF.".toString());
                    }
                    boolean isOpaque = movie.isOpaque();
                    DecodeOptions decodeOptions = decoder.options;
                    Bitmap.Config config;
                    // An opaque movie loses nothing when drawn in RGB_565, so that config is used
                    // when it is allowed. Otherwise a HARDWARE request on API 26+ becomes
                    // ARGB_8888 and any other request is kept.
                    if (isOpaque && decodeOptions.allowRgb565) {
                        config = Bitmap.Config.RGB_565;
                    } else {
                        Bitmap.Config requested = decodeOptions.config;
                        config = (Build.VERSION.SDK_INT >= 26 && requested == Bitmap.Config.HARDWARE) ? Bitmap.Config.ARGB_8888 : decodeOptions.config;
                    }
                    ScaleMode scale = decodeOptions.scale;
                    GifMovieDrawable drawable = new GifMovieDrawable(movie, config, scale);
                    CastChecks.verify(decodeOptions.parameters.entries.get("coil#repeat_count"));
                    drawable.repeatCount = -1;
                    CastChecks.verify(decodeOptions.parameters.entries.get("coil#animation_start_callback"));
                    CastChecks.verify(decodeOptions.parameters.entries.get("coil#animation_end_callback"));
                    CastChecks.verify(decodeOptions.parameters.entries.get("coil#animated_transformation"));
                    drawable.animatedTransformation = null;
                    drawable.pixelOpacity = OpacityMode.UNCHANGED;
                    drawable.softwareScalingEnabled = false;
                    // The drawable's fields are set after construction, so it is invalidated once
                    // the last one is set.
                    drawable.invalidateSelf();
                    return new DecodeResult(drawable, false);
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. Its RuntimeException return type only lets this line be
            // written as a throw, so the compiler sees this path end.
            throw rethrow(thrown);
        }
    }

    /**
     * Side-effect branch for compute. Kinds 4, 5, 15 and 17 have their own case, and any other
     * kind, such as 18, treats the payload as a UserFragment.
     */
    public final void runAction() {
        Object payload = this.payload;
        switch (this.kind) {
            // Cancels the task handle, passing null as the cancel argument.
            case 4:
                ((TaskHandleImpl) payload).cancel(null);
                return;
            // tryEmit does not suspend. It pushes a retry signal to the paging receiver's retry
            // flow.
            case 5:
                ((PagingReceiver) payload).retryEvents.tryEmit(NoValue.INSTANCE);
                return;
            case 15:
                ((Dismissible) payload).dismiss();
                return;
            // Sends the chosen redirect back to the fragment that listens on REQUEST_KEY_REDIRECT,
            // packed in a bundle under KEY_REDIRECT.
            case 17: {
                RedirectFragment fragment = (RedirectFragment) payload;
                KeyValue[] pairs = new KeyValue[1];
                Redirect redirect = fragment.redirect;
                // If redirect was never set, Checks.throwUninitialized is called with the property
                // name, and nothing is sent.
                if (redirect == null) {
                    Checks.throwUninitialized("redirect");
                    throw null;
                }
                pairs[0] = new KeyValue("KEY_REDIRECT", redirect);
                CommonKt.setFragmentResult(CursorUtil.bundleOf(pairs), fragment, "REQUEST_KEY_REDIRECT");
                return;
            }
            // A refresh is forced only when the view model is currently in ErrorState. In any
            // other state nothing happens.
            default: {
                UserFragment userFragment = (UserFragment) payload;
                int screenId = UserFragment.SCREEN_ID;
                if (userFragment.getViewModel().state.getValue() instanceof ErrorState) {
                    userFragment.getViewModel().refresh(true);
                }
                return;
            }
        }
    }

    /**
     * Dispatches on kind and returns that job's result. Kinds that only perform an action return
     * NoValue.INSTANCE, and kind 3 can return null.
     */
    @Override
    public final Object compute() {
        int kind = this.kind;
        Object payload = this.payload;
        LoadStateEvent refreshEvent = null;
        switch (kind) {
            // Asks the payload's file producer for the store's file, then claims the file's
            // absolute path in a set shared by every instance. The check and the add sit under one
            // lock, so two concurrent claims on the same path cannot both pass. A second claim on
            // a path already in the set throws IllegalStateException.
            case 0: {
                File file = (File) ((FileDataStore) payload).fileProducer.compute();
                String absolutePath = file.getAbsolutePath();
                synchronized (FileDataStore.activeFilesLock) {
                    Set activeFiles = FileDataStore.activeFiles;
                    if (activeFiles.contains(absolutePath)) {
                        throw new IllegalStateException(("There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled).").toString());
                    }
                    activeFiles.add(absolutePath);
                }
                return file;
            }
            // Builds a coroutine scope for the payload through Coroutines.scopeOf.
            case 1:
                return Coroutines.scopeOf((d1_2) payload);
            case 2: {
                NavigationController controller = (NavigationController) payload;
                return new NavigationInflater(controller.context, controller.navigatorProvider);
            }
            // Looks only at the newest event in a snapshot of the presenter's queue. It returns
            // that event when it is a LoadStateEvent for a REFRESH load, and null when the queue
            // is empty or the last event is anything else.
            case 3: {
                PagingEvent lastEvent = (PagingEvent) CollectionHelpers.lastOrNull(((EventQueue) ((PagingDataHandle) payload).presenter.queue).events.snapshot());
                if (lastEvent != null && lastEvent instanceof LoadStateEvent) {
                    LoadStateEvent loadEvent = (LoadStateEvent) lastEvent;
                    if (loadEvent.loadType == LoadKind.REFRESH) {
                        refreshEvent = loadEvent;
                    }
                }
                return refreshEvent;
            }
            case 4:
                runAction();
                return NoValue.INSTANCE;
            case 5:
                runAction();
                return NoValue.INSTANCE;
            case 6:
                return ((statements.StatementFactory) payload).createStatement();
            // Builds the database helper when first asked. With a name and useNoBackupDirectory
            // set, the database file lives in the context's no-backup directory and is passed by
            // absolute path. Otherwise the name is passed through unchanged, including null.
            case 7: {
                LazyOpenHelper lazyHelper = (LazyOpenHelper) payload;
                SQLiteOpenHelper helper;
                if (lazyHelper.name != null && lazyHelper.useNoBackupDirectory) {
                    File noBackupFilesDir = lazyHelper.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, lazyHelper.name);
                    helper = new DatabaseOpenHelper(lazyHelper.context, file.getAbsolutePath(), new RefHolder(27, null), lazyHelper.callback, lazyHelper.allowDataLossOnRecovery);
                } else {
                    helper = new DatabaseOpenHelper(lazyHelper.context, lazyHelper.name, new RefHolder(27, null), lazyHelper.callback, lazyHelper.allowDataLossOnRecovery);
                }
                // The write-ahead logging flag is applied to the new helper before it is handed
                // out.
                helper.setWriteAheadLoggingEnabled(lazyHelper.writeAheadLoggingEnabled);
                return helper;
            }
            // Both decode kinds go through decodeImage, which chooses the bitmap or Movie path
            // from kind.
            case 8:
                return decodeImage();
            case 9:
                return decodeImage();
            // Both extension kinds go through getFileExtensionFromUrl, which reads the URL from a
            // Postable for kind 10 and uses a plain String otherwise.
            case 10:
                return getFileExtensionFromUrl();
            case 11:
                return ((ItemList) payload).items;
            case 12:
                return (List) ((ItemGroup) payload).getItems();
            // A 500 ms automatic transition that targets only the given info bar.
            case 13: {
                ViewTransition transition = new AutoViewTransition();
                InfoBarView infoBarView = (InfoBarView) payload;
                transition.duration = 500L;
                transition.addTarget(infoBarView);
                return transition;
            }
            // Negative half of the icon size, using integer division. For example, an iconSize of
            // 25 gives 12 and returns -12.
            case 14:
                return ((ReactionView) payload).iconSize / 2 * -1;
            case 15:
                runAction();
                return NoValue.INSTANCE;
            case 16:
                return new NavigationOptions(false, false, -1, false, false, R.anim.nav_enter_anim, R.anim.nav_exit_anim, R.anim.nav_enter_anim, R.anim.nav_exit_anim);
            case 17:
                runAction();
                return NoValue.INSTANCE;
            case 18:
                runAction();
                return NoValue.INSTANCE;
            // Wraps the component's data source factory in a progressive source factory that uses
            // a fresh DefaultExtractors set.
            case 19: {
                SourceFactory sourceFactory = ((MediaComponent) payload).sourceFactory;
                DefaultExtractors extractors = new DefaultExtractors();
                return new ProgressiveSourceFactory(sourceFactory, extractors);
            }
            case 20:
                return getFileExtensionFromUrl();
            case 21: {
                SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
                ((DataRepository) payload).dispatcherProvider.getClass();
                // A view of the IO dispatcher that runs at most 4 tasks at once.
                return DispatcherHolder.ioDispatcher.limitedParallelism(4);
            }
            case 22:
                return ((SynchronizedLazyValue) payload).value();
            case 23:
                return ((ValueHolder) payload).value;
            case 24:
                // Kinds 24 and 25 both return a fresh iterator: kind 24 over an Object array and
                // kind 25 over any Iterable.
                return CommonKt.iteratorOf((Object[]) payload);
            case 25:
                return ((Iterable) payload).iterator();
            case 26:
                // Builds a descriptor from the payload's elements through DescriptorBuilder.
                return DescriptorBuilder.build(((ElementSource) payload).elements());
            case 27:
                return new KeyedSerializerDescriptor((KeyedSerializer) payload);
            // Kind 28 and any other kind not listed above wrap the payload as a ValueSerializer
            // descriptor.
            default:
                return new ValueSerializerDescriptor((ValueSerializer) payload);
        }
    }

    // Lets checked exceptions pass through without a throws clause.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates with
        // its own type.
        throw (T) thrown;
    }
}
