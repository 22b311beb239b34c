/*
 * Static helpers with no shared state. Most of them build strings on a StringBuilder. Others work
 * out a view's target size from its layout params and padding, mask and combine int flags, and
 * read a length stored as bytes. The rest return a fixed provider iterator, wrap a
 * SwitchingProvider through ja.a_2.a, fill a map, and throw ClassCastException on non-null input.
 */
package app.result;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.SingletonComponent;
import app.di.SwitchingProvider;

import f8.q_2;

import g8.o_2;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import m7.p_2;

import oe.z_2;

public abstract class Utils {

    public static void logWithIndex(String tag, int index, String msg) {
        StringBuilder sb = new StringBuilder(tag);
        sb.append(index);
        // The tag joined with the index is passed to o_2.g as the second argument, after the
        // message. For example, tag "T" and index 3 give "T3".
        o_2.g(msg, sb.toString());
    }

    public static boolean getBooleanOrThrow(jd.b_2 b, int index, String msg) {
        // ib.c_2.M is given the possibly null Boolean and msg before the value is unboxed on
        // return. A null that gets past M would throw NullPointerException there.
        Boolean result = b.c(index);
        ib.c_2.M(result, msg);
        return result;
    }

    public static void throwCast(Object obj) {
        // Always throws, whatever the argument is.
        throw new ClassCastException();
    }

    public static i3.h_2 computeLayoutSize(i3.f_2 input) {
        int fixedWidth;
        int fixedHeight;
        View view = input.a;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Missing layout params count as -1, the ViewGroup.LayoutParams.MATCH_PARENT value. That
        // makes the code fall back to the measured width.
        if (lp != null) {
            fixedWidth = lp.width;
        } else {
            fixedWidth = -1;
        }
        int actualWidth = view.getWidth();
        int horizontalPadding = 0;
        if (input.b) {
            horizontalPadding = view.getPaddingRight() + view.getPaddingLeft();
        }
        p_2 widthSize = null;
        p_2 wrap = i3.b_2.h;
        // -2 is WRAP_CONTENT and maps to the shared wrap marker. Otherwise the declared width
        // minus padding is used if it is positive, then the measured width minus padding. For
        // example, a width of -1 on a 500px view with 20px padding on each side gives 460.
        if (fixedWidth == -2) {
            widthSize = wrap;
        } else {
            int adjusted = fixedWidth - horizontalPadding;
            if (adjusted > 0) {
                widthSize = new i3.a_2(adjusted);
            } else {
                adjusted = actualWidth - horizontalPadding;
                if (adjusted > 0) {
                    widthSize = new i3.a_2(adjusted);
                }
            }
        }
        if (widthSize == null) {
            // With no usable width the method returns null before it reads any height.
            return null;
        }
        ViewGroup.LayoutParams fixedHeightAttr = view.getLayoutParams();
        if (fixedHeightAttr != null) {
            fixedHeight = fixedHeightAttr.height;
        } else {
            fixedHeight = -1;
        }
        int actualHeight = view.getHeight();
        int verticalPadding = 0;
        if (input.b) {
            verticalPadding = view.getPaddingBottom() + view.getPaddingTop();
        }
        p_2 heightSize = null;
        // Height follows the same rules as width, using top and bottom padding. Both sizes must
        // resolve, or the result is null.
        if (fixedHeight != -2) {
            int adjusted = fixedHeight - verticalPadding;
            if (adjusted > 0) {
                heightSize = new i3.a_2(adjusted);
            } else {
                adjusted = actualHeight - verticalPadding;
                if (adjusted > 0) {
                    heightSize = new i3.a_2(adjusted);
                }
            }
        } else {
            heightSize = wrap;
        }
        if (heightSize == null) {
            return null;
        }
        return new i3.h_2(widthSize, heightSize);
    }

    public static int combineFlags(int f1, int f2, int f3) {
        // Always sets bit 0x80 in addition to the three flags. For example, 1, 2 and 4 give 0x87.
        return f1 | f2 | f3 | 0x0 | 0x80;
    }

