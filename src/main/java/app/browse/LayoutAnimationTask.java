/*
 * Runs after the file list has been applied and plays a layout animation on recyclerBrowse when
 * the view model's pendingCount and lastRootId differ by more than 1.
 */
package app.browse;

import com.gallenor.R;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutAnimationTask implements Runnable {
  public final FileListResultHandler owner;
  public final Fragment fragment;

  public LayoutAnimationTask(FileListResultHandler fileListResultHandler, Fragment fragment) {
    this.owner = fileListResultHandler;
    this.fragment = fragment;
  }

  @Override
  public final void run() {
    BrowseViewModel viewModel = this.owner.viewModel;
    // A positive difference picks layout_anim_up and a negative one layout_anim_down. With
    // pendingCount 5 and lastRootId 2 the difference is 3, so the rows animate up; a difference of
    // -1, 0 or 1 plays nothing.
    int i = viewModel.pendingCount - viewModel.lastRootId;
    if (Math.abs(i) > 1) {
      ViewGroup viewGroup = this.owner.binding.recyclerBrowse;
      Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.recyclerBrowse");
      viewGroup.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(this.fragment.getContext(), i > 0 ? R.anim.layout_anim_up : R.anim.layout_anim_down));
      this.owner.binding.recyclerBrowse.scheduleLayoutAnimation();
    }
  }
}
