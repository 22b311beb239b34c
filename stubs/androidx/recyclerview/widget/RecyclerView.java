// Stand-in for androidx.recyclerview (not served): a list view that creates a holder for each item of its adapter,
// binds it, and stacks the rows vertically (no recycling; scrollToPosition scrolls a row to the top).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub lays out its rows vertically with no LayoutManager, while the library shows nothing
 * until one is set.
 */
public class RecyclerView extends ViewGroup {
    private Adapter<ViewHolder> adapter;
    private final List<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
            this.adapter.onDetachedFromRecyclerView(this);
        }
        this.adapter = (Adapter<ViewHolder>) adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        rebuild();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void scrollToPosition(int position) {
        View row = getChildAt(position);
        scrollTo(0, row == null ? 0 : row.getTop());
    }

    /** Binds every item again, creating a holder only where the row has none of the item's view type. */
    void rebuild() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int viewType = adapter.getItemViewType(position);
            ViewHolder holder = position < holders.size() ? holders.get(position) : null;
            if (holder == null || holder.itemViewType != viewType) {
                if (holder != null) {
                    removeView(holder.itemView);
                }
                holder = adapter.onCreateViewHolder(this, viewType);
                holder.itemViewType = viewType;
                if (position < holders.size()) {
                    holders.set(position, holder);
                } else {
                    holders.add(holder);
                }
                addView(holder.itemView, position);
            }
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()),
                MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height += child.getMeasuredHeight();
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            top += child.getMeasuredHeight();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int itemViewType;
        int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.rebuild();
            }
        }
    }
}
