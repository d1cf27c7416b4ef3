// Hand-written copy of the interface that the Android build plugin generates when data binding is
// enabled. The data-binding runtime refers to it but does not ship it.
package androidx.databinding;

/**
 * Empty, because the app declares no binding adapters that need an instance.
 */
public interface DataBindingComponent {
}
