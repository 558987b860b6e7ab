/*
 * Wraps a ProviderSource so that its value is created at most once and then served from a cache.
 * get reads the volatile cache without locking. It takes the lock only while the UNINITIALIZED
 * marker is still in place. The first successful call stores the result and drops the factory, so
 * later calls never touch it.
 */
package app.di;

import javax.inject.Provider;

public final class ScopedProvider implements Provider {
    public static final Object UNINITIALIZED = new Object();
    public volatile ProviderSource factory;
    public volatile Object cache;

    public static Provider ofProvider(ProviderSource provider) {
        if ((Object) provider instanceof ScopedProvider) {
            return provider;
        }
        ScopedProvider scopedProvider = new ScopedProvider();
        scopedProvider.cache = UNINITIALIZED;
        scopedProvider.factory = provider;
        return scopedProvider;
    }

    @Override
    public final Object get() {
        Object result = this.cache;
        Object uninitialized = UNINITIALIZED;
        if (result != uninitialized) {
            return result;
        }
        synchronized (this) {
            result = this.cache;
            if (result == uninitialized) {
                result = this.factory.get();
                Object currentResult = this.cache;
                // A reentrant get on the same thread may already have filled the cache. In that
                // case the outer result must be the very same object, or the call fails.
                if (!(currentResult == uninitialized || currentResult == result)) {
                    throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentResult + " & " + result + ". This is likely due to a circular dependency.");
                }
                this.cache = result;
                this.factory = null;
            }
        }
        return result;
    }
}
