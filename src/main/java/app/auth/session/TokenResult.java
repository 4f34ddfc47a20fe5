/*
 * Holds the outcome of a token request: an optional token string, a response code that build()
 * requires, and an expiration timestamp, as an AutoValue value type built through its Builder.
 */
package app.auth.session;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TokenResult {
    public enum ResponseCode {
        OK,

        BAD_CONFIG,

        AUTH_ERROR
    }

    @Nullable
    public abstract String getToken();

    public abstract ResponseCode getResponseCode();

    public abstract long getTokenExpirationTimestamp();

    public abstract TokenResult.Builder toBuilder();

    public static TokenResult.Builder builder() {
        // The timestamp is preset to 0 so a build that never sets it, such as an error result with
        // no token, still passes AutoValue's required-property check.
        return new AutoValue_TokenResult.Builder().setTokenExpirationTimestamp(0);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract TokenResult.Builder setToken(String newAuthToken);

        public abstract TokenResult.Builder setResponseCode(ResponseCode responseCode);

        public abstract TokenResult.Builder setTokenExpirationTimestamp(
                long tokenExpirationTimestamp);

        public abstract TokenResult build();
    }
}
