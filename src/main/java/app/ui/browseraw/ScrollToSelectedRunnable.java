/*
 * Completion callback that BreadcrumbHandler passes to submitList. It reads the current directory
 * from the handler's view model, scrolls the handler's breadcrumb RecyclerView, and writes
 * selectedIndex on the handler's owner.
 */
package app.ui.browseraw;

import app.gallery.model.FileName;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollToSelectedRunnable implements Runnable {
   public final BreadcrumbHandler handler;
   public final List files;

   public ScrollToSelectedRunnable(BreadcrumbHandler handler, List files) {
      this.handler = handler;
      this.files = files;
   }

   // Scrolls to the breadcrumb entry of the current directory and remembers its index
   public final void run() {
      int index = 0;
      Iterator iterator = this.files.iterator();

      while(iterator.hasNext()) {
         Object next = iterator.next();
         int nextIndex = index + 1;
         // The counter turns negative only if it has overflowed past Integer.MAX_VALUE, and that
         // case throws.
         if (index < 0) {
            CollectionsKt.throwIndexOverflow();
         }

         FileName item = (FileName)next;
         if (Intrinsics.areEqual(this.handler
                 .viewModel.getCurrentDirectory().getValue(), item.file)) {
            // For entries /, /a, /a/b with current directory /a, index 1 is chosen.
            this.handler.binding.recyclerBreadcrumb.scrollToPosition(index);
            this.handler.owner.selectedIndex = index;
            // The loop stops at the first match. If nothing matches, neither the scroll position
            // nor selectedIndex changes.
            return;
         }

         index = nextIndex;
      }

   }
}
