/*
 * Runs one of three settings actions chosen by a fixed code. Code 0 opens an email draft to
 * support through a SENDTO intent, with a subject line taken from resources. Code 1 opens the
 * privacy page, and any other value opens the terms page through the fragment.
 */
package app.settings.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.quavonia.R;
import com.quavonia.ui.setting.SettingFragment;

import androidx.fragment.app.Fragment;

public final class SettingsActionTask implements Runnable {
    public final int action;
    public final SettingFragment fragment;

    public SettingsActionTask(SettingFragment settingFragment, int action) {
        this.action = action;
        this.fragment = settingFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                Fragment host = this.fragment;
                // The subject is one string resource formatted with a second string resource as
                // its argument.
                String subject = host.getString(2132017244, host.getString(2132017188));
                Context context = host.requireContext();
                Uri parse = Uri.parse("mailto:support@mail.example");
                // SENDTO with a mailto URI limits the handlers to email apps, which is why a
                // missing handler is caught below.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(parse);
                if (subject != null) {
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                }
                // Having no email app is an expected case, so it shows a short toast
                // instead of crashing.
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException unused) {
                    Toast.makeText(host.requireContext(), R.string.setting_no_email_app, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1:
                this.fragment.openUri("https://site.example/privacy");
                return;
            default:
                this.fragment.openUri("https://site.example/terms");
                return;
        }
    }
}
