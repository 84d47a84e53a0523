package unnamed;

/** Stand-in for the engine's boot API, which cannot be had: called by the boot host once started. */
public interface IBootListener {

	void contextListened(IContext ctx, String[] args) throws Exception;
}
