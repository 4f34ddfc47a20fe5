package app.heartbeat;

public abstract class SetBindingModule {
  public static q7.f_2 create() {
    // Empty braces allow this even when HeartBeatBinding is abstract or an interface.
    return q7.f_2.intoSet(new HeartBeatBinding() {}, HeartBeatBinding.class);
  }
}
