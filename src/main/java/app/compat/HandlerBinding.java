/*
 * Pairs a bandwidth meter listener with the Handler it is called on, plus a released flag that
 * starts false.
 */
package app.compat;

import android.os.Handler;

import androidx.media3.exoplayer.upstream.BandwidthMeter.EventListener;

public final class HandlerBinding {

  public final Handler handler;
  public final EventListener callback;
  public boolean released;

  public HandlerBinding(Handler handler, EventListener callback) {
    this.handler = handler;
    this.callback = callback;
  }
}
