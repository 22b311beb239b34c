/*
 * A general-purpose holder with two Object slots, primary and secondary, and an int kind tag. Each
 * constructor fills the slots with a different pair of objects, and each method casts the slots
 * back to the types it expects. A method therefore works only on an instance built by the matching
 * constructor. For example, queryLongValue and insertPreference need a RoomDatabase in primary,
 * and readSection needs a BitScanner in primary and a StreamExtractor in secondary. On an instance
 * built for another role, the casts throw ClassCastException.
 */
package app.holder;

import android.database.Cursor;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.impl.WorkDatabase;

import analytics.EventTime;

import async.Coroutines;

import cancellation.OnCancelListener;

import com.galravan.unreddit.R;
import com.google.android.material.textfield.TextInputLayout;

import app.result.Utils;

import events.EventSource;
import events.EventWriter;

import extractor.BitScanner;
import extractor.OutputSink;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import media.ByteScanner;
import media.FlagBits;
import media.TimestampShifter;

import nodes.Node;
import nodes.OutputSettings;

import parsing.Openable;

import persistence.EntityDeletionOrUpdateAdapter;
import persistence.RoomDatabase;
import persistence.RoomSQLiteQuery;

import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import playlist.ParserFactory;

import registry.Registry;

import tasks.CancellableTask;

import text.Joiner;

import traversal.NodeVisitor;

import ts.ProgramTableHandler;
import ts.SectionAssembler;
import ts.SectionHandler;
import ts.StreamExtractor;
import ts.TrackIdSource;

import viewutil.CursorUtil;

public final class DataHolder implements OnCancelListener, SectionHandler, ParserFactory, NodeVisitor {
   public  Object primary, secondary;
   public  int kind;

    /**
     * Inflates the dialog with no parent, so the returned view is the layout root itself, which
     * must be a ConstraintLayout because it is cast.
     */
    public  static DataHolder inflateAddProfileDialog(LayoutInflater inflater) {
        boolean attachToRoot = false;
        View view = inflater.inflate(R.layout.dialog_add_profile, (ViewGroup)null, attachToRoot);
        TextInputLayout inputName = (TextInputLayout)CursorUtil.findChildViewById(view, R.id.input_name);
        // A missing input view fails at once with its resource name, rather than yielding a holder
        // with a null slot.
        if (inputName == null) {
            String resourceName = view.getResources().getResourceName(R.id.input_name);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return new DataHolder((ConstraintLayout)view, inputName, 5);
        }
    }

    @Override
    public final Openable wrapAllWithList() {
        // Delegates to the ParserFactory in primary and wraps its result in a TaggedHolder
        // together with the List in secondary.
        return new TaggedHolder(((ParserFactory)this.primary).wrapAllWithList(), 0x0B, (List)this.secondary);
    }

    @Override
    public Openable wrapWithList(MultivariantPlaylist flush, MediaPlaylist fd) {
        return new TaggedHolder(((ParserFactory)this.primary).wrapWithList(flush,fd),0x0B, (List)this.secondary);
    }

    @Override
    public final void onCancel() {
      ((CancellableTask)this.primary).cancel();
   }

    @Override
    public final void init(TimestampShifter timestampShifter, OutputSink output, TrackIdSource trackIds) {
    }

    @Override
    public final void appendNode(Node vfNode, int depth) {
        try {
            // Writes the opening of the node into the Appendable in primary using the
            // OutputSettings in secondary, and rethrows an IOException wrapped in z_2.
            vfNode.writeOpening((Appendable)this.primary, depth, (OutputSettings)this.secondary);
        } catch (IOException e) {
            throw new androidx.fragment.app.z_2(e);
        }
    }

    @Override
    public final void writeNodeContents(Node node, int depth) {
        // Text nodes get their opening write, which holds their content, but no closing write.
        if (!node.nodeName().equals("#text")) {
            try {
                node.writeClosing((Appendable)this.primary, depth, (OutputSettings)this.secondary);
            } catch (IOException e) {
                throw new androidx.fragment.app.z_2(e);
            }
        }
    }

