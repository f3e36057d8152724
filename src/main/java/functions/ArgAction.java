package functions;

/** A one-argument action; Kotlin callers invoke it as a function. */
public interface ArgAction<T, R> {
    R invoke(T t);
}
