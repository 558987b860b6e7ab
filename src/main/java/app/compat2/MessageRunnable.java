package app.compat2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.compat2.k_2;
import app.compat2.m_2;

import j0.Q_2;
import j0.Z_2;
import j0.z_2;

import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;

import u0.D_2;

import z0.A_2;
import z0.H_2;
import z0.d0_2;

public final class MessageRunnable implements Runnable {
    public final int type;
    public final Object target;

    public MessageRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private final void loadEmojiFont() {
        e0.o_2 loader = (e0.o_2) this.target;
        // With no callback registered there is nothing to notify, so the load is skipped. The
        // field is read again under the same lock before each notification.
        synchronized (loader.r) {
            if (loader.v == null) {
                return;
            }
        }
        try {
            O.i_2 fontInfo = loader.c();
            int resultCode = fontInfo.f;
            if (resultCode == 2) {
                synchronized (loader.r) {
                }
            }
            // Any non-zero result, including 2, throws here and is reported through the catch
            // below.
            if (resultCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
            }
            com.google.firebase.messaging.v_2 metadataRepo;
            try {
                int traceState = N.h_2.a;
                // The endSection in the outer finally closes this section after the inner sections
                // have closed.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                h6.c_2 fontProviderHelper = loader.q;
                Context context = loader.o;
                fontProviderHelper.getClass();
                O.i_2[] fonts = new O.i_2[]{fontInfo};
                j3.f_2 typefaceImpl = J.g_2.a;
                I7.g_2.d("TypefaceCompat.createFromFontInfo");
                Typeface typeface;
                try {
                    typeface = typefaceImpl.h(context, fonts, 0);
                } finally {
                    Trace.endSection();
                }
                MappedByteBuffer buffer = n4.b_2.t(loader.o, fontInfo.a);
                // Both the typeface and the mapped buffer are needed to build the metadata.
                if (buffer == null || typeface == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    metadataRepo = new com.google.firebase.messaging.v_2(typeface, j3.f_2.w(buffer));
                } finally {
                    Trace.endSection();
                }
            } finally {
                Trace.endSection();
            }
            // The callback is read and invoked under loader.r, so it cannot change between the
            // null check and the call.
            synchronized (loader.r) {
                com.bumptech.glide.f_2 callback = loader.v;
                if (callback != null) {
                    callback.v(metadataRepo);
                }
            }
            loader.b();
        } catch (Throwable error) {
            synchronized (loader.r) {
                com.bumptech.glide.f_2 callback = loader.v;
                if (callback != null) {
                    callback.u(error);
                }
            }
            loader.b();
        }
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((i.h_2) this.target).invalidateOptionsMenu();
                return;
            case 1: {
                k_2 executor = (k_2) this.target;
                Runnable runnable = executor.p;
                // The pending runnable runs once and is then cleared. If it throws, p keeps its
                // value.
                if (runnable != null) {
                    runnable.run();
                    executor.p = null;
                }
                return;
            }
            case 2:
                m_2.b((m_2) this.target);
                return;
            case 3:
                loadEmojiFont();
                return;
            case 4: {
                e5.o_2 state = (e5.o_2) this.target;
                // The new p is p && !q, so once false it stays false.
                boolean enabled = true;
                if (state.p) {
                    if (state.q) {
                        enabled = false;
                    }
                } else {
                    enabled = false;
                }
                state.p = enabled;
                return;
            }
            case 5: {
                z_2 fragment = (z_2) this.target;
                Z_2 manager = fragment.f0;
                Bundle savedState = fragment.r;
                manager.s.H(savedState);
                // The saved bundle is released after hand-off so it is never restored a second
                // time.
                fragment.r = null;
                return;
            }
            case 6: {
                ArrayList listeners = ((Q_2) this.target).n;
                // The size is captured once, so listeners added during the loop are not visited.
                int size = listeners.size();
                int index = 0;
                while (index < size) {
                    Object listener = listeners.get(index);
                    index++;
                    ((G1.l_2) listener).getClass();
                }
                return;
            }
            case 7: {
                B7.h_2 manager = (B7.h_2) this.target;
                ((Context) manager.q).unregisterReceiver((s0.a_2) manager.r);
                return;
            }
            case 8: {
                s0.a_2 receiver = (s0.a_2) this.target;
                if (receiver.c.p) {
                    receiver.a.o.p0(3, false);
                }
                return;
            }
            case 9: {
                u0.o_2 callback = (u0.o_2) this.target;
                P0.f_2 listener = (P0.f_2) callback.a.get();
                if (listener != null) {
                    int networkType = callback.c.b();
                    P0.g_2 meter = listener.a;
                    synchronized (meter) {
                        int currentType = meter.n;
                        // Updates only when no type has been recorded yet or e is set, and the
                        // type changed or no country is known.
                        if ((currentType == 0 || meter.e) && (currentType != networkType || meter.o == null)) {
                            meter.n = networkType;
                            // Types 0, 1 and 8 record only the new type. Every other type also
                            // resets the sampling state below.
                            if (networkType != 1 && networkType != 0 && networkType != 8) {
                                if (meter.o == null) {
                                    Context context = meter.a;
                                    String ignored = D_2.a;
                                    String country;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // Uses the network country ISO when a telephony service
                                    // returns a non-empty one, otherwise the default locale's
                                    // country.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService("phone"))
                                            != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        country = e4.b_2.C(networkCountryIso);
                                    } else {
                                        country = e4.b_2.C(Locale.getDefault().getCountry());
                                    }
                                    meter.o = country;
                                }
                                meter.l = meter.a(networkType);
                                meter.d.getClass();
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                // The elapsed interval is 0 when g is 0. The counters are then
                                // reset, so the next interval starts at this moment.
                                meter.b(meter.g > 0 ? (int) (elapsedRealtime - meter.h) : 0, meter.i, meter.l);
                                meter.h = elapsedRealtime;
                                meter.i = 0L;
                                meter.k = 0L;
                                meter.j = 0L;
                                P0.s_2 sampler = meter.f;
                                sampler.a.clear();
                                sampler.c = -1;
                                sampler.d = 0;
                                sampler.e = 0;
                            }
                        }
                    }
                }
                return;
            }
            case 10: {
                A_2 player = (A_2) this.target;
                H1.k_2 listeners = player.Q;
                Context context = player.s;
                String ignored = D_2.a;
                int generatedId = s0.h_2.h(context).generateAudioSessionId();
                // A generated ID of -1 is stored as 0.
                Integer audioSessionId = (Integer) (listeners.f = generatedId == -1 ? 0 : generatedId);
                u0.b_2 event = new u0.b_2(listeners, audioSessionId, 0);
                u0.A_2 handler = (u0.A_2) listeners.d;
                // The event is posted only while the handler's thread is alive.
                if (handler.a.getLooper().getThread().isAlive()) {
                    handler.c(event);
                }
                return;
            }
            default: {
                d0_2 message = (d0_2) this.target;
                try {
                    synchronized (message) {
                    }
                    try {
                        message.a.c(message.c, message.d);
                    } finally {
                        // message.a(true) runs even when delivery throws. z0.l_2 errors are logged
                        // and rethrown unchecked.
                        message.a(true);
                    }
                    return;
                } catch (z0.l_2 error) {
                    u0.a_2.h("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
        }
    }

    public MessageRunnable(H_2 internal, d0_2 message) {
        // Type 11 matches no case, so run() always takes the default branch.
        this.type = 11;
        this.target = message;
    }
}
