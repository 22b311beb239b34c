// Stand-in for androidx.recyclerview (not served): the callback that tells whether two list items are the same
// item and whether their contents are the same.
package androidx.recyclerview.widget;

public class DiffUtil {
    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
