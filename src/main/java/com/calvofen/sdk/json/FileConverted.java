/*
 * Deserializes the result of a file conversion, skipping unknown JSON keys. It has no separate
 * success flag: isSuccess reads the outcome from the error message string. The converted files
 * arrive as a list.
 */
package com.calvofen.sdk.json;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.calvofen.sdk.models.v1.File;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("FileConvertedEvent")
public class FileConverted extends Event {
    public static String CONVERSION_SUCCEEDED = "CONVERSION_SUCCEDED";

    private String errorMessage;

    private List<File> files;

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<File> getFiles() {
        return files;
    }

    public boolean isSuccess() {
        // Calling equals on the constant means a null errorMessage returns false and does not
        // throw. Any text other than the exact constant value also gives false.
        return CONVERSION_SUCCEEDED.equals(errorMessage);
    }

    public void setErrorMessage(String error_message) {
        this.errorMessage = error_message;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    @Override
    public String getType() {
        return "FileConvertedEvent";
    }
}
