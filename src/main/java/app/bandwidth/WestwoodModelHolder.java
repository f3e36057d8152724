/*
 * Holds one WestwoodModel in a lazily created shared instance, so all callers feed the same
 * estimator; calculateBandwidth forwards to estimate, which synchronizes on that model.
 */
package app.bandwidth;

public class WestwoodModelHolder {

    public static volatile WestwoodModelHolder instance;

    public WestwoodModel model = new WestwoodModel();

    public static WestwoodModelHolder getInstance() {
        if (instance == null) {
            synchronized (WestwoodModelHolder.class) {
                if (instance == null)
                    instance = new WestwoodModelHolder();
            }
        }
        return instance;
    }

    public double calculateBandwidth(double size, double seconds) {
        return model.estimate(size, seconds);
    }
}
