// Stand-in for androidx.recyclerview:recyclerview-selection (not served by the registry): only the members GalleNor calls.
// The tracker keeps the selected keys; the builder joins it to the RecyclerView: a long press selects the item under the
// finger, and while anything is selected a tap toggles the item tapped. It watches the adapter (a data change refreshes the
// selection and tells the observers), and the adapter rebinds each item whose selection changes.
package androidx.recyclerview.selection;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final SelectionPredicate<K> predicate;

    final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (!SELECTION_CHANGED_MARKER.equals(payload)) onDataSetChanged();
        }
    };

    SelectionTracker(SelectionPredicate<K> predicate) {
        this.predicate = predicate;
    }

    // The data changed: each key that can no longer be selected is dropped, the others are told again.
    void onDataSetChanged() {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionRefresh();
        for (K key : new ArrayList<>(selection.keys)) {
            if (!predicate.canSetStateForKey(key, true)) deselect(key);
            else notifyItem(key, true);
        }
        notifyChanged();
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    public boolean select(K key) {
        if (key == null || selection.contains(key) || !predicate.canSetStateForKey(key, true)) return false;
        if (!predicate.canSelectMultiple() && !selection.isEmpty()) clearSelection();
        selection.keys.add(key);
        notifyItem(key, true);
        notifyChanged();
        return true;
    }

    public boolean deselect(K key) {
        if (key == null || !selection.contains(key) || !predicate.canSetStateForKey(key, false)) return false;
        selection.keys.remove(key);
        notifyItem(key, false);
        notifyChanged();
        return true;
    }

    /**
     * Unlike the library, this stub checks no predicate here, so every key is added or removed as
     * given, even one that canSetStateForKey would refuse.
     */
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selected ? selection.keys.add(key) : selection.keys.remove(key)) {
                changed = true;
                notifyItem(key, selected);
            }
        }
        if (changed) notifyChanged();
        return changed;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        List<K> old = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : old) notifyItem(key, false);
        notifyChanged();
        return true;
    }

    private void notifyItem(K key, boolean selected) {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onItemStateChanged(key, selected);
    }

    private void notifyChanged() {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = new SelectionPredicate<K>() {
            @Override
            public boolean canSetStateForKey(K key, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSetStateAtPosition(int position, boolean nextState) {
                return true;
            }

            @Override
            public boolean canSelectMultiple() {
                return true;
            }
        };

        /**
         * This stub ignores selectionId and storage and keeps no saved state, whereas the library
         * uses them to save and restore the selection with the instance state.
         */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final SelectionTracker<K> tracker = new SelectionTracker<>(predicate);
            final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            adapter.registerAdapterDataObserver(tracker.adapterObserver);
            tracker.addObserver(new SelectionObserver<K>() {
                @Override
                public void onItemStateChanged(K key, boolean selected) {
                    final int position = keyProvider.getPosition(key);
                    if (position >= 0) recyclerView.post(() -> adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER));
                }
            });
            Context context = recyclerView.getContext();
            // Only a long press is detected here, whereas the library also toggles an item on a
            // tap while a selection exists and offers band and drag selection.
            final GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public void onLongPress(MotionEvent e) {
                    ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
                    if (details != null && details.getSelectionKey() != null) {
                        tracker.select(details.getSelectionKey());
                    }
                }
            });
            recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    detector.onTouchEvent(e);
                    return false;
                }
            });
            return tracker;
        }
    }
}
