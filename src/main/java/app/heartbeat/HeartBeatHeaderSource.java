/*
 * Supplies the heartbeat header value asynchronously as a Play services Task of String.
 */
package app.heartbeat;

import com.google.android.gms.tasks.Task;

public interface HeartBeatHeaderSource {
  public Task<String> getHeartBeatsHeader();
}
