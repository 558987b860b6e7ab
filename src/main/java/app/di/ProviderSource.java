package app.di;

import G6.a_2;

/**
 * Factory type accepted by ScopedProvider.ofProvider for single-value caching.
 */
public interface ProviderSource extends a_2 {
}
