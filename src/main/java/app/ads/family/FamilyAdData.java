/*
 * Describes one self-promoted app ad and builds it from Android resources named after a per-ad id.
 * loadFamilyAd reads a string array of flags and takes each flag's text after its last dot as the
 * id. It then looks up package, title, body, action, icon, cover and an optional color, each named
 * with that id, through loadString and loadDrawable. It returns the first complete ad whose
 * package is not installed on the device, or null. equals, hashCode and toString cover all eight
 * fields.
 */
package app.ads.family;

import android.graphics.drawable.Drawable;

import app.ads.res.FamilyAdIds;
import app.ads.res.StringIds;
import app.base.BaseAppKt;
import app.permission.Logger;

import app.android.util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class FamilyAdData {
    public final String action;
    /**
     * Null when no action_color_family_ resource exists for the id or the color failed to load.
     * The dialog then keeps the action view's own background color.
     */
    public final Integer actionColor;
    public final String body;
    public final Drawable cover;
    /**
     * Holds the id, which is the flag's text after its last dot, not the full array entry.
     */
    public final String flag;
    public final Drawable icon;
    public final String packageName;
    public final String title;

    public FamilyAdData(String flag, String packageName, String title, String body, String action, Drawable icon, Drawable cover, Integer actionColor) {
        this.flag = flag;
        this.packageName = packageName;
        this.title = title;
        this.body = body;
        this.action = action;
        this.icon = icon;
        this.cover = cover;
        this.actionColor = actionColor;
    }

    /**
     * getResourceId gives 0 when no drawable has this name, and 0 is returned here as null rather
     * than loaded. A load failure is rethrown in debuggable builds and turned into null otherwise.
     */
    public static final Drawable loadDrawable(String name) {
        int identifier = CommonUtils.getResourceId(name, "drawable");

        if (identifier == 0) {
            return null;
        }

        try {
            return CommonUtils.getDrawable(identifier);
        } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) {
                throw e;
            }
            return null;
        }
    }

    /**
     * Same lookup and error handling as loadDrawable, but for string resources.
     */
    public static final String loadString(String name) {
        int identifier = CommonUtils.getResourceId(name, "string");

        if (identifier == 0) {
            return null;
        }

        try {
            return CommonUtils.getString(identifier);
        } catch (Exception e) {
            if (BaseAppKt.isDebuggable()) {
                throw e;
            }
            return null;
        }
    }

    public static final FamilyAdData loadFamilyAd() {
        String[] identifiers = CommonUtils.getStringArray(FamilyAdIds.family_ad_flags);

        ArrayList<FamilyAdData> allAds = new ArrayList<FamilyAdData>(identifiers.length);
        Object obj;
        for (String flag : identifiers) {
            // Keeps only the part after the last dot, and the whole flag when it has no dot. For
            // example, "a.b.puzzle" gives id "puzzle", which then looks up package_family_puzzle,
            // title_family_puzzle, and so on.
            String id = StringsKt.substringAfterLast(flag, ".", flag);
            String packageName = loadString("package_family_" + id);
            if (packageName != null) {
                String title = loadString("title_family_" + id);
                if (title != null) {
                    String body = loadString("body_family_" + id);
                    if (body != null) {
                        String action = loadString("action_family_" + id);
                        // A missing action string is not fatal. The shared default action_family
                        // string is used instead.
                        if (action == null) {
                            action = CommonUtils.getString(StringIds.action_family);
                        }


                        // Unlike action and color, the icon and cover are required, so a missing
                        // one makes the whole entry null.
                        Drawable icon = loadDrawable("icon_family_" + id);
                        if (icon != null) {
                            Drawable cover = loadDrawable("cover_family_" + id);
                            if (cover != null) {
                                Integer actionColor = null;
                                // The color is optional. If it is absent or fails to load,
                                // actionColor stays null and the ad is still built.
                                int colorId = CommonUtils.getResourceId("action_color_family_" + id, "color");
                                if (colorId != 0) {
                                    try {
                                        actionColor = CommonUtils.getColor(colorId);
                                    } catch (Exception e) {
                                        BaseAppKt.isDebuggable();
                                    }
                                }
                                obj = new FamilyAdData(id, packageName, title, body, action, icon, cover, actionColor);
                            } else {
                                obj = null;
                            }
                        } else {
                            obj = null;
                        }
                    } else {
                        obj = null;
                    }
                } else {
                    obj = null;
                }
            } else {
                obj = null;
            }

            // Any missing package, title, body, icon or cover leaves obj null. It is logged and
            // still added, so allAds keeps one slot per flag.
            if (obj == null) {
                Logger.warn("FamilyAd", "解析自有广告失败，请检查是否已配置标识");
            }
            allAds.add((FamilyAdData) obj);
        }

        // Scans in flag-array order, skipping null slots and ads whose app is already installed.
        // For example, with flags [x, y] where x's app is installed, y is returned. It returns
        // null when the array is empty or no entry qualifies.
        for (FamilyAdData ad : allAds) {
            if (ad != null && !CommonUtils.isAppInstalled(ad.packageName)) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Compares all eight fields with Intrinsics.areEqual, which treats two nulls as equal. The
     * Drawables are compared with their own equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FamilyAdData) {
                FamilyAdData familyAdData = (FamilyAdData) obj;
                if (!Intrinsics.areEqual(this.flag, familyAdData.flag) || !Intrinsics.areEqual(this.packageName, familyAdData.packageName) || !Intrinsics.areEqual(this.title, familyAdData.title) || !Intrinsics.areEqual(this.body, familyAdData.body) || !Intrinsics.areEqual(this.action, familyAdData.action) || !Intrinsics.areEqual(this.icon, familyAdData.icon) || !Intrinsics.areEqual(this.cover, familyAdData.cover) || !Intrinsics.areEqual(this.actionColor, familyAdData.actionColor)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the eight fields in declaration order, multiplying the running sum by 31 before adding
     * the next field. A null field adds 0. This keeps the result consistent with equals.
     */
    public int hashCode() {
        String str = this.flag;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.packageName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.title;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.body;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.action;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        Drawable drawable = this.icon;
        int hashCode6 = (hashCode5 + (drawable != null ? drawable.hashCode() : 0)) * 31;
        Drawable drawable2 = this.cover;
        int hashCode7 = (hashCode6 + (drawable2 != null ? drawable2.hashCode() : 0)) * 31;
        Integer num = this.actionColor;
        if (num != null) {
            i = num.hashCode();
        }
        return hashCode7 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FamilyAd(flag=");
        sb.append(this.flag);
        sb.append(", packageName=");
        sb.append(this.packageName);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", body=");
        sb.append(this.body);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", cover=");
        sb.append(this.cover);
        sb.append(", actionColor=");
        sb.append(this.actionColor);
        sb.append(")");
        return sb.toString();
    }
}
