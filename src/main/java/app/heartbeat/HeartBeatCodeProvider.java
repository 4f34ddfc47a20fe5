/*
 * Maps a string key to a heartbeat code enum whose members carry the integer codes zero through
 * three.
 */
package app.heartbeat;

public interface HeartBeatCodeProvider {
  enum HeartBeatCode {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    HeartBeatCode(int i) {
      code = i;
    }

    public int getCode() {
      return code;
    }
  }

  HeartBeatCode getHeartBeatCode(String s);
}
