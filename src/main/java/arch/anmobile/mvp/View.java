package arch.anmobile.mvp;

/**
 * A view that a {@link Presenter} drives. Written from its callers (the chat contracts' View
 * interfaces extend it); it declares nothing itself.
 */
public interface View {
}