    @Override
    public final void readSection(ByteScanner data)
    {
        // Only a section whose first byte is 0 and whose next byte has its top bit set is
        // processed; any other section returns with nothing changed.
        if ( data.readUnsignedByte() != 0 ) {
            return;
        } else if ( ( data.readUnsignedByte() & 0x80 ) == 0 ) {
            return;
        }

        // Two header bytes are already read, so skipping six more places the position at the first
        // 4-byte entry.
        data.skipBytes(6);
        // Each entry is four bytes: a 16-bit program number, 3 reserved bits and a 13-bit PID.
        int nSections = ( data.limit - data.position ) / 4;
        for (int i = 0; i < nSections; ++i ) {
            BitScanner atsData = (BitScanner) this.primary;
            // Each entry is copied into the 4-byte array of the shared BitScanner, which is
            // rewound to 0 so bits are read from the new entry.
            data.readBytes((atsData).data,0,4);
            ((BitScanner) primary).setPosition( 0 );

            int programNumber = ((BitScanner) primary).readBits(16 );
            ((BitScanner) primary).skipBits( 3 );

            // An entry with program number 0 has its PID skipped, so it never gets a reader.
            if ( programNumber == 0 ) {
                ((BitScanner) primary).skipBits( 13);

            } else {
                int nitPid = ((BitScanner) primary).readBits(13);

                StreamExtractor currentTsPayloadReaders = (StreamExtractor) this.secondary;
                // A reader is registered only once per PID, so a repeated PID does not raise
                // remainingProgramTables a second time.
                if ( currentTsPayloadReaders.payloadReaders.get( nitPid) == null ) {
                    StreamExtractor tsPayloadFactory = (StreamExtractor) this.secondary;
                    StreamExtractor tsPayloadReaders = (StreamExtractor) this.secondary;
                    tsPayloadReaders.payloadReaders.put(  nitPid, new SectionAssembler( new ProgramTableHandler( tsPayloadFactory, nitPid )));
                    ((StreamExtractor) this.secondary).remainingProgramTables++;
                }
            }
        }

        StreamExtractor tsPayloadReaders = (StreamExtractor) this.secondary;
        // Unless mode is 2, the entry for PID 0 is removed from payloadReaders once a section has
        // been accepted.
        if ( tsPayloadReaders.mode != 2 ) {
            ((StreamExtractor) this.secondary).payloadReaders.remove( 0 );
        }
    }

    /**
     * Writes each entry as key, the separator in secondary, then value, and puts joiner.separator
     * only between entries. With "=" and ", ", the map {a=1, b=2} becomes "a=1, b=2"; an empty
     * iterator appends nothing.
     */
    public final void appendEntries(StringBuilder builder, Iterator iterator) throws IOException
    {
        if (iterator.hasNext()) {
            while(true) {
                Map.Entry entry = (Map.Entry)iterator.next();
                ((Appendable) builder).append(Joiner.toText(entry.getKey()));
                Appendable appendable = (Appendable) builder;
                String keyValueSeparator = (String) this.secondary;
                appendable.append((CharSequence)keyValueSeparator);
                ((Appendable) builder).append(Joiner.toText(entry.getValue()));
                if (!iterator.hasNext()) {
                    return;
                }

                Joiner joiner = (Joiner)this.primary;

                Appendable out = (Appendable) builder;
                out.append((CharSequence)joiner.separator);
            }
        }
    }

    public DataHolder(Joiner delimiters) {
        this(delimiters, 0);
    }

    /**
     * The key-value separator is always "=" for holders built here.
     */
    public DataHolder(Joiner delimiters, int dummy) {
        this.kind = 16;
        this.primary = delimiters;
        this.secondary = "=";
    }

    public final void clear() {
        this.primary = null;
        this.secondary = null;
    }

    public final boolean hasBit(int bit) {
        // Requires a FlagBits instance in primary.
        return ((FlagBits) this.primary).flags.get(bit);
    }

    public DataHolder(WorkDatabase workDatabase) {
        this.kind = 0;
        this.primary = workDatabase;
        // insertPreference later casts this adapter to EntityDeletionOrUpdateAdapter.
        this.secondary = new PreferenceAdapter(this, workDatabase, 1);
    }

    /**
     * Copies the colors and positions into parallel int and float arrays sized by colors; a
     * shorter positions list or a null element throws.
     */
    public DataHolder(ArrayList colors, ArrayList positions) {
        this.kind = 2;
        int i;
        int size = colors.size();
        this.primary = new int[size];
        this.secondary = new float[size];
        for (i = 0; i < size; ++i) {
            ((int[]) this.primary)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.secondary)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    public Long queryLongValue(String key) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        acquire.bindString(1, key);
        ((RoomDatabase) this.primary).assertNotMainThread();
        Cursor query = Coroutines.query((RoomDatabase) this.primary, acquire, false);
        try {
            // Returns null both when no row matches the key and when long_value is NULL.
            if (!query.moveToFirst() || query.isNull(0)) {
                return null;
            }
            Long valueOf = Long.valueOf(query.getLong(0));
            return valueOf;
        } finally {
            // The cursor is closed and the query released even when reading throws.
            query.close();
            acquire.release();
        }
    }

