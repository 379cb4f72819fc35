/*
 * Checks the two-stage grid of ChooseStandardActivity under Robolectric: seven standards, each
 * with text and an image, then, after a tap, six subjects in the same grid.
 */
package com.cydario.diet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A standard, then its subjects. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStandardTest {

    @Test
    public void standardsShowThenATapShowsItsSubjects() {
        ChooseStandardActivity activity = Robolectric.buildActivity(ChooseStandardActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(7, grid.getAdapter().getCount());
        View first = grid.getChildAt(0);
        assertEquals("Two", ((TextView) first.findViewById(R.id.input_class)).getText().toString());
        assertNotNull(((ImageView) first.findViewById(R.id.input_std)).getDrawable());

        // Position 2 is the third standard; the list starts at "Two", so the title becomes "Four".
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals("Four", activity.getTitle().toString());
        // Idling lets the GridView lay out the subject adapter's cells before getChildAt reads
        // them.
        shadowOf(getMainLooper()).idle();
        // SUBJECTS has six names, so the new adapter reports six.
        assertEquals(6, grid.getAdapter().getCount());
        View subject = grid.getChildAt(0);
        assertEquals("Maths", ((TextView) subject.findViewById(R.id.input_sub)).getText().toString());
        assertNotNull(((ImageView) subject.findViewById(R.id.inputimage)).getDrawable());
    }
}
