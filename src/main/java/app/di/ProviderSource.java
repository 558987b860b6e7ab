/*
 * The javax.inject Provider type that ScopedProvider wraps and caches.
 */
package app.di;

import javax.inject.Provider;

public interface ProviderSource extends Provider {
}
