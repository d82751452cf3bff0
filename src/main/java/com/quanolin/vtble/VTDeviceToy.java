/*
 * Drives a BLE toy device: it turns GATT read and change notifications into cached settings and
 * listener callbacks, and builds byte frames to write settings back. Incoming data enters through
 * onDataReadNotify and onDataChangedNotify. These route by service and characteristic UUID to
 * decoders that either store offset, power-off time, temperature limit or key mode, or pass
 * sensor, G-sensor, temperature and step values to the VTDataListener set by setListener; both
 * entry points then hand the data to the superclass. Write methods set the cached field before
 * calling writeCharacteristic, so the cache holds the requested value whatever the write returns.
 * The chip scheme detected at construction chooses the last flag passed to several writes.
 */
package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

public class VTDeviceToy extends VTDevice {

    public static final String TAG = "VTDeviceToy";

    /**
     * Cached offset, set both by handleOffset from a device read and by writeOffset before it
     * writes.
     */
    public int offset;
    public short powerOffTime;
    public byte keyMode;
    public short temperatureLimit;
    public boolean sensorReady = false;
    public boolean notifyEnabled = false;
    public boolean wakeEnabled = false;
    public boolean vibrateEnabled = false;

    public VTChipSchemeType chipScheme;

    public boolean charging = false;

    /**
     * Every callback has an empty body, so a subclass overrides only the ones it needs;
     * handleSteps delivers its decoded step count through onMode.
     */
    public abstract static class VTDataListener {
        public void onSensorValue(int value) {
        }

        public void onTemperature(int value) {
        }

        public void onGsensorData(short[] values) {
        }

        public void onMode(int mode) {

        }

        public void onInfo(String info) {

        }

    }

    public Context context;
    public VTDataListener listener;

    public VTDeviceToy(Context context) {
        super(context);
        this.context = context;
        // Worked out once here from getPacketInfo and never recomputed; when packet info is null,
        // the result is TI.
        chipScheme = detectChipScheme();
    }

    public VTDeviceToy(BluetoothDevice device, Context context) {
        super(device, context);
        this.context = context;
        chipScheme = detectChipScheme();
    }

    /**
     * Chipset scheme of the device, detected from its packet info.
     */
    public enum VTChipSchemeType {
        VTSchemeTypeTI,
        VTSchemeTypeTL
    }

    public void setListener(VTDataListener listener) {
        this.listener = listener;
    }

    public void onAlarm(VTAlarm alarm) {
        //报警时回调的函数
    }


    private void handleSteps(byte[] data) {
        if (data == null || data.length < 4) {
            VTLogger.debug(TAG, "GSenor steps, invalid data.");
            return;
        }
        // Assembles a little-endian 32-bit value, masking each shifted byte so sign extension of
        // negative bytes cannot spill into other positions; for example 0x10 0x27 0x00 0x00 gives
        // 10000, and bytes after the fourth are ignored.
        final int steps = data[0] & 0x00ff | (data[1] << 8) & 0x0000ff00 | (data[2] << 16) & 0x00ff0000 | (data[3] << 24) & 0xff000000;
        VTLogger.debug(TAG, "steps: " +steps);
        if (listener != null) listener.onMode(steps);
    }

    /**
     * Enables or disables notifications of the key mode characteristic.
     *
     * @param enabled True to enable, and false to disable.
     */
    public void setKeyModeNotifyEnabled(boolean enabled) {
        setNotification(VTGattUuids.IDAService, VTGattUuids.WriteAttEnable, enabled);
    }

    public void onStart() {
    }

    public void onReset() {
    }

    public void onStop() {
    }

    public void onDisconnect() {
    }

    public void onStateChanged(int state) {
    }

