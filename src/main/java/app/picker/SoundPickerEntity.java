/*
 * Holds one audio row from the media store and carries it between components as a Parcelable.
 * writeToParcel and EntityCreator write and read the seven constructor values in the same order,
 * so the two must change together. The lazy extension, color and file Uri are not parcelled; they
 * are rebuilt on first use after unparcelling. Equality and hash codes depend on soundId alone.
 */
package app.picker;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.android.util.CommonUtils;
import app.audio.util.RingtoneExtensionsKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.io.File;

public final class SoundPickerEntity
    implements Parcelable {

  /**
   * Android reads this static CREATOR field to rebuild instances from a Parcel.
   */
  public static final EntityCreator CREATOR = new EntityCreator(null);

  public SoundPickerEntity(long soundId, Uri originUri, String displayName, long size, long duration, String path,
      String artist) {
    this.soundId = soundId;
    this.originUri = originUri;
    this.displayName = displayName;
    this.size = size;
    this.duration = duration;
    this.path = path;
    this.artist = artist;
    // Each lazy runs its function on the first getValue and keeps the result. The color is
    // therefore taken from the palette once per instance.
    extensionLazy = CommonUtils.lazy(new TitleWithoutExtension());
    colorLazy = CommonUtils.lazy(DefaultProviderFunction.INSTANCE);
    fileUriLazy = CommonUtils.lazy(new FileUriProvider());
  }

  /**
   * Holds the text after the last dot in path, or an empty string when there is no dot. For
   * example, /music/a.mp3 gives mp3. It needs a non-null path on first use.
   */
  public final Lazy extensionLazy;

  public final Lazy colorLazy;
  public final Lazy fileUriLazy;
  // 主键 id
  public final long soundId;

  public final String artist;
  public final long size;
  public final long duration;

  // 文件的绝对路径
  public final String path;

  public final Uri originUri;

  public final String displayName;


  /**
   * Formatted duration, prefixed with the file extension and " | " only when it is not blank.
   */
  public final String getDisplayLabel() {
    String dateStr = RingtoneExtensionsKt.formatDate(duration);
    return StringsKt.isBlank((String) extensionLazy.getValue()) ?
        dateStr :
        ((String) extensionLazy.getValue() + " | " + dateStr);
  }

  /**
   * The first call fixes this instance's color; later calls return the same value.
   */
  public final int getColor() {
    return ((Number) colorLazy.getValue()).intValue();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final class EntityCreator implements Parcelable.Creator {

    public EntityCreator(DefaultConstructorMarker marker) {}

    public Object createFromParcel(Parcel parcel) {
      // A null originUri or path throws a NullPointerException; a null name or artist is accepted.
      if (parcel == null) throw null;
      long id = parcel.readLong();
      Uri originUri = parcel.readParcelable(Uri.class.getClassLoader());
      if (originUri == null) throw null;
      String name = parcel.readString();
      long size = parcel.readLong();
      long duration = parcel.readLong();
      String path = parcel.readString();
      if (path == null) throw null;
      String artist = parcel.readString();

      return new SoundPickerEntity(id, originUri, name, size, duration, path, artist);
    }

    @Override
    public Object[] newArray(int size) {
      return new SoundPickerEntity[size];
    }
  }

  @Override
  public boolean equals(Object other) {
    // Two entities are equal when their soundId matches, even if their other fields differ.
    if (this == other) return true;
    if (!(other instanceof SoundPickerEntity)) return false;
    return this.soundId == ((SoundPickerEntity) other).soundId;
  }

  @Override
  public int hashCode() {return Long.hashCode(soundId);
  }

  @Override
  public String toString() {
    return "SoundPickerEntity(id=" + soundId + ", originUri=" + originUri + ", name="
        + displayName + ", size=" + size + ", duration=" + duration + ", path='" + path + "', artist=" + artist + ')';
  }

  final class FileUriProvider extends Lambda implements Function0 {
    FileUriProvider() {
      super(0);
    }

    @Override
    public Object invoke() {
      // Builds a file Uri from the absolute path, unlike originUri, which is the media store
      // content Uri.
      return Uri.fromFile(new File(path));
    }
  }

  final class TitleWithoutExtension extends Lambda implements Function0 {
    TitleWithoutExtension() {
      super(0);
    }

    @Override
    public Object invoke() {
      return StringsKt.substringAfterLast(path, ".", "");
    }
  }

  @Override
  public void writeToParcel(Parcel parcel, int flag) {
    if (parcel == null) {
      throw null;
    }
    parcel.writeLong(soundId);
    // The write order must match the reads in createFromParcel: id, Uri, name, size, duration,
    // path, artist.
    parcel.writeParcelable(originUri, flag);
    parcel.writeString(displayName);
    parcel.writeLong(size);
    parcel.writeLong(duration);
    parcel.writeString(path);
    parcel.writeString(artist);
  }
}
