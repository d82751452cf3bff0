package com.telnevio.smartv3.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * 低通滤波平滑因子
 */
private const val ALPHA = 0.97f

/**
 * Combines accelerometer and magnetometer readings into an azimuth in degrees, 0 to 360, adjusted
 * by the set declination. It reports each reading to the listener.
 */
class CompassSensor(context: Context) : SensorEventListener {

    /**
     * 磁偏角
     */
    private var declination = 0f

    /**
     * 方位角(度)
     */
    var azimuth = 0f

    /**
     * 传感器管理器
     */
    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /**
     * 磁感应器
     */
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /**
     * 重力
     */
    private val gravity = FloatArray(3)

    /**
     * 地磁场
     */
    private val geomagnetic = FloatArray(3)

    /**
     * 旋转矩阵
     */
    private val rotationMatrix = FloatArray(9)

    /**
     * 倾斜矩阵
     */
    private val inclinationMatrix = FloatArray(9)

    /**
     * 重力传感器
     */
    private val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    /**
     * 重置磁偏角
     */
    fun resetDeclination() {
        // With zero declination, azimuth is relative to magnetic north.
        setDeclination(0f)
    }

    /**
     * 传感器事件监听器
     */
    private var listener: OrientationListener? = null

    /**
     * Start getting sensor updates.
     */
    fun start() {
        // Both sensors feed onSensorChanged. If either never reports, its array stays near zero
        // and getRotationMatrix keeps failing, so no azimuth is produced.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }

    /**
     * Stop getting sensor updates.
     */
    fun stop() {
        // Removes this listener from both sensors at once.
        sensorManager.unregisterListener(this)
    }

    /**
     * Set [OrientationListener] to be notified when the device's orientation changes.
     *
     * @param listener The OrientationListener to call.
     */
    fun setListener(listener: OrientationListener?) {
        this.listener = listener
    }

    /**
     * Set the difference between magnetic north and true north to be corrected in the acquired
     * Orientation data.
     *
     * @param declination The difference between magnetic north and true north in degrees.
     * (Use [android.hardware.GeomagneticField.getDeclination] to retrieve)
     */
    fun setDeclination(declination: Float) {
        this.declination = declination
    }

    /**
     * The lock keeps filter updates and the matrix read from interleaving across callbacks.
     */
    override fun onSensorChanged(event: SensorEvent) {
        synchronized(this) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                // Low-pass filter: new = 0.97 × old + 0.03 × sample. Starting from zero, a steady
                // reading needs about 23 events to reach half its value (0.97^23 ≈ 0.50), so early
                // readings lag.
                gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0]
                gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1]
                gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2]
            }
            if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
                geomagnetic[0] = ALPHA * geomagnetic[0] + (1 - ALPHA) * event.values[0]
                geomagnetic[1] = ALPHA * geomagnetic[1] + (1 - ALPHA) * event.values[1]
                geomagnetic[2] = ALPHA * geomagnetic[2] + (1 - ALPHA) * event.values[2]
            }
            // 通过重力加速传感 器和地磁场获得旋转矩阵
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    gravity,
                    geomagnetic
                )
            ) {
                // orientation[0] is in radians, -π to π. Adding 360 before % 360 keeps the result
                // non-negative. For example, -90° + 5 + 360 = 275.
                val orientation = FloatArray(3)
                // 通过旋转获取方向
                SensorManager.getOrientation(rotationMatrix, orientation)
                // 偏向真实的北部
                azimuth = (Math.toDegrees(orientation[0].toDouble())
                    .toFloat() + declination + 360
                        ) % 360

                // Runs inside the lock, on the sensor callback thread.
                listener?.onOrientationChanged(azimuth)
            }
        }
    }

    /**
     * Accuracy changes are ignored, so low-accuracy readings are still reported.
     */
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) { // 精度发生变化时调用

    }

    interface OrientationListener {

        /**
         * 当设备的方向发生变化时调用
         *
         * @param azimuth 真实的北方角的方位角
         */
        fun onOrientationChanged(azimuth: Float)

    }

    companion object {
        const val TAG = "Compass"
    }

}
