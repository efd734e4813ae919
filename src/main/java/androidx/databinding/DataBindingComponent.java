package androidx.databinding;

/**
 * The component interface DataBindingUtil and the bindings pass around (the data-binding compiler
 * would write it). The app has no instance binding adapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
