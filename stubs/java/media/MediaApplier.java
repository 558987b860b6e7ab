package media;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Stand-in for Glide's VideoDecoder.MediaInitializer (package-private in Glide): points a
 * retriever or an extractor at a media source.
 */
public interface MediaApplier {
    void applyToRetriever(MediaMetadataRetriever retriever, Object source);

    void applyToExtractor(MediaExtractor extractor, Object source) throws IOException;
}
