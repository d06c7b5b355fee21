// Stand-in for Glide's RequestManager: load(path) starts a request for an image file.
package com.bumptech.glide;

public class RequestManager {
    public RequestBuilder load(String path) {
        return new RequestBuilder(path);
    }
}
