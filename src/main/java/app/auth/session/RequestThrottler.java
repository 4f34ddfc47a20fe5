package app.auth.session;

import com.google.firebase.installations.Utils;

import java.util.concurrent.TimeUnit;

/**
 * Rate-limits outgoing requests from the outcome of the previous response. failureCount is 0 after
 * a success status; nextRequestTime only matters while failureCount is above 0.
 */
class RequestThrottler {
    private final Utils utils = Utils.getInstance();
    private int failureCount;
    private long nextRequestTime;

    //api 返回不可重试的状态码时的等待时间
    private static final long NON_RETRYABLE_DELAY_MILLIS = TimeUnit.HOURS.toMillis(24);

    //最大的 退避 时间
    private static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30);

    //计算重试的时间间隔
    private synchronized long computeRetryDelay(int httpStatusCode) {
        //不可重试
        if (!isRetryableStatus(httpStatusCode)) {
            // Codes that are neither success nor retryable (for example 400 or 403) block further
            // requests for 24 hours.
            return NON_RETRYABLE_DELAY_MILLIS;
        }
        //指数退避: 加上随机延迟, 不超过 MAX_BACKOFF_MILLIS
        //Math.pow 2 的 failureCount次方
        return (long) Math.min(Math.pow(2, failureCount) + utils.getRandomDelayForSyncPrevention(),
                MAX_BACKOFF_MILLIS);
    }

    /*
     * Returns true for retryable codes: 429 and server errors (5xx).
     */
    private static boolean isRetryableStatus(int httpStatusCode) {
        //429				Too Many Requests（请求过多）
        //500开始 服务器错误
        return httpStatusCode == 429 || (httpStatusCode >= 500 && httpStatusCode < 600);
    }

    //这些状态码会重置失败次数
    private static boolean isSuccessStatus(int statusCode) {
        // 401 and 404 count as success here, so they clear the failure count instead of starting a
        // backoff.
        return (statusCode >= 200 && statusCode < 300)
                || statusCode == 401
                || statusCode == 404;

    }

    private synchronized void resetFailures() {
        failureCount = 0;
    }

    public synchronized boolean isRequestAllowed() {
        // The failureCount check comes first, so a stale nextRequestTime left over after a reset
        // never blocks a request.
        return failureCount == 0 || utils.currentTimeInMillis() > nextRequestTime;
    }

    //根据响应状态码重置失败次数，或记录失败次数以及下一次请求时间
    public synchronized void setNextRequestTime(int httpStatusCode) {
        if (isSuccessStatus(httpStatusCode)) {
            // If the request was successful, reset and move on.
            resetFailures();
        } else {
            failureCount++;
            // failureCount is raised before the delay is computed, so the first failure already
            // uses 2^1 = 2. At 3 failures the delay is 8 plus the random delay, capped at
            // 1,800,000 ms.
            long backoffDelayMillis = computeRetryDelay(httpStatusCode);
            nextRequestTime = utils.currentTimeInMillis() + backoffDelayMillis;
        }
    }
}
