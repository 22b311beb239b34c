/*
 * Gathers many unrelated roles into one mutable object: the int `kind` names the role, and the
 * untyped slots `first` and `second` hold whatever state that role needs. The roles include
 * forwarding media and DRM load events from a child source to a parent with remapped window and
 * period ids, turning serialized annotation data into constant values, building plain text while
 * walking a DOM tree, preparing closed-caption tracks, wrapping an EditText for emoji input, and
 * keeping a lock-guarded map from work ids to run tokens. Other roles manage a file with a `.bak`
 * backup, run Room queries on the dependency table and filter a parsed manifest by stream keys.
 * Each constructor sets `kind` and fills the slots, and each method casts the slots to the types
 * its role expects. A method must therefore only be called on a holder built with matching slots,
 * or it fails at run time.
 */
package app.holder;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.WindowInsetsAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.android.material.chip.ChipGroup;

import annotations.AnnotationInfo;

import builtins.BuiltinChecks;
import builtins.BuiltinNames;

import channels.ChannelDefaults;

import chip.CheckedChangeListener;

import collections.EmptyMap;
import collections.Iterables;
import collections.Maps;
import collections.Sizes;

import common.Logs;
import common.SafeFileOutputStream;
import common.SystemTaskHandler;
import common.TaskHandler;

import constants.AnnotationConstant;
import constants.ArrayConstant;
import constants.ByteConstant;
import constants.CharConstant;
import constants.ClassLiteralConstant;
import constants.Constant;
import constants.EnumConstant;
import constants.ErrorConstant;
import constants.IntConstant;
import constants.LongConstant;
import constants.PrimitiveConstant;
import constants.ShortConstant;
import constants.StringConstant;
import constants.TypedArrayConstant;
import constants.UnsignedConstant;

import descriptors.ClassCategory;
import descriptors.ClassInfo;
import descriptors.ClassifierInfo;
import descriptors.ConstructorInfo;
import descriptors.ModuleInfo;
import descriptors.ParameterInfo;
import descriptors.Sources;

import deserialize.ValueTypeMappings;

import di.Container;

import dom.DomElement;
import dom.DomNode;
import dom.DomText;

import drm.DrmEventListener;

import emoji.EmojiHelper;

import enhancement.FunctionBuilder;
import enhancement.FunctionInfo;
import enhancement.TypeInfo;

import errors.ErrorTypes;

import events.IntEventTask;

import extractor.OutputFactory;
import extractor.TrackSink;

import graphics.EdgeInsets;

import helpers.Coroutines;

import ids.TrackIds;

import impl.FunctionImpl;
import impl.NamedDescriptor;
import impl.ValueParameter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lambda.Callback;

import manifests.FilterableManifest;

import app.result.Utils;

import names.ClassRef;
import names.SimpleName;

import naming.NameLookups;

import player.DrmEventTask;
import player.LoadDataTask;
import player.LoadErrorTask;
import player.LoadEventTask;
import player.MediaFormat;
import player.MediaFormatBuilder;
import player.PeriodTimeline;
import player.SourceHolder;
import player.SourceList;

import proto.AnnotationData;
import proto.ArgumentData;
import proto.ValueData;
import proto.ValueType;

import ranges.IndexIterator;
import ranges.IndexRange;

import resolve.Flags;
import resolve.NameTable;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

import runtime.BindingAdapters;
import runtime.Intrinsics;

import scopes.DescriptorChecks;

import signature.Transforms;

import source.LoadData;
import source.LoadInfo;
import source.MediaEventListener;
import source.PeriodId;

import strings.Texts;

import styles.Styleables;

import text.EditTextWrapper;

import traversal.TreeVisitor;

import tuples.Tuple2;

import types.SimpleTypeRef;
import types.TypeRef;

import upstream.Openable;
import upstream.SourceStream;

import work.RunToken;

/**
 * Multi-purpose holder: {@code kind} selects the role, {@code first} and {@code second}
 * hold the state that role needs.
 */
public final class TaggedHolder implements MediaEventListener, DrmEventListener, Openable, CheckedChangeListener, TreeVisitor {
    /**
     * Role tag set by every constructor. Only `toString` reads it, and only to single out kind 3.
     * The single-int and `RoomDatabase` constructors take the caller's value, while the typed
     * constructors fix it to values such as 1, 2, 3, 10, 13, 14, 18, 19, 20 and 22.
     */
    public int kind;
    /**
     * First role slot. Depending on the role it holds the lock object, the child `SourceHolder`,
     * the module, the text `StringBuilder`, the caption format list, the base file, the database
     * or the inner `Openable`.
     */
    public Object first;
    /**
     * Second role slot. Depending on the role it holds the token map, the parent `SourceList`, the
     * missing-class resolver, the track output array, the backup file, the EditText wrapper or the
     * stream-key list.
     */
    public Object second;

