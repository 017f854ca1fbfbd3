package graph;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Pools;

/**
 * A directed graph. All edges are directed from one node to another node.
 * In this implementation, all edges to / from a Node have
 * to be added manually using {@link #addEdge(Object, Object)}. Usage of this graph without
 * calling {@link #addEdge(Object, Object)} will always result in a no edges graph.
 */
public final class DirectedGraph<T> {
    // List of nodes with their adjacency list. The adj list for a key can be null if it has
    // no edges from it.
    private final SimpleArrayMap<T, ArrayList<T>> adjacency = new SimpleArrayMap<>();

    // Reused by topological sort for its output and for detecting cycles.
    private final ArrayList<T> sorted = new ArrayList<>();
    /**
     * This holds only the nodes on the current depth-first path, not every visited node. visit
     * removes each node once its edges are done.
     */
    private final HashSet<T> visited = new HashSet<>();
    // Pool of adjacency lists to avoid new object creation.
    private final Pools.Pool<ArrayList<T>> nodePool = new Pools.SimplePool<>(10);

    /**
     * Adds a graph node if it doesn't contain the given node already.
     */
    public void addVertex(T node) {
        // Re-adding an existing node keeps its edges instead of resetting them to null.
        if (!adjacency.containsKey(node)) {
            adjacency.put(node, null);
        }
    }

    /**
     * Adds an edge from node t1 to node t2. Both t1 and t2 must be present in the graph
     * before adding an edge for them.
     * To get their edges, use {@link #getEdges(Object)}.
     */
    public void addEdge(T t1, T t2) {
        // Duplicates are not checked, so adding t1 to t2 twice stores t2 twice.
        if (!adjacency.containsKey(t1) || !adjacency.containsKey(t2)) {
            throw new IllegalArgumentException("All nodes must be present in the graph before being" +
                    " added as an edge");
        }
        // Find the adjacency list for the first Node.
        ArrayList<T> edges = adjacency.get(t1);

        // Set an empty adjacency list for the node if it doesn't exist.
        if (edges == null) {
            edges = obtainList();
            adjacency.put(t1, edges);
        }

        // Add a directed edge from t1 to t2.
        edges.add(t2);
    }

    /**
     * Returns true if a graph node is added to this graph.
     */
    public boolean containsVertex(T node) {
        return adjacency.containsKey(node);
    }

    /**
     * Clears all nodes and edges and resets this graph.
     */
    public void clear() {
        final int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            // Each non-null edge list goes back to the pool, emptied, before the map is cleared.
            final ArrayList<T> edge = adjacency.valueAt(i);
            if (edge != null) {
                recycleList(edge);
            }
        }
        adjacency.clear();
    }

    /**
     * This method performs a depth first traversal on the graph, but each node is visited once
     * and its dependencies are visited before the node.
     * Once a node is visited its added to given {@code sorted} list after all its dependencies
     * are in the list.
     *
     * If a dependency cycle is found then this method throws a RuntimeException.
     *
     * @param node The node to visit - this will add its dependencies as well.
     * @param sorted Resultant list of the graph which is sorted with dependencies appearing before
     * the node dependent on them.
     * @param marked The set of all nodes in current path - used to detect cyclic dependencies
     */
    public final void visit(T node, ArrayList<T> sorted, HashSet<T> marked) {
        // contains is a linear scan, so sorting costs grow with the square of the node count.
        if (sorted.contains(node)) {
            // Don't process a node twice.
            return;
        }
        // A node met again while still on the path means a cycle. This includes a self edge added
        // with addEdge(a, a).
        if (marked.contains(node)) {
            // Don't allow cyclic dependencies.
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        // Add the node to current path.
        marked.add(node);
        // Get the edges from this node.
        final ArrayList<T> edges = adjacency.get(node);

        if (edges != null) {
            // Visit all the edges of this node.
            final int size = edges.size();
            for (int i = 0; i < size; i++) {
                // Visit each edge of this node.
                visit(edges.get(i), sorted, marked);
            }
        }
        // The edges for this node have been processed, remove it from current path and add it
        // to the sorted list.
        marked.remove(node);
        // A node is added only after every node it points to.
        sorted.add(node);
    }

    /**
     * The list is emptied before pooling, so callers must not keep using it.
     */
    public final void recycleList(ArrayList<T> list) {
        list.clear();
        nodePool.release(list);
    }

    public final ArrayList<T> obtainList() {
        ArrayList<T> list = nodePool.acquire();
        // An empty pool gives null, and a new list is made then.
        if (list == null) {
            return new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns the nodes the given node has edges to, or null if it has none.
     */
    public List getEdges(T node) {
        return adjacency.get(node);
    }

    /**
     * Returns the nodes which have an edge to the given node, or null if there are none.
     */
    public List<T> getPredecessors(T node) {
        // Every node's edge list is scanned. The result is null, not an empty list, when nothing
        // points to node.
        final int size = adjacency.size();
        ArrayList<T> list = null;
        for (int i = 0; i < size; i++) {
            final ArrayList<T> adjList = adjacency.valueAt(i);
            if (adjList == null) {
                // No adjacency List for this node.
                continue;
            }
            if (adjList.contains(node)) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                final T key = adjacency.keyAt(i);
                list.add(key);
            }
        }
        return list;
    }

    /**
     * Runs a depth-first search on this graph to sort the nodes in a linear order and then returns
     * the sorted nodes so that every node comes after the nodes it has edges to.
     */
    public ArrayList<T> topologicalSort() {
        // The same list is returned and overwritten by every call, so copy it to keep a result.
        sorted.clear();
        visited.clear();

        final int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            // Starting from every node covers disconnected parts. Nodes already placed are skipped
            // by visit.
            visit(adjacency.keyAt(i), sorted, visited);
        }
        return sorted;
    }

    /**
     * Returns true if any node has an edge to the given node.
     */
    public boolean hasPredecessor(T node) {
        // A self edge also counts as a predecessor.
        final int size = adjacency.size();
        for (int i = 0; i < size; i++) {
            final ArrayList<T> edges = adjacency.valueAt(i);
            if (edges == null) {
                continue;
            }
            if (edges.contains(node)) {
                return true;
            }
        }
        return false;
    }
}
