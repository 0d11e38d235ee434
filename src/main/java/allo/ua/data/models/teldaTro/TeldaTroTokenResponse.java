/*
 * Mutable holder for the token reply, with plain getters and setters for its session, role and
 * environment fields. The token itself is not stored here: getToken and setToken pass straight
 * through to the nested UserInfo, so both throw a NullPointerException until a UserInfo has been
 * set. Values with no matching field go into a map through setAdditionalProperty.
 */
package allo.ua.data.models.teldaTro;

import java.util.HashMap;
import java.util.Map;

public class TeldaTroTokenResponse {
    private String aisSessionCookie;
    private Object altPoStringJSON;
    private String environment;
    private String jasserver;
    private Object poStringJSON;
    private String role;
    private Boolean userAuthorized;
    private UserInfo userInfo;
    private String username;
    private Object version;
    /**
     * Created empty for each instance. setAdditionalProperty overwrites an existing name, and the
     * getter returns this same map, so changes made by callers affect this object.
     */
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    public String getAisSessionCookie() {
        return aisSessionCookie;
    }

    public Object getAltPoStringJSON() {
        return altPoStringJSON;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getJasserver() {
        return jasserver;
    }

    public Object getPoStringJSON() {
        return poStringJSON;
    }

    public String getRole() {
        return role;
    }

    /**
     * Reads from userInfo, so a setUserInfo call that replaces that object also changes the token
     * returned here.
     */
    public String getToken() {
        return userInfo.getToken();
    }

    public Boolean getUserAuthorized() {
        return userAuthorized;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getUsername() {
        return username;
    }

    public Object getVersion() {
        return version;
    }

    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    public void setAisSessionCookie(String aisSessionCookie) {
        this.aisSessionCookie = aisSessionCookie;
    }

    public void setAltPoStringJSON(Object altPoStringJSON) {
        this.altPoStringJSON = altPoStringJSON;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public void setJasserver(String jasserver) {
        this.jasserver = jasserver;
    }

    public void setPoStringJSON(Object poStringJSON) {
        this.poStringJSON = poStringJSON;
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * Writes into the current UserInfo, so the value is lost if setUserInfo later swaps in a
     * different object.
     */
    public void setToken(String token) {
        userInfo.setToken(token);
    }

    public void setUserAuthorized(Boolean userAuthorized) {
        this.userAuthorized = userAuthorized;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVersion(Object version) {
        this.version = version;
    }
}
