package di;

import app.di.ProviderSource;

/** Stand-in for the Dagger factories of Firebase In-App Messaging's InflaterModule; kind picks the provided object (0 layout config, 1 message, 2 inflater). */
public final class ModuleProvider implements ProviderSource {
    public final AppModule module;
    public final int kind;

    public ModuleProvider(AppModule module, int kind) {
        this.module = module;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return module;
    }
}
