package component;

import javax.inject.Provider;

/** Stand-in for Firebase In-App Messaging's Dagger component: the providers CompatWrapper.createComponent fills. */
public final class AppComponent {
    public Provider baseProvider;
    public Provider secondaryProvider;
    public Provider unscopedProvider;
    public Provider firstComposite;
    public Provider secondComposite;
    public Provider thirdComposite;
    public Provider fourthComposite;
}
