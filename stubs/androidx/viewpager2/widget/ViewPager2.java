// Stand-in for androidx.viewpager2 (not served): one page per adapter item, only the current page shown.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2 extends FrameLayout {
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private final List<View> pages = new ArrayList<>();
    private int currentItem;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Creates and binds a page for each item of [adapter]. */
    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        removeAllViews();
        pages.clear();
        // Every page is bound here at once and later adapter changes are ignored, where ViewPager2
        // binds pages lazily through a RecyclerView.
        for (int position = 0; adapter != null && position < adapter.getItemCount(); position++) {
            RecyclerView.ViewHolder holder = this.adapter.onCreateViewHolder(this, this.adapter.getItemViewType(position));
            this.adapter.onBindViewHolder(holder, position);
            pages.add(holder.itemView);
            addView(holder.itemView);
        }
        setCurrentItem(Math.min(currentItem, Math.max(0, pages.size() - 1)));
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Unlike ViewPager2, the item is not clamped to the adapter's range.
        currentItem = item;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == item ? VISIBLE : GONE);
        }
    }
}
