package com.torlatra.app.api.v3.models;

import app.util2.DateUtils;

import okhttp3.Headers;

/**
 * Response wrapper that carries the payload plus the HTTP headers it arrived with.
 */
public class TvResponse<T> extends TvError {
  private final static String HEADER_PARAM_CACHE_TIME = "Expires";
  private T data;
  private Headers responseHeaders;

  public T getData() {
    return data;
  }

  /**
   * Returns 0 when headers were never set or there is no Expires header; otherwise the header
   * value is parsed as an RFC 1123 date.
   */
  public long getResponseHeaderCacheTimeMillis() {
    return responseHeaders != null && responseHeaders.get(HEADER_PARAM_CACHE_TIME) != null ? DateUtils.parseRfc1123(responseHeaders.get(HEADER_PARAM_CACHE_TIME)) : 0;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setResponseHeaders(Headers responseHeaders) {
    this.responseHeaders = responseHeaders;
  }
}
