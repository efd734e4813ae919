/*
 * Declares two integer view id constants for this library package's resource lookups.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
  public static final int view_tree_saved_state_registry_owner = 2131297058;
  
  public static final int view_tree_view_model_store_owner = 2131297059;
}
