/*
 * Serializable holder for the "access_token" and "code" values, mapped by Gson; the one-argument
 * constructor fills only the token and leaves code null.
 */
package allo.ua.data.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SocialParams implements Serializable{

	public SocialParams() {
		super();
	}

	public SocialParams(String accessToken) {
		super();
		this.accessToken = accessToken;
	}

	@SerializedName("access_token")
	private String accessToken;

	@SerializedName("code")
	private String code;

	public String getAccessToken() {
		return accessToken;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Override
	public String toString() {
		// Both fields are printed in quotes; a null field appears as the text null.
		return "SocialParams{" +
				"accessToken='" + accessToken + '\'' +
				", code='" + code + '\'' +
				'}';
	}
}
