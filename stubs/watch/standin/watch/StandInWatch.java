// Stands in for the smartwatch itself (the device at the other end of the BLE link), for Robolectric runs.
package standin.watch;

import static org.robolectric.Shadows.shadowOf;

import BelmeTec.BleDefaults;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrevia.smable3.BleKey;
import com.valrevia.smable3.BleKeyFlag;
import com.valrevia.smable3.entity.BleAppInfo;
import com.valrevia.smable3.entity.BleAppInfoList;
import com.valrevia.smable3.entity.BleAppOp;
import com.valrevia.smable3.entity.BleDeviceInfo;
import com.valrevia.smable3.entity.BleStreamProgress;
import com.valrevia.smable3.entity.BleWatchFaceId;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * A watch that plugs in below Android's BLE API through Robolectric's Bluetooth shadows. It advertises
 * to the LE scanner, offers the watch's GATT service to each new BluetoothGatt of its address, sees each
 * frame the phone writes (through a wrapper around the app's gatt callback) and answers by calling the
 * app's onCharacteristicChanged, in the frame format BleConnector speaks: key (2 bytes), flag (1),
 * payload length (4), payload (JSON, or a stream chunk).
 *
 * It keeps real state per key: what the phone writes (UPDATE, or CREATE/DELETE/RESET on lists) it
 * answers a READ with. It takes streams (files) chunk by chunk and keeps them, and its {@link WatchModel}
 * produces the health records a sync (READ of a record key) delivers.
 */
public class StandInWatch implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public static final String ADDRESS = "C0:FF:EE:00:0A:01";
    public static final String NAME = "StandIn Watch";
    public static final int ID = 0x5A17;
    public static final String DEFAULT_FIRMWARE_VERSION = "1.0.0";

    /**
     * The features the watch lists in its identity besides its records, each one the app has a row or
     * a screen for. Its settings start as {@link #factorySettings()} sets them.
     */
    public static final BleKey[] FEATURE_KEYS = {BleKey.ALARM, BleKey.WORLD_CLOCK, BleKey.NOTIFICATION,
            BleKey.MUSIC_CONTROL, BleKey.FIND_PHONE, BleKey.GESTURE_WAKE2, BleKey.DRINK_WATER, BleKey.SEDENTARINESS,
            BleKey.WASH_SET, BleKey.SET_WATCH_PASSWORD, BleKey.NO_DISTURB_RANGE, BleKey.WATCHFACE_ID, BleKey.STOCK,
            BleKey.WEATHER_REALTIME, BleKey.MY_CARD_CODE, BleKey.POWER_SAVE_MODE, BleKey.WEAR_WAY, BleKey.STANDBY_SET,
            BleKey.MEDICATION_ALARM, BleKey.DATE_FORMAT, BleKey.ANTI_LOST, BleKey.SCHEDULE, BleKey.EARPHONE_KEY,
            BleKey.DOUBLE_SCREEN, BleKey.STANDBY_WATCH_FACE_SET};

    private static final int HEADER_SIZE = 7;

    private final Gson gson = new Gson();
    private final Map<BleKey, JsonElement> state = new EnumMap<>(BleKey.class);
    private final Map<BleKey, ByteArrayOutputStream> streams = new EnumMap<>(BleKey.class);
    private final Map<BleKey, byte[]> files = new EnumMap<>(BleKey.class);
    private final List<String> received = new ArrayList<>();
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private final WatchModel model = new WatchModel();
    private final BluetoothDevice device;

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private int mtu = 23;
    private boolean sessionOpen;
    private boolean refuseBinding;
    private final Map<BleKey, Integer> streamErrors = new EnumMap<>(BleKey.class);
    private boolean aiWatchFace;
    private String firmwareVersion = DEFAULT_FIRMWARE_VERSION;
    private String agpsFileUrl = "";
    private final BleAppInfoList apps = appInfoList();
    /** The face in each of its three dial slots. */
    private final List<Integer> faceIds = new ArrayList<>();

    private StandInWatch(BluetoothDevice device) {
        this.device = device;
        factorySettings();
    }

    /** The settings a watch leaves the factory with (and returns to when unbound): all off; and its battery level. */
    private void factorySettings() {
        for (BleKey key : new BleKey[] {BleKey.ALARM, BleKey.WORLD_CLOCK, BleKey.STOCK, BleKey.MY_CARD_CODE, BleKey.MEDICATION_ALARM,
                BleKey.SCHEDULE}) state.put(key, new JsonArray());
        Object[] settings = {new com.valrevia.smable3.entity.BleNoDisturbSettings(), new com.valrevia.smable3.entity.BleGestureWake2(),
                new com.valrevia.smable3.entity.BleDrinkWaterSettings(), new com.valrevia.smable3.entity.BleSedentarinessSettings(),
                new com.valrevia.smable3.entity.BleWashSettings(), new com.valrevia.smable3.entity.BleSettingWatchPassword(),
                new com.valrevia.smable3.entity.BleEarphoneKey(), new com.valrevia.smable3.entity.BleDoubleScreenSettings(),
                new com.valrevia.smable3.entity.BleStandbyWatchFaceSet()};
        BleKey[] keys = {BleKey.NO_DISTURB_RANGE, BleKey.GESTURE_WAKE2, BleKey.DRINK_WATER, BleKey.SEDENTARINESS, BleKey.WASH_SET,
                BleKey.SET_WATCH_PASSWORD, BleKey.EARPHONE_KEY, BleKey.DOUBLE_SCREEN, BleKey.STANDBY_WATCH_FACE_SET};
        for (int i = 0; i < keys.length; i++) state.put(keys[i], gson.toJsonTree(settings[i]));
        for (BleKey key : new BleKey[] {BleKey.POWER_SAVE_MODE, BleKey.WEAR_WAY, BleKey.STANDBY_SET, BleKey.DATE_FORMAT, BleKey.ANTI_LOST}) {
            state.put(key, new com.google.gson.JsonPrimitive(0));
        }
        // Music control is on; the battery is at 80 %.
        state.put(BleKey.MUSIC_CONTROL, new com.google.gson.JsonPrimitive(1));
        state.put(BleKey.POWER, new com.google.gson.JsonPrimitive(80));
        // Its three dial slots hold custom dials (10000000 + slot).
        faceIds.clear();
        for (int slot = 0; slot < 3; slot++) faceIds.add(10000000 + slot);
    }

    /** The firmware version the watch reports (FIRMWARE_VERSION READ); {@link #DEFAULT_FIRMWARE_VERSION} until set. */
    public void setFirmwareVersion(String version) {
        firmwareVersion = version;
    }

    /** Where the watch's AGPS file is downloaded from (the server stand-in's AGPS path), listed in its identity with its type. */
    public void setAgpsFileUrl(String url) {
        agpsFileUrl = url;
    }

    /** A setting changed on the watch itself (a menu, a button): kept, and reported to the phone as UPDATE. */
    public void change(BleKey key, Object value) {
        state.put(key, gson.toJsonTree(value));
        push(key, BleKeyFlag.UPDATE, value);
    }

    /** Turns Bluetooth on, makes the watch's address answer GATT connections and advertises it to LE scans. */
    public static StandInWatch install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(NAME);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        StandInWatch watch = new StandInWatch(device);
        shadowDevice.setGattConnectionInterceptor(watch);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), -55, System.nanoTime()));
        return watch;
    }

    /** Flags, the complete local name and the watch's 128-bit service UUID. */
    private static byte[] advertisement() {
        byte[] name = NAME.getBytes(StandardCharsets.UTF_8);
        UUID uuid = UUID.fromString(BleDefaults.SERVICE_UUID);
        ByteBuffer buffer = ByteBuffer.allocate(3 + 2 + name.length + 18).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buffer.put((byte) 2).put((byte) 0x01).put((byte) 0x06);
        buffer.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        buffer.put((byte) 17).put((byte) 0x07).putLong(uuid.getLeastSignificantBits()).putLong(uuid.getMostSignificantBits());
        return buffer.array();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public WatchModel getModel() {
        return model;
    }

    /** The file last streamed to the watch under [key], or null. */
    public byte[] getFile(BleKey key) {
        return files.get(key);
    }

    /** What the watch holds for [key], as JSON, or null. */
    public JsonElement getState(BleKey key) {
        return state.get(key);
    }

    /** "KEY FLAG" of every frame the phone wrote, in order. */
    public List<String> getReceived() {
        return received;
    }

    /** When set, the watch declines the next IDENTITY (a user tapping "no" on the watch). */
    public void setRefuseBinding(boolean refuse) {
        refuseBinding = refuse;
    }

    /** The watch refuses the next stream of [key] with [errorCode] (1: no room left, as a full watch answers). */
    public void refuseStream(BleKey key, int errorCode) {
        streamErrors.put(key, errorCode);
    }

    /** Makes it a watch that takes AI watch faces (reported when it is bound; off by default). */
    public void setAiWatchFace(boolean supported) {
        aiWatchFace = supported;
    }

    public boolean isSessionOpen() {
        return sessionOpen;
    }

    @Override
    public void onNewGattConnection(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadowGatt = shadowOf(newGatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BleDefaults.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(BleDefaults.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyCharacteristic = new BluetoothGattCharacteristic(UUID.fromString(BleDefaults.NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(UUID.fromString(BleDefaults.CCC_UUID),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notifyCharacteristic);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.allowCharacteristicNotification(notifyCharacteristic);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Wrapper(appCallback));
        sessionOpen = false;
        incoming.reset();
        shadowGatt.notifyConnection(ADDRESS);
    }

    /** Drops the link from the watch's side (walked out of range). */
    public void disconnect() {
        if (gatt != null) shadowOf(gatt).notifyDisconnection(ADDRESS);
        sessionOpen = false;
    }

    /** Sends a frame the watch starts itself (a button pressed, a measurement taken). */
    public void push(BleKey key, BleKeyFlag flag, Object value) {
        answer(key, flag, value == null ? new byte[0] : gson.toJson(value).getBytes(StandardCharsets.UTF_8));
    }

    /** Sees what the app's gatt does, and hands every event on to the app's callback. */
    private class Wrapper extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Wrapper(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            mtu = newMtu;
            app.onMtuChanged(g, newMtu, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = characteristic.getValue();
            app.onCharacteristicWrite(g, characteristic, status);
            if (written != null) receive(written);
        }
    }

    private void receive(byte[] bytes) {
        incoming.write(bytes, 0, bytes.length);
        while (true) {
            byte[] buffer = incoming.toByteArray();
            if (buffer.length < HEADER_SIZE) return;
            int length = ByteBuffer.wrap(buffer, 3, 4).getInt();
            if (buffer.length < HEADER_SIZE + length) return;
            incoming.reset();
            incoming.write(buffer, HEADER_SIZE + length, buffer.length - HEADER_SIZE - length);
            ByteBuffer frame = ByteBuffer.wrap(buffer, 0, HEADER_SIZE + length);
            BleKey key = BleKey.of(frame.getShort() & 0xFFFF);
            BleKeyFlag flag = BleKeyFlag.of(frame.get() & 0xFF);
            frame.getInt();
            byte[] payload = new byte[length];
            frame.get(payload);
            if (key != null && flag != null) handle(key, flag, payload);
        }
    }

    private void handle(BleKey key, BleKeyFlag flag, byte[] payload) {
        received.add(key + " " + flag);
        String text = new String(payload, StandardCharsets.UTF_8);
        if (key == BleKey.IDENTITY) {
            if (flag == BleKeyFlag.CREATE) {
                if (refuseBinding) {
                    refuseBinding = false;
                    push(key, flag, 0);
                } else {
                    // The phone the wearer accepted may send its settings at once.
                    sessionOpen = true;
                    push(key, flag, deviceInfo());
                }
            } else if (flag == BleKeyFlag.DELETE) {
                state.clear();
                factorySettings();
                answer(key, flag, new byte[0]);
            } else {
                push(key, flag, deviceInfo());
            }
            return;
        }
        if (key == BleKey.SESSION) {
            sessionOpen = payload.length > 0 && JsonParser.parseString(text).getAsInt() == ID;
            push(key, flag, sessionOpen ? 1 : 0);
            return;
        }
        if (!sessionOpen) {
            push(key, flag, 0);
            return;
        }
        if (key.isStream() || key == BleKey.CONTACT && flag == BleKeyFlag.UPDATE) {
            takeStreamChunk(key, payload);
            return;
        }
        if (key == BleKey.WATCHFACE_ID && flag == BleKeyFlag.READ) {
            push(key, flag, new BleWatchFaceId(new ArrayList<>(faceIds)));
            return;
        }
        if (key == BleKey.DEVICE_INFO && flag == BleKeyFlag.READ) {
            push(key, flag, deviceInfo());
            return;
        }
        if (key == BleKey.FIRMWARE_VERSION && flag == BleKeyFlag.READ) {
            push(key, flag, firmwareVersion);
            return;
        }
        if (key.isData() && flag == BleKeyFlag.READ) {
            push(key, flag, model.take(key));
            return;
        }
        if (key == BleKey.REALTIME_MEASUREMENT && flag == BleKeyFlag.UPDATE) {
            // A measurement started (state 2) is taken at once: its record waits to be read, and the
            // watch reports the measurement done (state 0) with the same switches. Stopping (1) is acknowledged.
            state.put(key, JsonParser.parseString(text));
            // The command is acknowledged first; the report that follows is one the watch starts.
            push(key, flag, 1);
            JsonObject asked = JsonParser.parseString(text).getAsJsonObject();
            if (asked.get("mState").getAsInt() == 2) {
                model.measure(System.currentTimeMillis() / 1000 - WatchModel.EPOCH_2000,
                        asked.get("mHRSwitch").getAsInt() == 1, asked.get("mBPSwitch").getAsInt() == 1,
                        asked.get("mBOSwitch").getAsInt() == 1);
                asked.addProperty("mState", 0);
                push(key, flag, asked);
            }
            return;
        }
        if (key == BleKey.APP_OP && flag == BleKeyFlag.READ) {
            // The apps the watch carries are answered as its app list.
            push(BleKey.APP_INFO_LIST, BleKeyFlag.READ, apps);
            return;
        }
        if (key == BleKey.APP_OP && flag == BleKeyFlag.UPDATE) {
            // An app is added (mOp 1) to the watch or removed (0): acknowledged, then reported once applied.
            BleAppOp op = gson.fromJson(text, BleAppOp.class);
            push(key, flag, 1);
            if (op.getMType() >= 0 && op.getMType() < apps.getMList().size()) apps.getMList().get(op.getMType()).setMInstalled(op.getMOp());
            push(key, flag, op);
            return;
        }
        if (key == BleKey.COACHING && flag == BleKeyFlag.READ) {
            // Courses are read back as the count and ids of those the watch holds.
            JsonArray ids = new JsonArray();
            for (JsonElement course : list(key)) ids.add(course.getAsJsonObject().get("mId"));
            com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
            answer.addProperty("mCount", ids.size());
            answer.add("mIds", ids);
            answer(key, flag, gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (key == BleKey.FACTORY_TEST && flag == BleKeyFlag.UPDATE) {
            // The watch acknowledges, runs the asked test and reports its type with the result (1: passed).
            push(key, flag, 1);
            com.google.gson.JsonObject result = new com.google.gson.JsonObject();
            result.addProperty("mType", JsonParser.parseString(text).getAsInt());
            result.addProperty("mResponse", 1);
            push(key, flag, result);
            return;
        }
        if (key == BleKey.BAC_CALIBRATION && handleBacCalibration(flag, text)) return;
        switch (flag) {
            case READ:
                JsonElement value = state.get(key);
                answer(key, flag, value == null ? new byte[0] : gson.toJson(value).getBytes(StandardCharsets.UTF_8));
                break;
            case UPDATE:
                if (!replaceItem(key, JsonParser.parseString(text))) state.put(key, JsonParser.parseString(text));
                push(key, flag, 1);
                break;
            case CREATE:
                list(key).add(withNewId(key, JsonParser.parseString(text)));
                push(key, flag, 1);
                break;
            case DELETE:
                delete(key, text);
                // A deleted item is confirmed with its id, as the app's delete callbacks take it.
                if (text.isEmpty()) push(key, flag, 1);
                else push(key, flag, JsonParser.parseString(text));
                break;
            case RESET:
                JsonElement all = JsonParser.parseString(text);
                state.put(key, all.isJsonArray() ? all : new JsonArray());
                push(key, flag, 1);
                break;
        }
    }

    private JsonArray list(BleKey key) {
        JsonElement value = state.get(key);
        if (value == null || !value.isJsonArray()) {
            value = new JsonArray();
            state.put(key, value);
        }
        return value.getAsJsonArray();
    }

    /** Deletes the items whose mId is the payload's number; an empty payload deletes them all. */
    private void delete(BleKey key, String text) {
        if (text.isEmpty()) {
            state.put(key, new JsonArray());
            files.remove(key);
            return;
        }
        JsonElement id = JsonParser.parseString(text);
        JsonArray items = list(key);
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonElement item = items.get(i);
            if (item.isJsonObject() && id.isJsonPrimitive() && item.getAsJsonObject().has("mId")
                    && item.getAsJsonObject().get("mId").getAsInt() == id.getAsInt()) {
                items.remove(i);
            }
        }
    }

    /** A chunk: type (1 byte), total (4), offset (4), then the bytes; answered with the progress. */
    private void takeStreamChunk(BleKey key, byte[] payload) {
        ByteBuffer buffer = ByteBuffer.wrap(payload);
        int type = buffer.get() & 0xFF;
        int total = buffer.getInt();
        int offset = buffer.getInt();
        Integer error = streamErrors.remove(key);
        if (error != null) {
            streams.remove(key);
            push(key, BleKeyFlag.UPDATE, new BleStreamProgress(1, error, total, 0));
            return;
        }
        ByteArrayOutputStream file = streams.get(key);
        if (file == null || offset == 0) {
            file = new ByteArrayOutputStream();
            streams.put(key, file);
        }
        if (offset != file.size()) {
            push(key, BleKeyFlag.UPDATE, new BleStreamProgress(1, 2, total, file.size()));
            return;
        }
        file.write(payload, 9, payload.length - 9);
        if (file.size() >= total) {
            files.put(key, file.toByteArray());
            streams.remove(key);
            if (key == BleKey.WATCH_FACE && type < faceIds.size()) faceIds.set(type, faceId(file.toByteArray(), type));
        }
        push(key, BleKeyFlag.UPDATE, new BleStreamProgress(0, 0, total, file.size()));
    }

    /** The id in a face file's header ("WFBIN", the id, a line end); a file without one is a custom dial (10000000 + slot). */
    private static int faceId(byte[] file, int slot) {
        String head = new String(file, 0, Math.min(file.length, 20), StandardCharsets.ISO_8859_1);
        java.util.regex.Matcher id = java.util.regex.Pattern.compile("^WFBIN(\\d{1,9})\n").matcher(head);
        return id.find() ? Integer.parseInt(id.group(1)) : 10000000 + slot;
    }

    /** The watch's built-in apps: two games and two tools, one of each on the watch. */
    private static BleAppInfoList appInfoList() {
        List<BleAppInfo> apps = new ArrayList<>();
        apps.add(new BleAppInfo("built-in.game_2048", "2048", 1, 1));
        apps.add(new BleAppInfo("built-in.game_ttt", "Tic-tac-toe", 1, 0));
        apps.add(new BleAppInfo("built-in.world_clock", "World clock", 0, 1));
        apps.add(new BleAppInfo("built-in.stock", "Stocks", 0, 0));
        return new BleAppInfoList(apps);
    }

    private BleDeviceInfo deviceInfo() {
        BleDeviceInfo info = new BleDeviceInfo();
        info.setMId(ID);
        info.setMBleName(NAME);
        info.setMBleAddress(ADDRESS);
        info.setMPlatform("Nordic");
        info.setMPrototype("SW01");
        info.setMFirmwareFlag("SW01");
        List<Integer> keys = new ArrayList<>();
        for (BleKey key : WatchModel.RECORD_KEYS) keys.add(key.getMKey());
        for (BleKey key : FEATURE_KEYS) keys.add(key.getMKey());
        info.setMDataKeys(keys);
        info.setMSupportAIWatchFace(aiWatchFace ? 1 : 0);
        // Three card codes; once it knows where its AGPS file is, its GPS takes files of type 1 (EPO).
        info.setMSupportMyCardCodeSize(3);
        info.setMAGpsType(agpsFileUrl.isEmpty() ? 0 : 1);
        info.setMAGpsFileUrl(agpsFileUrl);
        return info;
    }

    /** Writes one frame to the app, split into notifications the MTU allows. */
    private void answer(BleKey key, BleKeyFlag flag, byte[] payload) {
        byte[] frame = ByteBuffer.allocate(HEADER_SIZE + payload.length).putShort((short) key.getMKey())
                .put((byte) flag.getMBleKeyFlag()).putInt(payload.length).put(payload).array();
        int size = Math.max(20, mtu - 3);
        for (int offset = 0; offset < frame.length; offset += size) {
            byte[] piece = java.util.Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + size));
            appCallback.onCharacteristicChanged(gatt, notifyCharacteristic, piece);
        }
    }

    /**
     * Speaks [text] into the watch's microphone and sends the recording as the watch does: a start
     * packet, numbered data packets (Opus frames; this watch's frames hold 16-bit little-endian PCM,
     * which the app's stand-in decoder passes through) and an end packet. Each character is
     * 160 samples (10 ms at 16 kHz) at code point x 8, the rule the server stand-in's transcription reads.
     */
    public void speak(String text) {
        push(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, new com.valrevia.smable3.entity.BleRecordPacket(0, 0, new byte[0]));
        int index = 0;
        int[] codes = text.codePoints().toArray();
        for (int from = 0; from < codes.length; from += 4) {
            int to = Math.min(codes.length, from + 4);
            ByteBuffer frame = ByteBuffer.allocate((to - from) * 160 * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            for (int c = from; c < to; c++) {
                for (int k = 0; k < 160; k++) frame.putShort((short) (codes[c] * 8));
            }
            push(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, new com.valrevia.smable3.entity.BleRecordPacket(1, index++, frame.array()));
        }
        push(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE, new com.valrevia.smable3.entity.BleRecordPacket(2, index, new byte[0]));
    }

    /** An update of one item of a kept list (an alarm, a world clock): the item with its mId is replaced. */
    private boolean replaceItem(BleKey key, JsonElement item) {
        JsonElement value = state.get(key);
        if (value == null || !value.isJsonArray() || !item.isJsonObject() || !item.getAsJsonObject().has("mId")) return false;
        JsonArray items = value.getAsJsonArray();
        int id = item.getAsJsonObject().get("mId").getAsInt();
        boolean local = item.getAsJsonObject().has("isLocal") && item.getAsJsonObject().get("isLocal").getAsInt() == 1;
        for (int i = 0; i < items.size(); i++) {
            JsonElement old = items.get(i);
            if (!old.isJsonObject()) continue;
            // The phone's own clock is one the app does not number: it is known by isLocal.
            boolean same = local ? old.getAsJsonObject().has("isLocal") && old.getAsJsonObject().get("isLocal").getAsInt() == 1
                    : old.getAsJsonObject().has("mId") && old.getAsJsonObject().get("mId").getAsInt() == id;
            if (same) {
                if (local) item.getAsJsonObject().add("mId", old.getAsJsonObject().get("mId"));
                items.set(i, item);
                return true;
            }
        }
        // An item the watch does not hold is not stored.
        return true;
    }

    /** A created list item without an id (0) gets the next free one, as a watch numbers what it stores. */
    private JsonElement withNewId(BleKey key, JsonElement item) {
        if (!item.isJsonObject() || !item.getAsJsonObject().has("mId") || item.getAsJsonObject().get("mId").getAsInt() != 0) return item;
        int max = 0;
        for (JsonElement old : list(key)) {
            if (old.isJsonObject() && old.getAsJsonObject().has("mId")) max = Math.max(max, old.getAsJsonObject().get("mId").getAsInt());
        }
        item.getAsJsonObject().addProperty("mId", max + 1);
        return item;
    }

    /** The watch asks the phone for its AGPS file (its satellite data has run out). */
    public void requestAgpsFile() {
        push(BleKey.AGPS_FILE, BleKeyFlag.READ, null);
    }

    // dev11: the blood-alcohol sensor's calibration.
    /**
     * READ answers the stored points (value2/value3 point 1's concentration and voltage, value4/value5
     * point 2's). UPDATE with value1 1 calibrates point value2 (1 or 2) at concentration value3: the
     * stages warming up (1) and sampling (2) are reported, then done (3) with the point stored, its
     * voltage 400 + 25 x concentration; any other point or a concentration under 1 fails (4).
     */
    private boolean handleBacCalibration(BleKeyFlag flag, String text) {
        JsonObject stored = state.containsKey(BleKey.BAC_CALIBRATION) ? state.get(BleKey.BAC_CALIBRATION).getAsJsonObject() : new JsonObject();
        if (flag == BleKeyFlag.READ) {
            push(BleKey.BAC_CALIBRATION, flag, stored);
            return true;
        }
        if (flag != BleKeyFlag.UPDATE) return false;
        JsonObject asked = JsonParser.parseString(text).getAsJsonObject();
        int point = asked.has("value2") ? asked.get("value2").getAsInt() : 0;
        int concentration = asked.has("value3") ? asked.get("value3").getAsInt() : 0;
        if (!asked.has("value1") || asked.get("value1").getAsInt() != 1 || (point != 1 && point != 2) || concentration < 1) {
            push(BleKey.BAC_CALIBRATION, flag, bacStage(4));
            return true;
        }
        push(BleKey.BAC_CALIBRATION, flag, bacStage(1));
        push(BleKey.BAC_CALIBRATION, flag, bacStage(2));
        stored.addProperty("value" + (point * 2), concentration);
        stored.addProperty("value" + (point * 2 + 1), 400 + 25 * concentration);
        state.put(BleKey.BAC_CALIBRATION, stored);
        push(BleKey.BAC_CALIBRATION, flag, bacStage(3));
        return true;
    }

    private static JsonObject bacStage(int stage) {
        JsonObject report = new JsonObject();
        report.addProperty("value1", stage);
        return report;
    }
}
