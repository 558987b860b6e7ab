package com.google.firebase.messaging;

import android.util.Pair;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.installations.InstallationTokenResult;

import java.util.concurrent.ExecutorService;

public final class q_2 implements Continuation {
    public final int kind;
    public final RegistrationDependencies dependencies;
    public final ExecutorService executor;

    public q_2(RegistrationDependencies dependencies, ExecutorService executorService, int kind) {
        this.kind = kind;
        this.dependencies = dependencies;
        executor = executorService;
    }

    @Override
    public final Object then(Task task) {
        // Kind 0 expects a Pair of two Strings as the task result; any other kind expects an
        // InstallationTokenResult.
        switch(kind) {
            case 0:
                // When task.isSuccessful() is false, nothing else runs: the returned task is built
                // only from task.getException().
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException());
                } else {
                    String first = (String) ((Pair) task.getResult()).first;
                    String second = (String) ((Pair) task.getResult()).second;
                    RegistrationDependencies dependencies = this.dependencies;
                    FirebaseApp firebaseApp = dependencies.firebaseApp;
                    FirebaseOptions options = firebaseApp.getOptions();
                    String firstOption = options.getApiKey();
                    String secondOption = options.getApplicationId();
                    String appValue = Metadata.getDefaultSenderId(firebaseApp);
                    // The argument order differs from the read order: the application id comes
                    // before the API key, then the pair's first and second.
                    RegisterRequest request = new RegisterRequest(appValue, secondOption, firstOption, first, second);
                    GoogleApi client = dependencies.client;
                    TaskApiCall.Builder builder = TaskApiCall.builder();
                    builder.setFeatures(new Feature[]{RegisterRequest.FEATURE});
                    builder.run(new RegisterCall(client, request));
                    builder.setMethodKey(39001);
                    Task callTask = client.doRead(builder.build());
                    r_2 continuation = new r_2(first, 0);
                    // The continuation runs on the executor and carries the pair's first string.
                    return callTask.continueWith(executor, continuation);
                }
            default:
                if (!task.isSuccessful()) {
                    return Tasks.forException(task.getException());
                } else {
                    String value = ((InstallationTokenResult) task.getResult()).getToken();
                    RegistrationDependencies dependencies = this.dependencies;
                    // The token is passed to the continuation, which then runs on the executor
                    // too.
                    Task resultTask = dependencies.installations.getId();
                    r_2 continuation = new r_2(dependencies, value);
                    return resultTask.continueWithTask(executor, continuation);
                }
        }
    }
}
