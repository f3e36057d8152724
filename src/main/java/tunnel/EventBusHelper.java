package tunnel;

import com.alipay.mobile.common.transport.http.HeaderMap;
import com.alipay.mobile.common.transport.http.HttpUrlRequest;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A request as the tunnel sends it (DynamicVideoPresenter): POST or GET (M11MmlMm), headers
 * (MlM1MMm1), a body of bytes (MlMlM1m1M) or a stream (M1llM1MM), tags (l1Ml1MmMMl) and a trace
 * line (mmmMlm).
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

    public void M11MmlMm(boolean post) {
        this.post = post;
    }

    public void l1Ml1MmMMl(String key, String value) {
        tags.put(key, value);
    }

    public String getTag(String key) {
        return tags.get(key);
    }

    public void mmmMlm(String line) {
        trace = trace.isEmpty() ? line : trace + "&" + line;
    }

    public void MlM1MMm1(String name, String value) {
        headers.put(name, value);
    }

    public void MlMlM1m1M(byte[] body) {
        this.body = body;
    }

    public void M1llM1MM(InputStream body) {
        this.bodyStream = body;
    }
}
