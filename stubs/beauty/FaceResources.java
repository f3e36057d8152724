// Stand-in: beauty SDK's loaded beauty resources (the parameters a data set holds).
package beauty;

import java.util.Map;

public final class FaceResources {
    private FaceResources() {
    }

    /** Lets go of what the beauty data set holds. */
    public static void release(Map<String, Double> params) {
        params.clear();
    }
}
