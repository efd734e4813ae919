/*
 * Holds one integer view id constant used by this library package's resource lookups.
 */
package androidx.lifecycle.runtime;

public final class R$id {
  public static final int view_tree_lifecycle_owner = 2131297057;
}