    /**
     * For any kind other than 16, sets up the work-token role. `first` becomes a private lock
     * object and `second` an insertion-ordered map, and the token methods below synchronize on the
     * first and read the second. Kind 16 leaves both slots null.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        // kind 16 keeps both slots empty
        if (kind != 16) {
            this.first = new Object();
            this.second = new LinkedHashMap<>();
        }
    }

    /**
     * Like the other forwarding callbacks, this remaps the child's window and period through
     * `getWindowPair`. It drops the event when that returns null, and otherwise posts a task to
     * the parent `SourceList`'s event handler instead of calling listeners directly.
     */
    @Override
    public final void onBandwidthSample(int windowIndex, PeriodId mediaPeriodId, int bitsPerSecond) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final IntEventTask event = new IntEventTask(this, pair, bitsPerSecond, 2);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /**
     * The DRM callbacks all build the same task class and differ only in the trailing number:
     * released 0, loaded 1, acquired 2, restored 3.
     */
    @Override
    public final void onDrmKeysLoaded(int windowIndex, PeriodId mediaPeriodId) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final DrmEventTask event = new DrmEventTask(this, pair, 1);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onDrmKeysRestored(int windowIndex, PeriodId mediaPeriodId) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final DrmEventTask event = new DrmEventTask(this, pair, 3);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onDrmSessionAcquired(int windowIndex, PeriodId mediaPeriodId) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final DrmEventTask event = new DrmEventTask(this, pair, 2);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /**
     * Errors take a separate task type because the exception must travel with the event. It is
     * posted through the same remap-then-post path as the other callbacks.
     */
    @Override
    public final void onDrmSessionError(int windowIndex, PeriodId mediaPeriodId, Exception exception) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final androidx.fragment.app.e_2 event = new androidx.fragment.app.e_2(this, pair, exception, 5);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onDrmSessionReleased(int windowIndex, PeriodId mediaPeriodId) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final DrmEventTask event = new DrmEventTask(this, pair, 0);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /**
     * Nothing is forwarded for this callback, and no remapping is attempted.
     */
    @Override
    public final void onDrmSessionsRemoved() {
    }

    /**
     * Format changes post a `LoadDataTask` with number 1. `onUpstreamDiscarded` uses the same task
     * class with 0.
     */
    @Override
    public final void onDownstreamFormatChanged(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadDataTask event = new LoadDataTask(this, pair, mediaLoadData, 1);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /** Maps a child window and period to the parent's; null when the period is not active in the holder. */
    public final Pair getWindowPair(int windowIndex, PeriodId mediaPeriodId) {
        PeriodId resultMediaPeriodId = null;
        if (mediaPeriodId != null) {
            final SourceHolder windowOffsetUpdate = (SourceHolder) this.first;
            // Linear scan over the active periods. The first period whose sequence number matches
            // wins, and the label lets the loop stop right after the rewrite.
            loop0: for (int i = 0; i < windowOffsetUpdate.activePeriodIds.size(); i++) {
                if (((PeriodId) windowOffsetUpdate.activePeriodIds.get(i)).sequenceNumber == mediaPeriodId.sequenceNumber) {
                    Object periodUid = windowOffsetUpdate.uid;
                    int unsetIndex = PeriodTimeline.UNSET_INDEX;
                    resultMediaPeriodId = mediaPeriodId.withPeriodUid(Pair.create(periodUid, mediaPeriodId.periodUid));
                    break loop0;
                }
            }
            if (resultMediaPeriodId == null) {
                return null;
            }
        }
        final SourceHolder windowOffsetUpdate2 = (SourceHolder) this.first;
        // Reached both for a matched period and for a null period id. In the null case the
        // returned pair carries a null second element.
        return Pair.create(windowIndex + windowOffsetUpdate2.windowOffset, resultMediaPeriodId);
    }

    /**
     * The load callbacks share one task class. The trailing number tells them apart: canceled 0,
     * completed 1, started 2.
     */
    @Override
    public final void onLoadCanceled(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadEventTask event = new LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 0);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadEventTask event = new LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 1);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /**
     * The load error carries both the IOException and the `wasCanceled` flag into its own task
     * type.
     */
    @Override
    public final void onLoadError(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadErrorTask event = new LoadErrorTask(this, pair, loadEventInfo, mediaLoadData, error, wasCanceled, 0);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadEventTask event = new LoadEventTask(this, pair, loadEventInfo, mediaLoadData, 2);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        Pair pair = getWindowPair(windowIndex, mediaPeriodId);
        if (pair != null) {
            final SourceList listenerHolder = (SourceList) this.second;
            TaskHandler dispatcher = listenerHolder.eventHandler;
            final LoadDataTask event = new LoadDataTask(this, pair, mediaLoadData, 0);
            ((SystemTaskHandler) dispatcher).post(event);
        }
    }

