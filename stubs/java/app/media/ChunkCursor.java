package app.media;

/**
 * Stand-in for media3's MediaChunkIterator as SharedHelpers implements it (the library's interface
 * has members these lines lack): walks media chunks, giving each one's start and end time.
 */
public interface ChunkCursor {
    long chunkStart();

    long chunkEnd();

    boolean next();
}
