package jaldaRia;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LogFrequencyScaleTest {
    @Test
    public void frequencyAndGainMapOntoTheCanvas() {
        LogFrequencyScale scale = new LogFrequencyScale(300, 240);
        // 20 Hz at the left edge, 22 kHz at the right; +12 dB at the top, 0 dB in the middle
        float[] xy = scale.mapData(new float[] {20f, 12f, 22000f, 0f});
        assertArrayEquals(new float[] {0f, 0f, 300f, 120f}, xy, 0.01f);
    }
}
