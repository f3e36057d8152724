/*
 * Checks that DownloadRequest's builder copies every with-value into the matching public field of
 * the built request. It also checks that PushResult keeps the code and request given to its
 * constructor and leaves the callback null. A second test checks the type string of
 * SinfDescriptor.
 */
package app.push.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.heytap.mcs.liquid.model.ActionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sinf.SinfDescriptor;

@RunWith(RobolectricTestRunner.class)
public class PushModelTest {

    @Test
    public void builderFillsEachFieldOfTheRequestAndResultWrapsIt() {
        // Two separate ActionInfo objects, so assertSame catches action and managerAction being
        // swapped.
        ActionInfo action = new ActionInfo();
        ActionInfo manager = new ActionInfo();
        DownloadRequest request = DownloadRequest.builder()
                .withLoadingType(DownloadRequest.LOADING_TYPE_ACTIVE).withPkgName("pkg").withTraceId("trace")
                .withToken("tok").withStatus(DownloadRequest.StatusCodes.CODE_5).withDesc("desc")
                .withAction(action).withManagerAction(manager).withPercent(40).build();
        assertEquals(DownloadRequest.LOADING_TYPE_ACTIVE, request.loadingType);
        assertEquals("pkg", request.pkgName);
        assertEquals("trace", request.traceId);
        assertEquals("tok", request.token);
        // The builder turns StatusCodes.CODE_5 into a status of 5.
        assertEquals(5, request.status);
        assertEquals("desc", request.desc);
        assertSame(action, request.action);
        assertSame(manager, request.managerAction);
        assertEquals(40, request.percent);

        PushResult result = new PushResult(3, request);
        assertSame(request, result.getRequest());
        assertNull(result.getCallback());
        assertEquals(3, result.getCode());
    }

    @Test
    public void sinfDescriptorIsASinfBox() {
        assertEquals("sinf", new SinfDescriptor().getType());
    }
}
