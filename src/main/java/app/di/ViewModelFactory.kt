package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * Factory that creates instances of ViewModels injected dynamically
 * into the map of ViewModels.
 */
internal class ViewModelFactory(
  private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

  /**
   * Providers are looked up by the exact requested class; a subclass or superclass key does not
   * match.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val creator = viewModels[modelClass]
    return creator?.get() as T
  }
}
