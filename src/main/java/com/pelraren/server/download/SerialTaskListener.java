package com.pelraren.server.download;

public interface SerialTaskListener {
    /**
     * Called once when the queue ends. singleTaskOK is false, with a message, when the queue
     * stopped before finishing.
     */
    void allTaskEnd( final SerialTaskQueue queue,  final boolean singleTaskOK,
                      final String errMsg);
}
