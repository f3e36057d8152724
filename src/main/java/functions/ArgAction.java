package functions;

/** A one-argument action; Kotlin callers invoke it as a function. */
public interface ArgAction<T, R> extends kotlin.jvm.functions.Function1<T, R> {
    @Override
    R invoke(T t);
}
