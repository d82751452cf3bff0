package com.telnevio.smartv3.ui.musicpicker;

/**
 * 音乐选择回调接口
 */
public interface MusicPickCallback {
    /**
     * 用户选择了一首音乐
     *
     * @param musicItem 被选中的音乐信息
     */
    void onMusicPicked(MusicItem musicItem);

    /**
     * Takes no item; any picks must be kept from earlier onMusicPicked calls.
     */
    void onComplete();
}
