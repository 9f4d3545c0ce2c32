/*
 * Immutable value set once in the constructor, with the form field name, the file, the file name
 * to send and the content type. No field is checked, so null values are kept as they are.
 */
package com.lanvovia.qhmcc.live.upload;

import java.io.File;

/**
 * 随表单上传的一个文件：表单项名称、文件、上传时的文件名和类型（null 为默认）
 */
public class UploadFile {

    private final String name;
    private final File file;
    private final String fileName;
    private final String contentType;

    public UploadFile(String name, File file, String fileName, String contentType) {
        this.name = name;
        this.file = file;
        this.fileName = fileName;
        this.contentType = contentType;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getContentType() {
        return contentType;
    }
}
