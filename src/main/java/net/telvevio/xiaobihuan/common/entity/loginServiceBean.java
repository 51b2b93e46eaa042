/*
 * Read-only login result: access token, user id and expires_in, all kept as Strings. expires_in
 * must be parsed before any time arithmetic.
 */
package net.telvevio.xiaobihuan.common.entity;

public class loginServiceBean {
    private String access_token;
    private String expires_in;
    private String user_id;

    public String getAccess_token() {
        return access_token;
    }

    public String getExpires_in() {
        return expires_in;
    }

    public String getUser_id() {
        return user_id;
    }
}
