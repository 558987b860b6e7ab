package app.registry;

/** Stand-in for Glide's pooled locked resource (package-private in Glide): an empty pooled entry. */
public final class DefaultEntry {
}
