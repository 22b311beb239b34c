// Stand-in for androidx.databinding (not served): the base of generated bindings; finds the bound views of a
// layout by their binding tags and ids, and runs the binding's executeBindings on the main thread after a change.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    private final View root;
    private boolean pendingRebind;
    private ViewDataBinding containingBinding;
    private final Runnable rebindRunnable = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        // localFieldCount is ignored, so observable fields never trigger a rebind here, unlike
        // data binding.
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /** Notifies property observers; the app registers none, so nothing is to be told. */
    public void notifyChange() {
    }

    /** A boxed Boolean as a boolean; null is false. */
    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public void executePendingBindings() {
        // An included binding runs only its own bindings; data binding runs its containing one.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Schedules one run of the pending bindings on the root view's thread. */
    public void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        root.post(rebindRunnable);
    }

    /** Makes [included] (a binding of an included layout) rebind through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    protected static ViewDataBinding inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent);
    }

    /**
     * Slots of a layout's views: a view tagged "binding_N" (or the root tagged "layout/NAME_N") goes to slot N,
     * a view whose id is in viewsWithIds to the slot mapped there, an included layout named in includes to its slot
     * as its own binding.
     */
    protected static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String text = (String) tag;
            if (isRoot && text.startsWith("layout")) {
                // A root tag without a numeric suffix throws here; data binding skips it.
                index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
            } else if (includes != null && text.startsWith("layout/")) {
                int[] include = includes.slots.get(text.substring("layout/".length(), text.lastIndexOf('_')));
                if (include != null && bindings[include[0]] == null) {
                    bindings[include[0]] = DataBindingUtil.bind(null, view, include[1]);
                    return;
                }
            } else if (text.startsWith(BINDING_TAG_PREFIX)) {
                index = Integer.parseInt(text.substring(BINDING_TAG_PREFIX.length()));
            }
        }
        if (index < 0 && view.getId() != View.NO_ID && viewsWithIds != null) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** The data-binding layouts a layout includes: by layout name, the slot and layout id of each. */
    public static class IncludedLayouts {
        final Map<String, int[]> slots = new HashMap<>();

        public IncludedLayouts(int bindingCount) {
        }

        public void setIncludes(int index, int[] indexes, int[] layoutIds, String[] layouts) {
            for (int i = 0; i < layouts.length; i++) {
                slots.put(layouts[i], new int[]{indexes[i], layoutIds[i]});
            }
        }
    }
}
