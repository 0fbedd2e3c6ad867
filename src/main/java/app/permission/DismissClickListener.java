/*
 * Dialog button listener that closes the dialog first and then runs the given action, whichever
 * button was pressed.
 */
package app.permission;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class DismissClickListener implements DialogInterface.OnClickListener {

  public final Function0 action;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    this.action.invoke();
  }

  public DismissClickListener(Function0 action) {
    this.action = action;
  }
}
