package unnamed;

/**
 * The animations of one FragmentNavigator transaction.
 */
public final class FragmentAnimations {
    public int transition;
    public int enterAnimation;
    public int exitAnimation;
    public int popEnterAnimation;
    public int popExitAnimation;
}
