/*
 * Declares a single integer view id constant for this library package's resources.
 */
package androidx.lifecycle.viewmodel.ktx;

public final class R$id {
  public static final int view_tree_view_model_store_owner = 2131297059;
}
