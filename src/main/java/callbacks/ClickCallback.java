package callbacks;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quavonia.SgPlayerActivity;
import com.quavonia.ui.main.model.MainChannel;

/** Kind 10: a tapped row of the channels tab opens SgPlayerActivity with that channel as JSON. */
public final class ClickCallback {
    public final int kind;
    public final Fragment fragment;

    public ClickCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public void onChannelClick(MainChannel channel) {
        Intent intent = new Intent(fragment.requireContext(), SgPlayerActivity.class);
        intent.putExtra("extra_channel_json", SgPlayerActivity.gson.toJson(channel));
        fragment.startActivity(intent);
    }
}
