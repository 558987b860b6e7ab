package app.entries;

/** Stand-in for the in-app messaging source of named entries (firebase-inappmessaging is not one of the app's libraries). */
public class EntrySource {
}
