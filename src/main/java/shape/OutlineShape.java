package shape;

import android.graphics.Path;

/** A view outline given as a path. */
public class OutlineShape {
    private final Path path;

    public OutlineShape(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
