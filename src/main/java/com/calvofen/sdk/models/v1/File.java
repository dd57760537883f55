/*
 * Describes a shared file and its conversion into images, read from JSON with several keys renamed
 * ("fileUrl", "fileType", "filename", "fileSize", "fileThumbnailUrl"). The two URL lists stay
 * private to the object: setters copy the given entries into an owned list and getters hand back a
 * new copy. Changes made outside through either list therefore never reach the stored ones.
 * getName, and so toString, turn a missing name into an empty string.
 */
package com.calvofen.sdk.models.v1;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class File
{

    @JsonProperty("fileThumbnailUrl")
    private String thumbnailUrl;

    private String               meetingId;
    @JsonProperty("fileUrl")
    private String               url;
    private boolean converted;
    private List<String>         convertedImageUrls;
    private List<String>         convertedImageThumbnailUrls;
    @JsonProperty("fileType")
    private String               type;
    private String               owner;
    @JsonProperty("filename")
    private String               name;
    private int    nbImageConverted;
    private String fileId;
    private long   timestamp;
    @JsonProperty(
            "fileSize"
    )
    private long   size;

    /**
     * Returns a copy, so callers cannot change the stored list. If the list was never set, an
     * empty list is returned.
     */
    public List<String> getConvertedImageThumbnailUrls()
    {
        ArrayList<String> convertedImageThumbnailUrls = new ArrayList<String>();

        if (null != this.convertedImageThumbnailUrls)
        {
            convertedImageThumbnailUrls.addAll(this.convertedImageThumbnailUrls);
        }

        return convertedImageThumbnailUrls;
    }

    /**
     * Same copying as getConvertedImageThumbnailUrls, so the caller may change the returned list
     * freely.
     */
    public List<String> getConvertedImageUrls()
    {
        ArrayList<String> convertedImageUrls = new ArrayList<String>();

        if (null != this.convertedImageUrls)
        {
            convertedImageUrls.addAll(this.convertedImageUrls);
        }

        return convertedImageUrls;
    }

    public String getFileId()
    {
        return fileId;
    }

    public String getMeetingId()
    {
        return meetingId;
    }

    /**
     * Never returns null; a missing name becomes an empty string.
     */
    public String getName()
    {
        return null == name ? "" : name;
    }

    public int getNbImageConverted()
    {
        return nbImageConverted;
    }

    public String getOwner()
    {
        return owner;
    }

    public long getSize()
    {
        return size;
    }

    public String getThumbnailUrl()
    {
        return thumbnailUrl;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public boolean isConverted()
    {
        return converted;
    }

    public boolean isObjectValid()
    {
        return true;
    }

    public void setConverted(boolean converted)
    {
        this.converted = converted;
    }

    /**
     * The argument must not be null, since its entries are added with addAll. An existing list is
     * cleared and reused, so the call replaces the entries rather than appending: stored [a, b]
     * with argument [c] leaves [c].
     */
    public void setConvertedImageThumbnailUrls(List<String> convertedImageThumbnailUrls)
    {
        if (this.convertedImageThumbnailUrls == null)
        {
            this.convertedImageThumbnailUrls = new ArrayList<String>();
        }
        else
        {
            this.convertedImageThumbnailUrls.clear();
        }
        this.convertedImageThumbnailUrls.addAll(convertedImageThumbnailUrls);
    }

    /**
     * Same replace-by-copy as setConvertedImageThumbnailUrls, so later changes to the argument
     * list do not affect this object.
     */
    public void setConvertedImageUrls(List<String> convertedImageUrls)
    {
        if (null == this.convertedImageUrls)
        {
            this.convertedImageUrls = new ArrayList<String>();
        }
        else
        {
            this.convertedImageUrls.clear();
        }

        this.convertedImageUrls.addAll(convertedImageUrls);
    }

    public void setFileId(String fileId)
    {
        this.fileId = fileId;
    }

    public void setMeetingId(String meetingId)
    {
        this.meetingId = meetingId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setNbImageConverted(int nbImageConverted)
    {
        this.nbImageConverted = nbImageConverted;
    }

    public void setOwner(String owner)
    {
        this.owner = owner;
    }

    public void setSize(long size)
    {
        this.size = size;
    }

    public void setThumbnailUrl(String thumbnailUrl)
    {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    @Override
    public String toString()
    {
        // With a null name and id "f1", this prints "File :=  f1" with two spaces, because getName
        // gives an empty string; a null id prints as null.
        StringBuilder builder = new StringBuilder();

        builder.append("File := ");
        builder.append(getName());
        builder.append(" ");
        builder.append(getFileId());
        return builder.toString();
    }
}
