/*
 * Stand-in for OkGo's Progress (com.lzy.okgo.model): how far an upload or download has come.
 */
package com.lzy.okgo.model;

public class Progress {
    public long currentSize;
    /** -1 when the size is not known. */
    public long totalSize;
    /** 0..1 */
    public float fraction;
    public String fileName;
    public String filePath;

    public Progress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
        this.fraction = totalSize > 0 ? (float) currentSize / totalSize : 0f;
    }
}
