package app.hashing;

import java.security.MessageDigest;

/** Stand-in for Glide's pooled message digest holder (package-private in Glide): a digest kept for reuse. */
public final class DigestHasher {
    public final MessageDigest digest;

    public DigestHasher(MessageDigest digest) {
        this.digest = digest;
    }
}
