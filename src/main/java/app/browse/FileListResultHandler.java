/*
 * Reacts to each BranchResult of the folder picker. A loaded result hides the loader and messages,
 * then submits the items to the file list and the breadcrumbs to the breadcrumb list, with
 * follow-up tasks that run after each list is applied. An empty or failed result fades in the
 * nothing-found text while the loader shrinks and becomes a retry button. A counted result above
 * 1000 fades in a count. While the view model is not initialised, it also shows a help snackbar
 * until the help dialog has been opened once.
 */
package app.browse;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;
import com.google.android.material.snackbar.Snackbar;

import app.gallery.databinding.BaseItemBinding;
import app.gallery.util.PrefsStore;
import app.media.filetype.BranchResult;
import app.util.AppUtilsKt;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileListResultHandler extends Lambda<Unit> implements Function2<Fragment, BranchResult, Unit> {
  public final FolderPickerDialog fragment;
  public final BaseItemBinding binding;
  public final BrowseViewModel viewModel;
  public final FileListAdapter adapter;
  public final FolderAdapter folderAdapter;

  @Override
  public Unit invoke(Fragment fragment, BranchResult branchResult) {
    Intrinsics.checkNotNullParameter(fragment, "$receiver");
    Intrinsics.checkNotNullParameter(branchResult, "fileItemListResult");
    if (branchResult instanceof BranchResult.LoadedBranches) {
      View view = this.binding.animLoading;
      Intrinsics.checkNotNullExpressionValue(view, "binding.animLoading");
      // The loader is stopped only when it is showing, so later loaded results skip the cancel.
      if (view.getVisibility() == View.VISIBLE) {
        this.binding.animLoading.cancelAnimation();
        LottieAnimationView lottieAnimationView = this.binding.animLoading;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animLoading");
        AppUtilsKt.setVisible(lottieAnimationView, false);
      }
      TextView textView = this.binding.txtNothingFound;
      Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNothingFound");
      AppUtilsKt.setVisible(textView, false);
      TextView textView2 = this.binding.txtCount;
      Intrinsics.checkNotNullExpressionValue(textView2, "binding.txtCount");
      AppUtilsKt.setVisible(textView2, false);
      // Refreshes the selected count before the new items are submitted.
      this.viewModel.updateSelectedCount();
      BranchResult.LoadedBranches loadedBranches = (BranchResult.LoadedBranches) branchResult;
      // Above 300 items, the old list is first cleared with null, so the new list is inserted
      // whole and not diffed against the old one; at exactly 300 the normal diff runs.
      if (loadedBranches.items.size() > 300) {
        this.adapter.submitList(null);
      }
      FileListAdapter fileListAdapter = this.adapter;
      // LayoutAnimationTask runs after the list is applied and picks an up or down layout
      // animation.
      fileListAdapter.submitListWithCallback(loadedBranches.items, new LayoutAnimationTask(this, fragment));
      FolderPickerDialog folderPickerDialog = this.fragment;
      BaseItemBinding baseItemBinding = this.binding;
      FolderAdapter folderAdapter = this.folderAdapter;
      final BrowseViewModel obj3 = folderPickerDialog.browseViewModel;
      // Copies the breadcrumbs into a new list, because ListAdapter ignores a submit of the same
      // list instance it already holds.
      List list = kotlin.collections.CollectionsKt.toList(obj3.breadcrumbs);
      ScrollToSelectedTask scrollToSelectedTask = new ScrollToSelectedTask(folderPickerDialog, baseItemBinding);
      folderAdapter.submitList(list, scrollToSelectedTask);
      // Rebinds every breadcrumb so the bold current-root row follows rootIdLive even when the
      // item diff finds no change.
      folderAdapter.notifyDataSetChanged();
    } else if ((branchResult instanceof BranchResult.EmptyResult) || (branchResult instanceof BranchResult.FailedResult)) {
      FolderPickerDialog folderPickerDialog2 = this.fragment;
      BaseItemBinding baseItemBinding2 = this.binding;
      int noArg = FolderPickerDialog.NO_ARG;
      TextView textView3 = baseItemBinding2.txtNothingFound;
      Intrinsics.checkNotNullExpressionValue(textView3, "binding.txtNothingFound");
      // Alpha is zeroed before the view is shown, so NothingFoundFadeAction's first frame starts
      // from invisible.
      textView3.setAlpha(0.0f);
      TextView textView4 = baseItemBinding2.txtNothingFound;
      Intrinsics.checkNotNullExpressionValue(textView4, "binding.txtNothingFound");
      AppUtilsKt.setVisible(textView4, true);
      baseItemBinding2.countView.setText(2131821111);
      LottieAnimationView lottieAnimationView2 = baseItemBinding2.animLoading;
      Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animLoading");
      // The width is read once here, and every frame scales the loader from this starting value.
      int width = lottieAnimationView2.getWidth();
      // Shared flag letting NothingFoundFadeAction swap the loader animation on one frame only.
      final BooleanRef booleanRef = new BooleanRef();
      booleanRef.element = false;
      NothingFoundFadeAction nothingFoundFadeAction = new NothingFoundFadeAction(booleanRef, baseItemBinding2, width);
      AppUtilsKt.animateFloat(1000L, nothingFoundFadeAction);
      // Tapping the loader calls refresh on the dialog to load again.
      baseItemBinding2.animLoading.setOnClickListener(new RetryClickListener(folderPickerDialog2));
    } else if (branchResult instanceof BranchResult.CountedResult) {
      int count = ((BranchResult.CountedResult) branchResult).count;
      // The count shows only for values above 1000: 1000 shows nothing, 1001 shows it.
      if (count > 1000) {
        FolderPickerDialog folderPickerDialog3 = this.fragment;
        BaseItemBinding baseItemBinding3 = this.binding;
        int noArg2 = FolderPickerDialog.NO_ARG;
        TextView textView5 = baseItemBinding3.txtCount;
        Intrinsics.checkNotNullExpressionValue(textView5, "binding.txtCount");
        textView5.setAlpha(0.0f);
        TextView textView6 = baseItemBinding3.txtCount;
        Intrinsics.checkNotNullExpressionValue(textView6, "binding.txtCount");
        AppUtilsKt.setVisible(textView6, true);
        TextView textView7 = baseItemBinding3.txtCount;
        Intrinsics.checkNotNullExpressionValue(textView7, "binding.txtCount");
        AppUtilsKt.setHtmlText(textView7, folderPickerDialog3.getString(2131820831, AppUtilsKt.formatNumber(Integer.valueOf(count))));
        CountFadeAction countFadeAction = new CountFadeAction(baseItemBinding3);
        AppUtilsKt.animateFloat(500L, countFadeAction);
      }
      if (!this.viewModel.initialised) {
        FolderPickerDialog folderPickerDialog4 = this.fragment;
        PrefsStore prefsStore = folderPickerDialog4.prefsStore;
        // An uninitialised prefsStore throws the lateinit error here and skips the snackbar.
        if (prefsStore == null) {
          Intrinsics.throwUninitializedPropertyAccessException("prefsStore");
          throw null;
        }
        // The flag is set only by HelpDialogClickListener, so the snackbar keeps appearing on
        // these results until its action is tapped.
        if (!prefsStore.getBoolean2("files_not_shown_help_shown", false)) {
          int buttonSelect = R.id.button_select;
          // If there is no root view, buttonView stays null.
          View rootView = folderPickerDialog4.getView();
          // Anchors the snackbar at the select button found in the dialog's root view.
          View buttonView = rootView != null ? rootView.findViewById(buttonSelect) : null;
          Snackbar snackbar = Snackbar.make((CardView) buttonView, 2131820825, 0);
          snackbar.setActionTextColor(ContextCompat.getColor(folderPickerDialog4.requireContext(), 2131099913));
          snackbar.setAction(2131821465, new HelpDialogClickListener(folderPickerDialog4));
          snackbar.show();
        }
      }
    }
    return Unit.INSTANCE;
  }

  public FileListResultHandler(FolderPickerDialog fragment, BaseItemBinding binding, BrowseViewModel viewModel, FileListAdapter adapter, FolderAdapter folderAdapter) {
    super(2);
    this.fragment = fragment;
    this.binding = binding;
    this.viewModel = viewModel;
    this.adapter = adapter;
    this.folderAdapter = folderAdapter;
  }
}
