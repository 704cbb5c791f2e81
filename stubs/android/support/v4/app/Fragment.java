/*
 * Stand-in for the support library's Fragment: a platform android.app.Fragment, run by the
 * activity's own FragmentManager.
 */
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
