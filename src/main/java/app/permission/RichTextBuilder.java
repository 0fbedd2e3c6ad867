/*
 * Segments are created against a builder, configured, and queued by calling end(); build then
 * appends their text in queue order and lays spans over each one's character range. Text segments
 * get color, size, zoom and font spans, image segments get a CenteredImageSpan over their
 * placeholder text, and newline and space segments only add characters. build empties the queue,
 * so each queued segment is emitted once and the builder can be reused.
 */
package app.permission;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.android.util.CommonUtils;
import org.jetbrains.annotations.NotNull;

/**
 * Collects enabled text segments and turns them into one SpannableStringBuilder.
 */
public final class RichTextBuilder {

  /**
   * Queue filled by Segment.end and cleared by build.
   */
  public final ArrayList<Segment> segments;
  public static final RichTextBuilder.Companion Companion = new RichTextBuilder.Companion((DefaultConstructorMarker) null);

  /**
   * Text comes from the string resource, or is null when textRes is 0. Bit 2 of flags forces
   * enabled to true. A segment with null text is never added by end.
   */
  public static TextSegment createStyledSegment(RichTextBuilder builder, int textRes, boolean attach,
      int flags) {
    boolean attached = (flags & 2) != 0 ? true : attach;
    String text = textRes != 0 ? CommonUtils.getString(textRes) : null;
    TextSegment segment = new TextSegment(builder, text);
    segment.enabled = attached;
    return segment;
  }

  /**
   * A styled segment with the string resource's text, already enabled; end() adds it.
   */
  public final TextSegment appendText(int textRes) {
    return createStyledSegment(this, textRes, true, 0);
  }

