/*
 * Packs up to five arguments and a type code into one Runnable, so work can be handed to an
 * executor and sorted out by type when it runs. Type 0 treats the arguments as a messaging
 * service, a context and three strings, and shows a notification on the running thread. Any other
 * type treats them as futures plus a shared wait state. It then either forwards a finished result
 * or passes cancellation back to the input. run reads the fields only through casts, so a non-null
 * argument of the wrong type fails with ClassCastException when the task runs, not when it is
 * built.
 */
package com.quavonia.service;

import android.content.Context;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.io.Serializable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import app.sequencer.RunStatus;
import app.sequencer.WaitState;

public final class DispatchTask implements Runnable {

    public final int taskType;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Holds the String body for type 0 and the WaitState for the other path.
     */
    public final Serializable fifthArg;

    public DispatchTask(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, Serializable fifthArg, int taskType) {
        this.taskType = taskType;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Serializable fifthArg = this.fifthArg;
        Object fourthArg = this.fourthArg;
        Object thirdArg = this.thirdArg;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        switch (taskType) {
            case 0: {
                // The third, fourth and fifth arguments become imageUrl, title and body in that
                // order, which is how loadImageAndShow fills them.
                QuavoNiaFirebaseMessagingService.runLoadImageAndShow((QuavoNiaFirebaseMessagingService) firstArg, (Context) secondArg, (String) thirdArg, (String) fourthArg, (String) fifthArg);
                return;
            }
            default: {
                AbstractFuture inputFuture = (AbstractFuture) firstArg;
                SettableFuture resultConsumer = (SettableFuture) secondArg;
                ListenableFuture previousFuture = (ListenableFuture) thirdArg;
                Future outputFuture = (ListenableFuture) fourthArg;
                AtomicReference waitState = (WaitState) fifthArg;
                // When the input is done, the previous future goes to the consumer. Otherwise, if
                // the output was cancelled, the compareAndSet lets only the first NOT_RUN to
                // CANCELLED transition cancel the input.
                if (inputFuture.isDone()) {
                    // setFuture makes the consumer mirror previousFuture, so its value, failure or
                    // cancellation reaches resultConsumer once previousFuture completes.
                    resultConsumer.setFuture(previousFuture);
                } else if (outputFuture.isCancelled()) {
                    int sentinel = WaitState.sentinel;
                    if (waitState.compareAndSet(RunStatus.NOT_RUN, RunStatus.CANCELLED)) {
                        inputFuture.cancel(false);
                    }
                }
            }
        }
    }
}
