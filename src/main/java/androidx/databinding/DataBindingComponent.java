package androidx.databinding;

/**
 * The app's binding component. Every binding adapter the layouts use is static, so it declares
 * nothing.
 */
public interface DataBindingComponent {
}
