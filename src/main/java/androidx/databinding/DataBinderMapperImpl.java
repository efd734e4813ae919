package androidx.databinding;

/**
 * The app's entry mapper, which DataBindingUtil creates by this name (the data-binding compiler would
 * write it): it hands every layout to com.gallenor.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.gallenor.DataBinderMapperImpl());
  }
}
