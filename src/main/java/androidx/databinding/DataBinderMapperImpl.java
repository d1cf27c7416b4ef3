// Hand-written copy of the app-level mapper that the Android build plugin generates when data
// binding is enabled. This build has no data-binding compiler, so it is written here.
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name. It joins the app's own mapper, which in turn
 * names the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syritec.notesmily.DataBinderMapperImpl());
  }
}
