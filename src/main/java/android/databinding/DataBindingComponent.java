package android.databinding;

/**
 * The component that binding adapters are looked up on. The layouts declare no binding adapters,
 * so it has no methods; the data-binding compiler would generate this interface.
 */
public interface DataBindingComponent {
}
