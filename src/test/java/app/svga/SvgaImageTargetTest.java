/*
 * Checks that SvgaImageTarget.onResourceReady keeps the resource it is given. When the target is
 * built with mute true, it also empties the movie's audios list; without mute the list is left
 * alone. The load helper builds every target the same way apart from the mute flag.
 */
package app.svga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.proto.MovieEntity;
import com.svga.glide.SVGAResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SvgaImageTargetTest {

    /**
     * mute is the last constructor argument; the view, false, 0, an empty SVGADynamicEntity and
     * DefaultSvgaCallback are the same for both cases.
     */
    private SVGAResource load(boolean mute, MovieEntity movie) {
        SvgaImageTarget target = new SvgaImageTarget(new ImageView(RuntimeEnvironment.getApplication()), false, 0,
                new SVGADynamicEntity(), new DefaultSvgaCallback(), mute);
        SVGAResource resource = new SVGAResource(new SVGAVideoEntity(movie));
        // The second argument to onResourceReady is null.
        target.onResourceReady(resource, null);
        assertSame(resource, target.resource);
        return resource;
    }

    @Test
    public void muteEmptiesTheAudioListAndUnmutedKeepsIt() {
        MovieEntity muted = new MovieEntity();
        muted.audios.add("voice");
        load(true, muted);
        // The same MovieEntity given to SVGAVideoEntity is checked, so muting empties its audios
        // list in place.
        assertTrue(muted.audios.isEmpty());

        MovieEntity loud = new MovieEntity();
        loud.audios.add("voice");
        load(false, loud);
        // Unmuted, the single "voice" entry is kept.
        assertEquals(1, loud.audios.size());
    }
}
