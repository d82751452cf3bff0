// Stand-in for Nordic's DfuBaseService: the base of the app's DFU service. This stand-in's
// DfuServiceInitiator does not run the service; it plays the update through DfuServiceListenerHelper.
package no.nordicsemi.android.dfu;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class DfuBaseService extends Service {
    /** The activity a tap on the progress notification opens. */
    protected abstract Class<? extends Activity> getNotificationTarget();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
