/*
 * Runs the phone's side of the watch protocol over one GATT link held by a GattConnector that
 * reports back to this object. Outgoing commands go through send, which frames them on the main
 * thread and records non-read commands in mPending; incoming notifications are gathered in
 * mReceived, cut into frames and routed by handleData to binding, session, the running stream,
 * command replies, or the parsers registered with on in init. Results reach listeners as actions
 * run on every added BleHandleCallback, and settings are mirrored into BleCache. Link, session and
 * single-stream state live in fields these paths share.
 */
package com.valrevia.smable3.component

import BelmeTec.BleDefaults
import BelmeTec.ReadMessage
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.brinomex.baseble.connector.ConnectorCallback
import com.brinomex.baseble.connector.GattConnector
import com.brinomex.baseble.data.mHexString
import com.brinomex.baseble.util.BleLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.valrevia.smable3.BleKey
import com.valrevia.smable3.BleKeyFlag
import com.valrevia.smable3.entity.BleAlipaySettings
import com.valrevia.smable3.entity.BleActivity
import com.valrevia.smable3.entity.BleAlarm
import com.valrevia.smable3.entity.BleAlipayBindInfo
import com.valrevia.smable3.entity.BleAppInfoList
import com.valrevia.smable3.entity.BleAppOp
import com.valrevia.smable3.entity.BleAppSportState
import com.valrevia.smable3.entity.BleAvgHeartRate
import com.valrevia.smable3.entity.BleBAC
import com.valrevia.smable3.entity.BleBacCalibration
import com.valrevia.smable3.entity.BleBloodGlucose
import com.valrevia.smable3.entity.BleBloodOxygen
import com.valrevia.smable3.entity.BleBloodPressure
import com.valrevia.smable3.entity.BleBodyStatus
import com.valrevia.smable3.entity.BleCalorieIntake
import com.valrevia.smable3.entity.BleCheckInEveryDay
import com.valrevia.smable3.entity.BleCoachingIds
import com.valrevia.smable3.entity.BleDeviceFile
import com.valrevia.smable3.entity.BleDeviceInfo
import com.valrevia.smable3.entity.BleDeviceInfo2
import com.valrevia.smable3.entity.BleDoubleScreenSettings
import com.valrevia.smable3.entity.BleDrinkWaterSettings
import com.valrevia.smable3.entity.BleEarphoneAncSettings
import com.valrevia.smable3.entity.BleEarphoneInfo
import com.valrevia.smable3.entity.BleEarphoneKey
import com.valrevia.smable3.entity.BleEarphoneSoundEffectsSettings
import com.valrevia.smable3.entity.BleEarphoneState
import com.valrevia.smable3.entity.BleEcg
import com.valrevia.smable3.entity.BleEcgSettings
import com.valrevia.smable3.entity.BleFactoryTest
import com.valrevia.smable3.entity.BleFilePath
import com.valrevia.smable3.entity.BleFoodBalance
import com.valrevia.smable3.entity.BleGSensorMotion
import com.valrevia.smable3.entity.BleGSensorRaw
import com.valrevia.smable3.entity.BleGSensorSHSY
import com.valrevia.smable3.entity.BleGestureWake
import com.valrevia.smable3.entity.BleGestureWake2
import com.valrevia.smable3.entity.BleGirlCareMonthly
import com.valrevia.smable3.entity.BleGoMoreSettings
import com.valrevia.smable3.entity.BleHRRaw
import com.valrevia.smable3.entity.BleHanBaoSettings
import com.valrevia.smable3.entity.BleHanBaoVibration
import com.valrevia.smable3.entity.BleHeartRate
import com.valrevia.smable3.entity.BleHrMonitoringSettings
import com.valrevia.smable3.entity.BleHrv
import com.valrevia.smable3.entity.BleLanguagePackVersion
import com.valrevia.smable3.entity.BleLocation
import com.valrevia.smable3.entity.BleLocationGga
import com.valrevia.smable3.entity.BleRecordPacket
import com.valrevia.smable3.entity.BleLocationGsv
import com.valrevia.smable3.entity.BleLogText
import com.valrevia.smable3.entity.BleLoveTap
import com.valrevia.smable3.entity.BleLoveTapUser
import com.valrevia.smable3.entity.BleMatchRecord
import com.valrevia.smable3.entity.BleMatchRecord2
import com.valrevia.smable3.entity.BleMedicationAlarm
import com.valrevia.smable3.entity.BleMedicationReminder
import com.valrevia.smable3.entity.BleMindStatus
import com.valrevia.smable3.entity.BleNoDisturbSettings
import com.valrevia.smable3.entity.BlePpgSHSY
import com.valrevia.smable3.entity.BlePressure
import com.valrevia.smable3.entity.BleQiblaSettings
import com.valrevia.smable3.entity.BleRealTimeMeasurement
import com.valrevia.smable3.entity.BleRealtimeLog
import com.valrevia.smable3.entity.BleRingVibrationSettings
import com.valrevia.smable3.entity.BleRri
import com.valrevia.smable3.entity.BleSMSQuickReply
import com.valrevia.smable3.entity.BleSedentarinessSettings
import com.valrevia.smable3.entity.BleSettingWatchPassword
import com.valrevia.smable3.entity.BleSleep
import com.valrevia.smable3.entity.BleSleepQuality
import com.valrevia.smable3.entity.BleSosCallLog
import com.valrevia.smable3.entity.BleSosContact
import com.valrevia.smable3.entity.BleStock
import com.valrevia.smable3.entity.BleStandbyWatchFaceSet
import com.valrevia.smable3.entity.BleStreamProgress
import com.valrevia.smable3.entity.BleTemperature
import com.valrevia.smable3.entity.BleThirdPartyData
import com.valrevia.smable3.entity.BleTuyaKey
import com.valrevia.smable3.entity.BleUserProfile
import com.valrevia.smable3.entity.BleWatchFaceId
import com.valrevia.smable3.entity.BleWatchFaceIndex
import com.valrevia.smable3.entity.BleWorkout
import com.valrevia.smable3.entity.BleWorkout2
import com.valrevia.smable3.entity.BleWorldClock
import com.valrevia.smable3.entity.MusicCommand
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

/**
 * The watch link. Every command is one frame: the key's two-byte code, the flag's byte, the payload's
 * length in four bytes (all big-endian), then the payload: JSON of the value or entity, or for streams
 * a chunk of the file. The watch answers in the same frames; [handleData] turns each into its entity
 * and hands it to every added [BleHandleCallback].
 *
 * Binding: once the GATT link is up, an unbound phone sends IDENTITY CREATE; the watch answers with its
 * BleDeviceInfo, kept in BleCache; then login (SESSION CREATE with the watch's id) opens the session.
 */
@SuppressLint("MissingPermission")
object BleConnector : ConnectorCallback {
    private const val TAG = "BleConnector"
    /**
     * Two key bytes, one flag byte and four length bytes: a 5-byte payload makes a 12-byte frame.
     */
    private const val HEADER_SIZE = 7
    /**
     * Wait between a dropped link and the next connect attempt while reconnecting is wanted.
     */
    private const val RECONNECT_DELAY_MS = 10_000L

    /** Bytes of a file carried by one stream frame. */
    private const val STREAM_CHUNK_SIZE = 2048

    /** Settings keys the watch keeps as lists: an UPDATE changes one item, not the whole cached value. */
    private val LIST_KEYS = setOf(BleKey.ALARM, BleKey.MEDICATION_ALARM, BleKey.WORLD_CLOCK, BleKey.SCHEDULE, BleKey.COACHING)

