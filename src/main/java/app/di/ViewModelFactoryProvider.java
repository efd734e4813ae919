package app.di;

import i0.s.i0_2;

import java.util.Map;

/**
 * Each get wraps the current map in a new ViewModelFactory. A single shared factory requires the
 * caller to wrap this provider, as initialize does.
 */
public final class ViewModelFactoryProvider implements l0.a.a<ViewModelFactory> {
  public final l0.a.a<Map<Class<? extends i0_2>, l0.a.a<i0_2>>> viewModelMapProvider;

  public ViewModelFactoryProvider(
      l0.a.a<Map<Class<? extends i0_2>, l0.a.a<i0_2>>> viewModelMapProvider) {
    this.viewModelMapProvider = viewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    Map<Class<? extends i0_2>, l0.a.a<i0_2>> viewModelMap = viewModelMapProvider.get();
    return new ViewModelFactory(viewModelMap);
  }
}
