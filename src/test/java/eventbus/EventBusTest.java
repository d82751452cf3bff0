/*
 * Checks the app's event bus through its Kotlin post helpers. A registered object's @EventTag
 * methods get each post whose tag matches, and a sticky post still reaches an object registered
 * after it. Each subscriber records what it gets in a list, so a test can compare both the values
 * and their order.
 */
package eventbus;

import static org.junit.Assert.assertEquals;

import com.telnevio.smartv3.util.EventBusUtilsKt;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {
    public static class Subscriber {
        final List<Object> got = new ArrayList<>();

        @EventTag(tag = "weight_change")
        public void onWeight(Object data) {
            got.add(data);
        }

        @EventTag(tag = "unbind")
        public void onUnbind() {
            got.add("unbind");
        }
    }

    public static class GoalSubscriber {
        final List<Object> got = new ArrayList<>();

        @EventTag(tag = "goal_change")
        public void onGoal(Object data) {
            got.add(data);
        }
    }

    @Test
    public void postedEventReachesTaggedMethodsOnly() {
        Subscriber s = new Subscriber();
        EventBusProvider.eventBus().register(s);
        EventBusUtilsKt.postEvent("weight_change", 70);
        EventBusUtilsKt.postEvent("unbind", EventBusUtilsKt.DEFAULT_DATA);
        // No method carries the "other" tag, so this post must leave the list as it was.
        EventBusUtilsKt.postEvent("other", 1);
        assertEquals(List.of(70, "unbind"), s.got);
    }

    @Test
    public void stickyEventReachesLaterSubscriber() {
        // This is posted before any GoalSubscriber exists, so the assertion below holds only if
        // the bus keeps the event and delivers it on register.
        EventBusUtilsKt.postStickyEvent("goal_change", 55);
        GoalSubscriber s = new GoalSubscriber();
        EventBusProvider.eventBus().register(s);
        assertEquals(List.of(55), s.got);
    }
}
