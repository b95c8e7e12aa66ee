package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by name. It only adds the app's mapper; the merged
 * mapper reaches the library mappers through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garrevia.easy.quiz.DataBinderMapperImpl());
  }
}
