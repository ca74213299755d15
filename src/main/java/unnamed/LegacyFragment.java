/*
 * Deprecated empty final subclass that adds nothing to LegacyBaseFragment.
 */
package unnamed;

@Deprecated
public final class LegacyFragment extends LegacyBaseFragment {
}
