/*
 * Carries one entry of a category feed. It holds text fields for identity, name, image, playlist
 * and video links, and details such as type, director, genre, rating and cast. It also holds a
 * block of String flags and codes for sliders, featured items and redirection, plus optional
 * references to a Google or a Facebook native ad. Each constructor fills only part of the fields,
 * and the rest stay null, or 0 for the int fields, until a setter runs. Nothing is parsed or
 * checked, so every flag and count stays a String the caller must read, and the int constants give
 * callers shared codes to compare with.
 */
package com.calvivel.dirilisertugrulghaziinurdu.ertugrulghaziallseasonsinurdu.models;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class Categories_Model {
    /**
     * Codes 1 to 6 for entry kinds; no field of this class is assigned from them here, so their
     * meaning lives with the code that compares against them.
     */
    public static final int CATEGORY_TYPE_ONE = 1;
    public static final int CATEGORY_TYPE_TWO = 2;
    public static final int CATEGORY_TYPE_THREE = 3;
    public static final int CATEGORY_TYPE_FOUR = 4;
    public static final int CATEGORY_TYPE_FIVE = 5;
    public static final int CATEGORY_TYPE_SIX = 6;
    /**
     * The slider code is 0, which is also the default of an unset int, so an int field that was
     * never assigned will match this value.
     */
    public static final int SLIDER_TYPE = 0;
    /**
     * The ad codes use 8 and 9, so 7 is taken by none of these constants; a new code must avoid
     * all nine values 0, 1 to 6, 8 and 9.
     */
    public static final int AD = 8;
    public static final int ADFB = 9;
    /**
     * Int that no constructor sets, so it reads 0 until setCategoryRePosition is called.
     */
    private int categoryRePosition;
    /**
     * Text identifier, separate from the int id below; the one-argument constructor sets only this
     * field.
     */
    private String item_ID;
    private String name;
    private String category_content;
    private String image;
    private String playlist_code;
    private String keyword;
    /**
     * Flag-like fields such as this one and categoryFavOrUnFav are raw Strings, so a comparison
     * must match the exact text the data supplies, and null means the field was never set.
     */
    private String isPlaylist;
    private String categoryFavOrUnFav;
    private String pro_url;
    /**
     * No constructor sets pro_url1 to pro_url3, pro_resolution, pro_trail or pro_pre_genr, so they
     * stay null until their setters run.
     */
    private String pro_url1;
    private String pro_url2;
    private String pro_url3;
    private String pro_resolution;
    private String pro_trail;
    private String pro_pre_genr;
    private String pro_type;
    private String pro_direct;
    private String pro_genr;
    private String pro_rating;
    private String pro_cast;
    /**
     * An int, unlike the String flags in this class, and 0 until setCategoryIsSingleVideo runs.
     */
    private int categoryIsSingleVideo;
    /**
     * Two ad slots from two ad libraries. Either may be null, and nothing here prevents both from
     * being set at once, so callers decide which one to use.
     */
    private UnifiedNativeAd unifiedNativeAd;
    private NativeAd nativeAd;
    /**
     * Package-private, unlike the other fields, so classes in this package can read it directly as
     * well as through getID.
     */
    int id;

    /**
     * Leaves every field unset, so callers fill it through setters.
     */
    public Categories_Model() {

    }

    /**
     * Sets the id and fourteen text fields in parameter order; two swapped neighbouring String
     * arguments still compile, so call sites must keep this exact order.
     */
    public Categories_Model(int id, String item_ID, String name, String category_content, String image, String playlist_code, String keyword, String isPlaylist, String categoryFavOrUnFav, String pro_url, String pro_type, String pro_direct, String pro_genr, String pro_rating, String pro_cast) {
        this.id = id;
        this.item_ID = item_ID;
        this.name = name;
        this.category_content = category_content;
        this.image = image;
        this.playlist_code = playlist_code;
        this.keyword = keyword;
        this.isPlaylist = isPlaylist;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.pro_url = pro_url;
        this.pro_type = pro_type;
        this.pro_direct = pro_direct;
        this.pro_genr = pro_genr;
        this.pro_rating = pro_rating;
        this.pro_cast = pro_cast;
    }

    /**
     * Same as the constructor above but without the id, which therefore stays 0.
     */
    public Categories_Model(String item_ID, String name, String category_content, String image, String playlist_code, String keyword, String isPlaylist, String categoryFavOrUnFav, String pro_url, String pro_type, String pro_direct, String pro_genr, String pro_rating, String pro_cast) {
        this.item_ID = item_ID;
        this.name = name;
        this.category_content = category_content;
        this.image = image;
        this.playlist_code = playlist_code;
        this.keyword = keyword;
        this.isPlaylist = isPlaylist;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.pro_url = pro_url;
        this.pro_type = pro_type;
        this.pro_direct = pro_direct;
        this.pro_genr = pro_genr;
        this.pro_rating = pro_rating;
        this.pro_cast = pro_cast;
    }

    /**
     * Only item_ID is set; every other field stays null or 0.
     */
    public Categories_Model(String item_ID) {
        this.item_ID = item_ID;

    }

    /**
     * These fields are declared after the constructors and are assigned by none of them, so they
     * are filled only through their setters.
     */
    private String sortOrder;
    private String is_singal_slider_video;
    /**
     * The record limit is kept as text, so a caller must parse it and handle null or non-numeric
     * values itself.
     */
    private String max_records;
    private String is_tranding_video;
    private String tranding_video_url;
    private String is_singal_video;
    private String single_video_url;
    private String is_featured_singal_video;
    private String is_featured_playlist;
    private String isActive;
    private String featured_singal_video_code;
    private String featured_playlist_code;
    private String is_slider_playlist;
    private String slider_playlist_code;
    private String is_slider_redirection;
    private String slider_redirection_code;
    private String redirection_country;
    private String redirection_package;
    /**
     * The redirection fields here and above are independent Strings; nothing in this class ties
     * isRedirect to the code, country or package values.
     */
    private String isRedirect;
    private String singal_slider_video_url;

    /**
     * Returns the stored value as given, or null if neither of the long constructors nor the
     * setter supplied it.
     */
    public String getCategoryFavOrUnFav() {
        return categoryFavOrUnFav;
    }

    public void setCategoryFavOrUnFav(String categoryFavOrUnFav) {
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPro_type() {
        return pro_type;
    }

    public void setPro_type(String pro_type) {
        this.pro_type = pro_type;
    }

    /**
     * Returns null unless setTranding_video_url was called, since no constructor sets this field.
     */
    public String getTranding_video_url() {
        return tranding_video_url;
    }

    public void setTranding_video_url(String tranding_video_url) {
        this.tranding_video_url = tranding_video_url;
    }

    public String getFeatured_playlist_code() {
        return featured_playlist_code;
    }

    public void setFeatured_playlist_code(String featured_playlist_code) {
        this.featured_playlist_code = featured_playlist_code;
    }

    public String getIsPlaylist() {
        return isPlaylist;
    }

    public void setIsPlaylist(String isPlaylist) {
        this.isPlaylist = isPlaylist;
    }

    public String getPlaylist_code() {
        return playlist_code;
    }

    public void setPlaylist_code(String playlist_code) {
        this.playlist_code = playlist_code;
    }

    public String getIs_singal_slider_video() {
        return is_singal_slider_video;
    }

    public void setIs_singal_slider_video(String is_singal_slider_video) {
        this.is_singal_slider_video = is_singal_slider_video;
    }

    public String getSingal_slider_video_url() {
        return singal_slider_video_url;
    }

    public void setSingal_slider_video_url(String singal_slider_video_url) {
        this.singal_slider_video_url = singal_slider_video_url;
    }

    public String getMax_records() {
        return max_records;
    }

    public void setMax_records(String max_records) {
        this.max_records = max_records;
    }

    public String getIs_tranding_video() {
        return is_tranding_video;
    }

    public void setIs_tranding_video(String is_tranding_video) {
        this.is_tranding_video = is_tranding_video;
    }

    public String getIs_singal_video() {
        return is_singal_video;
    }

    public void setIs_singal_video(String is_singal_video) {
        this.is_singal_video = is_singal_video;
    }

    public String getIs_featured_singal_video() {
        return is_featured_singal_video;
    }

    public void setIs_featured_singal_video(String is_featured_singal_video) {
        this.is_featured_singal_video = is_featured_singal_video;
    }

    public String getIs_featured_playlist() {
        return is_featured_playlist;
    }

    public void setIs_featured_playlist(String is_featured_playlist) {
        this.is_featured_playlist = is_featured_playlist;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getFeatured_singal_video_code() {
        return featured_singal_video_code;
    }

    public void setFeatured_singal_video_code(String featured_singal_video_code) {
        this.featured_singal_video_code = featured_singal_video_code;
    }

    public String getIs_slider_playlist() {
        return is_slider_playlist;
    }

    public void setIs_slider_playlist(String is_slider_playlist) {
        this.is_slider_playlist = is_slider_playlist;
    }

    public String getSlider_playlist_code() {
        return slider_playlist_code;
    }

    public void setSlider_playlist_code(String slider_playlist_code) {
        this.slider_playlist_code = slider_playlist_code;
    }

    public String getIs_slider_redirection() {
        return is_slider_redirection;
    }

    public void setIs_slider_redirection(String is_slider_redirection) {
        this.is_slider_redirection = is_slider_redirection;
    }

    public String getSlider_redirection_code() {
        return slider_redirection_code;
    }

    public void setSlider_redirection_code(String slider_redirection_code) {
        this.slider_redirection_code = slider_redirection_code;
    }

    public String getRedirection_country() {
        return redirection_country;
    }

    public void setRedirection_country(String redirection_country) {
        this.redirection_country = redirection_country;
    }

    public String getRedirection_package() {
        return redirection_package;
    }

    public void setRedirection_package(String redirection_package) {
        this.redirection_package = redirection_package;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    /**
     * Returns 0 when the value was never set, which a caller cannot tell apart from an explicit 0.
     */
    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    /**
     * Returns null unless setPro_url1 was called, because the long constructors store only
     * pro_url.
     */
    public String getPro_url1() {
        return pro_url1;
    }

    public void setPro_url1(String pro_url1) {
        this.pro_url1 = pro_url1;
    }

    public String getPro_url2() {
        return pro_url2;
    }

    public void setPro_url2(String pro_url2) {
        this.pro_url2 = pro_url2;
    }

    public String getPro_url3() {
        return pro_url3;
    }

    public void setPro_url3(String pro_url3) {
        this.pro_url3 = pro_url3;
    }

    public String getPro_pre_genr() {
        return pro_pre_genr;
    }

    public void setPro_pre_genr(String pro_pre_genr) {
        this.pro_pre_genr = pro_pre_genr;
    }

    public String getPro_trail() {
        return pro_trail;
    }

    public void setPro_trail(String pro_trail) {
        this.pro_trail = pro_trail;
    }

    public String getPro_resolution() {
        return pro_resolution;
    }

    public void setPro_resolution(String pro_resolution) {
        this.pro_resolution = pro_resolution;
    }

    /**
     * The sort order is text, so if it is compared as a String, "10" sorts before "9" unless the
     * caller parses it first.
     */
    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSingle_video_url() {
        return single_video_url;
    }

    public void setSingle_video_url(String single_video_url) {
        this.single_video_url = single_video_url;
    }

    // getting ID
    public int getID() {
        // Returns the int id, which is distinct from the String item_ID; it is 0 when the object
        // was built by a constructor that takes no id.
        return this.id;
    }

    // setting id
    public void setID(int id) {
        this.id = id;
    }

    public String getItem_ID() {
        return item_ID;
    }

    /**
     * Overwrites the text identifier only; the int id is unchanged.
     */
    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    // getting name
    public String getName() {
        return name;
    }

    // setting name
    public void setName(String name) {
        this.name = name;
    }

    // getting category_content
    public String getCategory_content() {
        return category_content;
    }

    // setting category_content
    public void setCategory_content(String category_content) {
        this.category_content = category_content;
    }

    // getting image
    public String getImage() {
        return image;
    }

    // setting image
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Returns 0 unless setCategoryRePosition was called.
     */
    public int getCategoryRePosition() {
        return categoryRePosition;
    }

    public void setCategoryRePosition(int categoryRePosition) {
        this.categoryRePosition = categoryRePosition;
    }

    /**
     * The only URL the long constructors set; pro_url1 to pro_url3 each need their own setter.
     */
    public String getPro_url() {
        return pro_url;
    }

    public void setPro_url(String pro_url) {
        this.pro_url = pro_url;
    }

    public String getPro_direct() {
        return pro_direct;
    }

    public void setPro_direct(String pro_direct) {
        this.pro_direct = pro_direct;
    }

    public String getPro_genr() {
        return pro_genr;
    }

    public void setPro_genr(String pro_genr) {
        this.pro_genr = pro_genr;
    }

    public String getPro_rating() {
        return pro_rating;
    }

    public void setPro_rating(String pro_rating) {
        this.pro_rating = pro_rating;
    }

    public String getPro_cast() {
        return pro_cast;
    }

    public void setPro_cast(String pro_cast) {
        this.pro_cast = pro_cast;
    }

    /**
     * Holds the given ad object as passed.
     */
    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }

    /**
     * Returns the stored ad reference itself, or null; this class never creates or releases it.
     */
    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    /**
     * Returns the Facebook ad reference or null; it is stored apart from the Google one, so both
     * getters can return non-null at the same time.
     */
    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Stores the reference without touching unifiedNativeAd.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

}
