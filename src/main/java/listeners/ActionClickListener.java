package listeners;

import android.view.View;

import app.fixtures.Reloadable;

/** Click listener that runs an action; kind 6 is StatusView's retry button. */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Reloadable action;

    public ActionClickListener(int kind, Reloadable action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.reload();
    }
}
