/*
 * Stores the app's session, user and configuration values as typed entries in a private
 * SharedPreferences file named after the package, with a static getter and setter for each key.
 * Getters return a fixed default when the key is absent. Setters commit with apply(), which
 * updates the in-memory values at once and writes to disk in the background, so a read right after
 * a setter already sees the new value. The auth key and refresh token kept here are what the
 * OkHttp interceptor reads and replaces when it renews a token.
 */
package gr.norveto.totalschooldevelopment.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import gr.norveto.totalschooldevelopment.TotalSchoolDevelopment;

public class GlobalSettings {

    /**
     * Opens the file through the application context on each call, so every accessor needs
     * TotalSchoolDevelopment's master context to be set. Android caches SharedPreferences by name,
     * so repeated calls get the same instance.
     */
    private static SharedPreferences getSharedPreferences() {
        return TotalSchoolDevelopment.Companion.getMasterContext().getSharedPreferences(TotalSchoolDevelopment.Companion.getMasterContext().getPackageName(), Context.MODE_PRIVATE);
    }

    public static String getAuthKey() {
        SharedPreferences prefs = getSharedPreferences();
        // Returns an empty string when no token has been stored yet.
        return prefs.getString("auth_key", "");
    }

    public static void setAuthKey(String authKey) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        // The key strings mix naming styles (auth_key, refreshToken, schoolId) and are the stored
        // names, so renaming one leaves values already saved under the old name unreadable.
        editor.putString("auth_key", authKey);
        editor.apply();
    }

    public static String getRefreshToken() {
        SharedPreferences prefs = getSharedPreferences();
        // The interceptor attempts a renewal only when this is not empty.
        return prefs.getString("refreshToken", "");
    }

    public static void setRefreshToken(String refreshToken) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("refreshToken", refreshToken);
        editor.apply();
    }

    public static String getOneSignalPlayerID() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("one_signal_player_id", "");
    }

    public static void setOneSignalPlayerID(String one_signal_player_id) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("one_signal_player_id", one_signal_player_id);
        editor.apply();
    }

    public static boolean hasPutDevice() {
        SharedPreferences prefs = getSharedPreferences();
        // Reports false until setPutDevice(true) has been called.
        return prefs.getBoolean("put_device", false);
    }

    public static void setPutDevice(boolean putDevice) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("put_device", putDevice);
        editor.apply();
    }

    public static int getSelectedChild() {
        SharedPreferences prefs = getSharedPreferences();
        // Defaults to 0 when nothing has been selected.
        return prefs.getInt("selectedChild", 0);
    }

    public static void setSelectedChild(int selectedChild) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("selectedChild", selectedChild);
        editor.apply();
    }

    public static String getUserName() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("user_name", "");
    }

    public static void setUserName(String userName) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_name", userName);
        editor.apply();
    }

    public static String getAvatar() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("avatar", "");
    }

    public static void setAvatar(String avatar) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("avatar", avatar);
        editor.apply();
    }

    public static String getUserType() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("user_type", "");
    }

    public static void setUserType(String user_type) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user_type", user_type);
        editor.apply();
    }

    public static String getSchool() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("school", "");
    }

    public static void setSchool(String school) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("school", school);
        editor.apply();
    }

    public static String getSchoolId() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("schoolId", "");
    }

    public static void setSchoolId(String schoolId) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("schoolId", schoolId);
        editor.apply();
    }

    public static String getUserId() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("userId", "");
    }

    public static void setUserId(String userId) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userId", userId);
        editor.apply();
    }

    public static String getSchools() {
        SharedPreferences prefs = getSharedPreferences();
        // Schools, students and menu items are each kept as a single string; whatever format
        // callers put in, they must parse back themselves.
        return prefs.getString("schools", "");
    }

    public static void setSchools(String schools) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("schools", schools);
        editor.apply();
    }

    public static String getStudents() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("students", "");
    }

    public static void setStudents(String students) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("students", students);
        editor.apply();
    }

    public static String getMenuItems() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getString("menuItems", "");
    }

    public static void setMenuItems(String menuItems) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("menuItems", menuItems);
        editor.apply();
    }

    public static int getRemoteLogLevel() {
        SharedPreferences prefs = getSharedPreferences();
        // Defaults to 2 when no level has been stored.
        return prefs.getInt("remote_log_level", 2);
    }

    public static void setRemoteLogLevel(int remoteLogLevel) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("remote_log_level", remoteLogLevel);
        editor.apply();
    }

    public static int getTimeout() {
        SharedPreferences prefs = getSharedPreferences();
        // Defaults to 30; its unit is fixed by the callers, not here.
        return prefs.getInt("timeout", 30);
    }

    public static void setTimeout(int timeout) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("timeout", timeout);
        editor.apply();
    }

    public static int getSendPhotosAuthHeaders() {
        SharedPreferences prefs = getSharedPreferences();
        // Stored as an int rather than a boolean, with 0 as the default.
        return prefs.getInt("send_photos_auth_headers", 0);
    }

    public static void setSendPhotosAuthHeaders(int sendPhotosAuthHeaders) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("send_photos_auth_headers", sendPhotosAuthHeaders);
        editor.apply();
    }

    public static String getLocale() {
        SharedPreferences prefs = getSharedPreferences();
        // Falls back to el; MyDaysDecorator uses this value as the locale for formatting month
        // numbers.
        return prefs.getString("locale", "el");
    }

    public static void setLocale(String locale) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("locale", locale);
        editor.apply();
    }

    /**
     * Reader and writer share the name forceUpdate and differ only by parameter; the reader
     * defaults to 0.
     */
    public static int forceUpdate() {
        SharedPreferences prefs = getSharedPreferences();
        return prefs.getInt("force_update", 0);
    }

    public static void forceUpdate(int forceUpdate) {
        SharedPreferences prefs = getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("force_update", forceUpdate);
        editor.apply();
    }
}
