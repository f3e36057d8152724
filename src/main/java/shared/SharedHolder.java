package shared;

/** Its class object is the lock that holders of shared services create themselves under. */
public final class SharedHolder {
    private SharedHolder() {
    }
}
