/*
 * Drives the navigation list of saved filters and built-in entry types, both given as
 * ActionRequest values. Header and space entries get plain holders from their own layouts, and
 * every other entry uses one filter layout. onBindViewHolder binds that layout by comparing the
 * entry with the view model's selectedNavItem. The comparison picks a tinted or plain icon, the
 * check image, whether the settings icon shows, and which click listeners the row gets. The
 * LayoutInflater is created lazily from the activity, and listeners read the activity, repository
 * and storage through a holder's getAdapter().
 */
package app.filters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryActivity;
import app.gallery.repository.FileFilterRepository;
import app.gallery.util.PrefsStore;
import app.lifecycle.ContextExtKt;
import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.RefreshClickListener;

public final class FilterAdapter extends ListAdapter<ActionRequest, RecyclerView.ViewHolder> {
    /**
     * Filled on the first getInflater() call, which comes from onCreateViewHolder.
     */
    public final Lazy<LayoutInflater> inflater;
    public final BaseViewModel viewModel;
    public final FileFilterRepository fileFilterRepository;
    public final PrefsStore storage;
    public final GalleryActivity activity;

    public FilterAdapter(GalleryActivity galleryActivity, BaseViewModel baseViewModel, FileFilterRepository fileFilterRepository, PrefsStore prefsStore) {
        // Diff entries are matched by FilterIdentity: saved filters by id, built-in entries by
        // type.
        super(AppUtilsKt.distinctComparator(FilterIdentity.INSTANCE));
        Intrinsics.checkNotNullParameter(galleryActivity, "activity");
        Intrinsics.checkNotNullParameter(baseViewModel, "viewModel");
        Intrinsics.checkNotNullParameter(fileFilterRepository, "fileFilterRepository");
        Intrinsics.checkNotNullParameter(prefsStore, "storage");
        this.activity = galleryActivity;
        this.viewModel = baseViewModel;
        this.fileFilterRepository = fileFilterRepository;
        this.storage = prefsStore;
        // Requires getItemId to return the same id for an entry across updates; it uses hashCode.
        setHasStableIds(true);
        // Defers LayoutInflater.from(activity) until the first row is created.
        final class InflaterProvider extends Lambda<LayoutInflater> implements Function0<LayoutInflater> {
            @Override
            public LayoutInflater invoke() {
                return LayoutInflater.from(FilterAdapter.this.activity);
            }

            public InflaterProvider() {
                super(0);
            }
        }
        this.inflater = LazyKt.lazy(new InflaterProvider());
    }

    /**
     * Caches the name, icon, settings and check views of the filter layout, looked up once per
     * inflated view.
     */
    public final class FilterViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView nameView;
        public final ImageView iconView;
        public final ImageView settingsView;
        public final ImageView checkView;

