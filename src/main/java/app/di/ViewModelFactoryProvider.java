/*
 * Builds a ViewModelFactory from the class-to-provider map on each get. DaggerAppComponent wraps
 * it in DoubleCheck, so the map is read and the factory built once per component.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider<ViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

  public ViewModelFactoryProvider(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap = viewModelMapProvider.get();
    return new ViewModelFactory(viewModelMap);
  }
}
