package com.talmedex.fulltimecover.business.cover.bean;

import io.realm.internal.m;
import io.realm.r;
import io.realm.y;

public class DraftDataBean extends r implements y {
    public String draftId;
    public String showImg;
    public String coverJsonData;

    /**
     * The proxy check runs in the constructor so a proxy subclass gets its object context before
     * any accessor runs; a plain instance skips it and keeps values in its own fields.
     */
    public DraftDataBean() {
        // Realm proxies set up their object context here
        if (this instanceof m) {
            ((m) this).b();
        }
    }

    /**
     * Accessors read and write the public fields directly, and a proxy subclass can override them.
     */
    public String realmGet$draftId() {
        return draftId;
    }

    public void realmSet$draftId(String draftId) {
        this.draftId = draftId;
    }

    public String realmGet$showImg() {
        return showImg;
    }

    public void realmSet$showImg(String showImg) {
        this.showImg = showImg;
    }

    public String realmGet$coverJsonData() {
        return coverJsonData;
    }

    public void realmSet$coverJsonData(String coverJsonData) {
        this.coverJsonData = coverJsonData;
    }
}
