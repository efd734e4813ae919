/*
 * Holds one integer view id constant used by this library package's resource lookups.
 */
package androidx.savedstate.ktx;

public final class R$id {
  public static final int view_tree_saved_state_registry_owner = 2131297058;
}