    @Override
    public void onDataReadNotify(String serviceUuid, String charUuid, byte[] rawData) {

        // VTLogger.debug has an empty body, so this line produces no output, although the message
        // and hex string are still built.
        VTLogger.debug(TAG, "dataReadNotify.sssss" + serviceUuid + ",,,charUuid: " + charUuid + ",,data: " + ByteUtil.toHexString(rawData));

        // This method matches UUIDs with case-sensitive equals, whereas onDataChangedNotify uses
        // equalsIgnoreCase for the IODevice characteristics.
        if (serviceUuid.equals(VTGattUuids.LowEnergyService) && charUuid.equals(VTGattUuids.LowEnergyCharOffset)) {
            handleOffset(rawData);
        } else if (serviceUuid.equals(VTGattUuids.LowEnergyService) && charUuid.equals(VTGattUuids.LowEnergyCharLowPower)) {
            handlePowerOffTime(rawData);
        } else if (serviceUuid.equals(VTGattUuids.TemperatureService) && charUuid.equals(VTGattUuids.TemperatureLimit)) {
            handleTemperatureLimit(rawData);
        } else if (serviceUuid.equals(VTGattUuids.IODevice) && charUuid.equals(VTGattUuids.StepCount)) {
            handleSteps(rawData);
        } else if (serviceUuid.equals(VTGattUuids.LowEnergyService) && charUuid.equals(VTGattUuids.LowEnergyCharKeyPaired)) {
            // Drops the leading byte and copies the rest; only the length is logged and the key is
            // not stored anywhere.
            byte[] paireKey = new byte[rawData.length-1];
            System.arraycopy(rawData,1, paireKey,0,rawData.length-1);
            // The pair key itself is not logged, only its length.
            Log.d(TAG, "dataReadNotify:paireKey length " + paireKey.length);
        }
        // Runs for every notification, including characteristics none of the branches above
        // matched.
        super.onDataReadNotify(serviceUuid, charUuid, rawData);
    }



    public void onReady() {
    }

    @Override
    public void onDataChangedNotify(String serviceUuid, String charUuid, byte[] data) {
        VTLogger.debug(TAG, "dataChangedNotify.sssss" + serviceUuid + ",,,charUuid: " + charUuid + ",,data: " + ByteUtil.toHexString(data));

        if (VTGattUuids.IODevice.equalsIgnoreCase(serviceUuid)
                && VTGattUuids.LightSensor.equalsIgnoreCase(charUuid)) {

            // Category 4 devices send three 16-bit readings; all other categories send a single
            // 2-byte reading.
            if ( getPacketInfo().getCategory() == 4) {
                if (data != null && data.length == 6) {
                    short[] value = new short[3];
                    // Each pair is little-endian; casting to short makes any value of 0x8000 or
                    // more negative.
                    value[0] = (short) (((data[1] & 0x00FF) << 8) + (data[0] & 0x00FF));
                    value[1] = (short) (((data[3] & 0x00FF) << 8) + (data[2] & 0x00FF));
                    value[2] = (short) (((data[5] & 0x00FF) << 8) + (data[4] & 0x00FF));

                    // Skips the reading when the divisor is zero. Otherwise the result is 511 *
                    // value0 / (value1 + value2) with integer division; for example 100, 300 and
                    // 211 give 51100 / 511 = 100.
                    if (value[1] + value[2] != 0) {
                        int result = (511 * value[0]) / (value[1] + value[2]);

                        VTLogger.debug(TAG, "double sensor" + result);

                        if (listener != null) listener.onSensorValue(result);
                    }
                }
            } else {
                // 无效数据不解析
                if (data != null && data.length == 2) {
                    // Unsigned little-endian 16-bit value in 0..65535, for example 0x34 0x12 gives
                    // 4660; any length other than 2 is dropped silently.
                    final int value = (data[0] & 0x00FF) + 256 * (data[1] & 0x00FF);
                    VTLogger.debug(TAG, "sensor" + value);
                    if (listener != null) listener.onSensorValue(value);
                }
            }
        }
        else if (VTGattUuids.IODevice.equalsIgnoreCase(serviceUuid)
                && VTGattUuids.GSensorData.equalsIgnoreCase(charUuid)) {
            if (data == null || data.length < 6) {
                VTLogger.debug(TAG, "GSensor data, invalid data.");
            } else {
                short[] results = new short[3];

                // The high byte is not masked, so its sign carries through and each axis is a
                // signed 16-bit value; 0x00 0xFF gives -256. Bytes after the sixth are ignored.
                results[0] = (short) ((data[1] << 8) | (data[0] & 0x00FF));
                results[1] = (short) ((data[3] << 8) | (data[2] & 0x00FF));
                results[2] = (short) ((data[5] << 8) | (data[4] & 0x00FF));

                VTLogger.debug(TAG, "GSensor data111" + ", value0: " + results[0] + ", value1: " + results[1] + ", value2: " + results[2]);
                if (listener != null) listener.onGsensorData(results);
            }
        } else if (VTGattUuids.IODevice.equalsIgnoreCase(serviceUuid)
                && VTGattUuids.StepCount.equalsIgnoreCase(charUuid))  {
             handleSteps(data);
        } else if (serviceUuid.equals(VTGattUuids.TemperatureService) && charUuid.equals(VTGattUuids.TemperatureMeasurement)) {
            if (data != null && data.length >= 2) {
                // Masked to an unsigned 16-bit value, for example 0x2C 0x01 gives 300; data
                // shorter than 2 bytes is dropped silently.
                final int temperature = ((data[0] & 0x00FF) | (data[1] << 8) & 0xff00);
                VTLogger.debug(TAG, "temperature: " + temperature);

                if (listener != null) listener.onTemperature(temperature);
            }
        } else if (serviceUuid.equals(VTGattUuids.IDAService) && charUuid.equals(VTGattUuids.WriteAttEnable)
                && data != null && data.length >= 4) {
            // The fourth byte is the key mode, at the same index sendKeyMode writes it. Each such
            // notification then starts a temperature-limit read, whose reply comes back through
            // onDataReadNotify and is stored by handleTemperatureLimit.
            setKeyMode(data[3]);
            VTLogger.debug(TAG, "Key mode: " + data[3]);

            requestTemperatureLimit();
        }

        super.onDataChangedNotify(serviceUuid, charUuid, data);
    }


