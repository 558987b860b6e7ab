package viewcompat;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/** Stand-in for androidx ContentInfoCompat's private BuilderCompat interface. */
public interface ContentInfoBuilder {
    ContentInfoCompat build();

    void setExtras(Bundle bundle);

    void setLinkUri(Uri uri);

    void setFlags(int flags);
}
