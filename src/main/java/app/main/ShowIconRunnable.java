/*
 * Runnable that, when run, shows the recommend dialog for the MainButtonIconView it was built
 * with, through that view's static helper.
 */
package app.main;

import funny.effect.sounds.main.MainButtonIconView;

public final class ShowIconRunnable implements Runnable {
  public final MainButtonIconView owner;

  public ShowIconRunnable(MainButtonIconView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    MainButtonIconView.showRecommendDialog(owner);
  }
}
