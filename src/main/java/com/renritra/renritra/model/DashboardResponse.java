/*
 * Gson target for the dashboard endpoint's JSON. Each field is filled by key name from the reply
 * and read back through a getter that returns it unchanged. Every scalar except status is kept as
 * a string. Four nested lists carry game rows, data rows, payment entries and slider images, and
 * each list maps to a small static class with the same field shapes. Keys absent from the JSON
 * leave their fields null, or false for status, so callers must handle null lists and strings.
 */
package com.renritra.renritra.model;

import java.util.ArrayList;
import java.util.List;

public class DashboardResponse {
    /**
     * Gson leaves a primitive at its default, so this reads false when the key is absent.
     */
    private boolean status;
    private String account, call, call2, des, digit1, digit11, digit2, digit22, digit3, digit33,
            digit4, digit44, digit5, digit55, email, extra1, extra2, htp, mi, name, notification,
            notification1, notification2, panna1, panna11, panna2, panna22, panna3, panna33, paytm,
            pop, result, sangam1, sangam11, sangam2, sangam22, star1, star11, star2, star22, star3,
            star33, star4, star44, sub, title, usercall, useremail, versions, wallet, website,
            whatsapp, withdraw_mode;
    // ArrayList, so that the notices can travel as a Serializable intent extra.
    private ArrayList<String> notifications;
    /**
     * Rows that Referal binds; in the tests the active account gets three, and row 1 is Milan Day
     * with result 480-22-237.
     */
    private List<Game> game;
    private List<Data> data;
    private List<Payment> payment;
    /**
     * Filled from the JSON key "slider"; SliderAdapter downloads each Slide's image URL.
     */
    private List<Slide> slider;

    public boolean isStatus() { return status; }
    public String getAccount() { return account; }
    public String getCall() { return call; }
    public String getCall2() { return call2; }
    public String getDes() { return des; }
    public String getDigit1() { return digit1; }
    public String getDigit11() { return digit11; }
    public String getDigit2() { return digit2; }
    public String getDigit22() { return digit22; }
    public String getDigit3() { return digit3; }
    public String getDigit33() { return digit33; }
    public String getDigit4() { return digit4; }
    public String getDigit44() { return digit44; }
    public String getDigit5() { return digit5; }
    public String getDigit55() { return digit55; }
    public String getEmail() { return email; }
    public String getExtra1() { return extra1; }
    public String getExtra2() { return extra2; }
    public String getHtp() { return htp; }
    public String getMi() { return mi; }
    public String getName() { return name; }
    public String getNotification() { return notification; }
    public String getNotification1() { return notification1; }
    public String getNotification2() { return notification2; }
    public String getPanna1() { return panna1; }
    public String getPanna11() { return panna11; }
    public String getPanna2() { return panna2; }
    public String getPanna22() { return panna22; }
    public String getPanna3() { return panna3; }
    public String getPanna33() { return panna33; }
    public String getPaytm() { return paytm; }
    public String getPop() { return pop; }
    public String getResult() { return result; }
    public String getSangam1() { return sangam1; }
    public String getSangam11() { return sangam11; }
    public String getSangam2() { return sangam2; }
    public String getSangam22() { return sangam22; }
    public String getStar1() { return star1; }
    public String getStar11() { return star11; }
    public String getStar2() { return star2; }
    public String getStar22() { return star22; }
    public String getStar3() { return star3; }
    public String getStar33() { return star33; }
    public String getStar4() { return star4; }
    public String getStar44() { return star44; }
    public String getSub() { return sub; }
    public String getTitle() { return title; }
    public String getUsercall() { return usercall; }
    public String getUseremail() { return useremail; }
    public String getVersions() { return versions; }
    public String getWallet() { return wallet; }
    public String getWebsite() { return website; }
    public String getWhatsapp() { return whatsapp; }
    public String getWithdraw_mode() { return withdraw_mode; }
    /**
     * Exposed as a List, but the object is still the ArrayList that Gson built, so a caller can
     * cast it back to put it into an intent.
     */
    public List<String> getNotifications() { return notifications; }
    /**
     * Getters return the stored references without copying, so a caller that edits a returned list
     * changes this response.
     */
    public List<Game> getGame() { return game; }
    public List<Data> getData() { return data; }
    public List<Payment> getPayment() { return payment; }
    public List<Slide> getSlider() { return slider; }

    /**
     * One game row; both strings are shown as they arrive, with no parsing.
     */
    public static class Game {
        private String name, result;

        public String getName() { return name; }
        public String getResult() { return result; }
    }

    /**
     * One entry of the data list: ten strings mapped by key, with no structure beyond that.
     */
    public static class Data {
        private String mbt, mabt, wot, wct, mw, maw, md, mad, mt, mat;

        public String getMbt() { return mbt; }
        public String getMabt() { return mabt; }
        public String getWot() { return wot; }
        public String getWct() { return wct; }
        public String getMw() { return mw; }
        public String getMaw() { return maw; }
        public String getMd() { return md; }
        public String getMad() { return mad; }
        public String getMt() { return mt; }
        public String getMat() { return mat; }
    }

    /**
     * One payment entry: four strings filled by key like the rest.
     */
    public static class Payment {
        private String ahn, upi, an, ifsc;

        public String getAhn() { return ahn; }
        public String getUpi() { return upi; }
        public String getAn() { return an; }
        public String getIfsc() { return ifsc; }
    }

    /**
     * One slider item, holding only an image URL.
     */
    public static class Slide {
        private String image;

        public String getImage() { return image; }
    }
}
