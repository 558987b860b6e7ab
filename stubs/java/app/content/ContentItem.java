package app.content;

/** Stand-in for an in-app messaging content item (firebase-inappmessaging is not one of the app's libraries). */
public class ContentItem {
}
