package com.google.firebase.messaging;

public final class p_2 implements x3.e_2 {
    public final int o;
    public final FirebaseMessaging p;

    public p_2(FirebaseMessaging firebaseMessaging, int kind) {
        o = kind;
        p = firebaseMessaging;
    }

    @Override
    public final void b(Object obj) {
        // Kind 0 handles an A_2 result; every other kind handles an X2.a_2 value.
        switch(o) {
            case 0: {
                FirebaseMessaging firebaseMessaging = p;
                A_2 result = (A_2) obj;
                // Both f.o() and result.g.a() must hold. result.f is read under result's own lock,
                // and c(0L) runs only when it is false.
                if (firebaseMessaging.f.o() && result.g.a() != null) {
                    boolean started;
                    synchronized(result) {
                        started = result.f;
                    }
                    if (!started) {
                        result.c(0L);
                    }
                }
                break;
            }
            default: {
                FirebaseMessaging firebaseMessaging = p;
                X2.a_2 value = (X2.a_2) obj;
                // A null value skips both calls.
                if (value != null) {
                    K5.a_2.w(value.o);
                    firebaseMessaging.e();
                }
                break;
            }
        }
    }
}
