/*
 * Path-keyed tree of TreeValue entries in which each node holds either a leaf value or a map of
 * child nodes keyed by path segment. The constructor, putValue and prune never leave both set.
 * putValue walks down a path, creating nodes, or folds the rest of the path into an existing leaf
 * value. visit reports each leaf with its full path. prune removes a subtree, first expanding a
 * branch leaf into child nodes.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TrieNode 
{
    public interface ChildVisitor
    {
        void visit(PathSegment child, TrieNode node);
    }

    public interface LeafVisitor
    {
        void visit(NodePath path, TreeValue value);
    }
    
    public TreeValue leaf = null;
    public Map<PathSegment, TrieNode> children = null;
    
    public TrieNode() {
    }
    
    public void forEachChild(final ChildVisitor visitor) {
        if (this.children != null) {
            for (final Map.Entry<PathSegment, TrieNode> entry : this.children.entrySet()) {
                visitor.visit(entry.getKey(), entry.getValue());
            }
        }
    }
    
    /**
     * A leaf is reported whole at this node's prefix; only nodes without a leaf recurse, extending
     * the prefix by each child's segment.
     */
    public void visit(final NodePath prefixPath, final LeafVisitor visitor) {
        if (this.leaf != null) {
            visitor.visit(prefixPath, this.leaf);
        }
        else {
            this.forEachChild(new ChildVisitor() {
                @Override
                public void visit(final PathSegment name, final TrieNode node) {
                    node.visit(prefixPath.child(name), visitor);
                }
            });
        }
    }
    
    /**
     * Returns true when this node ends up empty, which tells the parent to remove it.
     */
    public boolean prune(final NodePath path) {
        if (path.isEmpty()) {
            this.children = null;
            this.leaf = null;
            return true;
        }
        if (this.leaf != null) {
            if (this.leaf.isLeaf()) {
                // A plain leaf has nothing below it, so a deeper path cannot be removed and the
                // node stays.
                return false;
            }
            // Split the branch value into child entries, then prune again
            final BranchValue branch = (BranchValue)this.leaf;
            this.leaf = null;
            branch.forEachChild(new BranchValue.ChildCallback() {
                @Override
                public void onChild(final PathSegment name, final TreeValue node) {
                    TrieNode.this.putValue(new NodePath(name), node);
                }
            });
            // The leaf is now null, so this call takes the children branch on the expanded
            // entries.
            return this.prune(path);
        }
        else {
            if (this.children != null) {
                final PathSegment name = path.getFront();
                final NodePath newPath = path.popFront();
                if (this.children.containsKey(name) && this.children.get(name).prune(newPath)) {
                    this.children.remove(name);
                }
                // Example: with the single child "a", pruning "a/x" empties "a" and removes it;
                // the map is then empty, so true propagates upward.
                if (this.children.isEmpty()) {
                    this.children = null;
                    return true;
                }
                return false;
            }
            else {
                return true;
            }
        }
    }
    
    public void putValue(final NodePath path, final TreeValue value) {
        if (path.isEmpty()) {
            this.leaf = value;
            this.children = null;
        }
        else if (this.leaf != null) {
            // With a leaf present, the remaining path is written into that value through
            // updateChild instead of creating child nodes.
            this.leaf = this.leaf.updateChild(path, value);
        }
        else {
            if (this.children == null) {
                this.children = new HashMap<PathSegment, TrieNode>();
            }
            final PathSegment childKey = path.getFront();
            if (!this.children.containsKey(childKey)) {
                this.children.put(childKey, new TrieNode());
            }
            this.children.get(childKey).putValue(path.popFront(), value);
        }
    }
}
