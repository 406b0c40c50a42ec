package android.databinding;

/**
 * Generated per app by the data binding compiler. Every binding adapter of
 * com.dorrara.dorrara.common.binding is static, so the bindings ask the component for none.
 */
public interface DataBindingComponent {
}
