package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil loads by this name; it hands every layout on to
 * the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new eu.galsano.stakali.DataBinderMapperImpl());
    }
}
