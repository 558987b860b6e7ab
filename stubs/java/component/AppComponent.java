package component;

import javax.inject.Provider;

/**
 * Stand-in for Firebase In-App Messaging's Dagger component: the providers CompatWrapper.createComponent fills
 * (the layout config, inflater and message providers, and the image, modal, banner and card binding wrappers).
 */
public final class AppComponent {
    public Provider layoutConfigProvider;
    public Provider inflaterProvider;
    public Provider messageProvider;
    public Provider imageBindingWrapper;
    public Provider modalBindingWrapper;
    public Provider bannerBindingWrapper;
    public Provider cardBindingWrapper;
}
