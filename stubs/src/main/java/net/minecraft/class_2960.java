// Stand-in for Minecraft 1.21.5's class_2960 (Identifier).
package net.minecraft;

public final class class_2960 {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /**
     * No character check is made here, while the game throws InvalidIdentifierException for
     * characters outside the allowed sets.
     */
    public static class_2960 method_60655(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    public String namespace() { return namespace; }
    public String path() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
