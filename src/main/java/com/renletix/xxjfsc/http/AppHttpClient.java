/*
 * Wraps the async HTTP client so callers pass only a path relative to the server. Each request
 * gets the root URL prefixed, the application's shared cookie header attached, and a non-null
 * parameter set. The root is the outer or inner address stored in preferences, chosen by the
 * application's network flag, with a built-in default when none is stored.
 */
package com.renletix.xxjfsc.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renletix.xxjfsc.application.ProjectApp;
import com.renletix.xxjfsc.uitls.PreferenceManager;

import cz.msebera.android.httpclient.Header;

public class AppHttpClient extends AsyncHttpClient {
	private Context context;

	private AppHttpClient(Context context) {
		this.context = context;
		// 15000 ms timeout for every request made by this client.
		setTimeout(15000);
	}

	@Override
	public RequestHandle post(String url, RequestParams params,
                              ResponseHandlerInterface responseHandler) {
		// An empty set replaces null, so the base client always receives a params object.
		if (params == null) {
			params = new RequestParams();
		}
		// Headers are read on every call, so a cookie changed through setHeaders applies to the
		// next request without rebuilding the client.
		return super.post(context, getRootUrl() + url, ProjectApp.getHeaders(), params, null,
				responseHandler);
	}

	@Override
	public RequestHandle get(String url,
                             ResponseHandlerInterface responseHandler) {
		return get(url, ProjectApp.getHeaders(), null, responseHandler);
	}

    @Override
    public RequestHandle get(String url, RequestParams params,
                             ResponseHandlerInterface responseHandler) {
        return get(url, ProjectApp.getHeaders(), params, responseHandler);
    }

    /**
     * Both public get overloads funnel here with the shared headers.
     */
    private RequestHandle get(String url, Header[] headers, RequestParams params,
                              ResponseHandlerInterface responseHandler) {
		if (params == null) {
			params = new RequestParams();
		}

		return super.get(context, getRootUrl() + url, headers, params, responseHandler);
	}

	/**
	 * Builds a new client on every call; no instance is cached.
	 */
	public static AppHttpClient getHttpClient(Context context) {
		return new AppHttpClient(context);
	}

	public static String getRootUrl() {
		String url = "https://api.pointsmall.example/";
        if (ProjectApp.isUseOuterNetwork()) {
			url = String.valueOf(PreferenceManager.get("outerUrl", url));
		} else {
			url = String.valueOf(PreferenceManager.get("innerUrl", url));
		}
		// The suffix makes the API root. A path "X" passed to get or post ends up as base + "Api"
		// + "X", so the stored base must end exactly where "Api" should follow.
		url += "Api";
		return url;
	}

	/**
	 * Same base as getRootUrl but without the "Api" suffix; the adapters append image paths to it.
	 */
	public static String getResourceUrl() {
		String url = "https://api.pointsmall.example/";
		if (ProjectApp.isUseOuterNetwork()) {
			url = String.valueOf(PreferenceManager.get("outerUrl", url));
		} else {
			url = String.valueOf(PreferenceManager.get("innerUrl", url));
		}
		return url;
	}
}
