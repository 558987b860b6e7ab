package app.compat;

import events.EventListener;

import android.os.Handler;

public final class HandlerBinding {

  /**
   * Set once at construction and never reassigned.
   */
  public final Handler handler;
  public final EventListener callback;
  /**
   * Starts false because the constructor never sets it.
   */
  public boolean enabled;

  public HandlerBinding(Handler handler, EventListener callback) {
    this.handler = handler;
    this.callback = callback;
  }
}
