/*
 * Holds charset name strings as constants of an annotation kept only in source, which declares no
 * elements.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Charset2 {
    String CHARSET_ISO_8859_1 = "ISO-8859-1";
    String CHARSET_UTF_8 = "UTF-8";
    String CHARSET_GBK = "GBK";
    String CHARSET_GBK18030 = "GB18030";
}
