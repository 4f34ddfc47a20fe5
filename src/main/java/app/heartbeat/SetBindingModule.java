/*
 * Registers an empty anonymous HeartBeatBinding instance as a set-contributed Firebase component.
 */
package app.heartbeat;

import com.google.firebase.components.Component;

public abstract class SetBindingModule {
  public static Component<HeartBeatBinding> create() {
    return Component.intoSet(new HeartBeatBinding() {}, HeartBeatBinding.class);
  }
}
