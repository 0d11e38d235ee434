/*
 * A point-region quadtree that indexes items by the point each one returns from bounds(). add
 * ignores points outside the root bounds and otherwise calls insert, which descends to a leaf. A
 * leaf holding more than 50 items above depth 40 subdivides into four quadrants and reinserts its
 * items there. query walks only nodes whose bounds meet the box, taking whole leaves the box
 * covers and otherwise testing each item's point.
 */
package app.spatial;

import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QuadTree<T extends QuadTree.QuadItem> {

    public interface QuadItem {
        Point bounds();
    }


    private static final int MAX_ITEMS = 50;                    // Maximum number of items before subdivide
    private static final int MAX_DEPTH = 40;                    // Maximum recursive depth

    private final Bounds bounds;                           // Region covered by this quadtree
    private final int depth;                                    // Depth of this node in the tree

    /**
     * Null until subdivide runs; after that this node routes items to its children and keeps none
     * itself until clear.
     */
    private List<QuadTree<T>> children = null;                  // Child QuadTrees
    private List<T> items;                                      // List of items according to the PRQuadTree algorithm - only used for leaf nodes


    public QuadTree(double minX, double maxX, double minY, double maxY) {
        this(new Bounds(minX, maxX, minY, maxY));
    }

    public QuadTree(Bounds bounds) {
        this(bounds, 0);
    }

    private QuadTree(double minX, double maxX, double minY, double maxY, int depth) {
        this(new Bounds(minX, maxX, minY, maxY), depth);
    }

    private QuadTree(Bounds bounds, int depth) {
        this.bounds = bounds;
        this.depth = depth;
    }


    private void insert(double x, double y, T item) {
        if (children != null) {
            // Work out which sub tree x,y will be on
            if (y < bounds.midY) {
                // A point on a midline goes to the higher quadrant. For example, y equal to midY
                // goes to child 2 or 3, and x equal to midX goes to child 1 or 3.
                if (x < bounds.midX)
                    children.get(0).insert(x, y, item);
                else
                    children.get(1).insert(x, y, item);
            } else {
                if (x < bounds.midX)
                    children.get(2).insert(x, y, item);
                else
                    children.get(3).insert(x, y, item);
            }
        } else {
            // No children, store x,y
            //   No more room... subdivide!
            if (items == null) items = new ArrayList<>();

            items.add(item);

            // The 51st item in a leaf triggers a split. A leaf at depth 40 never splits and keeps
            // growing.
            if (items.size() > MAX_ITEMS && (depth < MAX_DEPTH)) {
                subdivide();
            }
        }
    }

    private void collectInRange(Bounds range, Collection<T> store) {
        // Prunes whole subtrees that lie outside the query box.
        if (!bounds.intersects(range))
            return;

        if (children != null) {
            for (QuadTree<T> child : children)
                child.collectInRange(range, store);
        } else {
            if (items != null) {
                // When the box covers the whole leaf, every item in it lies inside the box, so the
                // per-item test is skipped.
                if (range.contains(bounds)) {
                    store.addAll(items);
                } else {
                    for (T item : items)
                        if (range.contains(item.bounds())) {
                            store.add(item);
                        }
                }
            }
        }
    }

    private void subdivide() {
        // Create children
        children = new ArrayList<>(4);
        // Child order is 0 low-x low-y, 1 high-x low-y, 2 low-x high-y, 3 high-x high-y, which
        // matches the index choice in insert.
        children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.minY, bounds.midY, depth + 1));
        children.add(new QuadTree<>(bounds.minX, bounds.midX, bounds.midY, bounds.maxY, depth + 1));
        children.add(new QuadTree<>(bounds.midX, bounds.maxX, bounds.midY, bounds.maxY, depth + 1));

        // Transfer items to children
        List<T> oldItems = items;
        items = null;   // Items can now only be stored in the leaf nodes

        // insert on this node now routes each item to a child, and a child that gets more than 50
        // items splits again. For example, 51 items at the same point keep splitting down to depth
        // 40.
        for (T item : oldItems)
            insert(item.bounds().x, item.bounds().y, item);
    }


    public void add(T item) {

        Point pos = item.bounds();

        // Points outside the root bounds are dropped without notice, so query never returns them.
        if (bounds.contains(pos.x, pos.y))
            insert(pos.x, pos.y, item);
    }

    public void clear() {
        // Dropping the children discards every item below the root. The root's own list is emptied
        // and reused, making the root a single leaf again.
        children = null;

        if (items != null)
            items.clear();
    }

    /**
     * Results come in tree traversal order, and an item added twice appears twice.
     */
    public Collection<T> query(Bounds boundingBox) {
        Collection<T> result = new ArrayList<>();
        collectInRange(boundingBox, result);

        return result;
    }
}
