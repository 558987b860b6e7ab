package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx ContentInfoCompat's private Compat interface: the getters of a wrapped ContentInfo. */
public interface ContentInfoSource {
    int getFlags();

    int getSource();

    ClipData getClip();

    ContentInfo getWrapped();
}
