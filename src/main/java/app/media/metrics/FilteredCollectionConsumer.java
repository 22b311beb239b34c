/*
 * Serves two callback roles. As a Consumer, accept only checks that its argument is a
 * PlaybackListener. As a TreeVisitor, it collects into a NodeCollection each TreeLeaf that a
 * TreeFilter matches against a fixed item, and it does this when a node is finished rather than
 * when it is started.
 */
package app.media.metrics;

import java.util.AbstractCollection;

import nodes.TreeLeaf;
import nodes.TreeNode;

import playerutil.Consumer;

import select.NodeCollection;
import select.TreeFilter;
import select.TreeVisitor;

public final class FilteredCollectionConsumer implements Consumer, TreeVisitor {
    public final int kind;
    /**
     * The three Object fields are cast on every visitEnd. For tree visits they must be a
     * TreeFilter, a TreeLeaf and a NodeCollection, or a ClassCastException is thrown.
     */
    public final Object filter;
    public final Object item;
    public final Object collection;

    public FilteredCollectionConsumer(Object filter, Object item, Object collection, int kind) {
        this.kind = kind;
        this.filter = filter;
        this.item = item;
        this.collection = collection;
    }

    @Override
    public final void accept(Object o) {
        switch (kind) {
            case 0:
                {
                    ((PlaybackListener) o).getClass();
                    return;
                }
            default:
                {
                    ((PlaybackListener) o).getClass();
                    return;
                }
        }
    }

    @Override
    public final void visitStart(TreeNode node, int depth) {}

    @Override
    public final void visitEnd(TreeNode node, int depth) {
        TreeFilter filter = (TreeFilter) this.filter;
        TreeLeaf item = (TreeLeaf) this.item;
        AbstractCollection collection = (NodeCollection) this.collection;
        // Nodes that are not leaves are passed over; leaves are added in the order visitEnd
        // reaches them.
        if (node instanceof TreeLeaf) {
            TreeLeaf leaf = (TreeLeaf) node;
            if (filter.matches(item, leaf)) {
                collection.add(leaf);
            }
        }
    }
}
