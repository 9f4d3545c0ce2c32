package android.databinding;

/**
 * Generated per app by data binding. The app's binding adapters are all static
 * (DataBindingUtils, the library's adapters), so the component has no getters.
 */
public interface DataBindingComponent {
}