    private val mGson = Gson()
    /**
     * Copy-on-write, so notifyHandlers walks a snapshot and a callback that adds or removes
     * callbacks while being notified does not disturb the loop.
     */
    private val mCallbacks = CopyOnWriteArrayList<BleHandleCallback>()
    /**
     * One parser per key and flag; each turns a payload into the action later run on every
     * callback. Filled by on in init.
     */
    private val mHandlers = HashMap<Pair<BleKey, BleKeyFlag>, (Payload) -> ((BleHandleCallback) -> Unit)>()
    /**
     * Bytes received but not yet cut into whole frames, since a frame may span several
     * notifications and one notification may hold several frames.
     */
    private val mReceived = ByteArrayOutputStream()

    /** Commands sent and not yet answered; a frame matching one is its answer, any other the watch's own. */
    private val mPending = HashSet<Pair<BleKey, BleKeyFlag>>()

    /**
     * Set by setAddress or by connect from the bound watch; cleared when the watch is unbound.
     */
    private var mAddress: String? = null
    /**
     * Set by setNeedBind; cleared once the watch answers IDENTITY CREATE with its info.
     */
    private var mNeedBind = false
    /**
     * True from connect(true) until closeConnection(true); the delayed retry runs only while it
     * holds.
     */
    private var mReconnect = false
    /**
     * Set when the watch answers SESSION with 1; cleared by any other SESSION answer or by
     * closeSession.
     */
    private var mSessionOpen = false
    /**
     * Set when the phone sends IDENTITY DELETE, so the watch's IDENTITY DELETE that follows is
     * told apart from one the watch sends on its own.
     */
    private var mDeletingIdentity = false

    /** The camera mode last asked of the watch, reported back with its answer. */
    private var mCameraState = 0

    /**
     * The whole file being streamed; non-null exactly while a stream runs, which the stream paths
     * test.
     */
    private var mStreamData: ByteArray? = null
    /**
     * Type byte written first in every chunk's payload.
     */
    private var mStreamType = 0

    /** Bytes of the current stream, and how many of them the watch took; -1 when no stream runs. */
    var mStreamProgressTotal = -1
    /**
     * Also the offset of the next chunk: sendStreamChunk starts where the watch reports it has
     * taken up to.
     */
    var mStreamProgressCompleted = -1

    /** The key of the last stream sent. */
    var mStreamKey: BleKey = BleKey.WATCH_FACE
        private set

    /** When true, stream frames are left out of the log. */
    var disableStreamLog = false

    /** The watch's HID (media keys) state, as it last reported. */
    var mHidState = 0

    /** The application, taken from the running process the way Android's own helpers find it. */
    internal val context: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context

    /**
     * Created with this object as its callback, so link and characteristic events arrive in the
     * overrides below.
     */
    private val mConnector = GattConnector(this)

    /**
     * A callback already added is ignored, so each is notified once per event.
     */
    fun addHandleCallback(callback: BleHandleCallback) {
        if (!mCallbacks.contains(callback)) mCallbacks.add(callback)
    }

    fun removeHandleCallback(callback: BleHandleCallback) {
        mCallbacks.remove(callback)
    }

    private fun notifyHandlers(action: (BleHandleCallback) -> Unit) {
        for (callback in mCallbacks) action(callback)
    }

    /**
     * Returns this so a connect call can follow.
     */
    fun setAddress(address: String): BleConnector {
        mAddress = address
        return this
    }

    /** Binds anew on the next connection even if a watch is bound. */
    fun setNeedBind(needBind: Boolean) {
        mNeedBind = needBind
    }

    /**
     * Uses the set address, else the bound watch's BLE address when not empty; with connect false
     * or no address it closes the link and stops reconnecting. The address found is kept so later
     * retries use it.
     */
    fun connect(connect: Boolean) {
        val address = mAddress ?: BleCache.mDeviceInfo?.mBleAddress?.takeIf { it.isNotEmpty() }
        if (!connect || address == null) {
            closeConnection(true)
            return
        }
        mAddress = address
        mReconnect = true
        notifyHandlers { it.onDeviceConnecting(true) }
        // Connecting is reported before the attempt, and failure follows at once when the
        // connector will not start.
        if (!mConnector.connect(context, address)) notifyHandlers { it.onDeviceConnecting(false) }
    }

    /**
     * Drops the link. With [stopReconnecting] it stays down until the next connect; otherwise the
     * link is tried again after a while. The bound watch stays bound either way.
     */
    fun closeConnection(stopReconnecting: Boolean) {
        // Cleared before any thread hop, so a retry already posted sees it straight away.
        if (stopReconnecting) mReconnect = false
        // Off the main thread the rest is posted there, where the link and session state are used.
        if (!isMainThread()) {
            Handler(Looper.getMainLooper()).post { closeConnection(stopReconnecting) }
            return
        }
        // Closes the link, then resets the session state here rather than waiting for a link-down
        // event.
        mConnector.close()
        closeSession()
    }

