/*
 * Declares a single integer view id constant for this library package's resources.
 */
package androidx.lifecycle.ktx;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131297057;
}
