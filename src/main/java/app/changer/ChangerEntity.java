/*
 * Immutable record of one voice effect: title and icon resource ids, the effect code and a pro
 * flag, with a badge icon built once in the constructor. Equality, hashing and toString use the
 * four constructor values but not the icon.
 */
package app.changer;

import android.graphics.drawable.LayerDrawable;

import app.ui.loading.ProIconFactory;

import inmix.voice.master.R;

public final class ChangerEntity {
    public final int titleId;
    public final int iconId;
    public final int effectCode;

    public final boolean needPro;

    public ChangerEntity(int titleId, int iconId, int effectCode, boolean needPro) {
        this.titleId = titleId;
        this.iconId = iconId;
        this.effectCode = effectCode;
        this.needPro = needPro;
        // An iconId of 0 falls back to the icon_effects pair; any other id is used for both
        // drawables, and needPro is passed on to the badge.
        this.icon = ProIconFactory.createBadge(this.iconId == 0 ? R.drawable.icon_effects : this.iconId, this.iconId == 0 ? R.drawable.icon_effects_fill : this.iconId, this.needPro, 0, 8);
    }

    public final LayerDrawable icon;

    /**
     * Two entries with the same four values are equal even though each holds its own icon
     * instance.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangerEntity)) return false;
        
        ChangerEntity changerEntity = (ChangerEntity) other;
        if (this.titleId != changerEntity.titleId) return false;
        if (this.iconId != changerEntity.iconId) return false;
        if (this.effectCode != changerEntity.effectCode) return false;
        if (this.needPro != changerEntity.needPro) return false;
        
        return true;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(this.titleId);
        result = (result * 31) + Integer.hashCode(this.iconId);
        result = (result * 31) + Integer.hashCode(this.effectCode);
        return (result * 31) + (this.needPro ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ChangerEntity(titleId=" + this.titleId + ", iconId=" + this.iconId + ", effectCode=" + this.effectCode + ", needPro=" + this.needPro + ")";
    }
}