  public DataHolder(TextView textView) {
      this.kind = 1;
      // The getClass call throws NullPointerException for a null view.
      textView.getClass();
      this.primary = textView;
  }

    public DataHolder(int kind, Marker marker) {
        // Only the tag is set; both slots stay null.
        this.kind = kind;
    }

    /**
     * Every kind returns primary cast to ConstraintLayout.
     */
    public ConstraintLayout getRootView() {
        switch (kind) {
            case 5 -> {
                return (ConstraintLayout) primary;
            }
            default -> {
                return (ConstraintLayout) primary;
            }
        }
    }

    /**
     * On the first call, builds an unmodifiable copy of the map in primary and caches it in
     * secondary; later changes to primary are not seen. The method is synchronized, so concurrent
     * first calls build only one copy.
     */
    public final synchronized Map getUnmodifiableMap() {
      if ( (Map) this.secondary == null) {
         this.secondary = Collections.unmodifiableMap(new HashMap((Map) this.primary));
      }
      return (Map) this.secondary;
   }


   public final void insertPreference(final Preference preference) {
      ((RoomDatabase) this.primary).assertNotMainThread();
      ((RoomDatabase) this.primary).beginTransaction();
      try {
         ((EntityDeletionOrUpdateAdapter) this.secondary).insert(preference);
         ((RoomDatabase) this.primary).setTransactionSuccessful();
      } finally {
          ((RoomDatabase) this.primary).endTransaction();
      }
   }

    public DataHolder(EventSource event, EventWriter writer) {
        this.kind = 19;
        this.primary = event;
        this.secondary = writer;
    }
    public DataHolder(Object primary) {
        this.kind = 20;
        this.primary = primary;
        // Records the thread that built the holder.
        this.secondary = Thread.currentThread();
    }

    public DataHolder(StringBuilder sb, OutputSettings outputSettings) {
        this.kind = 21;
        this.primary = sb;
        this.secondary = outputSettings;
        // The encoder is prepared once, here, before any node is written.
        outputSettings.prepareEncoder();
    }

    public DataHolder(StreamExtractor tsPayloadFactory) {
        this.kind = 10;
        this.secondary  = tsPayloadFactory;
        // The 4-byte buffer matches the entry size read in readSection.
        this.primary  = new BitScanner(new byte[4], 2);
    }

    public DataHolder( Object object1, Object object2, int op) {

        kind = op;
        this.primary  = object1;
        this.secondary  = object2;
    }

    /**
     * Same as the previous constructor, with the slot arguments in reverse order.
     */
    public DataHolder( Object object2, int op, Object object1) {

        kind = op;
        this.secondary  = object2;
        this.primary  = object1;
    }

    public DataHolder(FlagBits flagBits, SparseArray<EventTime> keys) {
        this.kind = 8;
        this.primary  = flagBits;
        SparseArray array  = new SparseArray(flagBits.size());
        int i = 0;
        while (i < flagBits.size()) {
            int flag = flagBits.flagAt(i);
            EventTime eventTime = (EventTime) keys.get(flag);
            // Throws NullPointerException if keys has no EventTime for a flag; otherwise entries
            // follow the flag order.
            eventTime.getClass();
            array.append(flag, eventTime);
            i++;
        }
        this.secondary = array;
    }

    public DataHolder(int startColor, int centerColor, int endColor) {
        this.kind = 2;
        int[] colors  = new int[]{startColor, centerColor, endColor};
        this.primary  = colors;
        // The three colors sit at the start, middle and end.
        float[] positions  = new float[]{0.0F, 0.5F, 1.0F};
        this.secondary  = positions;
    }

    public DataHolder(int startColor, int endColor) {
        this.kind = 2;
        int[] colors  = new int[]{startColor, endColor};
        this.primary  = colors;
        float[] positions  = new float[]{0.0F, 1.0F};
        this.secondary  = positions;
    }

    /**
     * Kind 17 gets a Registry, kind 14 gets two Rects, and any other kind gets an empty HashMap in
     * primary.
     */
    public DataHolder(int kind, Utils utils) {
        this.kind = kind;
         switch (kind){
             case 17 -> this.primary = new Registry(null);
             case 14 -> {
                 this.primary = new Rect();
                 this.secondary = new Rect();
             }
             default -> this.primary = new HashMap();
         }
    }
}
