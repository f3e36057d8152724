/*
 * Checks the borrow states. Starting a preview on BorrowPictureState or BorrowVideoState begins
 * its own borrow in the context's BorrowManager: 1 for the picture, 2 for the video. It also
 * passes the scale to the shared SurfaceController as its max scale. cancel ends that borrow.
 */
package zentevel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import photo.PlayerState;
import photo.StateContext;
import surface.SurfaceController;

public class BorrowStateTest {

    @Test
    public void pictureBorrowStartsWithTheSurfaceAndEndsOnCancel() {
        StateContext context = new StateContext(null);
        BorrowPictureState picture = new BorrowPictureState(context);
        context.setState(picture);
        picture.startPreview(null, 2f);
        assertTrue(context.getBorrowManager().isBorrowing(1));
        // Starting the preview also clears the context's state, so the picture state is no longer
        // current once the borrow has begun.
        assertSame(null, context.getState());
        picture.cancel();
        assertFalse(context.getBorrowManager().isBorrowing(1));
        // The 2f given to startPreview is still the max scale on the shared SurfaceController
        // after cancel.
        assertTrue(SurfaceController.getInstance().getMaxScaleValue() == 2f);
    }

    @Test
    public void videoBorrowUsesItsOwnBorrow() {
        StateContext context = new StateContext(null);
        PlayerState video = new BorrowVideoState(context);
        video.startPreview(null, 1f);
        assertTrue(context.getBorrowManager().isBorrowing(2));
        // The video state's borrow leaves the picture's borrow untouched.
        assertFalse(context.getBorrowManager().isBorrowing(1));
        video.cancel();
        assertFalse(context.getBorrowManager().isBorrowing(2));
    }

    @Test
    public void videoBorrowStartsWithTheSurface() {
        StateContext context = new StateContext(null);
        new BorrowVideoState(context).startPreview(null, 3f);
        assertTrue(SurfaceController.getInstance().getMaxScaleValue() == 3f);
    }
}
