/*
 * Binds the breadcrumb path as a list of folder names. The row whose id equals the view model's
 * rootIdLive is drawn bold in a fixed colour and cannot be clicked. Other rows use normal weight
 * and set rootIdLive to their own id when tapped. Items are matched by id through the callback
 * AppUtilsKt.distinctComparator builds from ItemIdComparator.
 */
package app.browse;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.filetype.FileItem;
import app.util.AppUtilsKt;

import androidx.recyclerview.widget.ListAdapter;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class FolderAdapter extends ListAdapter<FileItem, FolderAdapter.TextHolder> {

  public final BrowseViewModel viewModel;

  public FolderAdapter(BrowseViewModel viewModel) {
    super(AppUtilsKt.distinctComparator(ItemIdComparator.INSTANCE));
    Intrinsics.checkNotNullParameter(viewModel, "viewModel");
    this.viewModel = viewModel;
    setHasStableIds(true);
  }

  @Override
  public final long getItemId(int i) {
    // The row id is the FileItem id found at index i of the current list.
    return getItem(i).id;
  }

  @Override
  public final void onBindViewHolder(TextHolder fileHolder, int i) {
    FileItem item;
    Intrinsics.checkNotNullParameter(fileHolder, "holder");
    Object o = getItem(i);
    Intrinsics.checkNotNullExpressionValue(o, "getItem(position)");
    item = (FileItem) o;
    Intrinsics.checkNotNullParameter(item, "item");
    TextView textView = fileHolder.text;
    Intrinsics.checkNotNullExpressionValue(textView, "text");
    textView.setText(item.name);
    // With no root value yet, every row takes the normal, clickable styling.
    Integer rootId = fileHolder.adapter.viewModel.rootIdLive.getValue();
    if (rootId == null || item.id != rootId.intValue()) {
      TextView textView2 = fileHolder.text;
      Intrinsics.checkNotNullExpressionValue(textView2, "text");
      AppUtilsKt.setBoldIf(textView2, false);
      fileHolder.text.setTextColor(ContextCompat.getColorStateList(fileHolder.itemView.getContext(), 2131099771));
      // A new listener is made on each bind, so a recycled holder always points at its current
      // item.
      fileHolder.itemView.setOnClickListener(new FolderClickListener(fileHolder, item));
      return;
    }

    // The current root is bold and gets a null listener, so tapping the folder already shown does
    // nothing.
    TextView textView3 = fileHolder.text;
    Intrinsics.checkNotNullExpressionValue(textView3, "text");
    AppUtilsKt.setBoldIf(textView3, true);
    fileHolder.text.setTextColor(ContextCompat.getColor(fileHolder.itemView.getContext(), 2131099715));
    fileHolder.itemView.setOnClickListener(null);
  }

  @Override
  public final TextHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(2131492952, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
    return new TextHolder(itemView);
  }

  /**
   * Keeps the single text view of a breadcrumb row, plus the owning adapter for its click
   * listener.
   */
  public final class TextHolder extends RecyclerView.ViewHolder {
    public final View itemView;

    public final TextView text;

    // The adapter this holder belongs to
    final FolderAdapter adapter = FolderAdapter.this;

    public TextHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      this.itemView = view;
      this.text = (TextView) view.findViewById(2131296541);
    }
  }
}
