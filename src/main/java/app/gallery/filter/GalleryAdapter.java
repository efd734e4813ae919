/*
 * Recycler adapter for the suggested gallery list, where each FileFilter becomes one row with a
 * title, an open label, a file count and a Lottie check. Rows are diffed and given stable ids by
 * suggestionIndex. Binding reads filterId to decide whether a row is active. It also records
 * active indexes in the view model's selectedIds, so the long check animation plays only on an
 * index's first active bind. Click listeners are built from the holder, which exposes its adapter
 * to them.
 */
package app.gallery.filter;

import app.util.AppUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.FileFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.GalleNor;
import com.gallenor.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.LottieNoOpLambda;
import unnamed.SuggestedItemClickListener;

  public final class GalleryAdapter extends ListAdapter<FileFilter, GalleryAdapter.GalleryViewHolder> {
    /**
     * Context used for the active and inactive colour lookups.
     */
    public final GalleNor activity;
    /**
     * Owns selectedIds, which every bind reads and extends; it outlives any single holder.
     */
    public final SuggestedGalleryViewModel viewModel;

    public GalleryAdapter(GalleNor galleNor, SuggestedGalleryViewModel suggestedGalleryViewModel) {
      super(new DiffUtil.ItemCallback<FileFilter>() {
        @Override
        public boolean areContentsTheSame(FileFilter fileFilter, FileFilter fileFilter2) {
          Intrinsics.checkNotNullParameter(fileFilter, "oldItem");
          Intrinsics.checkNotNullParameter(fileFilter2, "newItem");
          // An item counts as unchanged when its suggestionIndex and filterId both match, so a
          // filterId change from 0 to 4 rebinds the row. A change only in count or selectionTail
          // is not treated as new content.
          return areItemsTheSame(fileFilter, fileFilter2) && fileFilter.filterId == fileFilter2.filterId;
        }

        @Override
        public boolean areItemsTheSame(FileFilter fileFilter, FileFilter fileFilter2) {

          FileFilter fileFilter3 = fileFilter;
          FileFilter fileFilter4 = fileFilter2;
          Intrinsics.checkNotNullParameter(fileFilter3, "oldItem");
          Intrinsics.checkNotNullParameter(fileFilter4, "newItem");
          // Row identity is suggestionIndex alone.
          return fileFilter3.suggestionIndex == fileFilter4.suggestionIndex;
        }
      });
      Intrinsics.checkNotNullParameter(galleNor, "galleNor");
      Intrinsics.checkNotNullParameter(suggestedGalleryViewModel, "viewModel");
      this.activity = galleNor;
      this.viewModel = suggestedGalleryViewModel;
      // Stable ids require getItemId to be unique per row, so each suggestionIndex must appear
      // only once in the list.
      setHasStableIds(true);
    }

    @Override
    public long getItemId(int i) {
      // The int index is widened to long to serve as the stable id.
      return getItem(i).suggestionIndex;
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder galleryViewHolder, int i) {
      Intrinsics.checkNotNullParameter(galleryViewHolder, "holder");
      Object obj = getItem(i);
      Intrinsics.checkNotNullExpressionValue(obj, "getItem(position)");
      FileFilter fileFilter = (FileFilter) obj;
      Intrinsics.checkNotNullParameter(fileFilter, "item");
      // When selectionTail is blank, the row is blanked: empty title, no click listener,
      // not clickable, and open, check and count views passed false.
      if (kotlin.text.StringsKt.isBlank(fileFilter.selectionTail)) {
        galleryViewHolder.titleView.setText("");
        AppUtilsKt.setVisible(galleryViewHolder.openLabel, false);
        galleryViewHolder.itemView.setOnClickListener(null);
        galleryViewHolder.itemView.setClickable(false);
        AppUtilsKt.setVisible(galleryViewHolder.checkView, false);
        AppUtilsKt.setVisible(galleryViewHolder.countLabel, false);
      } else {
        // A row is active when filterId is non-zero; for example, filterId 0 gives the
        // item_inactive colour, normal weight and a hidden open label.
        boolean active = fileFilter.filterId != 0;
        int color = ContextCompat.getColor(this.activity, active ? R.color.item_active : R.color.item_inactive);
        galleryViewHolder.titleView.setText(fileFilter.selectionTail);
        AppUtilsKt.setBoldIf(galleryViewHolder.titleView, active);
        galleryViewHolder.titleView.setTextColor(color);
        AppUtilsKt.setVisible(galleryViewHolder.openLabel, active);
        // The count label is shown only for a positive count, formatted with formatNumber into
        // files_format; zero or a negative count hides it.
        if (fileFilter.count > 0) {
          AppUtilsKt.setVisible(galleryViewHolder.countLabel, true);
          galleryViewHolder.countLabel.setText(galleryViewHolder.itemView.getContext().getString(R.string.files_format, AppUtilsKt.formatNumber(Integer.valueOf(fileFilter.count))));
        } else {
          AppUtilsKt.setVisible(galleryViewHolder.countLabel, false);
        }
        AppUtilsKt.setBoldIf(galleryViewHolder.countLabel, active);
        galleryViewHolder.countLabel.setTextColor(color);
        // Holders are recycled, so clickability removed by an earlier blank bind is restored here.
        galleryViewHolder.itemView.setClickable(true);
        AppUtilsKt.setVisible(galleryViewHolder.checkView, true);
        if (active) {
          // Active rows get listener variant 0 and inactive rows variant 1, both built with this
          // holder and item.
          galleryViewHolder.itemView.setOnClickListener(new SuggestedItemClickListener(0, galleryViewHolder, fileFilter));
          // The first active bind of an index animates over 750 ms. Once the index is in
          // selectedIds, later binds pass a duration of 0; for example, scrolling back to index 3
          // does not replay the long animation.
          AppUtilsKt.animateHalfCycle(galleryViewHolder.checkView, active, !this.viewModel.selectedIds.contains(Integer.valueOf(fileFilter.suggestionIndex)) ? 750L : 0L, LottieNoOpLambda.generateSyntheticResult);
          // The index is added after the animation call, so the contains test above sees the state
          // from before this bind.
          this.viewModel.selectedIds.add(Integer.valueOf(fileFilter.suggestionIndex));
          return;
        }
        galleryViewHolder.itemView.setOnClickListener(new SuggestedItemClickListener(1, galleryViewHolder, fileFilter));
        // Inactive rows always use 0 ms and never remove their index from selectedIds, so an index
        // plays the 750 ms animation only the first time it is bound as active.
        AppUtilsKt.animateHalfCycle(galleryViewHolder.checkView, active, 0L, LottieNoOpLambda.depositScope);
      }
    }

    @Override
    public GalleryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      Intrinsics.checkNotNullParameter(viewGroup, "parent");
      // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
      View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gallery_item, viewGroup, false);
      Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
      return new GalleryViewHolder(inflate);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
      public final TextView countLabel;
      public final LottieAnimationView checkView;
      public final View itemView;
      public final TextView openLabel;
      public final TextView titleView;

      // The adapter this holder belongs to, for the click listeners declared outside it.
      public GalleryAdapter getAdapter() {
        return GalleryAdapter.this;
      }

      public GalleryViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        // The four child views are looked up once here and reused on every bind. Each id must
        // exist in item_gallery_item, or the null check throws.
        this.itemView = view;
        View findViewById = view.findViewById(R.id.img_check);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.img_check)");
        this.checkView = (LottieAnimationView) findViewById;
        View findViewById2 = view.findViewById(R.id.txt_gallery);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.txt_gallery)");
        this.titleView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.txt_open);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.txt_open)");
        this.openLabel = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.txt_count);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.txt_count)");
        this.countLabel = (TextView) findViewById4;
      }
    }
  }
