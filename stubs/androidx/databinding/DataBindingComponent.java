// Stand-in: AndroidX data binding runtime (component interface).
package androidx.databinding;

public interface DataBindingComponent {
}
