package factories;

import app.di.ScopedProvider;

import di.ModuleProvider;

/** Stand-in for Firebase In-App Messaging's binding-wrapper Dagger factories (kind 3 image, 2 modal, 0 banner, 1 card). */
public final class CompositeProvider implements app.di.ProviderSource {
    public final ScopedProvider layoutConfig;
    public final ScopedProvider inflater;
    public final ModuleProvider message;
    public final int kind;

    public CompositeProvider(ScopedProvider layoutConfig, ScopedProvider inflater, ModuleProvider message, int kind) {
        this.layoutConfig = layoutConfig;
        this.inflater = inflater;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Returns the three provided values as an array and ignores kind, rather than building a
        // binding wrapper from them.
        return new Object[] {layoutConfig.get(), inflater.get(), message.get()};
    }
}
