/*
 * Preferences store bound to the sp_beyla_settings file through BasePrefs.
 */
package prefs;

import android.content.Context;

import storage.BasePrefs;

public class SettingsStore extends BasePrefs {

    public SettingsStore(Context context) {
        super(context, "sp_beyla_settings");
    }

}
