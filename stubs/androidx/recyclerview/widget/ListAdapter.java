// Stand-in for androidx.recyclerview (not served): an adapter over a submitted list that rebinds its rows only
// when the item callback finds the new list different from the shown one.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<T> diffCallback;
    private List<T> currentList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(List<T> list) {
        List<T> newList = list == null ? Collections.<T>emptyList() : Collections.unmodifiableList(list);
        // Compares on the calling thread and rebinds everything; androidx diffs in the background.
        boolean same = newList.size() == currentList.size();
        for (int i = 0; same && i < newList.size(); i++) {
            same = diffCallback.areItemsTheSame(currentList.get(i), newList.get(i))
                    && diffCallback.areContentsTheSame(currentList.get(i), newList.get(i));
        }
        currentList = newList;
        if (!same) {
            notifyDataSetChanged();
        }
    }

    public List<T> getCurrentList() {
        return currentList;
    }

    protected T getItem(int position) {
        return currentList.get(position);
    }

    @Override
    public int getItemCount() {
        return currentList.size();
    }
}
