/*
 * Checks that BleCommandHelper.runIfConnected runs its block only while the shared BleConnector is
 * bound to a watch, and passes that connector to the block. Otherwise it returns false and, when
 * showTip is set, shows a toast.
 */
package com.telnevio.smartv3.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import com.valrevia.smable3.component.BleConnector;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import standin.watch.StandInWatch;

@RunWith(RobolectricTestRunner.class)
public class BleCommandHelperTest {
    /**
     * One-slot array so the lambda, which can only capture effectively final locals, can record
     * the connector it was handed; null means the block never ran.
     */
    private final Object[] ranWith = {null};

    private boolean run(boolean showTip) {
        return BleCommandHelper.INSTANCE.runIfConnected(showTip, connector -> {
            ranWith[0] = connector;
            return Unit.INSTANCE;
        });
    }

    @After
    public void unbind() {
        // BleConnector is a singleton shared by every test, so the connection is closed and the
        // main looper idled to let the close finish before the next test starts unbound.
        BleConnector.INSTANCE.closeConnection(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nothingRunsWhileNoWatchIsConnected() {
        assertFalse(run(true));
        assertEquals(null, ranWith[0]);
        assertEquals("The watch is not connected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void runsWithTheConnectorOnceTheWatchIsBound() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInWatch.install(app);
        BleConnector.INSTANCE.setAddress(StandInWatch.ADDRESS).connect(true);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(run(false));
        assertSame(BleConnector.INSTANCE, ranWith[0]);
    }
}
