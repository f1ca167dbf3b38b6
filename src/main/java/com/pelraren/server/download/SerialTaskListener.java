package com.pelraren.server.download;

public interface SerialTaskListener {
    /**
     * Called once when the queue ends. queueCompleted is false, with a message, when the queue
     * stopped before finishing.
     */
    void allTaskEnd( final SerialTaskQueue queue,  final boolean queueCompleted,
                      final String errMsg);
}
