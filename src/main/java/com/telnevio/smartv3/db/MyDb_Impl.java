package com.telnevio.smartv3.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.telnevio.smartv3.db.dao.ActivityDao;
import com.telnevio.smartv3.db.dao.AlipayBindInfoDao;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao;
import com.telnevio.smartv3.db.dao.BloodOxygenDao;
import com.telnevio.smartv3.db.dao.BloodPressureDao;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao;
import com.telnevio.smartv3.db.dao.HeartRateDao;
import com.telnevio.smartv3.db.dao.HrvDao;
import com.telnevio.smartv3.db.dao.LocationDao;
import com.telnevio.smartv3.db.dao.MatchRecordDao;
import com.telnevio.smartv3.db.dao.PressureDao;
import com.telnevio.smartv3.db.dao.SleepDao;
import com.telnevio.smartv3.db.dao.SportDataDao;
import com.telnevio.smartv3.db.dao.TemperatureDao;
import com.telnevio.smartv3.db.dao.WeightDao;
import com.telnevio.smartv3.db.dao.WorkoutDao;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao;
import com.telnevio.smartv3.db.dao.ActivityDao_Impl;
import com.telnevio.smartv3.db.dao.AlipayBindInfoDao_Impl;
import com.telnevio.smartv3.db.dao.BloodGlucoseDao_Impl;
import com.telnevio.smartv3.db.dao.BloodOxygenDao_Impl;
import com.telnevio.smartv3.db.dao.BloodPressureDao_Impl;
import com.telnevio.smartv3.db.dao.ElectrocardiogramDao_Impl;
import com.telnevio.smartv3.db.dao.HeartRateDao_Impl;
import com.telnevio.smartv3.db.dao.HrvDao_Impl;
import com.telnevio.smartv3.db.dao.LocationDao_Impl;
import com.telnevio.smartv3.db.dao.MatchRecordDao_Impl;
import com.telnevio.smartv3.db.dao.PressureDao_Impl;
import com.telnevio.smartv3.db.dao.SleepDao_Impl;
import com.telnevio.smartv3.db.dao.SportDataDao_Impl;
import com.telnevio.smartv3.db.dao.TemperatureDao_Impl;
import com.telnevio.smartv3.db.dao.WeightDao_Impl;
import com.telnevio.smartv3.db.dao.WorkoutDao_Impl;
import com.telnevio.smartv3.db.dao.WorkoutIndexDao_Impl;

/**
 * The database class Room would generate for MyDb: the tables of its entities and one DAO
 * implementation each, made on first use.
 */
public final class MyDb_Impl extends MyDb {
  private volatile ActivityDao _activityDao;
  private volatile AlipayBindInfoDao _alipayBindInfoDao;
  private volatile BloodGlucoseDao _bloodGlucoseDao;
  private volatile BloodOxygenDao _bloodOxygenDao;
  private volatile BloodPressureDao _bloodPressureDao;
  private volatile ElectrocardiogramDao _electrocardiogramDao;
  private volatile HeartRateDao _heartRateDao;
  private volatile HrvDao _hrvDao;
  private volatile LocationDao _locationDao;
  private volatile MatchRecordDao _matchRecordDao;
  private volatile PressureDao _pressureDao;
  private volatile SleepDao _sleepDao;
  private volatile SportDataDao _sportDataDao;
  private volatile TemperatureDao _temperatureDao;
  private volatile WeightDao _weightDao;
  private volatile WorkoutDao _workoutDao;
  private volatile WorkoutIndexDao _workoutIndexDao;

  @Override
  protected int getVersion() {
    return VERSION;
  }

