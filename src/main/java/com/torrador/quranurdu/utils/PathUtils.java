package com.torrador.quranurdu.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.torrador.quranurdu.BuildConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds local file paths and download links for sora audio. Sora indexes are zero-based and
 * written one-based as three digits.
 */
public class PathUtils {

    public final static String LOW_QUALITY = "l";
    private final static  String MEDIUM_QUALITY = "m";
    public final static  String HIGH_QUALITY = "h";

    /**
     * This method will get for the path of download directory
     * @param string
     * @return - parent file to store downloaded file
     */
    public static File getParentFile(Context context, String string) {
        // Get the sub directory inside the public downloads directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), string);
        // Creation is tried only while storage is mounted. Otherwise the returned File may not
        // exist.
        if (isExternalStorageWritable()) {
            // mkdirs() also returns false when the directory already exists, so this logs on every
            // later call. The File is returned either way.
            if (!file.mkdirs()) {
                Log.e("Dir", "Directory not created");
            }
        }
        return file;
    }

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * return true if sora path exist
     * @param soraIndex - sora index
     * @param reaciterIndex - reciter index
     * @return - if path exists
     */
    public static boolean isAudioExist(int soraIndex, int reaciterIndex) {
        // Same layout as getSoraStoragePath: <reciter>/<NNN>/<NNN>.mp3 under Downloads/urdu.
        File soraFile = new File(getPath(reaciterIndex) + File.separator +
                formatPathNumber(soraIndex) + File.separator + formatPathNumber(soraIndex) + ".mp3");
        return soraFile.exists();
    }

    /**
     * Get reciter path on local storage
     * @param reciterIndex - reciter index
     * @return - path of his sora on device
     */
    public static String getPath(int reciterIndex) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .toString() + File.separator + "urdu" + File.separator + reciterIndex;
    }

    /**
     * return sora path link
     * @param soraIndex - index of sora qount
     * @param reciterIndex - index of reciter
     * @return - link of download sora path
     */
    public static String getSoraDownloadLink(int soraIndex, int reciterIndex) {
        // File.separator is "/" on Android, so it also works as the URL separator here.
        return BuildConfig.DOWNLOAD_SERVER + "/download/sounds/" +
                reciterIndex + File.separator +
                MEDIUM_QUALITY + File.separator +
                formatLinkNumber(soraIndex);
    }

    /**
     * return sora storage path
     * @param soraIndex - index of sora qount
     * @param reciterIndex - index of reciter
     * @return - path of the sora file on device
     */
    public static String getSoraStoragePath(int soraIndex, int reciterIndex) {
        return getPath(reciterIndex) + File.separator +
                formatPathNumber(soraIndex) + File.separator +
                formatPathNumber(soraIndex) + ".mp3";
    }

    /**
     * Change file name to 001 format: if 12 - will change it to 012,
     * @param number - zero based sora index
     * @return sora format
     */
    public static String formatPathNumber(int number) {
        // For example, index 11 becomes 12 and gives "012", and index 113 gives "114". Four or
        // more digits are returned without padding.
        number += 1;    // sora name start with 1
        switch (String.valueOf(number).length()) {
            case 1:  return "00" +  number;
            case 2:  return "0"  +  number;
            case 3:  return       "" + number;
            default: return       "" + number;
        }
    }

    /**
     * Gives "NNN/NNN.mp3", for example index 0 gives "001/001.mp3". An empty string comes back
     * once the one-based number has four or more digits.
     */
    private static String formatLinkNumber(int i){
        i += 1;    // soarh name start with 1
        switch (String.valueOf(i).length())
        {
            case 1: return "00" + i + "/00" + i + ".mp3";
            case 2: return "0" + i +  "/0" + i + ".mp3";
            case 3: return i + "/" + i + ".mp3";
        }
        return "";
    }

    /**
     * Create graet quran sorah Links
     * @param reciterIndex - reciter index
     * @return - links list
     */
    public static List<String> createQuranLinks(int reciterIndex) {
        List<String> linkList = new ArrayList<>();
        // 114 entries for indexes 0 to 113, ending in 001/001.mp3 through 114/114.mp3. These match
        // getSoraDownloadLink for the same reciter.
        for (int i = 0; i < 114; i++) {
            linkList.add(BuildConfig.DOWNLOAD_SERVER + "/download/sounds/" + reciterIndex + "/" +
                    MEDIUM_QUALITY +
                    "/" + PathUtils.formatPathNumber(i) +
                    File.separator + PathUtils.formatPathNumber(i) + ".mp3");
        }
        return linkList;
    }
}
