/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model): how far an upload or download has come.
 */
package com.lzy.okgo.model;

public class Progress {
    /** 0..1 */
    public float fraction;

    /** totalSize is -1 when the size is not known. */
    public Progress(long currentSize, long totalSize) {
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
