package com.jaltevan.orangecat.commonlib.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the multipart parts of the image uploads: one part named "file" for a single image (head,
 * backgrounds), parts named "files" for the image upload of a list. The content type follows the
 * file's extension.
 */
public class HttpImageUploadUtils {

    private static final HttpImageUploadUtils sInstance = new HttpImageUploadUtils();

    private HttpImageUploadUtils() {
    }

    public static HttpImageUploadUtils getInstance() {
        return sInstance;
    }

    /**
     * The single file as one part named "file"; no part for a null or missing file.
     */
    public List<MultipartBody.Part> filesToMultipartBodyPart(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        addPart(parts, "file", file);
        return parts;
    }

    /**
     * One part named "files" for each path that names an existing file.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(List<String> filePaths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (filePaths != null) {
            for (String path : filePaths) {
                if (path != null) {
                    addPart(parts, "files", new File(path));
                }
            }
        }
        return parts;
    }

    /**
     * The file as one part named "files", like one entry of the list form.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(File file) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        addPart(parts, "files", file);
        return parts;
    }

    private void addPart(List<MultipartBody.Part> parts, String name, File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        RequestBody body = RequestBody.create(MediaType.parse(contentType(file)), file);
        parts.add(MultipartBody.Part.createFormData(name, file.getName(), body));
    }

    private String contentType(File file) {
        String name = file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return "image/png";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".webp")) {
            return "image/webp";
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }
}
