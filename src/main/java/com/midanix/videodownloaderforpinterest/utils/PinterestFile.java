/*
 * Holds one pin's metadata together with its saved-file details. It implements Parcelable so it
 * can travel as the "pinterestFile" Intent extra to FullScreenShow. writeToParcel and the Parcel
 * constructor must walk the fields in the same order.
 */
package com.midanix.videodownloaderforpinterest.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class PinterestFile implements Parcelable {
    public String id;
    public String url;
    public String sdUrl;
    public String hdUrl;
    public String ext;
    public String videoCoverSrc;
    public String description;
    public String title;
    public String username;
    public String userProfilePicture;
    public String userId;
    public String link;
    public String filePath;
    /**
     * Holds JSON array text, and FileMoreClickListener uses its first entry as the local file URI
     * for the player.
     */
    public String others;
    public String fileSize;
    public String duration;
    /**
     * AppHost.saved matches this field against a pin's id to find that pin's row in the list.
     */
    public String downloadedItemId;
    public String downloadDate;
    public boolean isVideo;
    public long timeAdded;

    public static final Parcelable.Creator<PinterestFile> CREATOR = new Parcelable.Creator<PinterestFile>() {
        public PinterestFile createFromParcel(Parcel in) {
            return new PinterestFile(in);
        }

        public PinterestFile[] newArray(int size) {
            return new PinterestFile[size];
        }
    };

    public PinterestFile() {
    }

    /**
     * The reads must follow writeToParcel field for field. If a field is added to one method but
     * not the other, every later value shifts by one place.
     */
    protected PinterestFile(Parcel in) {
        id = in.readString();
        url = in.readString();
        sdUrl = in.readString();
        hdUrl = in.readString();
        ext = in.readString();
        videoCoverSrc = in.readString();
        description = in.readString();
        title = in.readString();
        username = in.readString();
        userProfilePicture = in.readString();
        userId = in.readString();
        link = in.readString();
        filePath = in.readString();
        others = in.readString();
        fileSize = in.readString();
        duration = in.readString();
        downloadedItemId = in.readString();
        downloadDate = in.readString();
        // The boolean travels as a single byte: 1 for true and 0 for false.
        isVideo = in.readByte() != 0;
        timeAdded = in.readLong();
    }

    @Override
    public int describeContents() {
        // 0 means the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(sdUrl);
        dest.writeString(hdUrl);
        dest.writeString(ext);
        dest.writeString(videoCoverSrc);
        dest.writeString(description);
        dest.writeString(title);
        dest.writeString(username);
        dest.writeString(userProfilePicture);
        dest.writeString(userId);
        dest.writeString(link);
        dest.writeString(filePath);
        dest.writeString(others);
        dest.writeString(fileSize);
        dest.writeString(duration);
        dest.writeString(downloadedItemId);
        dest.writeString(downloadDate);
        dest.writeByte((byte) (isVideo ? 1 : 0));
        dest.writeLong(timeAdded);
    }
}
