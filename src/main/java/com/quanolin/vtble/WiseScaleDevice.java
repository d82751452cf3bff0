/*
 * Wraps a Bluetooth scale whose advertisement is decoded once, in the constructor, as a scan type
 * 2002 frame and kept in lastFrame. The frame's priority byte, together with the inherited enabled
 * flag, selects the new protocol (0xAA) or the old one (0xBB). reportWeight forwards the decoded
 * ratio and weight. sendUserInfo combines lastFrame with the user's height, age and gender to
 * compute and dispatch body data.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.quanolin.vtble.Scale.ScaleUserInfo;

import org.json.JSONObject;

/**
 * Scale device that supports an old and a new protocol
 */
public class WiseScaleDevice extends BaseDevice {
    public ScaleModels.ScaleData lastFrame;

    @Override
    public void sendUserInfo(JSONObject userInfo) {

        if (userInfo == null) return;

        // Missing keys fall back to the org.json opt defaults.
        int height = userInfo.optInt("height");
        double age = userInfo.optDouble("age");
        int gender = userInfo.optInt("gender");

        if (isNewProtocol()) {
            // The registry check on device address and ratio returns early, so the session is
            // reset only for a reading that is not a duplicate.
            if (DeviceRegistry.getInstance().isDuplicate(getDevice().getAddress(), lastFrame.getRatio())) return;

            SessionManager.getInstance().reset();

            // The new protocol passes both ratio and weight to algorithm 1020; the old one passes
            // only the ratio to algorithm 100, yet both dispatch under type 1020.
            dispatchBodyData(BodyAlgorithms.Factory.create(1020)
                    .configureSportMode(new ScaleUserInfo().setAge(age).setGender(gender).setHeight(height), lastFrame.getRatio(), lastFrame.getWeight())
                    .parseWithType(new ScaleUserInfo().setAge(age).setGender(gender).setHeight(height), lastFrame.getRatio(), lastFrame.getWeight(), "wiseda"),
                    new ScaleUserInfo().setAge(age).setGender(gender).setHeight(height), lastFrame.getRecordId(), lastFrame.getRecordId(), lastFrame.getRecordInfo(), 1020, "wiseda", "");
        }
        else if (isOldProtocol())
        {
            if (DeviceRegistry.getInstance().isDuplicate(getDevice().getAddress(), lastFrame.getRatio())) return;

            SessionManager.getInstance().reset();

            dispatchBodyData(BodyAlgorithms.Factory.create(100)
                    .parseBasic(new ScaleUserInfo().setAge(age).setGender(gender).setHeight(height), lastFrame.getRatio()),
                    new ScaleUserInfo().setAge(age).setGender(gender).setHeight(height), lastFrame.getRecordId(), lastFrame.getRecordId(), lastFrame.getRecordInfo(), 1020, "wiseda", "");
        }
    }

    public boolean isNewProtocol() {
        return lastFrame.getPriority() == 0xAA && enabled;
    }

    public void reportWeight() {

        double weight = lastFrame.getWeight();
        // A weight of 65535 is reported as 0.
        if (weight == 0xFFFF) weight = 0;
        // When neither protocol applies, the registry record for this address is cleared before
        // the weight is sent.
        if (!isNewProtocol() && !isOldProtocol()) DeviceRegistry.getInstance().clearRecord(getDevice().getAddress());
        dispatchWeight(new WeightResult(lastFrame.getRatio(), weight, 1, isNewProtocol()));
    }

    public boolean isOldProtocol() {
        return lastFrame.getPriority() == 0xBB && enabled;
    }

    public WiseScaleDevice(BluetoothDevice device, Context context, AdvPacket advPacket) {
        super(device, context);
        // Type 2002 never reads packetFields, so null is passed; a missing or short advertisement
        // leaves lastFrame empty.
        lastFrame = ScaleProtocol.decodeFrame(advPacket.getData(), 2002, null, null);
    }
}
