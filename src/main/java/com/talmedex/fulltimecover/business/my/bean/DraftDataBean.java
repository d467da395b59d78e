/*
 * Realm-stored record of a draft: an id, a showImg string, cover data held as a JSON string and a
 * saveTime value. Get and set pairs named realmGet$ and realmSet$ implement the generated Realm
 * proxy interface for the four fields, and the constructor gives proxy instances their object
 * context.
 */
package com.talmedex.fulltimecover.business.my.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_talmedex_fulltimecover_business_my_bean_DraftDataBeanRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class DraftDataBean extends RealmObject implements com_talmedex_fulltimecover_business_my_bean_DraftDataBeanRealmProxyInterface {
    /**
     * Realm uses draftId as the primary key, so each stored draft has a distinct id.
     */
    @PrimaryKey
    public String draftId;
    public String showImg;
    public String coverJsonData;
    public Long saveTime;

    /**
     * Only a proxy subclass gets the context injected; a plain instance stays unmanaged, holding
     * values in its own fields.
     */
    public DraftDataBean() {
        // Realm proxies set up their object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * On an unmanaged object these accessors read and write the public fields directly.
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

    public Long realmGet$saveTime() {
        return saveTime;
    }

    public void realmSet$saveTime(Long saveTime) {
        this.saveTime = saveTime;
    }
}
