/*
 * Holds MIME type strings for form, multipart, JSON, XML, Markdown and binary bodies as constants
 * of a source-retained annotation with no elements.
 */
package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MimeType {
    String FORM_URLENCODED = "application/x-www-form-urlencoded";
    String MULTIPART_FORM_DATA = "multipart/form-data";
    String JSON = "application/json";
    String TEXT_XML = "text/xml";
    String MARKDOWN = "text/x-markdown";
    String OCTET_STREAM = "application/octet-stream";
}
