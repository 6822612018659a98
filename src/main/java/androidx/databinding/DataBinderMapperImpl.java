/*
 * Wraps the app package's mapper, added once in the constructor, so lookups through this class
 * reach the app's bindings.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.neusoft.sysucc.app.patient.DataBinderMapperImpl());
  }
}
