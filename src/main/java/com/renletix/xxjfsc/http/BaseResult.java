/*
 * Envelope of a server reply as FastJSON fills it: isSucced decides the outcome, LoginActivity
 * toasts m on failure, and d holds the payload of type T.
 */
package com.renletix.xxjfsc.http;

public class BaseResult<T> {
	private boolean succed;
	private String m;
	private T d;

	public boolean isSucced() {
		return succed;
	}

	public void setSucced(boolean succed) {
		this.succed = succed;
	}

	public String getM() {
		return m;
	}

	public void setM(String m) {
		this.m = m;
	}

	public T getD() {
		return d;
	}

	public void setD(T d) {
		this.d = d;
	}
}
