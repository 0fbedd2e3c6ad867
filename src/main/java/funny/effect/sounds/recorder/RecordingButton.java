/*
 * Round hold-to-record button whose touches drive a RecorderController, which reports to whatever
 * listener setRecordListener installs. The constructor wraps the button in a RecordTouchState for
 * its touch listener, then builds a circular pressed-ripple background with the mic icon inset on
 * top. It also shows a two-line label.
 */
package funny.effect.sounds.recorder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import app.android.util.CommonUtils;
import app.permission.AppUtils;
import app.permission.RichTextBuilder;
import app.recorder.RecordButtonTouchListener;
import app.recorder.RecordTouchState;
import app.recorder.RecorderController;
import app.recorder.RoundShapeDrawable;

import androidx.appcompat.widget.AppCompatTextView;

import inmix.voice.master.R;

public final class RecordingButton extends AppCompatTextView {
   public final RecorderController touchHandler;
   public final int slaveColor;
   public final int redColor;
   public final int mutedWhite;
   public final Drawable iconDrawable;

   /**
    * Static forwarder to setLabelText.
    */
   public static final void updateLabelText(RecordingButton button, int msgId, int destId) {
      button.setLabelText(msgId, destId);
   }

   public RecordingButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.touchHandler = new RecorderController();
      this.slaveColor = CommonUtils.getColor(R.color.colorWhiteSlave);
      this.redColor = -65536;
      this.mutedWhite = CommonUtils.getColor(R.color.colorWhite99);
      // The mic icon's ripple uses the same red value kept in redColor.
      this.iconDrawable = CommonUtils.createRippleDrawable(-1, this.redColor, CommonUtils.getColor(R.color.colorAccent), 0, CommonUtils.getDrawable(R.drawable.ic_mic_white_24dp));
      RecordTouchState touchState = new RecordTouchState(this);
      this.setOnTouchListener(new RecordButtonTouchListener(touchState));
      // Sizes scale with screen width: at 1080 px wide the circle radius is 324 px and the icon is
      // inset 97 px (97.2 rounded).
      int radius = CommonUtils.roundToInt(AppUtils.getScreenWidth() * 0.3F);
      int iconMargin = CommonUtils.roundToInt(AppUtils.getScreenWidth() * 0.09F);
      Drawable background = CommonUtils.createPressedRippleDrawable(CommonUtils.getColor(R.color.colorPrimaryLight), -1, 0, new RoundShapeDrawable(radius));
      CommonUtils.setCompoundDrawables(this, null, null, null, new LayerDrawable(new Drawable[]{background, new InsetDrawable(this.iconDrawable, iconMargin)}));
      this.setLabelText(R.string.hold_talk, 0);
      this.setTextColor(this.slaveColor);
   }

   public final void setRecordListener(RecorderController.RecorderListener mListener) {
      // Events from the controller go nowhere until a listener is set here; RecorderActivity sets
      // itself in onCreate.
      this.touchHandler.listener = mListener;
   }

   /**
    * Builds the label as the msgId text, a forced line break, then the destId text at 0.7 size in
    * mutedWhite.
    */
   public final void setLabelText(int msgId, int destId) {
      RichTextBuilder message = RichTextBuilder.createStyledSegment(new RichTextBuilder(null), msgId, false, 2).end();
      RichTextBuilder.Segment lineBreak = new RichTextBuilder.NewLineSegment(message, 1);
      lineBreak.enabled = true;
      RichTextBuilder withLineBreak = lineBreak.end();
      // destId 0 yields a single space, so the second-line segment is still present.
      String destText = destId == 0 ? " " : CommonUtils.getString(destId);
      RichTextBuilder.TextSegment destSegment = new RichTextBuilder.TextSegment(withLineBreak, destText);
      destSegment.enabled = true;
      destSegment.zoom = 0.7F;
      destSegment.textColor = this.mutedWhite;
      this.setText(destSegment.end().build());
   }
}