    /**
     * Reads the token map under the same lock as `getOrCreateEntry` and the removal methods, so
     * the answer is consistent with any concurrent insert or remove.
     */
    public final boolean hasToken(WorkId key) {
        boolean contains;
        synchronized (this.first) {
            contains = ((Map) this.second).containsKey(key);
        }
        return contains;
    }

    /**
     * Resolves the annotation class through the module in `first`, with the missing-class resolver
     * in `second` as fallback. The argument map stays empty unless four things hold: the proto has
     * arguments, the class is not an error type, it is an annotation class, and it has exactly one
     * constructor. `singleOrNull` returns null for zero or several constructors. Each named
     * argument is then matched to a constructor parameter by name, resolved, checked against the
     * parameter's type, and kept as a (name, constant) pair.
     */
    public final AnnotationInfo deserializeAnnotation(AnnotationData proto, NameTable nameResolver) {
        Intrinsics.checkNotNullParameter(proto, "proto");
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        ClassRef classId = NameLookups.getClassId(nameResolver, proto.id);
        ClassInfo annotationClass = Coroutines.findClass((ModuleInfo) this.first, classId, (MissingClasses) this.second);
        Map arguments = EmptyMap.INSTANCE;
        if (proto.arguments.size() != 0 && !ErrorTypes.isError(annotationClass) && DescriptorChecks.isKind(annotationClass, ClassCategory.ANNOTATION_CLASS)) {
            Collection constructors = annotationClass.getConstructors();
            Intrinsics.checkNotNullExpressionValue(constructors, "annotationClass.constructors");
            ConstructorInfo constructor = (ConstructorInfo) Iterables.singleOrNull(constructors);
            if (constructor != null) {
                Iterable valueParameters = ((FunctionImpl) constructor).getValueParameters();
                Intrinsics.checkNotNullExpressionValue(valueParameters, "constructor.valueParameters");
                // Map capacity comes from the parameter count, or 10 when the count is unknown,
                // and is then raised to at least 16. So an annotation with 3 parameters still gets
                // a 16-slot map.
                int capacity = Coroutines.mapCapacity(Sizes.collectionSizeOrDefault(valueParameters, 10));
                int capacity2 = capacity < 16 ? 16 : capacity;
                LinkedHashMap parametersByName = new LinkedHashMap(capacity2);
                for (Object value : valueParameters) {
                    ParameterInfo parameter = (ParameterInfo) value;
                    parametersByName.put(((NamedDescriptor) parameter).getName(), value);
                }
                Iterable argumentList = proto.arguments;
                Intrinsics.checkNotNullExpressionValue(argumentList, "proto.argumentList");
                ArrayList nameAndValues = new ArrayList();
                for (ArgumentData argument : (Iterable<ArgumentData>) argumentList) {
                    Intrinsics.checkNotNullExpressionValue(argument, "it");
                    // An argument whose name matches no constructor parameter gets a null
                    // parameter and is silently dropped from the result.
                    ParameterInfo parameter = (ParameterInfo) parametersByName.get(NameLookups.getName(nameResolver, argument.nameId));
                    Tuple2 nameAndValue = null;
                    if (parameter != null) {
                        SimpleName name = NameLookups.getName(nameResolver, argument.nameId);
                        TypeRef type = ((ValueParameter) parameter).getType();
                        Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
                        ValueData value = argument.value;
                        Intrinsics.checkNotNullExpressionValue(value, "proto.value");
                        Constant argumentValue = resolveAnnotationArgument(type, value, nameResolver);
                        // A value that resolves but whose type differs from the parameter type is
                        // treated the same as one that failed to resolve.
                        if (!this.isValidArgument(argumentValue, type, value)) {
                            argumentValue = null;
                        }
                        if (argumentValue == null) {
                            // A mismatched argument is not dropped but kept as an `ErrorConstant`,
                            // whose message records the serialized value type next to the expected
                            // type.
                            String message = "Unexpected argument value: actual type " + value.type + " != expected type " + type;
                            Intrinsics.checkNotNullParameter(message, "message");
                            argumentValue = new ErrorConstant(message);
                        }
                        nameAndValue = new Tuple2(name, argumentValue);
                    }
                    if (nameAndValue != null) {
                        nameAndValues.add(nameAndValue);
                    }
                }
                arguments = Maps.toMap(nameAndValues);
            }
        }
        // The result always uses the class's default type, even when the class was an error type
        // or its arguments were skipped, and it carries no source element.
        return new AnnotationInfo(annotationClass.getDefaultType(), arguments, Sources.NONE);
    }

