package androidx.databinding;

/**
 * What the data-binding compiler generates in the app module: DataBindingUtil loads this class
 * by name and asks it for every binding. It adds the app's own mapper, which in turn pulls in
 * the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calrano.techperspect.DataBinderMapperImpl());
    }
}
