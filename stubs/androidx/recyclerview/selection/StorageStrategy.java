// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): only the members GalleNor calls.
package androidx.recyclerview.selection;

public final class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
