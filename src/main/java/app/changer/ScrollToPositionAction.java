/*
 * Lambda given a RecyclerView that scrolls it to the position stored as the first element of the
 * controller's selectedEffect, bringing the selected effect into view. A null view throws.
 */
package app.changer;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
   public final ChangerController controller;

   public ScrollToPositionAction(ChangerController controller) {
      super(1);
      this.controller = controller;
   }

   @Override
   public Object invoke(Object view) {
      RecyclerView recyclerView = (RecyclerView)view;
      if (recyclerView != null) {
         recyclerView.scrollToPosition(((Number)this.controller.selectedEffect.getFirst()).intValue());
         return kotlin.Unit.INSTANCE;
      } else {
         throw null;
      }
   }
}
