// Stand-in written for this app: replaces the library class com.youyi.yychosesdk.models.album.entity.Photo.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
