package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name; it merges this app's mapper with those it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the app's own mapper is added, so only its layouts resolve here.
   */
  DataBinderMapperImpl() {
    addMapper(new gr.norveto.totalschooldevelopment.DataBinderMapperImpl());
  }
}
