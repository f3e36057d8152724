package app.common;

/** Look of the one-key login auth page. */
public class DialogBuilder {
}
