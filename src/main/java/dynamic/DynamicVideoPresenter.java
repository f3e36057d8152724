package dynamic;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Reads the link of a tapped room message. */
public final class DynamicVideoPresenter {
    private DynamicVideoPresenter() {
    }

    /**
     * A link span is "code|value" (code 1 or 2: a user id, 0: a web address); a span without "|"
     * is a plain web address and is handed on as code "0".
     */
    public static void parseUrlSpan(String span, Function2<String, String, Unit> onParsed) {
        int bar = span.indexOf('|');
        if (bar < 0) {
            onParsed.invoke("0", span);
        } else {
            onParsed.invoke(span.substring(0, bar), span.substring(bar + 1));
        }
    }
}