  @Override
  protected void createAllTables(@NonNull final SQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS `HeartRate` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mBpm` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Sleep` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mMode` INTEGER NOT NULL, `mSoft` INTEGER NOT NULL, `mStrong` INTEGER NOT NULL, `mBleLocalTime` INTEGER NOT NULL, `mAlgorithmType` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `BloodOxygen` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `BloodPressure` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mSystolic` INTEGER NOT NULL, `mDiastolic` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Temperature` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mTemperature` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Pressure` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Hrv` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mAvgValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Electrocardiogram` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `AlipayBindInfo` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mBleName` TEXT NOT NULL, `mFirmwareFlag` TEXT NOT NULL, `mFirmwareVersion` TEXT NOT NULL, `mMacAddress` TEXT NOT NULL, `mAppVersion` TEXT NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Activity` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mMode` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mStep` INTEGER NOT NULL, `mCalorie` INTEGER NOT NULL, `mDistance` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Workout` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mStart` INTEGER NOT NULL, `mEnd` INTEGER NOT NULL, `mMode` INTEGER NOT NULL, `mDuration` INTEGER NOT NULL, `mStep` INTEGER NOT NULL, `mCalorie` INTEGER NOT NULL, `mDistance` INTEGER NOT NULL, `mAvgBpm` INTEGER NOT NULL, `mMaxBpm` INTEGER NOT NULL, `mBleName` TEXT NOT NULL, `mFirmwareFlag` TEXT NOT NULL, `mPrototype` TEXT NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `WorkoutIndex` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mType` INTEGER NOT NULL, `mMode` INTEGER NOT NULL, `mState` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mActivityMode` INTEGER NOT NULL, `mAltitude` INTEGER NOT NULL, `mLongitude` REAL NOT NULL, `mLatitude` REAL NOT NULL, `mSignal` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `MatchRecord` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mStart` INTEGER NOT NULL, `mType` INTEGER NOT NULL, `mPeriod` TEXT, `mPeriodList` TEXT, `mLogList` TEXT, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `Weight` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT NOT NULL, `mWeight` REAL NOT NULL, `mBmi` REAL NOT NULL, `mIsMeasure` INTEGER NOT NULL, `mIsDelete` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
    db.execSQL("CREATE TABLE IF NOT EXISTS `BloodGlucose` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mTime` INTEGER NOT NULL, `mLocalTime` TEXT, `mValue` INTEGER NOT NULL, `mIsSync` INTEGER NOT NULL)");
  }

