/*
 * Binds FileItem rows in a RecyclerView, each either as a selectable folder with a Lottie check
 * mark or as a plain file row with an icon. FileListResultHandler submits lists through
 * submitListWithCallback, which first recomputes maxNameLength; getPopupText then uses that value
 * for the fast-scroll popup. Selection state is read from the shared BrowseViewModel at bind time,
 * and each bind builds new click handlers from the holder and item. Rows are recycled, so the file
 * branch hides the check view and clears the listeners that the folder branches set.
 */
package app.browse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import app.lifecycle.StringUtils;
import app.media.filetype.FileItem;
import app.util.AppUtilsKt;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import me.zhanghai.android.fastscroll.PopupTextProvider;

import unnamed.LongClickProxyListener;

public final class FileListAdapter extends ListAdapter<FileItem, FileListAdapter.FileHolder> implements PopupTextProvider {

  /**
   * Prefix length handed to StringUtils.capitalizePrefix for popup labels. It is 1 until a list
   * comes through submitListWithCallback.
   */
  public int maxNameLength;

  public final BrowseViewModel viewModel;

  public FileListAdapter(BrowseViewModel viewModel) {
    super(new DiffUtil.ItemCallback<FileItem>() {
      @Override
      public boolean areContentsTheSame(FileItem oldItem, FileItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.id == newItem.id &&
            oldItem.type == newItem.type &&
            Intrinsics.areEqual(oldItem.name, newItem.name) &&
            oldItem.fileCount == newItem.fileCount;
      }

      @Override
      public boolean areItemsTheSame(FileItem oldItem, FileItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem.id == newItem.id;
      }
    });
    Intrinsics.checkNotNullParameter(viewModel,"viewModel");
    this.viewModel = viewModel;
    // Stable ids come from getItemId; they hold only while each id appears once in a submitted
    // list.
    setHasStableIds(true);
    this.maxNameLength = 1;
  }

  @Override
  public final String getPopupText(int i) {
    if (i == 0) {
      return "";
    }
    String str = getItem(i).name;
    if (str != null) {
      str = StringUtils.removeAccents(str);
    }
    return StringUtils.capitalizePrefix(str, maxNameLength);
  }

  @Override
  public final long getItemId(int i) {
    return getItem(i).id;
  }

