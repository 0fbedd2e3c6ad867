/*
 * Robolectric tests that drive CommonUtils helpers with real activity objects. The helpers covered
 * are a coroutine tied to an activity's lifecycle, an alert dialog's button callback, rethrowing a
 * failed Kotlin Result, and RichTextBuilder's chain of segments rendered into styled text. Each
 * test builds its own activity or builder.
 */
package app.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.permission.RichTextBuilder;
import inmix.voice.master.R;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void lifecycleJobIsCancelledWhenTheOwnerIsDestroyed() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The block is the Java form of a suspend lambda, with the continuation as its last
        // argument. awaitCancellation suspends until the job is cancelled, so the job can only end
        // through the lifecycle.
        Job job = CommonUtils.launchInLifecycle(controller.get(), (scope, cont) -> DelayKt.awaitCancellation(cont));
        assertTrue(job.isActive());
        // Stepping through pause and stop before destroy reaches the destroyed state the way a
        // real activity does.
        controller.pause().stop().destroy();
        assertTrue(job.isCancelled());
        // Once the owner is gone, a new block does not start.
        List<String> ran = new ArrayList<>();
        // The lambda would add to the list if it ran, so an empty list proves launchInLifecycle
        // skipped a destroyed owner.
        CommonUtils.launchInLifecycle(controller.get(), (scope, cont) -> ran.add("ran"));
        assertTrue(ran.isEmpty());
    }

    @Test
    public void alertDialogAnswersOnceWithTheButtonPressed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback receives true or false for the pressed button, and the list records every
        // call.
        Dialog dialog = CommonUtils.showAlertDialog(activity, "Delete?", ok -> answers.add(ok));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal and the callback may be posted to the main thread, so the looper is drained
        // before either is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Comparing with a one-element list proves the callback ran exactly once and reported
        // true.
        assertEquals(List.of(true), answers);
    }

    @Test
    public void failedCoroutineResultIsRethrown() {
        IllegalStateException error = new IllegalStateException("load failed");
        // A plain value such as Unit is a successful result and must pass without throwing.
        CommonUtils.throwOnFailure(Unit.INSTANCE);
        try {
            // createFailure wraps the exception in Kotlin's failure box, and throwOnFailure must
            // unwrap it and throw the same instance, which assertSame checks.
            CommonUtils.throwOnFailure(ResultKt.createFailure(error));
            fail();
        } catch (IllegalStateException e) {
            assertSame(error, e);
        }
    }

    @Test
    public void richTextKeepsEnabledSegmentsWithTheirStyle() {
        RichTextBuilder title = new RichTextBuilder(null).appendText(R.string.feedback).end();
        // The newline segment hangs off the title's end(), so build() on the title walks the whole
        // chain.
        RichTextBuilder.Segment lineBreak = new RichTextBuilder.NewLineSegment(title, 1);
        lineBreak.enabled = true;
        RichTextBuilder.TextSegment sub = new RichTextBuilder.TextSegment(lineBreak.end(), "sub");
        sub.enabled = true;
        sub.zoom = 0.7F;
        // The last segment is never enabled, and the expected text below leaves it out.
        new RichTextBuilder.TextSegment(sub.end(), "dropped").end();

        SpannableStringBuilder text = title.build();
        String first = CommonUtils.getString(R.string.feedback);
        // Only the enabled segments appear, joined in chain order.
        assertEquals(first + "\nsub", text.toString());
        RelativeSizeSpan[] spans = text.getSpans(0, text.length(), RelativeSizeSpan.class);
        assertEquals(1, spans.length);
        // The zoom span starts just past the newline; if the title had 8 characters, the span
        // would start at index 9.
        assertEquals(first.length() + 1, text.getSpanStart(spans[0]));
    }
}