    public void setTemperatureEnabled(boolean enabled) {
        setNotification(VTGattUuids.TemperatureService, VTGattUuids.TemperatureMeasurement, enabled);
    }

    public void enableTemperatureAlarm() {
        // Always enables; no method in this class turns this notification off.
        setNotification(VTGattUuids.FindMeService, VTGattUuids.AlertLevel, true);
    }

    public void setVibrate(boolean enabled) {
        setNotification(VTGattUuids.IODevice, VTGattUuids.Vibrate, enabled);
    }

    public void setLightSensorEnabled(boolean enabled) {
        setNotification(VTGattUuids.IODevice, VTGattUuids.LightSensor, enabled);
    }

    public void setGSensorEnabled(boolean enabled) {
        setNotification(VTGattUuids.IODevice, VTGattUuids.GSensorData, enabled);
    }

    public void requestSteps() {
        readCharacteristic(VTGattUuids.IODevice, VTGattUuids.StepCount);
    }

    /**
     * This flag and the notify, wake, vibrate and charging flags below are only stored locally;
     * nothing in this class sends them to the device, unlike setVibrate, which toggles a
     * notification.
     */
    public void setSensorReady(boolean enabled) {
        this.sensorReady = enabled;
    }

    public boolean getSensorReady() {
        return this.sensorReady;
    }

    public short getTemperatureLimit() {
        return temperatureLimit;
    }

    public void setTemperatureLimit(short temperatureLimit) {
        this.temperatureLimit = temperatureLimit;
    }

    public void setNotifyEnabled(boolean enabled) {
        this.notifyEnabled = enabled;
    }

    public boolean getNotifyEnabled() {
        return this.notifyEnabled;
    }

    public void setWakeEnabled(boolean enabled) {
        this.wakeEnabled = enabled;
    }

    public boolean getWakeEnabled() {
        return this.wakeEnabled;
    }

    public void setVibrateEnabled(boolean enabled) {
        this.vibrateEnabled = enabled;
    }

    public boolean getVibrateEnabled() {
        return this.vibrateEnabled;
    }

    public short getPowerOffTime() {
        return powerOffTime;
    }

    public void setPowerOffTime(short powerOffTime) {
        this.powerOffTime = powerOffTime;
    }