    public static long getContentLength(q_2 spec) {
        byte[] bytes = (byte[]) spec.b.get("exo_len");
        if (bytes != null) {
            // The stored bytes are read as a big-endian long, ByteBuffer's default order. Fewer
            // than 8 bytes would throw BufferUnderflowException. A missing key gives -1.
            return ByteBuffer.wrap(bytes).getLong();
        }
        return -1L;
    }

    public static int maskHighBits(int x) {
        // Keeps only bits 0x100 and 0x80. For example, 0x1FF becomes 0x180.
        return 0x180 & x;
    }

    public static int maskBit40(int x) {
        return 0x40 & x;
    }

    public static int hashMix(String s, int a, int b) {
        // Int arithmetic that wraps on overflow. For example, hash 10, a 1, b 31 give 341.
        return (s.hashCode() + a) * b;
    }

    public static int hashMixList(List l, int a, int b) {
        return (l.hashCode() + a) * b;
    }

    public static String buildChecked(int capacity, String str, String msg) {
        // capacity only sizes the builder at the start. The string is unchanged, and the result is
        // checked with msg through ib.c_2.M before it is returned.
        String result = new StringBuilder(capacity).append(str).toString();
        ib.c_2.M(result, msg);
        return result;
    }

    public static String appendRecyclerState(RecyclerView view, StringBuilder sb) {
        // Returns the whole builder text, including whatever the caller had already added. The
        // caller's builder is also modified.
        sb.append(view.C());
        return sb.toString();
    }

    public static String concatWithInt(String s, int n) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(n);
        return sb.toString();
    }

    public static String concatIntAndString(String s, int n, String t) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(n);
        sb.append(t);
        return sb.toString();
    }

    public static String concatWithLong(String s, long n) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(n);
        return sb.toString();
    }

    public static String concatWithObject(String s, Object o) {
        StringBuilder sb = new StringBuilder(s);
        sb.append(o);
        return sb.toString();
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    /**
     * This and the next two helpers change the caller's builder and return its full text after the
     * appends.
     */
    public static String appendIntAndChar(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String s, char c) {
        sb.append(s);
        sb.append(c);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns the builder itself so that callers can keep appending.
     */
    public static StringBuilder newBuilderWith(String s) {
        StringBuilder sb = new StringBuilder();
        sb.append(s);
        return sb;
    }

    public static StringBuilder newBuilderWithIntAndString(String a, int n, String b) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(n);
        sb.append(b);
        return sb;
    }

    public static StringBuilder newBuilderWithTwoStrings(String a, String b, String c) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        return sb;
    }

    public static Iterator loadProviders() {
        try {
            // The list always holds a single pe.b_2 provider. Any failure while building it is
            // rethrown as ServiceConfigurationError, the error type ServiceLoader uses for
            // provider failures.
            List providers = Arrays.asList(new z_2[]{new pe.b_2()});
            return providers.iterator();
        } catch (Throwable t) {
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
    }

    public static lb.a_2 toFlow(SingletonComponent b, int index) {
        // The component and index are passed unchanged into a new SwitchingProvider, and
        // ja.a_2.a's result is returned as is.
        return ja.a_2.a(new SwitchingProvider(b, index));
    }

    public static void putAllEntries(int v1, HashMap map, String k1, int v2, String k2, int v3, String k3, int v4, String k4) {
        // The int values are boxed into the map in key order, so a repeated key ends up with the
        // later value.
        map.put(k1, v1);
        map.put(k2, v2);
        map.put(k3, v3);
        map.put(k4, v4);
    }

    public static void requireNullParcelable(Parcelable p) {
        // Null passes, and any non-null argument throws ClassCastException. requireNullObject
        // below applies the same rule to any object.
        if (p != null) {
            throw new ClassCastException();
        }
    }

    public static void requireNullObject(Object obj) {
        if (obj != null) {
            throw new ClassCastException();
        }
    }
}
