package androidx.databinding;

/**
 * The binding component the data-binding runtime passes to every binding. The app's binding
 * adapters are all static, so it declares no getters.
 */
public interface DataBindingComponent {
}
