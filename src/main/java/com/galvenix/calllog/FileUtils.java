/*
 * Reads and writes files under a fixed /sdcard/ prefix. The keyed helpers saveFile,
 * readAppFileBytes and existsInAppDir turn a key into a file name with StringHasher.hexHash and
 * work inside the jzb directory. That directory must exist before saveFile runs, and createAppDir
 * creates it. Reads return null for a missing file and rethrow I/O failures unwrapped through
 * sneakyThrow. Only deleteFile checks that external storage is mounted.
 */
package com.galvenix.calllog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;

public class FileUtils {

    /**
     * Paths are joined by plain concatenation, so each directory constant ends with a slash.
     */
    public static String sdcardPath = "/sdcard/";
    public static String jzbDir = "Android/data/com.galvenix.jzb/";
    public static String shbDir = "Android/data/com.galvenix.shb/";
    public static String edjDir = "Android/data/com.galvenix.edj/";
    public static String imageDir = "YMImage/";

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns false when storage is not mounted or the file is absent; true means the file existed
     * and deletion was attempted.
     */
    public static boolean deleteFile(String filePath) {
        if (!isSdCardMounted())
            return false;
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * Reads in 1024-byte chunks; for example, a 2500-byte file arrives as 1024, 1024 and 452 bytes
     * before toByteArray joins them.
     */
    public static byte[] readFileBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                ByteArrayBuffer buffer = new ByteArrayBuffer(1024);
                byte[] tempBytes = new byte[1024];
                int readNum = -1;
                while ((readNum = inputStream.read(tempBytes)) != -1) {
                    buffer.append(tempBytes, 0, readNum);
                }

                inputStream.close();
                byte[] returnBytes = buffer.toByteArray();

                return returnBytes;
            } catch (Throwable t) {
                // Any failure, checked or not, propagates as-is without wrapping.
                throw sneakyThrow(t);
            }
        }
        return null;
    }

    public static void createAppDir(Context context) {

        // mkdir creates only the last path segment, so it succeeds only if the parent folders
        // already exist.
        File dir = new File(sdcardPath + jzbDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static void createImageDir(Context context) {
        File dir = new File(sdcardPath + imageDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    public static void createDir(String filePath) {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * The file name comes from the key's hash, and writeFile replaces any earlier content stored
     * under that name.
     */
    public static void saveFile(String key, byte[] bytes) throws IOException {
        String fileName = StringHasher.hexHash(key);
        writeFile(sdcardPath + jzbDir, fileName, bytes);
    }

    public static byte[] readAppFileBytes(String key) {
        String fileName = StringHasher.hexHash(key);
        return readAppFile(sdcardPath + jzbDir, fileName);
    }

    /**
     * Uses the same chunked read as readFileBytes, but takes a full path and declares no checked
     * exception.
     */
    public static byte[] readAllBytes(String fullFileName) {
        File file = new File(fullFileName);
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                ByteArrayBuffer buffer = new ByteArrayBuffer(1024);
                byte[] tempBytes = new byte[1024];
                int readNum = -1;
                while ((readNum = inputStream.read(tempBytes)) != -1) {
                    buffer.append(tempBytes, 0, readNum);
                }

                inputStream.close();
                byte[] returnBytes = buffer.toByteArray();

                return returnBytes;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        return null;
    }

    /**
     * Directory and name are joined by concatenation, so appFilePath must end with a separator.
     */
    private static byte[] readAppFile(String appFilePath, String fileName) {
        String fullFileName = appFilePath + fileName;
        File file = new File(fullFileName);
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                ByteArrayBuffer buffer = new ByteArrayBuffer(1024);
                byte[] tempBytes = new byte[1024];
                int readNum = -1;
                while ((readNum = inputStream.read(tempBytes)) != -1) {
                    buffer.append(tempBytes, 0, readNum);
                }

                inputStream.close();
                byte[] returnBytes = buffer.toByteArray();

                return returnBytes;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }
        return null;
    }

    private static void writeFile(String appFilePath, String fileName,
                                  byte[] value) throws IOException {
        File file = null;
        file = new File(appFilePath + fileName);
        // createNewFile throws when the parent directory is missing, so createAppDir must run
        // before keyed saves.
        if (!file.exists())
            file.createNewFile();

        // Opening without append mode truncates the file, so each write replaces the prior content
        // instead of extending it.
        FileOutputStream outputStream = new FileOutputStream(file);
        outputStream.write(value);
        outputStream.close();
    }

    public static boolean existsInAppDir(String key) {
        String fileName = StringHasher.hexHash(key);
        String fullFileName = sdcardPath + jzbDir + fileName;
        File file = new File(fullFileName);
        return file.exists();
    }

    // save bitmap
    public static Boolean saveBitmap(String strFileName, Bitmap bitmap)
            throws IOException {

        File file = new File(strFileName);
        if (!file.exists())
            file.createNewFile();

        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Encodes as JPEG at quality 100.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Returns true once flush and close succeed; it returns false only when one of them
        // throws.
        return true;

    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, and T is inferred as RuntimeException at call
        // sites, so checked exceptions pass the compiler; the declared return type lets callers
        // write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
