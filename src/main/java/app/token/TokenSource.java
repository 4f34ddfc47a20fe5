package app.token;

/**
 * Token 来源接口。
 */
public interface TokenSource {
    /**
     * 注册回调，随后便会收到 onNewToken 回调。
     *
     * @param listener token 监听器
     */
    void registerListener(TokenListener listener);

    /**
     * 拿到新 token 时的回调接口。
     */
    interface TokenListener {
        /**
         * 产生新 token 时回调。
         *
         * @param token token 字符串
         */
        void onNewToken(String token);
    }
}
