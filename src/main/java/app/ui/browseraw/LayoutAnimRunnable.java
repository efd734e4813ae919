/*
 * Runs after a new file list is committed and picks the browse list's layout animation from the
 * direction of navigation. The depth of the current and previous directories is the number of
 * separator characters in their absolute paths. The up animation is used when the new depth is
 * greater, the down animation otherwise, and the result is scheduled on the RecyclerView.
 */
package app.ui.browseraw;

import com.gallenor.R;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;

import java.io.File;

public final class LayoutAnimRunnable implements Runnable {
   public final FileLoadHandler holder;
   public final Fragment fragment;

   public LayoutAnimRunnable(FileLoadHandler holder, Fragment fragment) {
      this.holder = holder;
      this.fragment = fragment;
   }

   public final void run() {
      ViewGroup list = this.holder.binding.recyclerBrowse;
      Context context = this.fragment.getContext();
      BrowseRawViewModel viewModel = this.holder.viewModel;
      File current = (File) viewModel.getCurrentDirectory().getValue();
      String path = current != null ? current.getAbsolutePath() : null;
      // A null current directory counts as depth 0.
      int currentDepth = 0;
      if (path != null) {
         for (int index = 0; index < path.length(); index++) {
            if (path.charAt(index) == File.separatorChar) {
               currentDepth++;
            }
         }
      }

      // A missing previous directory also counts as depth 0.
      int previousDepth = 0;
      File previous = viewModel.previousDirectory;
      if (previous != null) {
         String previousPath = previous.getAbsolutePath();
         if (previousPath != null) {
            for (int index = 0; index < previousPath.length(); index++) {
               if (previousPath.charAt(index) == File.separatorChar) {
                  previousDepth++;
               }
            }
         }
      }

      // The animation depends on whether the new directory is deeper than the previous one
      int animation;
      // For example, /a/b/c (depth 3) after /a/b (depth 2) gives 1 and picks layout_anim_up. Going
      // back to /a/b, staying at the same depth, or having a null current directory picks
      // layout_anim_down.
      if (currentDepth - previousDepth > 0) {
         animation = R.anim.layout_anim_up;
      } else {
         animation = R.anim.layout_anim_down;
      }

      list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(context, animation));
      // Scheduling makes the loaded animation run on the next layout pass; setting it alone does
      // not start it.
      this.holder.binding.recyclerBrowse.scheduleLayoutAnimation();
   }
}
