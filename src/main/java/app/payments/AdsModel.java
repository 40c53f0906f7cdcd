/*
 * Holds one set of advertising identifiers: an app id, unit ids for the banner, mrec, native,
 * small native, interstitial and rewarded formats, and an integer network id. Values arrive either
 * through the eight-argument constructor or one setter at a time, and callers read them back
 * through the matching getters. getInstance hands out a single lazily created object kept in a
 * static field, so values set on it are seen by every later getInstance caller, while objects
 * built with new stay separate from it.
 */
package app.payments;

public class AdsModel {
    private String app_id;
    private String banner_id;
    private String mrec_id;
    private String native_id;
    private String native_small_id;
    /**
     * Static holder for the shared object; it stays null until the first getInstance call.
     */
    private static AdsModel adsModel;
    /**
     * Primitive, so it reads 0 until set, while the String ids read null.
     */
    private int network_id;
    private String interstitial_id;

    private String rewarded_id;

    public AdsModel() {

    }
    /**
     * On the first call it creates the shared object with the no-argument constructor, so every id
     * starts null and the network id starts at 0 until setters fill them.
     */
    public static AdsModel getInstance() {
        if (adsModel == null) {
            adsModel = new AdsModel();
        }
        return adsModel;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getInterstitial_id() {
        return interstitial_id;
    }

    public String getMrec_id() {
        return mrec_id;
    }

    public String getNative_id() {
        return native_id;
    }

    public String getNative_small_id() {
        return native_small_id;
    }

    public int getNetwork_id() {
        return network_id;
    }

    public String getRewarded_id() {
        return rewarded_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    public void setInterstitial_id(String interstitial_id) {
        this.interstitial_id = interstitial_id;
    }

    public void setMrec_id(String mrec_id) {
        this.mrec_id = mrec_id;
    }

    public void setNative_id(String native_id) {
        this.native_id = native_id;
    }

    public void setNative_small_id(String native_small_id) {
        this.native_small_id = native_small_id;
    }

    public void setNetwork_id(int network_id) {
        this.network_id = network_id;
    }

    public void setRewarded_id(String rewarded_id) {
        this.rewarded_id = rewarded_id;
    }

    public AdsModel(int network_id, String app_id, String banner_id, String mrec_id, String native_id, String native_small_id, String interstitial_id, String rewarded_id) {
        this.network_id = network_id;
        this.app_id = app_id;
        this.banner_id = banner_id;
        this.mrec_id = mrec_id;
        this.native_id = native_id;
        this.native_small_id = native_small_id;
        this.interstitial_id = interstitial_id;
        this.rewarded_id = rewarded_id;
    }
}