    /**
     * Picks the constant kind from the serialized value type through the enum switch map. A null
     * type maps to -1 and falls to the throwing default. Integral kinds all read the 64-bit
     * `intValue` and narrow it. The unsigned flag only changes which wrapper class receives the
     * narrowed number.
     */
    public final Constant resolveAnnotationArgument(TypeRef expectedType, ValueData value, NameTable nameResolver) {
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        boolean isUnsigned = Utils.getBooleanOrThrow(Flags.IS_UNSIGNED, value.flags, "IS_UNSIGNED.get(value.flags)");
        ValueType type = value.type;
        Constant result;
        switch (type == null ? -1 : ValueTypeMappings.$EnumSwitchMapping$0[type.ordinal()]) {
            case 1: {
                // Narrowing goes long to int to byte and keeps only the low 8 bits. For example,
                // 300 becomes 44, and 255 becomes -1 in the signed case.
                byte byteValue = (byte) (int) value.intValue;
                result = isUnsigned ? new UnsignedConstant(byteValue) : new ByteConstant(byteValue);
                break;
            }
            case 2: {
                char charValue = (char) (int) value.intValue;
                result = new CharConstant(charValue);
                break;
            }
            case 3: {
                short shortValue = (short) (int) value.intValue;
                result = isUnsigned ? new UnsignedConstant(shortValue) : new ShortConstant(shortValue);
                break;
            }
            case 4: {
                int intValue = (int) value.intValue;
                result = isUnsigned ? new UnsignedConstant(intValue) : new IntConstant(intValue);
                break;
            }
            case 5: {
                long longValue = value.intValue;
                result = isUnsigned ? new UnsignedConstant(longValue) : new LongConstant(longValue);
                break;
            }
            case 6: {
                float floatValue = value.floatValue;
                result = new PrimitiveConstant(floatValue);
                break;
            }
            case 7: {
                double doubleValue = value.doubleValue;
                result = new PrimitiveConstant(doubleValue);
                break;
            }
            case 8: {
                // A boolean is stored as an integer, and any non-zero value reads as true.
                boolean booleanValue = value.intValue != 0L;
                result = new PrimitiveConstant(booleanValue);
                break;
            }
            case 9: {
                // Strings are stored as indexes into the name table, not inline.
                String string = nameResolver.getString(value.stringValue);
                result = new StringConstant(string);
                break;
            }
            case 10: {
                ClassRef classId = NameLookups.getClassId(nameResolver, value.classId);
                int index = value.arrayDimensionCount;
                // The dimension count records how many array levels wrap the class. 0 means the
                // plain class and 2 means a two-dimensional array of it.
                result = new ClassLiteralConstant(classId, index);
                break;
            }
            case 11: {
                ClassRef classId2 = NameLookups.getClassId(nameResolver, value.classId);
                SimpleName name = NameLookups.getName(nameResolver, value.enumValueId);
                result = new EnumConstant(classId2, name);
                break;
            }
            case 12: {
                AnnotationData annotation = value.annotation;
                Intrinsics.checkNotNullExpressionValue(annotation, "value.annotation");
                // A nested annotation recurses into `deserializeAnnotation`, which may in turn
                // call back here for its own arguments.
                AnnotationInfo it = deserializeAnnotation(annotation, nameResolver);
                result = new AnnotationConstant(it);
                break;
            }
            case 13: {
                Iterable elements = value.arrayElements;
                Intrinsics.checkNotNullExpressionValue(elements, "value.arrayElementList");
                ArrayList list = new ArrayList(Sizes.collectionSizeOrDefault(elements, 10));
                for (ValueData element : (Iterable<ValueData>) elements) {
                    // Each array element is resolved against the built-in Any type rather than a
                    // derived element type. The array as a whole is tagged with the caller's
                    // expected type, and `isValidArgument` checks the elements against the real
                    // element type afterwards.
                    SimpleTypeRef anyType = ((ModuleInfo) this.first).getBuiltIns().getAnyType();
                    Intrinsics.checkNotNullExpressionValue(anyType, "builtIns.anyType");
                    Intrinsics.checkNotNullExpressionValue(element, "it");
                    list.add(resolveAnnotationArgument(anyType, element, nameResolver));
                }
                result = new TypedArrayConstant(list, expectedType);
                break;
            }
            default: {
                // Any value type without a case here aborts the whole annotation with an
                // IllegalStateException instead of producing an error constant.
                String message = ("Unsupported annotation argument type: " + value.type + " (expected " + expectedType + ")").toString();
                throw new IllegalStateException(message);
            }
        }
        return result;
    }

