/*
 * Holds app-wide mutable static settings and a shared list of image paths, with helpers that
 * create a folder under external storage and fill that list from a directory's files.
 */
package com.telletor.pipcollagemaker.Utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;

public class Glob {

    public static String banner_image = "";
    public static String banner_link = "";
    public static String interstitial_image = "";
    public static String interstitial_link = "";
    public static String app_name = "English-Hindi Translaotr";
    public static String Edit_Folder_name = "pip_collage";
    public static String app_link = "https://play.google.com/store/apps/details?id=com.telletor.english_hinditranslator&hl=en";
    public static String acc_link = "https://play.google.com/store/apps/developer?id=Sample+Developer";
    public static String privacy_link = "http://privacy-policy.example";

    public static int appID = 516;
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();

    public static String DEVICE_ID = "";


    public static boolean createDirIfNotExists(String Dir) {
        boolean ret = true;

        // The folder path is resolved under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "/" + Dir);
        if (!file.exists()) {
            file.mkdir();
            // If mkdir already created the folder, mkdirs returns false, but isDirectory is true,
            // so the result stays true.
            if (!file.mkdirs() && !file.isDirectory()) {
                ret = false;
            }
        } else {
            // An existing folder leaves the result true.
            System.out.println("Can't create folder");
        }
        return ret;
    }

    public static void listAllImages(File parentDir) {

        File[] files = parentDir.listFiles();

        // listFiles returns null when the path is not a readable directory.
        if (files != null) {
            // Entries are walked from last to first in listFiles order.
            for (int i = files.length - 1; i >= 0; i--) {
                String lastImage = files[i].toString();

                File f = new File(lastImage);
                Log.d(f.length() + "", f.length() + "");
                // Files of 1024 bytes or less are skipped and only logged.
                if (f.length() > 1024) {
                    // The match is case-sensitive and can fall anywhere in the path, so ".JPG" is
                    // skipped.
                    if (f.toString().contains(".jpg") || f.toString().contains(".png") || f.toString().contains(".jpeg")) {
                        // The list is never cleared here, so repeated calls append duplicates.
                        IMAGEALLARY.add(lastImage);
                    }
                } else {
                    Log.i("Invalid Image", "Delete Image");
                }
                System.out.println(lastImage);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

}
