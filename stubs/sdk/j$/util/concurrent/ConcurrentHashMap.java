// Stand-in for the desugared-library name j$.util.concurrent.ConcurrentHashMap (D8's, never published as such): the JDK map.
package j$.util.concurrent;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
        super();
    }

    public ConcurrentHashMap(int initialCapacity) {
        super(initialCapacity);
    }
}
