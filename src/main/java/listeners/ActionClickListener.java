package listeners;

import android.view.View;

import app.fixtures.Reloadable;

/** Click listener that runs an action: kind 5 a settings option row's Runnable, kind 6 StatusView's retry. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object action;

    public ActionClickListener(int kind, Object action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (kind == 5) {
            ((Runnable) action).run();
        } else {
            ((Reloadable) action).reload();
        }
    }
}
