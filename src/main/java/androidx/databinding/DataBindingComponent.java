package androidx.databinding;

/**
 * What the data-binding compiler generates in the app module: the component handed to the
 * bindings. The app declares no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
