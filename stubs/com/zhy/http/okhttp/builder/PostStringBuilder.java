// Replacement for okhttputils 2.6 (not served): POST builder sending one string body of a given media type.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType PLAIN = MediaType.parse("text/plain;charset=utf-8");
    /**
     * Without content() the body is sent empty in this stub; okhttputils throws
     * IllegalArgumentException when the content is null.
     */
    private String content = "";
    private MediaType mediaType = PLAIN;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(mediaType, content));
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) request.header(e.getKey(), e.getValue());
        }
        return new RequestCall(request.build());
    }
}