        public FilterViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.root = view;
            this.nameView = (TextView) view.findViewById(2131296532);
            this.iconView = (ImageView) view.findViewById(2131296531);
            this.settingsView = (ImageView) view.findViewById(2131296604);
            this.checkView = (ImageView) view.findViewById(2131296609);
        }

        // The adapter this holder belongs to, for listeners declared outside it.
        public FilterAdapter getAdapter() {
            return FilterAdapter.this;
        }
    }

    /**
     * View types: 2 for a HEADER type entry, 3 for SPACE, and 0 for every other entry, including
     * all filters. These must match the cases in onCreateViewHolder().
     */
    @Override
    public int getItemViewType(int i) {
        ActionRequest item = getItem(i);
        // Saved filters are Item entries and always take type 0.
        if (item instanceof ActionRequest.Quick) {
            FilterType type = ((ActionRequest.Quick) item).type;
            if (type == FilterType.HEADER) {
                return 2;
            }
            if (type == FilterType.SPACE) {
                return 3;
            }
        }
        return 0;
    }

    public final LayoutInflater getInflater() {
        return inflater.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ActionRequest actionRequest;
        boolean z;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Header and space holders carry no data, so they are left untouched.
        if (holder instanceof FilterViewHolder) {
            FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
            Object current = getItem(i);
            Intrinsics.checkNotNullExpressionValue(current, "getItem(position)");
            actionRequest = (ActionRequest) current;
            Intrinsics.checkNotNullParameter(actionRequest, "item");
            // Read at bind time, so a row shows a new selection only once it is rebound.
            ActionRequest selected = filterViewHolder.getAdapter().viewModel.selectedNavItem;
            // Example: with selectedNavItem a Quick entry whose filterId is "12", the filter with
            // id 12 counts as selected, since String.valueOf(12) equals "12".
            if (actionRequest instanceof ActionRequest.Item) {
                // Selected when the current item is this filter or was opened from it.
                if ((selected instanceof ActionRequest.Item && ((ActionRequest.Item) selected).filter.filterId == ((ActionRequest.Item) actionRequest).filter.filterId) || ((selected instanceof ActionRequest.Quick) && Intrinsics.areEqual(((ActionRequest.Quick) selected).filterId, String.valueOf(((ActionRequest.Item) actionRequest).filter.filterId)))) {
                    z = true;
                } else {
                    z = false;
                }
                TextView nameText = filterViewHolder.nameView;
                Intrinsics.checkNotNullExpressionValue(nameText, "name");
                nameText.setText(((ActionRequest.Item) actionRequest).filter.name);
                // Selected rows draw the file type's icon through drawableWithColor with a color
                // resource; others use the plain resource.
                if (z) {
                    filterViewHolder.iconView.setImageDrawable(ContextExtKt.drawableWithColor(filterViewHolder.getAdapter().activity, ((ActionRequest.Item) actionRequest).filter.fileType.getIconRes(), ContextCompat.getColor(filterViewHolder.getAdapter().activity, 2131099879)));
                } else {
                    filterViewHolder.iconView.setImageResource(((ActionRequest.Item) actionRequest).filter.fileType.getIconRes());
                }
                ImageView settingsImage = filterViewHolder.settingsView;
                Intrinsics.checkNotNullExpressionValue(settingsImage, "settings");
                // The settings icon shows only on the selected filter.
                AppUtilsKt.setVisible(settingsImage, z);
                // On the selected filter a row tap goes to RefreshClickListener with 0 and the
                // settings icon to AlbumOpenClickListener with 0; an unselected filter's tap goes
                // to AlbumOpenClickListener with 1.
                if (z) {
                    filterViewHolder.root.setOnClickListener(new RefreshClickListener(0, filterViewHolder));
                    filterViewHolder.settingsView.setOnClickListener(new unnamed.AlbumOpenClickListener(0, filterViewHolder, actionRequest));
                } else {
                    filterViewHolder.root.setOnClickListener(new unnamed.AlbumOpenClickListener(1, filterViewHolder, actionRequest));
                }
                // FilterLongClickListener casts its entry to Item, which holds here because it is
                // only attached in this branch.
                filterViewHolder.root.setOnLongClickListener(new FilterLongClickListener(filterViewHolder, actionRequest));
            } else {
                // Any non-Item entry that reaches a filter holder is taken to be a Quick one;
                // HEADER and SPACE never do, as they get plain holders.
                ActionRequest.Quick typeItem = (ActionRequest.Quick) actionRequest;
                if (selected instanceof ActionRequest.Quick) {
                    ActionRequest.Quick selectedTypeItem = (ActionRequest.Quick) selected;
                    FilterType selectedType = selectedTypeItem.type;
                    // Same type marks it selected, except for a NEW_FILTER selection that carries
                    // a filterId: with Quick(NEW_FILTER, "5") selected, the NEW_FILTER row stays
                    // unticked, while Quick(NEW_FILTER, null) ticks it.
                    if (selectedType == typeItem.type && (selectedTypeItem.filterId == null || selectedType != FilterType.NEW_FILTER)) {
                        z = true;
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                TextView nameText = filterViewHolder.nameView;
                Intrinsics.checkNotNullExpressionValue(nameText, "name");
                // Filter rows and type rows share view type 0 and so share recycled holders. This
                // branch therefore resets name and icon visibility, hides settings and clears any
                // long-click listener a filter row left behind.
                AppUtilsKt.setVisible(nameText, true);
                filterViewHolder.nameView.setText(typeItem.type.getLabelRes());
                ImageView iconImage = filterViewHolder.iconView;
                Intrinsics.checkNotNullExpressionValue(iconImage, "icon");
                AppUtilsKt.setVisible(iconImage, true);
                if (z) {
                    filterViewHolder.iconView.setImageDrawable(ContextExtKt.drawableWithColor(filterViewHolder.getAdapter().activity, typeItem.type.getIconRes(), ContextCompat.getColor(filterViewHolder.getAdapter().activity, 2131099879)));
                } else {
                    filterViewHolder.iconView.setImageResource(typeItem.type.getIconRes());
                }
                ImageView settingsImage = filterViewHolder.settingsView;
                Intrinsics.checkNotNullExpressionValue(settingsImage, "settings");
                AppUtilsKt.setVisible(settingsImage, false);
                filterViewHolder.root.setOnLongClickListener(null);
                // A selected type row's tap goes to RefreshClickListener with 1, others to
                // AlbumOpenClickListener with 2.
                if (z) {
                    filterViewHolder.root.setOnClickListener(new RefreshClickListener(1, filterViewHolder));
                } else {
                    filterViewHolder.root.setOnClickListener(new unnamed.AlbumOpenClickListener(2, filterViewHolder, actionRequest));
                }
            }
            // One check image for selected rows and another for the rest, for both kinds of entry.
            if (z) {
                filterViewHolder.checkView.setImageResource(2131231389);
            } else {
                filterViewHolder.checkView.setImageResource(2131231388);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View types 2 and 3 come from getItemViewType; anything else, which in practice means 0,
        // gets the filter layout.
        if (i != 2) {
            if (i != 3) {
                View view = getInflater().inflate(2131492971, viewGroup, false);
                Intrinsics.checkNotNullExpressionValue(view, "itemView");
                return new FilterViewHolder(view);
            }

            // Space rows use their own layout and no listener.
            View view = getInflater().inflate(2131492972, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(\n      \u2026  false\n                )");
            return new PlainViewHolder(view);
        }

        View view = getInflater().inflate(2131492970, viewGroup, false);
        // Tapping a header opens a list dialog built from an array resource; FilterMenuListener
        // acts on the chosen position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FilterAdapter filterAdapter = FilterAdapter.this;
                AlertDialog.Builder builder = new AlertDialog.Builder(filterAdapter.activity);
                builder.setItems(2130903046, new FilterMenuListener(filterAdapter));
                builder.show();
            }
        });
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(\n      \u2026      }\n                }");
        return new PlainViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).hashCode();
    }

    /**
     * Holder for header and space rows; onBindViewHolder never binds it.
     */
    public static final class PlainViewHolder extends RecyclerView.ViewHolder {
        public final View root;

        public PlainViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            this.root = view;
        }
    }
}