    /**
     * Sends a display-mode frame with brightness and period both zero.
     */
    public void resetLight() {
        writeDisplayMode((byte) 0, (byte) 0);
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public byte getKeyMode() {
        return keyMode;
    }

    public void setKeyMode(byte keyMode) {
        this.keyMode = keyMode;
    }

    /**
     * (byte) 255 is -1, and sendKeyMode caches it, so getKeyMode returns -1 afterwards.
     */
    public void resetKeyMode() {
        sendKeyMode((byte) 255);
    }

    public boolean getCharging() { return charging; }

    public void setCharging(boolean charging) { this.charging = charging; }


    /**
     * TL scheme for category 0x20 or 0x1c with minor 2 and for category 0x0e with minor 6; TI otherwise.
     */
    public VTChipSchemeType detectChipScheme() {
        VTChipSchemeType chipScheme = VTChipSchemeType.VTSchemeTypeTI;
        PacketInfo packetInfo = getPacketInfo();
        if (packetInfo != null) {
            int type = packetInfo.getCategory();
            int version = packetInfo.getMinor();

            if (version == 2) {
                if (type == 0x20 || type == 0x1c) {
                    chipScheme = VTChipSchemeType.VTSchemeTypeTL;
                }
            } else if (version == 6) {
                if (type == 0x0e) {
                    chipScheme = VTChipSchemeType.VTSchemeTypeTL;
                }
            }

        }

        return chipScheme;
    }

    public void requestOffset() {
        readCharacteristic(VTGattUuids.LowEnergyService, VTGattUuids.LowEnergyCharOffset);
    }

    public void handleOffset(byte[] data) {
        if (data == null || data.length < 5) {
            return;
        }

        // Requires 5 bytes, matching the frame writeOffset sends, but reads only bytes 1 and 2 as
        // unsigned little-endian; 0xE8 0x03 gives 1000.
        final int offset = ((data[1] & 0x00ff) + (data[2] & 0x00ff) * 256);
        VTLogger.debug(TAG, "offset: " + offset);
        setOffset(offset);
    }

    /**
     * Set temperature offset. 0 means there is no offset.
     *
     * @param offset the offset
     * @return the result of the write
     */
    public boolean writeOffset(int offset) {
        // Frame layout is 4, low byte, high byte, 0, 0. Only the low 16 bits are sent, so -1 goes
        // out as FF FF and reads back through handleOffset as 65535.
        byte[] bytes = new byte[5];
        bytes[0] = 4;
        bytes[1] = ((byte) (offset & 0x00ff));
        bytes[2] = ((byte) (offset >> 8 & 0x00ff));
        bytes[3] = 0;
        bytes[4] = 0;

        setOffset(offset);

        return writeCharacteristic(VTGattUuids.LowEnergyService, VTGattUuids.LowEnergyCharOffset, bytes, false);
    }

    public void requestPowerOffTime() {
        readCharacteristic(VTGattUuids.LowEnergyService, VTGattUuids.LowEnergyCharLowPower);
    }

    public void requestKeyMode() {
        readCharacteristic(VTGattUuids.LowEnergyService, VTGattUuids.LowEnergyCharKeyPaired);
    }

    public void handlePowerOffTime(byte[] data) {
        if (data == null || data.length < 3) {
            return;
        }

        // Decoded as a signed short, so FF FF reads as -1; this is the inverse of the layout
        // writePowerOffTime builds.
        final short value = (short) ((data[1] & 0x00ff) | (data[2] << 8 & 0xff00));
        VTLogger.debug(TAG, "time to power off: " + value);
        setPowerOffTime(value);
    }

    /**
     * Set power off time. 0 means disabled.
     *
     * @param powerOffTime the power off time
     * @return the result of the write
     */
    public boolean writePowerOffTime(short powerOffTime) {
        // Frame layout is 2, then the value little-endian; in every frame this class builds, the
        // first byte equals the number of bytes that follow it.
        byte[] bytes = new byte[3];
        bytes[0] = 2;
        bytes[1] = ((byte) (powerOffTime & 0x00ff));
        bytes[2] = ((byte) (powerOffTime >> 8 & 0x00ff));

        setPowerOffTime(powerOffTime);

        return writeCharacteristic(VTGattUuids.LowEnergyService, VTGattUuids.LowEnergyCharLowPower, bytes, false);
    }

    public void sendKeyMode(byte keyMode) {
        // Writes 3, 4, 3 and the mode to the same characteristic whose change notification
        // onDataChangedNotify reads the mode back from at index 3.
        byte[] bytes = new byte[4];
        bytes[0] = 3;
        bytes[1] = 4;
        bytes[2] = 3;
        bytes[3] = keyMode;

        setKeyMode(keyMode);

        writeCharacteristic(VTGattUuids.IDAService, VTGattUuids.WriteAttEnable, bytes, false);
    }

    public void requestTemperatureLimit() {
        readCharacteristic(VTGattUuids.TemperatureService, VTGattUuids.TemperatureLimit);
    }

    public void handleTemperatureLimit(byte[] data) {
        if (data == null || data.length < 3) {
            return;
        }
        // Same signed little-endian decode as handlePowerOffTime, taken from bytes 1 and 2.
        short value = (short)((data[1] & 0x00ff) | (data[2] << 8 & 0xff00));
        VTLogger.debug(TAG, "temperature limit: " + value);
        setTemperatureLimit(value);

    }

    /**
     * 设置温度限制
     *
     * @param value the temperature limit
     * @return the result of the write
     */
    public boolean writeTemperatureLimit(short value) {
        // Frame layout is 3, value little-endian, then a fixed trailing 30.
        byte[] bytes = new byte[4];
        bytes[0] = 3;
        bytes[1] = ((byte) (value & 0x00ff));
        bytes[2] = ((byte) (value >> 8 & 0x00ff));
        bytes[3] = 30;

        // prepareWrite is called only in this write method, and before the cached value changes.
        prepareWrite();
        setTemperatureLimit(value);

        return writeCharacteristic(VTGattUuids.TemperatureService, VTGattUuids.TemperatureLimit, bytes, false);
    }

    /**
     * Writes vibrate, brightness and period, each capped at 100.
     *
     * @param vibrate    vibrate
     * @param brightness brightness
     * @param period     period
     * @return the result of the write
     */
    public boolean writeGroup(byte vibrate, byte brightness, byte period) {
        // Packet info is used here only for the log message.
        VTLogger.debug(TAG, "writeGroup, subType: " + getPacketInfo().getCategory());
        // The byte arguments are signed, so the cap affects only 101..127; a value like (byte)
        // 200, which is -56, passes through unchanged.
        vibrate = (vibrate > 100) ? 100 : vibrate;
        brightness = (brightness > 100) ? 100 : brightness;
        period = (period > 100) ? 100 : period;

        // With the two enum values this is true exactly when chipScheme is TI; it becomes the last
        // argument of writeCharacteristic.
        boolean tiScheme = (chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI) || !chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL));

