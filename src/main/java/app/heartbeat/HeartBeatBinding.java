package app.heartbeat;

/**
 * The type under which SetBindingModule registers its heartbeat value.
 */
public interface HeartBeatBinding {
}
