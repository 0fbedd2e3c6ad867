/*
 * Runnable that sets the given SeekBar's progress back to 0 when run.
 */
package app.changer;

import android.widget.SeekBar;

public final class ResetProgressRunnable implements Runnable {
   public final SeekBar seekBar;

   public ResetProgressRunnable(SeekBar seekBar) {
      this.seekBar = seekBar;
   }

   @Override
   public final void run() {
      this.seekBar.setProgress(0);
   }
}
