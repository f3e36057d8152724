package tunnel;

import com.alipay.mobile.common.transport.http.HeaderMap;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A request as the tunnel sends it (DynamicVideoPresenter): POST or GET, headers, a body of bytes
 * or a stream, tags and a trace line.
 */
public class EventBusHelper extends HttpUrlRequest {
    final HeaderMap headers = new HeaderMap(8);
    final Map<String, String> tags = new HashMap<>();
    boolean post;
    byte[] body;
    InputStream bodyStream;
    String trace = "";

    public EventBusHelper(String url) {
        super(url);
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public void setTag(String key, String value) {
        tags.put(key, value);
    }

    public String getTag(String key) {
        return tags.get(key);
    }

    public void addTrace(String line) {
        trace = trace.isEmpty() ? line : trace + "&" + line;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void setBodyStream(InputStream body) {
        this.bodyStream = body;
    }
}
