/*
 * Immutable AutoValue record that pairs a user agent string with its list of used date strings.
 */
package app.heartbeat;

import com.google.auto.value.AutoValue;
import java.util.List;

@AutoValue
public abstract  class ClientInfo {
  public abstract String getUserAgent();

  public abstract List<String> getUsedDates();

  public static ClientInfo create(String s, List<String> list){
    return new AutoValue_ClientInfo(s, list);
  }
}
