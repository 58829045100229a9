/*
 * Holds constant strings: a download directory path and image file name on external storage, plus
 * the key strings that the class comment says name SharedPreferences entries.
 */
package com.jm.jy.utils;

import android.os.Environment;

/**
 * SharedPreferences存储文件filed
 * Spstorage
 */
public class SpStorage {

    /**
     * Evaluated once when the class initializes, by appending to the external storage directory's
     * string form; the trailing slash lets a file name such as NTSDOWNLOAD_IMAGENAME be
     * concatenated directly.
     */
    public static final String NTSDOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/NtsDownloads/";
    public static final String NTSDOWNLOAD_IMAGENAME = "ads.jpeg";
    public static final String SERVER_MSG = "server_msg";
    public static final String SERVER_URL = "server_url";
    public static final String SYSTEM_MSG = "system_msg";
    /**
     * From here on the string value, not the field name, is the key, so editing a value changes
     * which entry gets read or written.
     */
    public static final String UserName = "username";
    public static final String PHONE_WIDTH = "phoneWidth";
    public static final String PHONE_HEIGHT = "phoneHeight";
    public static final String STEPMODE = "stepmode";
    public static final String AGENT_NAME = "gent_name";
    public static final String AGENT_PASSWORD = "agent_password";
    public static final String AGENT_INFO = "agent_info";
    /**
     * Key value differs from the field name, so search by value when tracing stored splash data.
     */
    public static final String SPLASH_URL = "adsimg_url";
    public static final String SPLASH_JUMP = "adsimg_jump";
    public static final String SERVER_VERSION = "server_version";
    public static final String UPLOADIMGFLAG = "upload_flag";
    public static final String LOCATION = "location";
    public static final String LOCATIONSTR = "locationStr";
    public static final String MATCH_FRIEDN = "match_friend";
    public static final String LOGINDATA = "LoginData";
    public static final String APPID = "appid";
    public static final String HxIminfo = "hximinfo";
    public static final String IM_BIRTHDAY = "im_birthday";
    public static final String AREA_CODE = "area_code";
}
