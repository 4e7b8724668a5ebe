package androidx.databinding;

/**
 * DataBindingUtil instantiates androidx.databinding.DataBinderMapperImpl, a class the data binding
 * annotation processor normally writes; without the processor it is written here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.maskparty.DataBinderMapperImpl());
    }
}
