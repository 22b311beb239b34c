/*
 * Implements three interfaces over platform media and IO APIs. The codec methods count codecs and
 * fetch them by index straight from MediaCodecList. The two query methods answer fixed rules and
 * do not inspect the capabilities objects. A static helper turns a list into marshalled Bundle
 * bytes. A stream reader parses only the first line it reads. a() records a timestamp into shared
 * static state held by b0_2 once, and later calls leave it unchanged.
 */
package app.result;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import e8.k0_2;
import e8.o_2;
import e8.p0_2;

import g8.b0_2;
import g8.j0_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import m7.p_2;

import w6.y_2;

public final class MediaCodecSource implements y_2, p0_2, k0_2 {

    public MediaCodecSource(PostDao postDao) {
    }

    @Override
    public final void b() {
    }

    @Override
    public final MediaCodecInfo c(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    @Override
    public final boolean e(String mimeType, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return false;
    }

    @Override
    public final int g() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public final boolean h(String mimeType, String secureDecoderName, MediaCodecInfo.CodecCapabilities capabilities) {
        // Returns true only for this exact pair of argument strings. Any other combination,
        // including a null argument, gives false.
        return "secure-playback".equals(mimeType) && "video/avc".equals(secureDecoderName);
    }

    @Override
    public final boolean i() {
        return false;
    }

    public static byte[] toBundleBytes(List metadataList) {
        // p_2.Y produces the ArrayList that putParcelableArrayList requires. It is stored under
        // key "c", the key a reader has to use.
        ArrayList metadataArrayList = p_2.Y(metadataList);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", metadataArrayList);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        // marshall gives the raw Parcel bytes. The parcel is recycled only after its bytes have
        // been taken.
        byte[] metadataBytes = parcel.marshall();
        parcel.recycle();
        return metadataBytes;
    }

    @Override
    public final Object o(Uri uri, o_2 stream) throws IOException {
        // Only the first line is read. readLine returns null on an empty stream, and that null
        // goes to j0_2.R. The reader is not closed here.
        String firstLine = new BufferedReader(new InputStreamReader(stream)).readLine();
        return j0_2.R(firstLine);
    }

    public MediaCodecSource(Utils dummy) { }

    public MediaCodecSource(Object o) { }

    @Override
    public final void a() throws IOException {
        // The outer lock makes the check and the set one step for every caller. Without it, two
        // threads could both see c as false and both write d.
        synchronized (b0_2.a) {
            Object monitor = b0_2.b;
            synchronized (monitor) {
                if (b0_2.c) {
                    return;
                }
            }
            // The timestamp is taken outside the inner lock but still inside the outer one. So
            // only the first caller stores d, and every later call returns at the check above.
            long timestamp = b0_2.a();
            synchronized (monitor) {
                b0_2.d = timestamp;
                b0_2.c = true;
            }
        }
    }
}
