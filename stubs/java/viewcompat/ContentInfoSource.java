package viewcompat;

import android.content.ClipData;
import android.view.ContentInfo;

/** Stand-in for androidx ContentInfoCompat's private Compat interface: the getters of a wrapped ContentInfo. */
public interface ContentInfoSource {
    int getFlags2();

    int getSource2();

    ClipData getClip2();

    ContentInfo getContentInfo();
}
