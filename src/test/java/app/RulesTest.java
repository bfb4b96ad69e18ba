/*
 * Checks two app rules that run on plain JUnit: how FilterSelection keeps exactly one flagged
 * item, and how RetryWithDelay spaces out and limits resubscriptions. The retry test routes
 * RxJava's computation scheduler to a TestScheduler, so that advancing virtual time decides when
 * each retry fires. It always resets the plugins afterwards.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.main.core.rx.RetryWithDelay;
import app.ui.home.adapter.FilterItem;
import app.ui.home.adapter.FilterSelection;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RulesTest {

    @Test
    public void selectKeepsExactlyOneItemAndFallsBackToTheFirst() {
        FilterItem all = new FilterItem("全部", "");
        FilterItem hk = new FilterItem("香港", "香港");
        FilterSelection selection = new FilterSelection();
        selection.setItems(Arrays.asList(all, hk));
        selection.select(all);
        // Selecting hk after all moves the selection and clears all's flag, so exactly one item
        // stays flagged.
        selection.select(hk);
        assertSame(hk, selection.getSelected());
        assertEquals(1, selection.getPosition());
        assertFalse(all.isSelected());
        // A null selection is ignored, and the current item stays selected.
        selection.select(null);
        assertSame(hk, selection.getSelected());
        // a copy is not an item of the list
        selection.select(new FilterItem("香港", "香港"));
        // The fallback goes to the first item, at index 0, and the flags on both items flip to
        // match.
        assertSame(all, selection.getSelected());
        assertTrue(all.isSelected());
        assertFalse(hk.isSelected());
    }

    @Test
    public void aFailedRequestIsRetriedThreeTimesThreeSecondsApartThenFails() {
        TestScheduler time = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> time);
        try {
            // This is a one-element array so that the lambda can increment it. It counts
            // subscriptions, starting with the one made by test().
            int[] tries = {0};
            TestObserver<Object> observer = Observable.error(new IOException("offline"))
                    .doOnSubscribe(d -> tries[0]++)
                    .retryWhen(new RetryWithDelay(3L, 3))
                    .test();
            // Retries are not immediate: at 2999 ms only the first subscription has happened, and
            // the retry lands at exactly 3000 ms.
            time.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
            assertEquals(1, tries[0]);
            time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
            assertEquals(2, tries[0]);
            observer.assertNoErrors();
            // Six more seconds bring the retries at 6 s and 9 s, for 4 subscriptions in all. The
            // error then passes through because the retries are spent.
            time.advanceTimeBy(6, TimeUnit.SECONDS);
            assertEquals(4, tries[0]);
            observer.assertError(IOException.class);
        } finally {
            // This restores the real schedulers for the tests that follow.
            RxJavaPlugins.reset();
        }
    }
}
