/*
 * Immutable value naming one ad by unit id, source and type, used as the payload of dispatcher
 * events. equals and hashCode compare all three fields. The object travels as a Parcelable:
 * writeToParcel writes the three strings in order, and Creator reads them back in that same order.
 */
package ad.binding;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unified Ad information.
 *
 * <pre class="prettyprint">
 * unitId: The unitId of ad
 * adSource: Ad source, such as fb
 * adType: Ad type, such as banner/interstitial/native
 * </pre>
 */
public final class AdInfo implements Parcelable {
  /**
   * Required; the constructor rejects null with a NullPointerException.
   */
  @NotNull
  public final String unitId;
  @Nullable
  public final String adSource;
  @Nullable
  public final String adType;
  /**
   * The platform uses this field to rebuild instances from a Parcel; the private constructor keeps
   * this the only Creator.
   */
  public static final Creator CREATOR = new AdInfo.Creator();

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof AdInfo) {
        AdInfo that = (AdInfo) other;
        if (Intrinsics.areEqual(this.unitId, that.unitId) && Intrinsics.areEqual(this.adSource, that.adSource)
                && Intrinsics.areEqual(this.adType, that.adType)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    String value = this.unitId;
    // The hash is (h(unitId)*31 + h(adSource))*31 + h(adType), with a null field counting as 0;
    // for example, adSource and adType both null give h(unitId)*961.
    int unitIdHash = (value != null ? value.hashCode() : 0) * 31;
    value = this.adSource;
    int adSourceHash = ((value != null ? value.hashCode() : 0) + unitIdHash) * 31;
    value = this.adType;
    return adSourceHash + (value != null ? value.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString() {
    return "AdInfo(unitId=" + this.unitId + ", adSource=" + this.adSource + ", adType="
            + this.adType + ")";
  }

  public AdInfo(@NotNull String unitId, @Nullable String adSource, @Nullable String adType) {
    super();
    if (unitId == null) {
      throw new NullPointerException("unitId");
    } else {
      this.unitId = unitId;
      this.adSource = adSource;
      this.adType = adType;
    }
  }

  @Override
  public void writeToParcel(@NotNull Parcel dest, int flags) {
    if (dest == null) {
      throw new NullPointerException("dest");
    } else {
      dest.writeString(this.unitId);
      dest.writeString(this.adSource);
      dest.writeString(this.adType);
    }
  }

  public static final class Creator implements android.os.Parcelable.Creator {
    private Creator() {
    }

    @Override
    public Object createFromParcel(@NotNull Parcel src) {
      if (src == null) {
        throw new NullPointerException("src");
      } else {
        // The reading order must match writeToParcel: unitId, adSource, adType.
        String unitId = src.readString();
        if (unitId == null) {
          unitId = "";
        }

        // A null adSource or adType comes back as an empty string, so a rebuilt object does not
        // equal one that held null.
        String adSource = src.readString();
        if (adSource == null) {
          adSource = "";
        }

        String adType = src.readString();
        if (adType == null) {
          adType = "";
        }

        return new AdInfo(unitId, adSource, adType);
      }
    }

    @NotNull
    @Override
    public Object[] newArray(int size) {
      return new AdInfo[size];
    }
  }
}