  @Override
  protected void dropAllTables(@NonNull final SQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `Activity`");
    db.execSQL("DROP TABLE IF EXISTS `AlipayBindInfo`");
    db.execSQL("DROP TABLE IF EXISTS `BloodGlucose`");
    db.execSQL("DROP TABLE IF EXISTS `BloodOxygen`");
    db.execSQL("DROP TABLE IF EXISTS `BloodPressure`");
    db.execSQL("DROP TABLE IF EXISTS `Electrocardiogram`");
    db.execSQL("DROP TABLE IF EXISTS `HeartRate`");
    db.execSQL("DROP TABLE IF EXISTS `Hrv`");
    db.execSQL("DROP TABLE IF EXISTS `Location`");
    db.execSQL("DROP TABLE IF EXISTS `MatchRecord`");
    db.execSQL("DROP TABLE IF EXISTS `Pressure`");
    db.execSQL("DROP TABLE IF EXISTS `Sleep`");
    db.execSQL("DROP TABLE IF EXISTS `Temperature`");
    db.execSQL("DROP TABLE IF EXISTS `Weight`");
    db.execSQL("DROP TABLE IF EXISTS `Workout`");
    db.execSQL("DROP TABLE IF EXISTS `WorkoutIndex`");
  }

  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    }
    synchronized (this) {
      if (_activityDao == null) {
        _activityDao = new ActivityDao_Impl(this);
      }
      return _activityDao;
    }
  }

  @Override
  public AlipayBindInfoDao alipayBindInfoDao() {
    if (_alipayBindInfoDao != null) {
      return _alipayBindInfoDao;
    }
    synchronized (this) {
      if (_alipayBindInfoDao == null) {
        _alipayBindInfoDao = new AlipayBindInfoDao_Impl(this);
      }
      return _alipayBindInfoDao;
    }
  }

  @Override
  public BloodGlucoseDao bloodGlucoseDao() {
    if (_bloodGlucoseDao != null) {
      return _bloodGlucoseDao;
    }
    synchronized (this) {
      if (_bloodGlucoseDao == null) {
        _bloodGlucoseDao = new BloodGlucoseDao_Impl(this);
      }
      return _bloodGlucoseDao;
    }
  }

  @Override
  public BloodOxygenDao bloodOxygenDao() {
    if (_bloodOxygenDao != null) {
      return _bloodOxygenDao;
    }
    synchronized (this) {
      if (_bloodOxygenDao == null) {
        _bloodOxygenDao = new BloodOxygenDao_Impl(this);
      }
      return _bloodOxygenDao;
    }
  }

  @Override
  public BloodPressureDao bloodPressureDao() {
    if (_bloodPressureDao != null) {
      return _bloodPressureDao;
    }
    synchronized (this) {
      if (_bloodPressureDao == null) {
        _bloodPressureDao = new BloodPressureDao_Impl(this);
      }
      return _bloodPressureDao;
    }
  }

  @Override
  public ElectrocardiogramDao electrocardiogramDao() {
    if (_electrocardiogramDao != null) {
      return _electrocardiogramDao;
    }
    synchronized (this) {
      if (_electrocardiogramDao == null) {
        _electrocardiogramDao = new ElectrocardiogramDao_Impl(this);
      }
      return _electrocardiogramDao;
    }
  }

  @Override
  public HeartRateDao heartRateDao() {
    if (_heartRateDao != null) {
      return _heartRateDao;
    }
    synchronized (this) {
      if (_heartRateDao == null) {
        _heartRateDao = new HeartRateDao_Impl(this);
      }
      return _heartRateDao;
    }
  }

  @Override
  public HrvDao hrvDao() {
    if (_hrvDao != null) {
      return _hrvDao;
    }
    synchronized (this) {
      if (_hrvDao == null) {
        _hrvDao = new HrvDao_Impl(this);
      }
      return _hrvDao;
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    }
    synchronized (this) {
      if (_locationDao == null) {
        _locationDao = new LocationDao_Impl(this);
      }
      return _locationDao;
    }
  }

  @Override
  public MatchRecordDao matchRecordDao() {
    if (_matchRecordDao != null) {
      return _matchRecordDao;
    }
    synchronized (this) {
      if (_matchRecordDao == null) {
        _matchRecordDao = new MatchRecordDao_Impl(this);
      }
      return _matchRecordDao;
    }
  }

  @Override
  public PressureDao pressureDao() {
    if (_pressureDao != null) {
      return _pressureDao;
    }
    synchronized (this) {
      if (_pressureDao == null) {
        _pressureDao = new PressureDao_Impl(this);
      }
      return _pressureDao;
    }
  }

  @Override
  public SleepDao sleepDao() {
    if (_sleepDao != null) {
      return _sleepDao;
    }
    synchronized (this) {
      if (_sleepDao == null) {
        _sleepDao = new SleepDao_Impl(this);
      }
      return _sleepDao;
    }
  }

  @Override
  public SportDataDao sportDataDao() {
    if (_sportDataDao != null) {
      return _sportDataDao;
    }
    synchronized (this) {
      if (_sportDataDao == null) {
        _sportDataDao = new SportDataDao_Impl(this);
      }
      return _sportDataDao;
    }
  }

  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    }
    synchronized (this) {
      if (_temperatureDao == null) {
        _temperatureDao = new TemperatureDao_Impl(this);
      }
      return _temperatureDao;
    }
  }

  @Override
  public WeightDao weightDao() {
    if (_weightDao != null) {
      return _weightDao;
    }
    synchronized (this) {
      if (_weightDao == null) {
        _weightDao = new WeightDao_Impl(this);
      }
      return _weightDao;
    }
  }

  @Override
  public WorkoutDao workoutDao() {
    if (_workoutDao != null) {
      return _workoutDao;
    }
    synchronized (this) {
      if (_workoutDao == null) {
        _workoutDao = new WorkoutDao_Impl(this);
      }
      return _workoutDao;
    }
  }

  @Override
  public WorkoutIndexDao workoutIndexDao() {
    if (_workoutIndexDao != null) {
      return _workoutIndexDao;
    }
    synchronized (this) {
      if (_workoutIndexDao == null) {
        _workoutIndexDao = new WorkoutIndexDao_Impl(this);
      }
      return _workoutIndexDao;
    }
  }
}
