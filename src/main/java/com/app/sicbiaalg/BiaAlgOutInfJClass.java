/*
 * Holds one set of measurement results as public fields, each with a getter that returns it and a
 * setter that assigns it, with no checks, conversions or copies in between. Scalar results are int
 * or short and several results are short arrays. A producer fills the object and readers pull the
 * values back out, so each value carries whatever unit and scale the producer used.
 */
package com.app.sicbiaalg;

public class BiaAlgOutInfJClass {

    /**
     * Returns the stored short as is; no accessor in this class converts units or checks ranges.
     */
    public short getBatteryLevel() {
        return batteryLevel;
    }

    /**
     * A short holds only -32768 to 32767, so a caller with an int must cast, and the cast wraps:
     * 40000 becomes 40000 - 65536 = -25536.
     */
    public void setBatteryLevel(short batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public int getBoneMass() {
        return boneMass;
    }

    public void setBoneMass(int boneMass) {
        this.boneMass = boneMass;
    }

    /**
     * Pairs with setAge further down; accessors are not grouped by field, so search by name before
     * adding or changing one.
     */
    public int getAge() {
        return age;
    }

    public short getImpedanceZ() {
        return impedanceZ;
    }

    public void setImpedanceZ(short impedanceZ) {
        this.impedanceZ = impedanceZ;
    }

    public short getImpedanceR() {
        return impedanceR;
    }

    public void setImpedanceR(short impedanceR) {
        this.impedanceR = impedanceR;
    }

    public void setBodyScore(short bodyScore) {
        this.bodyScore = bodyScore;
    }

    public void setStatusCode(short statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWaterRate(int waterRate) {
        this.waterRate = waterRate;
    }

    public void setDeviceType(short deviceType) {
        this.deviceType = deviceType;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public void setSpo2(int spo2) {
        this.spo2 = spo2;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setMuscleMass(int muscleMass) {
        this.muscleMass = muscleMass;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Keeps the caller's array itself, not a copy: later writes to that array show up through
     * getResistanceArray, and null is accepted.
     */
    public void setResistanceArray(short[] resistanceArray) {
        this.resistanceArray = resistanceArray;
    }

    public void setReactanceArray(short[] reactanceArray) {
        this.reactanceArray = reactanceArray;
    }

    public int getWeight() {
        return weight;
    }

    public void setFatRate(short fatRate) {
        this.fatRate = fatRate;
    }

    public int getMuscleMass() {
        return muscleMass;
    }

    public int getSpo2() {
        return spo2;
    }

    public void setEcgSamples(short[] ecgSamples) {
        this.ecgSamples = ecgSamples;
    }

    /**
     * Returns the stored reference, or null if setEcgSamples was never called; changing its
     * elements changes this object's data.
     */
    public short[] getEcgSamples() {
        return ecgSamples;
    }

    public short[] getResistanceArray() {
        return resistanceArray;
    }

    public int getBmr() {
        return bmr;
    }

    public short getDeviceType() {
        return deviceType;
    }

    public short getFatRate() {
        return fatRate;
    }

    public int getWaterRate() {
        return waterRate;
    }

    public int getHeight() {
        return height;
    }

    public short getStatusCode() {
        return statusCode;
    }

    public short getBodyScore() {
        return bodyScore;
    }

    public short[] getPulseWave() {
        return pulseWave;
    }

    public void setPulseWave(short[] pulseWave) {
        this.pulseWave = pulseWave;
    }

    public void setPhaseArray(short[] phaseArray) {
        this.phaseArray = phaseArray;
    }

    public short[] getReactanceArray() {
        return reactanceArray;
    }

    public short[] getPhaseArray() {
        return phaseArray;
    }

    public short[] getImpedanceSamples() {
        return impedanceSamples;
    }

    public int getBodyTemperature() {
        return bodyTemperature;
    }

    public void setConfidence(short confidence) {
        this.confidence = confidence;
    }

    public void setBodyTemperature(int bodyTemperature) {
        this.bodyTemperature = bodyTemperature;
    }

    public void setSpectrum(short[] spectrum) {
        this.spectrum = spectrum;
    }

    public void setRespiratoryRate(int respiratoryRate) {
        this.respiratoryRate = respiratoryRate;
    }

    public int getRespiratoryRate() {
        return respiratoryRate;
    }

    public void setImpedanceSamples(short[] impedanceSamples) {
        this.impedanceSamples = impedanceSamples;
    }

    public short[] getSpectrum() {
        return spectrum;
    }

    public short getSignalQuality() {
        return signalQuality;
    }

    public short getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(short errorCode) {
        this.errorCode = errorCode;
    }

    public void setSignalQuality(short signalQuality) {
        this.signalQuality = signalQuality;
    }

    public short getConfidence() {
        return confidence;
    }

    /**
     * Fields are public and start at 0 for numbers and null for arrays, so code can bypass the
     * accessors, and a result that was never set reads as 0, the same as a measured 0.
     */
    public int heartRate;
    public int systolicPressure;
    public int diastolicPressure;
    public int boneMass;
    public int age;
    /**
     * impedanceZ and impedanceR are short while heartRate and weight are int, so copying an int
     * result into either needs a cast that wraps past 32767.
     */
    public short impedanceZ;
    public short impedanceR;
    public short bodyScore;
    public short statusCode;
    public int height;
    public int waterRate;
    public short deviceType;
    public int bmr;
    public int spo2;
    public int muscleMass;
    public int weight;
    /**
     * No array here has a length rule; each may be empty or null, independent of the others.
     */
    public short[] resistanceArray;
    public short[] reactanceArray;
    public short[] phaseArray;
    public short[] pulseWave;
    public short fatRate;
    public short[] impedanceSamples;
    public int bodyTemperature;
    public short confidence;
    public short[] spectrum;
    public int respiratoryRate;
    public short batteryLevel;
    public short signalQuality;
    public short errorCode;
    public short[] ecgSamples;

}
