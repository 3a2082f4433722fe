/*
 * An empty fragment subclass that adds no members to Fragment.
 */
package unnamed;

public final class FightFragment extends androidx.fragment.app.Fragment {
}
