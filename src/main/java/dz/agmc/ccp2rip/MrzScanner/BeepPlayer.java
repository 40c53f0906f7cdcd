/*
 * Plays a short beep from a one-stream SoundPool that is built on first need and rebuilt after
 * release. setPlayBeep turns beeping off whenever the device ringer is not in normal mode.
 */
package dz.agmc.ccp2rip.MrzScanner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import dz.agmc.ccp2rip.R;

public class BeepPlayer {
    private SoundPool beep;
    private boolean playBeep = true;
    Context context;

    public BeepPlayer(Context context){
        this.context = context;
        init();
    }

    private void init() {
        if (playBeep && beep == null) {
            beep = new SoundPool(1, AudioManager.STREAM_MUSIC, 5);
            beep.load(context, R.raw.beep, 1);
        }
    }

    public void playBeep() {
        if (playBeep) {
            init();
            if (beep != null) {
                // Plays sound ID 1 at full left and right volume, priority 0, no loop, normal
                // rate.
                beep.play(1, 1, 1, 0, 0, 1);
            }
        }
    }

    public void release() {
        if (beep != null) {
            beep.release();
            // Clearing the field lets the next playBeep call rebuild the pool through init.
            beep = null;
        }
    }

    public void setPlayBeep(boolean playBeep) {
        if (((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            this.playBeep = false;
        } else {
            this.playBeep = playBeep;
        }
    }

}
