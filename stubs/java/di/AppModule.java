package di;

/** Stand-in for Firebase In-App Messaging's Dagger InflaterModule, whose providers build the message layouts. */
public class AppModule {
}
