/*
 * Shared predicate that treats two FileName entries as the same when their files have equal
 * absolute paths.
 */
package app.ui.browseraw;

import app.gallery.model.FileName;

import java.io.File;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SamePathPredicate extends Lambda<Boolean> implements Function2<FileName, FileName, Boolean> {
   public static final SamePathPredicate INSTANCE = new SamePathPredicate();

   public SamePathPredicate() {
      super(2);
   }

   public Boolean invoke(FileName first, FileName second) {
      String firstPath = null;
      String secondPath = null;
      File file;
      if ((file = first.file) != null) {
         firstPath = file.getAbsolutePath();
      }

      if ((file = second.file) != null) {
         secondPath = file.getAbsolutePath();
      }

      // A null file maps to a null path, so two null files match and a null file never matches a
      // non-null one. Paths are not normalized, so /x and /x/../x differ.
      return Intrinsics.areEqual(firstPath, secondPath);
   }
}
