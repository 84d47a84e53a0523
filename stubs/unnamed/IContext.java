package unnamed;

/** Stand-in for the engine's boot API, which cannot be had: what the boot host hands its listeners. */
public interface IContext {
}
