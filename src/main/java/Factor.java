/**
 * Contract shared by parse-tree nodes: polynomial conversion and text rendering.
 */
public interface Factor {
    Polynomial topoly();

    String toString();
}
