/*
 * Wraps a raw 16-bit PCM file in a 44-byte WAV header. The constructor records the sample rate and
 * channel setting, and sizes a copy buffer with AudioRecord.getMinBufferSize. convertPcmToWav then
 * derives the channel count and byte rate, writes the header from the input file's length, and
 * copies the PCM bytes unchanged after it.
 */
package com.telnevio.smartv3.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class WavConverter {
    public int bufferSize;
    public int channelCount;
    public int sampleRate;

    public WavConverter(int sampleRate, int channelConfig, int audioFormat) {
        this.sampleRate = sampleRate;
        // channelCount holds the channel configuration constant, not a count; convertPcmToWav maps
        // CHANNEL_IN_MONO to 1 and any other value to 2.
        this.channelCount = channelConfig;
        this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
    }

    /**
     * Writes multi-byte fields low byte first and keeps only the low 32 bits of each long. Block
     * alignment is channels * 2, e.g. 4 for stereo.
     */
    public final void writeWaveFileHeader2(FileOutputStream fileOutputStream, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate) throws IOException {
        Log.e("ddx", "writeWaveFileHeader()");
        fileOutputStream.write(new byte[]{82, 73, 70, 70, (byte) (totalDataLen & 255), (byte) ((totalDataLen >> 8) & 255), (byte) ((totalDataLen >> 16) & 255), (byte) ((totalDataLen >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, (byte) channels, 0, (byte) (longSampleRate & 255), (byte) ((longSampleRate >> 8) & 255), (byte) ((longSampleRate >> 16) & 255), (byte) ((longSampleRate >> 24) & 255), (byte) (byteRate & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), (byte) ((channels * 2) & 255), (byte) (((channels * 2) >> 8) & 255), 16, 0, 100, 97, 116, 97, (byte) (totalAudioLen & 255), (byte) ((totalAudioLen >> 8) & 255), (byte) ((totalAudioLen >> 16) & 255), (byte) ((totalAudioLen >> 24) & 255)}, 0, 44);
    }

    public void convertPcmToWav(String inFilename, String outFilename) {
        int channels = this.channelCount == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        // For 16000 Hz mono this gives 16000 * 16 * 1 / 8 = 32000 bytes per second.
        long byteRate = this.sampleRate * 16 * channels / 8;
        byte[] buffer = new byte[this.bufferSize];
        Log.e("ddx", "pcmToWav()");
        try {
            FileInputStream fileInputStream = new FileInputStream(inFilename);
            FileOutputStream fileOutputStream = new FileOutputStream(outFilename);
            long size = fileInputStream.getChannel().size();
            // The data size is the whole PCM file, and the second size is 36 more, e.g. a
            // 32000-byte file gives 32036.
            writeWaveFileHeader2(fileOutputStream, size, size + 36, this.sampleRate, channels, byteRate);
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, len);
            }
            fileInputStream.close();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
