// Stand-in for the NetEase IM (NIM) SDK: the course of one recording, on the main thread.
package com.netease.nimlib.sdk.media.record;

import java.io.File;

public interface IAudioRecordCallback {
    void onRecordReady();

    void onRecordStart(File audioFile, RecordType recordType);

    /** @param audioLength length in ms */
    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail();

    void onRecordCancel();

    /** @param maxTime the limit in seconds; the caller ends the recording with handleEndRecord */
    void onRecordReachedMaxTime(int maxTime);
}