  public final SpannableStringBuilder build() {
    ArrayList<Segment> segments = this.segments;
    SpannableStringBuilder builder = new SpannableStringBuilder();
    // Offset where the current segment's text begins in builder; it must advance by exactly that
    // text's length or every later span shifts.
    int start = 0;

    for (Segment segment : segments) {
      String segmentText = segment.text;
      // Null or empty texts add nothing and leave start where it is.
      if (TextUtils.isEmpty(segmentText)) {
        continue;
      }

      builder.append(segmentText);

      int length;
      if (!(segment instanceof NewLineSegment) && !(segment instanceof SpaceElement)) {
        if (segment instanceof ImageElement) {
          ImageElement icon = (ImageElement) segment;
          Drawable drawable = icon.drawable;
          // Each span runs from start to the current end, covering exactly this segment's text.
          builder.setSpan(new CenteredImageSpan(drawable, icon.alignment), start,
              builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
          // the icon placeholder text is four characters long
          start += 4;
          // Continuing skips the shared length step below, which is why start was advanced just
          // above.
          continue;
        }

        if (!(segment instanceof TextSegment)) {
          continue;
        }

        TextSegment styled = (TextSegment) segment;
        int foregroundColor = styled.textColor;
        // A color of 0 means unset, so no span is added for it.
        if (foregroundColor != 0) {
          builder.setSpan(new ForegroundColorSpan(foregroundColor), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // no link text is ever set on a segment
        if (!TextUtils.isEmpty(null)) {
          builder.setSpan(new URLSpan((String) null), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        TextUtils.isEmpty(null);
        int absoluteSize = styled.textSize;
        if (absoluteSize != 0) {
          // The true flag makes the size dip. An absolute size (textSize) takes precedence, and zoom
          // is then ignored.
          builder.setSpan(new AbsoluteSizeSpan(absoluteSize, true), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        float relativeSize = styled.zoom;
        if (absoluteSize == 0 && relativeSize != 0.0F) {
          builder.setSpan(new RelativeSizeSpan(relativeSize), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        String fontFamily = styled.fontFamily;
        if (!TextUtils.isEmpty(fontFamily)) {
          builder.setSpan(new TypefaceSpan(fontFamily), start, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (segmentText == null) {
          length = 0;
        } else {
          length = segmentText.length();
        }
      } else if (segmentText == null) {
        length = 0;
      } else {
        length = segmentText.length();
      }

      // Example: segments "Hi", an icon, then "!" get spans over 0–2, 2–6 and 6–7.
      start += length;
    }

    // Clearing after the loop consumes the queue; calling build again returns an empty builder
    // unless new segments are ended first.
    segments.clear();
    return builder;
  }

  public RichTextBuilder(DefaultConstructorMarker marker) {
    super();
    this.segments = new ArrayList<>();
  }

  public RichTextBuilder() {
    this((DefaultConstructorMarker) null);
  }

  /**
   * ImageSpan with two custom alignments, 9 and 10, that center the drawable vertically in the
   * line when drawing; alignment 9 also reshapes the line's font metrics around the drawable.
   */
  public static final class CenteredImageSpan extends ImageSpan {

    public int alignment;

    @Override
    public int getSize(@NotNull Paint paint, @NotNull CharSequence text, int start, int end,
        Paint.FontMetricsInt fm) {
      int size = super.getSize(paint, text, start, end, fm);
      // For alignment 9, a 40px-tall drawable with a 32px font height gives top and ascent -28,
      // bottom and descent 12, placing the drawable's center a quarter font height above the
      // baseline.
      if (this.alignment == 9 && fm != null) {
        Rect bounds = this.getDrawable().getBounds();
        // The no-argument getFontMetricsInt returns a new object, so reading it does not disturb
        // fm.
        Paint.FontMetricsInt fmCopy = paint.getFontMetricsInt();
        int fontMetricsHeightY = fmCopy.bottom - fmCopy.top;
        int halfOfheight = bounds.height() / 2;
        int quarterOfFontHeight = fontMetricsHeightY / 4;
        int centeredBottomY = halfOfheight - quarterOfFontHeight;
        int centeredTopY = -(halfOfheight + quarterOfFontHeight);
        fm.top = fm.ascent = centeredTopY;
        fm.bottom = fm.descent = centeredBottomY;
      }

      return size;
    }

    @Override
    public void draw(@NotNull Canvas canvas, @NotNull CharSequence text, int start, int end,
        float x, int top, int y, int bottom, @NotNull Paint paint) {
      Drawable drawable;
      switch (this.alignment) {
        case 9:
          drawable = this.getDrawable();
          canvas.save();
          int verticalSum = bottom + top;
          int drawableHeight = drawable.getBounds().height();
          // Shift binds looser than minus, so this is (bottom + top - height) / 2, the offset that
          // centers the drawable; top 0, bottom 60, height 40 gives 10.
          canvas.translate(x, verticalSum - drawableHeight >> 1);
          drawable.draw(canvas);
          canvas.restore();
          return;
        case 10:
          drawable = this.getDrawable();
          canvas.save();
          canvas.translate(x, bottom + top - drawable.getBounds().height() >> 1);
          drawable.draw(canvas);
          canvas.restore();
          return;
        default:
          // Other alignments, including ImageElement's default 1, are drawn by ImageSpan itself.
          super.draw(canvas, text, start, end, x, top, y, bottom, paint);
      }
    }

    public CenteredImageSpan(@NotNull Drawable drawable, int alignment) {
      super(drawable, alignment);
      this.alignment = alignment;
    }
  }

  public static final class Companion {

    public Companion(DefaultConstructorMarker marker) {
    }
  }

  /**
   * Base of every queued piece: text is fixed at construction and enabled decides whether end()
   * queues it; enabled starts false, so a segment built directly must be enabled before end or it
   * is dropped.
   */
  public abstract static class Segment {

    public boolean enabled;
    public final String text;
    public final RichTextBuilder owner;

    /**
     * Adds this segment to the owner only when enabled is set and text is non-null; otherwise it
     * is dropped silently. Returns the owner for chaining.
     */
    @NotNull
    public final RichTextBuilder end() {
      if (this.enabled) {
        if (this.text != null) {
          this.owner.segments.add(this);
        }
      }

      return this.owner;
    }

    // active and keepStyle are other names of enabled.
    public final boolean getActive() {
      return this.enabled;
    }

    public final void setActive(boolean active) {
      this.enabled = active;
    }

    public final boolean getKeepStyle() {
      return this.enabled;
    }

    public final void setKeepStyle(boolean keepStyle) {
      this.enabled = keepStyle;
    }

    /**
     * Text is length copies of fill, so a length of 2 with a newline fill yields two newlines; a
     * negative length throws NegativeArraySizeException.
     */
    public Segment(@NotNull RichTextBuilder owner, char fill, int length) {
      char[] cArray = new char[length];
      Arrays.fill(cArray, fill);
      this.text = new String(cArray);
      this.owner = owner;
    }

    public Segment(@NotNull RichTextBuilder owner, String textFormat) {
      this.text = textFormat;
      this.owner = owner;
    }
  }

  public abstract static class Element extends Segment {

    public Element(@NotNull RichTextBuilder owner, char fill, int length) {
      super(owner, fill, length);
    }

    public Element(@NotNull RichTextBuilder owner, String textFormat) {
      super(owner, textFormat);
    }
  }


  /**
   * Newline and space segments are appended as plain characters with no spans.
   */
  public static class NewLineSegment extends Element {

    public NewLineSegment(@NotNull RichTextBuilder owner, int length) {
      super(owner, '\n', length);
    }
  }


  /**
   * Matches the NewLineSegment check in build, so it is handled exactly like a newline segment.
   */
  public static final class LineBreakSegment extends NewLineSegment {

    public LineBreakSegment(@NotNull RichTextBuilder owner, int length) {
      super(owner, length);
    }
  }


  public static final class SpaceElement extends Element {

    public SpaceElement(@NotNull RichTextBuilder owner, int length) {
      super(owner, ' ', length);
    }
  }


  /**
   * Its placeholder text is what the image span covers; bounds are set to the intrinsic size so
   * the span measures and draws the drawable at that size.
   */
  public static final class ImageElement extends Element {

    @NotNull
    public final Drawable drawable;
    public int alignment;

    public ImageElement(@NotNull RichTextBuilder owner, @NotNull Drawable drawable) {
      super(owner, "icon");
      this.drawable = drawable;
      this.alignment = 1;
      drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
    }
  }


  /**
   * Style fields left at 0 or null add no span in build.
   */
  public static final class TextSegment extends Element {

    public int textColor;
    public float zoom;
    public int textSize;
    public String fontFamily;


    public TextSegment(RichTextBuilder owner, String textFormat) {
      super(owner, textFormat);
    }
  }
}
