package app.entries;

import app.content.ContentItem;

/** Stand-in for an in-app messaging entry: a content item under a name. */
public final class NamedEntry {
    public final String name;
    public final ContentItem item;

    public NamedEntry(String name, ContentItem item) {
        this.name = name;
        this.item = item;
    }
}
