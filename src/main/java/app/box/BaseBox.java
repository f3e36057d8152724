package app.box;

/** A media-file box named by its four-letter type. */
public class BaseBox {
    public final String type;

    public BaseBox(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
