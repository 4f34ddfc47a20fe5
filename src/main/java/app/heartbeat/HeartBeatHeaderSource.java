package app.heartbeat;

public interface HeartBeatHeaderSource {
  /**
   * Single abstract method, so callers can supply it as a lambda.
   */
  public f6.k_2 getHeartBeatsHeader();
}
