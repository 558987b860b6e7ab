package com.google.firebase.messaging;

import android.util.Pair;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the token registration continuations of a newer firebase-messaging (q_2 hands on to
 * them). Built with (installation token, dependencies), it pairs the installation id it receives
 * with that token; built with (installation id, kind), it hands on the registration's answer.
 */
public final class r_2 implements Continuation {
    public final String value;
    public final RegistrationDependencies dependencies;

    public r_2(String installationId, int kind) {
        this.value = installationId;
        this.dependencies = null;
    }

    public r_2(RegistrationDependencies dependencies, String installationToken) {
        this.value = installationToken;
        this.dependencies = dependencies;
    }

    @Override
    public Object then(Task task) {
        if (dependencies == null) {
            return task.getResult();
        }
        return Tasks.forResult(new Pair(task.getResult(), value));
    }
}