  /**
   * Three layouts share one holder: folder rows of type -3, other folder rows, and non-folder
   * rows. Each folder branch returns early.
   */
  @Override
  public final void onBindViewHolder(FileHolder folderHolder, int i) {
    FileItem item;
    Intrinsics.checkNotNullParameter(folderHolder, "holder");
    Object o = getItem(i);
    Intrinsics.checkNotNullExpressionValue(o, "getItem(position)");
    item = (FileItem)o;
    Intrinsics.checkNotNullParameter(item, "item");
    FolderRemoveClick clickListener = new FolderRemoveClick(folderHolder, item);
    if (item.isFolder) {
      // Selection comes from the view model by folder id and sets the state the check animation is
      // driven to.
      boolean containsKey = folderHolder.adapter.viewModel.isFolderSelected(item.id);
      folderHolder.text.setTextColor(ContextCompat.getColorStateList(folderHolder.itemView.getContext(), 2131099771));
      ImageView imageView = folderHolder.icon;
      Intrinsics.checkNotNullExpressionValue(imageView, "icon");
      AppUtilsKt.setVisible(imageView, false);
      LottieAnimationView lottieAnimationView = folderHolder.checkAnim;
      Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "check");
      AppUtilsKt.setVisible(lottieAnimationView, true);
      LottieAnimationView lottieAnimationView2 = folderHolder.checkAnim;
      Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "check");
      AppUtilsKt.animateHalfCycle(lottieAnimationView2, containsKey, 0L, EmptyLottieAction2.NO_OP_2);
      folderHolder.checkAnim.setOnClickListener(new FolderCheckClick(folderHolder, item));
      // Rows of type -3 hide the margin and show an italic formatted string with the bold name
      // inside. Tapping goes to CheckViewClick, and long-press goes to LongClickProxyListener with
      // mode 0.
      if (item.type == -3) {
        View view = folderHolder.margin;
        Intrinsics.checkNotNullExpressionValue(view, "margin");
        AppUtilsKt.setVisible(view, false);
        TextView textView = folderHolder.text;
        Intrinsics.checkNotNullExpressionValue(textView, "text");
        StringBuilder builder = new StringBuilder();
        builder.append("<i>");
        Context context = folderHolder.itemView.getContext();
        String separator = File.separator;
        Object[] formatArgs = new Object[1];
        StringBuilder boldBuilder = new StringBuilder("<b>");
        String name = item.name;
        if (name != null) {
          Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
          Intrinsics.checkNotNullParameter(name, "$this$removePrefix");
          Intrinsics.checkNotNullParameter(separator, "prefix");
          // When the name starts with it, separator.length() characters are cut from the front, so "/DCIM"
          // becomes "DCIM". Only one leading separator is removed.
          if (StringsKt.startsWith(name, separator, false)) {
            name = name.substring(separator.length());
            Intrinsics.checkNotNullExpressionValue(name, "(this as java.lang.String).substring(startIndex)");
          }
        }
        // For the name "/DCIM" the format argument becomes "<b>DCIM</b>". A null name is appended
        // as text by StringBuilder.
        formatArgs[0] = boldBuilder.append(name).append("</b>").toString();
        builder.append(context.getString(2131821367, formatArgs));
        builder.append("</i>");
        AppUtilsKt.setHtmlText(textView, builder.toString());
        TextView textView2 = folderHolder.text;
        Intrinsics.checkNotNullExpressionValue(textView2, "text");
        AppUtilsKt.setBoldIf(textView2, false);
        TextView textView3 = folderHolder.text;
        Intrinsics.checkNotNullExpressionValue(textView3, "text");
        textView3.setTextSize(15.0f);
        folderHolder.itemView.setOnClickListener(new CheckViewClick(folderHolder));
        folderHolder.itemView.setOnLongClickListener(new LongClickProxyListener(0, folderHolder));
        return;
      }
      // Other folder rows show the margin and read "name (<b>N</b>)", where N is fileCount through
      // formatNumber. Long-press here uses mode 1 instead of 0.
      View view = folderHolder.margin;
      Intrinsics.checkNotNullExpressionValue(view, "margin");
      AppUtilsKt.setVisible(view, true);
      TextView textView = folderHolder.text;
      Intrinsics.checkNotNullExpressionValue(textView, "text");
      AppUtilsKt.setHtmlText(textView, item.name + " (<b>" + AppUtilsKt.formatNumber(Integer.valueOf(item.fileCount)) + "</b>)");
      // The view model decides from the folder id whether TextVisibilityUpdater runs on this
      // holder.
      folderHolder.adapter.viewModel.doIfChildFolderSelected(item.id, new TextVisibilityUpdater(folderHolder));
      folderHolder.itemView.setOnClickListener(clickListener);
      folderHolder.itemView.setOnLongClickListener(new LongClickProxyListener(1, folderHolder));
      return;
    }
    // File rows show the icon instead of the check and use text size 14. Both listeners are set to
    // null, so handlers from a recycled folder row don't fire on a file.
    View view2 = folderHolder.margin;
    Intrinsics.checkNotNullExpressionValue(view2, "margin");
    AppUtilsKt.setVisible(view2, true);
    folderHolder.icon.setImageResource(2131230909);
    TextView textView4 = folderHolder.text;
    Intrinsics.checkNotNullExpressionValue(textView4, "text");
    textView4.setText(item.name);
    folderHolder.text.setTextColor(ContextCompat.getColor(folderHolder.itemView.getContext(), 2131099713));
    TextView textView5 = folderHolder.text;
    Intrinsics.checkNotNullExpressionValue(textView5, "text");
    AppUtilsKt.setBoldIf(textView5, false);
    folderHolder.itemView.setOnClickListener(null);
    ImageView imageView2 = folderHolder.icon;
    Intrinsics.checkNotNullExpressionValue(imageView2, "icon");
    AppUtilsKt.setVisible(imageView2, true);
    LottieAnimationView lottieAnimationView3 = folderHolder.checkAnim;
    Intrinsics.checkNotNullExpressionValue(lottieAnimationView3, "check");
    AppUtilsKt.setVisible(lottieAnimationView3, false);
    folderHolder.itemView.setOnLongClickListener(null);
    TextView textView6 = folderHolder.text;
    Intrinsics.checkNotNullExpressionValue(textView6, "text");
    textView6.setTextSize(14.0f);
  }

  @Override
  public final FileHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    Intrinsics.checkNotNullParameter(viewGroup, "parent");
    // attachToRoot is false because RecyclerView attaches the returned view itself.
    View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492953, viewGroup, false);
    Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
    return new FileHolder(inflate);
  }

  /**
   * Runnable runs once the list differ has applied the new list.
   */
  public void submitListWithCallback(List<FileItem> list, Runnable runnable) {
    // The prefix length is computed before the list is handed over, so getPopupText uses the value for the
    // new names.
    maxNameLength = AppUtilsKt.commonPrefixLength(list, FileNameSelector.NAME_SELECTOR);
    submitList(list, runnable);
  }

  /**
   * Looks up the row's views once per inflated view. Listeners reach the view model through the
   * adapter field.
   */
  public final class FileHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;

    public final LottieAnimationView checkAnim;

    public final TextView text;

    /**
     * Holds the same view as the inherited ViewHolder.itemView.
     */
    public final View itemView;

    public final View margin;

    // The adapter this holder belongs to
    final FileListAdapter adapter = FileListAdapter.this;

    public FileHolder(View view) {
      super(view);
      Intrinsics.checkNotNullParameter(view, "view");
      itemView = view;
      icon = (ImageView)view.findViewById(2131296524);
      checkAnim = (LottieAnimationView)view.findViewById(2131296523);
      text = (TextView)view.findViewById(2131296526);
      margin = view.findViewById(2131296655);
    }
  }
}
