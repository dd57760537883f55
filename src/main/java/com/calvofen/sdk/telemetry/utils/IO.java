/*
 * Static file helpers on java.io that catch failures, print them and return false or null, so
 * callers test the result instead of catching. Text is read and written with the platform default
 * charset.
 */
package com.calvofen.sdk.telemetry.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IO {

    private static String convertStreamToString(InputStream is) throws IOException {
        // Each line gets "\n" appended, so "a\r\nb" reads back as "a\nb\n": line endings become \n
        // and a final newline is always added.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        while ((line = reader.readLine()) != null) {
            sb.append(line).append("\n");
        }
        reader.close();
        return sb.toString();
    }

    public static boolean deleteFile(File file) {
        try {
            return file.delete();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean existsFile(File file) {
        try {
            return file.exists();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static File file(File rootPath, String filename, String extension) {
        // Joins name and extension with a dot under rootPath, so ("log", "txt") gives
        // rootPath/log.txt; a null rootPath yields a path relative to the working directory.
        return new File(rootPath, filename + "." + extension);
    }

    public static String readFile(File file) {
        try {
            FileInputStream fi = new FileInputStream(file);
            String result;
            try {
                result = convertStreamToString(fi);
            } finally {
                try {
                    fi.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeToFile(File file, String content, boolean haveToDie) {
        try {
            // With haveToDie the JVM deletes the file at normal exit; the request is registered
            // before the write starts.
            if (haveToDie) file.deleteOnExit();
            // FileOutputStream truncates an existing file, so content replaces the old text rather
            // than appending to it.
            FileOutputStream fs = new FileOutputStream(file);
            try {
                fs.write(content.getBytes());
            } finally {
                // Closing in finally releases the handle even if the write fails; an IOException
                // from either step lands in the catch and gives false.
                fs.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
