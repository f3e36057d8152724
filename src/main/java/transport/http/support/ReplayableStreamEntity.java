/*
 * Wraps a stream and its declared length as an Apache HTTP entity whose writing is left to the
 * inherited stream copy.
 */
package transport.http.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.entity.InputStreamEntity;

public class ReplayableStreamEntity extends InputStreamEntity {

	public ReplayableStreamEntity(InputStream content, long length) {
		super(content, length);
	}

	@Override
	public void writeTo(OutputStream outStream) throws IOException {
		// Delegates unchanged to InputStreamEntity, which copies the content into outStream.
		super.writeTo(outStream);
	}
}
