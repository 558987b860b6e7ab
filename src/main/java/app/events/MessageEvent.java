package app.events;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * One-off messages (shown as snackbars): each observer gets the messages set after it started
 * observing, once, and a view that observes again later is not shown an old one.
 */
public class MessageEvent extends MutableLiveData<String> {
    private int sent;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super String> observer) {
        final int[] seen = {sent};
        super.observe(owner, message -> {
            if (seen[0] != sent) {
                seen[0] = sent;
                observer.onChanged(message);
            }
        });
    }

    @Override
    public void setValue(String message) {
        sent++;
        super.setValue(message);
    }
}
