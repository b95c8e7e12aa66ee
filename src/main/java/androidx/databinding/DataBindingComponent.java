package androidx.databinding;

/**
 * The component that binding adapters with instance methods would be reached through. The app's
 * binding adapters are all static, so it has no getters.
 */
public interface DataBindingComponent {
}