            // Byte 0 is 0x10, the 16 bytes that follow: WaveType, then three 5-byte groups, each
            // opening with 4. These are a StartLight group carrying brightness twice, then
            // SaveLight groups carrying vibrate and period, each followed by 100; only the last
            // group ends in 1.
            byte[] value = new byte[17];
            value[0] = 0x10;
            value[1] = VTGattUuids.WaveType;
            value[2] = 4;
            value[3] = VTGattUuids.StartLight;
            value[4] = brightness;
            value[5] = brightness;
            value[6] = (byte) 0;
            value[7] = 4;
            value[8] = VTGattUuids.SaveLight;
            value[9] = vibrate;
            value[10] = 100;
            value[11] = (byte) 0;
            value[12] = 4;
            value[13] = VTGattUuids.SaveLight;
            value[14] = period;
            value[15] = 100;
            value[16] = 1;
            return writeCharacteristic(VTGattUuids.AdvertiseService, VTGattUuids.Notify, value, tiScheme);
    }

    /**
     * Writes the light level, capped at 100.
     *
     * @param brightness Brightness.
     * @return the result of the write
     */
    public boolean writeLightLevel(byte brightness) {
        brightness = (brightness > 100) ? 100 : brightness;

        byte[] value = new byte[5];
        value[0] = 4;
        value[1] = VTGattUuids.StartLight;
        value[2] = brightness;
        value[3] = brightness;
        value[4] = brightness;
        // Always passes false, whatever the chip scheme.
        return writeCharacteristic(VTGattUuids.AdvertiseService, VTGattUuids.Notify, value, false);
    }

    /**
     * Writes the key mode flag, capped at 100.
     *
     * @param pressTime the press time
     * @return the result of the write
     */
    public boolean writeKeyModeFlag(byte pressTime) {
        pressTime = pressTime > 100 ? 100 : pressTime;

        byte[] bytes = new byte[5];
        bytes[0] = 4;
        bytes[1] = VTGattUuids.SaveLight;
        bytes[2] = pressTime;
        bytes[3] = 100;
        bytes[4] = 0;
        // Same TI test as writeGroup; the 5-byte frame is 4, SaveLight, press time, 100, 0.
        boolean tiScheme = (chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI) || !chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL));

        return writeCharacteristic(VTGattUuids.AdvertiseService, VTGattUuids.Notify, bytes, tiScheme);
    }

    public boolean writeDisplayMode(byte brightness, byte period) {
        period = (byte) ((period > 100) ? 100 : period);
        brightness = (byte) ((brightness > 100) ? 100 : brightness);

        boolean tiScheme = (chipScheme.equals(VTChipSchemeType.VTSchemeTypeTI) || !chipScheme.equals(VTChipSchemeType.VTSchemeTypeTL));

            // Byte 0 is 0x0b, the 11 bytes that follow. Here period fills the StartLight group and
            // brightness the SaveLight group, the reverse of where writeGroup puts brightness.
            byte[] value = new byte[12];
            value[0] = (byte) 0x0b;
            value[1] = VTGattUuids.WaveType;
            value[2] = 4;
            value[3] = VTGattUuids.StartLight;
            value[4] = (byte) (period & 255);
            value[5] = (byte) (period & 255);
            value[6] = 0;
            value[7] = 4;
            value[8] = VTGattUuids.SaveLight;
            value[9] = (byte) (brightness & 255);
            value[10] = 100;
            value[11] = 0;

            return writeCharacteristic(VTGattUuids.AdvertiseService, VTGattUuids.Notify, value, tiScheme);
    }

}
