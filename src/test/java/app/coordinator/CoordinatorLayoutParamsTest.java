/*
 * Checks how CoordinatorLayoutParams answers isAcceptingNestedScroll for scroll type 0, the touch
 * type, with the two flags set one after the other.
 */
package app.coordinator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A child's nested-scroll acceptance as the layout asks for it by scroll type. */
@RunWith(RobolectricTestRunner.class)
public class CoordinatorLayoutParamsTest {

    @Test
    public void aTouchScrollReportsTheAcceptanceAndNotTheBlockedInteraction() {
        CoordinatorLayoutParams params = new CoordinatorLayoutParams();
        params.didBlockInteraction = true;
        // A blocked interaction alone does not make the child accept.
        assertFalse(params.isAcceptingNestedScroll(0));
        params.didAcceptNestedScroll = true;
        // didBlockInteraction is still true here, so the answer follows only
        // didAcceptNestedScroll.
        assertTrue(params.isAcceptingNestedScroll(0));
    }
}
