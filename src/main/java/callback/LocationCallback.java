package callback;

/** Receives one location fix. */
public interface LocationCallback {
    void onLocated(double latitude, double longitude);
}
