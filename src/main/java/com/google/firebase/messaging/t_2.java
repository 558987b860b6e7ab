package com.google.firebase.messaging;

import java.util.HashMap;

public abstract class t_2 {
    public static final b5.f_2 a;

    static {
        HashMap encoders = new HashMap();
        HashMap valueEncoders = new HashMap();
        // Each class put into encoders is removed from valueEncoders, so no class sits in both
        // maps. b5.f_2 receives copies, not these locals.
        encoders.put(t_2.class, c_2.a);
        valueEncoders.remove(t_2.class);
        encoders.put(p5.e_2.class, b_2.a);
        valueEncoders.remove(p5.e_2.class);
        encoders.put(p5.d_2.class, a_2.a);
        valueEncoders.remove(p5.d_2.class);
        a = new b5.f_2(new HashMap(encoders), new HashMap(valueEncoders), Q4.g_2.a, 18);
    }
}