    private fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    /**
     * The retry runs after RECONNECT_DELAY_MS only if reconnecting is still wanted and the link
     * has not come back meanwhile.
     */
    private fun scheduleReconnect() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (mReconnect && !mConnector.isConnected) connect(true)
        }, RECONNECT_DELAY_MS)
    }

    /**
     * Drops half-received bytes and unanswered commands, fails a running stream with -1, and
     * reports the session closed only if it was open, so repeated calls report it once.
     */
    private fun closeSession() {
        mReceived.reset()
        mPending.clear()
        if (mStreamData != null) failStream(-1)
        if (mSessionOpen) {
            mSessionOpen = false
            notifyHandlers { it.onSessionStateChange(false) }
        }
    }

    /** A watch is bound (it answered IDENTITY). */
    fun isBound(): Boolean = BleCache.mDeviceInfo != null

    /** The session is open: commands can be sent. */
    fun isAvailable(): Boolean = mConnector.isConnected && mSessionOpen

    /**
     * Sends the watch's id as JSON, e.g. 12 as the text 12; the SESSION answer in handleData opens
     * the session.
     */
    fun login(id: Int) {
        send(BleKey.SESSION, BleKeyFlag.CREATE, json(id))
    }

    /**
     * An empty payload makes a bare 7-byte frame.
     */
    fun sendData(key: BleKey, flag: BleKeyFlag): Boolean = send(key, flag, ByteArray(0))

    /**
     * Keeps the low byte only: 300 is sent as 44 and -1 as 255.
     */
    fun sendInt8(key: BleKey, flag: BleKeyFlag, value: Int): Boolean = sendObject(key, flag, value and 0xFF)

    fun sendInt32(key: BleKey, flag: BleKeyFlag, value: Int): Boolean = sendObject(key, flag, value)

    /**
     * The value goes out as Gson JSON; a null value is sent as the text null.
     */
    fun sendObject(key: BleKey, flag: BleKeyFlag, value: Any?): Boolean {
        // Settings sent are kept, so BleCache answers with them before the watch is asked.
        if (flag == BleKeyFlag.UPDATE && value != null && key.mKey shr 8 == 2 && key !in LIST_KEYS) BleCache.putObject(key, value)
        // Runs before the payload is serialized, so an id that addToList assigns is the one the
        // watch receives; only done with an open session.
        if (flag == BleKeyFlag.CREATE && value != null && key in LIST_KEYS && isAvailable()) addToList(key, value)
        return send(key, flag, json(value))
    }

    /** A created list item without an id takes the next one above the cached items' ids, and joins the cached list. */
    private fun addToList(key: BleKey, value: Any) {
        // An item class without a declared mId field is sent unchanged and not cached.
        val id = runCatching { value.javaClass.getDeclaredField("mId").apply { isAccessible = true } }.getOrNull() ?: return
        val items = BleCache.getList(key, value.javaClass)
        // An id of 0 gets one above the highest cached id: cached ids 1 and 3 give 4, an empty
        // list gives 1. A non-zero id already cached leaves the list as it is.
        if (id.getInt(value) == 0) id.setInt(value, (items.maxOfOrNull { id.getInt(it) } ?: 0) + 1)
        else if (items.any { id.getInt(it) == id.getInt(value) }) return
        BleCache.putList(key, items + value)
    }

    /** A list item the watch deleted leaves the cached list. */
    private fun removeFromList(key: BleKey, id: Int) {
        // Reads the items as plain JSON objects, so no entity class is needed; items whose mId
        // equals id are dropped.
        BleCache.putList(key, BleCache.getList(key, JsonObject::class.java).filterNot { it.get("mId")?.asInt == id })
    }

    /**
     * A null list is sent as an empty JSON array.
     */
    fun sendList(key: BleKey, flag: BleKeyFlag, list: List<*>?): Boolean = send(key, flag, json(list ?: listOf<Any>()))

    /**
     * Reads the whole stream into memory, then closes it.
     */
    fun sendStream(key: BleKey, stream: InputStream, type: Int = 0): Boolean = sendStream(key, stream.use { it.readBytes() }, type)

    /**
     * Reads the whole file into memory.
     */
    fun sendStream(key: BleKey, file: File, type: Int = 0): Boolean = sendStream(key, file.readBytes(), type)

    /** Sends a file in chunks; each chunk the watch takes is reported through onStreamProgress. */
    fun sendStream(key: BleKey, data: ByteArray, type: Int = 0): Boolean {
        // Refused without an open session or while another stream runs. The stream's fields are
        // set before the first chunk is sent, since send tests them to keep chunks out of
        // mPending.
        if (!isAvailable() || mStreamData != null) return false
        mStreamKey = key
        mStreamData = data
        mStreamType = type
        mStreamProgressTotal = data.size
        mStreamProgressCompleted = 0
        notifyHandlers(BleConnectorCheckStreamProgressStarted)
        // Later chunks are sent from onStreamReply as the watch reports progress.
        return sendStreamChunk()
    }

    /**
     * Reports the stop as a failure with code -1; does nothing when no stream runs.
     */
    fun stopStream() {
        if (mStreamData != null) failStream(-1)
    }

    /**
     * Sends the chunk at the offset the watch last confirmed, at most 2048 bytes, after a type
     * byte and the total size and offset as big-endian ints. A 5000-byte file goes as chunks at 0,
     * 2048 and 4096, the last 904 bytes long.
     */
    private fun sendStreamChunk(): Boolean {
        val data = mStreamData ?: return false
        val offset = mStreamProgressCompleted
        val size = minOf(STREAM_CHUNK_SIZE, data.size - offset)
        val payload = ByteBuffer.allocate(9 + size).put(mStreamType.toByte()).putInt(data.size).putInt(offset)
            .put(data, offset, size).array()
        return send(mStreamKey, BleKeyFlag.UPDATE, payload)
    }

    /**
     * Clears the stream first, so the handlers notified below see none running; then reports a
     * progress with status 1 and the error code and marks the progress complete.
     */
    private fun failStream(errorCode: Int) {
        mStreamData = null
        val progress = BleStreamProgress(1, errorCode, mStreamProgressTotal, mStreamProgressCompleted)
        notifyHandlers(BleConnectorHandleData177_2(progress, mStreamKey))
        notifyHandlers(BleConnectorCheckStreamProgressStopped)
        mStreamProgressCompleted = mStreamProgressTotal
        BleConnectorResetStreamProgressAgain()
    }

    /**
     * A non-zero status from the watch fails the stream with the watch's own error code.
     */
    private fun onStreamReply(progress: BleStreamProgress) {
        if (progress.mStatus != 0) {
            failStream(progress.mErrorCode)
            return
        }
        // The watch's count is taken as is and becomes the next chunk's offset.
        mStreamProgressCompleted = progress.mCompleted
        // A complete stream is forgotten before the handlers hear of it: one that stops the stream then fails nothing.
        val done = mStreamProgressCompleted >= mStreamProgressTotal
        if (done) mStreamData = null
        notifyHandlers(BleConnectorHandleData177_2(progress, mStreamKey))
        if (done) {
            BleConnectorResetStreamProgress()
        } else {
            sendStreamChunk()
        }
    }

    /** Reads a characteristic outside the watch's frames (a chip maker's OTA service). */
    fun read(service: String, characteristic: String) {
        mConnector.send(ReadMessage(service, characteristic))
    }

    /**
     * Null when the device offers no Bluetooth service.
     */
    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    /** The watch's classic (audio) side is paired with the phone. */
    fun isBoundClassic(): Boolean {
        // False when the watch reported no classic address or that address is not among the
        // phone's bonded devices.
        val address = BleCache.mClassicAddress
        return address.isNotEmpty() && adapter?.bondedDevices?.any { it.address == address } == true
    }

    /** Pairs the watch's classic side, when the watch reported one. */
    fun connectClassic() {
        val address = BleCache.mClassicAddress
        if (address.isEmpty()) return
        adapter?.getRemoteDevice(address)?.createBond()
        // State 1 is reported as soon as bonding is requested; createBond only starts it.
        notifyHandlers { it.onClassicBluetoothStateChange(1) }
    }

    /** Asks the watch to start its HID (media keys) profile. */
    fun connectHID() {
        sendInt8(BleKey.HID, BleKeyFlag.UPDATE, 1)
    }

    /** Forgets the pairing of the watch's classic side. */
    fun unbindClassic(address: String) {
        // Only an already bonded device is handled; removeBond is not public API, so it is called
        // by reflection and any failure is ignored.
        val device = adapter?.bondedDevices?.firstOrNull { it.address == address } ?: return
        runCatching { device.javaClass.getMethod("removeBond").invoke(device) }
    }

    /**
     * Gson JSON encoded as UTF-8; all JSON payloads are built here.
     */
    private fun json(value: Any?): ByteArray = mGson.toJson(value).toByteArray(Charsets.UTF_8)

    /** Writes one frame; false when no link is up. */
    private fun send(key: BleKey, flag: BleKeyFlag, payload: ByteArray): Boolean {
        // The link is checked here and again after any hop to the main thread.
        if (!mConnector.isConnected) return false
        if (!isMainThread()) {
            // The link and its queue live on the main thread; commands from workers join it there.
            Handler(Looper.getMainLooper()).post { send(key, flag, payload) }
            // Reports success before the frame is written; the posted call may still find the link
            // down.
            return true
        }
        // Marks an unbind the phone asked for, for handleIdentity.
        if (key == BleKey.IDENTITY && flag == BleKeyFlag.DELETE) mDeletingIdentity = true
        // Remembers the camera mode sent, read back from the payload, so the watch's plain answer
        // can be reported with it; an unreadable payload counts as 0.
        if (key == BleKey.CAMERA && flag == BleKeyFlag.UPDATE) mCameraState = runCatching { Payload(payload).int() }.getOrDefault(0)
        // Reads and chunks of the running stream are not tracked; any other command is, so
        // handleData can recognise its answer. Sending the same key and flag twice keeps one
        // entry, so only the first answer counts as the reply.
        if (flag != BleKeyFlag.READ && !(key == mStreamKey && mStreamData != null)) mPending.add(key to flag)
        // Key code as a short, flag as a byte, payload length as an int, all big-endian as
        // ByteBuffer writes by default.
        val frame = ByteBuffer.allocate(HEADER_SIZE + payload.size).putShort(key.mKey.toShort())
            .put(flag.mBleKeyFlag.toByte()).putInt(payload.size).put(payload).array()
        if (!(key.isStream && disableStreamLog)) BleLog.d(TAG, "-> $key $flag ${payload.size} bytes")
        mConnector.write(frame)
        return true
    }

    /**
     * Link down: session reset, listeners told, a retry scheduled if reconnecting is wanted. Link
     * up: an unbound phone, or one told to bind anew, sends IDENTITY CREATE with the current Unix
     * time in seconds; otherwise it logs in with the cached watch's id.
     */
    override fun onConnectionStateChange(isConnected: Boolean) {
        BleLog.d(TAG, "link ${if (isConnected) "up" else "down"}")
        if (!isConnected) {
            closeSession()
            notifyHandlers { it.onDeviceConnecting(false) }
            if (mReconnect) scheduleReconnect()
            return
        }
        val info = BleCache.mDeviceInfo
        if (info == null || mNeedBind) {
            send(BleKey.IDENTITY, BleKeyFlag.CREATE, json(System.currentTimeMillis() / 1000))
        } else {
            login(info.mId)
        }
    }

    /**
     * Cuts every complete frame out of mReceived and stops when fewer than 7 bytes or less than a
     * whole frame remain. With 10 bytes buffered whose length field says 20, the frame needs 27
     * bytes, so it waits for 17 more.
     */
    override fun onCharacteristicChanged(value: ByteArray) {
        mReceived.write(value)
        while (true) {
            val buffer = mReceived.toByteArray()
            if (buffer.size < HEADER_SIZE) return
            // The length sits after the key and flag bytes, at offset 3.
            val length = ByteBuffer.wrap(buffer, 3, 4).int
            if (buffer.size < HEADER_SIZE + length) return
            // The remaining bytes are kept before the frame is handled, so a handler that closes
            // the session resets mReceived and so ends the loop too.
            mReceived.reset()
            mReceived.write(buffer, HEADER_SIZE + length, buffer.size - HEADER_SIZE - length)
            handleData(buffer.copyOfRange(0, HEADER_SIZE + length))
        }
    }

    /**
     * Reports only that a read finished; the value read is not passed on.
     */
    override fun onCharacteristicRead(characteristicUuid: String, value: ByteArray, text: String) {
        notifyHandlers { it.onReadMtkOtaMeta() }
    }

    /** The payload of an incoming frame, read as the entity its key carries. */
    internal class Payload(val bytes: ByteArray) {
        val text: String get() = String(bytes, Charsets.UTF_8)
        /**
         * Gson reads an empty payload as null, so int, bool and str fall back to 0, false and the
         * empty string, while obj can then return null despite its type.
         */
        fun int(): Int = mGson.fromJson(text, Int::class.java) ?: 0
        fun bool(): Boolean = mGson.fromJson(text, Boolean::class.java) ?: false
        fun str(): String = mGson.fromJson(text, String::class.java) ?: ""
        fun <T> obj(clazz: Class<T>): T = mGson.fromJson(text, clazz)
        fun <T> list(clazz: Class<T>): MutableList<T> =
            mGson.fromJson<MutableList<T>>(text, TypeToken.getParameterized(MutableList::class.java, clazz).type) ?: mutableListOf()
    }

    /** Turns one incoming frame into its entity and hands it to every callback. */
    fun handleData(frame: ByteArray) {
        val buffer = ByteBuffer.wrap(frame)
        // Key and flag are read unsigned; a code no BleKey or BleKeyFlag knows drops the frame
        // after logging it in hex.
        val key = BleKey.of(buffer.short.toInt() and 0xFFFF)
        val flag = BleKeyFlag.of(buffer.get().toInt() and 0xFF)
        val payload = Payload(frame.copyOfRange(HEADER_SIZE, frame.size))
        if (key == null || flag == null) {
            BleLog.w(TAG, "unknown frame ${frame.mHexString}")
            return
        }
        if (!(key.isStream && disableStreamLog)) BleLog.d(TAG, "<- $key $flag ${payload.bytes.size} bytes")
        // The watch confirms a deleted list item with its id.
        if (flag == BleKeyFlag.DELETE && key in LIST_KEYS && (key to flag) in mPending && payload.bytes.isNotEmpty()) {
            // Runs before the when below takes the command out of mPending, which the check above
            // needs; the id sent back leaves the cached list.
            runCatching { payload.int() }.onSuccess { removeFromList(key, it) }
        }
        when {
            // Binding and session answers are matched first and always take their command out of
            // mPending.
            key == BleKey.IDENTITY -> {
                mPending.remove(key to flag)
                handleIdentity(flag, payload)
            }
            key == BleKey.SESSION -> {
                mPending.remove(key to flag)
                // Only a payload of 1 opens the session; an empty or any other answer closes it.
                if (payload.bytes.isNotEmpty() && payload.int() == 1) {
                    mSessionOpen = true
                    notifyHandlers(BleConnectorHandleData139)
                } else {
                    mSessionOpen = false
                    notifyHandlers { it.onSessionStateChange(false) }
                }
            }
            // While a stream runs, every frame of its key is read as a progress report, whatever
            // its flag.
            mStreamData != null && key == mStreamKey -> onStreamReply(payload.obj(BleStreamProgress::class.java))
            // A CAMERA UPDATE is the watch's answer only when one is pending; it is reported with
            // the mode sent and counts as accepted when empty or not 0. An unasked CAMERA UPDATE
            // falls through to its registered parser.
            key == BleKey.CAMERA && flag == BleKeyFlag.UPDATE && mPending.remove(key to flag) -> {
                val ok = payload.bytes.isEmpty() || runCatching { payload.int() != 0 }.getOrDefault(true)
                notifyHandlers(BleConnectorHandleData169Lambda(ok, mCameraState))
            }
            // A negative mode read back is reported as not OK.
            key == BleKey.CAMERA && flag == BleKeyFlag.READ -> {
                val state = payload.int()
                notifyHandlers(BleConnectorHandleData169Lambda(state >= 0, state))
            }
            // An empty STOCK read gets its own action; a non-empty one reaches its list parser
            // through dispatch.
            key == BleKey.STOCK && flag == BleKeyFlag.READ && payload.bytes.isEmpty() -> notifyHandlers(BleConnectorHandleData190)
            // Both BAC_CALIBRATION flags go straight to their actions, ahead of the pending check.
            key == BleKey.BAC_CALIBRATION && flag == BleKeyFlag.UPDATE ->
                notifyHandlers(BleConnectorHandleData19401(payload.obj(BleBacCalibration::class.java), flag))
            key == BleKey.BAC_CALIBRATION && flag == BleKeyFlag.READ ->
                notifyHandlers(BleConnectorHandleData19301(payload.obj(BleBacCalibration::class.java), flag))
            // mPending.remove comes last in the condition, so an entry is taken only when the
            // other tests pass; the frame is then both reported as a reply and parsed.
            flag == BleKeyFlag.DELETE && mHandlers.containsKey(key to flag) && payload.bytes.isNotEmpty() &&
                mPending.remove(key to flag) -> {
                // The watch confirms a deleted list item with its id, which the delete callback takes.
                reply(key, flag, payload)
                dispatch(key, flag, payload)
            }
            // Any other non-read frame answering a pending command is a reply; reads and frames
            // the watch sends on its own go to dispatch.
            flag != BleKeyFlag.READ && mPending.remove(key to flag) -> reply(key, flag, payload)
            else -> dispatch(key, flag, payload)
        }
    }

    /**
     * Parses a frame with its registered handler and runs the resulting action on every callback.
     */
    private fun dispatch(key: BleKey, flag: BleKeyFlag, payload: Payload) {
        // A setting the watch changed itself is kept as one it reported.
        if (flag == BleKeyFlag.UPDATE && key.mKey shr 8 == 2 && key !in LIST_KEYS) cache(key, payload)
        val handler = mHandlers[key to flag]
        // A frame with no parser is treated as a reply, so its status still reaches the callbacks.
        if (handler == null) {
            reply(key, flag, payload)
            return
        }
        // A payload that fails to parse is logged and dropped; the UPDATE caching above has
        // already run by then.
        val action = runCatching { handler(payload) }.getOrElse {
            BleLog.w(TAG, "unreadable $key $flag: ${it.message}")
            return
        }
        // Read answers are cached only for keys that are not data keys, and only after parsing
        // succeeded.
        if (flag == BleKeyFlag.READ && !key.isData) cache(key, payload)
        // HID answers update mHidState for both READ and UPDATE.
        if (key == BleKey.HID) mHidState = payload.int()
        notifyHandlers(action)
    }

    /** Keeps what the watch reported, so BleCache answers with it later. */
    private fun cache(key: BleKey, payload: Payload) {
        // JSON text is stored as received, the same form BleCache.putObject writes, so getObject
        // and getList read it back; a quoted string is stored unquoted and a number as its digits,
        // matching getString and getInt. Empty payloads and failed number parses leave the cache
        // alone.
        val text = payload.text
        when {
            text.startsWith("[") -> BleCache.putString(key, text)
            // A list key's other answers (such as the courses' count and ids) leave the cached list alone.
            text.startsWith("{") -> if (key !in LIST_KEYS) BleCache.putString(key, text)
            text.startsWith("\"") -> BleCache.putString(key, payload.str())
            text.isNotEmpty() -> runCatching { BleCache.putInt(key, payload.int()) }
        }
    }

    /** The watch's answer to a command: empty, or one JSON status (1 done, 0 refused). */
    private fun reply(key: BleKey, flag: BleKeyFlag, payload: Payload) {
        // Accepted when empty, when its number is not 0, or when it is not a number at all: 1 or
        // an object count as done, 0 as refused.
        val ok = payload.bytes.isEmpty() || runCatching { payload.int() != 0 }.getOrDefault(true)
        // A refusal takes precedence over the flag; otherwise UPDATE, RESET and the other flags
        // each pick their own action.
        val action: (BleHandleCallback) -> Unit = when {
            !ok -> BleConnectorHandleData178(key, flag, false)
            flag == BleKeyFlag.UPDATE -> BleConnectorHandleData14(key, flag)
            flag == BleKeyFlag.RESET -> CommandReplyAction(key, flag)
            else -> BleConnectorHandleData141(key, flag)
        }
        notifyHandlers(action)
        // The watch took the face slot it was sent: the dial screens stream the face to it then.
        if (ok && key == BleKey.WATCHFACE_ID && flag == BleKeyFlag.UPDATE) notifyHandlers(BleConnectorHandleData49)
    }

    private fun handleIdentity(flag: BleKeyFlag, payload: Payload) {
        when (flag) {
            // The CREATE answer ends binding with one of three actions: for an empty or 0 answer,
            // for one that is not readable as BleDeviceInfo, or for the watch's info. On success
            // the info is cached and mNeedBind cleared before callbacks run, so isBound is already
            // true for them.
            BleKeyFlag.CREATE -> {
                // Only an answer starting with { is read as BleDeviceInfo.
                val info = if (payload.text.startsWith("{")) runCatching { payload.obj(BleDeviceInfo::class.java) }.getOrNull() else null
                when {
                    payload.bytes.isEmpty() || payload.text == "0" -> notifyHandlers(BleConnectorHandleData132)
                    info == null -> notifyHandlers(BleConnectorHandleData135)
                    else -> {
                        BleCache.mDeviceInfo = info
                        mNeedBind = false
                        notifyHandlers(BleConnectorHandleData133)
                        BleConnectorHandleData134()
                    }
                }
            }
            BleKeyFlag.DELETE -> {
                // A delete the phone did not send came from the watch; the flag is reset for the
                // next unbind.
                val byDevice = !mDeletingIdentity
                mDeletingIdentity = false
                // With the cached info and the address both gone, connect finds no address, so no
                // retry reaches this watch until an address is set again.
                BleCache.mDeviceInfo = null
                mAddress = null
                if (byDevice) notifyHandlers(BleConnectorHandleData137(true)) else notifyHandlers(BleConnectorHandleData136(true))
                closeConnection(true)
            }
            else -> payload.text.takeIf { it.startsWith("{") }?.let {
                // Other IDENTITY flags carrying an object refresh the cached watch info.
                val info = payload.obj(BleDeviceInfo::class.java)
                BleCache.mDeviceInfo = info
                notifyHandlers(BleConnectorHandleData138(info))
            }
        }
    }

    /**
     * A second registration of the same key and flag replaces the first.
     */
    private fun on(key: BleKey, flag: BleKeyFlag, handler: (Payload) -> ((BleHandleCallback) -> Unit)) {
        mHandlers[key to flag] = handler
    }

    /**
     * Each parser turns the payload into the entity or value its action hands on. Parsing runs
     * inside dispatch under runCatching, so a payload of the wrong shape is logged and dropped;
     * parsers whose action needs no data still take the payload and ignore it.
     */
    init {
        on(BleKey.BLE_ADDRESS, BleKeyFlag.READ) { p -> AddressReadHandler(p.str()) }
        on(BleKey.AGPS_PREREQUISITE, BleKeyFlag.READ) { p -> AgpsPrerequisiteRequestAction }
        // The deleted alarm is read as a plain number.
        on(BleKey.ALARM, BleKeyFlag.DELETE) { p -> AlarmDeleteAction(p.int()) }
        on(BleKey.ALARM, BleKeyFlag.UPDATE) { p -> AlarmUpdateAction(p.obj(BleAlarm::class.java)) }
        on(BleKey.BAC, BleKeyFlag.READ) { p -> BacReadAction(p.list(BleBAC::class.java)) }
        on(BleKey.BAC, BleKeyFlag.UPDATE) { p -> BacUpdateHandler(p.obj(BleBAC::class.java)) }
        on(BleKey.BACK_LIGHT, BleKeyFlag.UPDATE) { p -> BacklightUpdateAction(p.int()) }
        on(BleKey.GIRL_CARE_MONTHLY, BleKeyFlag.READ) { p -> BleConnectorHandleData122(p.obj(BleGirlCareMonthly::class.java)) }
        on(BleKey.CHECK_IN_EVERY_DAY, BleKeyFlag.READ) { p -> BleConnectorHandleData123(p.obj(BleCheckInEveryDay::class.java)) }
        on(BleKey.CHECK_IN_EVERY_DAY, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData124(p.obj(BleCheckInEveryDay::class.java)) }
        on(BleKey.GESTURE_WAKE2, BleKeyFlag.READ) { p -> BleConnectorHandleData125(p.obj(BleGestureWake2::class.java)) }
        on(BleKey.GESTURE_WAKE2, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData126(p.obj(BleGestureWake2::class.java)) }
        on(BleKey.EARPHONE_KEY, BleKeyFlag.READ) { p -> BleConnectorHandleData127(p.obj(BleEarphoneKey::class.java)) }
        on(BleKey.EARPHONE_KEY, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData128(p.obj(BleEarphoneKey::class.java)) }
        on(BleKey.HAN_BAO_SETTINGS, BleKeyFlag.READ) { p -> BleConnectorHandleData129(p.obj(BleHanBaoSettings::class.java)) }
        on(BleKey.ALARM, BleKeyFlag.READ) { p -> BleConnectorHandleData13(p.list(BleAlarm::class.java)) }
        on(BleKey.QIBLA_SET, BleKeyFlag.READ) { p -> BleConnectorHandleData130(p.obj(BleQiblaSettings::class.java)) }
        on(BleKey.QIBLA_SET, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData131 }
        on(BleKey.DEVICE_INFO, BleKeyFlag.READ) { p -> BleConnectorHandleData138(p.obj(BleDeviceInfo::class.java)) }
        on(BleKey.MUSIC_CONTROL, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData140(p.obj(MusicCommand::class.java)) }
        // Record reads carry JSON arrays and are read with list, so an empty payload gives an
        // empty list.
        on(BleKey.ACTIVITY, BleKeyFlag.READ) { p -> BleConnectorHandleData142Activities(p.list(BleActivity::class.java)) }
        on(BleKey.HEART_RATE, BleKeyFlag.READ) { p -> BleConnectorHandleData143HeartRates(p.list(BleHeartRate::class.java)) }
        on(BleKey.BLOOD_PRESSURE, BleKeyFlag.READ) { p -> BleConnectorHandleData144BloodPressures(p.list(BleBloodPressure::class.java)) }
        on(BleKey.SLEEP, BleKeyFlag.READ) { p -> BleConnectorHandleData145Sleeps(p.list(BleSleep::class.java)) }
        on(BleKey.WORKOUT, BleKeyFlag.READ) { p -> BleConnectorHandleData146Workouts(p.list(BleWorkout::class.java)) }
        on(BleKey.LOCATION, BleKeyFlag.READ) { p -> BleConnectorHandleData147Locations(p.list(BleLocation::class.java)) }
        on(BleKey.TEMPERATURE, BleKeyFlag.READ) { p -> BleConnectorHandleData148Temperatures(p.list(BleTemperature::class.java)) }
        on(BleKey.BLOOD_OXYGEN, BleKeyFlag.READ) { p -> BleConnectorHandleData149BloodOxygen(p.list(BleBloodOxygen::class.java)) }
        on(BleKey.AVG_HEART_RATE, BleKeyFlag.READ) { p -> BleConnectorHandleData163Lambda(p.list(BleAvgHeartRate::class.java)) }
        on(BleKey.ALIPAY_BIND_INFO, BleKeyFlag.READ) { p -> BleConnectorHandleData164Lambda(p.list(BleAlipayBindInfo::class.java)) }
        on(BleKey.RRI, BleKeyFlag.READ) { p -> BleConnectorHandleData165Lambda(p.list(BleRri::class.java)) }
        on(BleKey.ECG, BleKeyFlag.READ) { p -> BleConnectorHandleData166Lambda(p.list(BleEcg::class.java)) }
        on(BleKey.HAN_BAO_VIBRATION, BleKeyFlag.READ) { p -> BleConnectorHandleData167Lambda(p.list(BleHanBaoVibration::class.java)) }
        on(BleKey.SOS_CALL_LOG, BleKeyFlag.READ) { p -> BleConnectorHandleData168Lambda(p.list(BleSosCallLog::class.java)) }
        // Reached only by CAMERA updates the watch sends unasked; answers to the phone's own are
        // handled in handleData.
        on(BleKey.CAMERA, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData170Lambda(p.int()) }
        on(BleKey.REQUEST_LOCATION, BleKeyFlag.READ) { p -> BleConnectorHandleData171Lambda(p.int()) }
        on(BleKey.INCOMING_CALL_STATUS, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData172Lambda(p.int()) }
        on(BleKey.APP_SPORT_STATE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData173Lambda(p.obj(BleAppSportState::class.java)) }
        on(BleKey.CLASSIC_BLUETOOTH_STATE, BleKeyFlag.READ) { p -> BleConnectorHandleData174Lambda(p.int()) }
        on(BleKey.CLASSIC_BLUETOOTH_STATE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData175Lambda(p.int()) }
        on(BleKey.FACTORY_TEST, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData176Lambda(p.obj(BleFactoryTest::class.java)) }
        on(BleKey.AGPS_FILE, BleKeyFlag.READ) { p -> BleConnectorHandleData179 }
        on(BleKey.ALARM, BleKeyFlag.CREATE) { p -> BleConnectorHandleData17Lambda(p.obj(BleAlarm::class.java)) }
        on(BleKey.UNIT_SET, BleKeyFlag.READ) { p -> BleConnectorHandleData18(p.int()) }
        on(BleKey.THIRD_PARTY_DATA, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData180_1(p.obj(BleThirdPartyData::class.java)) }
        on(BleKey.DEVICE_FILE, BleKeyFlag.READ) { p -> BleConnectorHandleData181_1(p.obj(BleDeviceFile::class.java)) }
        on(BleKey.DEVICE_FILE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData182_1(p.obj(BleDeviceFile::class.java)) }
        on(BleKey.WEATHER_REALTIME, BleKeyFlag.READ) { p -> BleConnectorHandleData183 }
        on(BleKey.HID, BleKeyFlag.READ) { p -> BleConnectorHandleData184_1(p.int()) }
        on(BleKey.HID, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData185_1(p.int()) }
        on(BleKey.WORLD_CLOCK, BleKeyFlag.READ) { p -> BleConnectorHandleData186_1(p.list(BleWorldClock::class.java)) }
        on(BleKey.WORLD_CLOCK, BleKeyFlag.DELETE) { p -> BleConnectorHandleData187(p.int()) }
        on(BleKey.STOCK, BleKeyFlag.READ) { p -> BleConnectorHandleData188_1(p.list(BleStock::class.java)) }
        on(BleKey.STOCK, BleKeyFlag.DELETE) { p -> BleConnectorHandleData189(p.int()) }
        on(BleKey.COACHING, BleKeyFlag.READ) { p -> BleConnectorHandleData19(p.obj(BleCoachingIds::class.java)) }
        on(BleKey.SMS_QUICK_REPLY, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData19101(p.obj(BleSMSQuickReply::class.java)) }
        on(BleKey.LOVE_TAP, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData19201(p.obj(BleLoveTap::class.java)) }
        on(BleKey.INCOMING_CALL_RING, BleKeyFlag.READ) { p -> BleConnectorHandleData195(p.int()) }
        on(BleKey.INCOMING_CALL_RING, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData196(p.int()) }
        on(BleKey.SPORT_END_NOTIFY, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData197(p.int()) }
        on(BleKey.DOUBLE_SCREEN, BleKeyFlag.READ) { p -> BleConnectorHandleData19801(p.obj(BleDoubleScreenSettings::class.java)) }
        on(BleKey.DOUBLE_SCREEN, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData19901(p.obj(BleDoubleScreenSettings::class.java)) }
        on(BleKey.TIME, BleKeyFlag.READ) { p -> BleConnectorHandleData2 }
        on(BleKey.FIND_PHONE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData20(p.bool()) }
        on(BleKey.FILE_PATH, BleKeyFlag.READ) { p -> BleConnectorHandleData20001(p.obj(BleFilePath::class.java)) }
        on(BleKey.APP_INFO_LIST, BleKeyFlag.READ) { p -> BleConnectorHandleData20101(p.obj(BleAppInfoList::class.java)) }
        on(BleKey.APP_OP, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData20201(p.obj(BleAppOp::class.java)) }
        on(BleKey.HOUR_SYSTEM, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData45(p.int()) }
        on(BleKey.APP_SPORT_DATA, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData46(p.bool()) }
        on(BleKey.HEART_RATE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData47Sub1(p.obj(BleHeartRate::class.java)) }
        on(BleKey.WATCHFACE_ID, BleKeyFlag.READ) { p -> BleConnectorHandleData48Sub1(p.obj(BleWatchFaceId::class.java)) }
        // An unasked WATCHFACE_ID update gets the same action reply sends after an accepted face
        // slot.
        on(BleKey.WATCHFACE_ID, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData49 }
        on(BleKey.TEMPERATURE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData50Sub1(p.obj(BleTemperature::class.java)) }
        on(BleKey.BLOOD_PRESSURE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData51Sub1(p.obj(BleBloodPressure::class.java)) }
        on(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.READ) { p -> BleConnectorHandleData52Sub1(p.obj(BleSettingWatchPassword::class.java)) }
        on(BleKey.SET_WATCH_PASSWORD, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData53Sub1(p.obj(BleSettingWatchPassword::class.java)) }
        on(BleKey.REALTIME_MEASUREMENT, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData54Sub1(p.obj(BleRealTimeMeasurement::class.java)) }
        on(BleKey.POWER_SAVE_MODE, BleKeyFlag.READ) { p -> BleConnectorHandleData55Sub1(p.int()) }
        on(BleKey.POWER_SAVE_MODE, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData56Sub1(p.int()) }
        on(BleKey.CALORIES_GOAL, BleKeyFlag.READ) { p -> BleConnectorHandleData57Sub1(p.int()) }
        on(BleKey.CALORIES_GOAL, BleKeyFlag.UPDATE) { p -> BleConnectorHandleData58Sub1(p.int()) }
        on(BleKey.LANGUAGE_PACK_VERSION, BleKeyFlag.READ) { p -> BleConnectorHandleData5Sub1(p.obj(BleLanguagePackVersion::class.java)) }
        on(BleKey.BLOOD_GLUCOSE, BleKeyFlag.READ) { p -> BloodGlucoseReadAction(p.list(BleBloodGlucose::class.java)) }
        on(BleKey.BODY_STATUS, BleKeyFlag.READ) { p -> BodyStatusReadAction(p.list(BleBodyStatus::class.java)) }
        on(BleKey.CALORIE_INTAKE, BleKeyFlag.READ) { p -> CalorieIntakeReadAction(p.list(BleCalorieIntake::class.java)) }
        on(BleKey.DEVICE_INFO2, BleKeyFlag.READ) { p -> DeviceInfo2ReadHandler(p.obj(BleDeviceInfo2::class.java)) }
        on(BleKey.DISTANCE_GOAL, BleKeyFlag.READ) { p -> DistanceGoalReadHandler(p.int()) }
        on(BleKey.DISTANCE_GOAL, BleKeyFlag.UPDATE) { p -> DistanceGoalUpdateHandler(p.int()) }
        on(BleKey.EARPHONE_CALL, BleKeyFlag.UPDATE) { p -> EarphoneCallUpdate(p.int()) }
        on(BleKey.FIND_WATCH, BleKeyFlag.UPDATE) { p -> FindWatchUpdate(p.int()) }
        on(BleKey.LANGUAGE, BleKeyFlag.RESET) { p -> FollowSystemLanguageAction }
        on(BleKey.FOOD_BALANCE, BleKeyFlag.READ) { p -> FoodBalanceReadAction(p.list(BleFoodBalance::class.java)) }
        on(BleKey.GSENSOR_MOTION, BleKeyFlag.UPDATE) { p -> GSensorMotionReplyAction(p.list(BleGSensorMotion::class.java)) }
        on(BleKey.GSENSOR_RAW, BleKeyFlag.UPDATE) { p -> GSensorRawReplyAction(p.list(BleGSensorRaw::class.java)) }
        on(BleKey.GSENSOR_SHSY, BleKeyFlag.UPDATE) { p -> GSensorSHSYReplyAction(p.list(BleGSensorSHSY::class.java)) }
        on(BleKey.GESTURE_WAKE, BleKeyFlag.UPDATE) { p -> GestureWakeUpdateAction(p.obj(BleGestureWake::class.java)) }
        on(BleKey.HRRAW, BleKeyFlag.UPDATE) { p -> HRRawReplyAction(p.list(BleHRRaw::class.java)) }
        on(BleKey.HAN_BAO_VIBRATION, BleKeyFlag.UPDATE) { p -> HanBaoVibrationStateAction(p.int()) }
        on(BleKey.EARPHONE_ANC_SET, BleKeyFlag.READ) { p -> HandleDataEarphoneAncRead(p.obj(BleEarphoneAncSettings::class.java)) }
        on(BleKey.EARPHONE_ANC_SET, BleKeyFlag.UPDATE) { p -> HandleDataEarphoneAncUpdate(p.obj(BleEarphoneAncSettings::class.java)) }
        on(BleKey.EARPHONE_INFO, BleKeyFlag.READ) { p -> HandleDataEarphoneInfo(p.obj(BleEarphoneInfo::class.java)) }
        on(BleKey.EARPHONE_SOUND_EFFECTS_SET, BleKeyFlag.READ) { p -> HandleDataEarphoneSoundEffectsRead(p.obj(BleEarphoneSoundEffectsSettings::class.java)) }
        on(BleKey.EARPHONE_SOUND_EFFECTS_SET, BleKeyFlag.UPDATE) { p -> HandleDataEarphoneSoundEffectsUpdate(p.obj(BleEarphoneSoundEffectsSettings::class.java)) }
        on(BleKey.EARPHONE_STATE, BleKeyFlag.READ) { p -> HandleDataEarphoneStateRead(p.obj(BleEarphoneState::class.java)) }
        on(BleKey.EARPHONE_STATE, BleKeyFlag.UPDATE) { p -> HandleDataEarphoneStateUpdate(p.obj(BleEarphoneState::class.java)) }
        on(BleKey.OTA, BleKeyFlag.UPDATE) { p -> HandleDataOta(p.bool()) }
        on(BleKey.SCREEN_BRIGHTNESS_SET, BleKeyFlag.READ) { p -> HandleDataScreenBrightnessRead(p.int()) }
        on(BleKey.SCREEN_BRIGHTNESS_SET, BleKeyFlag.UPDATE) { p -> HandleDataScreenBrightnessUpdate(p.int()) }
        on(BleKey.SEDENTARINESS, BleKeyFlag.READ) { p -> HandleDataSedentariness(p.obj(BleSedentarinessSettings::class.java)) }
        on(BleKey.HR_MONITORING, BleKeyFlag.READ) { p -> HrMonitoringSettingsReplyAction(p.obj(BleHrMonitoringSettings::class.java)) }
        on(BleKey.HRV, BleKeyFlag.READ) { p -> HrvReadAction(p.list(BleHrv::class.java)) }
        on(BleKey.LOCATION_GGA, BleKeyFlag.UPDATE) { p -> LocationGgaReplyAction(p.obj(BleLocationGga::class.java)) }
        on(BleKey.LOCATION_GSV, BleKeyFlag.UPDATE) { p -> LocationGsvReplyAction(p.list(BleLocationGsv::class.java)) }
        on(BleKey.LOG_TEXT, BleKeyFlag.READ) { p -> LogTextReadAction(p.list(BleLogText::class.java)) }
        on(BleKey.LOVE_TAP_USER, BleKeyFlag.DELETE) { p -> LoveTapUserDeleteHandler(p.int()) }
        on(BleKey.LOVE_TAP_USER, BleKeyFlag.UPDATE) { p -> LoveTapUserUpdateHandler(p.obj(BleLoveTapUser::class.java)) }
        on(BleKey.LOVE_TAP_USER, BleKeyFlag.READ) { p -> LoveTapUsersReadHandler(p.list(BleLoveTapUser::class.java)) }
        on(BleKey.MATCH_RECORD2, BleKeyFlag.READ) { p -> MatchRecord2ReadAction(p.list(BleMatchRecord2::class.java)) }
        on(BleKey.MATCH_RECORD, BleKeyFlag.READ) { p -> MatchRecordReadAction(p.list(BleMatchRecord::class.java)) }
        on(BleKey.MEDICATION_ALARM, BleKeyFlag.READ) { p -> MedicationAlarmsReadHandler(p.list(BleMedicationAlarm::class.java)) }
        on(BleKey.MEDICATION_REMINDER, BleKeyFlag.DELETE) { p -> MedicationReminderDeleteHandler(p.int()) }
        on(BleKey.MEDICATION_REMINDER, BleKeyFlag.UPDATE) { p -> MedicationReminderUpdateHandler(p.obj(BleMedicationReminder::class.java)) }
        on(BleKey.MEDICATION_REMINDER, BleKeyFlag.READ) { p -> MedicationRemindersReadHandler(p.list(BleMedicationReminder::class.java)) }
        on(BleKey.MIND_STATUS, BleKeyFlag.READ) { p -> MindStatusReadAction(p.list(BleMindStatus::class.java)) }
        on(BleKey.NO_DISTURB_RANGE, BleKeyFlag.UPDATE) { p -> NoDisturbUpdate(p.obj(BleNoDisturbSettings::class.java)) }
        on(BleKey.POWER, BleKeyFlag.READ) { p -> PowerReplyAction(Ref.IntRef().apply { element = p.int() }) }
        on(BleKey.PPG_SHSY, BleKeyFlag.UPDATE) { p -> PpgSHSYReplyAction(p.list(BlePpgSHSY::class.java)) }
        on(BleKey.PRESSURE, BleKeyFlag.READ) { p -> PressureReadAction(p.list(BlePressure::class.java)) }
        on(BleKey.BACK_LIGHT, BleKeyFlag.READ) { p -> ReadBacklightAction(p.int()) }
        on(BleKey.DATE_FORMAT, BleKeyFlag.READ) { p -> ReadDateFormatAction(p.int()) }
        on(BleKey.DRINK_WATER, BleKeyFlag.READ) { p -> ReadDrinkWaterAction(p.obj(BleDrinkWaterSettings::class.java)) }
        on(BleKey.EARPHONE_CALL, BleKeyFlag.READ) { p -> ReadEarphoneCall(p.int()) }
        on(BleKey.ECG_SETTINGS, BleKeyFlag.READ) { p -> ReadEcgSettings(p.obj(BleEcgSettings::class.java)) }
        on(BleKey.FIRMWARE_VERSION, BleKeyFlag.READ) { p -> ReadFirmwareVersionAction(p.str()) }
        on(BleKey.GESTURE_WAKE, BleKeyFlag.READ) { p -> ReadGestureWakeAction(p.obj(BleGestureWake::class.java)) }
        on(BleKey.GOMORE_SET, BleKeyFlag.READ) { p -> ReadGoMoreSettings(p.obj(BleGoMoreSettings::class.java)) }
        on(BleKey.GPS_FIRMWARE_VERSION, BleKeyFlag.READ) { p -> ReadGpsFirmwareVersionAction(p.str()) }
        on(BleKey.HOUR_SYSTEM, BleKeyFlag.READ) { p -> ReadHourSystemAction(p.int()) }
        on(BleKey.LANGUAGE, BleKeyFlag.READ) { p -> ReadLanguageAction(p.int()) }
        on(BleKey.NETWORK_FIRMWARE_VERSION, BleKeyFlag.READ) { p -> ReadNetworkFirmwareVersionAction(p.str()) }
        on(BleKey.NO_DISTURB_RANGE, BleKeyFlag.READ) { p -> ReadNoDisturb(p.obj(BleNoDisturbSettings::class.java)) }
        on(BleKey.RING_VIBRATION_SET, BleKeyFlag.READ) { p -> ReadRingVibrationSet(p.obj(BleRingVibrationSettings::class.java)) }
        on(BleKey.SOS_SET, BleKeyFlag.READ) { p -> ReadSosContact(p.obj(BleSosContact::class.java)) }
        on(BleKey.SPORT_DURATION_GOAL, BleKeyFlag.READ) { p -> ReadSportDurationGoal(p.int()) }
        on(BleKey.TEMPERATURE_UNIT, BleKeyFlag.READ) { p -> ReadTemperatureUnitAction(p.int()) }
        on(BleKey.UI_PACK_VERSION, BleKeyFlag.READ) { p -> ReadUiPackVersionAction(p.str()) }
        on(BleKey.WATCH_FACE_INDEX, BleKeyFlag.READ) { p -> ReadWatchFaceIndex(p.obj(BleWatchFaceIndex::class.java)) }
        on(BleKey.WATCH_FACE_SWITCH, BleKeyFlag.READ) { p -> ReadWatchFaceSwitchAction(p.int()) }
        on(BleKey.REALTIME_LOG, BleKeyFlag.UPDATE) { p -> RealtimeLogReplyAction(p.obj(BleRealtimeLog::class.java)) }
        on(BleKey.RING_VIBRATION_SET, BleKeyFlag.UPDATE) { p -> RingVibrationSetUpdate(p.obj(BleRingVibrationSettings::class.java)) }
        on(BleKey.SLEEP_GOAL, BleKeyFlag.READ) { p -> SleepGoalReadHandler(p.int()) }
        on(BleKey.SLEEP_QUALITY, BleKeyFlag.READ) { p -> SleepQualityReplyAction(p.obj(BleSleepQuality::class.java)) }
        // Passes the raw bytes on without parsing.
        on(BleKey.SLEEP_RAW, BleKeyFlag.READ) { p -> SleepRawReadAction(p.bytes) }
        on(BleKey.SOS_SET, BleKeyFlag.UPDATE) { p -> SosContactUpdate(p.obj(BleSosContact::class.java)) }
        on(BleKey.TUYA_KEY_SET, BleKeyFlag.READ) { p -> TuyaKeyReadHandler(p.obj(BleTuyaKey::class.java)) }
        on(BleKey.WATCH_FACE_SWITCH, BleKeyFlag.UPDATE) { p -> UpdateWatchFaceSwitchAction }
        on(BleKey.USER_PROFILE, BleKeyFlag.READ) { p -> UserProfileReadHandler(p.obj(BleUserProfile::class.java)) }
        on(BleKey.VIBRATION, BleKeyFlag.UPDATE) { p -> VibrationUpdateAction(p.int()) }
        on(BleKey.WATCH_FACE_INDEX, BleKeyFlag.CREATE) { p -> WatchFaceIndexCreate }
        on(BleKey.WATCH_FACE_INDEX, BleKeyFlag.UPDATE) { p -> WatchFaceIndexUpdate(p.obj(BleWatchFaceIndex::class.java)) }
        on(BleKey.WORKOUT2, BleKeyFlag.READ) { p -> Workout2ReadAction(p.list(BleWorkout2::class.java)) }
        on(BleKey.DEVICE_INFO, BleKeyFlag.READ) { p -> BleConnectorHandleData138(p.obj(BleDeviceInfo::class.java)) }
        // Voice: the watch's recording, packet by packet (see BleRecordPacket).
        on(BleKey.RECORD_PACKET, BleKeyFlag.UPDATE) { p -> RecordPacketReceiveAction(p.obj(BleRecordPacket::class.java)) }
        // A payload Gson reads as null, such as an empty one, becomes a default entity instead of
        // a null item.
        on(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.READ) { p ->
            val item: BleStandbyWatchFaceSet = p.obj(BleStandbyWatchFaceSet::class.java) ?: BleStandbyWatchFaceSet();
            { it: BleHandleCallback -> it.onReadStandbyWatchFaceSet(item) }
        }
        on(BleKey.STANDBY_WATCH_FACE_SET, BleKeyFlag.UPDATE) { p ->
            val item: BleStandbyWatchFaceSet = p.obj(BleStandbyWatchFaceSet::class.java) ?: BleStandbyWatchFaceSet();
            { it: BleHandleCallback -> it.onStandbyWatchFaceSetUpdate(item) }
        }
        on(BleKey.ALIPAY_SET, BleKeyFlag.READ) { p ->
            val item: BleAlipaySettings = p.obj(BleAlipaySettings::class.java) ?: BleAlipaySettings();
            { it: BleHandleCallback -> it.onReadAlipaySettings(item) }
        }
    }
}
