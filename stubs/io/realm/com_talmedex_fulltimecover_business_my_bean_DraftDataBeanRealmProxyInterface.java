/*
 * Stand-in for the proxy interface that Realm's annotation processor generates for the app's
 * DraftDataBean model (io.realm): see Realm.java.
 */
package io.realm;

public interface com_talmedex_fulltimecover_business_my_bean_DraftDataBeanRealmProxyInterface {
    String realmGet$draftId();

    void realmSet$draftId(String draftId);

    String realmGet$showImg();

    void realmSet$showImg(String showImg);

    String realmGet$coverJsonData();

    void realmSet$coverJsonData(String coverJsonData);

    Long realmGet$saveTime();

    void realmSet$saveTime(Long saveTime);
}
