package com.google.firebase.messaging;

import android.util.Pair;

import java.util.concurrent.ExecutorService;

public final class q_2 implements x3.a_2 {
    public final int o;
    public final E1.x_2 p;
    public final ExecutorService q;

    public q_2(E1.x_2 dependencies, ExecutorService executorService, int kind) {
        o = kind;
        p = dependencies;
        q = executorService;
    }

    @Override
    public final Object r(x3.h_2 task) {
        // Kind 0 expects a Pair of two Strings as the task result; any other kind expects a
        // k5.a_2.
        switch(o) {
            case 0:
                // When task.h() is false, nothing else runs: the returned task is built only from
                // E1.x_2.j(task).
                if (!task.h()) {
                    return com.bumptech.glide.f_2.n(E1.x_2.j(task));
                } else {
                    String first = (String) ((Pair) task.f()).first;
                    String second = (String) ((Pair) task.f()).second;
                    E1.x_2 dependencies = p;
                    n4.f_2 firebaseApp = (n4.f_2) dependencies.p;
                    firebaseApp.a();
                    n4.i_2 options = firebaseApp.c;
                    String firstOption = options.a;
                    firebaseApp.a();
                    String secondOption = options.b;
                    String appValue = F3.f_2.b(firebaseApp);
                    // The argument order differs from the read order: options.b comes before
                    // options.a, then the pair's first and second.
                    X2.b_2 request = new X2.b_2(appValue, secondOption, firstOption, first, second);
                    m3.e_2 client = (m3.e_2) dependencies.o;
                    F3.e_2 builder = F3.e_2.b();
                    builder.e = new Y2.d_2[]{X2.h_2.a};
                    builder.d = new g6.i_2(client, 18, request);
                    builder.b = 39001;
                    x3.p_2 callTask = client.b(0, builder.a());
                    r_2 continuation = new r_2(first, 0);
                    // The continuation runs on executor q and carries the pair's first string.
                    return callTask.j(q, continuation);
                }
            default:
                if (!task.h()) {
                    return com.bumptech.glide.f_2.n(E1.x_2.j(task));
                } else {
                    String value = ((k5.a_2) task.f()).a;
                    E1.x_2 dependencies = p;
                    // The k5.a_2 value is passed to the continuation, which then runs on executor
                    // q.
                    x3.p_2 resultTask = ((k5.d_2) ((k5.e_2) dependencies.q)).c();
                    r_2 continuation = new r_2(dependencies, value);
                    return resultTask.d(q, continuation);
                }
        }
    }
}
