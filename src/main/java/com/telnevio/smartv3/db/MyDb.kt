/*
 * Declares the app's Room database: sixteen entity tables, seventeen abstract DAO accessors and
 * one process-wide instance kept in the companion. init builds the database from a Context and
 * stores it in mDatabase, and callers reach the DAOs through that field. The accessors are
 * abstract here; MyDb_Impl in this package overrides them and builds each DAO on first use.
 * VERSION feeds both the @Database annotation and MyDb_Impl.getVersion, so the schema version is
 * set in one place.
 */
package com.telnevio.smartv3.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.telnevio.smartv3.db.dao.ActivityDao
import com.telnevio.smartv3.db.dao.AlipayBindInfoDao
import com.telnevio.smartv3.db.dao.BloodGlucoseDao
import com.telnevio.smartv3.db.dao.BloodOxygenDao
import com.telnevio.smartv3.db.dao.BloodPressureDao
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao
import com.telnevio.smartv3.db.dao.HeartRateDao
import com.telnevio.smartv3.db.dao.HrvDao
import com.telnevio.smartv3.db.dao.LocationDao
import com.telnevio.smartv3.db.dao.MatchRecordDao
import com.telnevio.smartv3.db.dao.PressureDao
import com.telnevio.smartv3.db.dao.SleepDao
import com.telnevio.smartv3.db.dao.SportDataDao
import com.telnevio.smartv3.db.dao.TemperatureDao
import com.telnevio.smartv3.db.dao.WeightDao
import com.telnevio.smartv3.db.dao.WorkoutDao
import com.telnevio.smartv3.db.dao.WorkoutIndexDao
import com.telnevio.smartv3.db.entity.Activity
import com.telnevio.smartv3.db.entity.AlipayBindInfo
import com.telnevio.smartv3.db.entity.BloodGlucose
import com.telnevio.smartv3.db.entity.BloodOxygen
import com.telnevio.smartv3.db.entity.BloodPressure
import com.telnevio.smartv3.db.entity.Electrocardiogram
import com.telnevio.smartv3.db.entity.HeartRate
import com.telnevio.smartv3.db.entity.Hrv
import com.telnevio.smartv3.db.entity.Location
import com.telnevio.smartv3.db.entity.MatchRecord
import com.telnevio.smartv3.db.entity.Pressure
import com.telnevio.smartv3.db.entity.Sleep
import com.telnevio.smartv3.db.entity.Temperature
import com.telnevio.smartv3.db.entity.Weight
import com.telnevio.smartv3.db.entity.Workout
import com.telnevio.smartv3.db.entity.WorkoutIndex

/**
 * The app's Room database of the records synced from the watch and entered by the user.
 * [init] opens it once at app start; [mDatabase] is the open database the app works on.
 */
@Database(
    entities = [Activity::class, AlipayBindInfo::class, BloodGlucose::class, BloodOxygen::class, BloodPressure::class, Electrocardiogram::class, HeartRate::class, Hrv::class, Location::class, MatchRecord::class, Pressure::class, Sleep::class, Temperature::class, Weight::class, Workout::class, WorkoutIndex::class],
    version = MyDb.VERSION,
    exportSchema = false
)
abstract class MyDb : RoomDatabase() {
    abstract fun activityDao(): ActivityDao
    abstract fun alipayBindInfoDao(): AlipayBindInfoDao
    abstract fun bloodGlucoseDao(): BloodGlucoseDao
    abstract fun bloodOxygenDao(): BloodOxygenDao
    abstract fun bloodPressureDao(): BloodPressureDao
    abstract fun electrocardiogramDao(): ElectrocardiogramDao
    abstract fun heartRateDao(): HeartRateDao
    abstract fun hrvDao(): HrvDao
    abstract fun locationDao(): LocationDao
    abstract fun matchRecordDao(): MatchRecordDao
    abstract fun pressureDao(): PressureDao
    abstract fun sleepDao(): SleepDao
    abstract fun sportDataDao(): SportDataDao
    abstract fun temperatureDao(): TemperatureDao
    abstract fun weightDao(): WeightDao
    abstract fun workoutDao(): WorkoutDao
    abstract fun workoutIndexDao(): WorkoutIndexDao

    companion object {
        /**
         * Schema version; raising it without a registered migration makes the destructive fallback
         * in init drop and recreate every table.
         */
        const val VERSION = 1
        /**
         * File name of the SQLite database in the app's database directory.
         */
        const val NAME = "smartv3.db"

        /**
         * Reading this before init has run throws UninitializedPropertyAccessException.
         */
        lateinit var mDatabase: MyDb

        /**
         * Each call builds a fresh instance and replaces the previous reference.
         */
        @JvmStatic
        fun init(context: Context) {
            // allowMainThreadQueries lets the blocking DAO methods run on the main thread, where
            // Room would otherwise throw IllegalStateException.
            mDatabase = Room.databaseBuilder(context, MyDb::class.java, NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
