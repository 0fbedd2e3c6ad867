// Stand-in for FMOD's Java helper org.fmod.FMOD: keeps the context the engine was started with and answers
// whether audio goes to a Bluetooth device, from the AudioManager.
package org.fmod;

import android.content.Context;
import android.media.AudioManager;

public class FMOD {
    private static Context context;

    private FMOD() {}

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static synchronized void close() {
        context = null;
    }

    public static synchronized boolean checkInit() {
        return context != null;
    }

    public static synchronized boolean isBluetoothOn() {
        if (context == null) {
            return false;
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio != null && (audio.isBluetoothA2dpOn() || audio.isBluetoothScoOn());
    }
}