    /**
     * Validation branches on the same switch mapping as `resolveAnnotationArgument`. Class
     * literals, index 10, pass unless the expected type's declaration is a class other than the
     * built-in class type. Arrays, index 13, are checked element by element. Every other kind is
     * valid only when the constant's type equals the expected type.
     */
    public final boolean isValidArgument(Constant argumentValue, TypeRef expectedType, ValueData value) {
        int index;
        ValueType type = value.type;
        if (type == null) {
            index = -1;
        } else {
            index = ValueTypeMappings.$EnumSwitchMapping$0[type.ordinal()];
        }
        if (index != 10) {
            if (index != 13) {
                return Intrinsics.areEqual(argumentValue.getType((ModuleInfo) this.first), expectedType);
            }
            // The resolved array must have exactly as many elements as the serialized one.
            // Otherwise index i below could not pair each constant with its own proto element, so
            // a size mismatch throws instead of returning false.
            if (!(argumentValue instanceof ArrayConstant && ((List) ((ArrayConstant) argumentValue).values).size() == value.arrayElements.size())) {
                String message = "Deserialized ArrayValue should have the same number of elements as the original array value: " + argumentValue;
                throw new IllegalStateException(message.toString());
            }
            TypeRef expectedElementType = ((ModuleInfo) this.first).getBuiltIns().getArrayElementType(expectedType);
            ArrayConstant arrayValue = (ArrayConstant) argumentValue;
            IndexRange indices = BindingAdapters.indices((Collection) arrayValue.values);
            // Skips the loop for an empty index range. An empty array is therefore valid whatever
            // its element type.
            if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                IndexIterator iterator = indices.iterator();
                while (iterator.hasMore) {
                    int i = iterator.nextIndex();
                    Constant elementValue = (Constant) ((List) arrayValue.values).get(i);
                    ValueData elementProto = (ValueData) value.arrayElements.get(i);
                    Intrinsics.checkNotNullExpressionValue(elementProto, "value.getArrayElement(i)");
                    // Recursion checks each element against the array's element type with that
                    // element's own proto, and the first failure makes the whole array invalid.
                    if (!this.isValidArgument(elementValue, expectedElementType, elementProto)) {
                        return false;
                    }
                }
            }
        } else {
            ClassifierInfo classifier = expectedType.getConstructor().getDeclaration();
            ClassInfo classDescriptor;
            if (classifier instanceof ClassInfo) {
                classDescriptor = (ClassInfo) classifier;
            } else {
                classDescriptor = null;
            }
            // A declaration that is not a class, such as a type parameter, leaves
            // `classDescriptor` null and counts as valid.
            if (classDescriptor != null) {
                SimpleName it = BuiltinChecks.ROOT_NAME;
                if (!BuiltinChecks.isClassWithName(classDescriptor, BuiltinNames.CLASS_TYPE)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Runs before a node's children. It inserts one space before the content of a block element
     * whose next sibling is text, or an element not formatted as a block, so the two do not run
     * together. Nothing is added when the `StringBuilder` in `first` already ends in whitespace,
     * which prevents doubled spaces.
     */
    @Override
    public final void visitBefore(DomNode node, int depth) {
        if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            DomNode next = node.nextSibling();
            if (element.tag.isBlock && (next instanceof DomText || next instanceof DomElement && !((DomElement) next).tag.formatAsBlock)
                    && !DomText.lastCharIsWhitespace((StringBuilder) this.first)) {
                ((StringBuilder) this.first).append(' ');
            }
        }
    }

    /**
     * Runs after a node's children. Text nodes are appended in normalised form. A finished block
     * element or `br` adds a separator space only when the buffer is non-empty and does not
     * already end in whitespace. For example, "a" becomes "a " after its block closes, while
     * leading block elements add nothing to an empty buffer.
     */
    @Override
    public final void visitAfter(DomNode node, int depth) {
        if (node instanceof DomText) {
            DomElement.appendNormalisedText((StringBuilder) this.first, (DomText) node);
        } else if (node instanceof DomElement) {
            DomElement element = (DomElement) node;
            if (((StringBuilder) this.first).length() > 0 && (element.tag.isBlock || element.tagName().equals("br"))
                    && !DomText.lastCharIsWhitespace((StringBuilder) this.first)) {
                ((StringBuilder) this.first).append(' ');
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom form, which prints the lower and upper insets held in the two
        // slots. Every other kind falls back to the default identity string.
        switch (this.kind) {
            case 3:
                return "Bounds{lower=" + (EdgeInsets) this.first + " upper=" + (EdgeInsets) this.second + "}";
            default:
                return super.toString();
        }
    }

    /**
     * This constructor and the next store the same three values and differ only in parameter
     * order. Callers choose by argument positions, so swapping the two object arguments silently
     * swaps the slots.
     */
    public TaggedHolder(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public TaggedHolder(Object second, Object first, int kind) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Converts both platform bounds to compat insets once, so `toString` and any reader of the
     * slots see compat types.
     */
    public TaggedHolder(WindowInsetsAnimation.Bounds bounds) {
        this.kind = 3;
        this.first = EdgeInsets.toCompat(bounds.getLowerBound());
        this.second = EdgeInsets.toCompat(bounds.getUpperBound());
    }

    /**
     * The number of tracks is the length of the output array in `second`, which the list
     * constructor sizes from the format list, so index i is valid in both. For each format, the
     * method advances the track id, opens a track of type 3 and rejects any MIME type other than
     * the two CEA caption types. It then gives the track a format copied from selected fields and
     * stores the output at index i.
     */
    public final void setupCaptionTracks(OutputFactory output, TrackIds trackIds) {
        for (int i = 0; i < ((TrackSink[]) this.second).length; ++i) {
            // `nextId` must come before reading `trackId`, so each caption track gets a distinct
            // id.
            trackIds.nextId();
            trackIds.checkReady();
            TrackSink captionTrackOutput = output.track(trackIds.trackId, 3);

            MediaFormat captionFormat = (MediaFormat) ((List) this.first).get(i);
            String sampleMimeType = captionFormat.sampleMimeType;
            boolean isCaptionMimeType = "application/cea-608".equals(sampleMimeType) || "application/cea-708".equals(sampleMimeType);
            Coroutines.checkArgument("Invalid closed caption MIME type provided: " + sampleMimeType, isCaptionMimeType);
            String formatId = captionFormat.id;
            // A format with no id takes the id generator's current format id instead.
            if (formatId == null) {
                trackIds.checkReady();
                formatId = trackIds.formatId;
            }
            MediaFormatBuilder captionFormatBuilder = new MediaFormatBuilder();
            captionFormatBuilder.id = formatId;
            captionFormatBuilder.sampleMimeType = sampleMimeType;
            captionFormatBuilder.selectionFlags = captionFormat.selectionFlags;
            captionFormatBuilder.language = captionFormat.language;
            captionFormatBuilder.accessibilityChannel = captionFormat.accessibilityChannel;
            captionFormatBuilder.initializationData = captionFormat.initializationData;
            captionTrackOutput.setFormat(new MediaFormat(captionFormatBuilder));
            ((TrackSink[]) this.second)[i] = captionTrackOutput;
        }
    }

    /**
     * A null connection comes back as null. Any other connection is wrapped by the emoji helper,
     * which may wrap or return it.
     */
    public final InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EditTextWrapper wrapper = (EditTextWrapper) this.second;
        InputConnection wrap;
        if (inputConnection == null) {
            wrapper.getClass();
            wrap = null;
        } else {
            wrap = ((EmojiHelper) wrapper.helper).wrapInputConnection(inputConnection, editorInfo);
        }
        return wrap;
    }

    /**
     * Number key listeners are returned unchanged. Every other listener, including null, goes to
     * the emoji helper for wrapping.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        return !(keyListener instanceof NumberKeyListener) ? ((EmojiHelper) ((EditTextWrapper) this.second).helper).wrapKeyListener(keyListener) : keyListener;
    }

    /**
     * The callback fills a fresh builder with parameter and return types. Each type is a pair of a
     * descriptor string and type info. The method joins the parameter descriptors with no
     * separator into a method descriptor and prefixes it with the class internal name held in
     * `first`. It then stores the return and parameter infos under that signature. Registering the
     * same signature again replaces the earlier entry, as `Map.put` does.
     */
    public final void registerFunction(String name, Callback builder) {
        Map signatures = ((androidx.lifecycle.f0_2) this.second).a;
        FunctionBuilder functionBuilder = new FunctionBuilder(this, name);
        builder.invoke(functionBuilder);
        String internalName = (String) this.first;
        ArrayList parameters = functionBuilder.parameters;
        ArrayList parameterTypes = new ArrayList(Sizes.collectionSizeOrDefault(parameters, 10));
        for (Tuple2 parameter : (ArrayList<Tuple2>) parameters) {
            parameterTypes.add((String) parameter.first);
        }
        String returnType = (String) functionBuilder.returnType.first;
        String functionName = functionBuilder.name;
        Intrinsics.checkNotNullParameter(functionName, "name");
        Intrinsics.checkNotNullParameter(returnType, "ret");
        // A return type longer than one character is treated as a class name and wrapped as
        // "L...;". Single letters stay primitive. For example, class "java/lang/String", name
        // "length", no parameters and return "I" give "java/lang/String.length()I", while return
        // "java/lang/Object" becomes "Ljava/lang/Object;".
        String jvmDescriptor = new StringBuilder().append(functionName).append('(')
                .append(Iterables.joinToString(parameterTypes, "", null, null, Transforms.PLAIN, 30)).append(')')
                .append(returnType.length() > 1 ? Texts.wrap("L", returnType, ';') : returnType).toString();
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        Intrinsics.checkNotNullParameter(jvmDescriptor, "jvmDescriptor");
        String signature = internalName + "." + jvmDescriptor;
        TypeInfo returnInfo = (TypeInfo) functionBuilder.returnType.second;
        ArrayList parameterInfos = new ArrayList(Sizes.collectionSizeOrDefault(parameters, 10));
        for (Tuple2 parameter : (ArrayList<Tuple2>) parameters) {
            parameterInfos.add((TypeInfo) parameter.second);
        }
        signatures.put(signature, new FunctionInfo(returnInfo, parameterInfos));
    }

    /**
     * Collects the matching entries into a separate map before removing them, because removing
     * from a LinkedHashMap while iterating its entry set would throw
     * `ConcurrentModificationException`. The whole pass runs under the lock, so other threads
     * never see a partly removed group. Tokens come back in map order, or as an empty list when
     * nothing matches.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List removed;
        synchronized (this.first) {
            Map tokens = (Map) this.second;
            LinkedHashMap matching = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Intrinsics.areEqual(((WorkId) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }
            for (WorkId id : (Set<WorkId>) matching.keySet()) {
                ((Map) this.second).remove(id);
            }
            removed = Iterables.toList(matching.values());
        }
        return removed;
    }

    /**
     * The get-then-put runs under one lock, so two threads asking for the same id both receive the
     * same token instead of creating two.
     */
    public final RunToken getOrCreateEntry(WorkId id) {
        RunToken token;
        synchronized (this.first) {
            Map tokens = (Map) this.second;
            Object value = tokens.get(id);
            if (value == null) {
                value = new RunToken(id);
                tokens.put(id, value);
            }
            token = (RunToken) value;
        }
        return token;
    }

    /**
     * Returns null when no token is stored for the id.
     */
    public final RunToken removeEntry(WorkId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        RunToken removed;
        synchronized (this.first) {
            removed = (RunToken) ((Map) this.second).remove(id);
        }
        return removed;
    }

    /**
     * The requested padding is stored as given in `A`, while `CardView.a` receives each side plus
     * the matching side of `z`. For example, left 8 with `z.left` 4 passes 12.
     */
    public final void setContentPadding(int left, int top, int right, int bottom) {
        ((CardView) this.second).A.set(left, top, right, bottom);
        CardView cardView = (CardView) this.second;
        CardView.a(cardView, left + cardView.z.left, top + cardView.z.top, right + cardView.z.right,
                bottom + cardView.z.bottom);
    }

    public final boolean isCornerOverlapPrevented() {
        return ((CardView) this.second).getPreventCornerOverlap();
    }

    /**
     * Reads one attribute, index 14 of the text view styleable. When the attribute is absent,
     * emoji support stays enabled. The TypedArray is recycled in `finally`, so a failing read
     * still returns it.
     */
    public final void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = ((EditText) this.first).getContext().obtainStyledAttributes(attrs, Styleables.TEXT_VIEW_ATTRS, defStyleAttr, 0);
        boolean enabled;
        try {
            enabled = a.hasValue(14) ? a.getBoolean(14, true) : true;
        } finally {
            a.recycle();
        }
        ((EmojiHelper) ((EditTextWrapper) this.second).helper).setEnabled(enabled);
    }

    @Override
    public final Object open(Uri uri, SourceStream stream) throws IOException {
        FilterableManifest manifest = (FilterableManifest) ((Openable) this.first).open(uri, stream);
        List streamKeys = (List) this.second;
        return streamKeys != null && !streamKeys.isEmpty() ? (FilterableManifest) manifest.copy((List) this.second) : manifest;
    }

    /**
     * A present backup is taken as the version to keep. The base file is deleted and the backup
     * renamed into its place before the base file is opened for reading. The results of both calls
     * are ignored, so a failed rename surfaces later as `FileNotFoundException` or as stale
     * content.
     */
    public final FileInputStream openInputStream() throws FileNotFoundException {
        if (((File) this.second).exists()) {
            ((File) this.first).delete();
            ((File) this.second).renameTo(((File) this.first));
        }
        return new FileInputStream(((File) this.first));
    }

    /**
     * Before writing, the current base file is preserved. If no backup exists the base file is
     * renamed to the backup, and a failed rename is only logged. If a backup already exists it is
     * kept and the base file is deleted instead.
     */
    public final SafeFileOutputStream openAtomicFile() throws IOException {
        if (((File) this.first).exists()) {
            if (((File) this.second).exists()) {
                ((File) this.first).delete();
            } else if (!((File) this.first).renameTo(((File) this.second))) {
                Logs.warn("AtomicFile", "Couldn't rename file " + ((File) this.first) + " to backup file " + ((File) this.second));
            }
        }
        try {
            return new SafeFileOutputStream(((File) this.first));
        } catch (FileNotFoundException e) {
            File parent = ((File) this.first).getParentFile();
            // On a first `FileNotFoundException` the parent directories are created and the open
            // is tried once more. A file with no parent, or `mkdirs` returning false (including
            // when the directories already exist), ends in IOException.
            if (parent == null || !parent.mkdirs()) {
                throw new IOException("Couldn't create " + ((File) this.first), e);
            }
            try {
                return new SafeFileOutputStream(((File) this.first));
            } catch (FileNotFoundException e2) {
                throw new IOException("Couldn't create " + ((File) this.first), e2);
            }
        }
    }

    /**
     * `first` keeps the view for reading styled attributes, and `second` holds the emoji wrapper
     * that the input-connection and key-listener methods use.
     */
    public TaggedHolder(EditText view) {
        this.kind = 1;
        this.first = view;
        this.second = new EditTextWrapper(view);
    }

    /**
     * Only `second` is set, and `first` stays null. The card methods read only the view.
     */
    public TaggedHolder(CardView view) {
        this.kind = 2;
        this.second = view;
    }

    public TaggedHolder(io.ktor.utils.io.o_2 channel) {
        this.kind = 18;
        Intrinsics.checkNotNullParameter(channel, "channel");
        this.first = channel;
        // Pairs the channel with a shared default value in the second slot.
        this.second = ChannelDefaults.EMPTY;
    }

    /**
     * The backup path is the base path plus ".bak". For example, "data.xml" pairs with
     * "data.xml.bak".
     */
    public TaggedHolder(File file) {
        this.kind = 14;
        this.first = file;
        this.second = new File(file.getPath() + ".bak");
    }

    /**
     * The output array starts with null entries and has the same length as the format list.
     * `setupCaptionTracks` fills it.
     */
    public TaggedHolder(List list) {
        this.kind = 10;
        this.first = list;
        this.second = new TrackSink[list.size()];
    }

    /**
     * Delegates to the (first, kind, second) constructor with kind 13, so the tag goes in `first`
     * and the extras in `second`.
     */
    public TaggedHolder(String tag, Map extras) {
        this(tag, 13, extras);
    }

    /**
     * The class name stored in `first` becomes the internal-name prefix of every signature that
     * `registerFunction` records.
     */
    public TaggedHolder(androidx.lifecycle.f0_2 schedulers, String className) {
        this.kind = 19;
        Intrinsics.checkNotNullParameter(className, "className");
        this.second = schedulers;
        this.first = className;
    }

    /**
     * Supplies the module that `deserializeAnnotation`, `resolveAnnotationArgument` and
     * `isValidArgument` use, along with the fallback class resolver.
     */
    public TaggedHolder(ModuleInfo descriptor, MissingClasses classResolver) {
        this.kind = 20;
        Intrinsics.checkNotNullParameter(descriptor, "module");
        Intrinsics.checkNotNullParameter(classResolver, "notFoundClasses");
        this.first = descriptor;
        this.second = classResolver;
    }

    public TaggedHolder(Container container) {
        this.kind = 22;
        Intrinsics.checkNotNullParameter(container, "_koin");
        this.first = container;
        // Holds the container alongside a concurrent map that can be updated from several threads
        // without an outside lock.
        this.second = new ConcurrentHashMap();
    }

    /**
     * Kind 4 pairs the database with a set that compares members by reference, so two equal but
     * distinct objects are both kept. Any other kind gets an entity adapter created with this
     * holder and the database.
     */
    public TaggedHolder(RoomDatabase database, int i) {
        this.kind = i;
        if (i != 4) {
            this.first = database;
            this.second = new EntityAdapter(this, database, 0);
        } else {
            Intrinsics.checkNotNullParameter(database, "database");
            this.first = database;
            Set identitySet = Collections.newSetFromMap(new IdentityHashMap());
            Intrinsics.checkNotNullExpressionValue(identitySet, "newSetFromMap(IdentityHashMap())");
            this.second = identitySet;
        }
    }

    /**
     * Returns the ids of every work item that lists the given id as its prerequisite, in cursor
     * order. A SQL NULL column becomes a null entry. A null id binds SQL NULL, and since `= NULL`
     * never matches, the list is empty. The cursor and the pooled query are released in `finally`
     * even when reading fails.
     */
    public final ArrayList getDependentWorkIds(String id) {
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        if (id == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, id);
        }
        RoomDatabase roomDatabase = (RoomDatabase) this.first;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursor = Coroutines.query(roomDatabase, roomSQLiteQuery, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * The query yields 1 when no prerequisite of this work item has a state other than 2. For
     * example, prerequisites in states 2 and 1 give a count of 1, so the comparison yields 0 and
     * the method returns false. An empty cursor also returns false.
     */
    public final boolean areDependenciesSatisfied(String id) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        ((RoomDatabase) this.first).assertNotSuspendingTransaction();
        Cursor cursor = Coroutines.query((RoomDatabase) this.first, query, false);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, ArrayList checkedIds) {
        if (((ChipGroup) this.second).E.a) {
            Utils.requireNullObject(this.first);
            ((ChipGroup) this.second).getCheckedChipId();
            throw null;
        }
    }
}
